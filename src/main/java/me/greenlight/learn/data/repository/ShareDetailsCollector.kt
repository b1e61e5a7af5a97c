/*
 * Turns each Apollo response to the share details query into a FetchState and pushes it into the
 * repository's shared flow.
 */
package me.greenlight.learn.data.repository

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import me.greenlight.learn.data.graphql.ShareDetailsQuery
import me.greenlight.learn.data.model.FetchState

internal class ShareDetailsCollector(
    private val repository: CoinRedemptionRepositoryImpl
) : FlowCollector<ApolloResponse<ShareDetailsQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<ShareDetailsQuery.Data>) {
        val data = value.data
        if (data != null) {
            repository._shareDetails.tryEmit(FetchState.Success(data))
        } else {
            // A response without data becomes a failure whose message is the errors list as a
            // string, or "null" if it has none.
            val error = Throwable(value.errors.toString())
            repository._shareDetails.tryEmit(FetchState.Failure(error))
        }
    }
}
