/*
 * Immutable parent record with an integer id and a name, where role and phone may be null.
 */
package me.greenlight.partner.data.models

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
internal data class ParentResponse(
    val id: Int,
    val role: String?,
    val phone: String?,
    val name: NameResponse,
)
