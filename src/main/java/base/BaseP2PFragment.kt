package base

import android.content.Context
import android.os.Bundle
import android.os.Message
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.network.RequestManager
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentStatusEnum
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentsDataContainer
import data.BankingDataManager

/** A page of the person-to-person payments screen (P2PActivity): it hears how the screen's requests ended. */
open class BaseP2PFragment : BaseFragment2() {
    @JvmField
    protected var activityContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContext = context
    }

    /** The payments as the bank last listed them; null before the first answer. */
    fun getPaymentsData(): P2PPaymentsDataContainer? =
        BankingDataManager.getInstance().getDataContainer(P2PPaymentsDataContainer::class.java.name) as? P2PPaymentsDataContainer

    fun getOnHoldPaymentCount(): Int = getPaymentsData()?.getPayments()?.count { it.getStatus() == P2PPaymentStatusEnum.ON_HOLD } ?: 0

    /** How a request of the screen ended (P2PActivity hands each answer on). */
    fun onNetworkMessage(message: Message) {
        if (message.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code) onRequestSucceeded(message.arg2, message.data, false)
        else onRequestFailed(message.arg2, message.data, message.data.getInt(RequestManager.KEY_HTTP_CODE))
    }

    open fun onRequestSucceeded(requestId: Int, bundle: Bundle?, isNetworkError: Boolean) = hideProgress()

    open fun onRequestFailed(requestId: Int, bundle: Bundle?, responseCode: Int) = hideProgress()

    fun getSystemService(name: String): Any? = requireContext().getSystemService(name)

    /** 0: loading (the progress shows); any other state hides it. */
    fun setProgressState(state: Int) = if (state == 0) showProgress() else hideProgress()
}
