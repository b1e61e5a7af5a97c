package com.banking.bankinglibrary.activities

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.TransferConfirmationDialog
import com.banking.LoggedInFixture
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.business.Repositories
import com.banking.stub.HomeRoutes
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class TransferActivityTest : LoggedInFixture() {
    @Test
    fun fromTheBarsPaymentsATransferMovesTheAmountAndOneAboveTheBalanceIsRefused() {
        bank.home.navigation = HomeRoutes.DEMO_NAVIGATION
        val accounts = mutableListOf(HomeRoutes.Account("chk-1", "Everyday Checking", "1000123456", "CHECKING", 2450.75),
            HomeRoutes.Account("sav-1", "Savings", "1000654321", "SAVINGS", 10200.0))
        bank.home.accounts["demo-bank/alex"] = accounts
        val home = logInToHome().get()
        // Both accounts must be in the session before the transfer screen opens, so it can offer
        // the other one as the destination.
        waitFor { home.mBottomNavigationView != null && Repositories.instance.sessionRepository().accounts.size == 2 }
        (home.mBottomNavigationView as BottomNavigationView).findViewById<View>(1).performClick()
        // Each screen is opened from the intent the previous one started.
        val landing = open(LandingPageActivity::class.java, shadowOf(home).nextStartedActivity)
        idle()
        landing.findViewById<RecyclerView>(R.id.landing_page_recycler_view).getChildAt(0).performClick()
        val screen = open(TransferActivity::class.java, shadowOf(landing).nextStartedActivity)

        /** Transfers [amount] from the first account to the other and answers Yes. */
        fun transfer(amount: String) {
            screen.findViewById<EditText>(R.id.transfer_amount).setText(amount)
            screen.findViewById<Button>(R.id.transfer_button).performClick()
            // The lambda re-reads the dialog on each call, since the dialog fragment may not exist
            // yet when the lambda is made.
            val confirmation = { (screen.supportFragmentManager.findFragmentByTag("transfer") as TransferConfirmationDialog?)?.dialog as AlertDialog? }
            waitFor { confirmation()?.isShowing == true }
            assertEquals("Savings", confirmation()!!.findViewById<TextView>(R.id.Txt_DialogTo).text.toString())
            confirmation()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }

        transfer("5000")
        // The error dialog is an AppCompat dialog while the confirmation is a platform one, so
        // waiting for that type tells them apart.
        waitFor { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        assertEquals("The amount is more than the available balance of Everyday Checking.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(2450.75, accounts[0].balance, 0.0)

        transfer("100")
        waitFor { screen.isFinishing }
        assertEquals("Your transfer is done.", ShadowToast.getTextOfLatestToast())
        // 100 moves checking from 2450.75 to 2350.75 and savings from 10200.0 to 10300.0.
        assertEquals(listOf(2350.75, 10300.0), accounts.map { it.balance })
    }
}
