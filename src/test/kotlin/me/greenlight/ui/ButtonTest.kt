/*
 * Checks the primary full-width button and the name-based button lookup under GLUiTheme. show
 * renders one button tagged "button" whose click bumps a counter. The tests check that it shows
 * its label and counts clicks, that disabled and loading states ignore clicks, and that loading
 * hides the label. A final test renders ByName with a known style name and an unknown one.
 */
package me.greenlight.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.ByName
import me.greenlight.ui.element.Full
import me.greenlight.ui.token.GLUiTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * JUnit creates a new instance for each test, so every test starts with zero clicks.
     */
    private var clicks = 0

    /**
     * The test tag lets tests reach the button even when its label is hidden.
     */
    private fun show(enabled: Boolean = true, loading: Boolean = false) = compose.setContent {
        GLUiTheme {
            Element.Button.Primary.Full(
                text = "Send",
                onClick = { clicks++ },
                modifier = Modifier.testTag("button"),
                enabled = enabled,
                loading = loading,
            )
        }
    }

    @Test
    fun showsLabelAndRunsClick() {
        show()
        compose.onNodeWithText("Send").assertExists().performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun disabledShowsLabelButIgnoresClick() {
        show(enabled = false)
        compose.onNodeWithText("Send").assertExists()
        // The disabled button still exists and can be clicked through its tag, but onClick must
        // not run.
        compose.onNodeWithTag("button").performClick()
        assertEquals(0, clicks)
    }

    @Test
    fun loadingHidesLabelAndIgnoresClick() {
        show(loading = true)
        // Loading removes the label from the tree, which is why the click goes through the test
        // tag.
        compose.onNodeWithText("Send").assertDoesNotExist()
        compose.onNodeWithTag("button").performClick()
        assertEquals(0, clicks)
    }

    @Test
    fun byNamePicksTheNamedStyleAndShowsNothingForAnUnknownName() {
        compose.setContent {
            GLUiTheme {
                // A known style name renders a working button. An unknown name renders nothing, so
                // "Missing" must be absent.
                Element.Button.ByName("textNegativeSmall", "Remove", onClick = { clicks++ })
                Element.Button.ByName("unknown", "Missing", onClick = { clicks++ })
            }
        }
        compose.onNodeWithText("Missing").assertDoesNotExist()
        compose.onNodeWithText("Remove").performClick()
        assertEquals(1, clicks)
    }
}
