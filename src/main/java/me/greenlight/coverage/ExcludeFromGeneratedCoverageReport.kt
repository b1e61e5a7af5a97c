package me.greenlight.coverage

/**
 * Apply to classes, methods or fields to exclude them from generated coverage report
 */
annotation class ExcludeFromGeneratedCoverageReport(val reason: String = "")
