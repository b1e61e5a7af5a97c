/*
 * Subclasses androidx FileProvider unchanged, inheriting its content sharing; excluded from
 * coverage reports.
 */
package me.greenlight.movemoney.data.files

import androidx.core.content.FileProvider
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
class MoveMoneyFileProvider : FileProvider()
