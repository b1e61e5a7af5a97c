/*
 * Draws a single string in the Display3 text style as a Compose content block, using the same
 * skip-or-draw pattern as the other text blocks in this package.
 */
package me.greenlight.partner.ui.childdashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.greenlight.ui.element.Element;
import me.greenlight.ui.element.TextKt;

public final class BalanceCardDisplay implements Function2 {
  public final String $text_content;

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    Composer composer = (Composer) composerObject;
    int changed = ((Number) changedObject).intValue();
    // Reuses the earlier output only when changed & 3 is 2 and the composer is skipping. Any other
    // flag value, such as 0, recomposes the text.
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(753999846, changed, -1, "me.greenlight.partner.ui.childdashboard.BalanceCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChildTabContent.kt:369)");
      }
      // Unlike the title and body blocks, no overflow value is passed here, so the text gets no
      // ellipsis.
      TextKt.Display3_T1vzOrU(Element.Text.INSTANCE, this.$text_content, null, 0, 0, 0, null, composer, Element.Text.$stable, 62);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  public BalanceCardDisplay(String string) {
    this.$text_content = string;
  }
}
