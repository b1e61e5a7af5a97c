package com.banking.bankinglibrary.model.request

import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import java.net.URLEncoder

/** Request 1301: the user's deposit accounts and the capture framework's settings (RDCGetRemoteDepositsDataContainer). */
class RDCGetRemoteDepositsInfoObj : BaseInfoObj(1301) {
    /** The TIN profile whose accounts are asked for; null: the user's own. */
    var productUserGuid: String? = null

    override fun getPath() = "v1/rdc/remotedeposits" + (productUserGuid?.let { "?productUserGuid=" + URLEncoder.encode(it, "UTF-8") } ?: "")
}
