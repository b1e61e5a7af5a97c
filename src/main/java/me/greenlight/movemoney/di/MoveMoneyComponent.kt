/*
 * Declares the Dagger graph for the move-money screens: a singleton-scoped component assembled
 * from four modules and created through a builder that takes the host's shared services and two
 * base URLs as bound instances. Once built, it hands out the DaggerViewModelRegistry and fills
 * @Inject fields in the injection ViewModel and in seven fragments through member injection.
 */
package me.greenlight.movemoney.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import me.greenlight.dagger.compose.DaggerViewModelRegistry
import me.greenlight.movemoney.v2.addmoney.AddMoneyFragment
import me.greenlight.movemoney.v2.movemoney.MoveMoneyFragment
import me.greenlight.movemoney.v2.sendmoney.SendMoneyFragment
import me.greenlight.movemoney.v2.withdraw.WithdrawFragment
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyFragment
import me.greenlight.movemoney.v3.requestreview.RequestReviewFragment
import me.greenlight.movemoney.v3.transfer.TransferMoneyFragment
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.toolbar.ToolbarController

@Singleton
@Component(
    modules = [
        MoveMoneyModule::class,
        MoveMoneyModule.Dispatchers::class,
        MoveMoneyV2Module::class,
        MoveMoneyViewModelsModule::class,
    ]
)
internal interface MoveMoneyComponent {
    /**
     * Dagger's generated build() throws IllegalStateException if any of these setters was never
     * called, so every bound instance must be supplied before build().
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun networking(networking: Networking): Builder

        @BindsInstance
        fun analytics(analytics: Analytics): Builder

        @BindsInstance
        fun featureToggle(featureToggleProvider: FeatureToggleProvider): Builder

        @BindsInstance
        fun toolbarController(toolbarController: ToolbarController): Builder

        @BindsInstance
        fun toaster(toaster: Toaster): Builder

        @BindsInstance
        fun baseUrl(@BaseUrl baserUrl: String): Builder

        @BindsInstance
        fun legacyBaseUrl(@LegacyBaseUrl baserUrl: String): Builder

        fun build(): MoveMoneyComponent
    }

    fun viewModelFactoryRegistry(): DaggerViewModelRegistry

    fun inject(viewModel: MoveMoneyInjectionViewModel)

    fun inject(addMoneyFragment: AddMoneyFragment)

    fun inject(moveMoneyFragment: MoveMoneyFragment)

    fun inject(sendMoneyFragment: SendMoneyFragment)

    fun inject(withdrawFragment: WithdrawFragment)

    fun inject(requestMoneyFragment: RequestMoneyFragment)

    fun inject(requestReviewFragment: RequestReviewFragment)

    fun inject(transferMoneyFragment: TransferMoneyFragment)
}
