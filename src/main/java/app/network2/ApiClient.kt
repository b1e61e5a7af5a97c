/*
 * Builds one shared Retrofit instance whose OkHttp client adds session-derived headers to each
 * outgoing request and tags each response with an IS_VALID_RESPONSE header. Constructing ApiClient
 * or calling initialize stores the session repository and environment in companion state and
 * builds Retrofit from them. invalidate rebuilds Retrofit from that stored state, and
 * getNetworkClient and createAPI read the result. HeaderInterceptor chooses a header set by
 * matching substrings of the URL, rewrites plain-text or XML bodies from the client-credentials
 * endpoint, and then compares echoed ID headers to mark validity.
 */
package app.network2

import com.banking.core.net.Environment
import ui.common.ApiErrorParser
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import logging.AppLog
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sessionapi.SessionRepository

class ApiClient(sessionRepo: SessionRepository, environment: Environment)
{
	init
	{
		// Every new instance overwrites the companion state, so the most recent session and
		// environment apply to all existing instances as well.
		initialize(sessionRepo, environment)
	}

	companion object
	{	//_______________________________________________________________________
		// Header name that markResponseValidity adds to every response the interceptor returns,
		// with the string value "true" or "false".
		const val IS_VALID_RESPONSE = "is_Valid_Response"
		// Read timeout in seconds; connect and write timeouts keep OkHttp's defaults.
		const val REQUEST_TIMEOUT_READ = 60L

		// Companion-level lateinit state, so reading any of these before initialize has run throws
		// UninitializedPropertyAccessException.
		private lateinit var environment: Environment
		private lateinit var retrofit: Retrofit
		private lateinit var sessionRepo: SessionRepository

		// Stores the session and environment and builds Retrofit from them.
		fun initialize(session: SessionRepository, env: Environment)
		{
			sessionRepo = session
			environment = env
			// Retrofit is assigned last because it is built from both fields set above.
			retrofit = buildRetrofit(environment, buildClient(sessionRepo))
		}

		// Build an OkHttp client with the read timeout and the interceptors required.
		fun buildClient(sessionRepo: SessionRepository): OkHttpClient
		{
			val builder = OkHttpClient.Builder()

			// Add an interceptor that checks for simulated results.
			if(ApiErrorParser.demoMode)
			{
				AppLog.d("Demo App, adding HttpSimRetrofitInterceptor")
				// demoMode is read only when the client is built, so a later change takes effect
				// only after invalidate. This interceptor is registered before HeaderInterceptor,
				// so it runs first in the chain.
				builder.addInterceptor(HttpSimInterceptor())
			}

			// Add the header interceptor.
			builder.addInterceptor(HeaderInterceptor(sessionRepo))
			builder.readTimeout(REQUEST_TIMEOUT_READ, TimeUnit.SECONDS)
			return builder.build()
		}

		fun buildRetrofit(//_______________________________________________
			environment: Environment,
			okHttpClient: OkHttpClient
		): Retrofit
		{
			// Retrofit requires the base URL from getApiURI to end with "/" and throws otherwise.
			return Retrofit.Builder()
				.baseUrl(environment.getApiURI())
				.client(okHttpClient)
				.addConverterFactory(MoshiConverterFactory.create(ApiErrorParser.createMoshi()))
				.build()
		}

		// Rebuilds Retrofit only when it has been built before.
		@JvmStatic
		fun invalidate()
		{
			// Because initialize assigns retrofit last, an initialized retrofit means environment
			// and sessionRepo are set too; before any initialize, this call does nothing.
			if (::retrofit.isInitialized)
			{
				retrofit = buildRetrofit(environment, buildClient(sessionRepo))
			}
		}
	}

	fun getNetworkClient(): Retrofit
	{
		// Returns the companion's shared instance, not a per-object one.
		return retrofit
	}

