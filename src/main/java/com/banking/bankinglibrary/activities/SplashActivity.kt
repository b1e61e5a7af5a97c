/*
 * Runs the launch screen: it holds the system splash, clears the previous web session, records
 * whether this launch is a new install or an upgrade, and then either opens login directly or
 * shows a Compose pre-login sheet. onStart registers this activity as the data store listener and
 * enqueues the pre-login config work. A config response or a cached config leads into
 * scheduleLoginLaunch, which waits out a three-second minimum from onStart and any call-sign wait
 * before handleLoginFlow picks the route. The loginLaunched flag, set by startLoginActivity, keeps
 * later messages and timers from opening login again.
 */
package com.banking.bankinglibrary.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import tracking.AnalyticsTracker
import callbacks.UnsecuredConfigListener
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.BrandingTheme
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.callsign.CallSignHelper
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.login.MessageOfDayBottomSheet
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import com.banking.bankinglibrary.utils.AppConstants
import com.banking.bankinglibrary.utils.AppLaunchState
import com.banking.bankinglibrary.utils.ConfigCache
import com.banking.bankinglibrary.utils.DeviceIdentity
import com.banking.bankinglibrary.utils.LoginValidator
import com.banking.bankinglibrary.utils.OptionalUtils
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.RatingPrompt
import com.banking.bankinglibrary.utils.RootDetector
import com.banking.bankinglibrary.utils.Utils
import com.banking.bankinglibrary.worker.PreLoginConfigWorker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import databinding.PreLoginLayoutBinding
import data.BankingDataManager
import java.io.File
import javax.inject.Inject
import config.ServiceLocator
import logging.AppLog
import routing.CryptoTradeRouter
import storage.StorageKeys
import unnamed.MuiTheme

