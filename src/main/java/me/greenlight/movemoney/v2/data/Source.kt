/*
 * Lists account sections and finds an account by id across them.
 */
package me.greenlight.movemoney.v2.data

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class Source(
    val sections: List<Section>
) {
    /**
     * The first match in section order wins; with no match the result is null.
     */
    fun findAccountById(id: String?) = sections
        .flatMap { it.accounts }
        .firstOrNull { it.id == id }
}
