package com.banking.bankinglibrary.model.datacontainer.billpay

/** One bill-pay disclosure; some need the user's agreement before bill pay opens. */
class Disclosure(val isAgreementRequired: Boolean = false)

/** The bill-pay disclosures as the bank last listed them (request 1100). */
class DisclosuresDataContainer(val disclosures: List<Disclosure>? = null)

/** The bank's answer to the acceptance of a disclosure (request 1101). */
class AcceptDisclosureStatusDataContainer(val documentResult: DocumentResult? = null) {
    class DocumentResult(val isSuccess: Boolean = false)
}
