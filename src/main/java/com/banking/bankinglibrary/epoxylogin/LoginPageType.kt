package com.banking.bankinglibrary.epoxylogin

/** Which log-in page is shown: the consumer (retail) one or the business one. */
enum class LoginPageType { RETAIL, BUSINESS }
