package me.greenlight.sdui.component

/** A component that holds others: parsed with its children's ids, assembled with the children. */
interface SDUiContainer {
    val childIds: List<String>

    fun withChildren(children: List<SDUiComponent>): SDUiComponent
}
