package me.greenlight.platform.arch.legacy.base

import android.util.Log
import androidx.lifecycle.ViewModel
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import kr.h_2
import kr.j_2
import pr.c_2

@Deprecated(message = "")
open class BaseViewModel<Action : BaseAction, State : BaseState, UiModel>(
    actionProcessor: j_2<Action, State>,
    reducer: c_2<UiModel, State, UiModel>,
    private val initialModel: UiModel?,
    val name: String = "BaseModel"
) : ViewModel(), Model<Action, State, UiModel> {

    /**
     * Actions are not replayed; only subscribers present at dispatch see an event.
     */
    private var actions: PublishProcessor<Action>
    private var uiModel: BehaviorProcessor<UiModel>
    /**
     * Replays only the latest State to each new subscriber of states().
     */
    private var states: BehaviorProcessor<State>

    init {

        actions = PublishProcessor.create()
        // Without an initial model the processor starts empty, so model() emits nothing until a
        // value is pushed.
        uiModel = initialModel?.let { BehaviorProcessor.createDefault(it) } ?: BehaviorProcessor.create()
        states = BehaviorProcessor.create()

        actions
            .k { }
            .c(actionProcessor)
            .k { }
            .k { states.onNext(it) }
            .E(initialModel, reducer)
            .k { }
            .j {
                name
                "[${Thread.currentThread().name}] [Error]  :  "
            }
            .l { Log.wtf(name, "[TERMINATED]") }
            .D(uiModel.O())
            .G(initialModel)
            .g()
            .k { }
            .J(uiModel)
    }

    /**
     * Calls must not overlap, since onNext on a processor has to be serialized.
     */
    override fun dispatch(event: Action) = actions.onNext(event)

    override fun model(): h_2<UiModel> = uiModel.t()

    override fun states(): h_2<State> = states.t()

    override fun uiModel(): UiModel = this.uiModel.O() ?: BehaviorProcessor.createDefault(initialModel).a()
}
