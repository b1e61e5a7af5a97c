package app.network2

import com.banking.bankinglibrary.utils.Utils
import java.io.FileNotFoundException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The demo app's HTTP simulator: a request whose path has a simulated result in the assets
 * (`httpsim/<path segments joined by _>.json`) is answered from it; any other goes to the network.
 */
class HttpSimInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val name = "httpsim/" + request.url.pathSegments.filter { it.isNotEmpty() }.joinToString("_") + ".json"
        val simulated = try {
            Utils.getApplicationContext().assets.open(name).bufferedReader().use { it.readText() }
        } catch (e: FileNotFoundException) {
            return chain.proceed(request)
        }
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .headers(request.headers)
            .body(simulated.toResponseBody("application/json".toMediaType()))
            .build()
    }
}
