/*
 * Declares three static composition locals, each of which throws IllegalStateException when read
 * without a provider, plus composable helpers that read them. The rememberForSession variants take
 * the current ExperienceSession and hand remembering over to it, so callers must sit beneath a
 * provider of that session. actionExecutor and analytics check LocalInspectionMode first. In
 * previews they return a no-op executor and inert analytics, so no providers are needed there;
 * otherwise actionExecutor wraps the provided executor together with this component and its
 * analytics.
 */
package me.greenlight.sdui.composition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalInspectionMode
import me.greenlight.platform.foundation.Analytics
import me.greenlight.sdui.action.ActionExecutor
import me.greenlight.sdui.action.SDUiComponentActionExecutor
import me.greenlight.sdui.analytics.ExperienceAnalytics
import me.greenlight.sdui.analytics.ScreenTracking
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.component.standard.containers.VerticalList
import me.greenlight.sdui.data.SDUiExperience
import me.greenlight.sdui.experience.ExperienceSession

/**
 * The default lambda of each local runs only when no provider is found, so a missing provider
 * fails at the first read with the type's simple name.
 */
val LocalActionExecutor = staticCompositionLocalOf<ActionExecutor> {
    noLocalProvidedFor(ActionExecutor::class.java.simpleName)
}

val LocalExperienceAnalytics = staticCompositionLocalOf<ExperienceAnalytics> {
    noLocalProvidedFor(ExperienceAnalytics::class.java.simpleName)
}

val LocalExperienceSession = staticCompositionLocalOf<ExperienceSession> {
    noLocalProvidedFor(ExperienceSession::class.java.simpleName)
}

@Composable
inline fun <T> SDUiComponent.rememberForSession(
    vararg inputs: Any?,
    noinline calculation: () -> T
): T {
    val experienceSession = LocalExperienceSession.current

    // The spread operator forwards the vararg keys unchanged, so the session treats them as the
    // keys of its remember call.
    return experienceSession.remember(*inputs, calculation = calculation)
}

@Composable
inline fun <T : Any> SDUiComponent.rememberForSessionSaveable(
    vararg inputs: Any?,
    noinline calculation: () -> T
): T {
    val experienceSession = LocalExperienceSession.current

    return experienceSession.rememberSaveable(*inputs, calculation = calculation)
}

/**
 * These variants have no receiver, so callers outside an SDUiComponent get the same session-scoped
 * remembering.
 */
@Composable
inline fun <T> rememberForSession(
    vararg inputs: Any?,
    noinline calculation: () -> T
): T {
    val experienceSession = LocalExperienceSession.current

    return experienceSession.remember(*inputs, calculation = calculation)
}

@Composable
inline fun <T : Any> rememberForSessionSaveable(
    vararg inputs: Any?,
    noinline calculation: () -> T
): T {
    val experienceSession = LocalExperienceSession.current

    return experienceSession.rememberSaveable(*inputs, calculation = calculation)
}

@Composable
fun SDUiComponent.actionExecutor(): ActionExecutor {
    if (LocalInspectionMode.current) {
        // remember keeps one no-op instance across recompositions of the preview.
        return remember {
            NoOpActionExecutor()
        }
    } else {
        val actionExecutor = LocalActionExecutor.current
        val experienceAnalytics = analytics()

        // The wrapper is keyed on actionExecutor only, so a new experienceAnalytics instance alone
        // does not rebuild it.
        return remember(actionExecutor) {
            SDUiComponentActionExecutor(this, experienceAnalytics, actionExecutor)
        }
    }
}

@Composable
fun analytics(): ExperienceAnalytics {
    if (LocalInspectionMode.current) {
        return previewExperienceAnalytics
    } else {
        return LocalExperienceAnalytics.current
    }
}

/**
 * The lazy value is built once, on the first preview read, and then shared; its logEvent discards
 * every event.
 */
private val previewExperienceAnalytics by lazy {
    ExperienceAnalytics(
        analytics = object : Analytics {
            override fun logEvent(name: String, payload: Map<String, Any?>) = Unit
        },
        experience = SDUiExperience(
            id = "",
            root = VerticalList(
                id = "dummy_preview_root",
                isVisible = true,
                children = emptyList()
            ),
            actions = emptyMap(),
            screenTracking = ScreenTracking(
                name = "dummy_preview_screen_tracking",
                properties = emptyMap()
            )
        )
    )
}

/**
 * The Nothing return type lets the default lambdas above type-check for any value type.
 */
private fun noLocalProvidedFor(name: String): Nothing {
    throw IllegalStateException("CompositionLocal $name not present")
}
