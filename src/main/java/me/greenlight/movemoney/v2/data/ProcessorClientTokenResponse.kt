/*
 * Decodes a JSON object holding a token string and a processor string.
 */
package me.greenlight.movemoney.v2.data

import kotlinx.serialization.Serializable

@Serializable
data class ProcessorClientTokenResponse(
    val token: String,
    val processor: String,
)
