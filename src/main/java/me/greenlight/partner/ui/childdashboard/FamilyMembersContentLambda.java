/*
 * Captures every argument of a FamilyMembersScreen call so that the screen can be composed again
 * with a new Composer. The state, slot, five member callbacks, content, action handler and
 * modifier are kept final and passed back unchanged on each invoke.
 */
package me.greenlight.partner.ui.childdashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import slot.ChildDashboardSlot;

public final class FamilyMembersContentLambda
implements Function2 {
    /**
     * The member state is kept as given when this object was built; later state changes reach the
     * screen only through a new instance.
     */
    public final ChildDashboardState.FamilyMembers $familyMembers;
    public final ChildDashboardSlot $slot;
    public final Function1 $onMemberClick;
    public final Function1 $onAddMember;
    public final Function1 $onRemoveMember;
    public final Function1 $onEditMember;
    public final Function1 $onViewMember;
    public final Function2 $content;
    public final Function1 $onAction;
    public final Modifier $modifier;
    /**
     * The captured change and default flags are forwarded as they are, apart from the changed
     * value supplied to invoke.
     */
    public final int $$changed;
    public final int $$default;

    public FamilyMembersContentLambda(ChildDashboardState.FamilyMembers familyMembers, ChildDashboardSlot slot, Function1 onMemberClick, Function1 onAddMember, Function1 onRemoveMember, Function1 onEditMember, Function1 onViewMember, Function2 content, Function1 onAction, Modifier modifier, int changed, int defaults) {
        this.$familyMembers = familyMembers;
        this.$slot = slot;
        this.$onMemberClick = onMemberClick;
        this.$onAddMember = onAddMember;
        this.$onRemoveMember = onRemoveMember;
        this.$onEditMember = onEditMember;
        this.$onViewMember = onViewMember;
        this.$content = content;
        this.$onAction = onAction;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casts the incoming changed value to Integer, so any other boxed type throws a
        // ClassCastException.
        return FamilyMembersContentKt.FamilyMembersScreen(this.$familyMembers, this.$slot, this.$onMemberClick, this.$onAddMember, this.$onRemoveMember, this.$onEditMember, this.$onViewMember, this.$content, this.$onAction, this.$modifier, this.$$changed, this.$$default, (Composer) composer, (Integer) changed);
    }
}
