package com.banking.bankinglibrary.utils

/** What the bank asks of the user after log-in before the accounts open (terms to accept, ...). */
object PostLoginConditionUtils {
    @Volatile
    private var pendingConditions: List<String> = emptyList()

    @JvmStatic
    fun setPendingConditions(conditions: List<String>) {
        pendingConditions = conditions
    }

    @JvmStatic
    fun hasPendingConditions(): Boolean = pendingConditions.isNotEmpty()
}
