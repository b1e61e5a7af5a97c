/*
 * Hosts an out-of-band approval. It builds a toolbar over a container in code, places
 * ApprovalOOBInitiateFragment in the container and gives the fragment the approval's request
 * objects in onPostCreate. onNetworkMessage receives the answers to two request codes and stores
 * the destinations or the error in BankingDataManager before telling the fragment. onScreenEvent
 * receives the fragment's events: choosing a contact starts SecurityCodeActivity for request 500,
 * and the other events show a dialog. The companion's destinationsAuthId ties the cached
 * destinations to one approval.
 */
package com.banking.bankinglibrary.activities

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import base.ScreenEventListener
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.ApprovalOOBInitiateFragment
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.events.OOBNoDestinationsEvent
import com.banking.bankinglibrary.events.OOBRequestErrorEvent
import com.banking.bankinglibrary.events.OOBStartPollingEvent
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer
import com.banking.bankinglibrary.model.datacontainer.OOBDestinationDataContainer
import com.banking.bankinglibrary.model.request.beans.InitOOBwithDestInfoObj
import com.banking.bankinglibrary.model.request.beans.OOBDestinationsInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.bankinglibrary.utils.Utils
import com.google.gson.Gson
import data.BankingDataManager
import java.io.Serializable
import mfaevents.CantAccessEvent

/**
 * Confirms an approval out of band (extras: auth id and target): the fragment offers the user's
 * destinations; a code sent by text or call, or the security-code token, is then entered in
 * [SecurityCodeActivity]. Its result (RESULT_OK when confirmed) is this screen's result.
 */
class ApprovalOOBActivity : IFSActivityController(), NetworkEventListener, ScreenEventListener {
    private lateinit var binding: Binding
    private lateinit var fragment: ApprovalOOBInitiateFragment
    /**
     * Read from the intent on every use; a missing extra gives an empty id.
     */
    private val authId: String get() = intent.getStringExtra(Utils.getStringForId(R.string.auth_id)).orEmpty()

    /** The screen's views: its own title bar over the fragment's container. */
    class Binding(val root: LinearLayout, private val actionBar: Toolbar, val container: FrameLayout) {
        fun getActionBar() = actionBar
    }

    fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = Toolbar(this).apply { title = getString(R.string.approval_oob_title) }
        // The fixed id lets the fragment transaction and findFragmentById target this container,
        // and lets the fragment manager put a restored fragment back into it.
        val container = FrameLayout(this).apply { id = R.id.approval_oob_container }
        binding = Binding(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(container)
        }, toolbar, container)
        setContentLayout(binding.root, true)
        // Each approval offers its own destinations: those kept for another one are forgotten.
        if (authId != destinationsAuthId) BankingDataManager.getInstance().removeDataContainer(OOBDestinationDataContainer::class.java.name)
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, so the lookup below finds it. After
            // recreation the fragment manager has already restored the fragment, so adding it
            // again would make two.
            supportFragmentManager.beginTransaction().add(R.id.approval_oob_container, ApprovalOOBInitiateFragment()).commitNow()
        }
        fragment = supportFragmentManager.findFragmentById(R.id.approval_oob_container) as ApprovalOOBInitiateFragment
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate, when the fragment is in place; both request objects carry the same
        // auth id.
        fragment.setInitInfoObj(InitOOBwithDestInfoObj(authId))
        fragment.setBaseInfoObj(OOBDestinationsInfoObj(authId))
    }

    override fun onNetworkMessage(msg: Message) {
        // Only requests 1047 and 1048 concern this screen; arg2 holds the request code and arg1
        // the status.
        if (msg.arg2 != 1047 && msg.arg2 != 1048) return
        if (msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code) {
            if (msg.arg2 == 1047) {
                // The answer's JSON string is parsed into the destinations container, and the
                // approval it belongs to is then recorded for the check in onCreate.
                BankingDataManager.getInstance().setDataContainer(OOBDestinationDataContainer::class.java.name,
                    Gson().fromJson(msg.obj as String, OOBDestinationDataContainer::class.java))
                destinationsAuthId = authId
            }
            fragment.onRequestCompleted()
        } else {
            // When no error was parsed, an empty container is stored. It still carries the HTTP
            // status and is stored under the request code, so the fragment can read it back.
            val error = RequestManager.errorOf(msg) ?: ErrorDataContainer()
            error.httpStatusCode = msg.data.getInt(RequestManager.KEY_HTTP_CODE)
            BankingDataManager.getInstance().setErrorContainer(msg.arg2, error)
            fragment.onServiceError(msg)
            if (fragment.handleServiceError()) showMessage(R.string.approval_oob_request_error)
        }
    }

    override fun onScreenEvent(event: Serializable) {
        // A contact choice opens the code screen as request 500 with the toolbar title, the auth
        // id, and the contact's id type and protocol; any other event type is ignored.
        when (event) {
            is OOBStartPollingEvent -> startActivityForResult(Intent(this, SecurityCodeActivity::class.java)
                .putExtra(Utils.getStringForId(R.string.title_id), binding.getActionBar().title?.toString())
                .putExtra(Utils.getStringForId(R.string.auth_id), authId)
                .putExtra(Utils.getStringForId(R.string.destination_id), event.contact.idType)
                .putExtra(Utils.getStringForId(R.string.protocol), event.contact.protocol), 500)
            is OOBNoDestinationsEvent -> showMessage(R.string.approval_oob_no_destinations)
            is OOBRequestErrorEvent -> showMessage(R.string.approval_oob_request_error)
            is CantAccessEvent -> showMessage(R.string.approval_oob_cant_access)
        }
    }

    private fun showMessage(messageRes: Int) {
        AlertDialog.Builder(this).setMessage(messageRes).setPositiveButton(R.string.AlertButton_OK, null).show()
    }

    @Deprecated("The fragment starts the code screen for this activity's result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed code finishes this screen, passing the code screen's data on as its
        // result; a cancel returns the user here.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Belongs to the process rather than the activity, so it outlasts recreation of this screen: a
     * rotation during the same approval keeps the stored destinations.
     */
    companion object {
        /** The approval whose destinations (request 1047's answer) the data manager keeps. */
        private var destinationsAuthId: String? = null
    }
}
