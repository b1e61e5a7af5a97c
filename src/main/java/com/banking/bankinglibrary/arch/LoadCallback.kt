package com.banking.bankinglibrary.arch

import androidx.lifecycle.Observer
import java.io.FileNotFoundException

/** What a screen does with one request's [Resource] states. */
interface LoadCallback<T> {
    fun onSuccess(data: T)
    fun onLoading(isLoading: Boolean)
    fun onError(error: Throwable)

    /** The backend had nothing under the request (404); by default an error like the others. */
    fun onNotFound(error: Throwable) = onError(error)
}

/** Hands each [Resource] state to [callback]: loading on and off, then the data or the error. */
class LiveDataObserver<T>(private val callback: LoadCallback<T>) : Observer<Resource<T>> {
    override fun onChanged(value: Resource<T>) {
        when (value) {
            is Resource.Loading -> callback.onLoading(true)
            is Resource.Success -> {
                callback.onLoading(false)
                callback.onSuccess(value.data)
            }
            is Resource.Error -> {
                callback.onLoading(false)
                val error = value.cause ?: Exception(value.message)
                if (error is FileNotFoundException) callback.onNotFound(error) else callback.onError(error)
            }
        }
    }
}

/** A value that is handled once, such as an answer that opens the next screen. */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}

/** A [LiveDataObserver] for [Event]s: each state reaches [callback] once, or every time when [redeliver]. */
class EventObserver<T>(callback: LoadCallback<T>, private val redeliver: Boolean) : Observer<Event<Resource<T>>> {
    private val observer = LiveDataObserver(callback)

    override fun onChanged(value: Event<Resource<T>>) {
        (if (redeliver) value.peekContent() else value.getContentIfNotHandled())?.let(observer::onChanged)
    }
}
