package me.greenlight.partner.data.models

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import xl.c_2

@ExcludeFromGeneratedCoverageReport
enum class CardStatus(private val value: String) {
    @c_2("shipped") SHIPPED("shipped"),
    @c_2("pending") PENDING("pending"),
    @c_2("active") ACTIVE("active"),
    @c_2("frozen") FROZEN("frozen"),
    @c_2("deactivated") DEACTIVATED("deactivated");

    /**
     * Returns the lowercase value.
     */
    override fun toString() = value

    /**
     * True only for ACTIVE; a newly added status counts as unlocked unless it is listed here.
     */
    val isUnlocked: Boolean get() = this !in listOf(FROZEN, DEACTIVATED, SHIPPED, PENDING)
}
