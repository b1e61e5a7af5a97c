/*
 * Holds every argument of a ChildTabContent call so that the call can be made again later with a
 * fresh Composer. invoke forwards the stored values unchanged, together with the two values it
 * receives, and returns whatever ChildTabContent returns.
 */
package me.greenlight.partner.ui.childdashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import slot.ChildDashboardSlot;

public final class ChildTabContentLambda
implements Function2 {
    /**
     * All fields are final and set once in the constructor, so every invocation repeats exactly
     * the same content arguments.
     */
    public final ChildData $child;
    public final boolean $showBalance;
    public final boolean $showEarnings;
    public final ChildDashboardSlot $balanceSlot;
    public final ChildDashboardSlot $earningsSlot;
    public final Function1 $onChildSelected;
    public final ChildDashboardSlot $footerSlot;
    public final Function2 $content;
    public final Function1 $onAction;
    public final Modifier $modifier;
    /**
     * The stored change and default flags are passed back as they were captured, separate from the
     * changed value given to invoke.
     */
    public final int $$changed;
    public final int $$default;

    public ChildTabContentLambda(ChildData childData, boolean showBalance, boolean showEarnings, ChildDashboardSlot balanceSlot, ChildDashboardSlot earningsSlot, Function1 onChildSelected, ChildDashboardSlot footerSlot, Function2 content, Function1 onAction, Modifier modifier, int changed, int defaults) {
        this.$child = childData;
        this.$showBalance = showBalance;
        this.$showEarnings = showEarnings;
        this.$balanceSlot = balanceSlot;
        this.$earningsSlot = earningsSlot;
        this.$onChildSelected = onChildSelected;
        this.$footerSlot = footerSlot;
        this.$content = content;
        this.$onAction = onAction;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument is cast to Integer, so invoke fails with a ClassCastException if it
        // is any other type.
        return ChildTabContentKt.ChildTabContent(this.$child, this.$showBalance, this.$showEarnings, this.$balanceSlot, this.$earningsSlot, this.$onChildSelected, this.$footerSlot, this.$content, this.$onAction, this.$modifier, this.$$changed, this.$$default, (Composer) composer, (Integer) changed);
    }
}
