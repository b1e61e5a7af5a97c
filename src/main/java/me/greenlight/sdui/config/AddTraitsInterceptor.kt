/*
 * Adds a JSON-encoded traits query parameter to outgoing experience requests. intercept checks the
 * request path and, on a match, calls resolveTraits, which asks each provider for its value on
 * every such request. The encoded result replaces any existing traits parameter, while all other
 * requests pass through unchanged.
 */
package me.greenlight.sdui.config

import com.google.gson.Gson
import me.greenlight.sdui.data.model.TraitProvider
import me.greenlight.sdui.log.logd
import me.greenlight.sdui.log.loge
import okhttp3.Interceptor
import okhttp3.Response

internal class AddTraitsInterceptor(
    private val traitProviders: Map<String, TraitProvider>
) : Interceptor {
    private val gson = Gson()

    /**
     * Providers that throw are logged and skipped, and blank values are dropped. For example, a to
     * "x", b throwing and c to " " gives {"a":"x"}, and no surviving trait gives an empty string.
     */
    private fun resolveTraits(): String = traitProviders.mapNotNull { (traitKey, traitProvider) ->
        try {
            traitKey to traitProvider.provide()
        } catch (e: Exception) {
            loge("Trait \"$traitKey\" couldn't be resolved. Reason: ${e.message}")
            null
        }
    }.filter { (_, value) -> value.isNotBlank() }.toMap().let {
        if (it.isNotEmpty()) gson.toJson(it) else ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.encodedPath.contains("/sdui-experience-manager/experience")) {
            val resolvedTraits = resolveTraits()
            if (resolvedTraits.isNotBlank()) {
                val modifiedRequest = request.newBuilder()
                val urlBuilder = request.url.newBuilder()
                urlBuilder.setQueryParameter(TRAITS_KEY, resolvedTraits)
                return chain.proceed(
                    modifiedRequest.url(urlBuilder.build()).build()
                )
            } else {
                logd("No traits were resolved")
            }
        }

        return chain.proceed(request)
    }

    private companion object {
        private const val TRAITS_KEY = "traits"
    }
}
