/*
 * Drives the account-preferences screen end to end against the stubbed bank. It seeds three
 * accounts and a navigation menu with one feature item, then logs in to home and opens that
 * feature. In edit mode it checks nickname validation, hides one account and drags another to the
 * top, then saves. The bank stub's per-user account list is the shared state: saving writes the
 * new order and nicknames there, and the restarted home screen shows them.
 */
package com.banking.settings

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.banking.LoggedInFixture
import com.banking.home.controllers.HomePageController
import com.banking.settings.accountpreferences.controllers.AccountPreferencesController
import com.banking.settings.accountpreferences.views.AccountPreferencesView
import com.banking.stub.HomeRoutes
import com.banking.texts
import com.google.android.material.textfield.TextInputLayout
import navigation.NavigationRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AccountPreferencesTest : LoggedInFixture() {
    @Before
    fun setUp() {
        // The listed order (checking, savings, holiday savings) is the starting order that the
        // drags below rearrange.
        bank.home.accounts["demo-bank/alex"] = mutableListOf(
            HomeRoutes.Account("chk-1", "Everyday Checking", "1000123456", "CHECKING", 2450.75),
            HomeRoutes.Account("sav-1", "Savings", "1000654321", "SAVINGS", 10200.0),
            HomeRoutes.Account("sav-2", "Holiday Savings", "1000777777", "SAVINGS", 300.0))
        // The only menu item is a FEATURE whose featureId is the string passed to
        // onFeatureSelected below; there are no widgets.
        bank.home.navigation = mapOf("items" to listOf(mapOf("id" to "acp", "featureId" to "AccountPreferences", "type" to "FEATURE",
            "label" to mapOf("en" to "Account Preferences"))), "widgets" to emptyList<Any>())
    }

    /**
     * Account rows are picked out as the texts holding the masked-number dots, which skips any
     * other text in the widget.
     */
    private fun homeRows(home: HomePageController) = texts(home.findViewById(com.banking.R.id.accounts_widget)).filter { it.contains("••") }

    @Test
    fun renamedHiddenAndMovedAccountsAreSavedAndShownOnHome() {
        val homeScreen = logInToHome()
        val home = homeScreen.get()
        // Waiting for both the menu and all three rows makes sure home has fully loaded before the
        // feature is selected.
        waitFor { NavigationRepository.getNavigationItems().isNotEmpty() && homeRows(home).size == 3 }
        home.onFeatureSelected("AccountPreferences")
        // Home is paused and stopped rather than finished, so it can be restarted later to show
        // the saved changes.
        homeScreen.pause().stop()
        val screen = start(AccountPreferencesController::class.java, shadowOf(home).nextStartedActivity)
        val preferences = screen.get()
        val list = preferences.findViewById<AccountPreferencesView>(R.id.internal_accounts_view)
        waitFor { list.visibility == View.VISIBLE }
        // The same button enters edit mode here and, clicked again below, saves the edits.
        preferences.findViewById<Button>(R.id.edit_button).performClick()
        idle()
        // View holders are looked up again on each call because the positions shift after every
        // move.
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!

        // An invalid nickname shows its error and is not kept; a valid one is.
        val nickname = row(0).itemView.findViewById<EditText>(R.id.nickname_edit)
        nickname.requestFocus()
        // The error is asserted straight after setText while the field has focus, so validation
        // runs on each change.
        nickname.setText("Bills_Account")
        assertEquals(context.getString(R.string.invalid_account_nickname),
            row(0).itemView.findViewById<TextInputLayout>(R.id.nickname_layout).error.toString())
        nickname.setText("Bills")
        nickname.clearFocus()
        // Hide the savings account, then move the holiday savings to the top.
        row(1).itemView.findViewById<View>(R.id.show_hide).performClick()
        // Trace: after hiding sav-1, the order is chk-1, sav-1, sav-2. Moving position 2 to 1
        // gives chk-1, sav-2, sav-1. Moving 1 to 0 gives sav-2, chk-1, sav-1, which is the stored
        // order awaited below. clearView ends the drag.
        list.dragCallback.onMove(list, row(2), row(1))
        list.dragCallback.onMove(list, row(1), row(0))
        list.dragCallback.clearView(list, row(0))
        preferences.findViewById<Button>(R.id.edit_button).performClick()
        waitFor { bank.home.accounts.getValue("demo-bank/alex").map { it.id } == listOf("sav-2", "chk-1", "sav-1") }
        // The hidden account stays in the stored list. Only the checking account gets a nickname,
        // and the other two stay null.
        assertEquals(listOf(null, "Bills", null), bank.home.accounts.getValue("demo-bank/alex").map { it.nickname })

        screen.pause().stop()
        homeScreen.restart().resume()
        // Two rows remain because sav-1 is hidden. The nickname replaces the checking account's
        // name, and numbers keep their last four digits (1000777777 becomes ••7777).
        waitFor { homeRows(home).size == 2 }
        assertEquals(listOf("Holiday Savings  ••7777  \$300.00", "Bills  ••3456  \$2,450.75"), homeRows(home))
    }
}
