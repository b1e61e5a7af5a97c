package com.banking.bankinglibrary.utils

/** The screens that may show the FDIC banner. */
enum class FdicPages { LOGIN, HOME, RDC }
