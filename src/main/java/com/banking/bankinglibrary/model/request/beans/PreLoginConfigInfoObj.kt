package com.banking.bankinglibrary.model.request.beans

import android.net.Uri
import com.banking.bankinglibrary.utils.AppConstants

/** Asks for the pre-login configuration of the financial institution [fiId]. */
class PreLoginConfigInfoObj(private val fiId: String) : BaseInfoObj(AppConstants.REQUEST_PRE_LOGIN_CONFIG) {
    override fun getPath(): String = "v1/config/prelogin?fiId=" + Uri.encode(fiId)
}
