package data

import android.os.Handler
import android.os.Looper
import android.os.Message
import callbacks.UnsecuredConfigListener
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

    companion object {
        private val INSTANCE = BankingDataManager()

        @JvmStatic fun getInstance(): BankingDataManager = INSTANCE
        @JvmStatic fun instance(): BankingDataManager = INSTANCE
        @JvmStatic fun getDataStore(): BankingDataManager = INSTANCE
    }
}
