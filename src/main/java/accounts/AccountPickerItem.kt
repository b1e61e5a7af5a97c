package accounts

import com.alvetec.rdcframework.api.RDCAccountTypes

/**
 * One account the host offers for deposits, with the credentials every request to the deposit
 * server carries (requestor, session, timestamp, routing, member, account, MAC).
 */
class AccountPickerItem {
    var userName: String = ""
    var email: String = ""
    var member: String? = null
    var requestor: String = ""
    var routing: String = ""
    var timestamp: Long = 0L
    var session: String = ""
    var accountNumber: String = ""
    var accountType: RDCAccountTypes = RDCAccountTypes.UNKNOWN
    var title: String = ""
    var profile: String? = null
    var mac: String = ""

    /** Deposits of this account are kept by the deposit server, not only on the device. */
    var isRemote: Boolean = true

    /** Every credential a request needs is present. */
    val isValid: Boolean
        get() = !member.isNullOrEmpty() && accountNumber.isNotEmpty() && mac.isNotEmpty() &&
            routing.isNotEmpty() && requestor.isNotEmpty() && session.isNotEmpty() && timestamp > 0L

    override fun toString(): String = title
}
