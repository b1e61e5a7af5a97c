package com.banking.bankinglibrary.viewmodel

import androidx.lifecycle.ViewModel

/** The check-deposit screen's state that outlives the fragment: whether the deposit accounts are loaded. */
class RDCViewModel : ViewModel() {
    private var depositsLoaded = false

    fun isDepositsLoaded(): Boolean = depositsLoaded

    fun setDepositsLoaded(loaded: Boolean) {
        depositsLoaded = loaded
    }
}
