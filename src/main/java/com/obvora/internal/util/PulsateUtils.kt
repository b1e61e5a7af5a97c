/*
 * Provides helper routines for the SDK. It derives an API access token as a SHA-256 hex digest of
 * an app id and key, formats UTC timestamps, computes the delay until the next local noon for
 * daily WorkManager jobs, and turns feed item clicks into call-to-action intents. The token is
 * kept in one volatile field. getApiAccessToken() returns it at once and, while it is blank,
 * starts at most one background job that reads manifest meta-data and then stored settings, so
 * callers may get an empty string until that job finishes. Clicks flow from handleFeedClick
 * through handleCardClick to handleCallToAction, which calls
 * PulsateCallToActionActivity.handleCTAClick with the Application as context.
 */
package com.obvora.internal.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.internal.Pulsate
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardCallToActionAttrs
import com.obvora.internal.data.room.PulsateRoomManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

@Singleton
internal class PulsateUtils @Inject constructor(
    private val mApplication: Application,
    private val mPulsateRoomManager: PulsateRoomManager
) {
    /**
     * Written by the IO coroutine and read by callers on other threads, hence volatile; an empty
     * string means no token has been derived yet.
     */
    @Volatile
    private var mApiAccessToken = ""

    /**
     * True while a background generation is running; the compareAndSet in getApiAccessToken lets
     * only one caller launch it at a time.
     */
    private val mTokenGenerationRunning = AtomicBoolean(false)

    /**
     * Int codes accepted as the destination argument of handleFeedClick; any other value matches
     * no branch in handleCardClick, so nothing is opened.
     */
    object PulsateCardDestination {
        const val VIEW_MORE = 0
        const val REPLY = 1
        const val CARD = 2
    }

    init {
        createGUID()
    }

    companion object {
        const val TAG = "PulsateUtils"

        /**
         * Takes the first character of each space-separated word, unchanged in case; empty pieces
         * from repeated spaces are skipped, so "Ada  King Lovelace" gives "AKL".
         */
        fun getInitials(fullname: String): String {
            if (fullname.isEmpty()) {
                return ""
            }
            val names: List<String> = fullname.split(" ")
            val builder = StringBuilder()
            for (name in names) {
                if (name.isNotEmpty()) {
                    builder.append(name[0])
                }
            }

            return builder.toString()
        }

        fun createGUID(): String {
            val uuid = UUID.randomUUID()
            return uuid.toString()
        }

        /**
         * Builds a repeatable UUID from device values: the high half is the sum of three Int hash
         * codes (added in Int arithmetic, so it may wrap) widened to Long, and the low half shifts
         * the serial hash into the upper 32 bits and ORs in the Android ID hash.
         */
        private fun createOldGUID(): UUID {
            val longSeed = PulsateDeviceUtils.appName.hashCode() + PulsateDeviceUtils.serial.hashCode() + PulsateDeviceUtils.androidID.hashCode()
            return UUID(
                longSeed.toLong(),
                PulsateDeviceUtils.serial.hashCode().toLong() shl 32 or PulsateDeviceUtils.androidID.hashCode().toLong()
            )
        }

        /**
         * Joins id and key with no separator, hashes the bytes of the joined string and returns 64
         * hex characters, so the same pair always yields the same token.
         */
        @Throws(NoSuchAlgorithmException::class)
        fun createApiAccessTokenWith(appId: String, appKey: String): String {
            val digest = MessageDigest.getInstance("SHA-256")
            val value = String.format("%s%s", appId, appKey)
            digest.update(value.toByteArray())
            val messageDigest = digest.digest()
            val builder = StringBuilder()
            // Adding 0x100 forces three hex digits before the first is dropped: byte -1 becomes
            // 255 + 256 = 511 = "1ff", giving "ff", and byte 10 becomes 266 = "10a", giving "0a".
            for (byte in messageDigest) {
                // Two lowercase hex digits per byte
                builder.append(((byte.toInt() and 0xff) + 0x100).toString(16).substring(1))
            }

            return builder.toString()
        }

        /**
         * Always formats in UTC whatever the device zone is, with the hour on a 12-hour clock
         * (hh); for example 0L gives "01/01/1970 12:00:00.000".
         */
        fun getDate(milliSeconds: Long): String {
            val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS", Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.timeInMillis = milliSeconds
            return formatter.format(calendar.time)
        }

        /**
         * Hashes a fixed value with SHA-256, hex-encodes it and then Base64-encodes that hex text,
         * so each call returns the same string. Flag 0 is Base64.DEFAULT, which wraps lines at 76
         * characters and adds a trailing newline to the 88-character output. Errors are reported
         * and then rethrown as unchecked exceptions.
         */
        fun getDatabaseSecret(): String {
            val result = StringBuilder()
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                val value = String.format("%s%s", "${229895530}", "PeOFmwjrAf")
                digest.update(value.toByteArray())
                val messageDigest = digest.digest()
                for (byte in messageDigest) {
                    result.append(((byte.toInt() and 0xff) + 0x100).toString(16).substring(1))
                }
            } catch (e: NoSuchAlgorithmException) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                throw IllegalArgumentException("NoSuchAlgorithmExceptions", e.cause)
            } catch (e: NullPointerException) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                throw IllegalStateException("getDatabaseSecretBuilder failed")
            }

            return Base64.encodeToString(result.toString().toByteArray(), 0)
        }

        /**
         * Returns the minutes until the next 12:00 local time. At 09:30 it gives 150; at 13:00
         * noon has passed, so it moves to the next day and gives 1380. Seconds are zeroed but
         * milliseconds are not, and toMinutes truncates.
         */
        fun getJobInitialDelay(): Long {
            val calendar = Calendar.getInstance()
            val midday = Calendar.getInstance()
            midday[Calendar.HOUR_OF_DAY] = 12
            midday[Calendar.MINUTE] = 0
            midday[Calendar.SECOND] = 0

            if (midday.before(calendar)) {
                midday.add(Calendar.HOUR_OF_DAY, 24)
            }

            val difference = midday.timeInMillis - calendar.timeInMillis
            return TimeUnit.MILLISECONDS.toMinutes(difference)
        }

        /**
         * A null context or a failed lookup throws inside the try; the error is reported,
         * Pulsate.initializeWorkManager is called and the lookup is tried once more. Null is
         * returned only if that retry also fails, so callers must handle null.
         */
        fun getWorkManager(context: Context?): WorkManager? {
            return try {
                WorkManager.getInstance(context!!)
            } catch (exception: Exception) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)

                try {
                    Pulsate.initializeWorkManager(context!!)
                    WorkManager.getInstance(context)
                } catch (exception: Exception) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
                    null
                }
            }
        }

        /**
         * Fetches the shared Gson from the DI graph on each call instead of caching it here.
         */
        fun getGson(): Gson {
            return PulsateProvider.getDI().gson()
        }

        /**
         * Runs once every 24 hours, first after initialDelay minutes (such as the value from
         * getJobInitialDelay), and only with a network connection. UPDATE keeps one job per unique
         * name and applies the new spec to it rather than adding a second job. If getWorkManager
         * returns null, nothing is scheduled and no error is raised.
         */
        fun enqueueUniquePeriodicWork(workerClass: Class<out ListenableWorker>, context: Context, uniqueWorkName: String, initialDelay: Long) {
            val request = PeriodicWorkRequest.Builder(workerClass, 24L, TimeUnit.HOURS)
                .setInitialDelay(initialDelay, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag(uniqueWorkName)
                .build()

            getWorkManager(context)?.enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.UPDATE, request)
        }
    }

    /**
     * Sets the token directly from the given credentials; a blank id or key leaves the current
     * token unchanged.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun getApiAccessToken(authData: PulsateAuthData) {
        if (authData.mAppId.isNotBlank() && authData.mAppKey.isNotBlank()) {
            mApiAccessToken = createApiAccessTokenWith(authData.mAppId, authData.mAppKey)
        }
    }

    /**
     * Never blocks: the first call usually returns "", and the derived value only appears on later
     * calls. The flag is reset in finally, so a failed run lets the next call try again.
     */
    fun getApiAccessToken(): String {
        if (mApiAccessToken.isBlank() && mTokenGenerationRunning.compareAndSet(false, true)) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    generateApiAccessToken()
                } finally {
                    mTokenGenerationRunning.set(false)
                }
            }
        }

        return mApiAccessToken
    }

    /**
     * Runs meta-data first, then the database, so a non-blank stored value overrides the manifest
     * one; if both are blank, the token stays as it was.
     */
    private suspend fun generateApiAccessToken() {
        val metaDataToken = generateTokenWithMetaData()
        if (metaDataToken.isNotBlank()) {
            mApiAccessToken = metaDataToken
        }
        val databaseToken = generateTokenWithDatabase()
        if (databaseToken.isNotBlank()) {
            mApiAccessToken = databaseToken
        }
    }

    /**
     * await suspends on the Rx source from the room manager; any failure, including missing
     * settings, is reported and turned into "".
     */
    private suspend fun generateTokenWithDatabase(): String {
        return try {
            val settings = mPulsateRoomManager.getPulsateSettings().await()
            when (settings.appId.isNotBlank() && settings.apiKey.isNotBlank()) {
                true -> createApiAccessTokenWith(settings.appId, settings.apiKey)
                else -> ""
            }
        } catch (exception: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
            ""
        }
    }

    /**
     * Reads the PulsateAppId and PulsateAppKey manifest meta-data entries. Android 13 and later
     * use the ApplicationInfoFlags overload. A missing meta-data bundle throws, which the catch
     * turns into "".
     */
    private fun generateTokenWithMetaData(): String {
        try {
            val applications = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                true ->
                    mApplication.packageManager.getApplicationInfo(
                        mApplication.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                else ->
                    mApplication.packageManager.getApplicationInfo(mApplication.packageName, PackageManager.GET_META_DATA)
            }

            val appId = applications.metaData.getString("PulsateAppId")
            val apiKey = applications.metaData.getString("PulsateAppKey")

            return if (!appId.isNullOrBlank() && !apiKey.isNullOrBlank()) {
                createApiAccessTokenWith(appId, apiKey)
            } else {
                ""
            }
        } catch (exception: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
            return ""
        }
    }

    /**
     * Copies the first component of each in-app event into a new list, keeping their order.
     */
    private fun getInAppEvents(attrs: PulsateCardCallToActionAttrs): List<String> {
        val list: MutableList<String> = mutableListOf()
        attrs.inAppEvents.forEach { (event) -> list.add(event) }
        return list
    }

    /**
     * Opens the call to action of the clicked card.
     *
     * @param pulsateFeedItemCard (mandatory) - The clicked [PulsateFeedItemCard].
     * @param destination (mandatory) - Card destination to handle click for front card.
     *
     * [PulsateCardDestination.VIEW_MORE] -> Goes to url being targeted in CTA.
     * [PulsateCardDestination.REPLY] -> Goes to reply which is in-context to the card clicked.
     * [PulsateCardDestination.CARD] -> Goes to card which is in-context.
     */
    private fun handleCardClick(pulsateFeedItemCard: PulsateFeedItemCard, destination: Int) {
        pulsateFeedItemCard.run {
            frontCallToActionAttrs.run {
                when (destination) {
                    PulsateCardDestination.VIEW_MORE -> {

                        // Only VIEW_MORE needs the call-to-action attrs, so null attrs open
                        // nothing here, while REPLY and CARD still proceed with fixed
                        // destinations. Inside run, this.destination is the attrs field, not the
                        // Int parameter.
                        if (this == null) return

                        handleCallToAction(
                            PulsateConstants.CTAOrigin.CUSTOM_CARD,
                            campaignGuid,
                            "0",
                            this.destination,
                            destinationType,
                            getInAppEvents(this)
                        )
                    }

                    PulsateCardDestination.REPLY -> {
                        handleCallToAction(
                            PulsateConstants.CTAOrigin.CUSTOM_CARD,
                            campaignGuid,
                            "0",
                            "card_thread",
                            "card_thread",
                            arrayListOf()
                        )
                    }

                    PulsateCardDestination.CARD -> {
                        handleCallToAction(
                            PulsateConstants.CTAOrigin.CUSTOM_CARD,
                            campaignGuid,
                            "0",
                            "card",
                            "card",
                            arrayListOf()
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the call to action from the application context.
     *
     * @param ctaOrigin The CTA origin that's being clicked.
     * @param guid The card id that's being clicked.
     * @param expiry The expiry of the card that's being clicked.
     * @param destination The destination to open page or url.
     * @param destinationType The Cta destination type to handle click for front card.
     * @param inAppEvents The In App Events that will track custom events if passed in.
     */
    fun handleCallToAction(ctaOrigin: PulsateConstants.CTAOrigin, guid: String, expiry: String, destination: String, destinationType: String, inAppEvents: List<String>) {
        // Passes null as the first argument and the Application as the context, so the
        // call-to-action is started from the application context rather than from an Activity.
        PulsateCallToActionActivity.handleCTAClick(
            null, mApplication,
            PulsateCallToActionActivity.getIntent(
                ctaOrigin,
                guid,
                expiry,
                destination,
                destinationType,
                inAppEvents
            )
        )
    }

    /**
     * Opens the call to action of the clicked feed item.
     *
     * @param pulsateFeedItem (mandatory) - [PulsateFeedItemCard] or [PulsateFeedItemTalk]
     * @param destination The [PulsateCardDestination] destination to specify the destination to open.
     *
     * [PulsateCardDestination.VIEW_MORE] -> Goes to url being targeted in CTA.
     * [PulsateCardDestination.REPLY] -> Goes to reply which is in-context to the card clicked.
     * [PulsateCardDestination.CARD] -> Goes to card which is in-context.
     */
    fun handleFeedClick(pulsateFeedItem: PulsateFeedItem, destination: Int) {
        // Only card and talk items are handled; any other PulsateFeedItem subtype falls through
        // and nothing is opened.
        when (pulsateFeedItem) {
            is PulsateFeedItemCard -> {
                handleCardClick(pulsateFeedItem, destination)
            }

            is PulsateFeedItemTalk -> {
                // The first component of the talk item is used as the guid for a "thread"
                // destination; the destination Int is ignored for talk items.
                val (topicId) = pulsateFeedItem
                handleCallToAction(PulsateConstants.CTAOrigin.CUSTOM_CARD, topicId, "0", "thread", "thread", arrayListOf())
            }
        }
    }
}
