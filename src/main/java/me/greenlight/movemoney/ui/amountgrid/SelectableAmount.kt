/*
 * A closed set of selectable money amounts: five fixed singletons, plus Custom, which holds any
 * value. Each option turns into display text through displayValue. The shared cannedAmounts list
 * is the base for getCannedAmounts, which builds the grid's option list. getSelectedCannedAmount
 * matches an amount back to its fixed singleton by that display text.
 */
package me.greenlight.movemoney.ui.amountgrid

import kotlinx.collections.immutable.PersistentList as AppendableList
import java.math.BigDecimal
import me.greenlight.common.extensions.formatToUSCurrency
import me.greenlight.common.extensions.isZero
import me.greenlight.movemoney.v2.analytics.MoneyMoveAnalytics
import me.greenlight.platform.foundation.Analytics

sealed class SelectableAmount() {
    object Five : SelectableAmount() {
        override val amount: BigDecimal = BigDecimal(5.0)
    }

    object Ten : SelectableAmount() {
        override val amount: BigDecimal = BigDecimal(10.0)
    }

    object Fifteen : SelectableAmount() {
        override val amount: BigDecimal = BigDecimal(15.0)
    }

    object Twenty : SelectableAmount() {
        override val amount: BigDecimal = BigDecimal(20.0)
    }

    object Fifty : SelectableAmount() {
        override val amount: BigDecimal = BigDecimal(50.0)
    }

    /**
     * Data class equality uses BigDecimal.equals, which counts scale, so Custom(25.55) differs
     * from Custom(25.550).
     */
    data class Custom(override val amount: BigDecimal) : SelectableAmount()

    abstract val amount: BigDecimal

    // A custom amount of zero stands for the "Other" option
    fun displayValue() = if (this is Custom && amount.isZero()) {
        "Other"
    } else {
        amount.formatToUSCurrency(true)
    }

    /**
     * The result does not depend on the receiver. A persistent add returns a new list and leaves
     * cannedAmounts unchanged. For example, selecting Ten gives Five through Fifty plus Custom(0).
     */
    fun getCannedAmounts(selectedAmount: SelectableAmount?): AppendableList<SelectableAmount> {
        return if (selectedAmount == null || selectedAmount !is Custom) {
            cannedAmounts.add(Custom(BigDecimal.ZERO))
        } else {
            cannedAmounts.add(selectedAmount)
        }
    }

    /**
     * Matching compares display strings, not numbers. A zero Custom shows "Other", matches nothing
     * and is returned unchanged. The analytics event fires only when a fixed amount matches.
     */
    fun getSelectedCannedAmount(analytics: Analytics? = null): SelectableAmount {
        return cannedAmounts.find {
            displayValue() == it.displayValue()
        }?.also {
            analytics?.let { MoneyMoveAnalytics.cannedAmountSelectedEvent(it, amount.toString()) }
        } ?: this
    }
}
