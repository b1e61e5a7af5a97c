package me.greenlight.sdui.data.parse

import com.google.gson.Gson

/**
 * DefaultExperienceParser creates one context per action, and all of them hold the same Gson
 * instance.
 */
data class ActionParsingContext(
    /**
     * [Gson] instance to use for deserialization.
     */
    val gson: Gson
)
