/*
 * Carries a fixed message saying SDUi.init() ran more than once.
 */
package me.greenlight.sdui.config

class SDUiAlreadyInitializedException : Exception(
    "SDUi was already initialized. Make sure you don't call SDUi.init() more than once"
)
