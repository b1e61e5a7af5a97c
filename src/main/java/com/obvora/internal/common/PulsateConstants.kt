package com.obvora.internal.common

object PulsateConstants {
    /** Where a call to action was clicked. */
    enum class CTAOrigin {
        CUSTOM_CARD
    }
}
