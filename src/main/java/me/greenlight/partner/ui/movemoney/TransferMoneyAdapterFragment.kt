/*
 * Fragment wrapper that hosts the Compose TransferMoneyFlow in add mode for fragment-based
 * screens. newInstance stores the child id string in the arguments, and Ui reads it back. On
 * completion, the flow's result is posted under REQUEST_KEY, which MoveMoneyFragmentManager
 * listens for. On exit, the fragment pops its parent's back stack.
 */
package me.greenlight.partner.ui.movemoney

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import me.greenlight.movemoney.v3.transfer.TransferIntent
import me.greenlight.movemoney.v3.transfer.TransferMoneyFlow
import me.greenlight.partner.ui.legacy.GreenlightAdapterFragment
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
internal class TransferMoneyAdapterFragment : GreenlightAdapterFragment() {

  @Composable
  override fun Ui() {
    TransferMoneyFlow(
      transferIntent = TransferIntent.Add,
      childId = requireArguments().getString("child-id"),
      onFlowComplete = { result ->
        setFragmentResult(
          REQUEST_KEY,
          bundleOf(FLOW_RESULT to result)
        )
      },
      onFlowExit = {
        parentFragmentManager.popBackStack()
      }
    )
  }

  companion object {
    internal const val TAG = "me.greenlight.partner.TransferMoneyAdapterFragment"
    internal const val REQUEST_KEY = "me.greenlight.partner.TransferMoneyAdapterFragment:transfer-money:request-key"
    internal const val FLOW_RESULT = "me.greenlight.partner.TransferMoneyAdapterFragment:transfer-money:flow-result"

    fun newInstance(childId: String): Fragment {
      return TransferMoneyAdapterFragment().apply {
        arguments = Bundle().apply {
          putString("child-id", childId)
        }
      }
    }
  }
}
