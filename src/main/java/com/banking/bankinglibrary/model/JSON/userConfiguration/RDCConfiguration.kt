package com.banking.bankinglibrary.model.JSON.userConfiguration

/** The user's check-deposit settings; an unset switch takes its caller's default. */
class RDCConfiguration {
    var isMultiCheckEnabled: Boolean? = null
    var isCheckDepositTutorialEnabled: Boolean? = null
    var isMemoEnabled: Boolean? = null
    var isTinSelectionEnabled: Boolean? = null
    var accountMap: AccountMap? = null
    var depositHistory = DepositHistory()

    /** The bank's account types mapped to the deposit server's type ids, per capture vendor. */
    class AccountMap(var alvetec: Alvetec? = null)

    class Alvetec(var rdcAccountMap: Map<String, String>? = null)

    class DepositHistory(var isShutOffSwitch: Boolean = false)
}
