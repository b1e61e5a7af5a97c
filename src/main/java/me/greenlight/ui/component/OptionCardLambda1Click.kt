package me.greenlight.ui.component


/**
 * No-op click handler with no state, so one shared instance serves every use.
 */
class OptionCardLambda1Click : () -> Unit {
    override fun invoke() {
        // Click handler intentionally does nothing.
    }

    companion object {
        val instance = OptionCardLambda1Click()
    }
}
