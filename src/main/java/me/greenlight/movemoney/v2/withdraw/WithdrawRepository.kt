/*
 * Loads withdrawal info and submits withdrawals through WithdrawApi, publishing progress as State
 * on a StateFlow. Each operation runs in a coroutine launched on a supervised scope, and callers
 * suspend on join until it ends. A mutex guards the job references so concurrent callers share one
 * active job per operation instead of starting duplicates. withdraw needs loadInfo to have reached
 * Data first.
 */
package me.greenlight.movemoney.v2.withdraw

import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.greenlight.common.utils.GLLog
import me.greenlight.movemoney.v2.withdraw.data.Account
import me.greenlight.movemoney.v2.withdraw.data.WithdrawApi

/**
 * Repository exposing access to data from cash out APIs
 */
class WithdrawRepository(
    private val withdrawApi: WithdrawApi,
    dispatcher: CoroutineDispatcher,
) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; the handler logs exceptions
     * rethrown inside jobs, because join returns normally and callers only see failures through
     * state.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + dispatcher + CoroutineExceptionHandler { _, throwable ->
            GLLog.w(TAG, "Job failed: ${throwable.message ?: ""}")
        }
    )

    private val _state = MutableStateFlow<State>(State.Initialized)
    val state: Flow<State> = _state

    private var loadJob: Job? = null
    private var withdrawJob: Job? = null
    private val jobMutex = Mutex()

    private suspend fun currentLoadJob(): Job? = jobMutex.withLock { loadJob }

    private suspend fun currentWithdrawJob(): Job? = jobMutex.withLock { withdrawJob }


    suspend fun loadInfo() {
        // Fast path: if a load is already running, wait for it rather than launching another.
        currentLoadJob()?.let { job ->
            if (job.isActive) {
                job.join()
                return
            }
        }

        val job = jobMutex.withLock {
            // Checked again under the lock, since another caller may have launched a job between
            // the fast path and here.
            loadJob?.takeIf { it.isActive } ?: scope.launch {
                _state.update { State.Loading }

                runCatching {
                    withdrawApi.withdrawals()
                }.onSuccess {
                    _state.update { _ -> State.Data(it) }
                }.onFailure {
                    GLLog.w(TAG, "Failed to load info: ${it.message ?: ""}")
                    _state.update { State.Error }
                    // Rethrowing makes the job complete exceptionally so the scope's handler logs
                    // it; the caller's join still returns.
                    throw it
                }
            }.also { loadJob = it }
        }
        job.join()
    }

    suspend fun withdraw(
        source: Account.Source,
        destination: Account.Destination,
        amount: BigDecimal,
    ) {
        // Snapshot taken before launching, so both failure paths restore Data with the response
        // loaded before this withdrawal.
        val currentState = _state.value
        // During a running withdrawal the state is WithdrawInProgress, and after one it is
        // WithdrawFinished, so a further call throws here until loadInfo runs again.
        check(currentState is State.Data) {
            "Trying to withdraw but the info is not loaded yet"
        }

        currentWithdrawJob()?.let { job ->
            if (job.isActive) {
                GLLog.d(TAG, "Waiting on existing withdraw call")
                job.join()
                return
            }
        }

        val withdrawFulfillmentRequest = WithdrawFulfillmentRequest(
            source.id,
            destination.id,
            WithdrawFulfillmentRequest.Amount(
                currencyCode = destination.balance.currency,
                value = amount.toString(),
            )
        )

        val job = jobMutex.withLock {
            withdrawJob?.takeIf { it.isActive } ?: scope.launch {
                _state.update { State.WithdrawInProgress(currentState.response) }

                runCatching {
                    withdrawApi.withdraw(withdrawFulfillmentRequest)
                }.onSuccess {
                    // A Rejected status arrives as a successful call, so Data is restored and the
                    // job is failed explicitly, the same way as an API error.
                    if (it.status == WithdrawFulfillmentResponse.Status.Rejected) {
                        _state.update { State.Data(currentState.response) }
                        throw RejectedStatusThrowable(it.message)
                    }

                    _state.update { _ -> State.WithdrawFinished(withdrawalFulfillmentResponse = it) }
                }.onFailure {
                    _state.update { State.Data(currentState.response) }
                    throw it
                }
            }.also { withdrawJob = it }
        }
        job.join()
    }

    sealed interface State {
        object Initialized : State
        object Loading : State
        object Error : State
        data class WithdrawInProgress(val response: WithdrawalResponse) : State
        data class Data(val response: WithdrawalResponse) : State
        data class WithdrawFinished(
            val withdrawalFulfillmentResponse: WithdrawFulfillmentResponse
        ) : State
    }

    data class RejectedStatusThrowable(val serverMessage: String) : Throwable(serverMessage)

    private companion object {
        const val TAG = "WithdrawRepository"
    }
}
