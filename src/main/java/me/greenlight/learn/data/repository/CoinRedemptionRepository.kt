package me.greenlight.learn.data.repository

import kotlinx.coroutines.flow.Flow
import me.greenlight.learn.data.graphql.ShareDetailsQuery
import me.greenlight.learn.data.model.FetchState

/**
 * Exposes share details as a flow of fetch states, next to a suspend call that loads them.
 */
interface CoinRedemptionRepository {
    fun getShareDetails(): Flow<FetchState<ShareDetailsQuery.Data>>
    suspend fun loadShareDetails()
}
