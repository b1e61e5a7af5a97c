package expandableviewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A group's header row: a click on it opens or closes the group, then [expand] or [collapse] shows that. */
open class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** Set by the adapter: toggles the group whose header is at the position; true when it is open now. */
    internal var onToggle: ((Int) -> Boolean)? = null

    init {
        itemView.setOnClickListener {
            val open = onToggle?.invoke(bindingAdapterPosition) ?: return@setOnClickListener
            if (open) expand() else collapse()
        }
    }

    open fun expand() {}

    open fun collapse() {}
}

/** A row of a group's child. */
open class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
