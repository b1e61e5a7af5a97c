/*
 * Models the withdrawal screen's server response as a sealed set of variants decoded with
 * kotlinx.serialization, where the JSON "status" value picks the variant to build. Each variant
 * carries display text. Success also carries source and destination account lists plus the
 * selected IDs, which its lookup methods resolve against those lists.
 */
package me.greenlight.movemoney.v2.withdraw

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import me.greenlight.movemoney.v2.withdraw.data.Account
import me.greenlight.movemoney.v2.withdraw.data.SectionList

/**
 * The opt-in is needed because JsonClassDiscriminator is experimental. It swaps the default "type"
 * key for "status", whose value must equal a subclass SerialName, so "SUCCESS" decodes to Success.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("status")
sealed interface WithdrawalResponse {

    /**
     * Carries destination accounts but no source list or selected IDs.
     */
    @Serializable
    @SerialName("NO_ELIGIBLE_ACCOUNT")
    data class NoEligibleAccount(
        @SerialName("page_title") val pageTitle: String,
        @SerialName("page_subtitle") val pageSubtitle: String,
        @SerialName("page_help_title") val helpTitle: String,
        @SerialName("page_help_text") val helpText: String,
        @SerialName("page_help_customer_support_label") val helpCustomerSupportText: String,
        @SerialName("cta_text") val ctaText: String,
        @SerialName("destination") val destination: SectionList<Account.Destination>
    ) : WithdrawalResponse

    /**
     * Holds only text for the link-account prompt and help section, with no account lists.
     */
    @Serializable
    @SerialName("NO_LINKED_ACCOUNT")
    data class NoLinkedAccount(
        @SerialName("page_title") val pageTitle: String,
        @SerialName("link_account_title") val linkAccountTitle: String,
        @SerialName("link_account_subtitle") val linkAccountSubtitle: String,
        @SerialName("link_account_cta_text") val linkAccountCtaText: String,
        @SerialName("page_help_title") val helpTitle: String,
        @SerialName("page_help_text") val helpText: String,
        @SerialName("page_help_customer_support_label") val helpCustomerSupportText: String
    ) : WithdrawalResponse

    @Serializable
    @SerialName("SUCCESS")
    data class Success(
        @SerialName("page_title") val pageTitle: String,
        @SerialName("destination_page_title") val destinationPageTitle: String,
        @SerialName("destination_selection_cta_text") val destinationSelectionCtaText: String,
        @SerialName("selected_source_account_id") val selectedSourceId: String,
        @SerialName("selected_destination_account_id") val selectedDestinationId: String,
        @SerialName("cta_text") val withdrawCtaText: String,
        @SerialName("disclaimer_text") val disclaimer: String,
        @SerialName("keypad_cta_text") val keypadCtaText: String,
        @SerialName("help_url") val helpUrl: String,
        @SerialName("source") val source: SectionList<Account.Source>,
        @SerialName("destination") val destination: SectionList<Account.Destination>
    ) : WithdrawalResponse {
        /**
         * Flattens every section's accounts in order and returns the first whose id matches. It
         * gives null when no section holds that id.
         */
        fun selectedDestination(): Account.Destination? =
            destination.sections.flatMap { it.accounts }.find { it.id == selectedDestinationId }

        /**
         * Same lookup over the source sections: the first match wins on duplicate ids, and a
         * missing id yields null.
         */
        fun selectedSource(): Account.Source? =
            source.sections.flatMap { it.accounts }.find { it.id == selectedSourceId }
    }
}
