/*
 * Defines the callbacks the home page logic uses to report loading, errors, a toolbar item model
 * and aspects data to a display.
 */
package com.banking.home.controllers

import com.banking.core.models.response.AspectsResponseModel
import com.banking.core.models.response.ErrorResponse
import toolbarmodels.ToolbarModel as HomeItemViewModel

interface HomePageView {
    fun showLoading()
    fun showError(errorResponse: ErrorResponse)
    fun showViewModel(viewModel: HomeItemViewModel)
    fun showAspects(aspectsResponseModel: AspectsResponseModel)
}
