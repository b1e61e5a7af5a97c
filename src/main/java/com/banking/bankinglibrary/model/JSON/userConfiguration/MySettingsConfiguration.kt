package com.banking.bankinglibrary.model.JSON.userConfiguration

/** The bank's "My Settings" pages: where they are. */
class MySettingsConfiguration(val mySettingsURL: String? = null)
