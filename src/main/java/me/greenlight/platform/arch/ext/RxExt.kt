package me.greenlight.platform.arch.ext

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * @param delayTime - the duration within which the [action] will not be performed
 * @param action - will be performed only if the source [Single] emits an item after the [delayTime] passes
 *
 * Useful for actions such as loading spinners that shouldn't be shown immediately
 */
fun <T> Single<T>.doOnDelayThreshold(
    delayTime: Long,
    timeUnit: TimeUnit,
    action: () -> Unit
): Single<T> = Single.defer<T> {
    var disposableDelayAction: Disposable? = null

    // Single.timer runs on the computation scheduler by default, so action runs off the
    // subscribing thread.
    val startDelayTimer: (Disposable) -> Unit = {
        disposableDelayAction = Single.timer(delayTime, timeUnit)
            .subscribe { action.invoke() }
    }

    // With a 300 ms delay, a success at 200 ms cancels action. A success at 500 ms comes after
    // action has already run at 300 ms.
    this.doOnSubscribe(startDelayTimer)
        .doOnSuccess { disposableDelayAction?.dispose() }
        .doOnError { disposableDelayAction?.dispose() }
        .doOnDispose { disposableDelayAction?.dispose() }
}
