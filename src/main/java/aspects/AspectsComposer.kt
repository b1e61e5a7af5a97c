/*
 * Requests the home page's aspects and passes the parsed response, or an error, to the presenter
 * set earlier. Nothing is shown unless setPresenter was called before the answer arrives. Answers
 * that come back after the home page is destroyed are dropped.
 */
package aspects

import aspectspresenter.AspectsPresenter
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.core.models.response.AspectsResponseModel
import com.banking.core.models.response.ErrorResponse
import com.banking.home.controllers.HomePageController
import com.google.gson.Gson

/** Loads the aspects of the home page (GET v1/aspects) for [controller] and hands them to the presenter. */
class AspectsComposer(var controller: HomePageController) : HomeAspects {
    private var presenter: AspectsPresenter? = null

    override fun setPresenter(presenter: AspectsPresenter) {
        this.presenter = presenter
    }

    override fun loadAspects() {
        RequestManager.send(object : BaseInfoObj(REQUEST_ASPECTS) {
            override fun getPath() = "v1/aspects"
        }, NetworkEventListener { msg ->
            if (controller.isDestroyed) return@NetworkEventListener
            if (msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code) {
                // With no presenter set, the answer is dropped without notice.
                presenter?.present(Gson().fromJson(msg.obj as String, AspectsResponseModel::class.java))
            } else {
                // The error carries only the listener's error text, with no HTTP code.
                presenter?.showError(ErrorResponse(errorMessage = msg.data.getString(RequestManager.KEY_ERROR)))
            }
        })
    }

    companion object {
        /**
         * This id tags the aspects request in RequestManager.
         */
        const val REQUEST_ASPECTS = 1604
    }
}
