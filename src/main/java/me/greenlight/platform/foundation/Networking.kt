/*
 * Exposes one OkHttp client and one Apollo GraphQL client for network calls.
 */
package me.greenlight.platform.foundation

import com.apollographql.apollo3.ApolloClient
import okhttp3.OkHttpClient

public interface Networking {
    public val okHttpClient: OkHttpClient
    public val apolloClient: ApolloClient
}
