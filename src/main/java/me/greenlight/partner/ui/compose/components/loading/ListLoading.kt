/*
 * Shows a loading placeholder list: a padded column of count rounded shimmer rectangles, each
 * followed by a medium spacer.
 */
package me.greenlight.partner.ui.compose.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import me.greenlight.ui.token.GLUiTheme

/**
 * The five placeholders shown when the caller gives no count.
 */
private const val DEFAULT_LIST_LOADING_ITEMS = 5

@Composable
fun ListLoading(
    modifier: Modifier = Modifier,
    count: Int = DEFAULT_LIST_LOADING_ITEMS,
) {
    // With zero or negative count, repeat runs no times and only the empty padded column remains.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(GLUiTheme.spacing.md),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One shimmer placeholder per loading item
        repeat(count) {
            RectangleShimmerItem()
            // The spacer also follows the last item, so there is trailing space.
            Spacer(Modifier.height(GLUiTheme.spacing.md))
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ListLoadingPreview() {
    GLUiTheme {
        ListLoading()
    }
}

@Composable
fun RectangleShimmerItem(modifier: Modifier = Modifier) {
    // With an aspect ratio of 3.5, height is width divided by 3.5; a 350dp-wide row is 100dp tall.
    ShimmerItem(modifier.fillMaxWidth().aspectRatio(3.5f))
}
