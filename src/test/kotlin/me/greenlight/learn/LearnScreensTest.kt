/*
 * Drives each learn screen through LearnSDK.open inside a test host activity, with the fixture's
 * state as the backend. Helpers read the current nav destination from the NavHostFragment inside
 * "NavigationFragment", wait for text in the window or the latest dialog, and step through
 * lessons. The tests cover home, the first-time flow, a full lesson with its quest reward, leaving
 * a lesson, sharing and the parent view. The default time zone is restored after each test because
 * one test changes it.
 */
package me.greenlight.learn

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.VideoView
import androidx.navigation.fragment.NavHostFragment
import me.greenlight.learn.data.model.CardChildProfileData
import me.greenlight.learn.data.model.ParentVisibilityChildInfo
import me.greenlight.learn.data.model.ParentVisibilityData
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceFlow
import me.greenlight.learn.ui.segment.outro.OutroSegmentFragment
import me.greenlight.learn.ui.segment.outro.RedeemFlyUp
import me.greenlight.learn.ui.view.choice.SegmentChoiceView
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Each learn screen opened through LearnSDK.open as the SDK's LearnFragmentManager opens it. */
@RunWith(RobolectricTestRunner::class)
class LearnScreensTest : LearnTestFixture() {

    /**
     * Set by openLearn; root, destination() and outro() rely on it being called first.
     */
    private lateinit var host: HostActivity
    private val root: View get() = host.window.decorView
    /**
     * Throws when no dialog has been shown yet.
     */
    private val dialog: View get() = ShadowDialog.getLatestDialog().window!!.decorView
    /**
     * Captured when the test instance is built so restoreZone can undo TimeZone.setDefault.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * The SDK must be started and the host launched before open puts the screens into the host's
     * container. The default flow None opens home.
     */
    private fun openLearn(flow: FirstTimeExperienceFlow = FirstTimeExperienceFlow.None()) {
        startLearnSDK()
        host = launchHost()
        LearnSDK.open(host.supportFragmentManager, HostActivity.CONTAINER_ID, firstTimeUserExperience = flow,
            parentVisibilityData = ParentVisibilityData(ParentVisibilityChildInfo()))
    }

    /**
     * The null-safe chain returns null until navigation exists, so waitFor can poll it from the
     * start.
     */
    private fun destination(): Int? = (host.supportFragmentManager.findFragmentByTag("NavigationFragment")
        ?.childFragmentManager?.findFragmentById(R.id.navHostFragment) as? NavHostFragment)
        ?.navController?.currentDestination?.id

