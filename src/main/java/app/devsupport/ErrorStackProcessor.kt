/*
 * Rewrites an error's message and stack frames, returning a pair of the same shape.
 */
package app.devsupport

import android.util.Pair

interface ErrorStackProcessor {
    fun transformErrorInfo(errorInfo: Pair<String, Array<StackFrame>>): Pair<String, Array<StackFrame>>
}
