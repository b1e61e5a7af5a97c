/*
 * Builds a confirmation dialog for a transfer showing source and target accounts, a euro amount,
 * an optional payment type row, an optional fee row and an optional message. Callers fill the
 * fields through the nested Builder and show the instance build() returns. onCreateDialog reads
 * those fields to fill the inflated layout. The Yes and No buttons call the supplied listeners.
 * The fee row is hidden, or styled in a branded or legacy way depending on a feature flag. The
 * dialog cannot be cancelled, so it closes only through a button.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.utils.TransferUtils
import com.banking.bankinglibrary.utils.TransferUtils.LoanOverpaymentDisplayOption
import com.banking.bankinglibrary.utils.Utils
import com.banking.bankinglibrary.utils.DialogIconUtils
import com.banking.bankinglibrary.utils.CardStyleUtils
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat

class TransferConfirmationDialog : DialogFragment() {

    /**
     * Every lateinit field is set only through Builder. Without withPositiveListener, as after
     * re-creation, onCreateDialog closes the dialog; if another with* call is skipped, it throws
     * UninitializedPropertyAccessException when it reads that field.
     */
    private lateinit var fromAccount: Account
    private lateinit var toAccount: Account
    private lateinit var transferAmount: String
    /**
     * REGULAR keeps the payment type row in its layout state; any other value shows it.
     */
    private lateinit var selectedPaymentOption: LoanOverpaymentDisplayOption
    /**
     * An empty string hides the fee row.
     */
    private lateinit var transferFee: String
    private lateinit var positiveButtonListener: DialogInterface.OnClickListener
    private lateinit var negativeButtonListener: DialogInterface.OnClickListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A re-created instance has none of the Builder's fields, so it closes.
        if (!::positiveButtonListener.isInitialized) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        val iconId = DialogIconUtils.getAlertIconId()
        val builder = AlertDialog.Builder(requireContext())
        // Inflated with no parent because the AlertDialog hosts it through setView.
        val dialogView = View.inflate(requireContext(), R.layout.transfer_dialog, null)
        val txtFrom = dialogView.findViewById<TextView>(R.id.Txt_DialogFrom)
        txtFrom.text = TransferUtils.getAccountDisplayName(fromAccount)
        val txtFromAccOrCardNumber = dialogView.findViewById<TextView>(R.id.txt_fromAccNumber)
        txtFromAccOrCardNumber.text = fromAccount.getDisplayAccNumber()
        val txtToAccOrCardNumber = dialogView.findViewById<TextView>(R.id.txt_toAccNumber)
        txtToAccOrCardNumber.visibility = View.VISIBLE
        txtToAccOrCardNumber.text = toAccount.getDisplayAccNumber()
        val txtTo = dialogView.findViewById<TextView>(R.id.Txt_DialogTo)
        txtTo.text = TransferUtils.getAccountDisplayName(toAccount)
        val amount = dialogView.findViewById<TextView>(R.id.Txt_DialogAmount)
        // The amount is stored as a string and formatted only here, for display.
        amount.text = Utils.getFormattedEuro(transferAmount)

        // For a non-REGULAR option, its toString() text is shown as the type, and the row is
        // revealed.
        if (selectedPaymentOption != LoanOverpaymentDisplayOption.REGULAR) {
            val transferTypeTextView = dialogView.findViewById<TextView>(R.id.transfer_type_value)
            transferTypeTextView.text = selectedPaymentOption.toString()
            dialogView.findViewById<View>(R.id.transfer_confirmation_type_row).visibility = View.VISIBLE
        }

        // The fee row, then the message, are filled before the view is handed to the builder.
        populateFeeRow(dialogView, requireContext())

        val messageTextView = dialogView.findViewById<TextView>(R.id.confirmation_message_text)
        val messageScrollView = dialogView.findViewById<View>(R.id.confirmation_message_scroll)
        bindConfirmationMessage(messageTextView, messageScrollView)

        builder.setView(dialogView)
        builder.setCancelable(false)
        // The fragment flag is set as well as the builder's, because the fragment controls whether
        // its dialog can be cancelled.
        isCancelable = false

        // Each listener gets the dialog and the button constant, just as with a plain AlertDialog.
        builder.setPositiveButton(Utils.getString(R.string.AlertButton_Yes), positiveButtonListener)
        builder.setNegativeButton(Utils.getString(R.string.AlertButton_No), negativeButtonListener)
        builder.setTitle(Utils.getString(R.string.AlertTitle_EverythingCorrect))
        builder.setIcon(Utils.getDrawableForId(iconId))
        return builder.create()
    }

    /**
     * Creates one dialog up front, and each with* call writes directly into that instance's
     * private fields. build() returns the same object, so calling build() twice gives the same
     * dialog. Calls can come in any order, but every field onCreateDialog reads must be set before
     * the dialog is shown.
     */
    class Builder {

        private val dialog: TransferConfirmationDialog = TransferConfirmationDialog()

        fun withFromAccount(account: Account): Builder {
            dialog.fromAccount = account
            return this
        }

        fun withToAccount(account: Account): Builder {
            dialog.toAccount = account
            return this
        }

        fun withTransferAmount(amount: String): Builder {
            dialog.transferAmount = amount
            return this
        }

        fun withPaymentOption(option: LoanOverpaymentDisplayOption): Builder {
            dialog.selectedPaymentOption = option
            return this
        }

        fun withTransferFee(fee: String): Builder {
            dialog.transferFee = fee
            return this
        }

        fun withPositiveListener(listener: DialogInterface.OnClickListener): Builder {
            dialog.positiveButtonListener = listener
            return this
        }

        fun withNegativeListener(listener: DialogInterface.OnClickListener): Builder {
            dialog.negativeButtonListener = listener
            return this
        }

        fun build(): TransferConfirmationDialog {
            return dialog
        }

    }

    private fun populateFeeRow(dialogView: View, context: Context) {
        // For example, a fee of "" hides the row and returns, while a non-empty fee goes on to be
        // filled and styled.
        if (transferFee.isNullOrEmpty()) {
            dialogView.findViewById<View>(R.id.transfer_fee_row).visibility = View.GONE
            // No transfer fee: nothing more to display

            return
        }
        // Same id as the view hidden above, looked up as a CardView so its radius, elevation and
        // colour can be set.
        val feeRowCardView = dialogView.findViewById<CardView>(R.id.transfer_fee_row)
        val feeTextView = dialogView.findViewById<TextView>(R.id.transfer_fee_text)
        val feeWarningImageView = dialogView.findViewById<ImageView>(R.id.transfer_fee_warning_icon)

        // Populate the fee text
        val feeTextLabel = Utils.getStringForId(R.string.dialog_transfer_fee_text, transferFee)
        // The fee is put into a string resource, and the result is parsed as HTML, so markup in
        // that resource is rendered.
        feeTextView.text = Html.fromHtml(feeTextLabel, Html.FROM_HTML_MODE_LEGACY)

        // The "Transfers" flag chooses branded or legacy styling. Both fully set the warning
        // icon's visibility, and the row is shown only after styling.
        if(Utils.isModernUiEnabledForFeature("Transfers")) {
            applyBrandedFeeStyle(
                    feeRowCardView,
                    feeTextView,
                    feeWarningImageView,
                    context
            )
        } else {
            applyLegacyFeeStyle(
                    feeRowCardView,
                    feeTextView,
                    feeWarningImageView,
                    context
            )
        }

        // Show the populated and styled fee row
        feeRowCardView.visibility = View.VISIBLE
    }

    /**
     * Legacy style has square corners and no elevation. The separate warning image is hidden, and
     * a tinted alert icon is drawn at the start of the fee text instead.
     */
    private fun applyLegacyFeeStyle(
        feeRowCardView: CardView,
        feeTextView: TextView,
        feeWarningImageView: ImageView,
        context: Context
    ) {
        // Warning image view: no image on legacy
        feeWarningImageView.visibility = View.GONE

        // Background
        feeRowCardView.radius = 0f
        feeRowCardView.cardElevation = context.resources.getDimension(R.dimen.zero_elevation)

        // Fee text
        val drawableWarningIcon = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.icon_alert_transfer_fee,
            context.theme
        )
        // If the drawable cannot be loaded, it is not tinted, and passing null leaves the text
        // with no start icon.
        if (drawableWarningIcon != null) {
            val filterColor = ContextCompat.getColor(context, R.color.transfer_alert_icon)
            drawableWarningIcon.colorFilter = BlendModeColorFilter(filterColor, BlendMode.SRC_ATOP)
        }
        feeTextView.setCompoundDrawablesWithIntrinsicBounds(drawableWarningIcon, null, null, null)
        feeTextView.compoundDrawablePadding =
            Utils.getDimension(R.dimen.margin_padding_medium).toInt()
    }

    /**
     * Branded style uses the light theme's alert colours for the icon tint, the text and the card
     * background. The corner radius comes from CardStyleUtils.
     */
    private fun applyBrandedFeeStyle(
        feeRowCardView: CardView,
        feeTextView: TextView,
        feeWarningImageView: ImageView,
        context: Context
    ) {
        // Forced to light theme
        val mBrandingTheme = MUIBrandingManager.getBrandingTheme(MUIBrandingManager.PreferredTheme.LIGHT)

        // Warning image view
        feeWarningImageView.visibility = View.VISIBLE
        feeWarningImageView.imageTintList =
            ColorStateList.valueOf(mBrandingTheme.getAlertColors().getIconColor())

        // Fee text
        feeTextView.setTextColor(mBrandingTheme.getAlertColors().getTextColor())

        // Background
        feeRowCardView.setCardBackgroundColor(mBrandingTheme.getAlertColors().getBackgroundColor())

        feeRowCardView.radius = CardStyleUtils.getCardRadius()

        // When elevation is enabled, the layout's own elevation is left as it is.
        if (!CardStyleUtils.isCardElevationEnabled()) {
            // Force zero
            feeRowCardView.cardElevation = context.resources.getDimension(R.dimen.zero_elevation)
        }
    }

    /**
     * A null or empty message from TransferUtils hides both views. Otherwise the text is shown,
     * and the scroll view is shown unless Utils says to hide it. Both view arguments may be null,
     * and calls on a null view are skipped.
     */
    fun bindConfirmationMessage(messageTextView: TextView?, messageScrollView: View?) {
        val message = TransferUtils.getConfirmationMessage()
        if (TextUtils.isEmpty(message)) {
            messageTextView?.visibility = View.GONE
            messageScrollView?.visibility = View.GONE
        } else {
            messageTextView?.text = message
            messageTextView?.visibility = View.VISIBLE
            messageScrollView?.visibility = if (Utils.shouldHideConfirmationScroll()) View.GONE else View.VISIBLE
        }
    }
}
