/*
 * Checks the bill-pay view models by putting bank answers where the app keeps them and handing
 * each model the message that an answer arrived. keep stores a container in the BankingDataManager
 * singleton under its class name. answer builds a Message whose arg1 is the state and arg2 the
 * request id. A model reads the kept container when it gets the message, so each keep comes before
 * its answer. The date test changes the shared bill-pay configuration and clears the store at its
 * end.
 */
package com.banking.bankinglibrary.viewmodel

import android.os.Message
import com.banking.bankinglibrary.model.JSON.userConfiguration.BillPayConfiguration
import com.banking.bankinglibrary.model.JSON.userConfiguration.BillPayConfiguration.BillPayPaymentModel
import com.banking.bankinglibrary.model.datacontainer.BusinessDate.BusinessDate
import com.banking.bankinglibrary.model.datacontainer.billpay.AcceptDisclosureStatusDataContainer
import com.banking.bankinglibrary.model.datacontainer.billpay.Disclosure
import com.banking.bankinglibrary.model.datacontainer.billpay.DisclosuresDataContainer
import com.banking.bankinglibrary.model.datacontainer.billpay.EBillEnrollmentData
import com.banking.bankinglibrary.model.datacontainer.billpay.EBillEnrollmentDataContainer
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill
import config.UserConfigurationStore
import data.BankingDataManager
import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillPayViewModelsTest {
    /**
     * arg1 holds the state, 2002 unless given, and arg2 the request id. In the disclosure test,
     * 1100 comes with the disclosure list and 1101 with each acceptance status; state 2001 yields
     * the no-disclosures event.
     */
    private fun answer(requestId: Int, state: Int = 2002) = Message.obtain().apply { arg1 = state; arg2 = requestId }

    /**
     * The key is the container's class name, so keeping a second container of the same class
     * replaces the first, which the acceptance steps below rely on.
     */
    private fun keep(container: Any) = BankingDataManager.getInstance().setDataContainer(container.javaClass.name, container)

    @Test
    fun disclosuresNeedingAgreementAreAcceptedOneByOneAndAFailedAcceptanceStays() {
        val first = Disclosure(true)
        val second = Disclosure(true)
        // The list is [first, one not needing agreement, second]. Once the list arrives the
        // current disclosure is first, and the middle one is never offered.
        keep(DisclosuresDataContainer(listOf(first, Disclosure(false), second)))
        val viewModel = DisclosureViewModel()
        viewModel.onNetworkMessage(answer(1100))
        assertSame(first, viewModel.currentDisclosure.value)

        // A failed acceptance raises the error event and keeps first as the current disclosure, so
        // it is offered again.
        keep(AcceptDisclosureStatusDataContainer(AcceptDisclosureStatusDataContainer.DocumentResult(false)))
        viewModel.onNetworkMessage(answer(1101))
        assertEquals(true, viewModel.errorEvent.value)
        assertSame(first, viewModel.currentDisclosure.value)

        keep(AcceptDisclosureStatusDataContainer(AcceptDisclosureStatusDataContainer.DocumentResult(true)))
        // A successful acceptance moves on to second; allDone stays unset until the last one is
        // accepted.
        viewModel.onNetworkMessage(answer(1101))
        assertSame(second, viewModel.currentDisclosure.value)
        assertNull(viewModel.allDone.value)
        // The successful status is still kept, so this 1101 accepts second and finishes.
        viewModel.onNetworkMessage(answer(1101))
        assertEquals(true, viewModel.allDone.value)

        val none = DisclosureViewModel()
        // A fresh model given state 2001 on the list request reports that there are no
        // disclosures.
        none.onNetworkMessage(answer(1100, state = 2001))
        assertEquals(true, none.noDisclosuresEvent.value)
    }

    @Test
    fun theDateFollowsThePaymentModel() {
        val sent = Date(1_780_000_000_000)
        val delivered = Date(1_780_300_000_000)
        val viewModel = BillPayDateViewModel(BusinessDate(sent, delivered))
        val configuration = UserConfigurationStore.get(BillPayConfiguration::class.java)

        // The same model is read after each change of the payment model, so it follows the
        // configuration on every read rather than when built.
        configuration.paymentModel = BillPayPaymentModel.SEND_ON
        assertEquals(sent, viewModel.displayDate)
        // The first argument is the failure message, so a wrong text shows itself.
        assertTrue(viewModel.deliverByText, viewModel.deliverByText.startsWith("Deliver by ") && viewModel.deliverByText.endsWith("2026"))

        // DELIVER_BY shows the delivered date and no extra text; a null business date gives "Date
        // unavailable".
        configuration.paymentModel = BillPayPaymentModel.DELIVER_BY
        assertEquals(delivered, viewModel.displayDate)
        assertEquals("", viewModel.deliverByText)
        assertEquals("Date unavailable", BillPayDateViewModel(null).deliverByText)
        // Resets the configuration changed above, so no other test sees this payment model.
        UserConfigurationStore.clear()
    }

    @Test
    fun paymentOptionsKeepTheirOrderSkipMissingAmountsAndEndWithOther() {
        // Amounts show in dollars with grouping and two decimals: 25.5 gives "$25.50" and 1200
        // gives "$1,200.00". Other amount comes last, with no number.
        val options = EBillPaymentOptionsViewModel(EBill(amountDue = BigDecimal("25.5"), balance = BigDecimal("1200"))).paymentOptions
        assertEquals(listOf("Amount due" to "$25.50", "Account balance" to "$1,200.00", "Other amount" to ""),
            options.map { it.name to it.number })
        // With no e-bill there is no amount to show, so only Other amount is offered.
        assertEquals(listOf("Other amount"), EBillPaymentOptionsViewModel(null).paymentOptions.map { it.name })
    }

    @Test
    fun enrolmentTokensKeepTheBanksOrderAndTheBillingCycleIsReadByItsName() {
        // Two tokens in the bank's order: a text token with no values and a list token with two
        // ZIP values; the last argument is the billing cycle's name.
        fun enrollment(cycle: String?) = EBillEnrollmentViewModel(EBillEnrollmentDataContainer(EBillEnrollmentData(listOf(
            EBillEnrollmentData.Token("acct", "text", "Account number", emptyList(), true),
            EBillEnrollmentData.Token("zip", "list", "ZIP code", listOf(EBillEnrollmentData.Value("10001"), EBillEnrollmentData.Value("10002")))), cycle)))
        val viewModel = enrollment("BI_WEEKLY")
        assertEquals(listOf("acct" to emptyList(), "zip" to listOf("10001", "10002")), viewModel.enrollmentTokens.map { it.tokenId to it.values })
        assertEquals(EBillEnrollmentViewModel.BillingCycleEnum.BI_WEEKLY, viewModel.billingCycle2)
        // The exact name "BI_WEEKLY" gives that cycle, while "Weekly" is not taken as a cycle name
        // here and gives MONTHLY.
        assertEquals(EBillEnrollmentViewModel.BillingCycleEnum.MONTHLY, enrollment("Weekly").billingCycle2)
    }
}
