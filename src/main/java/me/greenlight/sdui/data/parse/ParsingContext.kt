package me.greenlight.sdui.data.parse

import com.google.gson.Gson

/** What a [ComponentParser] gets beside the json: whether it parses the root, and the [Gson] to use. */
data class ParsingContext(
    val isRoot: Boolean,
    val gson: Gson,
)
