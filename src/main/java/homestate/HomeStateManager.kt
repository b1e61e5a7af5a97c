package homestate

/** What the home page asks of its state: load the home (its header and toolbar). */
interface HomeStateManager {
    fun loadHome()
}
