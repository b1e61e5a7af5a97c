/*
 * Exposes mobile cash account state and creates new mobile cash accounts. createAccount reads the
 * customer and institution user ids from the session, builds a new-account request for the chosen
 * eligible account and runs addAccount inside launchRequest, with accountsLiveData as the
 * request's target.
 */
package com.banking.bankinglibrary.business

import androidx.lifecycle.MutableLiveData
import com.banking.bankinglibrary.arch.BaseViewModel
import com.banking.bankinglibrary.arch.Resource
import com.banking.bankinglibrary.data.MobileCashRepository
import com.banking.bankinglibrary.data.SessionRepository
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashVisaInfo
import com.banking.bankinglibrary.model.datacontainer.mobilecash.NewMobileCashAccount

internal class MobileCashAccountsViewModel(
   private val mobileCashRepo: MobileCashRepository = Repositories.instance.mobileCashRepository(),
   private val sessionRepo: SessionRepository = Repositories.instance.sessionRepository()
) : BaseViewModel() {
   /**
    * Within this class it is touched only by way of launchRequest in createAccount, so it follows
    * the addAccount request.
    */
   private val accountsLiveData = MutableLiveData<Resource<List<MobileCashAccount>>>()

   fun getAccountsLiveData() = accountsLiveData

   internal fun mapToAccounts(mobileCashAccounts: List<MobileCashEligibleAccount>): List<Account> {
      return sessionRepo.toAccounts(mobileCashAccounts)
   }

   fun createAccount(account: MobileCashEligibleAccount) {
      launchRequest(accountsLiveData) {
         // Both ids are read inside the request block, so they come from the session as it stands
         // when the request runs.
         val customerId = sessionRepo.customerId
         val institutionUserId = sessionRepo.institutionUserId
         val newAccount = NewMobileCashAccount(customerId, institutionUserId, account.accountNumber,
            MobileCashVisaInfo("test"))
         mobileCashRepo.addAccount(newAccount)
      }
   }


}
