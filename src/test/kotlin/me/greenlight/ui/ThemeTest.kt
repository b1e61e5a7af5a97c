/*
 * Checks, under Robolectric, which colors GLUiTheme provides: themeColors composes GLUiTheme and
 * GLUiThemeDark in one content and captures the GLUiTheme.colors read inside each. With the
 * default configuration, GLUiTheme is expected to give the light set and GLUiThemeDark the dark
 * set. With the night qualifier, GLUiTheme itself is expected to give the dark set.
 */
package me.greenlight.ui

import androidx.compose.ui.test.junit4.createComposeRule
import me.greenlight.ui.token.GLUiColors
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.token.greenlightDarkColors
import me.greenlight.ui.token.greenlightLightColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ThemeTest {

    @get:Rule
    val compose = createComposeRule()

    private fun themeColors(): Pair<GLUiColors, GLUiColors> {
        lateinit var byDefault: GLUiColors
        lateinit var forcedDark: GLUiColors
        compose.setContent {
            GLUiTheme { byDefault = GLUiTheme.colors }
            GLUiThemeDark { forcedDark = GLUiTheme.colors }
        }
        // Both captures are made during composition, so this wait must come before the lateinit
        // values are read; reading one that is still unset would throw.
        compose.waitForIdle()
        return byDefault to forcedDark
    }

    @Test
    fun lightSystemGivesLightColorsAndDarkThemeGivesDarkOnes() {
        val (byDefault, forcedDark) = themeColors()
        assertEquals(greenlightLightColors(), byDefault)
        assertEquals(greenlightDarkColors(), forcedDark)
        assertNotEquals(byDefault.screenSurface, forcedDark.screenSurface)
    }

    @Test
    @Config(qualifiers = "night")
    fun darkSystemGivesDarkColors() {
        val (byDefault, _) = themeColors()
        assertEquals(greenlightDarkColors(), byDefault)
    }
}
