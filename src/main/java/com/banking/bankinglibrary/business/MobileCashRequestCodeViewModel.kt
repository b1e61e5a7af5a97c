package com.banking.bankinglibrary.business

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.arch.BaseViewModel
import com.banking.bankinglibrary.arch.Resource
import com.banking.bankinglibrary.data.MobileCashRepository
import com.banking.bankinglibrary.data.SessionRepository
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashOrder
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashOrderStatus
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashOrderType
import com.banking.bankinglibrary.model.datacontainer.mobilecash.NewMobileCashOrder
import com.banking.bankinglibrary.utils.Utils
import java.util.regex.Pattern
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive

internal class MobileCashRequestCodeViewModel(
   private val mobileCashRepo: MobileCashRepository = Repositories.instance.mobileCashRepository(),
   private val sessionRepo: SessionRepository = Repositories.instance.sessionRepository()
) : BaseViewModel() {
   private val orderLiveData = MutableLiveData<Resource<MobileCashOrder>>()

   /** Tracks the eligible accounts used on this screen. */
   private val eligibleAccountsLiveData =
      MutableLiveData<Resource<List<MobileCashEligibleAccount>>>()

   /** Tracks the remaining expiration time for a mobile cash transaction. */
   private val expiresTimeLiveData = MutableLiveData<Long>()

   private var expirationJob: Job? = null

   fun findAccount(accountNumber: String) = sessionRepo.getAccountByNumber(accountNumber)


   private val orderObserver = androidx.lifecycle.Observer<Resource<MobileCashOrder>> {
      if (it is Resource.Success) {
         // Every successful order update restarts the countdown for that order.
         watchOrderForExpiration(it.data)
      }
   }

   init {
      // observeForever has no lifecycle owner, so this observer stays attached until onCleared
      // removes it.
      orderLiveData.observeForever(orderObserver)
   }

   /** Loads the user's accounts that are eligible for the mobile cash access code flow. */
   fun getEligibleAccountsForMobileCash() {
      val institutionUserId = sessionRepo.institutionUserId
      // Only CHECKING accounts are sent for the eligibility check.
      val accounts = sessionRepo.getAccountsByType(Account.AccountTypeEnum.CHECKING)
      launchRequest(eligibleAccountsLiveData) {
         mobileCashRepo.getEligibleAccounts(institutionUserId, accounts)
      }
   }

   /** Tracks eligible accounts in the current mobile cash flow. */
   fun getEligibleAccountsLiveData() = eligibleAccountsLiveData

   /** Tracks the remaining milliseconds before the active access code expires. */
   fun getExpiresTimeLiveData() = expiresTimeLiveData

   /** Returns the in-memory mobile cash order, when one has already been loaded. */
   internal fun getCurrentOrder(): MobileCashOrder? {
      // Also null while a request is loading or after it fails.
      val currentOrder = orderLiveData.value
      return if (currentOrder is Resource.Success) currentOrder.data else null
   }

   /** Loads the user's currently open mobile cash order, if one exists. */
   internal fun getOpenOrder(institutionUserId: String) {
      launchRequest(orderLiveData) {
         mobileCashRepo.getOpenOrder(institutionUserId)
      }
   }

   /** Tracks the active mobile cash order used on this screen. */
   fun getOrderLiveData() = orderLiveData

   /** True when the current order is open and its access code has not expired yet. */
   internal fun isAccessCodeValid(): Boolean {
      val order = getCurrentOrder()
      var hasValidCode = false
      if(order != null){
         // Both conditions must hold: expiry strictly after now and status OPEN. An expiry equal
         // to now counts as expired.
         hasValidCode = order.accessCodeExpiresTimeUtc.time - System.currentTimeMillis() > 0 && order.orderStatus == MobileCashOrderStatus.OPEN
      }
      return hasValidCode
   }


   /**
    * Emits the remaining milliseconds at once, then about once per second, never below 0, and
    * stops after emitting 0. With expiry 2500 ms away this emits 2500, about 1500, about 500, then
    * 0. An already expired order emits a single 0.
    */
   internal fun monitorOrderExpiration(order: MobileCashOrder): Flow<Long> = flow {
      val expiresAt = order.accessCodeExpiresTimeUtc.time
      var remainingTimeMs = expiresAt - System.currentTimeMillis()

      emit(max(remainingTimeMs, 0))
      while (remainingTimeMs > 0 && currentCoroutineContext().isActive) {
         delay(1000) // Wait for 1 second
         // Recomputed from the clock instead of subtracting 1000, so delay drift does not build
         // up.
         remainingTimeMs = expiresAt - System.currentTimeMillis()
         emit(max(remainingTimeMs, 0))
      }
   }

   private fun watchOrderForExpiration(order: MobileCashOrder) {
      // Cancel any existing job before starting a new one
      expirationJob?.cancel()

      expirationJob = monitorOrderExpiration(order)
         .onEach { remainingTime ->
            // Update the LiveData with the countdown time
            expiresTimeLiveData.value = remainingTime
         }
         // Launch the flow collector in the ViewModel's scope
         .launchIn(viewModelScope)
   }

   override fun onCleared() {
      super.onCleared()
      orderLiveData.removeObserver(orderObserver)
   }

   /** Creates a new authorization order for the selected mobile cash account. */
   fun createOrderForAccount(account: MobileCashAccount) {
      // A successful result reaches orderObserver, which starts a new countdown.
      launchRequest(orderLiveData) {
         val customerId = sessionRepo.customerId
         val institutionUserId = sessionRepo.institutionUserId
         val newOrder = NewMobileCashOrder(customerId, institutionUserId,
            MobileCashOrderType.AUTHORIZATION, account.mobileCashCustomerId,
            account.id)
         mobileCashRepo.createOrder(newOrder)
      }
   }

   /** Builds the expiry label with its minute and second values highlighted in red. */
   fun formatExpiresLabel(expiresTime: Long): SpannableString {
      // Integer division truncates. 125400 ms gives 125 s, shown as 2 minutes and 5 seconds, and
      // 999 ms shows 0 and 0.
      val secondsRemaining =  (expiresTime / 1000)
      // max keeps a negative input from showing negative values.
      val minutes = max(secondsRemaining / 60, 0)
      val seconds = max(secondsRemaining % 60, 0)
      val labelText =
         Utils.getString(R.string.mobile_cash_request_code_expires_label, minutes, seconds)
      val spannable = SpannableString(labelText)
      val matcher = Pattern.compile("\\d+").matcher(labelText)
      var searchIndex = 0
      // Every digit run in the label is coloured, including any digits in the string resource
      // itself.
      while (matcher.find()) {
         val number = matcher.group()
         // Searching from searchIndex keeps repeated values, such as 5 and 5, on separate spans.
         val startIndex = labelText.indexOf(number, searchIndex)
         val endIndex = startIndex + number.length
         searchIndex = endIndex
         spannable.setSpan(
            ForegroundColorSpan(Color.RED), startIndex, endIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
         )
      }
      return spannable
   }

   companion object
}
