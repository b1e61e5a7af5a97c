/*
 * Partners call this entry point to start the SDK and open its screens. init builds the dependency
 * component and stores it for daggerComponent, then applies any theme through GlPartnerTheme and
 * runs Initialization.init. Initialization.init reads daggerComponent, so the component must be
 * stored before that call. Each launch function turns its arguments into a deeplink for a
 * navigation entry point and starts it with a loading style. tearDown clears the component, so
 * later access fails until init runs again.
 */
package me.greenlight.partner

import android.content.Context
import me.greenlight.partner.di.DaggerGreenlightSDKComponent
import me.greenlight.partner.di.GreenlightSDKComponent
import me.greenlight.partner.di.GreenlightSDKModule
import me.greenlight.partner.theming.GreenlightSDKTheme
import me.greenlight.partner.ui.navigation.NavGraphDestination
import me.greenlight.partner.ui.navigation.launchSDKSafely
import me.greenlight.partner.ui.setup.SetUpLoading
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import java.lang.ref.WeakReference

@ExcludeFromGeneratedCoverageReport
object GreenlightSDK {
    private var greenlightSDKComponent: GreenlightSDKComponent? = null

    private fun overrideSDKTheme(theme: GreenlightSDKTheme?) {
        theme?.let(GlPartnerTheme::applyPartnerTheme)
    }

    /**
     * Throws IllegalStateException before init or after tearDown instead of returning null.
     */
    internal val daggerComponent: GreenlightSDKComponent
        get() = greenlightSDKComponent
            ?: throw IllegalStateException("GreenlightSDK#init has not yet been called")

    fun init(config: GreenlightSDKConfiguration, context: Context) {
        greenlightSDKComponent =
            DaggerGreenlightSDKComponent.builder()
                .greenlightSDKModule(
                    GreenlightSDKModule(
                        context = context.applicationContext,
                        environment = config.environment,
                        authentication = config.authentication,
                        errorListener = WeakReference(config.errorListener),
                        eventListener = WeakReference(config.eventListener),
                        featureFlags = config.featuresFlags
                    ),
                )
                .build()

        overrideSDKTheme(config.theme)
        Initialization.init(context)
    }

    /**
     * Takes a ready-made component instead of building one, then follows the same theme and
     * initialization steps.
     */
    internal fun init(
        config: GreenlightSDKConfiguration,
        context: Context,
        component: GreenlightSDKComponent,
    ) {
        greenlightSDKComponent = component

        overrideSDKTheme(config.theme)
        Initialization.init(context)
    }

    fun launchChildDashboard(
        context: Context,
        familyUid: String,
        childId: Int? = null,
    ) {
        val deeplink = NavGraphDestination.EntryPoint.ChildDashboard.buildDeeplink(
            familyId = familyUid,
            childId = childId?.toString(),
        )
        context.launchSDKSafely(deeplink, SetUpLoading.ChildDashboard)
    }

    fun launchLearn(
        context: Context,
        familyUid: String,
        childId: Int,
    ) {
        val deeplink = NavGraphDestination.EntryPoint.LearnSetup.buildDeeplink(
            childId = childId, familyId = familyUid
        )
        context.launchSDKSafely(deeplink, SetUpLoading.Default)
    }

    fun launchMoveMoney(
        context: Context,
        childId: Int? = null,
    ) {
        val deeplink = NavGraphDestination.EntryPoint.SendMoney.buildDeeplink(
            childId = childId?.toString(),
        )
        context.launchSDKSafely(deeplink, SetUpLoading.Default)
    }

    internal fun tearDown() {
        greenlightSDKComponent = null
    }
}
