package family

/** Hears the family session's events (by name), e.g. money sent to a child. */
interface FamilyEventListener {
    fun onFamilyEvent(name: String)
}
