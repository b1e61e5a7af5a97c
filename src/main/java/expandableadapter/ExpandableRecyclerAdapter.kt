package expandableadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import expandablemodel.ExpandableGroup
import expandablemodel.ExpandableList
import expandablemodel.ExpandableListPosition
import expandableviewholder.ChildViewHolder
import expandableviewholder.GroupViewHolder

/**
 * A list of groups, each a header row followed, while the group is open, by a row per child.
 * All groups start open or closed as [isDefaultViewExpanded] says; a header's click toggles its group.
 */
abstract class ExpandableRecyclerAdapter<GVH : GroupViewHolder, CVH : ChildViewHolder>(
    groups: List<ExpandableGroup<*>>,
    isDefaultViewExpanded: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val expandableList = ExpandableList(groups, isDefaultViewExpanded)

    fun getExpandableList(): ExpandableList = expandableList

    abstract fun onCreateHeaderViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder

    abstract fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindGroupViewHolder(holder: GVH, flatPosition: Int, group: ExpandableGroup<*>?)

    abstract fun onBindChildViewHolder(holder: CVH, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int)

    override fun getItemCount(): Int = expandableList.visibleItemCount

    /** [ExpandableListPosition.GROUP] for a header, [ExpandableListPosition.CHILD] for a child. */
    override fun getItemViewType(position: Int): Int = expandableList.getUnflattenedPosition(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ExpandableListPosition.GROUP) {
            onCreateHeaderViewHolder(parent, viewType).also { (it as GroupViewHolder).onToggle = ::toggleGroup }
        } else {
            onCreateItemViewHolder(parent, viewType)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listPosition = expandableList.getUnflattenedPosition(position)
        val group = expandableList.getExpandableGroup(listPosition)
        if (listPosition.type == ExpandableListPosition.GROUP) onBindGroupViewHolder(holder as GVH, position, group)
        else onBindChildViewHolder(holder as CVH, position, group, listPosition.childPos)
    }

    /** Opens or closes the group whose header is at [flatPosition]; true when it is open now. */
    private fun toggleGroup(flatPosition: Int): Boolean {
        val group = expandableList.getUnflattenedPosition(flatPosition).groupPos
        val open = !expandableList.expandedGroupIndexes[group]
        expandableList.expandedGroupIndexes[group] = open
        val count = expandableList.groups[group].itemCount
        if (open) notifyItemRangeInserted(flatPosition + 1, count) else notifyItemRangeRemoved(flatPosition + 1, count)
        return open
    }
}
