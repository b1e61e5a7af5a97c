package com.banking.bankinglibrary.business

import android.os.Looper
import androidx.lifecycle.LiveData
import com.banking.bankinglibrary.arch.Resource
import com.banking.bankinglibrary.data.SessionRepository
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.stub.BankStandIn
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MobileCashRequestCodeViewModelTest {
    private val bank = BankStandIn.start().also { PreferenceUtils.putString(Utils.SERVICE_URL_KEY, it.url) }

    @After
    fun tearDown() = bank.stop()

    private fun <T> await(liveData: LiveData<Resource<T>>): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            (liveData.value as? Resource.Success)?.let { return it.data }
            check(liveData.value !is Resource.Error) { liveData.value.toString() }
            Thread.sleep(10)
        }
        error("no answer")
    }

    @Test
    fun anOrderShowsACodeThatCountsDownAndExpires() {
        bank.mobileCash.codeLifetimeMs = 2500
        val session = SessionRepository().apply {
            customerId = "c-1"
            institutionUserId = "u-1"
            accounts = listOf(Account("a-1", "1234567", "Checking"), Account("a-2", "7654321", "Savings", Account.AccountTypeEnum.SAVINGS))
        }
        val accountsModel = MobileCashAccountsViewModel(sessionRepo = session)
        val model = MobileCashRequestCodeViewModel(sessionRepo = session)

        model.getEligibleAccountsForMobileCash()
        val eligible = await(model.getEligibleAccountsLiveData())
        assertEquals(listOf("1234567"), eligible.map { it.accountNumber })
        accountsModel.createAccount(eligible.single())
        model.createOrderForAccount(await(accountsModel.getAccountsLiveData()).single())
        val order = await(model.getOrderLiveData())

        assertEquals(bank.mobileCash.orders.getValue(order.id).accessCode, order.accessCode)
        assertTrue(model.isAccessCodeValid())
        val remaining = mutableListOf<Long>()
        model.getExpiresTimeLiveData().observeForever { remaining += it }
        repeat(8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(500)
        }
        assertTrue(remaining.toString(), remaining.size >= 3 && remaining.first() > 1000)
        assertEquals(remaining.sortedDescending(), remaining)
        assertEquals(0L, remaining.last())
        assertEquals("Expires in 0 min 0 sec", model.formatExpiresLabel(remaining.last()).toString())
        assertFalse(model.isAccessCodeValid())
    }
}
