package me.greenlight.platform.arch.legacy

import kr.h_2
import kr.j_2

@Deprecated("")
class UseCaseTransformer<Action, State>(useCase: UseCase<in Action, out State>) : j_2<Action, State> {

    /**
     * The cast only drops variance: in Action takes any Action, out State yields States.
     */
    @Suppress("UNCHECKED_CAST")
    val useCase = useCase as UseCase<Action, State>

    override fun apply(upstream: h_2<Action>): h_2<State> = upstream.p { action -> useCase.perform(action) }
}
