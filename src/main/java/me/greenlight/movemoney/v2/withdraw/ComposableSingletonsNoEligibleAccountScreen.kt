/*
 * Holds two sample lambdas for the no eligible account screen, each stored in a field so the same
 * instance is reused wherever it is read. The first builds a section list of linked bank accounts
 * and passes it, with fixed text and empty callbacks, to NoEligibleAccountScreen. The second wraps
 * the first in Screen by fetching it through its getter when it runs.
 */
package me.greenlight.movemoney.v2.withdraw

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.movemoney.v2.withdraw.data.Account
import me.greenlight.movemoney.v2.withdraw.data.Section
import me.greenlight.movemoney.v2.withdraw.data.SectionList
import me.greenlight.ui.Screen

/**
 * Composable lambdas with sample data for the no eligible account screen, created once and shared.
 */
internal object `ComposableSingletons$NoEligibleAccountScreenKt` {
  /**
   * The accounts are built inside the lambda, so they are rebuilt each time it composes. The
   * list's first argument and the section's second are null. Both accounts have the same balance,
   * label, status and final flag, and differ only in id, name and masked number.
   */
  @JvmField
  var lambda_1: @Composable () -> Unit = {
    val accounts = SectionList(
      null,
      listOf(
        Section(
          "Your linked accounts",
          null,
          listOf(
            Account.Bank(
              "suntrust_checking",
              Account.Image.Icon("ic_bank"),
              "Suntrust Checking",
              "***0334",
              Account.Balance("100.00", "USD"),
              null,
              "Available to transfer: $100",
              Account.Status.Active,
              true
            ),
            Account.Bank(
              "suntrust_savings",
              Account.Image.Icon("ic_bank"),
              "Suntrust Savings",
              "***0335",
              Account.Balance("100.00", "USD"),
              null,
              "Available to transfer: $100",
              Account.Status.Active,
              true
            )
          )
        )
      )
    )
    NoEligibleAccountScreen(
      "We can’t do that right now",
      "You can only transfer funds to linked accounts added over 30 days ago",
      accounts,
      "What can you do now?",
      "If you need to transfer funds to a bank account immediately, you can contact our customer service team",
      "contact our customer service team",
      "Ok",
      {},
      {},
      Modifier.fillMaxSize()
    )
  }

  /**
   * Reads lambda_1 through getLambda_1 at the moment it runs, so any value later assigned to
   * lambda_1 is what gets wrapped.
   */
  @JvmField
  var lambda_2: @Composable () -> Unit = {
    Screen(content = getLambda_1())
  }

  /**
   * Returns the field's current value, which stays the same instance until the var is reassigned.
   */
  internal fun getLambda_1(): @Composable () -> Unit = lambda_1

  internal fun getLambda_2(): @Composable () -> Unit = lambda_2
}
