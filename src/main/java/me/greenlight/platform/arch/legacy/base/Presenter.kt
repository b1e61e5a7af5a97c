package me.greenlight.platform.arch.legacy.base

@Deprecated("")
interface Presenter {
    /**
     * Called from onStart after ensuring the [io.reactivex.disposables.CompositeDisposable] is usable.
     */
    fun start()
    /**
     * Called from onStop before the CompositeDisposable is disposed.
     */
    fun stop()
}
