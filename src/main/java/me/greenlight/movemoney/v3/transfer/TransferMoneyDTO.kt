/*
 * Defines the kotlinx.serialization models for a money-transfer flow. A SummaryResponse either
 * explains that the user is ineligible or gives screen texts plus source and destination Sections
 * of Accounts, each with its limits and disclaimers. A transfer is sent as a
 * SubmitTransferRequest, which uses its own reduced Account holding only id, name and type, so a
 * chosen account must be mapped to that shape first. For each sealed type, the SerialName on a
 * subclass picks which variant a JSON payload decodes into.
 */
package me.greenlight.movemoney.v3.transfer

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.BigDecimalSerializer
import me.greenlight.movemoney.data.EventMetadataDTO
import me.greenlight.movemoney.data.ImageDTO
import me.greenlight.movemoney.v2.data.FundsType

/**
 * A plain namespace object with no state; each model sits inside it, so other code refers to them
 * as TransferMoneyDTO.Account and so on.
 */
object TransferMoneyDTO {

    /**
     * As a const String it is inlined where used and can be compared with the String type fields
     * below; none of these models checks against it.
     */
    const val BankAccountType = "BANK_ACCOUNT"

    // An account that money can be moved from or to, with the data shown for it on the
    // selection and summary screens and its transfer limits.
    @Serializable
    data class Account(
        val id: String,
        val type: String,
        @SerialName("summary_screen")
        val summaryScreen: SummaryScreenItemData,
        @SerialName("selection_screen")
        val selectionScreen: SelectionScreenItemData,
        val selectable: Boolean,
        @SerialName("external")
        val isExternal: Boolean,
        // optional
        val status: String? = null,
        val balance: AmountDTO? = null,
        @SerialName("instant_funds_limit")
        val instantFundsLimit: Limit? = null,
        @SerialName("good_funds_limit")
        val goodFundsLimit: Limit? = null,
        @SerialName("minimum_load_limit")
        val minimumLoadLimit: Limit? = null,
        @SerialName("maximum_withdrawal_limit")
        val maximumWithdrawalLimit: Limit? = null,
        @SerialName("maximum_transfer_limit")
        val maximumTransferLimit: Limit? = null,
        @SerialName("maximum_deposit_limit")
        val maximumDepositLimit: Limit? = null,
        val plaid: Plaid? = null,
        val disclaimers: List<Disclaimer> = emptyList(),
        @SerialName("child_card_id")
        val childCardId: String? = null,
        @SerialName("event_metadata")
        val eventMetadata: EventMetadataDTO? = null,
    )

    // The "display_type" field picks which disclaimer variant is decoded.
    @Serializable
    @JsonClassDiscriminator("display_type")
    sealed interface Disclaimer {
        /**
         * Both variants declare this and style, so callers can read them without matching on the
         * variant.
         */
        val allowsTransfer: Boolean
        val style: String

        /**
         * Its message is read from the JSON key "title", while Standard reads message from
         * "error_message". Both variants therefore expose the same property name from different
         * keys.
         */
        @Serializable
        @SerialName("AMOUNT")
        data class Amount(
            override val style: String,
            @SerialName("allows_transfer")
            override val allowsTransfer: Boolean,
            val icon: String,
            @SerialName("title")
            val message: String,
            val description: String?,
            val url: String?
        ) : Disclaimer

        /**
         * The link text and link are nullable, so a disclaimer may come without any link.
         */
        @Serializable
        @SerialName("STANDARD")
        data class Standard(
            override val style: String,
            @SerialName("allows_transfer")
            override val allowsTransfer: Boolean,
            val icon: String,
            @SerialName("error_message")
            val message: String,
            @SerialName("link_text")
            val linkText: String?,
            val link: String?
        ) : Disclaimer
    }

    /**
     * The only model here that is also Parcelable, so it can be passed in an Android Bundle as
     * well as decoded from JSON.
     */
    @Serializable
    @Parcelize
    data class ItemBadge(
        val label: String,
        val type: String,
        val icon: String,
    ) : Parcelable

    /**
     * A limit's disclaimer uses the same display_type discriminator as Account.disclaimers, so it
     * decodes to either variant or to null.
     */
    @Serializable
    data class Limit(
        val amount: AmountDTO,
        val disclaimer: Disclaimer?,
    )

    /**
     * Both keys are required, and neither has a default.
     */
    @Serializable
    data class Plaid(
        @SerialName("auth_required") val authRequired: Boolean,
        @SerialName("funding_account_id") val fundingAccountId: String,
    )

    /**
     * Groups Accounts under a heading. SummaryDetail holds separate lists of these for the source
     * and destination pickers.
     */
    @Serializable
    data class Section(
        val title: String,
        val items: List<Account>
    )

    /**
     * Because description defaults to null, the key may be absent from the JSON.
     */
    @Serializable
    data class SummaryScreenItemData(
        @SerialName("title")
        val title: String,
        @SerialName("description")
        val description: String? = null,
    )

    /**
     * Only title is required; subtitle, badge and image default to null when their keys are
     * missing.
     */
    @Serializable
    data class SelectionScreenItemData(
        val title: String,
        val subtitle: String? = null,
        val badge: ItemBadge? = null,
        val image: ImageDTO? = null
    )

