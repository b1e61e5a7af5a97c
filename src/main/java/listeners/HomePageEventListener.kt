package listeners

/** The home page's listener for what happens in the family-finance SDK's screens. */
interface HomePageEventListener {
    fun onSendMoneyClicked()

    fun onUserInteraction()
}
