// Stand-in for the device-risk service (Trusteer's TAS client) that the log-in screen asks for
// the risks of this device. It reports the risks that a test (or a tester) sets with setRisk.
package tas

import android.content.Context
import com.banking.bankinglibrary.ibm.trusteer.TasDraException

class TasManager private constructor() {

    /** One assessed risk of the device: its name ("malware.any", "os.rooted" …) and score. */
    class DeviceRisk(private val name: String, private val score: Int) {
        fun getName(): String = name
        fun getScore(): Int = score
    }

    private val risks = linkedMapOf<String, Int>()
    private var initialized = false

    /** 0 when ready; -1 without client information. */
    fun initialize(clientInfo: Map<String, String>?, context: Context): Int {
        initialized = clientInfo != null
        return if (initialized) 0 else -1
    }

    fun getDeviceRisks(): List<DeviceRisk> {
        if (!initialized) throw TasDraException("getDeviceRisks", -1)
        return synchronized(risks) { risks.map { DeviceRisk(it.key, it.value) } }
    }

    fun getMalwareInfo(risk: DeviceRisk): String = "${risk.getName()} (score ${risk.getScore()})"

    fun getErrorDescription(code: Int): String = when (code) {
        0 -> "success"
        -1 -> "not initialized"
        else -> "error $code"
    }

    companion object {
        private val INSTANCE = TasManager()

        @JvmStatic
        fun getInstance(): TasManager = INSTANCE

        /** Sets the score of risk [name] (null removes it). */
        @JvmStatic
        fun setRisk(name: String, score: Int?) = synchronized(INSTANCE.risks) {
            if (score == null) INSTANCE.risks.remove(name) else INSTANCE.risks[name] = score
        }
    }
}
