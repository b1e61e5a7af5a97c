/*
 * Contract that turns one action into a Flowable of the states it produces.
 */
package me.greenlight.platform.arch.legacy

import io.reactivex.Flowable

@Deprecated("")
interface UseCase<Action, State> {
    fun perform(action: Action): Flowable<out State>
}
