package sessionapi

/** The signed-in session as the REST clients send it in their headers. */
interface SessionRepository {
    /** [method] is ApiClient.HeaderInterceptor's code of the request method (1 POST, 2 GET, 3 DELETE, 4 PUT). */
    fun getAuthorization(url: String, method: Int): String
    fun getMfaAuthorization(): String
    fun getNonceAuthorization(url: String, method: Int): String
    fun getOfferingId(): String
    fun getTransactionId(): String
    fun getUserAgent(): String
    fun getSessionId(): String
    fun getAppId(): String
    fun getInstitutionId(): String
    fun getInstitutionUserId(): String
    fun getOriginatingIp(): String?
    fun getLanguage(): String
    fun getAdJourneyId(): String
    fun getClientAppCode(): String
    fun getUserName(): String
    fun getConsumerKey(): String?
    fun getConsumerSecret(): String?
    fun getAccessToken(): String?
    fun getAccessTokenSecret(): String?
    fun getUserId(): String
    fun getLocale(): String
    fun getFiId(): String
    fun getBaseUrl(): String
    fun getAppToken(): String?
}
