/*
 * App-wide signal bus that sends a payload-free event to each current collector of eventsFlow,
 * with no replay for later collectors.
 */
package ui.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object StringEventBus {
    private val events: MutableSharedFlow<String> = MutableSharedFlow()
    val eventsFlow: SharedFlow<String> = events.asSharedFlow()

    /**
     * There is no buffer, so this suspends until the current collectors take the event; with none
     * it returns at once.
     */
    suspend fun emitEvent() {
        events.emit("")
    }
}
