package com.banking.bankinglibrary.arch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The banking app's view models: requests run off the main thread, their state lands in a LiveData. */
open class BaseViewModel : ViewModel() {
    /** The scope that ends with the view model (AndroidX's viewModelScope, as a member of the base). */
    val viewModelScope: CoroutineScope get() = lifecycleViewModelScope

    protected fun <T> launchRequest(liveData: MutableLiveData<Resource<T>>, request: suspend () -> T): Job =
        viewModelScope.launch {
            liveData.value = Resource.Loading
            liveData.value = try {
                Resource.Success(withContext(Dispatchers.IO) { request() })
            } catch (e: Exception) {
                Resource.Error(e.message, e)
            }
        }
}
