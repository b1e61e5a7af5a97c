/*
 * Declares the feature toggles that switch the move-money flow, its invest path and debit-card 3DS
 * loading onto newer behavior. Each defaults to false, so the newer behavior stays off until a
 * non-default value is supplied.
 */
package me.greenlight.movemoney.featuretoggles

import me.greenlight.platform.foundation.featuretoggle.FeatureToggle

object MoneyMoveFeatureToggles {
    val moneyMoveV2 = FeatureToggle(
        key = "money-move-v2-android",
        description = "Controls the move money flow to use v2",
        default = false
    )

    val moneyMoveInvestV2 = FeatureToggle(
        key = "money-move-invest-v2-android",
        description = "Controls the move money flow invest to use v2",
        default = false
    )

    val debitCardLoad3DS = FeatureToggle(
        key = "debit-card-load-3ds-android",
        description = "Controls the 3ds flow for loading a debit card",
        default = false
    )
}
