/*
 * Holds the text of a length-limited note and turns it into UI state for Compose. An edit that
 * fits the limit replaces the text; an edit that would exceed it leaves the text as it was and
 * queues a shake event instead. state() combines the text with the oldest queued event, and the UI
 * must call clearEvent after handling it so the next event can appear. The Saver keeps only the
 * text and the limit, so queued events are lost when the state is restored.
 */
package me.greenlight.movemoney.ui.note

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.parcelize.Parcelize
import me.greenlight.movemoney.R
import java.util.UUID

internal class AddNoteStateHolder(
  text: String,
  maxCharacters: Int,
) {
  private val internalState: MutableStateFlow<InternalState> =
    MutableStateFlow(InternalState(text = "", maxCharacters = maxCharacters))
  private val uiEvents: MutableStateFlow<List<UiEvent>> =
    MutableStateFlow(emptyList())

  /**
   * Without the take, an over-long starting text would be rejected, leaving the note empty with a
   * shake queued.
   */
  init {
    // To make sure we don't exceed the char limit
    onTextChanged(text.take(maxCharacters))
  }

  data class UiState(
    val text: String,
    val labelType: String,
    val uiEvent: UiEvent?,
    val charactersLeft: Int
  ) {
    @Composable
    fun labelText(): String = stringResource(R.string.add_note_character_count_label, charactersLeft)
  }

  private fun computeUiState(internalState: InternalState, uiEvent: UiEvent?): UiState {
    // With a limit of 140 and 136 characters, 4 are left, so the label is "warning". Six or more
    // left gives "neutral".
    val charactersLeft = internalState.maxCharacters - internalState.text.length
    return UiState(
      text = internalState.text,
      labelType = if (charactersLeft > 5) "neutral" else "warning",
      uiEvent = uiEvent,
      charactersLeft = charactersLeft,
    )
  }

  @Parcelize
  data class InternalState(
    val text: String,
    val maxCharacters: Int,
  ) : Parcelable

  sealed class UiEvent : Parcelable {
    abstract val id: Long

    @Parcelize
    @Immutable
    data class ShakeLabel(override val id: Long = UUID.randomUUID().mostSignificantBits) : UiEvent()
  }

  private fun pushUiEventIf(
    event: UiEvent,
    block: (List<UiEvent>) -> Boolean = { true }
  ) {
    // The block sees the current queue and may run more than once if update retries.
    uiEvents.update { currentEvent ->
      if (block(currentEvent)) {
        currentEvent + event
      } else {
        currentEvent
      }
    }
  }

  fun clearEvent(event: UiEvent) {
    uiEvents.update { currentEvent ->
      currentEvent.filterNot { it.id == event.id }
    }
  }

  fun onTextChanged(
    text: String
  ) {
    // With a limit of 10, an 11-character text gives -1. The text is kept and a shake is queued
    // unless the last queued event is already a shake.
    if (internalState.value.maxCharacters - text.length < 0) {
      pushUiEventIf(UiEvent.ShakeLabel()) { events ->
        events.lastOrNull() !is UiEvent.ShakeLabel
      }
    } else {
      internalState.update { it.copy(text = text) }
    }
  }

  @Composable
  fun state(): StateFlow<UiState> {
    val coroutineScope = rememberCoroutineScope()
    return remember {
      // Only the head of the queue is exposed. distinctUntilChanged stops appended events from
      // re-emitting the same head.
      combine(internalState, uiEvents.map { it.firstOrNull() }.distinctUntilChanged()) { state, uiEvent ->
        computeUiState(state, uiEvent)
      }.stateIn(coroutineScope, SharingStarted.Eagerly, computeUiState(internalState.value, null))
    }
  }

  companion object {
    val Saver: Saver<AddNoteStateHolder, Any> = run {
      val internalStateKey = "InternalState"
      // Restore goes through the constructor, so init truncates the text again.
      mapSaver(
        save = { mapOf(internalStateKey to it.internalState.value) },
        restore = {
          val internalState = it[internalStateKey] as InternalState
          AddNoteStateHolder(internalState.text, internalState.maxCharacters)
        }
      )
    }
  }
}
