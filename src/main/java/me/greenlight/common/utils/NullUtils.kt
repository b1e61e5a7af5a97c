/*
 * Runs body on the arguments only when none is null; otherwise returns null.
 */
package me.greenlight.common.utils

inline fun <T, Q> onAllNotNull(vararg args: T, body: (Array<out T>) -> Q): Q? {
    val containsNull = args.any { it == null }

    return if (containsNull) null else body(args)
}
