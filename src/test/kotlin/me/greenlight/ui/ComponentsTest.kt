/*
 * Renders single components from the UI kit under Compose and checks how they talk to their
 * callers. The components are the basic and code text fields, the keypad, the base alert dialog,
 * the back top bar and the side-by-side button group, plus the UiEventQueue. The field tests hold
 * their value in mutableStateOf so that each change fed back through the callback recomposes the
 * field. Clicks and events are recorded in local lists or counters and compared after the UI goes
 * idle. The button group test expects a wrong button count to fail composition with
 * WrongButtonCountException somewhere in the cause chain.
 */
package me.greenlight.ui

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Basic
import me.greenlight.ui.component.Code
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Keypad
import me.greenlight.ui.component.SideBySide
import me.greenlight.ui.component.WrongButtonCountException
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.event.ShowMessage
import me.greenlight.ui.event.UiEventQueue
import me.greenlight.ui.token.GLUiTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun textFieldReportsTypedTextAndShowsItsError() {
        // State-backed, so writing the typed text back recomposes the field with the new value.
        var value by mutableStateOf("")
        compose.setContent {
            GLUiTheme {
                Component.TextField.Basic(value = value, onValueChanged = { value = it }, label = "Name", errorReason = "Too short")
            }
        }
        // The field is found by its set-text action rather than by text, since it starts empty.
        compose.onNode(hasSetTextAction()).performTextInput("Ann")
        assertEquals("Ann", value)
        compose.onNodeWithText("Ann").assertExists()
        compose.onNodeWithText("Too short").assertExists()
    }

    @Test
    fun codeFieldStopsAtItsLength() {
        var code by mutableStateOf("")
        compose.setContent {
            GLUiTheme { Component.TextField.Code(value = code, codeLength = 4, onChange = { code = it }) }
        }
        // Trace: from "12a3456" the letter is dropped and input stops at 4 digits, leaving "1234".
        compose.onNode(hasSetTextAction()).performTextInput("12a3456")
        assertEquals("1234", code)
    }

    @Test
    fun keypadBuildsAnAmount() {
        var amount by mutableStateOf("")
        compose.setContent {
            GLUiTheme { Keypad(onDigit = { amount += it }, onBackspace = { amount = amount.dropLast(1) }) }
        }
        // Trace: "1" then "2" gives "12", backspace gives "1", then "5" and "0" give "150".
        listOf("1", "2").forEach { compose.onNodeWithText(it).performClick() }
        compose.onNodeWithContentDescription(Keypad.BACKSPACE_DESCRIPTION).performClick()
        listOf("5", "0").forEach { compose.onNodeWithText(it).performClick() }
        assertEquals("150", amount)
    }

    @Test
    fun alertDialogShowsTitleAndDescriptionAndRunsItsButtons() {
        val clicks = mutableListOf<String>()
        compose.setContent {
            GLUiTheme {
                // The arguments in order are title, start button label and action, end button
                // label and action, then a lambda left empty here.
                AlertDialog.Base("Delete card?", "Cancel", { clicks += "cancel" }, "Delete", { clicks += "delete" }, {}, description = "It can't be undone")
            }
        }
        compose.onNodeWithTag(AlertDialogTestTag.title).assertTextEquals("Delete card?")
        compose.onNodeWithTag(AlertDialogTestTag.description).assertTextEquals("It can't be undone")
        // Start is clicked before end, so the recorded order must be cancel then delete.
        compose.onNodeWithTag(AlertDialogTestTag.Base.startButton).performClick()
        compose.onNodeWithTag(AlertDialogTestTag.Base.endButton).performClick()
        assertEquals(listOf("cancel", "delete"), clicks)
    }

    @Test
    fun topNavBarBackRunsItsCallback() {
        var backs = 0
        compose.setContent { GLUiTheme { Component.TopNavBar.Back.Base("Wallet", { backs++ }) } }
        compose.onNodeWithText("Wallet").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        assertEquals(1, backs)
    }

    @Test
    fun uiEventQueueShowsEachMessageOnce() {
        val queue = UiEventQueue()
        val shown = mutableListOf<String>()
        compose.setContent {
            // Starts with null, so nothing shows until the first event arrives.
            val event by queue.event.collectAsState(null)
            val message = event as? ShowMessage
            if (message != null) {
                val text = message.message.value()
                // Keyed by the event id, so each message runs its effect once. Clearing by id then
                // lets the next event through.
                LaunchedEffect(message.id) {
                    shown += text
                    queue.clearEvent(message.id)
                }
            }
        }
        // Both events are emitted before the UI runs. The test expects each one to be shown once,
        // in order.
        runBlocking {
            queue.emitEvent(ShowMessage.Info("Saved"))
            queue.emitEvent(ShowMessage.Error("Failed"))
        }
        compose.waitForIdle()
        assertEquals(listOf("Saved", "Failed"), shown)
    }

    @Test
    fun buttonGroupRefusesAWrongCount() {
        // The error surfaces while composing, so both setContent and waitForIdle sit inside
        // runCatching.
        val error = runCatching {
            compose.setContent {
                GLUiTheme {
                    Component.ButtonGroup.SideBySide(
                        start = {
                            Element.Button.Primary.Full("One", {})
                            Element.Button.Primary.Full("Two", {})
                        },
                        end = { Element.Button.Secondary.Full("Three", {}) },
                    )
                }
            }
            compose.waitForIdle()
        }.exceptionOrNull()
        // The exception may arrive wrapped, so the whole cause chain is searched. Two buttons in
        // start and one in end is a count the group rejects.
        assertTrue("$error", generateSequence(error) { it.cause }.any { it is WrongButtonCountException })
    }
}
