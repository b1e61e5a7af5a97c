package aspectspresenter

import com.banking.core.models.response.AspectsResponseModel
import com.banking.core.models.response.ErrorResponse
import com.banking.home.controllers.HomePageView

/** Shows the loaded aspects on the view it is bound to (the home page's view model). */
class AspectsPresenter {
    private var view: HomePageView? = null

    fun bind(view: HomePageView) {
        this.view = view
    }

    fun present(model: AspectsResponseModel) {
        view?.showAspects(model)
    }

    fun showError(error: ErrorResponse) {
        view?.showError(error)
    }
}
