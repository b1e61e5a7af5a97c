/*
 * Connects a view model's error, state and side-effect streams to the fragment's view.
 * Subscriptions are made in onViewCreated and disposed in onDestroyView. Each item is passed to
 * the matching abstract handler on the Android main thread.
 */
package me.greenlight.platform.arch

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import me.greenlight.platform.arch.base.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class MVIFragment<VB : ViewBinding, UserAction : Any, ViewState : Any, SideEffect : Any> : BaseFragment<VB>() {

    abstract val viewModel: MVIViewModel<UserAction, ViewState, SideEffect>
    /**
     * A new container is created in each onViewCreated, so it holds only the current view's
     * subscriptions; being lateinit, it throws if used before the first onViewCreated.
     */
    private lateinit var disposable: CompositeDisposable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Errors are subscribed first, then states. renderedStates replays its latest state, so
        // render runs as soon as it is subscribed.
        disposable = CompositeDisposable().apply {
            add(subscribeToErrors(viewModel.errors))
            add(subscribeToViewState(viewModel.renderedStates))
            add(subscribeToSideEffects(viewModel.sideEffects))
        }
    }

    override fun onDestroyView() {
        // It is disposed before super, so no handler runs once the view is being torn down.
        disposable.dispose()
        super.onDestroyView()
    }

    abstract fun render(viewState: ViewState)

    abstract fun handleSideEffect(sideEffect: SideEffect)

    abstract fun handleError(error: Throwable)

    /**
     * Lets subclasses tie their own subscriptions to the current view's lifetime; it throws if
     * called before onViewCreated.
     */
    fun Disposable.addToCompositeDisposable() {
        disposable.add(this)
    }

    private fun subscribeToViewState(stateObservable: Observable<ViewState>) =
        stateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewState -> render(viewState) }

    private fun subscribeToSideEffects(sideEffectObservable: Observable<SideEffect>) =
        sideEffectObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { sideEffect -> handleSideEffect(sideEffect) }

    private fun subscribeToErrors(errorObservable: Observable<Throwable>) =
        errorObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error -> handleError(error) }
}
