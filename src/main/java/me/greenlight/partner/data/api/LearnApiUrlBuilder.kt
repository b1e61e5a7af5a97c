/*
 * Builds the learn GraphQL URL by appending learn/graphql to the environment's tech IO base URL,
 * whose trailing slash separates them.
 */
package me.greenlight.partner.data.api

import javax.inject.Inject

private const val LEARN_ENDPOINT = "learn/graphql"

public class LearnApiUrlBuilder @Inject constructor(
    private val greenlightApiUrlMapper: GreenlightApiUrlMapper
) {

    public fun buildLearnApiUrl(): String {
        return greenlightApiUrlMapper.techIoBaseUrl + LEARN_ENDPOINT
    }
}
