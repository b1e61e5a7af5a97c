package com.alvetec.rdcframework.api

import android.app.Activity
import com.alvetec.rdcframework.model.Deposit

/** The host's confirmation of a deposit before it is committed (for example a dialog that asks for a memo). */
interface RDCDepositConfirmation {
    fun confirm(activity: Activity, deposit: Deposit, completion: (RDCDepositContinuation) -> Unit)
}
