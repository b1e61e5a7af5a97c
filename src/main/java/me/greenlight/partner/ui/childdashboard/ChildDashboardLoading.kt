/*
 * Draws a static shimmer skeleton of the child dashboard while its data loads: an optional row of
 * two tab shimmers, then a stack of section-title and rectangle shimmers. Private helpers group
 * the repeated shapes into a title bar, a title with three rectangles, and a tab that takes a
 * share of the row's width. Scrolling is attached but switched off, so the skeleton cannot be
 * dragged.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.greenlight.partner.ui.compose.components.loading.RectangleShimmerItem
import me.greenlight.partner.ui.compose.components.loading.ShimmerItem
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Md
import me.greenlight.ui.element.Xl
import me.greenlight.ui.token.GLUiTheme

@Composable
fun ChildDashboardLoading(
    modifier: Modifier = Modifier,
    showTabs: Boolean = true,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = GLUiTheme.spacing.md,
                vertical = 0.dp
            )
            .verticalScroll(rememberScrollState(), enabled = false)
    ) {
        // When showTabs is false the tab row is dropped, and the medium spacer below it becomes
        // the first item.
        if (showTabs) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md),
                verticalAlignment = Alignment.Top
            ) {
                ShimmerTab()
                ShimmerTab()
            }
        }
        Element.Space.Vertical.Md()
        RectangleShimmerItem()
        Element.Space.Vertical.Md()
        ShimmerItem(modifier = Modifier
            .fillMaxWidth()
            .height(56.dp))
        SSGSectionShimmer()
        SectionTitleShimmer()
        Element.Space.Vertical.Md()
        RectangleShimmerItem()
        Element.Space.Vertical.Md()
        SectionTitleShimmer()
        Element.Space.Vertical.Md()
        RectangleShimmerItem()
    }
}

@Preview(showBackground = true)
@Composable
private fun ChildDashboardLoadingPreview() {
    GLUiTheme {
        ChildDashboardLoading()
    }
}

/**
 * Every rectangle, including the last, is followed by a medium gap, so the next title's
 * extra-large gap adds to it.
 */
@Composable
private fun SSGSectionShimmer() {
    SectionTitleShimmer()
    Element.Space.Vertical.Md()
    RectangleShimmerItem()
    Element.Space.Vertical.Md()
    RectangleShimmerItem()
    Element.Space.Vertical.Md()
    RectangleShimmerItem()
    Element.Space.Vertical.Md()
}

@Composable
private fun SectionTitleShimmer() {
    // The extra-large gap sits above every title to separate one section from the next.
    Element.Space.Vertical.Xl()
    ShimmerItem(
        Modifier
            .width(100.dp)
            .height(22.dp)
    )
}

@Composable
private fun RowScope.ShimmerTab() {
    // weight(0.5f) on both tabs splits the row's width left after spacing evenly between them, and
    // weight is only available inside RowScope, which is why this is a RowScope extension.
    ShimmerItem(modifier = Modifier.height(54.dp).weight(0.5f))
}
