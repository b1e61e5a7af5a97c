package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController

/** Transfers between the user's accounts; the account to transfer from comes as "pay button to Transfer". */
class TransferActivity : IFSActivityController() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(TextView(this).apply { text = intent.getStringExtra(KEY_ACCOUNT_ID) }, false)
        actionBarManager.setTitleStr(getString(R.string.transfers_title))
    }

    companion object {
        const val KEY_ACCOUNT_ID = "pay button to Transfer"
    }
}
