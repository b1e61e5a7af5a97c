package me.greenlight.sdui.action.internal

import androidx.annotation.StringRes
import me.greenlight.sdui.action.ActionExecutor
import me.greenlight.sdui.data.model.SDUiAction
import me.greenlight.sdui.data.parse.actionParser
import me.greenlight.sdui.data.parse.id

/** Loads the experience again. */
data class ReloadExperience(override val id: String) : SDUiAction()

val reloadExperienceActionParser = actionParser { json, _ -> ReloadExperience(json.id()) }

/** Loads the given components again; the data source reloads them with the whole experience. */
data class ReloadComponents(override val id: String, val componentIds: List<String>) : SDUiAction()

suspend fun reloadComponents(actionExecutor: ActionExecutor, vararg componentIds: String) =
    actionExecutor.execute(ReloadComponents("reload_${componentIds.joinToString("_")}", componentIds.toList()))

/** Shows a message: [message] when given, else the text of [resId]. */
sealed class ShowToast : SDUiAction() {
    abstract val message: String?
    abstract val resId: Int

    data class Error(override val id: String, override val message: String?, @StringRes override val resId: Int = 0) : ShowToast()
    data class Info(override val id: String, override val message: String?, @StringRes override val resId: Int = 0) : ShowToast()
    data class Warning(override val id: String, override val message: String?, @StringRes override val resId: Int = 0) : ShowToast()
}
