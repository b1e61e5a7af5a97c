package com.banking.bankinglibrary.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController

/**
 * Shown at a user's first log-in after the bank moved its log-in service: it tells the user and,
 * on Continue, returns RESULT_OK to the log-in screen, which goes on with the call-sign check and
 * the log-in ("informix_user_authenticated" false: the user has not authenticated here). Back
 * cancels the log-in.
 */
class FirstTimeLoginMigrationActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply { setText(R.string.migration_message) })
        layout.addView(Button(this).apply {
            setText(R.string.migration_continue)
            setOnClickListener {
                setResult(Activity.RESULT_OK, Intent().putExtra("informix_user_authenticated", false))
                finish()
            }
        })
        setContentView(layout)
    }
}
