/*
 * Singleton callback that does nothing, for places that need a no-argument function.
 */
package me.greenlight.movemoney.v3.requestmoney


private object NoOpAction : () -> Unit {
  override fun invoke() {
    // Intentional no-op
  }
}
