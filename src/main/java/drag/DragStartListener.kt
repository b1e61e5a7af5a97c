package drag

import androidx.recyclerview.widget.RecyclerView

/** Starts dragging a list's row. */
fun interface DragStartListener {
    fun startDrag(viewHolder: RecyclerView.ViewHolder)
}
