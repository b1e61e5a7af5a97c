/*
 * Carries a fixed message saying SDUi.init() was never called.
 */
package me.greenlight.sdui.config

class SDUiNotInitializedException : Exception(
    "SDUi was not initialized. Make sure you called SDUi.init()"
)
