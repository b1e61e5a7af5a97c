package me.greenlight.sdui.data.model

/** An action of an experience, referred to by its [id] from the components that run it. */
abstract class SDUiAction {
    abstract val id: String
}
