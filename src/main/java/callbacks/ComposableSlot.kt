package callbacks

/** An action kept to be run later. */
fun interface ComposableSlot {
    fun invoke()
}
