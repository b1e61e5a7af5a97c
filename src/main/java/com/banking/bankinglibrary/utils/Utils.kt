package com.banking.bankinglibrary.utils

import data.BankingDataManager
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.fragment.app.FragmentActivity
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import com.banking.bankinglibrary.network.NetworkEventDispatcher
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.TasConfiguration
import config.ServiceLocator
import dialogs.AlertDialogFragment
import java.util.Locale
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import navigationevents.PendingNavigationEvent
import org.greenrobot.eventbus.EventBus

/** App-wide helpers: the application context, resources, feature switches and formatting. */
object Utils {
    private lateinit var appContext: Context
    private val networkEventDispatcher = NetworkEventDispatcher()

    /** Called once by the Application. */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun getApplicationContext(): Context = appContext

    @JvmStatic
    fun getAppContext(): Context = appContext

    @JvmStatic
    fun getContext(): Context = appContext

    @JvmStatic
    fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any?): String =
        appContext.resources.getQuantityString(resId, quantity, *formatArgs)

    /** A plain amount from the bank ("1234.5") in dollars ("$1,234.50"). */
    @JvmStatic
    fun formatAmount(amount: String?): String = CurrencyUtils.formatCurrency(amount.orEmpty())

    /** [text] as a whole number; 0 when it is none. */
    @JvmStatic
    fun parseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    /** Where the answers of the bank go; screens add themselves while resumed. */
    @JvmStatic
    fun getNetworkEventDispatcher(): NetworkEventDispatcher = networkEventDispatcher

    @JvmStatic
    fun getString(resId: Int, vararg formatArgs: Any?): String = appContext.getString(resId, *formatArgs)

    @JvmStatic
    fun getStringForId(resId: Int, vararg formatArgs: Any?): String = appContext.getString(resId, *formatArgs)

    /** The app string resource named [key], or [key] itself when there is none. */
    @JvmStatic
    fun getLocalizedString(key: String): String {
        val id = appContext.resources.getIdentifier(key, "string", appContext.packageName)
        return if (id != 0) appContext.getString(id) else key
    }

    @JvmStatic
    fun formatText(text: String?): Spanned = Html.fromHtml(text.orEmpty(), Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun getAppVersion(): String {
        val info = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        return info.versionName ?: if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toString() else ""
    }

    /** The bank's backend: the stored "service_url" setting, else R.string.service_url. */
    @JvmStatic
    fun getServiceUrl(): String =
        PreferenceUtils.getStringForKey(SERVICE_URL_KEY, null) ?: getString(R.string.service_url)

    const val SERVICE_URL_KEY = "service_url"

    @JvmStatic
    fun isModernLoginEnabled(): Boolean = appContext.resources.getBoolean(R.bool.modern_login_enabled)

    @JvmStatic
    fun isComposeLoginEnabled(): Boolean = appContext.resources.getBoolean(R.bool.compose_login_enabled)

    @JvmStatic
    fun isRootDetectionEnabled(): Boolean = appContext.resources.getBoolean(R.bool.root_detection_enabled)

    @JvmStatic
    fun isPreLoginConfigEnabled(): Boolean = appContext.resources.getBoolean(R.bool.pre_login_config_enabled)

    /** From the bank's pre-login configuration; false until it has arrived. */
    @JvmStatic
    fun isPreLoginShowAlways(): Boolean =
        ServiceLocator.getConfiguration(LoginPageConfiguration::class.java)?.preLoginShowAlways == true

    @JvmStatic
    fun isPreLoginOnlyShowFirstTime(): Boolean =
        ServiceLocator.getConfiguration(LoginPageConfiguration::class.java)?.preLoginOnlyShowFirstTime == true

    /** [amount] (a plain decimal) in euros, in the device's locale; text that is no number stays as it is. */
    @JvmStatic
    fun getFormattedEuro(amount: String): String {
        val value = amount.trim().toBigDecimalOrNull() ?: return amount
        return java.text.NumberFormat.getCurrencyInstance().apply { currency = java.util.Currency.getInstance("EUR") }.format(value)
    }

    @JvmStatic
    fun getDrawableForId(resId: Int): android.graphics.drawable.Drawable? = appContext.getDrawable(resId)

    @JvmStatic
    fun getDimension(resId: Int): Float = appContext.resources.getDimension(resId)

    /** Whether [feature] ("Transfers" …) uses the modern, branded UI (res: modern_ui_features). */
    @JvmStatic
    fun isModernUiEnabledForFeature(feature: String): Boolean =
        feature in appContext.resources.getStringArray(R.array.modern_ui_features)

    @JvmStatic
    fun shouldHideConfirmationScroll(): Boolean = appContext.resources.getBoolean(R.bool.hide_confirmation_scroll)

    // Log-in screen: feature switches, links and helpers.
    private var demoUser = false

    @JvmStatic
    fun isActivityRunning(className: String): Boolean =
        appContext.getSystemService(ActivityManager::class.java).appTasks
            .any { it.taskInfo.topActivity?.className == className }

    @JvmStatic
    fun isForgotLoginEnabled(): Boolean =
        ServiceLocator.getConfiguration(FISpecificConfiguration::class.java)?.forgotLoginEnabled == true

    @JvmStatic
    fun hasFiContactInfo(): Boolean =
        !ServiceLocator.getConfiguration(FISpecificConfiguration::class.java)?.fiContactInfo.isNullOrEmpty()

    @JvmStatic
    fun isBmaEnabled(): Boolean = appContext.resources.getBoolean(R.bool.bma_enabled)

    @JvmStatic
    fun isMigrationEnabled(): Boolean = appContext.resources.getBoolean(R.bool.migration_enabled)

    @JvmStatic
    fun shouldShowOnlyForFirstTimeLoginUsers(): Boolean = isPreLoginOnlyShowFirstTime()

    @JvmStatic
    fun isTrusteerEnabled(): Boolean =
        ServiceLocator.getConfiguration(TasConfiguration::class.java)?.isEnabled() == true

    @JvmStatic
    fun getEventBus(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun isLandscape(): Boolean =
        appContext.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /** [number] as a phone number is written (555-123-4567); other text as it is. */
    @JvmStatic
    fun formatPhoneNumber(number: String?): String = android.telephony.PhoneNumberUtils.formatNumber(number.orEmpty(), "US") ?: number.orEmpty()

    /** The headers the bank's web pages are loaded with: the session's token, when signed in. */
    @JvmStatic
    fun getRequestHeaders(): Map<String, String> =
        BankingDataManager.getInstance().session?.let { mapOf("Authorization" to "Bearer $it") }.orEmpty()

    @JvmStatic
    fun getCurrentLocale(): Locale = appContext.resources.configuration.locales[0]

    @JvmStatic
    fun fromHtml(text: String?): Spanned = formatText(text)

    /** The page where a locked user unlocks the log-in (the forgot-login page of the bank). */
    @JvmStatic
    fun getUnlockUrl(): String? = getForgotLoginUrl(ServiceLocator.getConfiguration(LoginPageConfiguration::class.java))

    /** The forgot-login page of [configuration], relative links against the service URL. */
    @JvmStatic
    fun getForgotLoginUrl(configuration: LoginPageConfiguration?): String? =
        configuration?.getForgotLoginData()?.url?.let { if (it.contains("://")) it else getServiceUrl() + it }

    @JvmStatic
    fun setDemoUser(isDemoUser: Boolean) {
        demoUser = isDemoUser
    }

    @JvmStatic
    fun isDemoUser(): Boolean = demoUser

    @JvmStatic
    fun log(tag: String, message: String?) {
        android.util.Log.d(tag, message.orEmpty())
    }

    @JvmStatic
    fun logError(tag: String, message: String?) {
        android.util.Log.e(tag, message.orEmpty())
    }

    @JvmStatic
    fun isFingerprintEnabled(): Boolean = biometrics.FingerprintSettings.get().isEnabled()

    @JvmStatic
    fun isDemoModeAllowed(): Boolean = appContext.resources.getBoolean(R.bool.demo_mode_allowed)

    /** How the user authenticates: "password" (the log-in form). */
    @JvmStatic
    fun getAuthenticationMode(): String = "password"

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * appContext.resources.displayMetrics.density).toInt()

    /** The user's message for the bank's error [code] (string error_<code>), else the generic one. */
    @JvmStatic
    fun getErrorMessage(code: String): String? {
        val id = appContext.resources.getIdentifier("error_$code", "string", appContext.packageName)
        return appContext.getString(if (id != 0) id else R.string.AlertMessage_BackendServerError)
    }

    /** An alert whose button posts [event] on the event bus; [tag] names its fragment. */
    @JvmStatic
    fun showAlertDialog(activity: FragmentActivity, title: String, message: String, tag: String, event: DialogConfirmationEvent) {
        AlertDialogFragment.Builder(message).setTitle(title).setCancelable(false)
            .setPositiveButton(activity.getString(R.string.AlertButton_OK), event).build()
            .show(activity.supportFragmentManager, tag)
    }

    @JvmStatic
    fun applyExitAnimation(activity: Activity) {
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** The FI id without the "DI" prefix that the digital-insight form of it carries. */
    @JvmStatic
    fun convertFIIDfromDIFormat(fiId: String): String = fiId.removePrefix("DI")

    /** Sends [infoObj]; its answer goes to [listener] on the main thread. */
    @JvmStatic
    fun requestAccessToken(infoObj: BaseInfoObj, listener: NetworkEventListener) = RequestManager.send(infoObj, listener)

    // REST clients (app.network): demo mode, certificate transparency.
    @JvmStatic
    val isDemo: Boolean get() = demoUser

    @JvmStatic
    fun logDemoMode() = logging.AppLog.log("Demo App, adding HttpSimRetrofitInterceptor")

    @JvmStatic
    fun isCertificateTransparencyEnabled(): Boolean = appContext.resources.getBoolean(R.bool.certificate_transparency_enabled)

    /** The intent's Serializable extra [key] as [type]; null when it is missing or of another type. */
    @JvmStatic
    fun <T : java.io.Serializable> getSerializableExtraCompat(key: String, type: Class<T>, intent: android.content.Intent): T? =
        if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(key, type)
        else @Suppress("DEPRECATION") type.cast(intent.getSerializableExtra(key)?.takeIf { type.isInstance(it) })

    /** Posts [infoObj] to the bank's global log; [onAnswer] gets the answer on the main thread. */
    @JvmStatic
    fun postGlobalLog(infoObj: BaseInfoObj, onAnswer: (android.os.Message) -> Unit) = RequestManager.send(infoObj) { onAnswer(it) }

    /** Balances changed: the accounts last fetched are dropped, so the next screen asks the bank again. */
    @JvmStatic
    fun invalidateAccountsCache() =
        data.BankingDataManager.getInstance().removeDataContainer(com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer::class.java.name)

    // Home page: its layout settings, the screen's size, the bank's links.
    private var screenSize: IntArray? = null
    private var currentActivity: java.lang.ref.WeakReference<Activity>? = null

    /** Whether the app draws its text in the theme's own font (ThemeStyle's typeface). */
    @JvmStatic
    fun isCustomFontEnabled(): Boolean = flag(com.banking.R.bool.custom_font_enabled)

    /** The user acted on a screen. No idle timer runs in this build, so nothing restarts. */
    @JvmStatic
    fun onUserInteraction() = Unit

    /** The new top navigation's title in bold (the app's setting). */
    @JvmStatic
    fun newTopnavBoldTitleEnabled(): Boolean = flag(com.banking.R.bool.new_topnav_bold_title_enabled)

    @JvmStatic
    fun getColor(resId: Int): Int = appContext.getColor(resId)

    private fun flag(resId: Int): Boolean = appContext.resources.getBoolean(resId)

    /** The modern look of the app's screens (the app's setting). */
    @JvmStatic
    fun isModernUi(): Boolean = flag(com.banking.R.bool.modern_ui_enabled)

    @JvmStatic
    fun isRnAccountsEnabled(): Boolean = flag(com.banking.R.bool.rn_accounts_enabled)

    @JvmStatic
    fun isRnV1LayoutEnabled(): Boolean = flag(com.banking.R.bool.rn_v1_layout_enabled)

    @JvmStatic
    fun isAccountsV1Enabled(): Boolean = flag(com.banking.R.bool.accounts_v1_enabled)

    @JvmStatic
    fun isSegmintEnabled(): Boolean = flag(com.banking.R.bool.segmint_enabled)

    @JvmStatic
    fun isGreenlightEnabled(): Boolean = flag(com.banking.R.bool.greenlight_enabled)

    /** Money was sent in the family-finance SDK: the home page refreshes its family accounts when it resumes. */
    @JvmStatic
    fun notifyMoneySent() = PreferenceUtils.putBoolean("refreshGreenlightAccounts", true)

    @JvmStatic
    fun isLocationSwitchEnabled(): Boolean = flag(com.banking.R.bool.location_switch_enabled)

    @JvmStatic
    fun shouldApplyNavigationInsets(): Boolean = flag(com.banking.R.bool.apply_navigation_insets)

    /** A cross-sell page is shown at log-out when the bank has one. */
    @JvmStatic
    fun shouldShowXSell(): Boolean = getXSellUrl().isNotBlank()

    @JvmStatic
    fun getXSellUrl(): String = appContext.getString(com.banking.R.string.xsell_url)

    /** The home page opened: the session's navigation starts from it. */
    @JvmStatic
    fun initHomePage() {
        PreferenceUtils.putString(KEY_NAVIGATION_SOURCE, "home")
    }

    /** Where the navigation of the session started from (the home page once it opened). */
    @JvmStatic
    fun getNavigationSource(): String? = PreferenceUtils.getString(KEY_NAVIGATION_SOURCE)

    private const val KEY_NAVIGATION_SOURCE = "navigationSource"

    private var selectedNavigationItem: StaticNavigationItem? = null

    /** The item that the app's navigation shows as selected. */
    @JvmStatic
    fun setSelectedNavigationItem(item: StaticNavigationItem?) {
        selectedNavigationItem = item
    }

    /** The navigation that the home page opens once it is up (HomePageController); null drops it. */
    @JvmStatic
    fun setPendingNavigationItem(event: PendingNavigationEvent?) {
        if (event == null) getEventBus().removeStickyEvent(PendingNavigationEvent::class.java)
        else getEventBus().postSticky(event)
    }

    @JvmStatic
    fun isScreenSizeSet(): Boolean = screenSize != null

    @JvmStatic
    fun setScreenSize(height: Int, width: Int, orientation: Int) {
        screenSize = intArrayOf(height, width, orientation)
    }

    @JvmStatic
    fun getScreenHeight(): Int = appContext.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = appContext.resources.displayMetrics.widthPixels

    /** The status bar's height in pixels; 0 where the platform has none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val id = appContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id == 0) 0 else appContext.resources.getDimensionPixelSize(id)
    }

    @JvmStatic
    fun setCurrentActivity(activity: Activity) {
        currentActivity = java.lang.ref.WeakReference(activity)
    }

    @JvmStatic
    fun isValidUrl(url: String?): Boolean = !url.isNullOrBlank() && android.util.Patterns.WEB_URL.matcher(url).matches()

    @JvmStatic
    fun getLocalizedString(resId: Int): String = appContext.getString(resId)

    @JvmStatic
    fun getIntegerResource(resId: Int): Int = appContext.resources.getInteger(resId)

    /** The app's text for the bank's error [code] (its string error_<code>) as a label; null when it has none. */
    @JvmStatic
    fun getLocalizationLabel(code: String): com.banking.bankinglibrary.model.JSON.LocalizationLabel? {
        val id = appContext.resources.getIdentifier("error_$code", "string", appContext.packageName)
        return if (id == 0) null else com.banking.bankinglibrary.model.JSON.LocalizationLabel().apply { put(Locale.getDefault().language, appContext.getString(id)) }
    }

    /** An alert (tagged "alert") whose OK button posts [event] on the event bus. */
    @JvmStatic
    fun showAlert(activity: FragmentActivity, title: String, message: String, event: DialogConfirmationEvent) =
        showAlertDialog(activity, title, message, ALERT_TAG, event)

    const val ALERT_TAG = "alert"

    /** Opens the mail app for the mailto: [uri]. */
    @JvmStatic
    fun sendEmail(uri: String, context: Context) = context.startActivity(android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse(uri)))

    /** Calls [number] (the app holds the CALL_PHONE permission). */
    @JvmStatic
    fun callPhoneNumber(number: String) = appContext.startActivity(
        android.content.Intent(android.content.Intent.ACTION_CALL, android.net.Uri.parse("tel:$number")).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))

    /** The signed-in user's accounts show in one summary with those of the linked profile. */
    @JvmStatic
    fun isUasEnabled(): Boolean =
        config.UserConfigurationStore.get(com.banking.bankinglibrary.model.JSON.userConfiguration.UserProfileConfiguration::class.java).isUnifiedAccountSummaryEnabled

    @JvmStatic
    fun getFormattedString(resId: Int, vararg formatArgs: Any?): String = appContext.getString(resId, *formatArgs)

    @JvmStatic
    fun getLocale(): Locale = getCurrentLocale()

    @JvmStatic
    fun getApigeeUrl(): String = getServiceUrl()

    @JvmStatic
    fun getMySettingsConfiguration(): com.banking.bankinglibrary.model.JSON.userConfiguration.MySettingsConfiguration =
        com.banking.bankinglibrary.model.JSON.userConfiguration.MySettingsConfiguration(appContext.getString(com.banking.R.string.my_settings_url))

    @JvmStatic
    fun isMySettingsAvailable(setting: com.banking.bankinglibrary.model.JSON.userConfiguration.MySettingsConfiguration?): Boolean =
        !setting?.mySettingsURL.isNullOrBlank()

    @JvmStatic
    fun getMySettingsTitle(): String = appContext.getString(com.banking.R.string.my_settings_title)
}
