package com.banking.bankinglibrary.controller

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.banking.IFSApplication
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.model.JSON.navigation.item.SectionItem
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.worker.LogoutWorker
import data.BankingDataManager
import dialogs.AlertDialogFragment
import navigation.ItemActionFactory
import navigation.NavigationActionHandler
import navigation.NavigationConfig
import navigation.NavigationRepository
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.bankinglibrary.utils.Utils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import dagger.hilt.internal.GeneratedComponentManagerHolder
import tracking.AnalyticsTracker

/**
 * The base of every screen of the banking app. Its Hilt_* subclass injects it from the activity
 * component that [generatedComponent] gives. Requests go out through [sendRequest]; the answers
 * come to every NetworkEventListener registered with Utils.getNetworkEventDispatcher(), this
 * screen included while it is resumed, if it is one.
 */
abstract class IFSActivityController : AppCompatActivity(), GeneratedComponentManagerHolder {

    val actionBarManager: ActionBarManager by lazy { ActionBarManager(this) }

    private var activityComponent: Any? = null
    private var progressView: View? = null

    /** Filled in by the generated-style Hilt_* subclass. */
    open fun inject() {}

    override fun componentManager() = this

    override fun generatedComponent(): Any =
        activityComponent ?: (application as IFSApplication).generatedComponent().activityComponent(this)
            .also { activityComponent = it }

    override fun onResume() {
        super.onResume()
        (this as? NetworkEventListener)?.let { Utils.getNetworkEventDispatcher().addListener(it) }
    }

    override fun onPause() {
        (this as? NetworkEventListener)?.let { Utils.getNetworkEventDispatcher().removeListener(it) }
        super.onPause()
    }

    /** Shows [view] as the screen's content; [fullScreen] hides the action bar. */
    fun setContentLayout(view: View, fullScreen: Boolean) {
        setContentView(view)
        actionBarManager.setActionBarVisibility(!fullScreen)
    }

