/*
 * Runs the share details GraphQL query on the IO dispatcher and publishes each outcome as a
 * FetchState into a shared flow that replays its latest value. loadShareDetails sends every
 * response to ShareDetailsCollector, which writes into _shareDetails. Exceptions thrown by the
 * query flow become Failure states in the same stream. Observers read the states through
 * getShareDetails.
 */
package me.greenlight.learn.data.repository

import com.apollographql.apollo3.ApolloClient
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import me.greenlight.learn.data.graphql.ShareDetailsQuery
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.di.IoDispatcher

class CoinRedemptionRepositoryImpl @Inject constructor(
    private val apolloClient: ApolloClient,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : CoinRedemptionRepository {

    /**
     * Internal so ShareDetailsCollector can emit into it; replay of one hands the latest state to
     * each new subscriber.
     */
    internal val _shareDetails = MutableSharedFlow<FetchState<ShareDetailsQuery.Data>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    override fun getShareDetails(): SharedFlow<FetchState<ShareDetailsQuery.Data>> =
        _shareDetails.asSharedFlow()

    override suspend fun loadShareDetails() {
        withContext(ioDispatcher) {
            // Upstream exceptions are wrapped in a new Throwable and emitted as Failure, after
            // which the flow completes without further responses.
            apolloClient.query(
                ShareDetailsQuery()
            ).toFlow()
                .catch { exception ->
                    _shareDetails.tryEmit(FetchState.Failure(Throwable(exception)))
                }
                .collect(ShareDetailsCollector(this@CoinRedemptionRepositoryImpl))
        }
    }
}
