/*
 * Parses text into an amount. Null or blank text gives zero, and so does any result BigHelper
 * reports as null or zero. BigHelper's greater-than-zero test is also exposed as an extension.
 */
package me.greenlight.common.extensions

import java.math.BigDecimal

import me.greenlight.common.math.BigHelper
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
fun CharSequence?.asBigDecimal(): BigDecimal =
    if (this.isNullOrEmpty() || isNullOrBlank()) BigDecimal.ZERO else
        BigHelper.safeAmount(this.toString())
            .takeIf { !BigHelper.nullOrZero(it) }
            ?: BigDecimal.ZERO

@ExcludeFromGeneratedCoverageReport
fun BigDecimal?.gtZero(): Boolean = BigHelper.gtZero(this)
