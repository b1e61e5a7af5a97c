/*
 * Describes one frame of an error stack; method may be null, while every other field is non-null.
 */
package app.devsupport

interface StackFrame {
    fun getFile(): String
    fun getLine(): Int
    val method: String?
    val column: Int
    fun getDescription(): String
    fun isCollapsed(): Boolean
}
