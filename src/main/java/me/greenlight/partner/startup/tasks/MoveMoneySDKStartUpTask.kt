/*
 * Start-up task that initializes MoveMoneySDK with injected networking and API base URLs, no-op
 * analytics and toolbar control, a platform toaster, and a feature-toggle provider that turns
 * every toggle off. Unlike the other tasks here, it catches exceptions during setup, so it reports
 * success whether or not init worked. It declares no dependencies and exposes no ID constant.
 */
package me.greenlight.partner.startup.tasks

import android.app.Application
import android.content.Context

import javax.inject.Inject

import me.greenlight.movemoney.MoveMoneySDK
import me.greenlight.partner.data.api.GreenlightApiUrlMapper
import me.greenlight.partner.noop.NoOpAnalytics
import me.greenlight.partner.noop.NoOpToolbarController
import me.greenlight.partner.ui.toaster.AndroidPlatformToaster
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.foundation.featuretoggle.FeatureToggle
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleResult

@ExcludeFromGeneratedCoverageReport
public class MoveMoneySDKStartUpTask @Inject constructor(
    private val greenlightApiUrlMapper: GreenlightApiUrlMapper,
    private val networking: Networking,
) : StartUpTask {

    public override suspend fun execute(context: Context): StartUpTask.Result {
        // The try also covers building the config, so a failed Application cast or base-URL lookup
        // is swallowed the same way as an init failure; only Exception subclasses are caught, so
        // Errors still propagate.
        try {
            MoveMoneySDK.init(
                MoveMoneySDK.Config(
                    networking = networking,
                    analytics = NoOpAnalytics,
                    toaster = AndroidPlatformToaster,
                    baseUrl = greenlightApiUrlMapper.techIoBaseUrl,
                    legacyBaseUrl = greenlightApiUrlMapper.legacyGlBaseUrl,
                    toolbarController = NoOpToolbarController,
                    application = context.applicationContext as Application,
                    featureToggleProvider = object : FeatureToggleProvider {
                        // Every toggle resolves to false, with featureId set to the toggle's name.
                        override fun provide(toggle: FeatureToggle): FeatureToggleResult {
                            return FeatureToggleResult(
                                featureId = toggle.name,
                                result = false
                            )
                        }
                    }
                )
            )
        } catch (e: Exception) {
            // Initialization failures are ignored; start-up still reports success.
        }

        return StartUpTask.Result.Success
    }

    public override val id: String = "StartUpTask.MoveMoneySDKStartUpTask"
}
