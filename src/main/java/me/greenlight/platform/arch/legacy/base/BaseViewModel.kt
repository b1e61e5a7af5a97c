/*
 * Wires a one-way loop once in init. Dispatched actions pass through the action transformer into
 * states, and each state is published on the states processor. The reducer then folds the states
 * into UI models that feed the uiModel processor.
 */
package me.greenlight.platform.arch.legacy.base

import android.util.Log
import androidx.lifecycle.ViewModel
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction

@Deprecated(message = "")
open class BaseViewModel<Action : BaseAction, State : BaseState, UiModel>(
    actionProcessor: FlowableTransformer<Action, State>,
    reducer: BiFunction<UiModel, State, UiModel>,
    private val initialModel: UiModel?,
    val name: String = "BaseModel"
) : ViewModel(), Model<Action, State, UiModel> {

    private var actions: PublishProcessor<Action>
    private var uiModel: BehaviorProcessor<UiModel>
    private var states: BehaviorProcessor<State>

    init {

        actions = PublishProcessor.create()
        // With an initial model, new subscribers get it at once; without one, they wait for the
        // first emission.
        uiModel = initialModel?.let { BehaviorProcessor.createDefault(it) } ?: BehaviorProcessor.create()
        states = BehaviorProcessor.create()

        actions
            .doOnNext { }
            .compose(actionProcessor)
            .doOnNext { }
            .doOnNext { states.onNext(it) }
            .compose(FlowableTransformer<State, UiModel> { up ->
                initialModel?.let { up.scan(it, reducer) } ?: up.concatMap { Flowable.empty<UiModel>() }
            })
            .doOnNext { }
            .doOnError {
                name
                "[${Thread.currentThread().name}] [Error]  :  "
            }
            .doOnTerminate { Log.wtf(name, "[TERMINATED]") }
            .onErrorResumeNext(uiModel.value?.let { Flowable.just(it) } ?: Flowable.empty())
            .startWith(initialModel?.let { Flowable.just(it) } ?: Flowable.empty())
            .distinctUntilChanged()
            .doOnNext { }
            .subscribe(uiModel)
    }

    override fun dispatch(event: Action) = actions.onNext(event)

    override fun model(): Flowable<UiModel> = uiModel.hide()

    override fun states(): Flowable<State> = states.hide()

    /**
     * Falls back to initialModel when nothing has been emitted, and throws when that is null as
     * well.
     */
    override fun uiModel(): UiModel = this.uiModel.value ?: BehaviorProcessor.createDefault(initialModel).value!!
}
