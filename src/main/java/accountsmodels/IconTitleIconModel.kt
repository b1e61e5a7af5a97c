package accountsmodels

/** The favourite star of one account's card. */
class IconTitleIconModel(private val accountId: String?, val favorite: Boolean) {
    fun getAccountId(): String? = accountId
}
