/*
 * Logs in to home with the demo navigation and walks the bottom bar. It checks the four top-level
 * titles, then the Services item, whose landing page rows each open a feature screen, then the
 * More item and its screen. Each screen is reached by opening the intent the previous one started.
 * screenOf reduces a row's intent to its class name, fragment name and history flag, so each row
 * is checked in one line.
 */
package com.banking.home

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.banking.LoggedInFixture
import com.banking.R
import com.banking.bankinglibrary.activities.LandingPageActivity
import com.banking.bankinglibrary.activities.MoreOptionsActivity
import com.banking.bankinglibrary.activities.RDCGetStartedActivity
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.stub.HomeRoutes
import com.google.android.material.bottomnavigation.BottomNavigationView
import data.BankingDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import routing.AppRouter

class BottomNavigationTest : LoggedInFixture() {
    @Test
    fun theBarShowsTheTopLevelItemsAndThroughItsMenuGroupEachFeatureOpensItsScreen() {
        bank.home.navigation = HomeRoutes.DEMO_NAVIGATION
        val home = logInToHome().get()
        // The bar exists only once home has the navigation, so the test waits for it.
        waitFor { home.mBottomNavigationView != null }
        val bar = home.mBottomNavigationView as BottomNavigationView
        assertEquals(listOf("Accounts", "Payments", "Services", "More"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })

        /** The title of the item that [screen]'s bar shows checked. */
        fun checkedItem(screen: IFSActivityController) = (screen.mBottomNavigationView as BottomNavigationView).run { menu.findItem(selectedItemId).title.toString() }
        // The bar item view with id 2 is Services, as the item checked on the landing page shows.
        bar.findViewById<View>(2).performClick()
        val landing = open(LandingPageActivity::class.java, shadowOf(home).nextStartedActivity)
        idle()
        // A screen that the bar opens is a bar item: it shows the bar too, its own item checked.
        assertEquals("Services", checkedItem(landing))
        val list = landing.findViewById<RecyclerView>(R.id.landing_page_recycler_view)
        /** The screen that the row at [position] opens: its class, and the page or history it shows. */
        fun screenOf(position: Int): String {
            list.scrollToPosition(position)
            idle()
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val intent = shadowOf(landing).nextStartedActivity
            // Absent parts are dropped: row 6 gives "SettingsActivity UserAccessFragment" and row
            // 1 gives "RDCGetStartedActivity history".
            return listOfNotNull(intent.component!!.className.substringAfterLast('.'),
                intent.getStringExtra(AppRouter.KEY_FRAGMENT)?.substringAfterLast('.'),
                "history".takeIf { intent.getBooleanExtra(RDCGetStartedActivity.KEY_SHOW_HISTORY, false) }).joinToString(" ")
        }
        assertEquals("RDCGetStartedActivity", screenOf(0))
        // Rows 0 and 1 open the same screen; only row 1 sets the history flag.
        assertEquals("RDCGetStartedActivity history", screenOf(1))
        assertEquals("MobileCashActivity", screenOf(2))
        assertEquals("P2PActivity", screenOf(3))
        assertEquals("SRTEditSubscriptionActivity", screenOf(4))
        assertEquals("CryptoTradeController", screenOf(5))
        assertEquals("SettingsActivity UserAccessFragment", screenOf(6))
        assertEquals("SettingsActivity LinkPersonalProfileFragment", screenOf(7))
        // Opening row 7 also marks the data manager as linking a retail profile.
        assertTrue(BankingDataManager.getInstance().isLinkingRetailProfile)

        // More, opened from the bar, is a bar tab: the bar with More checked, no back icon.
        bar.findViewById<View>(3).performClick()
        val more = open(MoreOptionsActivity::class.java, shadowOf(home).nextStartedActivity)
        idle()
        assertEquals("More", checkedItem(more))
        // No navigation icon on the toolbar means no back arrow.
        assertNull(more.findViewById<Toolbar>(R.id.more_options_toolbar).navigationIcon)
    }
}
