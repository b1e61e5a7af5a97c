/*
 * Lays pages out in a horizontal row. It keeps the RecyclerView from scrolling a page into view
 * when the focused view inside that page is an EditText; all other requests go to
 * LinearLayoutManager unchanged.
 */
package com.alvetec.rdcframework.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagerLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean
    ): Boolean {
        // Both overloads use the same check and treat each page as a ViewGroup. Returning false
        // reports that no scroll happened, so focusing a text field leaves the pager where it is.
        val vg = child as ViewGroup
        val focused = vg.focusedChild
        if (focused is EditText) {
            return false
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate)
    }

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        val vg = child as ViewGroup
        val focused = vg.focusedChild
        if (focused is EditText) {
            return false
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
    }
}
