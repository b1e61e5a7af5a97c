/*
 * Extension on Analytics that records an impression of MoneyMoveScreen.UnifiedScreen through
 * MoneyMoveAnalytics.impressScreen.
 */
package me.greenlight.movemoney.v3.transfer

import me.greenlight.movemoney.v2.analytics.MoneyMoveAnalytics
import me.greenlight.movemoney.v2.analytics.MoneyMoveScreen
import me.greenlight.platform.foundation.Analytics

private fun Analytics.impressUnifiedScreen() = MoneyMoveAnalytics.impressScreen(this, MoneyMoveScreen.UnifiedScreen)
