/*
 * Runs the welcome screen's two requests: which checking accounts are eligible, then creating the
 * mobile-cash account for one of them. Each request goes through launchRequest into a private
 * Resource LiveData. A forever-observer wraps each state (Loading, then Success or Error) in a new
 * Event on the public LiveData the screen watches. When no repositories are passed, the app-wide
 * shared instances from Repositories are used.
 */
package com.banking.bankinglibrary.business

import androidx.lifecycle.MutableLiveData
import com.banking.bankinglibrary.arch.BaseViewModel
import com.banking.bankinglibrary.arch.Event
import com.banking.bankinglibrary.arch.Resource
import com.banking.bankinglibrary.data.MobileCashRepository
import com.banking.bankinglibrary.data.SessionRepository
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashVisaInfo
import com.banking.bankinglibrary.model.datacontainer.mobilecash.NewMobileCashAccount

/**
 * The welcome screen's steps: which of the checking accounts may get a mobile-cash account, then
 * the mobile-cash account made from the chosen one. Each answer is an [Event], handled once.
 */
class MobileCashWelcomeViewModel(
   private val mobileCashRepo: MobileCashRepository = Repositories.instance.mobileCashRepository(),
   private val sessionRepo: SessionRepository = Repositories.instance.sessionRepository()
) : BaseViewModel() {
   /**
    * Only launchRequest writes these; screens read them through the Event wrappers below.
    */
   private val eligibleAccountsResource = MutableLiveData<Resource<List<MobileCashEligibleAccount>>>()
   private val accountResource = MutableLiveData<Resource<List<MobileCashAccount>>>()

   /**
    * Every Loading, Success and Error gets its own Event, so handling one state never hides a
    * later one.
    */
   val eligibleAccounts = MutableLiveData<Event<Resource<List<MobileCashEligibleAccount>>>>()
   val accountCreated = MutableLiveData<Event<Resource<List<MobileCashAccount>>>>()

   /**
    * Read from the session repository on each access; never cached.
    */
   val checkingAccounts: List<Account>
      get() = sessionRepo.getAccountsByType(Account.AccountTypeEnum.CHECKING)

   /**
    * observeForever needs no lifecycle owner. The values arrive on the main thread because
    * launchRequest sets them inside viewModelScope.
    */
   init {
      eligibleAccountsResource.observeForever { eligibleAccounts.value = Event(it) }
      accountResource.observeForever { accountCreated.value = Event(it) }
   }

   /** Asks which of [checkingAccounts] may get a mobile-cash account. */
   fun createAccount(checkingAccounts: List<Account>) {
      // Read once, before launching, so the request uses the id as it was when createAccount was
      // called.
      val institutionUserId = sessionRepo.institutionUserId
      // A second call while one is running starts another request on the same LiveData; the value
      // written last wins.
      launchRequest(eligibleAccountsResource) { mobileCashRepo.getEligibleAccounts(institutionUserId, checkingAccounts) }
   }

   /** Makes the mobile-cash account for [account]. */
   fun selectAccount(account: MobileCashEligibleAccount) {
      launchRequest(accountResource) {
         // Unlike createAccount, the session ids are read inside the block, on the IO dispatcher,
         // when the request runs.
         mobileCashRepo.addAccount(NewMobileCashAccount(sessionRepo.customerId, sessionRepo.institutionUserId,
            account.accountNumber, MobileCashVisaInfo("test")))
      }
   }
}
