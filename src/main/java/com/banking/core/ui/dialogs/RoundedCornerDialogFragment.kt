package com.banking.core.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.banking.bankinglibrary.branding.DefaultTheme
import listeners.DialogListener

/** The icons a rounded-corner dialog shows above its header. */
enum class IconDrawableType(val drawable: Int) { INFO_ICON(android.R.drawable.ic_dialog_info) }

/**
 * A dialog with rounded corners whose button taps go to its [DialogListener]; made by [newInstance] it shows
 * an icon, header, body and one button, which tells the listener the dialog's request code.
 */
open class RoundedCornerDialogFragment : DialogFragment() {
    private var listener: DialogListener? = null

    fun setDialogListener(listener: DialogListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: return super.onCreateDialog(savedInstanceState)
        return AlertDialog.Builder(requireContext())
            .setIcon(IconDrawableType.valueOf(args.getString(KEY_ICON)!!).drawable)
            .setTitle(args.getString(KEY_HEADER)).setMessage(args.getString(KEY_BODY))
            .setPositiveButton(args.getString(KEY_BUTTON)) { _, _ -> listener?.onDialogButtonClicked(args.getInt(KEY_REQUEST_CODE)) }
            .create().apply {
                setOnShowListener { getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(DefaultTheme.theme.primaryColors().color()) }
            }
    }

    companion object {
        private const val KEY_REQUEST_CODE = "requestCode"
        private const val KEY_ICON = "icon"
        private const val KEY_HEADER = "header"
        private const val KEY_BODY = "body"
        private const val KEY_BUTTON = "button"

        /** [themePackage]: the theme its button takes its colour from. */
        fun newInstance(
            requestCode: Int, remoteDialogListener: DialogListener?, drawableType: IconDrawableType,
            header: String?, body: String?, buttonText: String?, themePackage: DefaultTheme,
        ) = RoundedCornerDialogFragment().apply {
            listener = remoteDialogListener
            arguments = Bundle().apply {
                putInt(KEY_REQUEST_CODE, requestCode)
                putString(KEY_ICON, drawableType.name)
                putString(KEY_HEADER, header)
                putString(KEY_BODY, body)
                putString(KEY_BUTTON, buttonText)
            }
        }
    }
}
