package expandablemodel

/** Where a flat list position falls: a group's header ([childPos] -1) or one of its children. */
class ExpandableListPosition(val groupPos: Int, val childPos: Int, val type: Int) {
    companion object {
        const val CHILD = 1
        const val GROUP = 2
    }
}

/** The groups of an expandable list and which of them are open; maps flat positions to group and child. */
class ExpandableList(val groups: List<ExpandableGroup<*>>, expanded: Boolean) {
    val expandedGroupIndexes = BooleanArray(groups.size) { expanded }

    private fun rowCount(group: Int) = if (expandedGroupIndexes[group]) groups[group].itemCount + 1 else 1

    val visibleItemCount: Int get() = groups.indices.sumOf(::rowCount)

    fun getUnflattenedPosition(flatPosition: Int): ExpandableListPosition {
        var rest = flatPosition
        for (group in groups.indices) {
            if (rest < rowCount(group)) {
                return if (rest == 0) ExpandableListPosition(group, -1, ExpandableListPosition.GROUP)
                else ExpandableListPosition(group, rest - 1, ExpandableListPosition.CHILD)
            }
            rest -= rowCount(group)
        }
        throw IndexOutOfBoundsException("position $flatPosition of $visibleItemCount")
    }

    fun getExpandableGroup(position: ExpandableListPosition): ExpandableGroup<*> = groups[position.groupPos]
}
