package adapters

import accounts.AccountPickerItem
import android.content.Context
import android.widget.ArrayAdapter

/** The framework's own account rows: each account's title; a host may hand in its own adapter. */
class AccountPickerAdapter(context: Context, accounts: List<AccountPickerItem>) :
    ArrayAdapter<AccountPickerItem>(context, android.R.layout.simple_spinner_item, accounts)
