package crypto.trade

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The base of the crypto trade pages: the screen that hosts them, and leaving it. */
abstract class BaseTradeFragment : Fragment() {
    fun baseActivity(): FragmentActivity = requireActivity()

    fun closeScreen() = requireActivity().finish()
}
