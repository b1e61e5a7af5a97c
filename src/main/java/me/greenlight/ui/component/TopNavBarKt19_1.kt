/*
 * A no-op () -> Unit; the private constructor leaves INSTANCE as its only object.
 */
package me.greenlight.ui.component


internal class TopNavBarKt19_1 private constructor(): () -> Unit {
  public override fun invoke() {
  }

  companion object {
    public val INSTANCE: TopNavBarKt19_1 = TopNavBarKt19_1()
  }
}
