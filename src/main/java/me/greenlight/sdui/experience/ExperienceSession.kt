package me.greenlight.sdui.experience

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable as composeRememberSaveable
import androidx.compose.runtime.remember as composeRemember

/** One load of an experience: what components remember for it lasts until the next load. */
class ExperienceSession(val id: String) {

    @Composable
    fun <T> remember(vararg inputs: Any?, calculation: () -> T): T =
        composeRemember(id, *inputs) { calculation() }

    @Composable
    fun <T : Any> rememberSaveable(vararg inputs: Any?, calculation: () -> T): T =
        composeRememberSaveable(id, *inputs) { calculation() }
}
