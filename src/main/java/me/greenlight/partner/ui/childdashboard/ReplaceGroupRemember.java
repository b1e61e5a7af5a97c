/*
 * Closes the currently open replace group, opens a new one under the given key, and returns the
 * value remembered in that new group; a replace group must already be open before the call.
 */
package me.greenlight.partner.ui.childdashboard;

import androidx.compose.runtime.Composer;

public final class ReplaceGroupRemember {
  public static Object rememberValueAt(Composer composer, int key) {
    composer.endReplaceGroup();
    composer.startReplaceGroup(key);
    return composer.rememberedValue();
  }
}
