package me.greenlight.common.extensions

/**
 * Replace the [IntArray] with another if the original is empty
 */
infix fun IntArray.ifEmptyThen(replacement: IntArray): IntArray =
    if (this.isEmpty()) replacement else this

/**
 * Removes the given value on the index of the [IntArray] if the value exists
 */
fun IntArray.remove(value: Int): IntArray {
    // Only the first occurrence is removed, e.g. [4,7,9,7] minus 7 gives [4,9,7].
    if (!contains(value)) return this
    val index = indexOf(value)
    val newArraySize = size - 1
    val newArray = IntArray(newArraySize)
    var shifting = false

    for (count in 0 until newArraySize) {
        // After the removed index, every slot copies from one position later.
        if (shifting) {
            newArray[count] = this[count + 1]
            continue
        }

        if (count != index) {
            newArray[count] = this[count]
        } else {
            newArray[count] = this[count + 1]
            shifting = true
        }
    }

    return newArray
}
