/*
 * Binds crypto_historical, whose one exposed view is the crypto historical widget, looked up once
 * at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.banking.bankinglibrary.R
import crypto.trade.CryptoHistoricalWidget

/** View binding of res/layout/crypto_historical.xml. */
class CryptoHistoricalBinding private constructor(private val rootView: View) : ViewBinding {
    val cryptoHistoricalWidget: CryptoHistoricalWidget = rootView.findViewById(R.id.crypto_historical_widget)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Unlike the other bindings' inflate, a null parent with attachToParent true is skipped by
         * parent?. instead of throwing, and the view stays detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CryptoHistoricalBinding(inflater.inflate(R.layout.crypto_historical, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
