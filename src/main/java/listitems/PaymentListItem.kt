package listitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.banking.bankinglibrary.activities.P2PActivity

/** One row of the payment history: it draws itself and acts on its own click. */
abstract class PaymentListItem {
    abstract fun getView(inflater: LayoutInflater, parent: ViewGroup): View

    open fun handleClick(activity: P2PActivity) {}
}
