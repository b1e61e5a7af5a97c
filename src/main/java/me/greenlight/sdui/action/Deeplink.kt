package me.greenlight.sdui.action

import me.greenlight.sdui.data.model.SDUiAction

import me.greenlight.sdui.data.parse.actionParser
import me.greenlight.sdui.data.parse.id
import me.greenlight.sdui.data.parse.required

/** Opens [url] (a host handler for [Deeplink] comes first; else the system opens it). */
data class Deeplink(override val id: String, val url: String) : SDUiAction()

val deeplinkActionParser = actionParser { json, _ -> Deeplink(json.id(), json.required("url").asString) }
