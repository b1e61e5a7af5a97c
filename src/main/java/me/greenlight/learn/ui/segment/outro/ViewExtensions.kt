/*
 * Shorthands for a view's visibility; gone also frees the view's space in the layout.
 */
package me.greenlight.learn.ui.segment.outro

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
