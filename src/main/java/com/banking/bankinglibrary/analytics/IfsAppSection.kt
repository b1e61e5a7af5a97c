package com.banking.bankinglibrary.analytics

/** Sections of the app that analytics records the user in. */
enum class IfsAppSection { ACCOUNTS }
