/*
 * Answers the REST headers' session questions from several sources. The token comes from
 * BankingDataManager, the user ids from Repositories, the consumer credentials from the default
 * vault, and the institution, offering and client codes from resources. Several getters reuse
 * others: the MFA and nonce authorizations, the user name, locale and FI id.
 */
package sessiondata

import android.os.Build
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.business.Repositories
import com.banking.bankinglibrary.utils.Utils
import data.BankingDataManager
import java.util.UUID
import securevault.SecureVaults
import securevault.VaultConfigs
import sessionapi.SessionRepository
import vaultkeys.consumerKeyAlias
import vaultkeys.consumerSecretAlias

/**
 * The session of the running app: the bank's token from log-in (BankingDataManager), the user's
 * ids (Repositories' session), the institution and app from the resources. A new transaction id
 * each call; one session id for the process.
 */
class SessionRepositoryImpl : SessionRepository {
    /**
     * Read on each use, so it always gives the application context.
     */
    private val context get() = Utils.getApplicationContext()

    /**
     * Gives "Bearer <token>", or an empty string with no session; url and method do not change the
     * result.
     */
    override fun getAuthorization(url: String, method: Int): String =
        BankingDataManager.getInstance().session?.let { "Bearer $it" }.orEmpty()

    override fun getMfaAuthorization(): String = getAuthorization("", 0)

    override fun getNonceAuthorization(url: String, method: Int): String = getAuthorization(url, method)

    override fun getOfferingId(): String = context.getString(R.string.offering_id)

    /**
     * A new UUID on every call, unlike getSessionId.
     */
    override fun getTransactionId(): String = UUID.randomUUID().toString()

    /**
     * For example, package p, app version 1.2 and Android 14 give "p/1.2 Android 14".
     */
    override fun getUserAgent(): String = "${getAppId()}/${Utils.getAppVersion()} Android ${Build.VERSION.RELEASE}"

    override fun getSessionId(): String = SESSION_ID

    override fun getAppId(): String = context.packageName

    override fun getInstitutionId(): String = context.getString(R.string.fiid)

    override fun getInstitutionUserId(): String = Repositories.instance.sessionRepository().institutionUserId

    override fun getOriginatingIp(): String? = null

    override fun getLanguage(): String = Utils.getCurrentLocale().toLanguageTag()

    override fun getAdJourneyId(): String = ""

    override fun getClientAppCode(): String = context.getString(R.string.client_app_code)

    override fun getUserName(): String = getInstitutionUserId()

    /**
     * Each call opens the default vault and reads it again.
     */
    override fun getConsumerKey(): String? = SecureVaults.open(VaultConfigs.defaultConfig()).get(consumerKeyAlias())

    override fun getConsumerSecret(): String? = SecureVaults.open(VaultConfigs.defaultConfig()).get(consumerSecretAlias())

    override fun getAccessToken(): String? = BankingDataManager.getInstance().session

    /** The bank's tokens are bearer tokens: they have no secret. */
    override fun getAccessTokenSecret(): String? = null

    override fun getUserId(): String = Repositories.instance.sessionRepository().customerId

    override fun getLocale(): String = getLanguage()

    override fun getFiId(): String = getInstitutionId()

    override fun getBaseUrl(): String = Utils.getServiceUrl()

    override fun getAppToken(): String? = BankingDataManager.getInstance().session

    private companion object {
        /**
         * Created once, when the class is first used, so it stays the same for the whole process.
         */
        val SESSION_ID: String = UUID.randomUUID().toString()
    }
}
