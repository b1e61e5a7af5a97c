package app.network

import com.appmattus.certificatetransparency.cache.AndroidDiskCache
import com.appmattus.certificatetransparency.certificateTransparencyHostnameVerifier
import com.appmattus.certificatetransparency.certificateTransparencyInterceptor
import com.appmattus.certificatetransparency.CTLogger
import com.appmattus.certificatetransparency.VerificationResult
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.Utils
import okhttp3.Interceptor
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Certificate Transparency helper using the appmattus library
 * for SSL certificate validation.
 */
class CertificateTransparencyConfig {

    companion object Helper {
        /**
         * Resolved once, when the companion is first touched. Entries that fail to parse are
         * dropped, and duplicate hosts collapse, so the set may hold fewer than three names or
         * none.
         */
        private val pinnedHosts: Set<String> = parseHosts(
            arrayOf(
                Utils.getString(R.string.base_url),
                Utils.getString(R.string.sensibill_base_url),
                Utils.getString(R.string.mobile_cash_base_url)
            )
        )

        private val certificateResultLogger = object : CTLogger {
            override fun log(host: String, result: VerificationResult) {
                // Results of type VerificationResult.Success are not logged; every other result is.
                if (result !is VerificationResult.Success) {
                    Utils.log(
                        "CertificateTransparencyHelper",
                        "Host: $host with certificate transparency verification result: $result"
                    )
                }
            }
        }

        /**
         * Returns an Interceptor performing certificate transparency verification
         * for the pinned hosts.
         */
        fun createInterceptor(): Interceptor = certificateTransparencyInterceptor {
            // The same host set and options are passed here and in wrapHostnameVerifier, so both
            // paths check the same hosts.
            pinnedHosts.forEach { hostName ->
                includeHost(hostName)
            }
            failOnError = true
            logger = certificateResultLogger
            // A new AndroidDiskCache is created on each call, built from the application context
            // rather than any caller context.
            diskCache = AndroidDiskCache(Utils.getApplicationContext())
        }

        /**
         * Wraps the connection's HostnameVerifier with certificate transparency
         * verification for the pinned hosts.
         */
        fun wrapHostnameVerifier(httpsConnection: HttpsURLConnection) {
            // Wraps whatever verifier the connection holds now, so a custom verifier must be set
            // first; calling this twice wraps twice.
            httpsConnection.hostnameVerifier = certificateTransparencyHostnameVerifier(httpsConnection.hostnameVerifier) {
                pinnedHosts.forEach { hostName ->
                    includeHost(hostName)
                }
                failOnError = true
                logger = certificateResultLogger
                diskCache = AndroidDiskCache(Utils.getApplicationContext())
            }
        }

        /**
         * Parse an array of URLs into a Set of Strings representing the respective URL host names.
         *
         * @param baseUrls Array of base URLs to parse
         * @return Set of host names
         */
        private fun parseHosts(baseUrls: Array<String?>): Set<String> {
            val pinnedUrls: MutableSet<String> = HashSet()
            for (baseUrl in baseUrls) {
                try {
                    val hostName = URL(baseUrl).host // returns host name part of given URL
                    pinnedUrls.add(hostName)
                } catch (mue: Exception) {
                    Utils.log("CertificateTransparencyHelper", mue.message)
                }
            }
            return pinnedUrls
        }
    }

}
