package me.greenlight.sdui.action

import me.greenlight.sdui.data.model.SDUiAction

/** The host's handler of one action type ([actionType]); SDUi.init takes a list of them. */
interface ActionHandler<A : SDUiAction> {
    val actionType: Class<A>

    suspend fun handle(action: A)
}

/** The handlers by action type. */
class ActionHandlerRegistry(private val handlers: Map<Class<out SDUiAction>, ActionHandler<out SDUiAction>>) {

    @Suppress("UNCHECKED_CAST")
    fun handler(action: SDUiAction): ActionHandler<SDUiAction>? =
        (handlers[action.javaClass] ?: handlers.entries.firstOrNull { it.key.isInstance(action) }?.value)
            as ActionHandler<SDUiAction>?

    /** On a shared type, [other]'s handler wins. */
    operator fun plus(other: ActionHandlerRegistry) = ActionHandlerRegistry(handlers + other.handlers)
}

fun List<ActionHandler<out SDUiAction>>.toActionHandlerRegistry() =
    ActionHandlerRegistry(associateBy { it.actionType })

/** Decides who runs an action; false when no one here does. */
fun interface ActionOrchestrator {
    suspend fun orchestrate(action: SDUiAction): Boolean
}

/** Hands each action to the host's handler registered for its type. */
class GlobalActionOrchestrator(private val registry: ActionHandlerRegistry) : ActionOrchestrator {
    override suspend fun orchestrate(action: SDUiAction): Boolean {
        val handler = registry.handler(action) ?: return false
        handler.handle(action)
        return true
    }
}
