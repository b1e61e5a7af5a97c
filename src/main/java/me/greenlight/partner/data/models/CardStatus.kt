/*
 * Card states deserialised by Gson from lowercase JSON names; toString returns that same lowercase
 * text.
 */
package me.greenlight.partner.data.models

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import com.google.gson.annotations.SerializedName

@ExcludeFromGeneratedCoverageReport
enum class CardStatus(private val value: String) {
    @SerializedName("shipped") SHIPPED("shipped"),
    @SerializedName("pending") PENDING("pending"),
    @SerializedName("active") ACTIVE("active"),
    @SerializedName("frozen") FROZEN("frozen"),
    @SerializedName("deactivated") DEACTIVATED("deactivated");

    override fun toString() = value

    /**
     * Only ACTIVE is outside the excluded list, so it is the one unlocked state.
     */
    val isUnlocked: Boolean get() = this !in listOf(FROZEN, DEACTIVATED, SHIPPED, PENDING)
}
