/*
 * Runs the accounts home screen as an activity in one of two modes, chosen in onCreate by
 * Utils.isRnAccountsEnabled(): a native layout with an accounts widget, promotion slots and side
 * panes, or a React Native surface started from a bundle of session and configuration values. In
 * native mode, state managers push data through LiveData observers registered in initAspectsHolder
 * and setAccountStateManager, and FragmentHelper places fragments by tag into the container that
 * getContainerId picks. The singleFrame flag, set once from the inflated layout, decides whether
 * detail panes stack in one frame or sit beside the list. EventBus subscriptions are live only
 * between onStart and onStop. The React lifecycle calls are made only in React mode. Navigation
 * requests from cards, utilities, toolbar items and deep links all end in
 * NavigationActionHandler.launch through an ItemActionFactory.ActionBuilder.
 */
package com.banking.home.controllers

import accountspresenter.WebViewAccountsPresenter
import accountsmodels.AccountsViewModel
import accountsmodels.ActionUtilityModel
import accountsmodels.IconTitleIconModel
import accountstate.AccountStateManager
import accountstate.AccountsInitializer
import tracking.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import aspects.AspectsStateManager
import com.banking.IFSApplication
import com.banking.R
import com.banking.accounts.models.AccountCardModel
import com.banking.accounts.ui.AccountsWidget
import com.banking.accounts.ui.RNAccountsView
import com.banking.bankinglibrary.activities.MySettingsActivity
import com.banking.bankinglibrary.activities.TransferActivity
import com.banking.bankinglibrary.activities.XSellActivity
import com.banking.bankinglibrary.activities.fragment.AccountDetailsFragment
import com.banking.bankinglibrary.activities.fragment.AccountsHistoryFragment
import com.banking.bankinglibrary.activities.fragment.SsoBrowserFragment
import com.banking.bankinglibrary.analytics.IfsAppEvent
import com.banking.bankinglibrary.analytics.IfsAppSection
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.aspects.AspectWebView
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.model.JSON.userConfiguration.ProfileStatus
import com.banking.bankinglibrary.model.JSON.userConfiguration.SegmintConfiguration
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer
import com.banking.bankinglibrary.model.datacontainer.MessageDataContainer
import com.banking.bankinglibrary.model.datacontainer.MessagesDataContainer
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.datacontainer.common.EpoxyToCBSAccountMapper
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer
import com.banking.bankinglibrary.model.responseParsers.JSON.EntLocContainer
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.utils.AccessibilityHelper
import com.banking.bankinglibrary.utils.AccountLookup
import com.banking.bankinglibrary.utils.BottomNavigationInsets
import com.banking.bankinglibrary.utils.DeviceIdentity
import com.banking.bankinglibrary.utils.FdicPages
import com.banking.bankinglibrary.utils.MessageLocation
import com.banking.bankinglibrary.utils.OptionalUtils
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.ProfileStatusUtils
import com.banking.bankinglibrary.utils.ThemeStyle
import com.banking.bankinglibrary.utils.Utils
import com.banking.bankinglibrary.utils.ViewAnimations
import com.banking.cardhub.CardHubSession
import com.banking.core.commands.CacheManager
import com.banking.core.models.response.AccountsResponseModel
import com.banking.core.models.response.ActionModel
import com.banking.core.models.response.AspectsResponseModel
import com.banking.core.models.response.ErrorResponse
import com.banking.home.models.TemplateCardModel
import com.banking.home.ui.HomePageToolbar
import com.bumptech.glide.Glide
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.squareup.moshi.Moshi
import com.swmansion.rnscreens.ScreenFragment
import config.UserConfigurationStore
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityHomePageBinding
import databinding.ActivityHomePageRnBinding
import databinding.ActivityHomePageRnV1Binding
import data.BankingDataManager
import dialogs.ConfirmationDialogFactory
import org.greenrobot.eventbus.Subscribe
import family.FamilyEventListener
import family.FamilySessionManager
import family.SessionTimeoutListener
import features.ExternalAccountsFeature
import base.BaseFragment2
import fragments.FragmentHelper
import homefragments.HomeFragment
import homefragments.PromotionFragment
import homefragments.SegmintFragment
import homestate.HomeStateManager
import java.io.IOException
import java.lang.ref.WeakReference
import javax.inject.Inject
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.viewbinding.ViewBinding
import logging.AppLog
import navigation.DeepLinkResolver
import navigation.ItemActionFactory
import navigation.NavigationActionHandler
import navigationevents.AccountsTabReselectedEvent
import navigationevents.PendingNavigationEvent
import oauth.OAuthConfig
import permissions.PermissionRequester
import permissions.PermissionResultListener
import reactbridge.ReactContextProvider
import routing.CryptoTradeRouter
import sessionapi.SessionRepository
import sessiondata.SessionRepositoryImpl
import org.greenrobot.eventbus.EventBus
import templatecards.TemplateCardRenderer
import theme.HeaderTheme
import toolbarmodels.ToolbarModel

