/*
 * Hosts Greenlight fragments in one container. newIntent packs a parcelable
 * GreenlightFragmentManager into the launch intent. onCreate unpacks it and has it show the first
 * fragment, passing this activity as the GreenlightFragmentHost that later screens call to replace
 * fragments, set a result or close.
 */
package me.greenlight.partner.ui.legacy

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import javax.inject.Inject
import me.greenlight.partner.GreenlightSDK
import me.greenlight.partner.GreenlightSDKEventListener
import me.greenlight.partner.R
import me.greenlight.partner.events.GreenlightSDKEvent
import me.greenlight.partner.ui.navigation.intramodule.IntraModuleNavigation
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.Navigation

/**
 * Result extra keys: setHostResult writes them and greenlightAdapterActivityResult reads them
 * back.
 */
const val GREENLIGHT_ADAPTER_RESULT_DATA_KEY = "GreenlightAdapterActivity.DATA_KEY"
const val GREENLIGHT_ADAPTER_RESULT_IDENTIFIER_KEY = "GreenlightAdapterActivity.IDENTIFIER_KEY"

@ExcludeFromGeneratedCoverageReport
class GreenlightAdapterActivity : AppCompatActivity(), GreenlightFragmentHost, Navigation {
    @Inject
    lateinit var eventListener: WeakReference<GreenlightSDKEventListener>

    private val fragmentContainerId = R.id.greenlight_adapter_container_id

    /**
     * Returns true only when reading daggerComponent throws IllegalStateException; any other
     * exception propagates.
     */
    private fun isSDKStateInvalid(): Boolean {
        return try {
            GreenlightSDK.daggerComponent
            false
        } catch (ise: IllegalStateException) {
            true
        }
    }

    /**
     * Reads back the manager that newIntent stored, using the typed getParcelable overload from
     * API 33. A missing extras bundle or value throws NullPointerException.
     */
    private fun requireGreenlightFragmentManager(): GreenlightFragmentManager {
        return if (Build.VERSION.SDK_INT >= 33) {
            intent.extras!!.getParcelable(
                ARG_GREENLIGHT_FRAGMENT_MANAGER,
                GreenlightFragmentManager::class.java,
            )!!
        } else {
            @Suppress("DEPRECATION")
            intent.extras!!.getParcelable(ARG_GREENLIGHT_FRAGMENT_MANAGER)!!
        }
    }

    override fun close() {
        finish()
    }

    /**
     * Reports UserInteraction once per finger lift (ACTION_UP) while the listener is still
     * referenced. It always delegates, so touch handling itself is unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_UP) {
            eventListener.get()?.onEvent(GreenlightSDKEvent.UserInteraction)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun navigate(eventIdentifier: String, eventArgs: Bundle) {
        IntraModuleNavigation.navigate(eventIdentifier, eventArgs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isSDKStateInvalid()) {
            // super.onCreate must still run before finishing. Passing null stops the framework
            // from restoring saved fragments into an activity that was never injected.
            super.onCreate(null)
            finish()
            return
        }

        super.onCreate(savedInstanceState)

        // Injection comes before showFragment, so eventListener is set before any fragment or
        // touch can use it.
        GreenlightSDK.daggerComponent.inject(this)

        setContentView(R.layout.activity_greenlight_adapter)

        requireGreenlightFragmentManager().showFragment(
            R.id.greenlight_adapter_container_id,
            supportFragmentManager,
            this,
        )
    }

    override fun replace(
        fragment: Fragment,
        tag: String?,
        addToBackStack: Boolean,
    ) {
        // With the defaults (null tag, back stack on), Back returns to the replaced fragment.
        // commit schedules the transaction rather than running it at once.
        supportFragmentManager.beginTransaction().apply {
            if (addToBackStack) {
                addToBackStack(null)
            }
            replace(fragmentContainerId, fragment, tag)
        }.commit()
    }

    /**
     * Only records the result, which reaches the caller once close() finishes the activity. Null
     * data adds no data extra.
     */
    override fun setHostResult(
        resultCode: Int,
        identifier: String,
        data: Bundle?,
    ) {
        val resultIntent = Intent()
        resultIntent.putExtra(GREENLIGHT_ADAPTER_RESULT_IDENTIFIER_KEY, identifier)
        data?.let {
            resultIntent.putExtra(GREENLIGHT_ADAPTER_RESULT_DATA_KEY, it)
        }
        setResult(resultCode, resultIntent)
    }

    companion object {
        private const val ARG_GREENLIGHT_FRAGMENT_MANAGER = "GreenlightAdapterActivity.ARG_GREENLIGHT_FRAGMENT_MANAGER"

        fun newIntent(
            context: Context,
            greenlightFragmentManager: GreenlightFragmentManager,
        ) =
            Intent(context, GreenlightAdapterActivity::class.java)
                .putExtra(ARG_GREENLIGHT_FRAGMENT_MANAGER, greenlightFragmentManager)
    }
}
