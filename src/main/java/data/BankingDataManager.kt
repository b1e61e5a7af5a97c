package data

import android.os.Handler
import android.os.Looper
import android.os.Message
import callbacks.UnsecuredConfigListener
import com.banking.bankinglibrary.business.Repositories
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserProfileConfiguration
import com.banking.bankinglibrary.utils.OptionalUtils
import config.UserConfigurationStore
import com.banking.bankinglibrary.model.datacontainer.AccessCode
import com.banking.bankinglibrary.model.datacontainer.CustomerDataContainer
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCGetRemoteDepositsDataContainer
import com.banking.bankinglibrary.model.datacontainer.ResetResult
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINEntitlementsContainer
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.network.RequestManager
import navigation.NavigationRepository
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's in-memory state for the running process: the session and the listeners that wait
 * for answers of the bank. One instance; getInstance(), instance() and getDataStore() all give it.
 */
class BankingDataManager private constructor() {
    private val listeners = ConcurrentHashMap<String, Any>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The signed-in session (its token); null when signed out. */
    @Volatile
    var session: String? = null
        private set

    fun setSession(session: String?) {
        this.session = session
    }

    /** Registers [listener] under [key]; null removes it. */
    fun setListener(key: String, listener: Any?) {
        if (listener == null) listeners.remove(key) else listeners[key] = listener
    }

    fun getListener(key: String): Any? = listeners[key]

    /**
     * Hands the pre-login configuration answer to the UnsecuredConfigListener registered under
     * [key], on the main thread; with none registered (the splash paused) it is dropped.
     */
    fun deliverUnsecuredConfig(key: String, msg: Message) {
        mainHandler.post {
            (listeners[key] as? UnsecuredConfigListener)?.onUnsecuredConfigResponseReceived(msg)
        }
    }

    // Log-in state: the bank's answers by container name, errors by request type, the login phase.
    private val dataContainers = ConcurrentHashMap<String, Any>()
    private val errorContainers = ConcurrentHashMap<Int, ErrorDataContainer>()
    @Volatile private var loginPhase = 0
    @Volatile private var bmaCurrentUser = false
    @Volatile private var sessionActive = false
    @Volatile private var authenticationMode: String? = null

    fun getDataContainer(name: String): Any? = dataContainers[name]
    fun setDataContainer(name: String, container: Any) { dataContainers[name] = container }
    fun removeDataContainer(name: String) { dataContainers.remove(name) }

    // Check deposit: the deposit accounts and settings (RDCGetRemoteDepositsInfoObj), the TIN profiles.
    fun getRemoteDepositsDataContainer(): RDCGetRemoteDepositsDataContainer? =
        dataContainers[RDCGetRemoteDepositsDataContainer::class.java.name] as? RDCGetRemoteDepositsDataContainer
    /** The deposit server's session of the user, as the remote-deposits answer gave it. */
    fun getRdcSessionId(): String? = getRemoteDepositsDataContainer()?.additionalInfo?.entryList?.firstOrNull { it.key == "session" }?.value
    fun getTinAccountsDataContainer(): TINAccountsDataContainer =
        dataContainers.getOrPut(TINAccountsDataContainer::class.java.name) { TINAccountsDataContainer() } as TINAccountsDataContainer
    fun hasTinAccounts(): Boolean = getTinAccountsDataContainer().activeTINAccountsForRDC.isNotEmpty()
    fun getErrorContainer(requestType: Int): ErrorDataContainer? = errorContainers[requestType]
    fun setErrorContainer(requestType: Int, container: ErrorDataContainer?) {
        if (container == null) errorContainers.remove(requestType) else errorContainers[requestType] = container
    }
    /** The request type of the running log-in step (1025 token, 1028 client credentials). */
    fun getLoginPhase(): Int = loginPhase
    fun setLoginPhase(phase: Int) { loginPhase = phase }
    fun isBmaCurrentUser(): Boolean = bmaCurrentUser
    fun setBmaCurrentUser(current: Boolean) { bmaCurrentUser = current }
    fun isSessionActive(): Boolean = sessionActive
    fun setSessionActive(active: Boolean) { sessionActive = active }
    fun getAuthenticationMode(): String? = authenticationMode
    fun setAuthenticationMode(mode: String?) { authenticationMode = mode }

