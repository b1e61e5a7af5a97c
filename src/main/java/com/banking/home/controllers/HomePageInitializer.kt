package com.banking.home.controllers

import androidx.lifecycle.ViewModelProvider
import aspects.AspectsComposer
import homepage.HomePageComposer
import aspectspresenter.AspectsPresenter
import homeheader.HomePageHeaderState

object HomePageInitializer {
    @JvmStatic
    fun initialize(homePageController: HomePageController) {
        val viewModelFactory = HomePageViewModelFactory()
        // ViewModelProvider returns the instance already stored for this owner, so a retained view
        // model keeps its homeState and skips the setup below.
        val viewModel = ViewModelProvider(homePageController, viewModelFactory).get(HomePageViewModel::class.java)

        // homeState is null only on a freshly created view model, so this wiring runs once per
        // stored instance; a re-created controller only takes over its composers.
        if (viewModel.homeState == null) {
            // Initialize other components if not already done
            val headerState = HomePageHeaderState()
            val presenter = AspectsPresenter()
            val homeState = HomePageComposer(homePageController)
            val aspectsComposer = AspectsComposer(homePageController)

            // Set up dependencies
            homeState.setHeaderState(headerState)
            aspectsComposer.setPresenter(presenter)

            // Assign to ViewModel
            viewModel.homeState = homeState
            viewModel.homeAspects = aspectsComposer

            headerState.setViewModel(viewModel)
            presenter.bind(viewModel)

            // Set interactors in the Controller
            homePageController.interactor = homeState
            homePageController.aspectInteractor = aspectsComposer
        } else {
            (viewModel.homeState as? HomePageComposer)?.controller = homePageController
            (viewModel.homeAspects as? AspectsComposer)?.controller = homePageController
        }

        // Observe the state management
        homePageController.initAspectsHolder(viewModel)
    }
}
