/*
 * Executor that ignores every action, whether given by id or as an object; inspection-mode
 * previews get it from actionExecutor.
 */
package me.greenlight.sdui.composition

import me.greenlight.sdui.action.ActionExecutor
import me.greenlight.sdui.data.model.SDUiAction

internal class NoOpActionExecutor : ActionExecutor {
    override suspend fun execute(actionId: String) = Unit

    override suspend fun execute(action: SDUiAction) = Unit
}
