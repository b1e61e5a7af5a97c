/*
 * Draws a single string in the Title4 style with the ellipsis text overflow, as a Compose content
 * block. It is built with the string and then called with a Composer and change flags. It either
 * skips or emits exactly one text element.
 */
package me.greenlight.partner.ui.childdashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.greenlight.ui.element.Element;
import me.greenlight.ui.element.TextKt;

public final class BalanceCardTitle implements Function2 {
  public final String $text_content;

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    Composer composer = (Composer) composerObject;
    int changed = ((Number) changedObject).intValue();
    // When changed is 2 (2 & 3 = 2) and the composer is skipping, nothing is emitted and the
    // previous text stays.
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-673453461, changed, -1, "me.greenlight.partner.ui.childdashboard.BalanceCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChildTabContent.kt:352)");
      }
      Element.Text text = Element.Text.INSTANCE;
      int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
      // Same call shape as the body text block, differing only in the style function and the
      // string it is given.
      TextKt.Title4_T1vzOrU(text, this.$text_content, null, 1, ellipsis, 0, null, composer, Element.Text.$stable | 0x6C00, 50);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  public BalanceCardTitle(String string) {
    this.$text_content = string;
  }
}
