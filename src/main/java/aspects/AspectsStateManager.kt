package aspects

/** What the home page asks of its aspects: load them. */
interface AspectsStateManager {
    fun loadAspects()
}
