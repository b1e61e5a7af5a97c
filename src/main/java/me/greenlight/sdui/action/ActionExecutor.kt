package me.greenlight.sdui.action

import me.greenlight.sdui.data.model.SDUiAction

/** Runs an experience's actions: by id (one of the experience's actions) or given whole. */
interface ActionExecutor {
    suspend fun execute(actionId: String)

    suspend fun execute(action: SDUiAction)
}
