package me.greenlight.platform.arch

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport(reason = "Not tested for now")
abstract class MVIViewModel<UserAction : Any, ViewState : Any, SideEffect : Any>(
    initialState: ViewState,
    val schedulersProvider: SchedulersProvider,
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * A StateFlow gives every new collector the latest state at once, so a recreated view
     * renders immediately.
     */
    private val _state = MutableStateFlow(initialState)
    val state: StateFlow<ViewState> = _state

    /**
     * Every reduced state, also one equal to the previous (the StateFlow drops those): the view
     * renders each, as a reducer may change the state's collections in place.
     */
    private val _renderedStates = BehaviorSubject.createDefault(initialState)
    val renderedStates: Observable<ViewState> = _renderedStates

    /**
     * PublishSubject delivers only to current subscribers, so side effects and errors emitted
     * while no view is subscribed are dropped, not replayed.
     */
    private val _sideEffects: Subject<SideEffect> = PublishSubject.create()
    val sideEffects: Observable<SideEffect> = _sideEffects

    private val _errors: Subject<Throwable> = PublishSubject.create()
    val errors: Observable<Throwable> = _errors

    private val userActions: PublishProcessor<UserAction> = PublishProcessor.create()

    init {
        respondToUserInput()
    }

    private fun respondToUserInput() {
        // Actions are handled on the main scheduler, each against the state current when it is
        // handled.
        userActions
            .observeOn(schedulersProvider.main())
            .subscribeBy(
                onNext = { action ->
                    handleUserAction(action, _state.value)
                }, onError = { error -> emitError(error) }
            )
            .addToCompositeDisposable()
    }

    abstract fun handleUserAction(action: UserAction, currentState: ViewState)

    fun Disposable.addToCompositeDisposable() {
        compositeDisposable.add(this)
    }

    fun dispatch(action: UserAction) {
        userActions.onNext(action)
    }

    /**
     * Ends the action subscription and anything added through addToCompositeDisposable. After
     * this, dispatched actions reach no handler.
     */
    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    // Emits the result of applying reduce to the current state, if there is one.
    fun updateState(reduce: ViewState.(ViewState) -> ViewState) {
        // The reducer gets the current state both as receiver and as argument. The reduced state is
        // emitted to the view even if it equals the previous one.
        val reduced = _state.value.let { viewState -> viewState.reduce(viewState) }
        _state.value = reduced
        _renderedStates.onNext(reduced)
    }

    fun emitSideEffect(sideEffect: SideEffect) {
        _sideEffects.onNext(sideEffect)
    }

    fun emitError(throwable: Throwable) {
        _errors.onNext(throwable)
    }
}
