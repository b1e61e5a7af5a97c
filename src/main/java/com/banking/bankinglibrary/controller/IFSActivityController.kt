package com.banking.bankinglibrary.controller

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.banking.IFSApplication
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.network.RequestManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base of every screen of the banking app. Its Hilt_* subclass injects it from the activity
 * component that [generatedComponent] gives; requests go out through [sendRequest] and come back
 * to the screen's NetworkEventListener.onNetworkMessage.
 */
abstract class IFSActivityController : AppCompatActivity(), GeneratedComponentManagerHolder {

    val actionBarManager: ActionBarManager by lazy { ActionBarManager(this) }

    private var activityComponent: Any? = null

    /** Filled in by the generated-style Hilt_* subclass. */
    open fun inject() {}

    override fun componentManager() = this

    override fun generatedComponent(): Any =
        activityComponent ?: (application as IFSApplication).generatedComponent().activityComponent(this)
            .also { activityComponent = it }

    /** Shows [view] as the screen's content; [fullScreen] hides the action bar. */
    fun setContentLayout(view: View, fullScreen: Boolean) {
        setContentView(view)
        actionBarManager.setActionBarVisibility(!fullScreen)
    }

    fun addFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }

    /** Sends [infoObj]; the answer goes to this screen if it is a NetworkEventListener. */
    open fun sendRequest(infoObj: BaseInfoObj) {
        RequestManager.send(infoObj, this as? NetworkEventListener)
    }
}
