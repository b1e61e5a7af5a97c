/*
 * Fixed test-tag strings for finding alert dialog parts in UI tests, with nested objects grouping
 * the button tags of each dialog variant.
 */
package me.greenlight.ui

object AlertDialogTestTag {
    const val title = "glui:test-tag:alert-dialog:title"
    const val description = "glui:test-tag:alert-dialog:description"

    /**
     * Each tag embeds its variant name, so tags stay distinct across variants.
     */
    object Base {
        const val startButton = "glui:test-tag:alert-dialog:base:start-button"
        const val endButton = "glui:test-tag:alert-dialog:base:end-button"
    }

    object Info {
        const val button = "glui:test-tag:alert-dialog:info:button"
    }

    object Negative {
        const val positiveButton = "glui:test-tag:alert-dialog:negative:positive-button"
        const val negativeButton = "glui:test-tag:alert-dialog:negative:negative-button"
    }
}
