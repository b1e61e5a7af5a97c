/*
 * Draws the manage-card section text: a title that embeds a localized locked or unlocked word,
 * followed by a subtitle that embeds the child's name. Strings are resolved from Android resources
 * through the Composer, in a fixed order.
 */
package me.greenlight.partner.ui.childdashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.greenlight.partner.R;
import me.greenlight.ui.element.Element;
import me.greenlight.ui.element.TextKt;

public final class ManageCardSectionContent implements Function2 {
  public final boolean $unlocked;
  public final String $childName;

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    // Skips all output only when changed & 3 is 2 and the composer is skipping; otherwise both
    // lines are drawn.
    Composer composer = (Composer) composerObject;
    int changed = ((Number) changedObject).intValue();
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1123302482, changed, -1, "me.greenlight.partner.ui.childdashboard.ManageCardSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChildTabContent.kt:260)");
      }
      Element.Text text = Element.Text.INSTANCE;
      int titleRes = R.string.partner_sdk_child_dashboard_manage_childs_card_title;
      int lockStateRes;
      // Each branch opens its own replace group with a distinct key, so switching between locked
      // and unlocked swaps the composed group. Exactly one group is opened, and the
      // endReplaceGroup below closes it.
      if (this.$unlocked) {
        composer.startReplaceGroup(-320474505);
        lockStateRes = R.string.partner_sdk_unlocked;
      } else {
        composer.startReplaceGroup(-320470795);
        lockStateRes = R.string.partner_sdk_locked;
      }
      // The lock word is resolved inside the open group, before the group is closed.
      String lockState = StringResources_androidKt.stringResource(lockStateRes, composer, 0);
      composer.endReplaceGroup();
      // The title resource takes the lock word as its one format argument. For example, with
      // unlocked true, the partner_sdk_unlocked text fills the placeholder.
      String string = StringResources_androidKt.stringResource(titleRes, new Object[]{lockState}, composer, 0);
      int stable = Element.Text.$stable;
      TextKt.Title4_T1vzOrU(text, string, null, 0, 0, 0, null, composer, stable, 62);
      // The subtitle is formatted with the child's name, and the same string variable is reused
      // for it after the title has been drawn.
      string = StringResources_androidKt.stringResource(R.string.partner_sdk_child_dashboard_manage_childs_card_subtitle, new Object[]{this.$childName}, composer, 0);
      TextKt.Body2_T1vzOrU(text, string, null, 0, 0, 0, null, composer, stable, 62);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  public ManageCardSectionContent(String string, boolean unlocked) {
    this.$unlocked = unlocked;
    this.$childName = string;
  }
}
