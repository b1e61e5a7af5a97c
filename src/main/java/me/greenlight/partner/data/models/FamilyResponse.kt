/*
 * Immutable family record holding a String id, while its parent and child records use Int ids.
 */
package me.greenlight.partner.data.models

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
internal data class FamilyResponse(
    val id: String,
    val parents: List<ParentResponse>,
    val children: List<ChildResponse>,
)
