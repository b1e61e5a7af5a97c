/*
 * Receives the answer to checkPackagerRunning as a single boolean.
 */
package app.devsupport

interface PackagerStatusCallback {
    fun onPackagerStatus(packagerIsRunning: Boolean)
}
