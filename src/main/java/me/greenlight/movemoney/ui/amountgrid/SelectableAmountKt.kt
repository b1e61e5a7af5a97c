/*
 * Holds the five fixed amounts in ascending order, as one immutable list that SelectableAmount
 * searches and extends with a Custom entry.
 */
package me.greenlight.movemoney.ui.amountgrid

import kotlinx.collections.immutable.PersistentList as AppendableList
import kotlinx.collections.immutable.persistentListOf as appendableListOf

val cannedAmounts: AppendableList<SelectableAmount> = appendableListOf(
    SelectableAmount.Five,
    SelectableAmount.Ten,
    SelectableAmount.Fifteen,
    SelectableAmount.Twenty,
    SelectableAmount.Fifty,
)
