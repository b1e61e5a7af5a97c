/*
 * Builds the transfer confirmation dialog with two accounts, an amount, the regular payment
 * option, a fee and two listeners, and shows it through the fragment manager. It then checks the
 * shown dialog's rows and presses confirm. The dialog is found again by the tag it was shown
 * under, so both places must use the same tag.
 */
package app.dialogs

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.utils.TransferUtils.LoanOverpaymentDisplayOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransferConfirmationDialogTest {
    @Test
    fun showsTheTransferWithItsFeeAndConfirms() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var confirmed = false
        TransferConfirmationDialog.Builder()
            .withFromAccount(Account("a-1", "1234567", "Checking"))
            .withToAccount(Account("a-2", "7654321", "Savings", Account.AccountTypeEnum.SAVINGS))
            .withTransferAmount("100.00")
            .withPaymentOption(LoanOverpaymentDisplayOption.REGULAR)
            .withTransferFee("€2.50")
            .withPositiveListener(DialogInterface.OnClickListener { _, _ -> confirmed = true })
            .withNegativeListener(DialogInterface.OnClickListener { _, _ -> })
            .build()
            .show(activity.supportFragmentManager, "confirm")
        // Showing a dialog fragment is a posted transaction; idling the main looper runs it, so
        // the fragment and its dialog exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("confirm")!!.let { (it as TransferConfirmationDialog).dialog as AlertDialog }

        val feeRow = dialog.findViewById<View>(R.id.transfer_fee_row)
        // With a fee supplied, the fee row is expected to be visible and its sentence to carry the
        // fee exactly as given.
        assertEquals(View.VISIBLE, feeRow.visibility)
        assertEquals("A fee of €2.50 applies to this transfer.", dialog.findViewById<TextView>(R.id.transfer_fee_text).text.toString())
        assertEquals("Savings", dialog.findViewById<TextView>(R.id.Txt_DialogTo).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.Txt_DialogAmount).text.contains("100.00"))
        // The click reaches the listener through the main looper, so the looper is idled again
        // before checking that the positive listener ran.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirmed)
    }
}
