/*
 * Checks two entry points of the SDK against the fixture's state. Starting the SDK loads the
 * parent's profile and sets the theme from the profile's selected skin. loadChildProfile turns a
 * child's stored profile into its card data. Each test seeds the profile in state.learn before
 * startLearnSDK.
 */
package me.greenlight.learn

import me.greenlight.learn.data.model.CardChildProfileData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The learn SDK's jobs for the partner SDK: its start-up and the child's card data. */
@RunWith(RobolectricTestRunner::class)
class LearnSDKTest : LearnTestFixture() {

    @Test
    fun initLoadsTheUserProfileAndSetsTheTheme() {
        state.learn.addProfile(parent.id, level = 2, selectedSkin = "dark", skins = listOf("classic", "dark"))
        startLearnSDK()

        // A non-null theme shows the profile has loaded, and the selected skin "dark" maps to
        // GameModes.DARK.
        waitFor("the profile's skin") { ConfigManager.theme != null }
        assertEquals(ConfigManager.GameModes.DARK, ConfigManager.selectedTheme)
        // The returned id is "learn-" followed by the parent's id.
        assertEquals("learn-${parent.id}", LearnSDK.returnLearnProfileId())
    }

    @Test
    fun loadChildProfileReturnsTheChildsCardData() {
        state.learn.addProfile(child.id, level = 3)
        // Seeds a completed count of 4 and one lesson-completed event for budget-1. The cast is
        // needed because profile values are untyped.
        state.learn.profiles.getValue(child.id).apply {
            this["completedLessonCount"] = 4
            @Suppress("UNCHECKED_CAST")
            (this["engagementEvents"] as MutableList<Map<String, Any?>>).add(
                mapOf("__typename" to "LessonCompletedEvent",
                    "lesson" to mapOf("__typename" to "LessonWithCompletion", "lesson" to state.learn.lessons["budget-1"]))
            )
        }
        startLearnSDK()

        var card: CardChildProfileData? = null
        LearnSDK.loadChildProfile(child.id) { card = it }
        waitFor("the child's card") { card != null }
        // The card carries the count 4, the event's lesson title, level 3 and the child's id.
        assertEquals(CardChildProfileData("NONE", false, 4, "Budgeting", 3, child.id), card)
    }
}
