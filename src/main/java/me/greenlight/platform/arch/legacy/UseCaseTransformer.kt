/*
 * Adapts a UseCase into an Rx transformer that flatMaps each upstream action into the states that
 * use case emits.
 */
package me.greenlight.platform.arch.legacy

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

@Deprecated("")
class UseCaseTransformer<Action, State>(useCase: UseCase<in Action, out State>) : FlowableTransformer<Action, State> {

    /**
     * The cast only drops the variance; perform still receives Action values from upstream.
     */
    @Suppress("UNCHECKED_CAST")
    val useCase = useCase as UseCase<Action, State>

    /**
     * flatMap merges inner streams, so states from overlapping actions may interleave.
     */
    override fun apply(upstream: Flowable<Action>): Flowable<State> = upstream.flatMap { action -> useCase.perform(action) }
}
