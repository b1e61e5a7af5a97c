package com.banking.bankinglibrary.utils

/** What kind of launch this is, stored under "app_state". */
enum class AppLaunchState(private val stateName: String) {
    APP_NEW_INSTALL("new_install"),
    APP_UPGRADE("upgrade");

    fun getStateName(): String = stateName
}
