package com.banking

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.SplashActivity
import com.banking.stub.BankStandIn
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs the banking app from its launcher activity with Robolectric as the device, against the
 * bank stand-in that [main] starts on R.string.service_url's port, and prints what each screen
 * shows. Not a test (surefire skips the name); README's command runs it.
 */
@Config(instrumentedPackages = ["com.banking.bankinglibrary.activities"])
@RunWith(RobolectricTestRunner::class)
class AppHost {
    /**
     * The rule is empty because Robolectric builds the activities; onRoot and onNodeWithText
     * search whichever Compose hierarchy is currently shown.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun run() {
        // The SynchronousExecutor runs queued work on the calling thread as soon as its
        // constraints are met, so the work finishes within setAllConstraintsMet.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // as the system does when the process starts: the manifest's startup provider (ProcessLifecycleOwner)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.banking.androidx-startup")
        // The !! throws if the manifest declares no launcher activity for this package.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        println("launcher: ${launcher.component?.className}")
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist before they are queried.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        println("[SplashActivity] fetching the pre-login configuration from ${context.getString(R.string.service_url)}")
        // the device is online: the configuration work's network constraint is met
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("pre-login-splash").get().single()
        // single() throws unless exactly one work entry has that unique name.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        // Moves the main looper's clock forward four seconds and runs every task due by then,
        // including delayed posts the finished work triggered.
        idle(4)
        // Only when the sheet is visible are its buttons clicked; otherwise the splash may have
        // started the next screen by itself, and the last line handles that.
        if (splash.findViewById<View>(R.id.pre_login_compose_view).visibility == View.VISIBLE) {
            println("[SplashActivity] pre-login sheet: " + texts(compose.onRoot().fetchSemanticsNode()))
            compose.onNodeWithText(context.getString(R.string.Btn_Login_Label)).performClick()
            // nextStartedActivity removes the intent it returns, so the later check on the splash
            // sees only the screen the sign-up click started.
            show(shadowOf(splash).nextStartedActivity)
            compose.onNodeWithText(context.getString(R.string.SignUp)).performClick()
        }
        // Returns null when nothing else was started, in which case nothing is shown.
        shadowOf(splash).nextStartedActivity?.let { show(it) }
    }

    private fun show(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // One second of looper time lets work posted during creation run before the screen is
        // read.
        idle(1)
        val web = (activity.findViewById<View>(android.R.id.content) as ViewGroup).findWeb()
        // For example, a screen titled "Home" with one label "Hi" and no WebView prints as: title
        // "Home"; text "Hi". With no action bar the title reads "null", and empty labels are
        // dropped.
        val shown = listOf("title \"${activity.supportActionBar?.title}\"") +
            texts(activity.findViewById(android.R.id.content)).filter { it.isNotEmpty() }.map { "text \"$it\"" } +
            listOfNotNull(web?.let { "web page ${shadowOf(it).lastLoadedUrl}" })
        println("[${type.simpleName}] " + shown.joinToString("; "))
    }

    /**
     * Depth-first in child order: the first WebView found wins, and the result is null if the tree
     * has none.
     */
    private fun ViewGroup.findWeb(): WebView? = (0 until childCount).map { getChildAt(it) }
        .firstNotNullOfOrNull { it as? WebView ?: (it as? ViewGroup)?.findWeb() }

    /**
     * Pre-order walk: each node's Text values come first, quoted, followed by its children's; a
     * node without Text adds only its children's values.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { "\"$it\"" } ?: emptyList()) +
            node.children.flatMap { texts(it) }

    /**
     * idleFor advances the clock as well, so delayed runnables due within the given seconds also
     * run.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    companion object {
        /** Starts the bank stand-in on port 8090 (R.string.service_url), then the app. */
        @JvmStatic
        fun main(args: Array<String>) {
            val bank = BankStandIn.start(8090)
            println("bank stand-in: ${bank.url}")
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            bank.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
