// Stand-in for the behavioural-biometrics SDK (a device service no registry serves): it starts no
// session and reports that to the listener.
package biocatch

import android.app.Activity
import com.banking.core.commands.BioCatchCommand
import com.banking.core.models.response.ErrorResponse

object BioCatchManager {
    @JvmStatic
    fun initialize(activity: Activity, listener: BioCatchCommand.Listener) {
        listener.onFailure(ErrorResponse(errorMessage = "behavioural biometrics are not part of this build"))
    }
}
