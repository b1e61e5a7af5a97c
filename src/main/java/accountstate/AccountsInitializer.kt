package accountstate

import com.banking.home.controllers.HomePageController

/** Gives the home page its accounts state (and through it the accounts presenter). */
object AccountsInitializer {
    @JvmStatic
    fun init(controller: HomePageController) {
        controller.setAccountStateManager(AccountStateManager())
    }
}
