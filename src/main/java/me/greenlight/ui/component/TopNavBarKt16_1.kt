/*
 * A no-op () -> Unit; the private constructor leaves INSTANCE as its only object.
 */
package me.greenlight.ui.component


internal class TopNavBarKt16_1 private constructor(): () -> Unit {
  public override fun invoke() {
  }

  companion object {
    public val INSTANCE: TopNavBarKt16_1 = TopNavBarKt16_1()
  }
}
