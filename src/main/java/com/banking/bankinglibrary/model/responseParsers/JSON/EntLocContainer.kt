/*
 * Holds the entitled locations read from JSON: a nullable list of EntLoc, each keeping private
 * nullable fields that are read only through getters.
 */
package com.banking.bankinglibrary.model.responseParsers.JSON

/** The entitled locations (business tax ids) that the accounts screen reports, as JSON. */
class EntLocContainer(private val tinAccounts: List<EntLoc>? = null) {
    /**
     * Returns the list as stored, so callers must handle null as well as an empty list.
     */
    fun getTinAccounts(): List<EntLoc>? = tinAccounts

    class EntLoc(
        private val productUserGuid: String? = null,
        private val productUserName: String? = null,
        private val checkingAccessRequired: Boolean? = null,
        private val checkingAccessEnabled: Boolean? = null,
        private val ccPayment: Boolean? = null,
        private val ccPaymentEnabled: Boolean? = null,
    ) {
        fun getProductUserGuid() = productUserGuid
        fun getProductUserName() = productUserName
        /**
         * Each flag is a nullable Boolean, so an absent value reads as null, not false.
         */
        fun getCheckingAccessRequired() = checkingAccessRequired
        fun getCheckingAccessEnabled() = checkingAccessEnabled
        fun getCcPayment() = ccPayment
        fun getCcPaymentEnabled() = ccPaymentEnabled
    }
}
