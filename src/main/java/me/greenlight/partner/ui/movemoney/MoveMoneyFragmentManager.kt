/*
 * Launches the transfer-money screen inside a host and relays its completion as a host result.
 * showFragment turns the integer child id into a string argument for a new
 * TransferMoneyAdapterFragment and swaps it in. It then listens on that fragment's request key and
 * answers with RESULT_OK, the send-money identifier and the integer child id. The child id is the
 * whole parcelled state.
 */
package me.greenlight.partner.ui.movemoney

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import me.greenlight.partner.ui.legacy.GreenlightFragmentHost
import me.greenlight.partner.ui.legacy.GreenlightFragmentManager
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
internal class MoveMoneyFragmentManager(private val childId: Int) :
  GreenlightFragmentManager {
  override fun describeContents(): Int = 0
  /**
   * Only childId is written, and CREATOR reads it back with readInt, so the two must stay in the
   * same order and type.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(childId)
  }

  override fun showFragment(
    containerId: Int,
    fragmentManager: FragmentManager,
    fragmentHost: GreenlightFragmentHost
  ) {
    val transferMoneyAdapterFragment = TransferMoneyAdapterFragment.newInstance(
      childId = childId.toString()
    )
    fragmentHost.replace(
      transferMoneyAdapterFragment,
      TransferMoneyAdapterFragment.TAG
    )

    transferMoneyAdapterFragment.setFragmentResultListener(
      TransferMoneyAdapterFragment.REQUEST_KEY
    ) { key, _ ->
      if (key == TransferMoneyAdapterFragment.REQUEST_KEY) {
        // The host bundle carries the child id as an Int under child-id, while the fragment
        // argument carries it as a String.
        fragmentHost.setHostResult(
          Activity.RESULT_OK,
          MoveMoneyNavigation.SEND_MONEY_RESULT_IDENTIFIER,
          bundleOf("child-id" to this@MoveMoneyFragmentManager.childId)
        )
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MoveMoneyFragmentManager> = object : Parcelable.Creator<MoveMoneyFragmentManager> {
      override fun createFromParcel(parcel: Parcel): MoveMoneyFragmentManager = MoveMoneyFragmentManager(parcel.readInt())

      override fun newArray(size: Int): Array<MoveMoneyFragmentManager?> = arrayOfNulls(size)
    }
  }
}
