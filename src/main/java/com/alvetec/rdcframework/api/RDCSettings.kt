package com.alvetec.rdcframework.api

/** The host's settings for the capture framework. */
class RDCSettings {
    var title: String = ""
    var testMode: Boolean = false
    var serverURL: String = ""
    /** One check per deposit: the add-item button is hidden. */
    var singleCheck: Boolean = false
    var tutorialEnabled: Boolean = true
    var depositLimitAlwaysShown: Boolean = false
    var depositLimitHideable: Boolean = true
    var promptHidden: Boolean = false
    var unknownStatusShown: Boolean = true
}
