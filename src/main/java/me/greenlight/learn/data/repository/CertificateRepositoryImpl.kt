/*
 * Runs the certificate GraphQL query on the IO dispatcher and writes each outcome into one state
 * flow that starts as Loading. Callers collect that flow and call the suspend loader to fill it,
 * and each response replaces the previous value.
 */
package me.greenlight.learn.data.repository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import me.greenlight.learn.data.graphql.CertificateQuery
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.di.IoDispatcher

class CertificateRepositoryImpl @Inject constructor(
    private val apolloClient: ApolloClient,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : CertificateRepository {

    /**
     * Starts as Loading(null), so collectors see a loading state before any fetch completes.
     */
    private val _certificateDetails =
        MutableStateFlow<FetchState<CertificateQuery.Data>>(FetchState.Loading(null))
    private val certificateDetails: MutableStateFlow<FetchState<CertificateQuery.Data>> = _certificateDetails

    override fun getCertificateDetails(): MutableStateFlow<FetchState<CertificateQuery.Data>> =
        certificateDetails

    override suspend fun getCertificateDetails(
        certificateId: String?,
        rewardRedemptionRequestId: String?,
    ) {
        withContext(ioDispatcher) {
            // A null id becomes an absent optional, so the query leaves it out instead of sending
            // null.
            apolloClient.query(
                query = CertificateQuery(
                    Optional.presentIfNotNull(rewardRedemptionRequestId),
                    Optional.presentIfNotNull(certificateId)
                )
            ).toFlow().catch {
                // Exceptions from the query become a Failure state instead of reaching the caller.
                _certificateDetails.value = FetchState.Failure(Throwable(it))
            }.collect { response ->
                response.data?.let {
                    _certificateDetails.value = FetchState.Success(it)
                } ?: run {
                    // A response with no data counts as a failure, with the GraphQL errors as its
                    // message.
                    _certificateDetails.value =
                        FetchState.Failure(Throwable(response.errors.toString()))
                }
            }
        }
    }
}
