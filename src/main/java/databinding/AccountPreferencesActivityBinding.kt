/*
 * Holds the views of the account preferences screen: a toolbar with an edit button, a header, a
 * configuration error view, and a title, a loading view, an error view and an account list for
 * internal and again for external accounts. All lookups happen once, as the properties initialize,
 * and the only entry point is inflate, which creates the layout with no parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.banking.bankinglibrary.ui.VerticalIconTitleDescriptionView
import com.banking.settings.R
import com.banking.settings.accountpreferences.views.AccountPreferencesHeader
import com.banking.settings.accountpreferences.views.AccountPreferencesView
import com.banking.settings.accountpreferences.views.AccountsLoadingView

/** View binding of res/layout/account_preferences_activity.xml. */
class AccountPreferencesActivityBinding private constructor(private val rootView: View) : ViewBinding {
    /** The included settings_toolbar. */
    class ToolbarLayout(root: View) {
        /**
         * These are looked up from the same root as the outer binding, and findViewById searches
         * the whole tree, so these ids only need to exist somewhere in the inflated layout.
         */
        val settingsToolbar: Toolbar = root.findViewById(R.id.settings_toolbar)
        val toolbarTitle: TextView = root.findViewById(R.id.toolbar_title)
        val editButton: Button = root.findViewById(R.id.edit_button)
    }

    /**
     * It is built during property initialization, before the lookups below it; a layout without
     * any one of the three toolbar ids fails here.
     */
    val toolbarLayout = ToolbarLayout(rootView)
    val accountPreferencesHeader: AccountPreferencesHeader = rootView.findViewById(R.id.account_preferences_header)
    val acpConfigError: VerticalIconTitleDescriptionView = rootView.findViewById(R.id.acp_config_error)
    val loadingView: AccountsLoadingView = rootView.findViewById(R.id.loading_view)
    val internalAccountTxt: TextView = rootView.findViewById(R.id.internal_account_txt)
    val internalAccountsLoadingView: AccountsLoadingView = rootView.findViewById(R.id.internal_accounts_loading_view)
    val internalAccountError: VerticalIconTitleDescriptionView = rootView.findViewById(R.id.internal_account_error)
    val internalAccountsView: AccountPreferencesView = rootView.findViewById(R.id.internal_accounts_view)
    val externalAccountTxt: TextView = rootView.findViewById(R.id.external_account_txt)
    val externalAccountsLoadingView: AccountsLoadingView = rootView.findViewById(R.id.external_accounts_loading_view)
    val externalAccountError: VerticalIconTitleDescriptionView = rootView.findViewById(R.id.external_account_error)
    val externalAccountsView: AccountPreferencesView = rootView.findViewById(R.id.external_accounts_view)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A null parent means the root's layout_ attributes from the XML are not turned into
         * layout parameters until a caller adds the view to a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AccountPreferencesActivityBinding =
            AccountPreferencesActivityBinding(inflater.inflate(R.layout.account_preferences_activity, null, false))
    }
}