    /**
     * The SerialName values fix the JSON keys, so renaming a Kotlin property leaves the wire
     * format unchanged. Nullable fields have no defaults, so every key must appear when decoded,
     * even as null.
     */
    @Serializable
    data class SubmitTransferRequest(
        @SerialName("amount")
        val amount: Amount,
        @SerialName("source")
        val source: Account,
        @SerialName("destination")
        val destination: Account,
        @SerialName("note")
        val note: Note?,
        @SerialName("wallet_funding")
        val walletFunding: WalletFunding?,
        @SerialName("contingency_type")
        val contingencyType: String?,
        @SerialName("funds_type")
        val fundsType: FundsType?,
    ) {
        /**
         * Inside SubmitTransferRequest this nested class hides the outer TransferMoneyDTO.Account,
         * so the bare name Account here always means this three-field form.
         */
        @Serializable
        data class Account(
            @SerialName("id")
            val id: String,
            @SerialName("name")
            val name: String,
            @SerialName("type")
            val type: String,
        )

        /**
         * The whole note may be null, and so may each of its fields.
         */
        @Serializable
        data class Note(
            @SerialName("message")
            val message: String?,
            @SerialName("image_uuid")
            val imageUuid: String?
        )

        /**
         * BigDecimal keeps a decimal amount such as 10.10 exact, which Double cannot, and
         * BigDecimalSerializer handles how it appears in JSON.
         */
        @Serializable
        data class Amount(
            @SerialName("currency_code")
            val currencyCode: String,
            @SerialName("value")
            @Serializable(with = BigDecimalSerializer::class)
            val value: BigDecimal
        )

        /**
         * Holds a second leg with its own accounts and amount. Its contingencyType is required
         * here, but it is nullable on the enclosing request.
         */
        @Serializable
        data class WalletFunding(
            @SerialName("source")
            val source: Account,
            @SerialName("destination")
            val destination: Account,
            @SerialName("amount")
            val amount: Amount,
            @SerialName("contingency_type")
            val contingencyType: String
        )
    }

    /**
     * Only one subclass is declared, so a response whose discriminator names anything other than
     * SUCCESS cannot be decoded into this type.
     */
    @Serializable
    sealed class SubmitTransferResponse {

        /**
         * The decoded subclass only means the call returned this shape. The real outcome is in
         * status, which can still be REJECTED, CANCELED or FAILED.
         */
        @Serializable
        @SerialName("SUCCESS")
        data class Success(
            val status: SuccessStatus,
            val message: String,
        ) : SubmitTransferResponse()
    }

    /**
     * With no SerialName on the constants, the JSON must send these exact names; under default
     * decoding, any other string throws.
     */
    enum class SuccessStatus {
        COMPLETED,
        PENDING,
        PROCESSING,
        UNDER_REVIEW,
        REJECTED,
        CANCELED,
        FAILED,
        CONTINGENCY_THROWN
    }

    /**
     * A summary payload decodes to SummaryDetail or Ineligible, chosen by its SUMMARY or
     * INELIGIBLE discriminator value.
     */
    @Serializable
    sealed interface SummaryResponse {
        /**
         * Only the two selected ids default to null, which leaves no preselected account. Every
         * other key, including both section lists and keypadAllowedAmount, must be present.
         */
        @Serializable
        @SerialName("SUMMARY")
        data class SummaryDetail(
            @SerialName("selected_source_id")
            val selectedSourceId: String? = null,
            @SerialName("selected_destination_id")
            val selectedDestinationId: String? = null,
            @SerialName("source_selectable")
            val sourceSelectable: Boolean,
            @SerialName("destination_selectable")
            val destinationSelectable: Boolean,
            @SerialName("page_title")
            val pageTitle: String,
            @SerialName("cta_text")
            val ctaText: String,
            @SerialName("add_note_cta_text")
            val addNoteCtaText: String,
            @SerialName("unselected_balance_text")
            val unselectedBalanceText: String,
            @SerialName("keypad_page_title")
            val keypadPageTitle: String,
            @SerialName("keypad_cta_text")
            val keypadCtaText: String,
            @SerialName("keypad_allowed_amount")
            @Serializable(BigDecimalSerializer::class)
            val keypadAllowedAmount: BigDecimal,
            @SerialName("source_page_title")
            val sourcePageTitle: String,
            @SerialName("destination_page_title")
            val destinationPageTitle: String,
            @SerialName("disclaimer_text_instant_load")
            val disclaimerTextInstantLoad: String,
            @SerialName("disclaimer_text_good_funds_load")
            val disclaimerTextGoodFundsLoad: String,
            @SerialName("disclaimer_text_withdrawal")
            val disclaimerTextWithdrawal: String,
            @SerialName("source_sections")
            val sourceSections: List<Section>,
            @SerialName("destination_sections")
            val destinationSections: List<Section>,
        ) : SummaryResponse

        /**
         * Every field is required. The JSON keys contact_info and cta_text map onto the
         * differently named body and cta.
         */
        @Serializable
        @SerialName("INELIGIBLE")
        data class Ineligible(
            val title: String,
            val subtitle: String,
            @SerialName("contact_info") val body: String,
            @SerialName("highlighted_phone_number") val highlightedPhoneNumber: String,
            @SerialName("cta_text") val cta: String,
        ) : SummaryResponse
    }
}
