/*
 * Wires the move-money flow into two kinds of host: fragment-based hosts through
 * createMoveMoneyFragmentManager, and a Compose navigation graph through moveMoneyFlow. The graph
 * entry registers the send-money route with a string child-id argument and a deep link pattern. It
 * reads that argument and runs TransferMoneyFlow in add mode. Completion becomes the parcelable
 * PartnerSDKMoveMoneyResult marker, and exit goes straight to the caller.
 */
package me.greenlight.partner.ui.movemoney

import android.os.Parcelable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import kotlinx.parcelize.Parcelize
import me.greenlight.movemoney.v3.transfer.TransferIntent
import me.greenlight.movemoney.v3.transfer.TransferMoneyFlow
import me.greenlight.partner.ui.legacy.GreenlightFragmentManager
import me.greenlight.partner.ui.navigation.NavGraphDestination
import me.greenlight.partner.ui.navigation.requireStringArgument
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
object MoveMoneyNavigation {
  /**
   * Identifier that MoveMoneyFragmentManager passes with RESULT_OK when the transfer fragment
   * reports completion.
   */
  const val SEND_MONEY_RESULT_IDENTIFIER =
    "me.greenlight.partner.SEND_MONEY_RESULT_IDENTIFIER"

  fun createMoveMoneyFragmentManager(childId: Int): GreenlightFragmentManager = MoveMoneyFragmentManager(
    childId = childId
  )

  fun NavGraphBuilder.moveMoneyFlow(
    onMoveMoneyResult: (PartnerSDKMoveMoneyResult) -> Unit,
    onExitFlow: () -> Unit
  ) {
    composable(
      route = NavGraphDestination.SendMoney.route,
      arguments = listOf(
        navArgument("child-id") {
          type = NavType.StringType
        }
      ),
      deepLinks = listOf(
        navDeepLink {
          uriPattern = NavGraphDestination.EntryPoint.SendMoney.deeplink
        }
      )
    ) {
      val childIdString = it.requireStringArgument("child-id")
      TransferMoneyFlow(
        transferIntent = TransferIntent.Add,
        childId = childIdString.ifEmpty {
          null
        },
        onFlowComplete = {
          onMoveMoneyResult(PartnerSDKMoveMoneyResult)
        },
        onFlowExit = onExitFlow
      )
    }
  }

  @Suppress("ForbiddenClassName")
  @Parcelize
  object PartnerSDKMoveMoneyResult : Parcelable
}
