package com.alvetec.rdcframework.api

/** The host's answer to a deposit about to be submitted. */
enum class RDCDepositContinuationMethod { ACCEPT, DENY }
