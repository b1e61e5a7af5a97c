package base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.network.RequestManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.utils.Utils
import data.BankingDataManager
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe

/** A host activity that acts on the events its fragments post to themselves. */
fun interface ScreenEventListener {
    fun onScreenEvent(event: Serializable)
}

/**
 * The base of the banking app's fragments, hosted by an IFSActivityController. The fragment's
 * root view is kept under the name its screen uses (mView, rootView or mParentView).
 */
open class BaseFragment2 : Fragment(), View.OnClickListener {
    lateinit var mView: View
    lateinit var rootView: View
    lateinit var mParentView: View

    val hostContext: Context?
        get() = activity

    fun getHostActivity(): FragmentActivity? = activity

    fun activityController(): IFSActivityController = requireActivity() as IFSActivityController

    /** [inflater] with the app's theme, for layouts inflated before the host's theme applies. */
    fun getThemedInflater(inflater: LayoutInflater): LayoutInflater =
        inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.Theme_Banking))

    /** The view [id] in this fragment's root view, as far as one has been inflated. */
    fun findView(id: Int): View? = when {
        view != null -> requireView().findViewById(id)
        ::mParentView.isInitialized -> mParentView.findViewById(id)
        ::rootView.isInitialized -> rootView.findViewById(id)
        ::mView.isInitialized -> mView.findViewById(id)
        else -> null
    }

    /** Sends [infoObj]; the answer reaches the listeners of Utils.getNetworkEventDispatcher(). */
    open fun sendRequest(infoObj: BaseInfoObj) = activityController().sendRequest(infoObj)

    @JvmOverloads
    fun showProgress(requestType: Int = 0) {
        (activity as? IFSActivityController)?.showProgress()
    }

    @JvmOverloads
    fun hideProgress(requestType: Int = 0) {
        (activity as? IFSActivityController)?.hideProgress()
    }

    /** Leaves this fragment: back to the previous one, or closes the screen when it was the first. */
    fun closeFragment() {
        if (isAdded && !parentFragmentManager.popBackStackImmediate()) activity?.finish()
    }

    fun closeScreen() = closeFragment()

    fun activityIntent(): Intent = requireActivity().intent

    fun getApplicationContext(): Context = requireContext().applicationContext

    override fun onClick(v: View) {}

    /** The host's answer hooks: a request of this screen failed ([onServiceError], then [handleServiceError]: true lets the host show the error) or completed. */
    open fun onServiceError(msg: Message) {}

    open fun handleServiceError(): Boolean = true

    open fun onRequestCompleted() {}

    /** An event that this screen posted to itself while it is registered with the app's event bus: its host acts on it. */
    @Subscribe
    fun onScreenEvent(event: Serializable) {
        (activity as? ScreenEventListener)?.onScreenEvent(event)
    }

    /** Sends the user to the device's settings to enrol a fingerprint; the answer comes as [requestCode]. */
    fun startScan(requestCode: Int) {
        startActivityForResult(Intent(Settings.ACTION_FINGERPRINT_ENROLL), requestCode)
    }

    /** An alert with the message [stringResource] and an OK button. */
    open fun showErrorMessage(stringResource: Int) = showMessage(stringResource)

    fun showMessage(stringResource: Int) {
        AlertDialog.Builder(requireContext()).setMessage(stringResource).setPositiveButton(R.string.AlertButton_OK, null).show()
    }

    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    fun finishActivity() {
        activity?.finish()
    }

    /** The log-in screen that the outcome of this screen's flow sends the user back to. */
    lateinit var loginIntent: Intent

    /** The host closes with [resultCode] as the result its caller gets. */
    fun setResultCode(resultCode: Int) {
        activity?.setResult(resultCode)
    }

    /** Ends the flow: [openLogin] opens [loginIntent] (also the host's result), [finishHost] closes the host. */
    fun finishWithResult(openLogin: Boolean, finishHost: Boolean) {
        if (openLogin) {
            activity?.setResult(Activity.RESULT_CANCELED, loginIntent)
            startActivity(loginIntent)
        }
        if (finishHost) finishActivity()
    }

    /** [mode] 0: the host's action bar shows no back arrow; any other shows it. */
    fun setBackNavigation(mode: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(mode != 0)
    }

    /** The host's answer to a request of this screen: a success goes to [onRequestSuccess], a log-out ends the session, anything else goes to [handleBackendError]. */
    open fun handleBackendResponse(msg: Message?) {
        when (msg?.arg1) {
            NetworkEventListener.Status.STATUS_SUCCESS.code -> onRequestSuccess()
            NetworkEventListener.Status.STATUS_LOGOUT.code -> (activity as? IFSActivityController)?.handleSessionTimeout()
            else -> handleBackendError(msg)
        }
    }

    /** A request failed: [onRequestError] true lets the base show the bank's error. */
    open fun handleBackendError(message: Message?) {
        hideProgress()
        if (onRequestError() && context != null) {
            AlertDialog.Builder(requireContext())
                .setMessage(message?.let { bankMessage(it) } ?: getString(R.string.AlertMessage_BackendServerError))
                .setPositiveButton(R.string.AlertButton_OK, null).show()
        }
    }

    open fun onRequestSuccess() {}

    /** True lets the base show the error; false: the screen shows it itself. */
    open fun onRequestError(): Boolean = true

    open fun onRefresh() {}

    fun dismissProgress() = hideProgress()

    fun requireHostContext(): Context = requireActivity()

    fun getHostWindow(): Window = requireActivity().window

    fun finishHost() = finishActivity()

    /** The app draws behind the system bars: Android 15 does so for apps that target it. */
    fun isEdgeToEdgeEnabled(): Boolean = requireContext().applicationInfo.targetSdkVersion >= 35

    fun setTopPadding(top: Int) {
        view?.let { it.setPadding(it.paddingLeft, top, it.paddingRight, it.paddingBottom) }
    }

    /** The bank's answers while this screen is resumed: msg.arg1 the status, msg.arg2 the request. */
    open fun handleMessage(msg: Message) {}

    private val answers = NetworkEventListener { handleMessage(it) }

    override fun onResume() {
        super.onResume()
        resumedHost = java.lang.ref.WeakReference(activity)
        Utils.getNetworkEventDispatcher().addListener(answers)
    }

    override fun onPause() {
        Utils.getNetworkEventDispatcher().removeListener(answers)
        super.onPause()
    }

    /** [loaded]: the answer came, the progress goes; false shows it. */
    fun setLoading(loaded: Boolean) = if (loaded) hideProgress() else showProgress()

    fun isSessionActive(): Boolean = BankingDataManager.getInstance().isSessionActive()

    fun logout() = BankingDataManager.getInstance().clearSession()

    fun navigateToLogin() {
        startActivity(Intent(requireContext(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finishActivity()
    }

    /** An answer the screen does not handle itself: a failure shows the bank's message. */
    open fun handleDefault(msg: Message) {
        if (msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code || context == null) return
        AlertDialog.Builder(requireContext())
            .setMessage(bankMessage(msg) ?: getString(R.string.AlertMessage_BackendServerError))
            .setPositiveButton(R.string.AlertButton_OK, null).show()
    }

    /** The bank's message of a failed answer: its error object's message, else the answer's text. */
    private fun bankMessage(msg: Message): String? = RequestManager.errorOf(msg)?.message ?: msg.data.getString(RequestManager.KEY_ERROR)

    companion object {
        /** The home page's aspect panels that are shown, across screens. */
        @JvmStatic
        val aspectViews: MutableList<View> = mutableListOf()

        private var resumedHost: java.lang.ref.WeakReference<FragmentActivity?>? = null

        /** The host of the screen last resumed closes with it: it is finishing, or that screen is its only page. */
        @JvmStatic
        fun isHostActivityFinishing(): Boolean =
            resumedHost?.get()?.let { it.isFinishing || it.supportFragmentManager.backStackEntryCount == 0 } ?: true
    }
}