    /**
     * Unlike destination(), this throws unless the outro is the primary fragment, so it is only
     * called once the outro is showing.
     */
    private fun outro() = (host.supportFragmentManager.findFragmentByTag("NavigationFragment")!!
        .childFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as OutroSegmentFragment

    /**
     * The view supplier is re-read on every poll, so a dialog that appears later is found.
     */
    private fun waitForText(text: String, view: () -> View = { root }) = waitFor("\"$text\"") { text in texts(view()) }

    private fun answer(choice: String) {
        waitForText(choice)
        click(root, choice)
        click(root, "Check")
    }

    /** From home into the lesson's segments. */
    private fun startLesson(title: String) {
        waitForText(title)
        click(root, title)
        // An enabled start button shows the intro has loaded the lesson.
        waitFor("the lesson's intro") { destination() == R.id.introSegmentFragment && root.findViewById<View>(R.id.button_start).isEnabled }
        click(root, "Start lesson")
        waitFor("the first segment") { destination() == R.id.segmentWrapperFragment }
    }

    private fun finishVideo() {
        waitFor("the video") { root.findViewById<VideoView>(R.id.video_view) != null }
        // Robolectric plays no video, so the completion listener is called directly.
        shadowOf(root.findViewById<VideoView>(R.id.video_view)).onCompletionListener.onCompletion(null)
        waitForText("Continue")
        click(root, "Continue")
    }

    @Test
    fun homeShowsSubjectsAndLessons() {
        openLearn()
        waitForText("Saving up")
        val shown = texts(root)
        assertTrue(shown.containsAll(listOf("Budget", "Saving", "Money basics", "Budgeting", "Saving up")))
    }

    @Test
    fun firstTimeExperienceStartsItsLesson() {
        state.learn.addProfile(child.id)
        // Parent flow: its screen's start button enables once the lesson it offers has loaded.
        openLearn(FirstTimeExperienceFlow.Parent("Ava", CardChildProfileData("SPLASH_SOUND", false, 0, "", 1, child.id)))
        waitFor("the first-time screen") { destination() == R.id.firstTimeExperienceParentFragment }
        waitFor("its lesson") { root.findViewById<View>(R.id.button_start).isEnabled }
        assertTrue("Level Up with Ava" in texts(root))

        click(root, "Get started")
        waitForText("About Budgeting")
        assertEquals(R.id.introSegmentFragment, destination())
        assertTrue("10 XP · 5 coins" in texts(root))
    }

    @Test
    fun lessonRunsEverySegmentAndRecordsItsCompletion() {
        // The quest holds only saving-1, so finishing that lesson completes it.
        state.learn.addQuest("savers", "Savers", listOf("saving-1"))
        openLearn()
        startLesson("Saving up")

        // A wrong first answer is marked incorrect and opens the "Not quite" dialog.
        answer("False")
        val marked = root.findViewById<SegmentChoiceView>(R.id.segment_choice_view).answerList
        assertEquals(listOf("False"), marked.filter { it.isIncorrect }.map { it.answerText })
        waitForText("Not quite") { dialog }
        click(dialog, "Continue")

        waitForText("Where should savings go?")
        answer("a piggy bank")
        waitForText("Right") { dialog }
        click(dialog, "Continue")
        assertTrue("5 XP" in texts(root))

        waitForText("What would you do?")
        // Tapping the prompt opens a dialog of choices; the chosen reply then gets its own dialog.
        click(root, "What would you do?")
        click(dialog, "Save half")
        click(dialog, "Continue")
        waitForText("Keep going") { dialog }
        assertTrue("Half now, half later." in texts(dialog))
        click(dialog, "Keep going")

        finishVideo()
        waitFor("the outro") { destination() == R.id.outroSegmentFragment }
        // The lesson's totals; the stored completion and the profile's xp both show the same 15.
        waitForText("+15 XP · +5 coins · 2 stars")
        val completion = state.learn.completions.getValue(parent.id to "saving-1")
        assertEquals(15, completion["earnedXps"])
        assertEquals(15, state.learn.profiles.getValue(parent.id)["xp"])

        // The lesson finished its quest: the certificate it earned is offered.
        waitForText("Redeem")
        // The quest has one lesson, so it shows as 1 of 1.
        assertTrue("Savers: 1 of 1" in texts(root))
        click(root, "Redeem")
        waitFor("the reward sheet") { outro().childFragmentManager.findFragmentByTag(RedeemFlyUp.TAG) != null }
        assertTrue(outro().viewModel.state.value.certificateData!!.claimCode!!.startsWith("LEARN-"))
    }

    @Test
    fun exitDialogLeavesTheLesson() {
        openLearn()
        startLesson("Budgeting")
        // The close button opens the exit dialog; Leave returns home and no completion is stored.
        root.findViewById<View>(R.id.image_view_close).performClick()
        waitFor("the exit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        click(dialog, "Leave")
        waitFor("home") { destination() == R.id.learnHomeFragment }
        assertTrue(state.learn.completions.isEmpty())
    }

    @Test
    fun congratsFlyUpOffersSharing() {
        openLearn()
        startLesson("Budgeting")
        finishVideo()
        waitForText("What is a budget?")
        answer("a plan")
        click(dialog, "Continue")
        waitFor("the outro") { destination() == R.id.outroSegmentFragment }
        // The test waits for the congrats view model's title so the share content is ready before
        // tapping Share.
        waitFor("the share details") { outro().congratsFlyUpViewModel.state.value.title.isNotEmpty() }
        // No app shares text yet: Share only closes the fly-up.
        click(root, "Share")
        waitForText("Share Learn") { dialog }
        click(dialog, "Share")
        // With no app for text/plain sends, Share closes the sheet and no chooser starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // An app that shares text, for the chooser to offer.
        shadowOf(host.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.chat"; name = "Chat" } }
        )

        click(root, "Share")
        waitForText("Share Learn") { dialog }
        click(dialog, "Share")
        val chooser = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("I reached level 1 in Learn"))
        assertTrue("learn_share_modal_viewed" in events)

        // The app chosen in the chooser is logged after the empty channel of each share.
        host.sendBroadcast(Intent("me.greenlight.SHARE").setPackage(host.packageName)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "Chat")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, events.count { it == "gl_learn_shared" })
    }

    @Test
    fun parentViewShowsTheChildsProgressAndFiltersBySubject() {
        state.learn.addProfile(child.id, level = 2)
        state.learn.profiles.getValue(child.id).apply {
            this["completedLessonCount"] = 1
            @Suppress("UNCHECKED_CAST")
            (this["engagementEvents"] as MutableList<Map<String, Any?>>).add(
                mapOf("__typename" to "LessonCompletedEvent",
                    "lesson" to mapOf("__typename" to "LessonWithCompletion", "lesson" to state.learn.lessons["budget-1"]))
            )
        }
        // Completed at 02:00 UTC: on a device in New York that is the evening before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        state.learn.completions[child.id to "budget-1"] = mapOf("lessonId" to "budget-1", "completedDate" to "2026-03-14T02:00:00.000Z")
        openLearn(FirstTimeExperienceFlow.Parent("Ava", CardChildProfileData("NONE", false, 1, "Budgeting", 2, child.id)))
        waitFor("the parent view") { destination() == R.id.parentVisibilityHostFragment }
        waitForText("Saving up")
        val shown = texts(root)
        assertTrue(shown.containsAll(listOf("Ava's progress", "Latest challenges", "Budget", "Saving", "Budgeting", "Budgeting · 03/13/26")))

        click(root, "Saving")
        // Only texts after the first "Saving" are checked, so text before the filter is not
        // counted.
        waitFor("the Saving lessons only") { "Budgeting" !in texts(root).drop(texts(root).indexOf("Saving") + 1) }
        assertTrue("Saving up" in texts(root))

        click(root, "Budgeting")
        // Selecting the lesson shows its completion on the same local day as above.
        waitForText("Completed 03/13/26")
    }
}
