package com.alvetec.rdcframework.api

import accounts.AccountPickerItem
import com.alvetec.rdcframework.views.ThemeSettings

/** What the host hands the framework to build its deposit screen. */
class RDCParameters {
    val accounts: MutableList<AccountPickerItem> = ArrayList()
    val settings = RDCSettings()
    val theme: ThemeSettings
        get() = ThemeSettings.instance
    var defaultTab: Int = -1
}
