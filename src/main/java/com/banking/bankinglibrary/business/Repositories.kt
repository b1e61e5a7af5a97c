package com.banking.bankinglibrary.business

import com.banking.bankinglibrary.data.MobileCashRepository
import com.banking.bankinglibrary.data.SessionRepository

/** The repositories the view models take by default: one of each for the app. */
class Repositories {
    private val mobileCash = MobileCashRepository()
    private val session = SessionRepository()

    fun mobileCashRepository() = mobileCash
    fun sessionRepository() = session

    companion object {
        @JvmStatic
        val instance = Repositories()
    }
}
