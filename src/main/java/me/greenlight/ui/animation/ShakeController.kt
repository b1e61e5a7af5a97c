/*
 * Each shake() call flips a Compose state flag, so observers react to the change itself, not to
 * whether it is true or false.
 */
package me.greenlight.ui.animation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ShakeController {
    var trigger by mutableStateOf(false)
        private set

    fun shake() {
        trigger = !trigger
    }
}
