/*
 * Start-up task that initializes LearnSDK with the injected networking, feature toggles and
 * identity provider, plus a no-op analytics sink. Its dependency list names the identity-loading
 * task, and execute reports success once init returns.
 */
package me.greenlight.partner.startup.tasks

import android.app.Application
import android.content.Context

import javax.inject.Inject

import me.greenlight.learn.LearnSDK
import me.greenlight.partner.noop.NoOpAnalytics
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.identity.IdentityProvider

@ExcludeFromGeneratedCoverageReport
public class LearnSDKStartUpTask @Inject constructor(
    private val networking: Networking,
    private val featureToggleProvider: FeatureToggleProvider,
    private val identityStore: IdentityProvider,
) : StartUpTask {

    /**
     * Declares the identity-loading task as a prerequisite through its ID constant rather than a
     * repeated string literal.
     */
    public override fun dependencies(): List<String> {
        return listOf(
            IdentityProviderStartUpTask.ID
        )
    }

    public override suspend fun execute(context: Context): StartUpTask.Result {
        // The cast requires the application context to be an Application; an exception from the
        // cast or from init propagates out of execute.
        LearnSDK.init(
            LearnSDK.LearnSDKConfiguration(
                context.applicationContext as Application,
                NoOpAnalytics,
                networking,
                featureToggleProvider,
                identityStore,
            )
        )

        return StartUpTask.Result.Success
    }

    public override val id: String = "StartUpTask.LearnSDKStartUpTask"
}
