/*
 * Stores an int as the composer's remembered value and then applies the given block with a second
 * int, in that order, for code that updates a node.
 */
package me.greenlight.partner.ui.childdashboard;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RememberAndApply {
  public static void rememberAndApply(int rememberedValue, Composer composer, int applyValue,
      Function2 block) {
    composer.updateRememberedValue(rememberedValue);
    composer.apply(applyValue, block);
  }
}
