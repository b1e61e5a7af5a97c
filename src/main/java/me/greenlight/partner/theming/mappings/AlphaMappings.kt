package me.greenlight.partner.theming.mappings

import me.greenlight.partner.theming.GreenlightSDKAlpha
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.ui.token.GlUiAlpha

/*
 * The default disabled alpha value
 **/
internal const val DEFAULT_DISABLED_ALPHA = .5f

/**
 * Convert alpha values from GreenlightSDKAlpha types to UI state management contract
 **/
@ExcludeFromGeneratedCoverageReport
public fun mapGlPartnerAlphaToGLUiAlpha(glPartnerAlpha: GreenlightSDKAlpha): GlUiAlpha = GlUiAlpha(
    icon = 1f,
    disabled = glPartnerAlpha.disabledButton
)
