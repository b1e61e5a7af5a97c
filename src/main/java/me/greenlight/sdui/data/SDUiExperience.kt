package me.greenlight.sdui.data

import me.greenlight.sdui.analytics.ScreenTracking
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.data.model.SDUiAction

/** An assembled experience: [id] is the session it was loaded in, [root] the component tree. */
data class SDUiExperience(
    val id: String,
    val root: SDUiComponent,
    val actions: Map<String, SDUiAction>,
    val screenTracking: ScreenTracking,
)
