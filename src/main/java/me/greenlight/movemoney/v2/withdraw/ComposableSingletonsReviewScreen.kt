/*
 * Holds four sample lambdas for the review screen. Two render a SelectedDestination, and one
 * renders an AccountInfo for the sender. The fourth passes the sender lambda and the one-argument
 * destination lambda as content slots into ReviewScreen, so editing either of those changes it.
 */
package me.greenlight.movemoney.v2.withdraw

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.movemoney.ui.AccountInfo
import me.greenlight.movemoney.v2.withdraw.data.Account

/**
 * Composable lambdas with sample data for the review screen, created once and shared.
 */
internal object `ComposableSingletons$ReviewScreenKt` {
  /**
   * Passes an explicit 16 dp padding and an empty callback, whereas lambda_3 relies on
   * SelectedDestination's defaults for both.
   */
  @JvmField
  var lambda_1: @Composable () -> Unit = {
    val selectedAccount = Account.Bank(
      "suntrust_checking",
      Account.Image.Icon("ic_bank"),
      "Suntrust Checking",
      "***0334",
      Account.Balance("100.00", "USD"),
      null,
      "Available to transfer: $100",
      Account.Status.Active,
      true
    )
    SelectedDestination(selectedAccount, Modifier.padding(16.dp), {})
  }

  /**
   * The avatar's first argument is null, and AccountInfo's last argument is null too.
   */
  @JvmField
  var lambda_2: @Composable () -> Unit = {
    val sender = Account.Image.Avatar(null, "John", "Smith")
    AccountInfo(sender, "Parent Wallet", "Available to transfer: $40", null)
  }

  /**
   * Uses the same account values as lambda_1 but calls SelectedDestination with only the account.
   */
  @JvmField
  var lambda_3: @Composable () -> Unit = {
    val destination = Account.Bank(
      "suntrust_checking",
      Account.Image.Icon("ic_bank"),
      "Suntrust Checking",
      "***0334",
      Account.Balance("100.00", "USD"),
      null,
      "Available to transfer: $100",
      Account.Status.Active,
      true
    )
    SelectedDestination(destination)
  }

  /**
   * The slots are read through getLambda_2 and getLambda_3 when this runs, so whatever those
   * fields hold then is shown.
   */
  @JvmField
  var lambda_4: @Composable () -> Unit = {
    ReviewScreen(
      getLambda_2(),
      getLambda_3(),
      "Withdraw",
      "This transfer will take 1–3 business days",
      "Transfer money to",
      {},
      false
    )
  }

  /**
   * Each getter returns its field's current value, the same instance until that var is reassigned.
   */
  internal fun getLambda_1(): @Composable () -> Unit = lambda_1

  internal fun getLambda_2(): @Composable () -> Unit = lambda_2

  internal fun getLambda_3(): @Composable () -> Unit = lambda_3

  internal fun getLambda_4(): @Composable () -> Unit = lambda_4
}
