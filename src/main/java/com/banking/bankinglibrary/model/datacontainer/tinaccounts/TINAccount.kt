package com.banking.bankinglibrary.model.datacontainer.tinaccounts

/** One tax id (TIN) profile of a business user, by its location, with its entitlements. */
data class TINAccount(
    var productUserGuid: String? = null,
    var productUserName: String? = null,
    val checkingAccessRequired: Boolean = false,
    val checkingAccessEnabled: Boolean = false,
    val ccPayment: Boolean = false,
    val ccPaymentEnabled: Boolean = false,
    var locationName: String? = productUserName,
)

/** The user's TIN profiles, the one whose deposits the RDC screens show, and their entitlements. */
class TINAccountsDataContainer(
    var activeTINAccountsForRDC: List<TINAccount> = emptyList(),
    var selectedTINAccountForRDC: TINAccount? = null,
) {
    private var entitlementList: List<String> = emptyList()

    val entitlements: List<String> get() = entitlementList

    /** The chosen profile; the first when none was chosen. */
    fun getSelectedTINAccount(): TINAccount? = selectedTINAccountForRDC ?: activeTINAccountsForRDC.firstOrNull()

    fun setEntitlements(entitlements: List<String>) {
        entitlementList = entitlements
    }
}
