package com.banking.bankinglibrary.interfaces

/** A host whose action bar its fragments title. */
interface ActionBarListener {
    fun setActionBarTitle(title: String?)
}
