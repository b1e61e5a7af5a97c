/*
 * Contract for a model that takes actions and exposes streams of states and UI models plus the
 * current UI model.
 */
package me.greenlight.platform.arch.legacy.base

import io.reactivex.Flowable

@Deprecated("")
interface Model<Action : BaseAction, State : BaseState, UiModel> {
    fun dispatch(event: Action)
    fun model(): Flowable<UiModel>
    fun states(): Flowable<State>
    fun uiModel(): UiModel
}
