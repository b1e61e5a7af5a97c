/*
 * Lists the states of a loading operation as singleton objects, so they can be compared by
 * identity.
 */
package app.text

sealed class Status {
    object Idle : Status()

    object Loading : Status()

    object Success : Status()

    object Failure : Status()

    object Empty : Status()
}