	class HeaderInterceptor(
		private val sessionRepo: SessionRepository
	) : Interceptor
	{
		// Method codes passed to getAuthorization and getNonceAuthorization; getMethod maps any
		// other HTTP verb to POST.
		private val POST = 1
		private val GET = 2
		private val Delete = 3
		private val PUT = 4

		private val headerTransactionId = "transactionId"
		private val headerInstitutionId = "institutionId"
		private val headerUserAgent = "User-Agent"
		private val headerOrginatingIp = "originatingIp"

		private val headerSessionId = "sessionId"
		private val headerOfferingId = "offeringId"
		private val headerInstitutionUserId = "institutionUserId"
		private val headerAuthorization = "Authorization"
		private val headerPrefixedOfferingId = "intuit_offeringid"
		private val headerPrefixedSessionId = "intuit_sessionid"

		private val headerLanguage = "Accept-Language"
		private val headerAppId = "appId"
		private val headerOriginatingAppId = "callingAppId"
		private val headerAdJourneyId = "adJourneyId"

		private val headerCorrelationId = "correlationId"
		private val headerChannel = "channel"

		// The request's own headers are copied first and the new ones are added with add, so a
		// name that already exists gets a second value instead of being replaced. The URL branches
		// are tested in order and the first match wins: a URL containing both "/nxg-ui/" and
		// "businessCustomers" gets only the nxg-ui set.
		fun buildHeaders(sessionRepo: SessionRepository, chain: Interceptor.Chain): Headers
		{
			val headerBuilder = Headers.Builder()

			// OkHttp's Headers iterates as name/value pairs.
			for (header: Pair<String, String> in chain.request().headers)
			{
				headerBuilder.add(header.first, header.second)
			}
			val url = chain.request().url.toString()

			// Note: order is important
			if (url.contains("/v1/verifytoken"))
			{
				headerBuilder.add(headerAuthorization, sessionRepo.getAuthorization(url, getMethod(chain)))
				headerBuilder.add("Connection", "keep-alive")
				headerBuilder.add("Accept", "application/json")
				headerBuilder.add("intuit_appid", sessionRepo.getOfferingId())
				headerBuilder.add("intuit_offeringid", sessionRepo.getOfferingId())
				headerBuilder.add("intuit_tid", sessionRepo.getTransactionId())
			}
			else if (url.contains("/nxg-ui/"))
			{
				headerBuilder.add(headerUserAgent, sessionRepo.getUserAgent())
				headerBuilder.add(headerChannel, "mobile")
				headerBuilder.add(headerSessionId, sessionRepo.getSessionId())
				headerBuilder.add(headerOriginatingAppId, sessionRepo.getAppId())
				headerBuilder.add(headerCorrelationId, sessionRepo.getTransactionId())
				headerBuilder.add(headerAppId, sessionRepo.getAppId())
				headerBuilder.add(headerInstitutionId, sessionRepo.getInstitutionId())
				headerBuilder.add(headerInstitutionUserId, sessionRepo.getInstitutionUserId())
				headerBuilder.add(headerAuthorization, sessionRepo.getAuthorization(url, getMethod(chain)))
			}
			else if (url.contains("businessCustomers"))
			{
				headerBuilder.add("intuit_tid", sessionRepo.getTransactionId())
				headerBuilder.add("intuit_offeringid", sessionRepo.getOfferingId())
				headerBuilder.add("intuit_appid", sessionRepo.getAppId())
				headerBuilder.add(headerAuthorization, sessionRepo.getAuthorization(url, getMethod(chain)))
				headerBuilder.add("Accept", "application/json")
				headerBuilder.add(headerPrefixedSessionIdAlt, sessionRepo.getSessionId())
			}
			else
			{
				// all other requests
				headerBuilder.add(headerInstitutionId, sessionRepo.getInstitutionId())
				// A URL that matches none of the branches above always receives this base set; the
				// checks below then adjust it for particular endpoints.
				headerBuilder.add(headerSessionId, sessionRepo.getSessionId())
				headerBuilder.add(headerInstitutionUserId, sessionRepo.getInstitutionUserId())
				headerBuilder.add(headerUserAgent, sessionRepo.getUserAgent())
				// A null originating IP is sent as an empty value instead of leaving the header
				// out.
				headerBuilder.add(headerOrginatingIp, sessionRepo.getOriginatingIp() ?: "")
				headerBuilder.add(headerOfferingId, sessionRepo.getOfferingId())
				headerBuilder.add(headerTransactionId, sessionRepo.getTransactionId())
				headerBuilder.add(headerLanguage, sessionRepo.getLanguage())
				headerBuilder.add(headerAppId, sessionRepo.getAppId())
				headerBuilder.add(headerOriginatingAppId, sessionRepo.getAppId())
				headerBuilder.add(headerPrefixedOfferingId, sessionRepo.getOfferingId())
				// Client-credentials requests are the only ones in this branch sent without the
				// general Authorization header.
				if (!url.contains("/identity/oauth/clientCredentials"))
				{
					headerBuilder.add(headerAuthorization, sessionRepo.getAuthorization(url, getMethod(chain)))
				}

				if (url.contains("/v1/epoxy/transfers") || url.contains("/v1/epoxy/transfers/fee"))
				{
					headerBuilder.add(headerPrefixedSessionId, sessionRepo.getSessionId())
					val adjourneyid = sessionRepo.getAdJourneyId()
					if (!adjourneyid.isNullOrEmpty())
					{
						headerBuilder.add(headerAdJourneyId, sessionRepo.getAdJourneyId())
					}
				}
				if (url.contains("/v1/authentications?mfaOperation=INITIATE"))
				{
					// set replaces the Authorization added above. For example, a POST to
					// "/v1/authentications?mfaOperation=INITIATE" carries only
					// getMfaAuthorization's value.
					headerBuilder.set(headerAuthorization, sessionRepo.getMfaAuthorization())
					val adjourneyid = sessionRepo.getAdJourneyId()
					if (!adjourneyid.isNullOrEmpty())
					{
						headerBuilder.add(headerAdJourneyId, sessionRepo.getAdJourneyId())
					}
				}
				if (url.contains("/identity/oauth/clientCredentials"))
				{
					// For client credentials, set replaces existing values. The removeAll calls
					// below then strip the unprefixed sessionId, transactionId, offeringId, appId
					// and originatingIp added above. institutionUserId, callingAppId and the
					// prefixed offering ID are kept.
					headerBuilder.set("institutionId", sessionRepo.getInstitutionId())
					headerBuilder.set(headerPrefixedSessionIdAlt, sessionRepo.getSessionId())
					headerBuilder.set("intuit_tid", sessionRepo.getTransactionId())
					headerBuilder.set("intuit_offeringid", sessionRepo.getOfferingId())
					headerBuilder.set("intuit_appid", sessionRepo.getAppId())
					headerBuilder.set("intuit_IFS_clientAppCode", sessionRepo.getClientAppCode())
					headerBuilder.set("intuit_originatingIp", sessionRepo.getOriginatingIp() ?: "")
					headerBuilder.set("User-Agent", sessionRepo.getUserAgent())
					headerBuilder.set("Accept-Language", sessionRepo.getLanguage())
					val adjourneyid = sessionRepo.getAdJourneyId()
					if (!adjourneyid.isNullOrEmpty())
					{
						headerBuilder.add(headerAdJourneyId, sessionRepo.getAdJourneyId())
					}
					headerBuilder.removeAll(headerSessionId)
					headerBuilder.removeAll(headerTransactionId)
					headerBuilder.removeAll(headerOfferingId)
					headerBuilder.removeAll(headerAppId)
					headerBuilder.removeAll(headerOrginatingIp)
				}
				if (url.contains("v1/authentications?type=nonce"))
				{
					// This runs after the MFA check, so if both substrings matched, the nonce
					// authorization is the value that stays.
					headerBuilder.set(headerAuthorization, sessionRepo.getNonceAuthorization(url, getMethod(chain)))
				}
			}
			return headerBuilder.build()
		}

		@Throws(IOException::class)
		override fun intercept(chain: Interceptor.Chain): Response
		{
			// headers replaces the whole header set, which is safe only because buildHeaders
			// already copied the original headers.
			val request = chain.request().newBuilder()
				.headers(buildHeaders(sessionRepo, chain))
				.build()

			val response = chain.proceed(request)
			val url = request.url.toString()

			if (url.contains("/identity/oauth/clientCredentials"))
			{
				val contentType = response.header("Content-Type")
				// string() reads the whole body and consumes it, which is why the first two
				// branches below attach a new body built from that text.
				val plainTexString = response.body?.string() ?: ""

				// A non-blank text/plain body is converted to consumer JSON but keeps the original
				// media type. A non-blank XML body is replaced by ApiErrorParser's error body.
				return if (contentType != null && contentType.contains("text/plain") && plainTexString.isNotBlank())
				{
					val jsonString = toConsumerJson(plainTexString)
						
					val newResponse = jsonString.toResponseBody(response.body?.contentType())
					markResponseValidity(request, response.newBuilder().body(newResponse).build())
				}
				else if (contentType != null && contentType.contains("application/xml") && plainTexString.isNotBlank())
				{
					val newResponse = ApiErrorParser.buildErrorBody(plainTexString)
					markResponseValidity(request, response.newBuilder().body(newResponse).build())
				}
				else
				{
					markResponseValidity(request, response)
				}
			}
			else
			{
				return markResponseValidity(request, response)
			}
		}

		fun getMethod(chain: Interceptor.Chain): Int
		{
			val request: Request = chain.request()
			// Matching is done on the upper-cased method, so "post" and "POST" both map to the
			// POST code.
			return when (request.method.uppercase(Locale.getDefault()))
			{
				"POST" -> POST
				"GET" -> GET
				"DELETE" -> Delete
				"PUT" -> PUT
				else -> POST
			}
		}

		// Marks the response valid when the request's transaction or correlation header is echoed back unchanged.
		fun markResponseValidity(request: Request, response: Response): Response
		{
			// Three headers are checked in order: transactionId, then the prefixed tid, then
			// correlationId. The first one that is present on the request and equal on the
			// response yields "true". For example, request transactionId "a1" with response "a1"
			// gives "true". If the response lacks the header, equals(null) is false and the next
			// check is tried. header() replaces any earlier IS_VALID_RESPONSE value.
			return when
			{
				request.headers.names().contains(headerTransactionId) && request.headers[headerTransactionId]
					.equals(response.headers[headerTransactionId])
					->
				{
					response.newBuilder().header(IS_VALID_RESPONSE, "true").build()
				}
				request.headers.names().contains(headerTxnId) && request.headers[headerTxnId]
					.equals(response.headers[headerTxnId])
					->
				{
					response.newBuilder().header(IS_VALID_RESPONSE, "true").build()
				}
				request.headers.names().contains(headerCorrelationId) && request.headers[headerCorrelationId]
					.equals(response.headers[headerCorrelationId])
					->
				{
					response.newBuilder().header(IS_VALID_RESPONSE, "true").build()
				}
				else ->
				{
					response.newBuilder().header(IS_VALID_RESPONSE, "false").build()
				}
			}
		}

		// These are declared after the methods that read them. Kotlin sets properties in
		// declaration order during construction, and the methods run only after that, so the
		// values are in place. Several repeat strings already held by fields above.
		private val headerTxnId = "intuit_tid"
		private val headerPrefixedSessionIdAlt = "intuit_sessionId"
		private val headerPrefixedOfferingIdAlt = "intuit_offeringid"
		private val headerPrefixedAppId = "intuit_appid"
		private val headerInstitutionId1 = "institutionId"
		private val headerPrefixedOriginatingIp = "intuit_originatingIp"
		private val headerClientAppCode = "intuit_IFS_clientAppCode"
		private val headerAuthorizationAlt = "Authorization"
		private val headerUserAgentAlt = "User-Agent"
		private val headerLanguageAlt = "Accept-Language"
		private val headerConnection = "Connection"
		private val headerAccept = "Accept"

		/** Turns a comma-separated list of key=value pairs into a JSON object with the consumer key and secret. */
		fun toConsumerJson(plainTexString: String): String
		{
			// The text is split on ", " and each piece on "=". A piece that does not yield exactly
			// two parts, including a value that itself contains "=", is dropped. For example,
			// "OAuth oauth_consumer_key=k1, oauth_consumer_secret=s1" becomes consumerKey "k1" and
			// consumerSecret "s1". A missing key yields an empty string.
			val json = plainTexString.split(", ")
				.map { it.split("=") }
				.filter { it.size == 2 }
				.associate { it[0] to it[1] }

			val consumer = """
            {
                "consumerKey": "${json["OAuth oauth_consumer_key"] ?: ""}",
                "consumerSecret": "${json["oauth_consumer_secret"] ?: ""}"
            }
            """.trimIndent().

				// safeguard - if something mangles quotes
				replace("\"\"", "\"")

			return consumer
		}
	}

	/**
	 * Each call creates a new service proxy from the shared Retrofit instance.
	 */
	fun createAPI(): ApiService = getNetworkClient().create(ApiService::class.java)
}
