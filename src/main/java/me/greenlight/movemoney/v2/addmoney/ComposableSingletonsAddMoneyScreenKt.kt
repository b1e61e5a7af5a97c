/*
 * Builds composable lambdas for the add-money screen and two error states. Each one comes as a
 * pair: a content lambda, and a wrapper that hands that content to Screen. The add-money content
 * calls AddMoneyScreen with fixed accounts, amounts, texts and flags, and every callback is an
 * empty lambda, so no user action changes anything. The two error contents call Connection and
 * General with Component.Error. The lambdas share no state, and each composes independently
 * whenever it is invoked.
 */
package me.greenlight.movemoney.v2.addmoney

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import gu.a_2
import java.math.BigDecimal
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.ImageDTO
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.v2.data.AccountDTO
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Connection
import me.greenlight.ui.component.General
import me.greenlight.ui.util.UiMessage

// Add money screen filled with sample accounts and amounts.
internal val addMoneyScreenPreviewContent: @Composable () -> Unit = {
  run {
    // Several states are passed at once: showLoading is true, one validation error is set, a
    // UiMessage is set, and the Five option is selected from six choices that end with Custom at
    // zero. The bank account's limitAmount of 5 matches both its message and the error text.
    // BigDecimal(200.0) and BigDecimal(5.0) are built from doubles, which is exact here because
    // both values are representable in binary.
    AddMoneyScreen(
      amountOptions = a_2.b(
        SelectableAmount.Five,
        SelectableAmount.Ten,
        SelectableAmount.Fifteen,
        SelectableAmount.Twenty,
        SelectableAmount.Fifty,
        SelectableAmount.Custom(
          value = BigDecimal.ZERO,
        )
      ),
      selectedAmountOption = SelectableAmount.Five,
      selectedAccount = AccountDTO.BankAccount(
        id = "1",
        name = "JPMORGAN CHASE SAVINGS",
        type = "BANK_ACCOUNT",
        image = ImageDTO.Icon(
          name = "ic_bank",
        ),
        maskedAccNum = "JPMORGAN CHASE ****0953",
        isLinked = true,
        direction = true,
        isMonthlyLimit = false,
        dailyFunding = 12345,
        mask = "****0953",
        status = "ACTIVE",
        title = "Preferred account",
        balance = AmountDTO(
          currency = "USD",
          amount = BigDecimal(200.0),
        ),
        available = AmountDTO(
          currency = "USD",
          amount = BigDecimal(200.0),
        ),
        limitAmount = AmountDTO(
          currency = "USD",
          amount = BigDecimal(5.0),
        ),
        message = "Please enter $5.00 or more",
      ),
      destinationInfo = AccountDTO.PrepaidParentAccount(
        id = "2",
        name = "Parent's Wallet",
        type = "PARENT_ACCOUNT",
        image = ImageDTO.Avatar(
          uri = null,
          firstName = "John",
          lastName = "Smith",
        ),
        title = "Parent's Wallet",
        balance = AmountDTO(
          currency = "USD",
          amount = BigDecimal(200.0),
        ),
        remainingMonthlyLimit = "$200.00",
        maxBalance = "1173674",
      ),
      headerText = "Select balance",
      validationErrors = a_2.b(
        AddMoneyViewModel.ErrorMessage("Please enter $5.00 or more", null, null)
      ),
      ctaButtonText = "Next",
      showLoading = true,
      showNoAccounts = false,
      message = UiMessage(
        message = "Insufficient funds",
      ),
      onAmountSelected = {},
      onAddCustomAmount = {},
      onProceedToPayment = {},
      modifier = Modifier
        .fillMaxSize(),
      deliveryTime = "\u23f3 Funds will be available in your Parent's Wallet in 3-4 business days",
      footnoteText = null,
      onDismissClicked = {},
      onAnimationDone = {},
      onPlaidClicked = {},
      onAddLaterClicked = {},
      onShowBottomSheetClicked = {},
      onManageAccountClicked = {},
      onCloseNoAccountsClicked = {},
      a2aInstance = null,
      onStartLinkingProcess = {},
      onFlexFundsResponse = {},
      onExitCallback = {},
      animatableApexOverlayAlpha = remember {
        // remember keeps one Animatable across recompositions, so the overlay alpha starts at 0.0f
        // only once. Without it, a new Animatable would be created on every recomposition and any
        // running animation would restart. Calling remember is legal here only because the
        // enclosing lambda is @Composable.
        Animatable(
          initialValue = 0.0f,
        )
      },
      onOpenUrlClicked = {}
    )
  }
}

/**
 * Passes the content lambda itself rather than calling it, so Screen decides where the add-money
 * content is composed.
 */
internal val addMoneyScreenPreview: @Composable () -> Unit = {
  Screen(
    content = addMoneyScreenPreviewContent,
  )
}

// Connection error state.
internal val connectionErrorPreviewContent: @Composable () -> Unit = {
  Connection(
    status = Component.Error,
    modifier = Modifier
      .fillMaxSize(),
    reloadOnClick = {},
    closeOnClick = {},
  )
}

/**
 * reloadOnClick and closeOnClick are empty, so the retry and close actions of this error state do
 * nothing.
 */
internal val connectionErrorPreview: @Composable () -> Unit = {
  Screen(
    content = connectionErrorPreviewContent,
  )
}

// General error state.
internal val generalErrorPreviewContent: @Composable () -> Unit = {
  General(
    status = Component.Error,
    modifier = Modifier
      .fillMaxSize(),
    keypadBottom = {},
    imageTop = {},
    imageBottom = {},
  )
}

/**
 * keypadBottom, imageTop and imageBottom are empty lambdas, so those slots of General compose
 * nothing inside this Screen.
 */
internal val generalErrorPreview: @Composable () -> Unit = {
  Screen(
    content = generalErrorPreviewContent,
  )
}