    // Second factor and profile linking: headers the next requests carry, the linking flags and ids.
    val headerMap: MutableMap<String, String> = ConcurrentHashMap()
    @Volatile var isLinkingRetailProfile = false
    @Volatile var isProfileAuthenticationRequired = false
    @Volatile var linkedProfileFiCustomerId: String? = null
    @Volatile var authId: String? = null
    @Volatile private var authenticated = false
    @Volatile private var loggedOut = false
    @Volatile private var mobileAppRequired = false
    @Volatile private var disclosureAccepted = false

    fun setAuthenticated(authenticated: Boolean) { this.authenticated = authenticated }
    fun setLoggedOut(loggedOut: Boolean) { this.loggedOut = loggedOut }
    /** A log-in holds a session (its second factor may still be pending) and was not logged out. */
    fun isUserLoggedIn(): Boolean = session != null && !loggedOut
    fun isMobileAppRequired(): Boolean = mobileAppRequired
    fun setMobileAppRequired(required: Boolean) { mobileAppRequired = required }
    /** The signed-in user's session, kept while the personal profile's log-in for linking holds [session]. */
    @Volatile var signedInSession: String? = null
    /** Linking starts: the signed-in user's session is kept until the link request (MfaLinkingPresenter) or leaving linking (logoutLinkedProfile) restores it. */
    fun setLinkingProfile(linking: Boolean) { isLinkingRetailProfile = linking; if (linking) signedInSession = session }
    /** A linked profile is being signed out (its confirmation screen clears it). */
    @Volatile var isLogoutPending = false
    /** Home opens the unified accounts summary (the linking confirmation asks for it). */
    @Volatile private var openUnifiedAccountSummary = false
    fun setOpenUnifiedAccountSummary(open: Boolean) { openUnifiedAccountSummary = open }
    /** The linked profile's username, sealed as OptionalUtils.encryptString seals it; null when none is linked. */
    fun getLinkedProfileUsername(): String? = OptionalUtils.encryptString(UserConfigurationStore.get(UserProfileConfiguration::class.java)
        .linkedUserProfiles?.linkedUserProfileList?.firstOrNull()?.loginId)
    fun isDisclosureAccepted(): Boolean = disclosureAccepted
    fun setDisclosureAccepted(accepted: Boolean) { disclosureAccepted = accepted }

    // Home page: the password-expiry dialog shown once a session, business locations, pending funding.
    @Volatile private var passwordDialogShown = false
    @Volatile private var additionalFundingPending = false
    @Volatile private var locationId: String? = null
    @Volatile private var tinEntitlementsContainer: TINEntitlementsContainer? = null
    @Volatile var exchangeTokenValue: String? = null
    private var customerDataContainer = CustomerDataContainer()

    fun isPasswordDialogShown(): Boolean = passwordDialogShown
    fun setPasswordDialogShown(shown: Boolean) { passwordDialogShown = shown }
    fun isAdditionalFundingPending(): Boolean = additionalFundingPending
    fun setAdditionalFundingPending(pending: Boolean) { additionalFundingPending = pending }
    fun setLocationId(locationId: String) { this.locationId = locationId }
    /** The business location that analytics report: the chosen one, else none. */
    fun getAnalyticsLocation(): String? = locationId
    /** The user's business locations (the TIN profiles: getTinAccountsDataContainer). */
    fun getTinAccountsContainer(): TINAccountsDataContainer = getTinAccountsDataContainer()
    fun setTinAccountsContainer(container: TINAccountsDataContainer) = setDataContainer(TINAccountsDataContainer::class.java.name, container)
    fun getTinEntitlementsContainer(): TINEntitlementsContainer? = tinEntitlementsContainer
    fun setTinEntitlementsContainer(container: TINEntitlementsContainer?) { tinEntitlementsContainer = container }
    fun getExchangeToken(): String? = exchangeTokenValue
    fun getCustomerDataContainer(): CustomerDataContainer = customerDataContainer
    fun setCustomerDataContainer(container: CustomerDataContainer) { customerDataContainer = container }
    /** The configurations as the bank sent them (JSON), for the React Native accounts screen. */
    fun getPreLoginConfig(): String? = getDataContainer(PRE_LOGIN_CONFIG) as String?
    fun getPostLoginConfig(): String? = getDataContainer(POST_LOGIN_CONFIG) as String?

