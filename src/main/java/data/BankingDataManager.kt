package data

import android.os.Handler
import android.os.Looper
import android.os.Message
import callbacks.UnsecuredConfigListener
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer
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

    companion object {
        private val INSTANCE = BankingDataManager()

        @JvmStatic fun getInstance(): BankingDataManager = INSTANCE
        @JvmStatic fun instance(): BankingDataManager = INSTANCE
        @JvmStatic fun getDataStore(): BankingDataManager = INSTANCE
    }
}
