package navigationevents

/** The accounts item of the bottom navigation was picked again while the accounts show. */
class AccountsTabReselectedEvent
