package com.banking.bankinglibrary.adapters

/** The FAQ list's row kinds, as view types. */
enum class FAQViewType(val value: Int) { HEADER(0), FAQ(1) }
