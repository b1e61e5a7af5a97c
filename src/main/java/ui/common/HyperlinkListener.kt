/*
 * Receives the action string of a link tapped in text processed by linkifyAndWatch.
 */
package ui.common

interface HyperlinkListener {
    fun onAction(action: String)
}
