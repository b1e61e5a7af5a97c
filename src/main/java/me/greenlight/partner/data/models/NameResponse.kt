/*
 * Non-null first and last name pair shared by parent and child records.
 */
package me.greenlight.partner.data.models

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
internal data class NameResponse(
    val firstName: String,
    val lastName: String,
)