    /** The business customer's users (user access), as the bank last listed them. */
    @Volatile private var userList: List<UserAccessConfiguration.User>? = null
    @Volatile private var fiCustomerId: String? = null
    fun getUserList(): List<UserAccessConfiguration.User>? = userList
    fun setUserList(users: List<UserAccessConfiguration.User>?) { userList = users }
    /** The signed-in customer's id at the FI (from the FI customer answer of log-in). */
    fun getFiCustomerId(): String = fiCustomerId.orEmpty()
    fun setFiCustomerId(id: String?) { fiCustomerId = id }
    fun getResetResult(): ResetResult = getDataContainer(ResetResult::class.java.name) as? ResetResult ?: ResetResult()
    fun getAccessCode(): AccessCode = getDataContainer(AccessCode::class.java.name) as? AccessCode ?: AccessCode()

    /** The username of the log-in in progress or signed in. */
    @Volatile private var loginId: String? = null
    /** The temporary password a first-time (migration) log-in was made with, until it is changed. */
    @Volatile private var temporaryPassword: String? = null
    fun getLoginId(): String? = loginId
    fun setLoginId(loginId: String?) { this.loginId = loginId }
    fun getTemporaryPassword(): String? = temporaryPassword
    fun setTemporaryPassword(password: String?) { temporaryPassword = password }
    /** A first-time (migration) log-in: made with a temporary password that must be changed. */
    fun isFirstTimeMigrationLogin(): Boolean = temporaryPassword != null

    /** Forgets the session: its token, the log-in step, the extra headers, the flags and what it cached (the bank's answers and navigation, the customer and the user's accounts). */
    fun clearSession() {
        session = null
        dataContainers.clear()
        NavigationRepository.setNavigationItems(null)
        userList = null
        fiCustomerId = null
        Repositories.instance.sessionRepository().apply { customerId = ""; institutionUserId = ""; accounts = emptyList() }
        signedInSession = null
        loginPhase = 0
        headerMap.clear()
        authenticated = false
        isLinkingRetailProfile = false
        isProfileAuthenticationRequired = false
        passwordDialogShown = false
    }

    /** Signs the linked profile out, then restores the signed-in user's session; [listener] gets the bank's answer as a Message of [requestType]. */
    fun logoutLinkedProfile(requestType: Long, listener: NetworkEventListener) {
        isLinkingRetailProfile = false
        val infoObj = object : BaseInfoObj(requestType.toInt()) {
            override val method = "POST"
            override fun getPath() = "v1/auth/logout"
            override fun getBody() = "{}"
        }
        RequestManager.send(infoObj) { msg -> signedInSession?.let { session = it }; listener.onNetworkMessage(msg) }
    }

    companion object {
        private val INSTANCE = BankingDataManager()
        const val PRE_LOGIN_CONFIG = "preLoginConfig"
        const val POST_LOGIN_CONFIG = "postLoginConfig"

        @JvmStatic fun getInstance(): BankingDataManager = INSTANCE
        @JvmStatic fun instance(): BankingDataManager = INSTANCE
        @JvmStatic fun getDataStore(): BankingDataManager = INSTANCE
    }
}
