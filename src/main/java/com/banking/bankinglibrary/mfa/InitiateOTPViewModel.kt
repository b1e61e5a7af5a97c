package com.banking.bankinglibrary.mfa

import com.banking.core.models.response.InitiateOTPResponseModel

/** The bank's answer to a sent code, handed to the verify screen. */
class InitiateOTPViewModel(val response: InitiateOTPResponseModel?)
