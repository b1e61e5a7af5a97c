package me.greenlight.platform.arch.coverage

/**
 * Apply to classes, methods or fields to exclude them from generated coverage report
 */
@Deprecated(message = "Replaced with me.greenlight.coverage.ExcludeFromGeneratedCoverageReport")
annotation class ExcludeFromGeneratedCoverageReport
