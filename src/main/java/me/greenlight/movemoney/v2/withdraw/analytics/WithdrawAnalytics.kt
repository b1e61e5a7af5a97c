/*
 * Sends withdraw-flow analytics events through the given Analytics instance. One screen-view event
 * exists per WithdrawScreen, and all toast outcomes share a single status-toast event that differs
 * only in its status property. Every event carries flow_type set to withdraw. Event names and
 * property keys are the private constants at the bottom.
 */
package me.greenlight.movemoney.v2.withdraw.analytics

import me.greenlight.movemoney.v2.withdraw.WithdrawFulfillmentResponse
import me.greenlight.movemoney.v2.withdraw.WithdrawScreen
import me.greenlight.platform.foundation.Analytics

object WithdrawAnalytics {

  internal fun impressScreen(analytics: Analytics, screen: WithdrawScreen) {
    analytics.logEvent(
      name = when (screen) {
        WithdrawScreen.Keypad -> KeypadScreenViewed
        WithdrawScreen.Review -> ReviewScreenViewed
        WithdrawScreen.DestinationSelection -> DestinationSelectionScreenViewed
      },
      properties = mapOf(
        PropertyFlowType to FlowTypeWithdraw,
      ),
    )
  }

  /**
   * Unlike the other senders, this one is public and passes the caller's status string through
   * unchanged as the toast status.
   */
  fun impressToastSuccess(analytics: Analytics, status: String) {
    analytics.logEvent(
      name = StatusToastViewed,
      properties = mapOf(
        PropertyToastStatus to status,
        PropertyFlowType to FlowTypeWithdraw,
      ),
    )
  }

  internal fun impressToastFailure(analytics: Analytics) {
    analytics.logEvent(
      name = StatusToastViewed,
      properties = mapOf(
        PropertyToastStatus to ToastStatusFailure,
        PropertyFlowType to FlowTypeWithdraw,
      ),
    )
  }

  /**
   * Sends the same toast event as the failure sender, but the status comes from the Rejected
   * status's type instead of the failure constant.
   */
  internal fun impressRejectedToastFailure(analytics: Analytics) {
    analytics.logEvent(
      name = StatusToastViewed,
      properties = mapOf(
        PropertyToastStatus to WithdrawFulfillmentResponse.Status.Rejected.type,
        PropertyFlowType to FlowTypeWithdraw,
      ),
    )
  }
}

private const val KeypadScreenViewed = "Money Keypad Screen Viewed"
private const val DestinationSelectionScreenViewed = "Money Destination Selection Screen Viewed"
private const val ReviewScreenViewed = "Money Transfer Review Screen Viewed"
private const val PropertyFlowType = "flow_type"
private const val FlowTypeWithdraw = "withdraw"
private const val StatusToastViewed = "Money Transfer Status Toast Viewed"
private const val PropertyToastStatus = "status"
private const val ToastStatusFailure = "failure"
