package approvals

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One item awaiting the user's approval: its [type], what the user chose ([action]) and whether only a security code confirms it. */
@Parcelize
data class ApprovalRowData(private val type: String, val action: String, val vipOnly: Boolean = false) : Parcelable {
    fun getType() = type
    fun isMarkedForApproval() = action == APPROVE
    fun isMarkedForDecline() = action == DECLINE
    fun isMarkedForVIPOnly() = vipOnly

    companion object {
        const val APPROVE = "APPROVE"
        const val DECLINE = "DECLINE"
    }
}
