package me.greenlight.movemoney.ui.amountgrid

import collections.AppendableList
import collections.appendableListOf

/**
 * Fixed presets only. getCannedAmounts adds the trailing custom slot.
 */
val cannedAmounts: AppendableList<SelectableAmount> = appendableListOf(
    SelectableAmount.Five,
    SelectableAmount.Ten,
    SelectableAmount.Fifteen,
    SelectableAmount.Twenty,
    SelectableAmount.Fifty,
)