    fun addFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }

    /** Puts [fragment] in [containerId] in place of what is there; back returns to it when [addToBackStack]. */
    fun replaceFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }

    fun showFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean) =
        replaceFragment(fragment, containerId, addToBackStack)

    fun titleBar() = actionBarManager

    /** The title this screen gives its fragments; null: they choose their own. */
    open fun getScreenTitle(): String? = null

    fun actionBarHandler() = actionBarManager

    fun refreshActionBar() = invalidateOptionsMenu()

    open fun sendRequest(infoObj: BaseInfoObj) {
        RequestManager.send(infoObj)
    }

    /** A spinner over the content while a request is running. */
    fun showProgress() {
        val content = findViewById<FrameLayout>(android.R.id.content) ?: return
        val view = progressView ?: ProgressBar(this).also {
            content.addView(it, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            progressView = it
        }
        view.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressView?.visibility = View.GONE
    }

    /** Set when the session of this screen timed out. */
    var sessionTimedOut = false

    /** The user logged out from this screen: the session ends at the bank. */
    open fun onLogout() { startLogoutWorker(LogoutWorker::class.java.name); logoutUser() }

    /** The session timed out: by default the user is sent back to log in. */
    open fun onSessionTimeout(timeoutType: Int) = handleSessionTimeout(timeoutType)

    /**
     * Forgets the ended session, opens log-in over its screens and closes this one; log-in tells of the
     * time-out: [timeoutType] 1 inactivity, 2 a forced time-out.
     */
    fun handleSessionTimeout(timeoutType: Int) {
        BankingDataManager.getInstance().clearSession()
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("timeout", true).putExtra("KEY_SESSION_TIMEOUT_TYPE", timeoutType))
        finish()
    }

    fun handleSessionTimeout() = handleSessionTimeout(1)

    /** The user logged out for [reason] (tracked). */
    fun handleLogout(reason: String) {
        AnalyticsTracker.trackEvent(reason)
    }

    /** The navigation feature this screen shows (an id of StaticNavigationItem or the bank's navigation). */
    @get:JvmName("getNavigationFeatureId")
    @set:JvmName("setNavigationFeatureId")
    var featureId: String? = null

    /** A top-level screen (a tab of the navigation): it has no "up". */
    var isTopLevel = false

    /** The bottom navigation's view, once [initNavigation] made it. */
    var mBottomNavigationView: View? = null

    /** The items that the bottom navigation shows; a screen opened for one of them is a bar item. */
    var bottomNavigationItems: List<Item> = emptyList()
        private set

    /** Shows the bottom navigation's item at [position] as the selected one. */
    fun selectNavigationPosition(position: Int) {
        (mBottomNavigationView as? BottomNavigationView)?.menu?.getItem(position)?.isChecked = true
    }

    private var navigationListener: NavigationListener? = null

    /** What the navigation of a top-level screen asks of it. */
    interface NavigationListener {
        fun onFeatureSelected(featureId: String)
        fun onNavigateToFeature(targetItem: Item, accountId: String)
        fun onLogoutSelected()
        fun onNavigateBack(from: String?)
    }

    /** The navigation item this screen is; null for screens outside the navigation. */
    open fun getNavigationItem(): StaticNavigationItem? = null

    fun setNavigationListener(listener: NavigationListener?) {
        navigationListener = listener
    }

    /** A screen that the bottom navigation opened (NavigationActionHandler.launch) shows it too, its own item checked. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (intent.getBooleanExtra(NavigationActionHandler.KEY_BOTTOM_NAVIGATION_ITEM, false)) {
            featureId = featureId ?: intent.getStringExtra(NavigationActionHandler.KEY_FEATURE_ID)
            initNavigation()
        }
    }

    /**
     * Sets up the navigation of a top-level screen; the screen itself hears it when it is a listener.
     * Once the bank's navigation is there, a bottom navigation under the screen's content holds its
     * top-level items (those no menu group holds), this screen's own item checked; a tap selects its
     * feature (opens it when no listener hears it).
     */
    fun initNavigation() {
        if (navigationListener == null) navigationListener = this as? NavigationListener
        featureId = featureId ?: getNavigationItem()?.id
        if (NavigationRepository.getNavigationItems().isEmpty() && BankingDataManager.getInstance().session != null) {
            NavigationConfig.load { addBottomNavigation() }
        } else {
            addBottomNavigation()
        }
    }

    private fun addBottomNavigation() {
        if (mBottomNavigationView != null || isDestroyed) return
        val all = NavigationRepository.getNavigationItems()
        val grouped = all.filterIsInstance<SectionItem>().flatMap { it.itemIds }.toSet()
        val view = BottomNavigationView(ContextThemeWrapper(this, R.style.Theme_Banking_Navigation))
        val items = all.filter { it.id !in grouped }.take(view.maxItemCount)
        if (items.isEmpty()) return
        mBottomNavigationView = view
        bottomNavigationItems = items
        view.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        items.forEachIndexed { position, item -> view.menu.add(Menu.NONE, position, position, item.fetchLabel()) }
        items.indexOfFirst { it.featureId.equals(featureId, ignoreCase = true) }.takeIf { it >= 0 }?.let(::selectNavigationPosition)
        view.setOnItemSelectedListener {
            val item = items[it.itemId]
            navigationListener?.onFeatureSelected(item.featureId) ?: NavigationActionHandler.launch(
                ItemActionFactory.ActionBuilder(this).item(item).launchMode(NavigationActionHandler.launchModeFor(item)).build())
            false // this screen's item stays checked
        }
        val content = findViewById<ViewGroup>(android.R.id.content)
        val screen = content.getChildAt(0)
        content.removeView(screen)
        content.addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(screen, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }, 0)
    }

    /** An alert with [message]. */
    fun showErrorMessage(message: String) {
        AlertDialogFragment.Builder(message).setPositiveButton(getString(R.string.AlertButton_OK), null).build()
            .showDialog(supportFragmentManager, "error_message")
    }

    /** Ends the session at the bank in the background (unique work [name]), whatever happens to this screen. */
    fun startLogoutWorker(name: String) {
        val token = BankingDataManager.getInstance().session ?: return
        WorkManager.getInstance(this).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<LogoutWorker>().setInputData(workDataOf(LogoutWorker.KEY_TOKEN to token)).build())
    }

    /** Forgets the session here and returns to log-in. */
    fun logoutUser() {
        BankingDataManager.getInstance().clearSession()
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    companion object {
        private var notificationCount = 0

        /** The user's unread notifications, as the toolbar counts them. */
        @JvmStatic
        fun getNotificationCount(): Int = notificationCount

        @JvmStatic
        fun setNotificationCount(count: Int) {
            notificationCount = count
        }

        /** A tablet-sized screen (600dp and wider). */
        @JvmStatic
        fun isLargeScreen(): Boolean = Utils.getAppContext().resources.configuration.smallestScreenWidthDp >= 600
    }
}
