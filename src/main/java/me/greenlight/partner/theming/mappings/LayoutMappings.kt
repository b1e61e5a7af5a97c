package me.greenlight.partner.theming.mappings

import androidx.compose.runtime.Composable
import me.greenlight.partner.theming.GreenlightSDKShapes
import me.greenlight.partner.theming.GreenlightSDKSpacing
import me.greenlight.ui.token.DefaultShapes
import me.greenlight.ui.token.GLUiColors
import me.greenlight.ui.token.GLUiShapes
import me.greenlight.ui.token.GLUiSpacing
import me.greenlight.ui.token.GLUiTheme

/** [GreenlightSDKShapes] holds no value yet: the design system's shapes in the theme's colours. */
@Composable
fun mapGlPartnerShapesToGLUiShapes(shapes: GreenlightSDKShapes, colors: GLUiColors): GLUiShapes =
    DefaultShapes(colors)

/** [GreenlightSDKSpacing] holds no value yet: the design system's spacing. */
@Composable
fun mapGlPartnerSpacingToGLUiSpacing(spacing: GreenlightSDKSpacing): GLUiSpacing = GLUiTheme.spacing
