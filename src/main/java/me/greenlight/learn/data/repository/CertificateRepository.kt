/*
 * Separates starting a certificate fetch, by certificate or redemption-request id, from observing
 * its fetch state as a flow.
 */
package me.greenlight.learn.data.repository

import kotlinx.coroutines.flow.Flow
import me.greenlight.learn.data.graphql.CertificateQuery
import me.greenlight.learn.data.model.FetchState

interface CertificateRepository {
    suspend fun getCertificateDetails(
        certificateId: String? = null,
        rewardRedemptionRequestId: String? = null
    )

    fun getCertificateDetails(): Flow<FetchState<CertificateQuery.Data>>
}
