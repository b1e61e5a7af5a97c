package com.alvetec.rdcframework.api

/** How the host lets a submitted deposit go on: accepted with a memo, or denied with a code and description. */
class RDCDepositContinuation(
    val method: RDCDepositContinuationMethod,
    val code: String?,
    val description: String?,
    val memo: String?,
    val flag: Boolean
)
