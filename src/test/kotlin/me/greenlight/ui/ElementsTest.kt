/*
 * Renders a mix of kit elements inside Screen under GLUiTheme in a single composition and checks
 * what appears: a title, a positive badge, a badge looked up by an unknown type, an outlined
 * clickable card with text inside, and an icon looked up by name. The unknown badge type must
 * render nothing. A click on the card's inner text must reach the card's onClick exactly once.
 */
package me.greenlight.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.element.Outlined
import me.greenlight.ui.element.Positive
import me.greenlight.ui.element.Title1
import me.greenlight.ui.element.byName
import me.greenlight.ui.token.GLUiTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ElementsTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun textBadgeCardAndIconRenderInAScreen() {
        var cardClicks = 0
        compose.setContent {
            GLUiTheme {
                Screen {
                    Column {
                        Element.Text.Title1("Balance")
                        Element.Badge.Positive("+$150.00")
                        // An unknown badge type renders nothing, so "Not a badge" must not exist.
                        Element.Badge.byName(type = "unknown", message = "Not a badge")
                        Element.Card.Outlined(onClick = { cardClicks++ }) {
                            Element.Text.Body2("In a card")
                        }
                        // byName returns null for an unknown icon name, and the !! would throw
                        // during composition.
                        Icon.byName("info-circle")!!.Sm(contentDescription = "info")
                    }
                }
            }
        }
        compose.onNodeWithText("Balance").assertIsDisplayed()
        compose.onNodeWithText("+$150.00").assertIsDisplayed()
        compose.onNodeWithText("Not a badge").assertDoesNotExist()
        // Clicking the text inside the card reaches the card's own onClick, bringing cardClicks to
        // 1.
        compose.onNodeWithText("In a card").assertIsDisplayed().performClick()
        compose.onNodeWithContentDescription("info").assertIsDisplayed()
        assertEquals(1, cardClicks)
    }
}
