/*
 * Acts as an item decoration and a touch listener on one RecyclerView, but registers itself only
 * as the touch listener in init. On each draw pass it finds the header of the top row's section,
 * builds and binds a fresh holder for that header, and draws it over the list. The header height
 * from that pass decides which touches get intercepted.
 */
package com.banking.bankinglibrary.components

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the section header of the first visible row drawn at the top of [recyclerView] (a sticky
 * header), and takes the touches that land on it so the rows under it don't get them.
 */
class FAQTouchListener(
    private val recyclerView: RecyclerView,
    private val callback: StickyHeaderCallback
) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    /**
     * isHeaderPosition defaults to isHeader, which defaults to false; unless one is overridden, no
     * header is ever drawn.
     */
    interface StickyHeaderCallback {
        fun isHeaderPosition(itemPosition: Int): Boolean = isHeader(itemPosition)
        fun isHeader(itemPosition: Int): Boolean = false
    }

    /**
     * Only onDrawOver sets this; it stays 0 until the first header is drawn.
     */
    private var headerHeight = 0

    init {
        recyclerView.addOnItemTouchListener(this)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        // Walks back from the top row to the nearest header: with headers at 0 and 5 and a top row
        // of 7, it checks 7, 6, 5 and picks 5. If no header is at or above the top row, nothing is
        // drawn.
        val headerPosition = (topPosition downTo 0).firstOrNull(callback::isHeaderPosition) ?: return
        // A new holder is created and bound on every frame; nothing is reused between frames.
        val header = headerView(parent, headerPosition)
        headerHeight = header.height
        // The next section's header pushes this one up as it arrives.
        val next = parent.getChildAt(1)
        // The next row pushes when it is a header whose top is above the drawn header's bottom:
        // with a 60px header and the next top at 40, the header shifts by -20.
        val pushed = next != null && callback.isHeaderPosition(parent.getChildAdapterPosition(next)) && next.top < header.height
        canvas.save()
        canvas.translate(0f, if (pushed) (next!!.top - header.height).toFloat() else 0f)
        header.draw(canvas)
        canvas.restore()
    }

    private fun headerView(parent: RecyclerView, position: Int): View {
        // Requires an adapter. The unchecked cast lets its typed create and bind methods be called
        // with a plain ViewHolder.
        val adapter = parent.adapter!!
        @Suppress("UNCHECKED_CAST")
        val typed = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = typed.onCreateViewHolder(parent, typed.getItemViewType(position))
        typed.onBindViewHolder(holder, position)
        val view = holder.itemView
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // The width is the list's width minus its horizontal padding; the height is unconstrained,
        // so the header takes its natural height.
        view.measure(ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight, ViewGroup.LayoutParams.MATCH_PARENT), height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    /**
     * Takes a touch that lands within the drawn header's height while the top row is not itself a
     * header. Returning true sends the gesture to onTouchEvent, which ignores it, so the rows
     * never see it; the child count check guards getChildAt(0).
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
        rv.childCount > 0 && e.y <= headerHeight && !callback.isHeaderPosition(rv.getChildAdapterPosition(rv.getChildAt(0)))

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
