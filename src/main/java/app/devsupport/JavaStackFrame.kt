package app.devsupport

/**
 * A frame of a Java stack trace, as the red box lists it. Java frames carry no column (-1).
 */
class JavaStackFrame(private val element: StackTraceElement) : StackFrame {
    override val method: String? = element.methodName
    override val column: Int = -1
    override fun getFile(): String = element.fileName ?: element.className
    override fun getLine(): Int = element.lineNumber
    override fun getDescription(): String = "${element.className}.${element.methodName}"
    override fun isCollapsed(): Boolean = false
}
