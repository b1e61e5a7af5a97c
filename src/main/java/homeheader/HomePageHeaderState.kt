package homeheader

import com.banking.core.models.response.ErrorResponse
import com.banking.home.controllers.HomePageView
import toolbarmodels.ToolbarModel

/** The header's state: hands the loaded toolbar (or the error) to the home page's view model. */
class HomePageHeaderState {
    private var view: HomePageView? = null

    fun setViewModel(view: HomePageView) {
        this.view = view
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun show(model: ToolbarModel) {
        view?.showViewModel(model)
    }

    fun showError(error: ErrorResponse) {
        view?.showError(error)
    }
}