@AndroidEntryPoint
class HomePageController :
    Hilt_HomePageController(),
    FragmentHelper.Listener,
    AccountsHistoryFragment.Listener,
    SegmintFragment.Listener,
    IFSActivityController.NavigationListener,
    PermissionRequester {

    /**
     * Opens the messages, settings and dot-notification screens for toolbar items and pending deep
     * links.
     */
    @Inject
    lateinit var router: CryptoTradeRouter

    /**
     * Cleared together with the card hub session just before logout when the user confirms the
     * exit dialog.
     */
    @Inject
    lateinit var cacheManager: CacheManager
    /**
     * Assigned only in initAspectsHolder. onWindowFocusChanged reads it without a check, so
     * initAspectsHolder must have run before the window first gains focus.
     */
    internal lateinit var homePageStateManager: HomePageViewModel
    /**
     * Set only in React mode. It holds either the RN or the RN V1 binding, and the when in
     * onCreate and addAspectViews tell the two apart by type.
     */
    public lateinit var binding: ViewBinding
    /**
     * Set only in native mode. Methods reached from React mode that touch it rely on lateinit
     * throwing, which showFdicLayout catches.
     */
    public lateinit var activityBinding: ActivityHomePageBinding
    /**
     * Assigned in both onCreate branches, so onResume and the toolbar observers can use it in
     * either mode.
     */
    internal lateinit var toolbar: HomePageToolbar
    private lateinit var accountBackgroundImage: ImageView
    /**
     * Created in onCreate before any fragment lookup. Every find* helper returns null while it is
     * absent.
     */
    private var fragmentHelper: FragmentHelper? = null

    /**
     * Set by setAccountStateManager, which also takes the accounts presenter from it.
     */
    private var accountStateManager: AccountStateManager? = null

    /**
     * Both are lateinit and are assigned only in initAspectsHolder in this class, from non-null
     * values on the view model. Calling loadHome or loadAspects before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interactor: HomeStateManager
    lateinit var aspectInteractor: AspectsStateManager

    /**
     * The tags are keys for FragmentHelper lookups. getFragmentTag maps fragment types back to
     * them, and getContainerId routes the two promotion tags to their own containers.
     */
    private val homeFragmentTag: String = "HomeFragment"
    private val accountsHistoryFragmentTag: String = "AccountsHistoryFragment"
    private val ssoBrowserFragmentTag: String = "SSOBrowserFragment"
    private val accountDetailsFragmentTag: String = "AdditionalAccountDetailsFragment"
    private val topPromotionFragmentTag: String = "TopPromotionFragment"
    private val bottomPromotionFragmentTag: String = "BottomPromotionFragment"
    /**
     * Bundle keys for the selected account card and FragmentHelper's pane state, written in
     * onSaveInstanceState and read back in onCreate's native branch.
     */
    private val currentAccountKey: String = "CurrentAccountKey"
    private val dualPaneStateKey: String = "DualPaneStateKey"

    /**
     * Renders template-card links by opening them with any app that handles ACTION_VIEW for the
     * parsed URI.
     */
    private val linkOpener = object : TemplateCardRenderer.Listener {
        override fun onLinkClicked(link: String) {
            val uri = Uri.parse(link)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // resolveActivity returns null when no installed app can handle the URI. The click is
            // then silently dropped instead of startActivity throwing ActivityNotFoundException.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }
    /**
     * The last card passed to showAccountCard. It is saved as a Parcelable across recreation and
     * re-bound in onResume, but only in dual-pane mode.
     */
    private var cachedAccountCard: AccountCardModel? = null
    private var accountsWidget: AccountsWidget? = null
    var accountsPresenter: WebViewAccountsPresenter? = null

    /**
     * True when the layout stacks panes in one frame. It selects the container for detail
     * fragments and the back-key, removal and accessibility rules, and it is sent to React as the
     * string "true" or "false".
     */
    private var singleFrame = false
    private var rnAccountsView: RNAccountsView? = null
    /**
     * The React context provider is fetched from the application's React host. It is null in
     * native mode, so every React event method guards on it or passes a null context.
     */
    public var reactInstanceManager: ReactContextProvider? = null
    private var messagesDataContainer: MessagesDataContainer? = null
    private var primeFrame: FrameLayout? = null
    private var mainContainer: View? = null
    private var primaryContainer: View? = null
    private var promoTopContainer: View? = null
    private var promoBottomContainer: View? = null
    /**
     * Only reset to false in onResume. onAttachFragment re-shows the loading dialog in native mode
     * while it is false.
     */
    var loadingShown: Boolean = false
    /**
     * Holds one pending permission callback. A second request before the first result replaces it,
     * so only the latest listener is told.
     */
    private var permissionListener: PermissionResultListener? = null
    /**
     * These ids travel inside HomePageDialogConfirmationEvent and are matched in
     * onDialogConfirmation: 1 leads to logout and 2 to the settings page.
     */
    private val exitDialogId = 1
    private val passwordDialogId = 2
    private val changePasswordDialogTag = "CHANGE_PASSWORD_DIALOG_ID"

    /**
     * Key in the React launch bundle that tells the surface whether the current user is a BMA
     * user.
     */
    private val isBmaUserKey = "isBmaUser"

    private val familyEventListener: FamilyEventListener = FamilySessionCallbacks()

    /**
     * A family-session timeout is handled as session timeout type 1, which finishes this activity
     * before the base class handles it.
     */
    private val promotionListener: SessionTimeoutListener = object : SessionTimeoutListener {
        @SuppressLint("VisibleForTests")
        override fun onTimeout() {
            onSessionTimeout(1)
        }
    }

    /**
     * Both accessors return the same singleFrame value. The method form is what goes into fragment
     * argument bundles.
     */
    fun isSingleFrame(): Boolean = singleFrame

    val isSingleFrameMode: Boolean
        get() = singleFrame

    /**
     * The three listeners are registered before start, so callbacks raised while the session
     * starts already reach this activity.
     */
    fun initFamilySession(token: String?, familyUid: String?, childId: Int?) {
        FamilySessionManager.setEventListener(familyEventListener)
        FamilySessionManager.setTimeoutListener(promotionListener)
        FamilySessionManager.setHomePageEventListener(AnalyticsListener())
        FamilySessionManager.start(this, token, familyUid, childId)
    }

    /**
     * Reads the template-card settings from the user configuration container. A missing container
     * passes null to both model factories, and the renderers get whatever those factories return.
     */
    fun loadTemplateCards() {
        val userConfiguration = BankingDataManager.getInstance()
            .getDataContainer(UserConfigurationDataContainer::class.java.name) as UserConfigurationDataContainer?
        val topModel = TemplateCardModel.getTopTemplateCardModel(userConfiguration?.templateCardConfiguration)
        // The !! asserts that the native layout in use has both template frames. Both layout
        // bindings expose them as nullable fields.
        TemplateCardRenderer(activityBinding.topTemplateCardFrame!!).render(topModel, linkOpener)

        val bottomModel = TemplateCardModel.fromBottomConfiguration(userConfiguration?.templateCardConfiguration)
        TemplateCardRenderer(activityBinding.bottomTemplateCardFrame!!).render(bottomModel, linkOpener)
    }

    /**
     * finish runs first so the activity is already finishing when the base class applies its
     * timeout handling.
     */
    override fun onSessionTimeout(timeoutType: Int) {
        finish()
        super.onSessionTimeout(timeoutType)
    }

    /**
     * Marks this screen as the ACCOUNTS tab for the shared navigation.
     */
    override fun getNavigationItem(): StaticNavigationItem = StaticNavigationItem.ACCOUNTS

    /**
     * Each finder casts the fragment found under its fixed tag with as T?. The result is null when
     * no fragment has that tag or when fragmentHelper is not yet created.
     */
    private fun findAccountsHistoryFragment(): AccountsHistoryFragment? =
        fragmentHelper?.findFragment(accountsHistoryFragmentTag) as AccountsHistoryFragment?

    private fun findSsoBrowserFragment(): SsoBrowserFragment? =
        fragmentHelper?.findFragment(ssoBrowserFragmentTag) as SsoBrowserFragment?

    fun findHomeFragment(): HomeFragment? =
        fragmentHelper?.findFragment(homeFragmentTag) as HomeFragment?

    fun findPromotionFragment(tag: String): PromotionFragment? =
        fragmentHelper?.findFragment(tag) as PromotionFragment?

    fun findSegmintFragment(): SegmintFragment? =
        fragmentHelper?.findFragment(topPromotionFragmentTag) as SegmintFragment?

    private fun findAccountDetailsFragment(): AccountDetailsFragment? =
        fragmentHelper?.findFragment(accountDetailsFragmentTag) as AccountDetailsFragment?

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is only handed to the framework for the native accounts layout
        super.onCreate(
            if (savedInstanceState != null && !savedInstanceState.getBoolean("KEY_RN_ACCOUNTS_ENABLED")) {
                savedInstanceState
            } else {
                null
            }
        )
        // The weak static reference lets other code reach the live home page through instance
        // without keeping a destroyed activity in memory. Each new instance overwrites it.
        featureId = StaticNavigationItem.ACCOUNTS.id
        sInstance = WeakReference(this)
        Utils.initHomePage()
        // FragmentHelper gets this activity as its listener, so its tag and container choices come
        // from getFragmentTag and getContainerId below.
        fragmentHelper = FragmentHelper(this, supportFragmentManager)
        // Native path: inflate the classic layout, restore saved pane state, wire the widget and
        // fragments, then load data. The else branch starts the React surface instead.
        if (!Utils.isRnAccountsEnabled()) {
            AppLog.debug("RN Accounts NOT Enabled")
            activityBinding = ActivityHomePageBinding.inflate(layoutInflater)
            setContentLayout(activityBinding.root, true)

            // Restore runs before setupFragments, which checks hasSavedState to choose between
            // restoring panes and building fresh ones.
            savedInstanceState?.let {
                cachedAccountCard = it.getParcelable(currentAccountKey)
                fragmentHelper?.setSavedState(it.getBundle(dualPaneStateKey))
            }
            // singlePaneMarker exists only in the single-pane variant of the layout, so a non-null
            // binding field means the device got that layout.
            singleFrame = activityBinding.singlePaneMarker != null
            primaryContainer = activityBinding.primaryFrame
            // In single-pane mode detail fragments share the primary frame. Otherwise they go to
            // the secondary frame beside it.
            mainContainer = if (singleFrame) activityBinding.primaryFrame else activityBinding.secondaryFrame
            promoTopContainer = activityBinding.topPromotionContainer
            promoBottomContainer = activityBinding.bottomPromotionContainer
            accountBackgroundImage = activityBinding.accountBackgroundImage
            toolbar = activityBinding.toolbar
            messagesDataContainer =
                BankingDataManager.getInstance()
                    .getDataContainer(MessagesDataContainer::class.java.name) as MessagesDataContainer?
            accountsWidget = activityBinding.accountsWidget
            // The try-again buttons call the presenter lazily through ?., so a tap before
            // setAccountStateManager has supplied a presenter does nothing.
            accountsWidget?.let { widget ->
                widget.getInternalAccountsMsgView().getTryAgainButton()
                    .setOnClickListener { accountsPresenter?.retryInternalAccounts() }
                widget.getExternalAccountsMsgView().getTryAgainButton()
                    .setOnClickListener { accountsPresenter?.retryExternalAccounts() }
            }

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Search intents are only logged here. The query is applied to the history fragment in
            // onNewIntent.
            if (Intent.ACTION_SEARCH == intent.action) {
                AppLog.debug("OnCreate transaction filter string: " + intent.getStringExtra("query"))
            }
            isTopLevel = true
            actionBarManager.enableActionBarUp(false)

            // Screen size is stored once and not overwritten on later creations.
            if (!Utils.isScreenSizeSet()) {
                Utils.setScreenSize(Utils.getScreenHeight(), Utils.getScreenWidth(),
                    resources.configuration.orientation)
            }
            // The initializers run before loadHome below, which needs interactor assigned.
            HomePageInitializer.initialize(this)
            AccountsInitializer.init(this)
            // setupFragments restores or rebuilds the panes. Template cards are then rendered into
            // frames from the same layout.
            setupFragments()
            loadTemplateCards()
            // On recreation the home data is not reloaded. The LiveData observers registered later
            // deliver the view model's current values instead.
            if (savedInstanceState == null) {
                interactor.loadHome()
            }
            initNavigation()
            // A null background URL leaves the background image untouched.
            loadAccountBackground(AccountLookup.getBackgroundImageUrl())
        } else {
            AppLog.debug("RN Accounts Enabled")
            Utils.setCurrentActivity(this)

            // The V1 flag picks between two React layouts, each exposing a prime frame, main
            // frame, React view and toolbar.
            binding = if (Utils.isRnV1LayoutEnabled()) {
                ActivityHomePageRnV1Binding.inflate(layoutInflater)
            } else {
                ActivityHomePageRnBinding.inflate(layoutInflater)
            }

            setContentLayout(binding.root, true)

            // The when checks the binding's runtime type because binding is declared only as
            // ViewBinding.
            when (binding) {
                is ActivityHomePageRnBinding -> {
                    val bind1 = binding as ActivityHomePageRnBinding
                    primeFrame = bind1.primeFrame
                    // dualPaneFrame exists only in the stacked variant of the RN layout. When
                    // present it becomes the single container.
                    singleFrame = bind1.dualPaneFrame != null
                    mainContainer = if (singleFrame) bind1.dualPaneFrame else bind1.mainFrame
                    rnAccountsView = bind1.rnAccountsView
                    toolbar = bind1.toolbar
                }
                is ActivityHomePageRnV1Binding -> {
                    val bind2 = binding as ActivityHomePageRnV1Binding
                    primeFrame = bind2.primeFrame
                    // The V1 layout is always treated as single-pane with its toolbar hidden, so
                    // toolbar insets and items have no visible effect there.
                    singleFrame = true
                    mainContainer = bind2.mainFrame
                    rnAccountsView = bind2.rnAccountsView
                    toolbar = bind2.toolbar
                    toolbar.visibility = View.GONE
                }
            }

            isTopLevel = true
            actionBarManager.enableActionBarUp(false)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            HomePageInitializer.initialize(this)
            AccountsInitializer.init(this)
            rnAccountsView?.id = View.NO_ID
            reactInstanceManager = (application as IFSApplication).getReactHost().getReactContextProvider()
            // The loading dialog covers the React surface while it starts. onAttachFragment
            // dismisses it when a ScreenFragment attaches.
            showLoadingDialog()
            // The module name and the bundle from buildWebViewBundle, which carries auth and
            // configuration, are the surface's launch properties.
            rnAccountsView?.startReactApplication(reactInstanceManager, "Mobile", buildWebViewBundle())
            // Aspects are loaded only for the V1 layout, the one whose binding addAspectViews
            // casts to.
            if (savedInstanceState == null) {
                interactor.loadHome()
                if (Utils.isRnV1LayoutEnabled()) {
                    aspectInteractor.loadAspects()
                }
            }
            // React mode still adds the native home fragment, and it registers this activity as
            // the navigation listener so onNavigateBack events reach React.
            addHomeFragment()
            initNavigation()
            setNavigationListener(this)
        }
        // Runs in both modes. checkPasswordExpiry's own flag limits the dialog to one showing.
        checkPasswordExpiry()
    }

    /**
     * Keeps the non-null sub-managers and observes three LiveData streams tied to this activity's
     * lifecycle, so each observer fires only while started and is removed on destroy.
     */
    fun initAspectsHolder(stateManager: HomePageViewModel) {
        stateManager.homeState?.let {
            interactor = it
        }
        stateManager.homeAspects?.let {
            aspectInteractor = it
        }
        // The state manager must be stored before the observers register, because
        // onWindowFocusChanged later reads isInitialized from it.
        this.homePageStateManager = stateManager
        // Observe state changes using LiveData
        this.homePageStateManager.viewModelLiveData.observe(this, Observer<ToolbarModel?> { state ->
            setHomeStateObserver(state)
        })
        this.homePageStateManager.errorLiveData.observe(this, Observer<ErrorResponse> { error ->
            setToolbarErrorObserver(error)
        })
        this.homePageStateManager.aspectsLiveData.observe(this, Observer<AspectsResponseModel?> { aspectsResponse ->
            addAspectViews(aspectsResponse)
        })
    }

    /**
     * A null model leaves the toolbar as it is. A non-empty background URL, for example an https
     * image address, also sets the system-bar flag and, in native mode, stretches the overlay.
     */
    private fun setHomeStateObserver(model: ToolbarModel?) {
        if (model != null) {
            val backgroundUrl: CharSequence? = model.getBackgroundImageUrl()
            if (!backgroundUrl.isNullOrEmpty()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // applyFullScreenLayout reads activityBinding, which exists only in native mode.
                if (!Utils.isRnAccountsEnabled()) {
                    applyFullScreenLayout()
                }
            }
            // Toolbar taps come back through handleToolbarItem, which routes by item name.
            toolbar.setupToolbar(model, ::handleToolbarItem)
        }
    }

    /**
     * The error content is not used. Any error resets the toolbar to its default items with the
     * same tap handler.
     */
    private fun setToolbarErrorObserver(error: ErrorResponse) {
        toolbar.setupDefaultToolbar(::handleToolbarItem)
    }

    /**
     * Builds one AspectWebView per aspect and adds it to the V1 layout's aspects container. A null
     * response adds nothing.
     */
    private fun addAspectViews(aspectsResponse: AspectsResponseModel?) {
        aspectsResponse?.let { model ->
            model.aspects.forEachIndexed { index, _ ->
                val aspectView = AspectWebView(Utils.getApplicationContext())
                // The aspect id is the list position as text, so the first aspect gets "0", the
                // second "1", and so on.
                aspectView.setMobileAspectId(index.toString())
                aspectView.setAspect(model.aspects[index])
                // The binding cast requires the RN V1 layout, the only layout for which onCreate
                // calls loadAspects.
                val container = findViewById<ConstraintLayout>(
                    (binding as ActivityHomePageRnV1Binding).aspectsContainer.id)!!
                aspectView.attachTo(container)
                // Each view is also added to BaseFragment2.aspectViews, shared static state
                // outside this activity.
                BaseFragment2.aspectViews.add(aspectView)
                container.addView(aspectView)
            }
        }
    }

    /**
     * super.onDestroy runs first. The React host is then told of the destroy and the surface
     * unmounted, in React mode only.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (Utils.isRnAccountsEnabled()) {
            reactInstanceManager?.onHostDestroy(this)
            rnAccountsView?.unmountReactApplication()
        }
    }

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(): Int {
        // Returns the resource identifier of the platform status-bar dimension, not pixels.
        // applyTopPadding turns it into pixels with getDimensionPixelSize.
        return Utils.getApplicationContext().resources.getIdentifier("status_bar_height", "dimen", "android")
    }

    /**
     * Replaces only the top padding. The start, end and bottom padding are kept.
     */
    fun applyTopPadding(view: View, statusBarHeight: Int) {
        view.setPadding(
            view.paddingStart,
            resources.getDimensionPixelSize(statusBarHeight),
            view.paddingEnd,
            view.paddingBottom
        )
    }

    /**
     * Pushes the toolbar below the status bar and paints it with the theme toolbar colour.
     */
    fun applyToolbarInset() {
        applyTopPadding(toolbar, getStatusBarHeight())
        toolbar.setBackgroundColor(ThemeStyle.getToolbarColor())
    }

    /**
     * The !! requires prime_frame in the current layout. Both RN bindings have a primeFrame.
     */
    fun applyPrimeFrameInset() {
        val frame = findViewById<FrameLayout>(R.id.prime_frame)!!
        applyTopPadding(frame, getStatusBarHeight())
    }

    private fun applyFullScreenLayout() {
        // Adjust height of accounts background image
        val b = activityBinding
        // The overlay height is the screen height minus the status bar, for example 2400 − 80 =
        // 2320 px, with full width. It is then shown and tinted with the header overlay colour.
        b.accountBackgroundOverlay.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            Utils.getScreenHeight() - Utils.getStatusBarHeight())
        b.accountBackgroundOverlay.visibility = View.VISIBLE
        b.accountBackgroundOverlay.setColorFilter(HeaderTheme.getOverlayColor())
    }

    /**
     * A null URL skips both the image load and the fade-in.
     */
    private fun loadAccountBackground(url: String?) {
        if (url != null) {
            Glide.with(Utils.getApplicationContext()).load(url).into(accountBackgroundImage)
            ViewAnimations.fadeIn(accountBackgroundImage, 750, 0.0f)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is AccountsHistoryFragment) {
            fragment.setListener(this)
        } else if (fragment is ScreenFragment) {
            // A ScreenFragment comes from react-native-screens, so its attach ends the startup
            // loading dialog. In native mode the dialog is shown again while loadingShown is
            // false.
            dismissLoadingDialog()
            if (!loadingShown && !Utils.isRnAccountsEnabled()) {
                showLoadingDialog()
            }
            // The toolbar is inset below the status bar each time a ScreenFragment attaches.
            applyToolbarInset()
        } else if (fragment is SsoBrowserFragment && Utils.isRnAccountsEnabled() && singleFrame) {
            // In single-pane React mode the SSO browser sits in the prime frame, which needs the
            // status-bar inset.
            applyPrimeFrameInset()
        }
    }

    public override fun onStart() {
        super.onStart()
        AppLog.debug("Register for events")
        Utils.getEventBus().register(this)
        if (!Utils.isRnAccountsEnabled()) {
            // Native mode reloads accounts on every start. The call does nothing until a presenter
            // has been set.
            accountsPresenter?.loadAccounts()
        }
    }

    /**
     * Stores the listener, then calls the Activity's two-argument requestPermissions. The result
     * returns in onRequestPermissionsResult.
     */
    override fun requestPermissions(
        permissions: Array<String>,
        requestCode: Int,
        listener: PermissionResultListener?,
    ) {
        permissionListener = listener
        // This resolves to the platform overload, not to this method, because the argument count
        // differs.
        requestPermissions(permissions, requestCode)
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        permissionListener?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Cleared after delivery, so each listener gets at most one result, and it is cleared
        // before the base class handles the result.
        permissionListener = null
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Unregistering here pairs with onStart, so events posted while stopped do not reach this
     * activity.
     */
    public override fun onStop() {
        super.onStop()
        AppLog.debug("Deregister for events.")
        Utils.getEventBus().unregister(this)
    }

    /**
     * React lifecycle calls are made only in React mode, where reactInstanceManager was set in
     * onCreate.
     */
    override fun onPause() {
        super.onPause()
        if (Utils.isRnAccountsEnabled()) {
            reactInstanceManager?.onHostPause(this)
        }
    }

    @SuppressLint("VisibleForTests", "LogNotTimber")
    override fun onResume() {
        super.onResume()
        if (Utils.isRnAccountsEnabled()) {
            reactInstanceManager?.onHostResume(this)
            // A stored refreshAccounts flag makes the React surface reload accounts behind a
            // loading dialog. The Greenlight refresh needs both its feature switch and its own
            // flag.
            if (PreferenceUtils.getBoolean("refreshAccounts")) {
                showLoadingDialog()
                // Resetting this lets onAttachFragment re-show the dialog in native mode. In React
                // mode it has no effect there.
                loadingShown = false
                emitReactEvent("refreshAccounts")

                if (Utils.isGreenlightEnabled() && PreferenceUtils.getBoolean("refreshGreenlightAccounts")) {
                    emitReactEvent("refreshGreenlightAccounts")
                }
            }
            // BMA users whose location changed have the selected location pushed to React.
            if (BankingDataManager.getInstance().isBmaCurrentUser() && PreferenceUtils.getBoolean("locationUpdated")) {
                notifyLocationUpdated()
            }
        }
        AnalyticsTracker.trackState(IfsAppState.ACCOUNT_TNX)
        AnalyticsTracker.trackSection(IfsAppSection.ACCOUNTS)
        // Only in dual pane is the cached card bound again, which reopens its detail or SSO pane.
        // In single pane it is skipped so the list stays visible.
        cachedAccountCard?.takeUnless { singleFrame }?.let { bindAccountCard(it) }
        // The toolbar badge is refreshed from the shared notification count on every resume.
        toolbar.setNotificationCounter(IFSActivityController.getNotificationCount())
    }

    /**
     * The card and pane state go under their keys. IS_SINGLE_PANE_KEY records the pane mode.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cachedAccountCard?.let {
            outState.putParcelable(currentAccountKey, it)
        }
        outState.putBoolean("IS_SINGLE_PANE_KEY", isSingleFrame())
        outState.putBundle(dualPaneStateKey, fragmentHelper?.getSavedState())
        // onCreate reads this flag to decide whether to hand the saved state to super. React-mode
        // state is dropped so stale fragments are not restored.
        outState.putBoolean("KEY_RN_ACCOUNTS_ENABLED", Utils.isRnAccountsEnabled())
    }

    /**
     * Sends a locationUpdated event to React. LOCATION_ID is the selected TIN account's
     * productUserGuid, and it is left out when there is no TIN container.
     */
    @SuppressLint("VisibleForTests")
    fun notifyLocationUpdated() {
        val rnEmitter = ReactEventEmitter()
        val params = Arguments.createMap()
        val tinAcctDataContainer = BankingDataManager.getInstance().getTinAccountsContainer()
        // A container with no selected account puts a null LOCATION_ID.
        if (tinAcctDataContainer != null) {
            params.putString(
                "LOCATION_ID",
                tinAcctDataContainer.getSelectedTINAccount()?.productUserGuid)
        }
        rnEmitter.emitEvent(reactInstanceManager?.getCurrentReactContext(), "locationUpdated", params)
    }

    /**
     * Runs its body only on the first focus gain, guarded by the view model's isInitialized flag.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The flag is set before the insets callback is registered, so a later focus change
            // cannot register a second callback.
            if (!homePageStateManager.isInitialized) {
                if (BankingDataManager.getInstance().isBmaCurrentUser()) {
                    // BMA users get a fresh provider from the React host, which replaces the one
                    // from onCreate.
                    reactInstanceManager = (application as IFSApplication).getReactHost().getReactContextProvider()
                }
                homePageStateManager.isInitialized = true
                // The bottom-navigation insets are applied only after React reports ready, via
                // whenReactReady.
                if (Utils.shouldApplyNavigationInsets()) {
                    reactInstanceManager?.let { rnInstance ->
                        rnInstance.whenReactReady { reactContext ->
                            onReactContextReady(reactContext)
                        }
                    }
                }
            }
        }
    }

    /**
     * Pads the bottom navigation view once React is ready.
     */
    private fun onReactContextReady(reactContext: ReactContext) {
        AppLog.debug("React Context onReactContextReady called")
        BottomNavigationInsets.applyInsets(mBottomNavigationView)
    }

    /**
     * Stores the manager and its presenter, then observes each accounts LiveData with this
     * activity as lifecycle owner. Each stream drives one widget update.
     */
    fun setAccountStateManager(stateManager: AccountStateManager) {
        accountStateManager = stateManager
        accountsPresenter = stateManager.getAccountsPresenter()
        accountStateManager?.getInternalAccounts()?.observe(this, Observer(::showAccountsLoaded))
        // The Boolean value is ignored. Any emission hides the loading indicator.
        accountStateManager?.getAccountsLoaded()?.observe(this, Observer<Boolean> { hideAccountsLoading() })
        accountStateManager?.getInternalAccountsError()?.observe(this, Observer(::showInternalAccountsError))
        accountStateManager?.getExternalAccounts()?.observe(this, Observer(::showExternalAccounts))
        accountStateManager?.getExternalAccountsError()?.observe(this, Observer(::showExternalAccountsError))
        accountStateManager?.getExternalAccountsMessage()?.observe(this, Observer(::showExternalAccountsMessage))
        accountStateManager?.getInternalAccountsMessage()?.observe(this, Observer(::showInternalAccountsMessage))
        accountStateManager?.getFavoriteAccountsError()?.observe(this, Observer(::showFavoriteAccountsError))
        accountStateManager?.getAccountsUtility()?.observe(this, Observer(::showAccountsWidgetAction))
        accountStateManager?.getAccountsBanner()?.observe(this, Observer(::showAccountsBanner))
        accountStateManager?.getAccountsVisibility()?.observe(this, Observer(::applyAccountsVisibility))
        accountStateManager?.getAccountSectionsVisibility()?.observe(this, Observer(::showAccountSections))
        accountStateManager?.getSelectedInternalTab()?.observe(this, Observer(::selectAccountIndexTab))
        accountStateManager?.getSelectedExternalTab()?.observe(this, Observer(::selectAccountTabAt))
        accountStateManager?.getAccountsRetry()?.observe(this, Observer(::showAccountsLoading))
    }

    /**
     * The flag is passed to the widget to mark a retry load.
     */
    private fun showAccountsLoading(isRetry: Boolean) {
        accountsWidget?.showLoading(isRetry)
    }

    private fun hideAccountsLoading() {
        accountsWidget?.hideLoading()
    }

    /**
     * Tells the home fragment its accounts were hidden, then runs the pending additional-funding
     * check.
     */
    fun resetAccountsPane() {
        val homeFragment = findHomeFragment()
        homeFragment?.onAccountsHidden()
        refreshLocation()
    }

    /**
     * Shows the utility action only when both the view model and its utility action are non-null.
     * Taps route through handleActionModel.
     */
    fun showAccountsWidgetAction(accountResponseModel: AccountsViewModel?) {
        if (accountResponseModel != null) {
            val model = accountResponseModel.getUtilityAction()
            if (model != null) {
                accountsWidget?.showUtility(model, ::handleActionModel)
            }
        }
    }

    /**
     * Sets the external grouping row with the real account count, for example 3 accounts gives a
     * count of 3. Native mode then shows the FDIC banner and renders the cards.
     */
    fun showExternalAccounts(accountResponseModel: AccountsResponseModel) {
        accountsWidget?.setupExternalAccountsGroupingRow(accountResponseModel.groupingExternalAcctsLabel, accountResponseModel.externalAccounts.size, true)

        if (!Utils.isRnAccountsEnabled()) {
            showFdicLayout()
        }

        accountsWidget?.showExternalAccounts(accountResponseModel,
            ::showAccountCard,
            ::launchAccountUtility,
            ::onFavoriteIconSelected)

        // In dual pane the first favorite, or else the first other account, is opened at once.
        // When neither exists a null model is passed and nothing opens.
        if (!singleFrame) {
            val card = findPrimaryCard(accountResponseModel)
            val cardModel = card?.let { AccountCardModel(it, false, false) }
            showAccountCard(cardModel)
        }
    }

    /**
     * A missing response gives a count of 0 and a null label. The message is shown in the external
     * section because false is passed.
     */
    private fun showExternalAccountsMessage(accountsViewModel: AccountsViewModel) {
        val model = accountsViewModel.getAccountsResponse()
        accountsWidget?.setupExternalAccountsGroupingRow(
            model?.groupingExternalAcctsLabel,
            model?.externalAccounts?.size ?: 0,
            true)
        accountsViewModel.getMessage()?.let { message ->
            accountsWidget?.showAccountsMessage(false, message)
        }
    }

    /**
     * The error model is not used. The user sees a fixed localized message.
     */
    private fun showFavoriteAccountsError(accountsResponseModel: AccountsResponseModel) {
        showErrorMessage(getString(R.string.fav_accounts_error))
    }

    /**
     * A null error is ignored. true shows the error in the internal section.
     */
    private fun showInternalAccountsError(errorResponse: ErrorResponse?) {
        errorResponse?.let {
            accountsWidget?.showAccountsError(it, true)
        }
    }

    /**
     * With external accounts enabled, the external row is shown empty and collapsed with count 0,
     * while the message fills the internal section.
     */
    private fun showInternalAccountsMessage(accountsViewModel: AccountsViewModel) {
        val model = accountsViewModel.getAccountsResponse()
        if (model != null && ExternalAccountsFeature.isEnabled()) {
            accountsWidget?.setupExternalAccountsGroupingRow(model.groupingExternalAcctsLabel, 0, false)
        }
        accountsViewModel.getMessage()?.let { message ->
            accountsWidget?.showAccountsMessage(true, message)
        }
    }

    /**
     * Same flow as showExternalAccounts for the internal list. The primary card comes from the
     * view model's response.
     */
    fun showInternalAccounts(
        accountResponseModel: AccountsResponseModel,
        viewModel: AccountsViewModel,
    ) {
        if (!Utils.isRnAccountsEnabled()) {
            showFdicLayout()
        }

        accountsWidget?.showInternalAccounts(accountResponseModel,
            ::showAccountCard,
            ::launchAccountUtility,
            ::onFavoriteIconSelected)

        if (!singleFrame) {
            val card = findPrimaryCard(viewModel.getAccountsResponse())
            val cardModel = card?.let { AccountCardModel(it, false, false) }
            showAccountCard(cardModel)
        }
    }

    /**
     * Favorites win over other accounts. For example favorites [A, B] with others [C] give A,
     * empty favorites give C, and both empty or a null response give null.
     */
    fun findPrimaryCard(response: AccountsResponseModel?): AccountsResponseModel.AccountFeatureCardModel? {
        return response?.favorites?.firstOrNull() ?: response?.otherAccounts?.firstOrNull()
    }

    /**
     * A missing view model or response does nothing, so pending navigation is scheduled only after
     * internal accounts render.
     */
    fun showAccountsLoaded(accountResponseModel: AccountsViewModel?) {
        accountResponseModel?.getAccountsResponse()?.let { response ->
            if (ExternalAccountsFeature.isEnabled()) {
                accountsWidget?.setupExternalAccountsGroupingRow(response.groupingExternalAcctsLabel, 0, false)
            }
            showInternalAccounts(response, accountResponseModel)
            schedulePendingNavigation()
        }
    }

    /**
     * The pending deep link is handled one second later on the main thread.
     */
    fun schedulePendingNavigation() {
        Handler(Looper.getMainLooper()).postDelayed({ handlePendingNavigation() }, 1000L)
    }

    fun selectAccountIndexTab(pos: Int) {
        accountsWidget?.selectInternalTab(pos)
    }

    /**
     * Selecting an external tab also marks the external tabs active.
     */
    fun selectAccountTabAt(pos: Int) {
        accountsWidget?.selectExternalTab(pos)
        accountsWidget?.setExternalTabActive(true)
    }

    /**
     * The search query is applied to an existing history fragment only when it is non-empty. Panes
     * are then cleared and the funding check runs.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val fragment = findAccountsHistoryFragment()
        if (Intent.ACTION_SEARCH == intent.action) {
            val searchQuery = intent.getStringExtra("query")
            if (!TextUtils.isEmpty(searchQuery) && fragment != null) {
                fragment.applySearchQuery(searchQuery)
            }
        }
        // removeFragments acts only in single-pane mode, so in dual pane any open detail panes
        // stay.
        removeFragments()
        refreshLocation()
    }

    /**
     * In single pane this removes details, SSO and history, leaving the home fragment. In dual
     * pane it does nothing.
     */
    fun removeFragments() {
        if (singleFrame) {
            val detailsFragment = findAccountDetailsFragment()
            val ssoFragment = findSsoBrowserFragment()
            val historyFragment = findAccountsHistoryFragment()

            if (detailsFragment != null) {
                fragmentHelper?.removeFragment(detailsFragment)
            }
            if (ssoFragment != null) {
                fragmentHelper?.removeFragment(ssoFragment)
            }
            if (historyFragment != null) {
                fragmentHelper?.removeFragment(historyFragment)
            }
        }
    }

    fun onActionUtilitySelected(cardModel: ActionUtilityModel) {
        handleActionUtility(cardModel)
    }

    /**
     * A feature id that resolves to a navigation item other than TRANSFERS is launched directly.
     * Otherwise only a transfer with a known account can go ahead.
     */
    fun handleActionUtility(item: ActionUtilityModel) {
        val featureId = item.getAction()?.featureId
        val navItem = featureId?.let { NavigationActionHandler.findActionItem(it) }
        // equals with ignoreCase compares the feature id case-insensitively against the TRANSFERS
        // id.
        if (navItem != null && !navItem.featureId.equals(StaticNavigationItem.TRANSFERS.id, ignoreCase = true)) {
            NavigationActionHandler.launch(
                ItemActionFactory.ActionBuilder(this)
                    .item(navItem)
                    .launchMode(NavigationActionHandler.launchModeFor(navItem))
                    .source(Utils.getNavigationSource())
                    .build())
        } else {
            // The fallback needs a mobileId equal to the TRANSFERS id, ignoring case, and a
            // non-empty account id. Any other case does nothing.
            val mobileId = item.getAction()?.mobileId
            if (mobileId != null) {
                val acctid: CharSequence? = item.getAccountId()
                if (!acctid.isNullOrEmpty() &&
                    StaticNavigationItem.TRANSFERS.id.equals(mobileId, ignoreCase = true)
                ) {
                    launchTransfer(item)
                }
            }
        }
    }

    /**
     * Opens the feature behind a widget utility action. A null feature id, or one with no
     * navigation item, does nothing.
     */
    fun launchAccountUtility(item: ActionModel) {
        val featureId = item.featureId

        val navigationItem = if (featureId != null) {
            NavigationActionHandler.findByFeatureId(featureId)
        } else {
            null
        }

        if (navigationItem != null) {
            AppLog.debug("accountWidgetUtility selected Launching SSO")
            val actionFactory = ItemActionFactory.ActionBuilder(this).item(navigationItem)
            NavigationActionHandler.launch(
                actionFactory
                    .launchMode(NavigationActionHandler.launchModeFor(navigationItem))
                    .source(Utils.getNavigationSource())
                    .build())
        }
    }

    /**
     * An intent built from the account id is attached and useIntent is set, so the transfer screen
     * opens for that account. A null id leaves the intent null.
     */
    fun launchTransfer(action: ActionUtilityModel) {
        val navItem = NavigationActionHandler.findStaticItem(StaticNavigationItem.TRANSFERS.id)
        val actionFactory = ItemActionFactory.ActionBuilder(this)
        actionFactory.item(navItem)
        actionFactory.launchMode(NavigationActionHandler.launchModeFor(navItem))
        actionFactory.intent(action.getAccountId()?.let { accountId -> createTransferIntent(accountId) })
        actionFactory.useIntent(true)
        actionFactory.source(Utils.getNavigationSource())
        NavigationActionHandler.launch(actionFactory.build())
    }

    /**
     * Unlike launchAccountUtility, the result of findByFeatureId goes to the builder without a
     * null check.
     */
    override fun onFeatureSelected(featureId: String) {
        val navigationItem = NavigationActionHandler.findByFeatureId(featureId)
        NavigationActionHandler.launch(
            ItemActionFactory.ActionBuilder(this)
                .item(navigationItem)
                .launchMode(NavigationActionHandler.launchModeFor(navigationItem))
                .source(Utils.getNavigationSource())
                .build())
    }

    /**
     * Launches the target item for the given account. For Transfers targets it also attaches the
     * transfer intent.
     */
    override fun onNavigateToFeature(targetItem: Item, accountId: String) {
        val actionFactory = ItemActionFactory.ActionBuilder(this)
        actionFactory.item(targetItem)
        actionFactory.accountId(accountId)
        actionFactory.launchMode(NavigationActionHandler.launchModeFor(targetItem))
        actionFactory.source(Utils.getNavigationSource())
        // startsWith is case-sensitive: "Transfers" and any id beginning with it match,
        // "transfers" does not.
        if (targetItem.featureId.startsWith("Transfers")) {
            actionFactory.intent(createTransferIntent(accountId))
            actionFactory.useIntent(true)
        }
        NavigationActionHandler.launch(actionFactory.build())
    }

    /**
     * Fills the top slot with a Segmint zone when one is configured, otherwise with top
     * promotions. Bottom promotions are added in either case.
     */
    fun showAccountsAndPromotions() {
        var segmintPlaced = false
        var accountsPageMap: SegmintConfiguration.SegmintZoneConfig? = null
        // The zone map is read only when Segmint is on. Off, or with no map, the top slot falls
        // back to promotions.
        if (Utils.isSegmintEnabled()) {
            accountsPageMap = UserConfigurationStore.get(SegmintConfiguration::class.java).accountsPageMap
        }
        if (accountsPageMap != null) {
            addSegmintFragment(accountsPageMap)
            segmintPlaced = true
        }
        // Without a messages container, neither top nor bottom promotions are added, even when no
        // Segmint fragment took the top slot.
        messagesDataContainer?.let {
            if (!segmintPlaced) {
                addTopPromotions(it)
            }
            // Account-card location messages feed the bottom slot. An empty list adds no fragment.
            val bottomMessages = it.getMessagesByLocations(MessageLocation.MOBILE_ACCOUNT_CARD)
            if (bottomMessages.isNotEmpty()) {
                addPromotionFragment(bottomMessages, bottomPromotionFragmentTag)
            }
        }
    }

    /**
     * Adds the Segmint fragment once under the top promotion tag, with the zone config as its
     * argument. getContainerId then sends it to the top promotion container.
     */
    @Suppress("UNCHECKED_CAST")
    fun addSegmintFragment(info: SegmintConfiguration.SegmintZoneConfig) {
        if (findSegmintFragment() == null) {
            val fragment = SegmintFragment()
            val args = Bundle()
            args.putParcelable("ZONE_CONFIG", info)
            fragment.arguments = args
            val config = FragmentHelper.Config(SegmintFragment::class.java as Class<Fragment>, topPromotionFragmentTag)
            fragmentHelper?.addFragmentWithConfig(fragment, config)
        }
    }

    /**
     * Top messages come from three top locations. An empty list adds nothing, and replace is
     * passed on to addPromotionFragment.
     */
    fun addTopPromotions(container: MessagesDataContainer, replace: Boolean = false) {
        val topMessages =
            container.getMessagesByLocations(
                MessageLocation.MOBILE_ACCOUNT_TOP_1,
                MessageLocation.MOBILE_ACCOUNT_TOP_2,
                MessageLocation.MOBILE_ACCOUNT_TOP_3)
        if (topMessages.isNotEmpty()) {
            addPromotionFragment(topMessages, topPromotionFragmentTag, replace)
        }
    }

    /**
     * Creates a promotion fragment holding the messages as a Parcelable list under the given tag.
     */
    @Suppress("UNCHECKED_CAST")
    fun addPromotionFragment(
        messages: List<MessageDataContainer>,
        tag: String,
        shouldReplace: Boolean = false
        ) {
        // Without shouldReplace, an existing fragment under the tag is kept with its old messages.
        // With it, the lookup is skipped and a new fragment replaces the old.
        val existingFragment = if (shouldReplace) null else findPromotionFragment(tag)
        if (existingFragment == null) {
            val fragment = PromotionFragment()
            val args = Bundle()
            args.putParcelableArrayList(
                "PROMOTION_MESSAGES",
                ArrayList(messages))
            fragment.arguments = args
            if (shouldReplace) {
                fragmentHelper?.replaceFragment(fragment, tag)
            } else {
                val config = FragmentHelper.Config(PromotionFragment::class.java as Class<Fragment>, tag)
                fragmentHelper?.addFragmentWithConfig(fragment, config) }
        }
    }

    /**
     * A null model does nothing. Otherwise the card is cached for resume and saved state, and it
     * is bound.
     */
    fun showAccountCard(model: AccountCardModel?) {
        model?.let {
            cachedAccountCard = it
            // In dual pane the placeholder is hidden and any open details pane removed before the
            // new card opens.
            if (!singleFrame) {
                activityBinding.detailsPlaceholder?.visibility = View.GONE
                val fragment = findAccountDetailsFragment()
                if (fragment != null) {
                    fragmentHelper?.removeFragment(fragment)
                }
            }
            bindAccountCard(it)
        }
    }

    fun showExternalAccountsError(message: ErrorResponse?) {
        message?.let {
            accountsWidget?.showAccountsError(it, false)
        }
    }

    /**
     * Maps the card into an Account and opens it. Most amounts stay null when missing, through
     * ?.let. The first payOff, converted with toString() on a nullable value, becomes the string
     * "null"; the second payOff replaces it.
     */
    fun bindAccountCard(accountCardModel: AccountCardModel) {
        val epoxyToCBSAccountMapper = EpoxyToCBSAccountMapper.Builder()
            .accountId(accountCardModel.accountFeatureCardModel.id)
            .displayFlag(accountCardModel.accountFeatureCardModel.details?.displayFlag)
            .hostPromotions(accountCardModel.accountFeatureCardModel.details?.loanInfo?.hostPromotion)
            .description(accountCardModel.accountFeatureCardModel.details?.description)
            .displayAccNumber(accountCardModel.accountFeatureCardModel.details?.displayAccountNumber)
            .displayPrimaryMemberNumber(accountCardModel.accountFeatureCardModel.details?.displayPrimaryHolderId)
            .primaryHolderName(accountCardModel.accountFeatureCardModel.details?.primaryHolderName)
            .category(accountCardModel.accountFeatureCardModel.details?.category)
            .accountType(accountCardModel.accountFeatureCardModel.details?.accountType)
            .ownershipType(accountCardModel.accountFeatureCardModel.details?.ownershipType)
            .nickName(accountCardModel.accountFeatureCardModel.details?.nickname)
            .accountStatus(accountCardModel.accountFeatureCardModel.details?.accountStatus)
            .dueDate(EpoxyToCBSAccountMapper.convertDate(accountCardModel.accountFeatureCardModel.details?.loanInfo?.nextPaymentDate))
            .routingNumber(accountCardModel.accountFeatureCardModel.details?.routingNumber)
            .displayRoutingNumber(accountCardModel.accountFeatureCardModel.details?.displayRoutingNumber)
            .paymentRule(accountCardModel.accountFeatureCardModel.details?.loanInfo?.paymentRule?.toString())
            .externalBroker(accountCardModel.accountFeatureCardModel.details?.externalBroker)
            .tpvReference(accountCardModel.accountFeatureCardModel.details?.tpvReference)
            .tpvProductCode(accountCardModel.accountFeatureCardModel.details?.tpvProductCode)
            .maturityDate(
                EpoxyToCBSAccountMapper.convertDate(
                    if (EpoxyToCBSAccountMapper.isNonLoanAccountType(accountCardModel.accountFeatureCardModel.details?.accountType)) {
                        // Non-loan types take the account's maturityDate. All other types take the
                        // loan's loanMaturityDate.
                        accountCardModel.accountFeatureCardModel.details?.maturityDate
                    } else {
                        accountCardModel.accountFeatureCardModel.details?.loanInfo?.loanMaturityDate
                    }))
            .nextPayment(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.nextPaymentAmount
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .payOff(accountCardModel.accountFeatureCardModel.details?.loanInfo?.payoffAmount.toString())
            .calculatedPayOff(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.calculatedPayoffAmount
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .accountNumber(accountCardModel.accountFeatureCardModel.details?.accountNumber)
            .overDraftAccountNumber(accountCardModel.accountFeatureCardModel.details?.overdraftAccountNumber)
            .overdraftLimit(
                accountCardModel.accountFeatureCardModel.details?.overdraftLimit
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .overdraftBalance(
                accountCardModel.accountFeatureCardModel.details?.overdraftAvailableAmount
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .fiAccountType(
                accountCardModel.accountFeatureCardModel.details?.fiAccountTypeObject?.type)
            .fiAccountTypeDescription(
                accountCardModel.accountFeatureCardModel.details?.fiAccountTypeObject?.description)
            .currentBalance(
                accountCardModel.accountFeatureCardModel.details?.balance
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .availableBalance(
                accountCardModel.accountFeatureCardModel.details?.availableBalance
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .averageDailyBalance(
                accountCardModel.accountFeatureCardModel.details?.averageDailyBalance
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .lastStmtBalance(
                accountCardModel.accountFeatureCardModel.details?.lastStatementBalance
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .maxTransferCount(
                accountCardModel.accountFeatureCardModel.details?.regDLimits?.maxTransferCount?.toString())
            .hostTransferCount(
                accountCardModel.accountFeatureCardModel.details?.regDLimits?.hostTransferCount?.toString())
            .hostTotalRegDCount(
                accountCardModel.accountFeatureCardModel.details?.regDLimits?.hostTotalRegDCount?.toString())
            .maxRegDCount(
                accountCardModel.accountFeatureCardModel.details?.regDLimits?.maxRegDCount?.toString())
            .minimumPaymentAmount(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.minPaymentAmount
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .achId(accountCardModel.accountFeatureCardModel.details?.achId)
            .micrNumber(accountCardModel.accountFeatureCardModel.details?.micrNumber)
            .masterAccountNumber(accountCardModel.accountFeatureCardModel.details?.masterAccountNumber)
            .creditLineNumber(accountCardModel.accountFeatureCardModel.details?.creditLineNumber)
            .noteNumber(accountCardModel.accountFeatureCardModel.details?.noteNumber)
            .annualPercentageYield(
                accountCardModel.accountFeatureCardModel.details?.annualPercentageYield
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .interestRate(
                accountCardModel.accountFeatureCardModel.details?.interestRate
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .interestYearToDate(
                accountCardModel.accountFeatureCardModel.details?.interestYearToDate
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .accruedInterest(
                accountCardModel.accountFeatureCardModel.details?.accruedInterest
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .interestPriorYearToDate(
                accountCardModel.accountFeatureCardModel.details?.interestPriorYearToDate
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .lastStatementStartDate(
                EpoxyToCBSAccountMapper.convertDate(
                    accountCardModel.accountFeatureCardModel.details?.lastStatementCycleDate))
            .lastStatementEndDate(
                EpoxyToCBSAccountMapper.convertDate(
                    accountCardModel.accountFeatureCardModel.details?.lastStatementThruDate))
            .lastInterestPaymentAmount(
                accountCardModel.accountFeatureCardModel.details?.lastInterestPaymentAmount?.amount
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .lastInterestPaymentDate(
                EpoxyToCBSAccountMapper.convertDate(
                    accountCardModel.accountFeatureCardModel.details?.lastInterestPaymentDate))
            .lastDividendAmount(
                accountCardModel.accountFeatureCardModel.details?.lastDividendAmount
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .issueDate(
                EpoxyToCBSAccountMapper.convertDate(
                    accountCardModel.accountFeatureCardModel.details?.issueDate))
            .issueAmount(
                accountCardModel.accountFeatureCardModel.details?.issueAmount
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .principalBalance(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.currentPrincipalBalance
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .pastDuePrincipalAmount(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.pastDuePrincipal
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .pastDueInterestAmount(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.pastDueInterest
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .pastDueDate(
                EpoxyToCBSAccountMapper.convertDate(
                    accountCardModel.accountFeatureCardModel.details?.loanInfo?.datePastDue))
            .lastPrincipalPaymentAmount(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.lastPrincipalPaid
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .loanOriginalAmount(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.loanOriginationAmount
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .loanOriginationDate(
                EpoxyToCBSAccountMapper.convertDate(
                    accountCardModel.accountFeatureCardModel.details?.loanInfo?.originatedOn))
            .creditLimit(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.creditLimit
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .term(accountCardModel.accountFeatureCardModel.details?.loanInfo?.loanTerm?.toString())
            .termType(accountCardModel.accountFeatureCardModel.details?.loanInfo?.loanTermType)
            .payOff(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.payoffAmount
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .calculatedPayOff(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.calculatedPayoffAmount
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .payoffByDate(
                EpoxyToCBSAccountMapper.convertDate(
                    accountCardModel.accountFeatureCardModel.details?.loanInfo?.payoffBy))
            .fiAccountType(
                accountCardModel.accountFeatureCardModel.details?.fiAccountTypeObject?.type)
            .escrowBalanceAmount(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.escrowBalance
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .escrowInterestAmount(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.escrowInterestEarned
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .escrowTaxDueDate(
                EpoxyToCBSAccountMapper.convertDate(
                    accountCardModel.accountFeatureCardModel.details?.loanInfo?.escrowTaxDueDate))
            .escrowPriorYearToDateInterestAmount(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.escrowPriorYearToDate
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .escrowYearToDateInterestAmount(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.escrowYearToDate
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .escrowYearToDateTax(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.taxYearToDate
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .escrowPriorYearToDateTax(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.taxPriorYearToDate
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .lateChargesDue(
                accountCardModel.accountFeatureCardModel.details?.lateChargesDue
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .availableCashAdvance(
                accountCardModel.accountFeatureCardModel.details?.availableCashAdvance
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .cashAdvanceLimit(
                accountCardModel.accountFeatureCardModel.details?.cashAdvanceLimit
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .sweepEnabled(
                accountCardModel.accountFeatureCardModel.details?.sweepEnabled)
            .unappliedFundsBalance(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.unappliedFundsBalance
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .mxAccount(accountCardModel.accountFeatureCardModel.mxAccount)
            .totalAmountDue(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.totalAmountDue
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .pastDueTotal(
                accountCardModel.accountFeatureCardModel.details?.loanInfo?.pastDueTotal
                    ?.let { EpoxyToCBSAccountMapper.toStringOrNull(it) })
            .build()

        // Routing order: an MX account opens its mxUrl, else an account needing SSO opens its SSO
        // URL, else the native detail opens. An invalid URL in the first two cases opens nothing.
        val isMxAccount = accountCardModel.accountFeatureCardModel.mxAccount
        val requiresSso = AccountLookup.requiresSso(epoxyToCBSAccountMapper)
        // mxAccount is compared with == true, so null is treated like false and falls through to
        // the SSO check.
        if (isMxAccount == true) {
            val mxUrl = accountCardModel.accountFeatureCardModel.mxUrl
            if (Utils.isValidUrl(mxUrl)) {
                openSsoUrl(mxUrl)
            }
        } else if (requiresSso) {
            val url = AccountLookup.getSsoUrl(epoxyToCBSAccountMapper)
            if (Utils.isValidUrl(url)) {
                openSsoUrl(url)
            }
        } else {
            openAccountDetail(epoxyToCBSAccountMapper)
        }
    }

    // If there is an existing fragment, it will be replaced
    fun openSsoUrl(url: String?) {
        // Detail panes are removed first, so at most one history, details or SSO pane exists after
        // the new browser is added.
        val fragments = listOf(findAccountsHistoryFragment(),
            findAccountDetailsFragment(), findSsoBrowserFragment())
        for (item in fragments) {
            item?.let {
                fragmentHelper?.removeFragment(item)
            }
        }
        // The SSO fragment gets the URL, the detail-screen title, the pane mode and fixed flags. A
        // null URL is passed through unchanged.
        val fragment = SsoBrowserFragment()
        val args = Bundle()
        args.putBoolean("IS_EXTERNAL_BROKER_URL", true)
        args.putBoolean("KEY_SSO_SHOW_CHROME_ALERT", false)
        args.putString("key_launch_screen", "navigation_screen")
        args.putString("KEY_SSO_WEBVIEW_TITLE", Utils.getString(R.string.Account_DetailScreen_Title))
        args.putString("KEY_SSO_REQUEST_URL", url)
        args.putBoolean("IS_SINGLE_PANE_KEY", isSingleFrame())
        fragment.arguments = args
        fragmentHelper?.addFragment(fragment)
    }

    /**
     * runOnUiThread runs the block at once on the UI thread, or posts it there from any other
     * thread, because fragment changes must happen on the UI thread.
     */
    override fun onAccountSelected(account: Account) {
        runOnUiThread {
            openAccountDetail(account)
        }
    }

    override fun onExternalUrlSelected(url: String) {
        runOnUiThread {
            openSsoUrl(url)
        }
    }

    override fun onSsoUrlSelected(url: String) {
        runOnUiThread {
            openSsoUrl(url)
        }
    }

    /**
     * A null account is ignored.
     */
    override fun showAdditionalAccountDetails(account: Account?) {
        if (account != null) {
            addAccountDetailsFragment(account)
        }
    }

    private fun addAccountDetailsFragment(account: Account) {
        // Only one details fragment can exist. A second request while one is shown is ignored,
        // even for a different account.
        if (findAccountDetailsFragment() == null) {
            val fragment = AccountDetailsFragment()
            val arguments = Bundle()
            arguments.putParcelable("ACCOUNT_KEY", account)
            fragment.arguments = arguments
            fragmentHelper?.addFragment(fragment)
        }
    }

    /**
     * Removes any SSO pane. It then reuses an existing history fragment through updateAccount, or
     * adds a new one with the account and pane mode.
     */
    fun openAccountDetail(account: Account) {
        val existingHistoryFragment = findAccountsHistoryFragment()
        val ssoFragment = findSsoBrowserFragment()

        if (ssoFragment != null) {
            fragmentHelper?.removeFragment(ssoFragment)
        }
        if (existingHistoryFragment == null) {
            val fragment = AccountsHistoryFragment()
            val arguments = Bundle()
            arguments.putParcelable("ACCOUNT_KEY", account)
            arguments.putBoolean("IS_SINGLE_PANE_KEY", isSingleFrame())
            arguments.putBoolean("IS_ACCOUNT_CLICKED", true)
            fragment.arguments = arguments
            fragmentHelper?.addFragment(fragment)
        } else {
            existingHistoryFragment.updateAccount(account)
        }
    }

    /**
     * Promotion and Segmint fragments get "" here. They are added with explicit tags through
     * FragmentHelper.Config.
     */
    override fun getFragmentTag(fragment: Fragment): String {
        return when (fragment) {
            is AccountsHistoryFragment -> accountsHistoryFragmentTag
            is AccountDetailsFragment -> accountDetailsFragmentTag
            is SsoBrowserFragment -> ssoBrowserFragmentTag
            is HomeFragment -> homeFragmentTag
            else -> ""
        }
    }

    /**
     * Promotion and Segmint fragments go by tag: the top tag to the top container, the bottom tag
     * to the bottom one, and any other tag to 0. All other fragments go to the main container, or
     * 0 when it is absent.
     */
    override fun getContainerId(fragment: Fragment, tag: String): Int {
        return if (fragment is PromotionFragment || fragment is SegmintFragment) {
            when (tag) {
                topPromotionFragmentTag -> promoTopContainer?.id ?: 0
                bottomPromotionFragmentTag -> promoBottomContainer?.id ?: 0
                else -> 0
            }
        } else {
            mainContainer?.id ?: 0
        }
    }

    override fun refreshTopPromotions() {
        messagesDataContainer?.let {
            addTopPromotions(it, true)
        }
    }

    /**
     * The last fragment in the manager's list is treated as active.
     */
    override fun updateFragmentAccessibility() {
        // Limit visibility of accessibility to active fragment
        val fragments = supportFragmentManager.fragments
        // In single pane only the active fragment stays reachable. Every other fragment with a
        // view is hidden from accessibility with its descendants.
        val activeFragment = supportFragmentManager.fragments[fragments.size - 1]
        var fragmentView: View?
        if (singleFrame) {
            for (fragment in fragments) {
                fragmentView = fragment.view
                if (fragmentView == null) continue
                if (fragment == activeFragment) {
                    fragmentView.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                } else {
                    fragmentView.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                }
            }
        } else if (activeFragment is AccountDetailsFragment) {
            // In dual pane, while the details pane is active the history pane behind it is hidden.
            // Other panes keep their settings.
            for (fragment in fragments) {
                fragmentView = fragment.view
                if (fragmentView != null && fragment is AccountsHistoryFragment) {
                    fragmentView.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                }
            }
        } else if (activeFragment.view != null) {
            // In other dual-pane cases only the active fragment is marked important. Settings on
            // other fragments are not reset.
            activeFragment.requireView()
                .importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * The external section is always made visible. The internal section is only made visible here
     * and never hidden.
     */
    private fun showAccountSections(shouldShowInternalSection: Boolean) {
        accountsWidget?.setExternalSectionVisible(true)
        if (shouldShowInternalSection) {
            accountsWidget?.setInternalSectionVisible(true)
        }
    }

    /**
     * Shows the banner only when the view model and its banner are non-null.
     */
    fun showAccountsBanner(accountResponseModel: AccountsViewModel?) {
        accountResponseModel?.getBanner()?.let { model ->
            accountsWidget?.showBanner(model)
        }
    }

    /**
     * Looks up the dialog by its shared tag, so it dismisses whichever instance showLoadingDialog
     * created.
     */
    fun dismissLoadingDialog() {
        val fragment = supportFragmentManager.findFragmentByTag("Loading_Dialog")
        if (fragment is DialogFragment) {
            fragment.dismiss()
        }
    }

    /**
     * Idempotent: an existing dialog is only made non-cancelable, and a new one is shown only when
     * none has the tag.
     */
    fun showLoadingDialog() {
        var loadingDialogFragment = supportFragmentManager.findFragmentByTag("Loading_Dialog")
            as DialogFragment?
        loadingDialogFragment?.isCancelable = false

        if (loadingDialogFragment == null) {
            loadingDialogFragment = DialogFragment(R.layout.loading_dialog_fragment)
            loadingDialogFragment.isCancelable = false
            loadingDialogFragment.show(supportFragmentManager, "Loading_Dialog")
        }
    }

    /**
     * activityBinding exists only in native mode. Errors here, such as an uninitialized lateinit,
     * are logged and not rethrown.
     */
    fun showFdicLayout() {
        try {
            AccessibilityHelper.showFdicBanner(activityBinding.fdicBanner.fdicLayout, FdicPages.HOME)
        } catch (e: Exception) {
            AppLog.debug("EXception " + e.message)
        }
    }

    /**
     * The account id rides under the "pay button to Transfer" extra for the transfer screen.
     */
    fun createTransferIntent(accountId: String): Intent {
        val intent = Intent(this, TransferActivity::class.java)
        intent.putExtra("pay button to Transfer", accountId)
        return intent
    }

    /**
     * With saved pane state the old fragments are restored. Otherwise panes are cleared and the
     * home fragment and promotions added fresh.
     */
    private fun setupFragments() {
        val helper = fragmentHelper
        if (helper != null && helper.hasSavedState()) {
            fragmentHelper?.restoreFragments()
        } else {
            removeFragments()
            addHomeFragment()
            showAccountsAndPromotions()
        }
    }

    /**
     * Adds the home fragment only if none exists, so repeated calls keep one.
     */
    fun addHomeFragment() {
        val homeFragment = findHomeFragment()
        if (homeFragment == null) {
            val newHomeFragment = HomeFragment()
            fragmentHelper?.addFragment(newHomeFragment)
        }
    }

    /**
     * When the cross-sell screen applies, it opens with a restart intent instead of logging out.
     * Otherwise a logout worker is started and the user logged out.
     */
    fun logout() {
        AppLog.debug("doLogout")
        if (Utils.shouldShowXSell()) {
            AppLog.debug("navigating to XSellActivity")
            startActivity(createRestartIntent(XSellActivity::class.java))
        } else {
            AppLog.debug("logging out")
            startLogoutWorker("home-page-logout-worker")
            logoutUser()
        }
    }

    /**
     * Logout from the action bar is tracked, then goes through the same exit confirmation as the
     * back key.
     */
    override fun onLogoutSelected() {
        AnalyticsTracker.trackEvent(IfsAppEvent.LOGOUT_FROM_ACTIONBAR)
        showExitConfirmation()
    }

    @SuppressLint("VisibleForTests")
    override fun onNavigateBack(from: String?) {
        // Only the ACCOUNTS and BMA_ACCOUNTS features in React mode send goBack, tagged with the
        // home-page source. Other cases do nothing.
        if (Utils.isRnAccountsEnabled() && (featureId == StaticNavigationItem.ACCOUNTS.id
                || featureId == StaticNavigationItem.BMA_ACCOUNTS.id)) {
            val rnEmitter = ReactEventEmitter()
            val params = Arguments.createMap()
            params.putString("SOURCE", "ACCOUNT_HOME_PAGE")
            rnEmitter.emitEvent(reactInstanceManager?.getCurrentReactContext(), "goBack", params)
        }
    }

    /**
     * A null value is ignored. false resets the accounts pane before hiding the widget.
     */
    fun applyAccountsVisibility(isShow: Boolean?) {
        isShow?.let {
            if (it) {
                accountsWidget?.show()
            } else {
                resetAccountsPane()
                accountsWidget?.hide()
            }
        }
    }

    /**
     * CLEAR_TOP brings an existing instance of the target activity forward and removes activities
     * above it, and keyRestartGroup marks the restart. The return inside let leaves the function
     * with the intent.
     */
    fun createRestartIntent(activityClass: Class<*>): Intent {
        Intent(applicationContext, activityClass).let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("keyRestartGroup", true)
            return intent
        }
    }

    fun handleToolbarItem(item: HomePageToolbar.ToolbarItem) {
        handleToolbarItemName(item.name)
    }

    /**
     * The name is uppercased before matching, so "messages" and "Messages" both open messages.
     * Null or any other name does nothing.
     */
    fun handleToolbarItemName(toolbarItemName: String?) {
        when (toolbarItemName?.uppercase()) {
            "MESSAGES" -> router.openMessages(this)
            "SETTINGS" -> router.openSettings(this)
        }
    }

    /**
     * Widget utility actions reuse toolbar routing, keyed by the action's mobileId.
     */
    fun handleActionModel(item: ActionModel) {
        handleToolbarItemName(item.mobileId)
    }

    /**
     * The presenter handles the favorite toggle. Without a presenter the tap is only logged.
     */
    fun onFavoriteIconSelected(iconTitleIconModel: IconTitleIconModel) {
        AppLog.debug("onFavoriteIconSelected for account: %s", iconTitleIconModel.getAccountId())
        accountsPresenter?.onFavoriteIconSelected(iconTitleIconModel)
    }

    @SuppressLint("VisibleForTests")
    fun requestAdditionalFunding() {
        val rnEmitter = ReactEventEmitter()
        // Nothing is sent when no React provider exists.
        reactInstanceManager?.let { safeReactInstanceManager ->
            rnEmitter.emitEvent(safeReactInstanceManager.getCurrentReactContext(), "selectAdditionalFundingAccount")
        }
    }

    /**
     * Sends the named event with emitEventAndRefresh to the current React context, if a provider
     * exists.
     */
    @SuppressLint("VisibleForTests")
    fun emitReactEvent(emitterType: String) {
        val rnEmitter = ReactEventEmitter()
        reactInstanceManager?.let { safeReactInstanceManager ->
            rnEmitter.emitEventAndRefresh(safeReactInstanceManager.getCurrentReactContext(), emitterType)
        }
    }

    @SuppressLint("VisibleForTests")
    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed here. Other keys go to the base class.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            OnKeyCodeBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * In single pane an open history, details or SSO pane is popped and removed first. Only with
     * none open does back reach React or the exit dialog.
     */
    private fun OnKeyCodeBack() {
        if (singleFrame) {
            val currentFragment = fragmentHelper?.getCurrentFragment()
            if (currentFragment is AccountsHistoryFragment
                || currentFragment is AccountDetailsFragment
                || currentFragment is SsoBrowserFragment) {
                // The pane's tag names its back-stack entry. The fragment is removed even when the
                // tag is null.
                val tag = (currentFragment as BaseFragment2).tag
                if (tag != null) {
                    fragmentHelper?.popBackStack(tag)
                }
                fragmentHelper?.removeFragment(currentFragment)
                return
            }
        }
        AppLog.debug("featureId=$featureId")
        // React mode hands back to the React host. Native mode asks for exit confirmation.
        if (Utils.isRnAccountsEnabled()) {
            reactInstanceManager?.onBackPressed()
        } else {
            showExitConfirmation()
        }
    }

    /**
     * Yes sends a HomePageDialogConfirmationEvent with the exit id, handled in
     * onDialogConfirmation. No sends nothing.
     */
    fun showExitConfirmation() {
        val confirmation = ConfirmationDialogFactory.newInstance(
            Utils.getString(R.string.AlertTitle_Confirmation),
            Utils.getString(R.string.Exit_confirmation_temp),
            Utils.getString(R.string.AlertButton_Yes),
            HomePageDialogConfirmationEvent(exitDialogId),
            Utils.getString(R.string.AlertButton_No),
            null).apply {
            isCancelable = true
        }
        confirmation.show(supportFragmentManager, HomePageController::class.java.name)
    }

    /**
     * Only logs a reselected accounts tab.
     */
    @Subscribe
    fun onAccountItemReselected(event: AccountsTabReselectedEvent?) {
        AppLog.debug("Accounts bottom navigation item is selected.")
    }

    @Subscribe
    fun onDialogConfirmation(confirmationEvent: HomePageDialogConfirmationEvent?) {
        AppLog.debug("onDialogConfirmation")
        // A null event becomes −1, which matches neither dialog id and does nothing.
        val dialogId = confirmationEvent?.dialogId ?: -1
        when(dialogId) {
            exitDialogId -> {
                clearSessionAndLogout()
            }
            // Opens the settings page only when settings are available. The password dialog is
            // then dismissed at once, found by its tag.
            passwordDialogId -> {
                val setting = Utils.getMySettingsConfiguration()
                if (Utils.isMySettingsAvailable(setting)) {
                    val intent = Intent(applicationContext, MySettingsActivity::class.java)
                    intent.putExtra("KEY_SSO_WEBVIEW_TITLE", Utils.getMySettingsTitle())
                    intent.putExtra("KEY_SSO_REQUEST_URL", setting.mySettingsURL.toString())
                    startActivity(intent)
                    val fragment = supportFragmentManager.findFragmentByTag(changePasswordDialogTag)
                    if (fragment is DialogFragment) {
                        fragment.dismissNow()
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * The cache and card hub session are cleared before logout starts.
     */
    private fun clearSessionAndLogout() {
        cacheManager.clear()
        CardHubSession.clear()
        logout()
    }

    /**
     * Shows a change-password dialog once per data-manager flag when the password status is valid,
     * has reason "EXPIRING" and has non-blank details.
     */
    fun checkPasswordExpiry() {
        if (BankingDataManager.getInstance().isPasswordDialogShown()) {
            return
        }
        // The flag is set before the status check, so the check runs once even when no dialog is
        // shown.
        BankingDataManager.getInstance().setPasswordDialogShown(true)
        val profileStatus = ProfileStatusUtils.getProfileStatus(ProfileStatus.ProfileStatusType.PASSWORD_EXPIRATION)

        // The reason must equal "EXPIRING" exactly. Any other reason or an invalid status shows
        // nothing.
        if (profileStatus != null && profileStatus.status.isValid && profileStatus.status.reason == "EXPIRING") {
            val details = profileStatus.status.details
            if (details != null && !details.isBlank()) {
                AppLog.debug("Password is expiring to asking for password change dialog")
                val confirmation = ConfirmationDialogFactory.newInstance(
                    Utils.getString(R.string.update_password_title),
                    Utils.getFormattedString(R.string.update_password_message,
                        profileStatus.status.details),
                    Utils.getString(R.string.change_password_title),
                    HomePageDialogConfirmationEvent(passwordDialogId),
                    Utils.getString(R.string.AlertButton_Dismiss),
                    null).apply {
                    isCancelable = true
                }
                confirmation.show(supportFragmentManager, changePasswordDialogTag)
            }
        }
    }

    /**
     * Collects session and OAuth values for the React surface. loginId and oauthVersion are set
     * before the try block.
     */
    fun buildAuthBundle(): Bundle {
        val customerDataContainer = BankingDataManager.getInstance().getCustomerDataContainer()
        val sessionRepository: SessionRepository = SessionRepositoryImpl()
        val bundle = Bundle().apply {
            putString("loginId", DeviceIdentity.encode(sessionRepository.getUserName()))
            putString("oauthVersion", "1.0")
            }
        // If any getter throws, the rest of the try block is skipped and the error logged. The
        // partial bundle still gets the signature method and demo flag.
        try {
            bundle.putString("oauthConsumerKey", sessionRepository.getConsumerKey())
            bundle.putString("oauthConsumerSecret", sessionRepository.getConsumerSecret())
            bundle.putString("clientAppCode", sessionRepository.getClientAppCode())
            bundle.putString("appId", sessionRepository.getAppId())
            bundle.putString("offeringId", sessionRepository.getOfferingId())
            bundle.putString("sessionId", sessionRepository.getSessionId())
            bundle.putString("oauthAccessToken", sessionRepository.getAccessToken())
            bundle.putString("oauthAccessTokenSecret", sessionRepository.getAccessTokenSecret())
            bundle.putString("userId", sessionRepository.getUserId())
            bundle.putString("institutionId", sessionRepository.getInstitutionId())
            bundle.putString("userAgent", sessionRepository.getUserAgent())
            bundle.putString("locale", sessionRepository.getLocale())
            bundle.putString("fiId", sessionRepository.getFiId())
            bundle.putString("appDIID", Utils.getString(R.string.fiid))
            bundle.putString("baseURL", sessionRepository.getBaseUrl())
            // The structured first name wins. Otherwise the name's first word is used, for example
            // "Ann Lee" gives "Ann".
            val firstName = customerDataContainer.person?.personName?.firstName
                ?: customerDataContainer.name.split(" ").first()
            bundle.putString("firstName", firstName)
            bundle.putString("oauthRealm", Utils.getString(R.string.service_url))
            bundle.putString("oauthAppToken", sessionRepository.getAppToken())
            // A missing exchange token becomes "" so the key is always present.
            bundle.putString("exchangeToken", BankingDataManager.getInstance().getExchangeToken() ?: "")
            // The token itself is never written to the log
            AppLog.debug("exchange token present: %s", BankingDataManager.getInstance().getExchangeToken() != null)
            bundle.putString("apigeeURL", Utils.getApigeeUrl())
            bundle.putString("fiDomainUrl", Utils.getString(R.string.fi_domain))
        } catch (exception: Exception) {
            AppLog.error(exception)
        }
        bundle.putString("oauthSignatureMethod", OAuthConfig.getInstance().getSignatureMethod())
        bundle.putBoolean("isDemoUser", Utils.isDemoUser())
        return bundle
    }

    /**
     * Builds the React launch properties: app and feature ids, the optional v1 version, the auth
     * bundle, configuration, locale, pane mode, message of the day and user flags.
     */
    fun buildWebViewBundle(): Bundle {
        val bundle = Bundle().apply {
            putString("app", "MBA")
            putString("feature", "accounts")
        }
        // version is added only with accounts V1 enabled. Otherwise the key is left out.
        if (Utils.isAccountsV1Enabled()) {
            bundle.putString("version", "v1")
        }
        bundle.putBundle("authInfo", buildAuthBundle())
        bundle.putString("preLoginConfig", BankingDataManager.getInstance().getPreLoginConfig())
        bundle.putString("postLoginConfig", BankingDataManager.getInstance().getPostLoginConfig())
        bundle.putString("glLocale", Utils.getLocale().language)
        // The pane mode goes as the string "true" or "false".
        bundle.putString("isSingleFrame", singleFrame.toString())
        bundle.putBoolean("isInteractedWithLoginMessage",
            PreferenceUtils.getBoolean("isInteractedWithLoginMessage"))
        bundle.putString("messageOfTheDay",
            Utils.fromHtml(DeviceIdentity.getMessageOfTheDay()).toString())
        bundle.putString("messageOfTheDayTitle", DeviceIdentity.getMessageOfTheDayTitle())
        bundle.putBoolean("isGreenlightEnabled", Utils.isGreenlightEnabled())
        bundle.putString("appIconName", "res:/2131231795")

        bundle.putBoolean(isBmaUserKey, BankingDataManager.getInstance().isBmaCurrentUser())

        // LOCATION_ID is added only with location switching enabled and a TIN container present.
        if (Utils.isLocationSwitchEnabled()) {
            val tinAcctDataContainer = BankingDataManager.getInstance().getTinAccountsContainer()
            if (tinAcctDataContainer != null) {
                bundle.putString(
                    "LOCATION_ID",
                    tinAcctDataContainer.getSelectedTINAccount()?.productUserGuid)
            }
        }
        return bundle
    }

    /**
     * Consumes the sticky PendingNavigationEvent, if any, and opens its destination.
     */
    private fun handlePendingNavigation() {
        val pendingEvent = EventBus.getDefault().getStickyEvent(PendingNavigationEvent::class.java)
        if (pendingEvent != null) {
            // Removed before handling, so the event is acted on once. An empty destination is
            // consumed and dropped.
            EventBus.getDefault().removeStickyEvent(pendingEvent)
            val destination = pendingEvent.getDestination()
            if (!TextUtils.isEmpty(destination)) {
                // "ON_DOT_NOTIFICATION" opens the dot notification screen. Any other destination
                // is resolved as a deep link and launched.
                if (destination == "ON_DOT_NOTIFICATION") {
                    router.openDotNotification(this)
                } else {
                    val navigationItem = DeepLinkResolver.resolve(destination)
                    val actionFactory = ItemActionFactory.ActionBuilder(this).item(navigationItem)
                    NavigationActionHandler.launch(
                        actionFactory
                            .launchMode(NavigationActionHandler.launchModeFor(navigationItem))
                            .source(Utils.getNavigationSource())
                            .build())
                }
            }
        }
    }

    /**
     * Parses the JSON with Moshi's Kotlin reflection adapter. Malformed input surfaces as the
     * declared IOException from fromJson.
     */
    @Throws(IOException::class)
    fun onEntitledLocationsReceived(entitledLocations: String) {
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(EntLocContainer::class.java)
        val entLocContainer = adapter?.fromJson(entitledLocations)

        val dataManager = BankingDataManager.getInstance()
        // A null container or list gives an empty account list. Null boolean flags default to
        // false.
        val tinAccounts: List<TINAccount> = entLocContainer?.getTinAccounts()?.map { entLoc ->
            TINAccount(
                entLoc.getProductUserGuid(),
                entLoc.getProductUserName(),
                entLoc.getCheckingAccessRequired() ?: false,
                entLoc.getCheckingAccessEnabled() ?: false,
                entLoc.getCcPayment() ?: false,
                entLoc.getCcPaymentEnabled() ?: false
            )
        } ?: emptyList()
        // The TIN accounts container is always replaced, even with an empty list.
        dataManager.setTinAccountsContainer(TINAccountsDataContainer(tinAccounts))
        // Stored entitlements, if any, are copied onto the container just set.
        val entitlementsContainer = dataManager.getTinEntitlementsContainer()
        if (entitlementsContainer != null) {
            dataManager.getTinAccountsContainer().setEntitlements(entitlementsContainer.entitlements)
        }
    }

    /**
     * If additional funding is pending, the React surface is asked to select a funding account and
     * the flag is cleared.
     */
    fun refreshLocation() {
        if (BankingDataManager.getInstance().isAdditionalFundingPending()) {
            requestAdditionalFunding()
            BankingDataManager.getInstance().setAdditionalFundingPending(false)
        }
    }

    /**
     * Stores the location id, then updates analytics with the location the data manager derives
     * from it.
     */
    fun setLocationId(locationId: String) {
        BankingDataManager.getInstance().setLocationId(locationId)
        AnalyticsTracker.setLocation(BankingDataManager.getInstance().getAnalyticsLocation())
    }

    /**
     * instance may be null before any onCreate, and get() on it returns null once the activity has
     * been collected.
     */
    companion object {
        private var sInstance: WeakReference<HomePageController>? = null

        val instance: WeakReference<HomePageController>?
            get() = sInstance
    }
}
