package gesture

import androidx.recyclerview.widget.RecyclerView

/** What a list does when its rows are dragged or swiped (an ItemTouchHelper's callback hands them on). */
interface SwipeListener {
    fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean
    fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int)
}
