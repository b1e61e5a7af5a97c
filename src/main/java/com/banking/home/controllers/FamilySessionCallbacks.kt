package com.banking.home.controllers

import family.FamilyEventListener
import logging.AppLog

/** The home page's listener of its family session's events. */
class FamilySessionCallbacks : FamilyEventListener {
    override fun onFamilyEvent(name: String) {
        AppLog.debug("family session: $name")
    }
}
