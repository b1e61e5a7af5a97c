package me.greenlight.ui.event

import androidx.annotation.StringRes
import java.util.UUID
import me.greenlight.ui.util.UiMessage

/**
 * A one-shot event for the UI: it waits in a [UiEventQueue] until the screen has handled it and
 * cleared it by its [id].
 */
abstract class UiEvent {
    open val id: Long = UUID.randomUUID().mostSignificantBits
}

/** A message for the user (a toast or a banner), given as text or as a string resource. */
sealed class ShowMessage(val message: UiMessage) : UiEvent() {
    class Error(message: UiMessage) : ShowMessage(message) {
        constructor(text: String) : this(UiMessage(text))
        constructor(@StringRes textResId: Int) : this(UiMessage(textResId))
    }

    class Info(message: UiMessage) : ShowMessage(message) {
        constructor(text: String) : this(UiMessage(text))
        constructor(@StringRes textResId: Int) : this(UiMessage(textResId))
    }

    class Warning(message: UiMessage) : ShowMessage(message) {
        constructor(text: String) : this(UiMessage(text))
        constructor(@StringRes textResId: Int) : this(UiMessage(textResId))
    }
}
