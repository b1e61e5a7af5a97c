/*
 * Serializable account sections. findAccountById flattens all sections in order and returns the
 * first account with that id, or null.
 */
package me.greenlight.movemoney.v2.data

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class Destination(
    val sections: List<Section>
) {
    fun findAccountById(id: String): AccountDTO? {
        return sections
            .flatMap { it.accounts }
            .firstOrNull { it.id == id }
    }
}
