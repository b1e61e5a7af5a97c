package com.banking.bankinglibrary.activities

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.UserAccessFragment
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.stub.BankStandIn
import com.banking.stub.BusinessRoutes.BusinessUser
import data.BankingDataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routing.AppRouter
import com.banking.idleUntil

/** Business user access, as the settings screen shows it: the bank's users of the signed-in business, and one's page. */
@RunWith(RobolectricTestRunner::class)
class UserAccessTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var bank: BankStandIn

    @Before
    fun setUp() {
        bank = BankStandIn.start()
        PreferenceUtils.putString(Utils.SERVICE_URL_KEY, bank.url)
        bank.login.sessions["session-1"] = "demo-bank/alex"
        bank.business.users["demo-bank/alex"] = mutableListOf(
            BusinessUser("u-7", "Ann", "Lee", contacts = listOf("SMS" to "5551234")),
            BusinessUser("u-9", "Bo", "Kim", onHold = true),
        )
        BankingDataManager.getInstance().setSession("session-1")
    }

    @After
    fun tearDown() {
        bank.stop()
        BankingDataManager.getInstance().clearSession()
    }

    @Test
    fun listsTheUsersAndOpensOne() {
        // The fragment extra picks the settings page that is shown.
        val page = Intent(context, SettingsActivity::class.java).putExtra(AppRouter.KEY_FRAGMENT, UserAccessFragment::class.java.name)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, page).setup().get()
        val list = settings.findViewById<ListView>(R.id.user_list)
        idleUntil { list.adapter?.count == 2 }
        val second = list.adapter.getView(1, null, list)
        assertEquals("Bo Kim", second.findViewById<TextView>(R.id.user_access_name).text.toString())
        // The second user was created with onHold, so its row reads "On hold".
        assertEquals("On hold", second.findViewById<TextView>(R.id.user_access_status).text.toString())

        list.adapter.getView(0, null, list).performClick()
        // The detail page is a second settings activity built from the intent the click started.
        val detail = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val webView = detail.findViewById<WebView>(R.id.userDetailWebView)
        val url = bank.url.replace("http://", "https://") + "app/m?appcode=BBEntitlementsPrintView.Page"
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // The session id is sent as a bearer token with the page request.
        assertEquals("Bearer session-1", shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])
        // The cookie is checked after the web view client's URL hook has run for the page URL.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)
        // The cookie carries the tapped user's id, which is u-7 for the first row.
        assertEquals("bbViewCustomerId=u-7", CookieManager.getInstance().getCookie(url))
    }
}
