package me.greenlight.platform.arch.legacy.base

import kr.h_2

@Deprecated("")
interface Model<Action : BaseAction, State : BaseState, UiModel> {
    fun dispatch(event: Action)
    fun model(): h_2<UiModel>
    fun states(): h_2<State>
    /**
     * Returns the current model synchronously, unlike the streams above.
     */
    fun uiModel(): UiModel
}
