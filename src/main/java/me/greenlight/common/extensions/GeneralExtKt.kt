package me.greenlight.common.extensions



/**
 * Returns this value if not `null`, otherwise, returns the value of the `other` slot. This replaces
 * the need for using the Elvis operator `?:` for objects of type `String`, `Boolean`, `Int`, `Float`,
 * etc. that require a default value if the initial value is `null`. Using this extension function
 * always requires an explicit default value that wouldn't be needed if using the Elvis operator. However,
 * the nice-to-have behavior is that the composable-slot lambda is only executed when the initial
 * value is `null`.
 *
 * Example: `val valueString = aString ifNull { "" }`.
 */
infix fun <T> T?.ifNull(other: () -> T): T =
    this ?: other()

/**
 * Returns this value if [predicate] evaluates to `false` and returns `null` if [predicate] evaluates
 * to `true`. Can be used with [ifNull] helper function to return a default value when [predicate]
 * evaluates to true. This is helpful, for example, when needing a default value for an object like
 * [String], [Boolean], [Int], [Unit], or [Any].
 *
 * Example: `val valueString = somethingThatCouldBeNull orNullIf { it.isEmpty() } ifNull { "default string" }`.
 */
infix fun <T> T.orNullIf(predicate: (T) -> Boolean): T? =
    if (predicate(this)) null else this