/**
 * Implements both listener interfaces so the data store can hand config responses and network
 * messages to this activity.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(), UnsecuredConfigListener, NetworkEventListener {

    /**
     * Only initialised when modern login is enabled, so it must not be touched on the other path.
     */
    private lateinit var preLoginLayoutBinding: PreLoginLayoutBinding
    /**
     * Names a shared preferences file that deleteSecuredPrefsFile removes on every create.
     */
    private val prefFileName = "securedPreferenceFile"
    private val dataStore = BankingDataManager.getDataStore()
    /**
     * Compose state read inside setContent, so each write in populatePreLoginPageFields recomposes
     * the pre-login sheet.
     */
    private val registrationLinkAvailable = mutableStateOf(false)
    private val signUpLabel = mutableStateOf("")
    private val loginButtonLabel = mutableStateOf("")
    private val appTitle = mutableStateOf("")
    private val appSubtitle = mutableStateOf("")
    private val logoImage = mutableStateOf<ImageBitmap?>(null)
    private val brandingTheme = mutableStateOf<BrandingTheme?>(null)
    /**
     * Set in onStart and used by scheduleLoginLaunch to keep the splash up for at least 3000 ms.
     */
    private var startTimeMillis: Long = 0
    /**
     * Becomes true once login is started, and from then on both scheduleLoginLaunch and the
     * auto-login timer do nothing.
     */
    private var loginLaunched = false
    private lateinit var composeView: ComposeView

    @Inject
    @JvmField
    var loginLauncher: CryptoTradeRouter? = null

    /**
     * Every message on this main-thread handler has what 0 and re-enters scheduleLoginLaunch with
     * a null message, so the config response message survives only when
     * onUnsecuredConfigResponseReceived calls directly. dispatchKeyEvent cancels these messages
     * with removeMessages(0).
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val methodEnterName = "mHandler handleMessage "
            AppLog.logger.log(methodEnterName + System.currentTimeMillis())
            scheduleLoginLaunch(null)
        }
    }

    companion object {
        /**
         * Shared by all instances through the companion; in this class only showPreLoginScreen
         * sets it to false.
         */
        private var keepSplashOnScreen: Boolean = true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the AndroidX splash screen to
        // take effect.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        splashScreen.setKeepOnScreenCondition {
            keepSplashOnScreen
        }
        PreferenceUtils.putBoolean("isInteractedWithLoginMessage", false)
        if (Utils.isModernLoginEnabled()) {
            preLoginLayoutBinding = PreLoginLayoutBinding.inflate(layoutInflater)
            setContentLayout(preLoginLayoutBinding.root, true)
            actionBarManager.setActionBarVisibility(false)
            composeView = findViewById(R.id.pre_login_compose_view)
            composeView.apply {
                setContent {
                    MuiTheme(brandingTheme.value) {
                        MessageOfDayBottomSheet(
                            logoImage.value,
                            signUpLabel.value,
                            registrationLinkAvailable.value,
                            loginButtonLabel.value,
                            appTitle.value,
                            appSubtitle.value,
                            ::openRegistration,
                            ::goToLogin
                        )
                    }
                }
                // The sheet stays hidden until showPreLoginScreen makes it visible.
                setVisibility(View.GONE)
            }
        }
        // Runs only on a fresh create, so recreation with saved state keeps the current cookies,
        // web storage and session.
        if (savedInstanceState == null) {
            clearPreviousSession()
        }
        // The rooted flag is only recorded here; this class takes no other action on it.
        if (Utils.isRootDetectionEnabled()) {
            //Check if the device is rooted
            if (RootDetector.isDeviceRooted()) {
                AppLog.logger.log("This device is rooted!")
                RootDetector.setDeviceRooted(true)
            }
        }
        deleteSecuredPrefsFile()
        // With no stored version, recordAppState picks new install or upgrade from older keys; if
        // the stored version is, say, 1.0 and the app reports 1.1, the state becomes upgrade; with
        // an equal version app_state is left as it was.
        if (!PreferenceUtils.contains("CMA_APP_VERSION")) {
            recordAppState()
            PreferenceUtils.putString("CMA_APP_VERSION", Utils.getAppVersion())
        } else if (PreferenceUtils.contains("CMA_APP_VERSION")
            && PreferenceUtils.getString("CMA_APP_VERSION") != Utils.getAppVersion()
        ) {
            PreferenceUtils.putString("CMA_APP_VERSION", Utils.getAppVersion())
            PreferenceUtils.putString("app_state", AppLaunchState.APP_UPGRADE.getStateName())
        }
    }

    override fun onPause() {
        val methodEnterName = "onPause"
        AppLog.logger.log(methodEnterName)
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // The listener is registered again in onStart through continueSplash, so config responses
        // are only delivered while this activity is started.
        dataStore.setListener(AppConstants.LISTENER_KEY, null)
    }

    override fun onResume() {
        val methodEnterName = "onResume"
        AppLog.logger.log(methodEnterName)
        super.onResume()
        // Refreshes the sheet's labels and logo each time the activity resumes.
        if (Utils.isModernLoginEnabled()) populatePreLoginPageFields()
    }

    override fun onStart() {
        val methodEnterName = "onStart"
        AppLog.logger.log(methodEnterName)
        super.onStart()
        // Each start registers the listener again and re-runs the config scheduling; the minimum
        // display time is measured from here.
        continueSplash()
        startTimeMillis = System.currentTimeMillis()
    }

    /**
     * Builds the file path from the package name; the result of delete is not checked.
     */
    fun deleteSecuredPrefsFile() {
        val sharedPreferenceFile = File(
            "/data/data/" + packageName + "/shared_prefs/" + prefFileName + ".xml"
        )
        if (sharedPreferenceFile.exists()) sharedPreferenceFile.delete()
    }

    /**
     * Called only on a launch with no stored app version.
     */
    fun recordAppState() {
        if (!hasExistingInstall()) PreferenceUtils.putString(
            "app_state",
            AppLaunchState.APP_NEW_INSTALL.getStateName()
        )
        else PreferenceUtils.putString("app_state", AppLaunchState.APP_UPGRADE.getStateName())
    }

    /**
     * Clears cookies, web storage and the stored session.
     */
    fun clearPreviousSession() {
        clearCookies()
        clearWebStorage()
        BankingDataManager.getDataStore().setSession(null)
    }

    private fun clearCookies() {
        // CookieSyncManager.getInstance requires createInstance to have run first, which is why it
        // is called before sync.
        CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        CookieSyncManager.getInstance().sync()
    }

    private fun clearWebStorage() {
        val webStorage = WebStorage.getInstance()
        webStorage.deleteAllData()
    }

    fun continueSplash() {
        AppLog.logger.log("continueSplash")
        AnalyticsTracker.initialize(this)
        scheduleUnSecureConfigService()
    }

    /**
     * True if any of six keys from earlier use is present; recordAppState treats that as an
     * upgrade rather than a new install.
     */
    fun hasExistingInstall(): Boolean {
        return (PreferenceUtils.contains("rememberDevice")
                || PreferenceUtils.contains("RDC_flash_mode")
                || PreferenceUtils.contains("LOGIN_STATUS")
                || PreferenceUtils.contains(StorageKeys.getUserKey())
                || PreferenceUtils.contains("unsecureConfigStatus")
                || PreferenceUtils.contains("updateAcc"))
    }

    /**
     * RatingPrompt is changed only when app ratings are enabled, and then it is enabled exactly
     * when consumer_secret is stored; otherwise its current setting stays.
     */
    private fun updateRatingPrompt() {
        if (ServiceLocator.getConfiguration(FISpecificConfiguration::class.java).appRatings.isEnabled()) {
            if (PreferenceUtils.getString("consumer_secret") != null) RatingPrompt.setEnabled(true)
            else RatingPrompt.setEnabled(false)
        }
    }

    /**
     * Checks run in order on each call. If onStart was at t=0 and a response arrives at t=1200,
     * 1200 is below 3000, so a retry is posted for t=4200. Only then do the call-sign checks run,
     * and handleLoginFlow is reached once waiting is done.
     */
    @Synchronized
    fun scheduleLoginLaunch(msg: Message?) {
        val methodEnterName = "scheduleLoginLaunch"
        AppLog.logger.log(methodEnterName)
        if (!loginLaunched) {
            if (startTimeMillis + 3000 > System.currentTimeMillis()) {
                mHandler.sendEmptyMessageDelayed(0, 3000)
            } else if (CallSignHelper.needsWaiting()) {
                // Starts the call-sign wait once, then polls every 10 ms until isWaitingDone
                // reports true.
                AppLog.logger.log("CallSign start waiting.")
                CallSignHelper.startWaiting()
                mHandler.sendEmptyMessageDelayed(0, 10)
            } else if (CallSignHelper.isWaitingDone()) {
                AppLog.logger.log("CallSign done waiting.")
                handleLoginFlow(msg)
            } else {
                // Any other call-sign state also polls again after 10 ms.
                AppLog.logger.log("CallSign messed up")
                mHandler.sendEmptyMessageDelayed(0, 10)
            }
        }
    }

    fun scheduleUnSecureConfigService() {
        AppLog.logger.log("scheduleUnSecureConfigService")
        // Registered on every start and removed in onStop, so responses only arrive while the
        // activity is started.
        dataStore.setListener(AppConstants.LISTENER_KEY, this)
        val myConstraints: Constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        if (Utils.isPreLoginConfigEnabled()) {
            val preLoginConfigRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(PreLoginConfigWorker::class.java)
                    .setConstraints(myConstraints)
                    .build()
            val applicationContext = Utils.getApplicationContext()
            // KEEP ignores this request while work named pre-login-splash is still pending or
            // running, so repeated starts do not stack jobs.
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                    "pre-login-splash",
                    ExistingWorkPolicy.KEEP,
                    preLoginConfigRequest
                )
        }
        // With a cached config, the launch check runs after 3000 ms without waiting for a fresh
        // response.
        if (ConfigCache.hasCachedConfig()) {
            AppLog.logger.log("found config in cache")
            mHandler.sendEmptyMessageDelayed(0, 3000)
        }
    }

    /**
     * Goes straight to login when modern login is off or the pre-login screen should not show;
     * otherwise the sheet is shown and login starts from its button or the auto-login timer.
     */
    fun handleLoginFlow(msg: Message?) {
        AppLog.logger.log(
            "handleLoginFlow isModernLogin ${isModernLogin()} shouldShowPreLogin ${shouldShowPreLogin()}" +
                    " isFirstTimeOnlyPreLogin ${isFirstTimeOnlyPreLogin()}" +
                    "  shouldDisplayPreLoginScreen ${shouldDisplayPreLoginScreen()}"
        )
        if (!isModernLogin()) {
            AppLog.logger.log("Modern login UI is disabled.")
            startLoginActivity(msg)
        } else if (!shouldDisplayPreLoginScreen()) {
            AppLog.logger.log("Pre-login screen is not always shown.")
            startLoginActivity(msg)
        } else {
            AppLog.logger.log("Showing pre-login screen.")
            showPreLoginScreen()
        }
    }

    override fun onUnsecuredConfigResponseReceived(msg: Message) {
        AppLog.logger.log("onUnsecuredConfigResponseReceived")
        scheduleLoginLaunch(msg)
    }


    /**
     * Network messages are ignored on this screen.
     */
    override fun onNetworkMessage(msg: Message) {
        return
    }

    /**
     * Back and home are consumed and pending launch retries are cancelled. Only without modern
     * login does the activity finish; with it, the sheet stays for the user to act on.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME -> {
                mHandler.removeMessages(0)
                if (!Utils.isModernLoginEnabled()) {
                    finish()
                }
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun startLoginActivity(msg: Message?) {
        AppLog.logger.log("startLoginActivity")
        updateRatingPrompt()
        // The injected router is used only when present and Compose login is enabled; otherwise
        // LoginActivity is started with an Intent.
        if ((loginLauncher != null) && Utils.isComposeLoginEnabled()) {
            loginLauncher!!.launchLogin(applicationContext, msg)
        } else {
            // Use traditional Intent for Activity
            val i = Intent(Utils.getApplicationContext(), LoginActivity::class.java)
            i.putExtra("CanGoBackToPreLogin", shouldDisplayPreLoginScreen())
            AppLog.logger.log("shouldDisplayPreLoginScreen ${shouldDisplayPreLoginScreen()}")
            // This reduces to not (modern login and pre-login displayed); in that case the
            // back-navigation extra is forced to false and the activity below is cleared.
            if (!isModernLogin() || (isModernLogin() && !shouldDisplayPreLoginScreen())) {
                AppLog.logger.log(
                    "clearing top as we don't want to show pre-login " +
                            "setting CAN_GO_BACK_TO_PRE_LOGIN = false"
                )
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                i.putExtra("CanGoBackToPreLogin", false)
            }

            // The config response message is passed to login as an error extra unless arg1 is
            // 2002.
            if (msg != null && msg.arg1 != 2002) { //2002 error
                i.putExtra("KEY_ERROR_ON_UNSECURED_CONFIG", msg)
            }
            startActivity(i)
            overridePendingTransition(R.anim.activity_right_slide_in, R.anim.activity_right_slide_out)
        }
        // Set on both launch paths. When the pre-login screen is not displayed, the activity
        // finishes so it does not stay under login; otherwise it stays so login can return to it.
        loginLaunched = true
        if (!isModernLogin() || (isModernLogin() && !shouldDisplayPreLoginScreen())) finish()
    }

    fun goToLogin() {
        startLoginActivity(null)
    }

    fun openRegistration() {
        startActivity(Intent(applicationContext, RegistrationActivity::class.java))
    }

    fun showPreLoginScreen() {
        val methodEnterName = "showPreLoginScreen"
        AppLog.logger.log(methodEnterName)
        // Releases the system splash so the pre-login sheet becomes visible.
        keepSplashOnScreen = false
        populatePreLoginPageFields()
        composeView.visibility = View.VISIBLE

        // Handle auto-login logic
        val loginUseLastCallSign = StorageKeys.getCallSignKey()
        val storedLoginCallSign = StorageKeys.getCallSignKey(true)
        // If either call sign is stored, login opens on its own after 1500 ms, unless the user
        // has already opened it from the pre-login screen.
        if (OptionalUtils.getStoredValue(loginUseLastCallSign) != null
            || OptionalUtils.getStoredValue(storedLoginCallSign) != null) {
            // Posted to a new handler rather than mHandler, so removeMessages(0) in
            // dispatchKeyEvent does not cancel this timer.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!loginLaunched) {
                    AppLog.logger.log("Moving to login screen automatically")
                    startLoginActivity(null)
                }
            }, 1500)
        }

    }

    /**
     * Used here only in handleLoginFlow's log line.
     */
    fun shouldShowPreLogin(): Boolean {
        return Utils.isPreLoginShowAlways()
    }

    fun isFirstTimeOnlyPreLogin(): Boolean {
        return Utils.isPreLoginOnlyShowFirstTime()
    }

    fun isModernLogin() = Utils.isModernLoginEnabled()

    /**
     * Returns true only when show-always is set, unless first-time-only is also set and the sheet
     * was already displayed. For example, show-always with first-time-only and a recorded display
     * gives false, so login opens directly.
     */
    fun shouldDisplayPreLoginScreen(): Boolean {
        val preLoginShowAlways = Utils.isPreLoginShowAlways()
        val preLoginOnlyShowFirstTime = Utils.isPreLoginOnlyShowFirstTime()
        val preLoginWasDisplayed = wasPreLoginDisplayed()
        AppLog.logger.log(
            "shouldDisplayPreLoginScreen preLoginShowAlways $preLoginShowAlways" +
                    " preLoginOnlyShowFirstTime $preLoginOnlyShowFirstTime" +
                    " preLoginWasDisplayed $preLoginWasDisplayed"
        )
        return (preLoginShowAlways && preLoginOnlyShowFirstTime && !preLoginWasDisplayed)
                || (preLoginShowAlways && !preLoginOnlyShowFirstTime && !preLoginWasDisplayed)
                || (preLoginShowAlways && !preLoginOnlyShowFirstTime && preLoginWasDisplayed)
    }

    /**
     * Defaults to false when the preference key is absent.
     */
    fun wasPreLoginDisplayed(): Boolean {
        return PreferenceUtils.getBoolean("onlyShowForFirstTimeLoginUsers", false)
    }

    fun populatePreLoginPageFields() {
        val methodEnterName = "populatePreLoginPageFields"
        AppLog.logger.log(methodEnterName)
        // loginPageConfig may be null; the label falls back to the string resource and
        // registration is then unavailable.
        val loginPageConfig = ServiceLocator.getConfiguration(LoginPageConfiguration::class.java)

        val preferredTheme =
            MUIBrandingManager.getBrandingTheme(MUIBrandingManager.PreferredTheme.LIGHT)
        brandingTheme.value = preferredTheme

        signUpLabel.value = Utils.getLocalizedString("SignUp")

        loginButtonLabel.value = LoginValidator.getLocalizedLabel(
            R.string.Btn_Login_Label,
            loginPageConfig?.loginButtonLabelsMap
        )

        appTitle.value = DeviceIdentity.getAppTitle()
        // toString on the formatted text keeps only its characters, not any styling spans.
        appSubtitle.value = Utils.formatText(DeviceIdentity.getAppSubtitle()).toString()
        registrationLinkAvailable.value =
            loginPageConfig != null && loginPageConfig.registrationData.link != null
        val imageURL = PreferenceUtils.getStringForKey("KEY_LOGIN_IMAGE_CURRENT_URL", "")
        // Glide loads the image asynchronously under the application context, so the request is
        // not tied to this activity's lifecycle; the logo state is filled in the ready callback.
        Glide.with(applicationContext)
            .load(imageURL)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Convert Drawable -> Bitmap -> ImageBitmap
                    val bitmap: Bitmap = resource.toBitmap()
                    logoImage.value = bitmap.asImageBitmap()
                }

                // Nothing is cleared here, so logoImage keeps the last loaded bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

}
