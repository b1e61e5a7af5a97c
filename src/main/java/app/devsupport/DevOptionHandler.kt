package app.devsupport

/**
 * Runs when its option is picked in the developer menu.
 */
fun interface DevOptionHandler {
    fun onOptionSelected()
}
