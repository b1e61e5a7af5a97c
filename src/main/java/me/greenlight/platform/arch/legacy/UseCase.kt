package me.greenlight.platform.arch.legacy

import kr.h_2

@Deprecated("")
interface UseCase<Action, State> {
    /**
     * Produces the states for a single action.
     */
    fun perform(action: Action): h_2<out State>
}
