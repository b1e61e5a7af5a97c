package com.banking.bankinglibrary.model.datacontainer.tinaccounts

/** One tax id (TIN) profile of a business user, by its location. */
data class TINAccount(var locationName: String? = null, var productUserGuid: String? = null)

/** The user's TIN profiles and the one whose deposits the RDC screens show. */
class TINAccountsDataContainer(
    var activeTINAccountsForRDC: List<TINAccount> = emptyList(),
    var selectedTINAccountForRDC: TINAccount? = null,
)
