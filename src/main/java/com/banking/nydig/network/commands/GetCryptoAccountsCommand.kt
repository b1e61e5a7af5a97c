package com.banking.nydig.network.commands

import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import repository.AccountRepository

/** The user's crypto accounts and the trade texts (request 1400); kept in AccountRepository. */
class GetCryptoAccountsCommand : BaseInfoObj(REQUEST_CRYPTO_ACCOUNTS) {
    override fun getPath(): String = "v1/crypto/accounts"

    override fun onResponse(body: String) = AccountRepository.update(body)

    companion object {
        const val REQUEST_CRYPTO_ACCOUNTS = 1400
    }
}
