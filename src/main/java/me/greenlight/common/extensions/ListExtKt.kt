package me.greenlight.common.extensions

/**
 * Clears the original List before adding all the items of the given [List] to it
 */
fun <T> MutableList<T>.clearAndAddAll(list: List<T>) {
    clear()
    addAll(list)
}

/**
 * Returns a new [MutableList] with all elements from the original list matching the predicate.
 * The original elements that match the predicate are removed from the original [MutableList].
 */
fun <T> MutableList<T>.filterAndRemove(predicate: (T) -> Boolean): MutableList<T> {
    // Matches are collected before removal, so the list is not changed while it is being iterated.
    // Matches keep their original order.
    val newList = filter { predicate(it) }.toMutableList()
    removeAll(newList)
    return newList
}

/**
 * Finds an element matching the specified [predicate] and removes it from the original [MutableList].
 *
 * @return the first element matching the [predicate], or `null` if no such element was found.
 */
fun <T> MutableList<T>.findAndRemove(predicate: (T) -> Boolean): T? {
    // Returns null both when nothing matches and when remove reports no change.
    val foundObject = firstOrNull(predicate) ?: return null

    return if (remove(foundObject)) {
        foundObject
    } else {
        null
    }
}

/**
 * Moves the given [element] to the end of this [MutableList].
 * The element is removed if present and then added at the end of the list,
 * so it is appended even if it was not in the list before.
 */
fun <T : Any?> MutableList<T>.moveAnElementToTheEnd(element: T): MutableList<T> {
    // remove drops only the first equal element, so [a,b,a] becomes [b,a,a].
    remove(element)
    add(element)
    return this
}

/**
 * Returns a [ArrayList] object containing all of the elements passed to the originally [List].
 */
fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/**
 * Returns a [String] object containing all of the elements passed to the originally [List].
 * the [String] elements are separated by a comma.
 */
fun <T> List<T>.toCommaSeparatedString(): String = buildString {
    // No separator follows the last item and an empty list gives "". For example, [1,2,3] gives
    // "1,2,3".
    forEachIndexed { index, item ->
        append(item)
        if (index != size - 1) {
            append(",")
        }
    }
}
