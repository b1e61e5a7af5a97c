/*
 * Wraps an ActionExecutor so that every action a component triggers is first logged as a click
 * with that component's tracking metadata.
 */
package me.greenlight.sdui.action

import me.greenlight.sdui.analytics.ExperienceAnalytics
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.data.model.SDUiAction

/** The executor a component uses: logs the component's tap, then runs the action through [delegate]. */
class SDUiComponentActionExecutor(
    private val component: SDUiComponent,
    private val experienceAnalytics: ExperienceAnalytics,
    private val delegate: ActionExecutor,
) : ActionExecutor {
    override suspend fun execute(actionId: String) {
        // The click is logged before the action runs, so it is recorded even if the action then
        // throws.
        experienceAnalytics.logComponentClick(component.metadata.tracking)
        delegate.execute(actionId)
    }

    override suspend fun execute(action: SDUiAction) {
        experienceAnalytics.logComponentClick(component.metadata.tracking)
        delegate.execute(action)
    }
}
