package expandablemodel

/** A titled group of [items] (with an optional icon) that an expandable list shows under a header. */
open class ExpandableGroup<T>(val title: String?, val iconUrl: String?, val items: List<T>) {
    val itemCount: Int get() = items.size
}
