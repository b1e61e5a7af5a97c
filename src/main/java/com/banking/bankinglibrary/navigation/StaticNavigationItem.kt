package com.banking.bankinglibrary.navigation

/** The app's own features that the navigation knows by id, whatever the bank's navigation holds. */
enum class StaticNavigationItem(val id: String) {
    ACCOUNTS("Accounts"),
    BMA_ACCOUNTS("BmaAccounts"),
    TRANSFERS("Transfers"),
    MORE("More"),
}
