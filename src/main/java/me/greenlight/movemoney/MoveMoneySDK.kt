/*
 * Holds the one dependency-injection component for the move-money feature and uses it to inject
 * the fragments and a view model. The public init must run before any inject call, because each
 * inject throws IllegalStateException while the component is null. The internal init overload sets
 * a component without the already-initialized check, and tearDown clears it so init can run again.
 */
package me.greenlight.movemoney

import android.app.Application
import me.greenlight.movemoney.di.DaggerMoveMoneyComponent
import me.greenlight.movemoney.di.MoveMoneyComponent
import me.greenlight.movemoney.di.MoveMoneyInjectionViewModel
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

object MoveMoneySDK {

    /**
     * Null until either init runs and null again after tearDown; it is a plain var with no
     * synchronization.
     */
    private var component: MoveMoneyComponent? = null

    /**
     * Every inject overload uses the same pattern: Dagger member-injection methods return Unit, so
     * the elvis throw fires only when component is null.
     */
    internal fun inject(fragment: MoveMoneyFragment) {
        component
            ?.inject(fragment)
            ?: throw IllegalStateException("MoveMoneySDK#init has not been called")
    }

    internal fun inject(viewModel: MoveMoneyInjectionViewModel) {
        component
            ?.inject(viewModel)
            ?: throw IllegalStateException("MoveMoneySDK#init has not been called")
    }

    internal fun inject(fragment: AddMoneyFragment) {
        component
            ?.inject(fragment)
            ?: throw IllegalStateException("MoveMoneySDK#init has not been called")
    }

    internal fun inject(fragment: SendMoneyFragment) {
        component
            ?.inject(fragment)
            ?: throw IllegalStateException("MoveMoneySDK#init has not been called")
    }

    internal fun inject(fragment: WithdrawFragment) {
        component
            ?.inject(fragment)
            ?: throw IllegalStateException("MoveMoneySDK#init has not been called")
    }

    internal fun inject(fragment: RequestMoneyFragment) {
        component
            ?.inject(fragment)
            ?: throw IllegalStateException("MoveMoneySDK#init has not been called")
    }

    internal fun inject(fragment: RequestReviewFragment) {
        component
            ?.inject(fragment)
            ?: throw IllegalStateException("MoveMoneySDK#init has not been called")
    }

    internal fun inject(fragment: TransferMoneyFragment) {
        component
            ?.inject(fragment)
            ?: throw IllegalStateException("MoveMoneySDK#init has not been called")
    }

    /**
     * Builds the Dagger component from the config; a second call throws until tearDown has cleared
     * the component.
     */
    fun init(config: Config) {
        if (component != null) {
            throw IllegalStateException("MoveMoneySDK is already initialized")
        }

        // Each Config field goes to one builder setter, with featureToggleProvider passed to
        // featureToggle.
        component = DaggerMoveMoneyComponent.builder()
            .networking(config.networking)
            .analytics(config.analytics)
            .baseUrl(config.baseUrl)
            .legacyBaseUrl(config.legacyBaseUrl)
            .toaster(config.toaster)
            .toolbarController(config.toolbarController)
            .application(config.application)
            .featureToggle(config.featureToggleProvider)
            .build()
    }

    /**
     * Overwrites any existing component directly, skipping the check that the public init makes.
     */
    internal fun init(component: MoveMoneyComponent) {
        this.component = component
    }

    /**
     * Returns the SDK to its uninitialized state, so later inject calls throw until init is called
     * again.
     */
    internal fun tearDown() {
        component = null
    }

    /**
     * Host-app dependencies handed to init; baseUrl and legacyBaseUrl reach the component as two
     * separate values.
     */
    data class Config(
        val networking: Networking,
        val analytics: Analytics,
        val toaster: Toaster,
        val baseUrl: String,
        val legacyBaseUrl: String,
        val toolbarController: ToolbarController,
        val application: Application,
        val featureToggleProvider: FeatureToggleProvider,
    )
}
