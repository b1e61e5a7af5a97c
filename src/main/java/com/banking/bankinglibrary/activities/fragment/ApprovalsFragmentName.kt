package com.banking.bankinglibrary.activities.fragment

// Public functions
fun getFragmentName(): String {
    // Fully qualified class name of ApprovalsFragment, computed once when the file is loaded.
    return fragmentName
}

// Private properties
private val fragmentName = ApprovalsFragment::class.java.name
