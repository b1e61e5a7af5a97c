/*
 * Route names for withdraw navigation, each prefixed with "withdraw:"; the info-URL argument key
 * extends the show-info route.
 */
package me.greenlight.movemoney.v2.withdraw.external

object WithdrawNavigationConstants {
    const val PREFIX = "withdraw"

    const val ADD_FUNDING_SOURCE = "$PREFIX:add-funding-source"
    const val CONTACT_SUPPORT = "$PREFIX:contact_support"
    const val SHOW_WITHDRAW_INFO = "$PREFIX:show-withdraw-info"
    const val ARG_INFO_URL = "$SHOW_WITHDRAW_INFO:arg:info-url"
}
