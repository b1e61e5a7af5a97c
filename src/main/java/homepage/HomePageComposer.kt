/*
 * Fetches the home header through RequestManager and hands the parsed toolbar, or an error, to the
 * header state. setHeaderState must come before loadHome, or the loading, result and error calls
 * reach nothing.
 */
package homepage

import android.os.Message
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.core.models.response.ErrorResponse
import com.banking.home.controllers.HomePageController
import com.google.gson.Gson
import homeheader.HomePageHeaderState
import toolbarmodels.ToolbarModel

/** Loads the home page's header (GET v1/home: toolbar items, background) for [controller]. */
class HomePageComposer(var controller: HomePageController) : HomePageState {
    private var headerState: HomePageHeaderState? = null

    override fun setHeaderState(headerState: HomePageHeaderState) {
        this.headerState = headerState
    }

    override fun loadHome() {
        headerState?.showLoading()
        RequestManager.send(object : BaseInfoObj(REQUEST_HOME) {
            override fun getPath() = "v1/home"
        }, NetworkEventListener { onHome(it) })
    }

    private fun onHome(msg: Message) {
        // A reply that arrives after the controller is destroyed is dropped, so no view is
        // touched.
        if (controller.isDestroyed) return
        if (msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code) {
            // On success the message's obj holds the JSON body as a String, read into a
            // ToolbarModel; otherwise the error text is read from the message's data under
            // KEY_ERROR.
            headerState?.show(Gson().fromJson(msg.obj as String, ToolbarModel::class.java))
        } else {
            headerState?.showError(ErrorResponse(errorMessage = msg.data.getString(RequestManager.KEY_ERROR)))
        }
    }

    companion object {
        const val REQUEST_HOME = 1603
    }
}
