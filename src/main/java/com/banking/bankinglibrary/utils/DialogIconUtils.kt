package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.R

/** The icons of the app's dialogs. */
object DialogIconUtils {
    @JvmStatic
    fun getAlertIconId(): Int = R.drawable.ic_alert_triangle
}
