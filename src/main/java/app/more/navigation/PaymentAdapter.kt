/*
 * Lets each payment item build its own row.
 */
package app.more.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import listitems.PaymentListItem

/** The payment history's rows: each item draws its own view. */
class PaymentAdapter(context: Context, resource: Int, items: List<PaymentListItem>) :
    ArrayAdapter<PaymentListItem>(context, resource, items) {

    /**
     * convertView is ignored, so each row is inflated again. The item must exist at that position,
     * or the `!!` throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        getItem(position)!!.getView(LayoutInflater.from(context), parent)
}
