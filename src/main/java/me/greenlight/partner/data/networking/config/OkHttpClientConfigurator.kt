/*
 * Contract for a step that mutates a shared OkHttp client builder.
 */
package me.greenlight.partner.data.networking.config

import okhttp3.OkHttpClient

interface OkHttpClientConfigurator {
    fun configure(okHttpClient: OkHttpClient.Builder)
}
