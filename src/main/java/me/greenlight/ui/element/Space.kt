/*
 * Provides fixed gaps taken from the theme's spacing tokens, plus a thin horizontal divider, for
 * placing between other elements.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.ui.token.GLUiTheme

// Gaps of the theme's spacing scale: Vertical ones take height, Horizontal ones width.

@Composable fun Element.Space.Vertical.Xxs() = Spacer(Modifier.height(GLUiTheme.spacing.xxs))
/**
 * Each spacer builds its own Modifier and takes none from the caller, so its only size is the
 * token along one axis.
 */
@Composable fun Element.Space.Vertical.Xs() = Spacer(Modifier.height(GLUiTheme.spacing.xs))
@Composable fun Element.Space.Vertical.Sm() = Spacer(Modifier.height(GLUiTheme.spacing.sm))
@Composable fun Element.Space.Vertical.Md() = Spacer(Modifier.height(GLUiTheme.spacing.md))
@Composable fun Element.Space.Vertical.Lg() = Spacer(Modifier.height(GLUiTheme.spacing.lg))
@Composable fun Element.Space.Vertical.Xl() = Spacer(Modifier.height(GLUiTheme.spacing.xl))
@Composable fun Element.Space.Vertical.Xxl() = Spacer(Modifier.height(GLUiTheme.spacing.xxl))

/**
 * The Horizontal set has only Xs, Sm and Md; other horizontal gaps take a Spacer given a width of
 * the matching token.
 */
@Composable fun Element.Space.Horizontal.Xs() = Spacer(Modifier.width(GLUiTheme.spacing.xs))
@Composable fun Element.Space.Horizontal.Sm() = Spacer(Modifier.width(GLUiTheme.spacing.sm))
@Composable fun Element.Space.Horizontal.Md() = Spacer(Modifier.width(GLUiTheme.spacing.md))

/** A 1dp divider across the available width, in the theme's line colour. */
@Composable
fun Element.Line.Horizontal(modifier: Modifier = Modifier) =
    Spacer(modifier.fillMaxWidth().height(1.dp).background(GLUiTheme.colors.line))
