/*
 * Ties a presenter's subscriptions to the Android lifecycle. On start it recreates the
 * CompositeDisposable if it was disposed, then calls start(). On stop it calls stop() first, then
 * disposes every subscription collected.
 */
package me.greenlight.platform.arch.legacy.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

@Suppress("UseExpressionBody")
@Deprecated("")
abstract class BasePresenter<Action : BaseAction, State : BaseState, UiModel> : Presenter, LifecycleObserver {
    var compositeDisposable = CompositeDisposable()

    fun disposeCompositeDisposables() = compositeDisposable.dispose()

    /**
     * A disposed CompositeDisposable disposes anything added to it, so a fresh one is needed each
     * time the owner starts again.
     */
    fun ensureCompositeDisposables() = run { if (compositeDisposable.isDisposed) compositeDisposable = CompositeDisposable() }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        ensureCompositeDisposables()
        this::class.simpleName
        start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        stop()
        this::class.simpleName
        disposeCompositeDisposables()
    }
}
