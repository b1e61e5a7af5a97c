/*
 * Shows a non-cancelable alert with the navigation item's speed bump text before navigation goes
 * ahead. Instances come from create(), which stores the ItemActionFactory that every later step
 * reads. Both buttons share one listener, which sends the choice to a confirm or cancel path.
 * Confirming clears the item's speed bump flag, tells NavigationActionHandler and may finish the
 * activity. Cancelling either closes a deep link or push landing activity or restores the
 * navigation selection, and then tells NavigationActionHandler. An instance the system re-creates
 * has no target, so onCreateDialog dismisses it.
 */
package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import navigation.ItemActionFactory
import navigation.NavigationActionHandler
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.PushNotificationLandingActivity
import com.banking.bankinglibrary.pushcampaign.ui.DeepLinkActivity
import com.banking.bankinglibrary.utils.Utils

class SpeedBumpDialogFragment: DialogFragment {

    /**
     * Set only by the private constructor; onCreateDialog checks isInitialized before anything
     * reads it.
     */
    private lateinit var navigationInfo: ItemActionFactory

    /**
     * Required by the system to re-create the fragment; such an instance has no navigation target.
     */
    constructor() : super()

    /**
     * Private, so callers obtain instances from create(), which supplies the navigation target.
     */
    private constructor(targetNavigation: ItemActionFactory) {
        navigationInfo = targetNavigation
    }

    companion object {

        fun create(targetNavigation: ItemActionFactory): SpeedBumpDialogFragment {
            return SpeedBumpDialogFragment(targetNavigation)
        }
    }

    /**
     * One listener serves both buttons and picks the path from the button constant; any other
     * value is ignored.
     */
    private val dialogClickListener = { di: DialogInterface, i: Int ->
        when (i) {
            DialogInterface.BUTTON_POSITIVE -> onPositiveClicked(di)
            DialogInterface.BUTTON_NEGATIVE -> onNegativeClicked(di)
            else -> {
            }
        }
    }

    private fun createAlertDialog(activity: Activity): AlertDialog {

        // If getItem() returns null, the safe call makes the message null as well.
        val speedBumpText = navigationInfo.getItem()?.getSpeedBumpText()

        // Set on the fragment as well as on the builder, so back and outside taps cannot close the
        // dialog without a choice.
        isCancelable = false

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                .setMessage(speedBumpText)
                .setPositiveButton(R.string.Speed_Bump_AlertButton_OK, dialogClickListener)
                .setNegativeButton( R.string.Speed_Bump_AlertButton_Cancel, dialogClickListener )
                .setCancelable(false)
        val alertDialog = builder.create()
        return alertDialog

    }

    /**
     * The activity is finished only if shouldFinishActivity() is true and it is one of the two
     * landing types. Otherwise the previous navigation position is selected again and pending
     * navigation may be cleared. In every case the handler is then told the speed bump was
     * cancelled.
     */
    private fun onNegativeClicked(dialog: DialogInterface) {
        dialog.dismiss()
        if (navigationInfo.shouldFinishActivity() && (navigationInfo.getActivity() is DeepLinkActivity || navigationInfo.getActivity() is PushNotificationLandingActivity)) {
            navigationInfo.getActivity().finish()
        } else {
            // Skipped when there is no position, so the selected item is only updated together
            // with the position.
            navigationInfo.getNavigationPosition() ?. let {
                navigationInfo.getActivity().selectNavigationPosition(it.toInt())
                Utils.setSelectedNavigationItem(navigationInfo.getNavigationItem())
            }

            if(navigationInfo.shouldClearPendingNavigation())
            {
                Utils.setPendingNavigationItem(null)
            }
        }
        NavigationActionHandler.onSpeedBumpCancelled(navigationInfo)
    }

    private fun onPositiveClicked(dialog: DialogInterface) {
        dialog.dismiss()

        // The flag is cleared before the handler is called, so the handler sees the item as no
        // longer needing a speed bump.
        navigationInfo.setSpeedBumpRequired(false)
        NavigationActionHandler.onSpeedBumpConfirmed(navigationInfo)

        // Unlike the cancel path, this finishes any activity type once shouldFinishActivity() is
        // true.
        if(navigationInfo.shouldFinishActivity()) {
            navigationInfo.getActivity().finish()
        }
    }

    /**
     * The alert is built only when the fragment is attached and has a target. Otherwise it
     * dismisses itself and returns the default dialog, so the method still returns a Dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity
                ?.takeIf { ::navigationInfo.isInitialized }
                ?.let {
                    val alertDialog = createAlertDialog(it)
                    alertDialog
                }
                ?: run {
                    dismiss()
                    super.onCreateDialog(savedInstanceState)
                }
    }
}
