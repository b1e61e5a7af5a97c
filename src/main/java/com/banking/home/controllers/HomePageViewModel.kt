/*
 * Keeps the home page's state and aspects objects in a lifecycle-scoped holder that outlives
 * controller re-creation, and turns each view callback into a LiveData update. Every show method
 * uses postValue, so it may be called from any thread, and observers receive only the latest
 * posted value on the main thread. The loading, item and aspects streams are built lazily and
 * seeded once from their plain fields on first access.
 */
package com.banking.home.controllers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.banking.core.models.response.AspectsResponseModel
import com.banking.core.models.response.ErrorResponse
import aspects.HomeAspects
import homepage.HomePageState
import toolbarmodels.ToolbarModel as HomeItemViewModel

class HomePageViewModel : ViewModel(), HomePageView {

    var homeAspects: HomeAspects? = null
    var homeState: HomePageState? = null
    var loading = false
    var isInitialized = false

    var currentViewModel: HomeItemViewModel? = null
    var aspects: AspectsResponseModel? = null

    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(loading)
    }

    val viewModelLiveData: MutableLiveData<HomeItemViewModel> by lazy {
        MutableLiveData(currentViewModel)
    }

    val errorLiveData: MutableLiveData<ErrorResponse> by lazy {
        MutableLiveData()
    }

    val aspectsLiveData: MutableLiveData<AspectsResponseModel> by lazy {
        MutableLiveData(aspects)
    }

    override fun showViewModel(viewModel: HomeItemViewModel) {
        viewModelLiveData.postValue(viewModel)
    }

    override fun showAspects(aspectsResponseModel: AspectsResponseModel) {
        aspectsLiveData.postValue(aspectsResponseModel)
    }

    override fun showError(errorResponse: ErrorResponse) {
        errorLiveData.postValue(errorResponse)
    }

    override fun showLoading() {
        loadingLiveData.postValue(true)
    }
}
