package me.greenlight.ui.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Events wait here in the order they were emitted. [event] shows the oldest one (null when none
 * waits); it stays until [clearEvent] removes it by id, then the next one shows.
 */
class UiEventQueue {
    private val mutex = Mutex()
    private val events = MutableStateFlow<List<UiEvent>>(emptyList())

    val event: Flow<UiEvent?> = events.map { it.firstOrNull() }

    suspend fun emitEvent(event: UiEvent) = mutex.withLock {
        events.value = events.value + event
    }

    suspend fun clearEvent(id: Long) = mutex.withLock {
        events.value = events.value.filterNot { it.id == id }
    }
}
