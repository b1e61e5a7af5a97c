/*
 * Reads its inputs from intent extras whose keys are string resources, resolved on each read
 * through Utils.getStringForId. Submit trims the entered code, and a non-empty code is sent as a
 * POST confirm built by the inner ConfirmInfoObj. The reply with id 1049 either finishes with
 * RESULT_OK or shows the wrong-code text, leaving the screen open for another try.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.os.Message
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.utils.Utils
import com.google.gson.Gson

/**
 * Confirms the approval (extra auth id) with the code that the user got at a destination or reads
 * from the security-code token (extras destination id, protocol). Finishes with RESULT_OK once
 * the bank accepts the code.
 */
class SecurityCodeActivity : IFSActivityController(), NetworkEventListener {
    /**
     * A missing extra becomes an empty string, so the path and body never contain the text "null".
     */
    private fun extra(key: Int) = intent.getStringExtra(Utils.getStringForId(key)).orEmpty()

    /**
     * Declared inner so that getPath and getBody read this activity's intent at the moment the
     * request is built.
     */
    private inner class ConfirmInfoObj(private val code: String) : BaseInfoObj(REQUEST_CONFIRM) {
        override val method = "POST"
        override fun getPath() = "v1/approvals/${extra(R.string.auth_id)}/confirm"
        // The body is a JSON object with three fields, for example
        // {"destinationId":"d","protocol":"p","code":"123456"}.
        override fun getBody(): String = Gson().toJson(mapOf(
            "destinationId" to extra(R.string.destination_id), "protocol" to extra(R.string.protocol), "code" to code))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_code)
        actionBarManager.setTitle(extra(R.string.title_id))
        findViewById<Button>(R.id.btn_submit_security_code).setOnClickListener {
            val code = findViewById<EditText>(R.id.edit_security_code).text.toString().trim()
            // An empty or blank code sends nothing and gives no feedback.
            if (code.isNotEmpty()) {
                showProgress()
                sendRequest(ConfirmInfoObj(code))
            }
        }
    }

    override fun onNetworkMessage(msg: Message) {
        if (msg.arg2 != REQUEST_CONFIRM) return
        // Progress is hidden on both outcomes, before the status is checked.
        hideProgress()
        if (msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code) {
            setResult(RESULT_OK)
            finish()
        } else {
            // On failure the screen stays open with the field as it was, so the user can correct
            // the code and submit again.
            findViewById<TextView>(R.id.txt_security_code_error).setText(R.string.security_code_wrong)
        }
    }

    companion object {
        const val REQUEST_CONFIRM = 1049
    }
}
