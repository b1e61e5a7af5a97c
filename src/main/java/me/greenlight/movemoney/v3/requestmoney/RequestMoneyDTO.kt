/*
 * Kotlinx-serialization models for a request-money flow: a Detail payload that describes the
 * screens, the keypad limit and the source and destination sections of selectable items, plus a
 * submit request and its response. Detail nests ScreenData, NavBarItem and Section, and each
 * Section holds polymorphic Items whose subclass is chosen by an "item_type" JSON field.
 * Submit.Request carries the chosen source and destination as untyped JSON objects next to an
 * amount and an optional note, and Submit.Response decodes by its type tag into Success or Error.
 */
package me.greenlight.movemoney.v3.requestmoney

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonObject
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.BigDecimalSerializer
import me.greenlight.movemoney.data.ImageDTO
import me.greenlight.movemoney.data.NoteDTO
import me.greenlight.movemoney.v3.transfer.TransferMoneyDTO

/**
 * The object holds no data and serves as a namespace grouping the nested models.
 */
@Serializable
object RequestMoneyDTO {

    /**
     * Only selectedSourceAccountId has a default, so it alone may be absent from the JSON. Every
     * other key must be present, or decoding fails.
     */
    @Serializable
    data class Detail(
        @SerialName("selected_source_id") val selectedSourceAccountId: String? = null,
        @SerialName("selected_destination_id") val selectedDestinationAccountId: String,
        val transfer: ScreenData,
        val request: ScreenData,
        @SerialName("add_note_cta_text") val addNoteCtaText: String,
        @SerialName("unselected_balance_text") val unselectedBalanceText: String,
        @SerialName("keypad_page_title") val keypadPageTitle: String,
        @SerialName("keypad_cta_text") val keypadCtaText: String,
        @SerialName("keypad_allowed_amount") @Serializable(with = BigDecimalSerializer::class) val keypadAllowedAmount: BigDecimal,
        @SerialName("navbar_trailing_item") val navBarTrailingItem: NavBarItem,
        @SerialName("child_card_id") val childCardId: String,
        @SerialName("source_sections") val sourceSections: List<Section>,
        @SerialName("destination_sections") val destinationSections: List<Section>,
    )

    @Serializable
    data class Section(
        val title: String?,
        val items: List<Item>,
    )

    /**
     * The same shape is used twice in Detail, once for the transfer screen and once for the
     * request screen.
     */
    @Serializable
    data class ScreenData(
        @SerialName("page_title") val pageTitle: String,
        @SerialName("cta_text") val ctaText: String,
        @SerialName("source_page_title") val sourcePageTitle: String,
        @SerialName("destination_page_title") val destinationPageTitle: String,
    )

    @Serializable
    data class NavBarItem(
        val icon: String,
        val deeplink: String,
    )

    /**
     * The discriminator is renamed to "item_type" because SelectableAccount declares its own
     * `type` property, which would clash with the default "type" discriminator key.
     */
    @Serializable
    @JsonClassDiscriminator("item_type")
    sealed interface Item {
        val id: String

        @Serializable
        @SerialName("ACTIONABLE")
        data class Actionable(
            override val id: String,
            @SerialName("selection_screen") val selectionScreen: ItemSelectionDetail,
            val deeplink: String
        ) : Item

        // This class and ItemSummaryDetail are nested here but do not implement Item, so they are
        // never chosen by the discriminator.
        @Serializable
        data class ItemSelectionDetail(
            val title: String,
            val subtitle: String? = null,
            val badge: TransferMoneyDTO.ItemBadge? = null,
            val image: ImageDTO? = null,
        )

        // The metadata field stays an untyped JsonObject. The balance field has no default, so
        // under default Json settings its key must appear even when its value is null.
        @Serializable
        @SerialName("SELECTABLE_ACCOUNT")
        data class SelectableAccount(
            override val id: String,
            val type: String,
            val metadata: JsonObject,
            val balance: AmountDTO?,
            @SerialName("summary_screen") val summaryScreen: ItemSummaryDetail,
            @SerialName("selection_screen") val selectionScreen: ItemSelectionDetail,
            val selectable: Boolean,
        ) : Item

        @Serializable
        data class ItemSummaryDetail(
            val title: String,
            val description: String? = null,
            val image: ImageDTO,
        )
    }

    /**
     * Submit is not itself serializable; it only groups the request and response types.
     */
    object Submit {
        @Serializable
        data class Request(
            val source: JsonObject,
            val destination: JsonObject,
            val amount: AmountDTO,
            val note: NoteDTO?,
        )

        /**
         * The subclasses are picked by the default "type" discriminator. Error is a decoded value
         * carrying a message, not a thrown exception.
         */
        @Serializable
        sealed class Response {
            @Serializable
            @SerialName("SUCCESS")
            data class Success(val message: String) : Response()

            @Serializable
            @SerialName("ERROR")
            data class Error(val message: String) : Response()
        }
    }

    @Serializable
    data class QRCode(
        val link: String,
        val title: String,
    )
}
