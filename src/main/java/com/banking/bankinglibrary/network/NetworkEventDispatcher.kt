package com.banking.bankinglibrary.network

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands each answer of the bank (a Message from RequestManager) to every registered listener,
 * on the main thread. Screens register while resumed.
 */
class NetworkEventDispatcher {
    private val listeners = CopyOnWriteArraySet<NetworkEventListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun addListener(listener: NetworkEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: NetworkEventListener) {
        listeners.remove(listener)
    }

    fun dispatch(msg: Message) {
        mainHandler.post { listeners.forEach { it.onNetworkMessage(Message.obtain(msg)) } }
    }
}
