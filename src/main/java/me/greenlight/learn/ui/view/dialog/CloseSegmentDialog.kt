/*
 * Shows a confirmation dialog with a leave button and a keep-going button. Leave dismisses the
 * dialog and then posts an empty result under DISMISS_CLOSE_SEGMENT_DIALOG on the activity's
 * fragment manager. Keep going only dismisses. onCreateDialog builds and shows the dialog, and
 * onStart then applies the dim amount.
 */
package me.greenlight.learn.ui.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import me.greenlight.learn.R
import me.greenlight.learn.databinding.DialogCloseSegmentBinding

internal class CloseSegmentDialog : DialogFragment() {
  companion object {
    val TAG: String = CloseSegmentDialog::class.java.simpleName
    const val DISMISS_CLOSE_SEGMENT_DIALOG = "dismiss_close_segment_dialog"
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val binding = DialogCloseSegmentBinding.inflate(layoutInflater, null, false)
    isCancelable = true

    binding.buttonLeave.setOnClickListener {
      dismiss()

      // The result goes to the activity's supportFragmentManager, not this fragment's parent, so
      // only a listener registered there for this key receives it; the empty Bundle carries
      // nothing but the signal.
      requireActivity().supportFragmentManager.setFragmentResult(
        DISMISS_CLOSE_SEGMENT_DIALOG,
        Bundle(),
      )
    }
    binding.buttonKeepGoing.setOnClickListener {
      dismiss()
    }
    Glide.with(binding.image).load(R.drawable.exit_segment_icon).into(binding.image)

    return AlertDialog.Builder(requireContext())
      .setView(binding.root)
      .setCancelable(false)
      .create()
      .apply {
        window?.setBackgroundDrawableResource(R.drawable.shape_alert_background)
        show()
      }
  }

  override fun onStart() {
    super.onStart()

    val value = TypedValue()
    // resolveRefs is true, so references are followed, and the value is read as a float through
    // TypedValue.float.
    resources.getValue(R.integer.fly_up_dialog_dim_amount, value, true)
    // The dialog window exists only after onCreateDialog, so the dim is set here; a null window
    // skips it.
    dialog?.window?.apply {
      val dimValue = value.float
      setDimAmount(dimValue)
    }
  }
}
