/*
 * A no-op () -> Unit; the private constructor leaves INSTANCE as its only object.
 */
package me.greenlight.ui.component


internal class TopNavBarKt14_1 private constructor(): () -> Unit {
  public override fun invoke() {
  }

  companion object {
    public val INSTANCE: TopNavBarKt14_1 = TopNavBarKt14_1()
  }
}
