/*
 * Builds one OkHttp certificate pinner over a fixed set of hosts and installs it on the client
 * builder, so TLS connections to those hosts fail unless the server's certificate chain holds a
 * key matching the pin.
 */
package me.greenlight.partner.data.networking.config

import javax.inject.Inject
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

class CertificatePinnerConfigurator @Inject constructor() : OkHttpClientConfigurator {

    /**
     * Wildcard entries such as "*.vendortest.example" match exactly one subdomain level under
     * OkHttp's pinning rules, not the bare domain or deeper names.
     */
    private val certificatePinnerList = setOf(
        "app2.vendor.example",
        "stage.vendor.example",
        "galileo.vendor.example",
        "feature.vendor.example",
        "*.vendortest.example",
        "*.vendor.platform.example",
        "dev.partners.platform.example",
        "stage.partners.platform.example",
        "partners.platform.example"
    )

    override fun configure(okHttpClient: OkHttpClient.Builder) {
        // Every listed host is pinned to the same certificate hash
        certificatePinnerList.fold(
            initial = CertificatePinner.Builder()
        ) { acc, host ->
            acc.add(host, CERTIFICATE_PIN)
        }.let {
            okHttpClient.certificatePinner(it.build())
        }
    }
}

private const val CERTIFICATE_PIN = "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI="
