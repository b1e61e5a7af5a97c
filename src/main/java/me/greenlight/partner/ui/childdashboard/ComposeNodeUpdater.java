/*
 * Sets up a layout node inside composition by writing its measure policy and resolved composition
 * locals through Updater, then hands back the setter for the composite key hash.
 */
package me.greenlight.partner.ui.childdashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public final class ComposeNodeUpdater {
  /** Sets the measure policy and composition locals on the node and returns the key hash setter. */
  public static Function2 updateNode(ComposeUiNode.Companion companion,
      Composer measureComposer, MeasurePolicy measurePolicy, Composer localsComposer,
      CompositionLocalMap compositionLocalMap) {
    // The measure policy and the locals can be written through different Composer references, and
    // the two writes happen in this order.
    Updater.set_impl_2(measureComposer, measurePolicy, companion.getSetMeasurePolicy());
    Updater.set_impl_2(localsComposer, compositionLocalMap, companion.getSetResolvedCompositionLocals());
    // Only returns the setter; the caller still has to apply the key hash itself.
    return companion.getSetCompositeKeyHash();
  }
}
