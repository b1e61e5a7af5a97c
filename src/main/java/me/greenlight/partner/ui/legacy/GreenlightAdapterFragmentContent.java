/*
 * Wraps a GreenlightAdapterFragment as a two-argument Kotlin function that a Composer can invoke
 * to render the fragment's Ui. The generic invoke unboxes the change flags and delegates to the
 * typed invoke.
 */
package me.greenlight.partner.ui.legacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GreenlightAdapterFragmentContent implements Function2 {
    public final GreenlightAdapterFragment fragment;

    public GreenlightAdapterFragmentContent(GreenlightAdapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed = ((Number) p2).intValue();
        this.invoke((Composer) p1, changed);
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // If the low two bits of changed equal 2 (for example changed = 2 or 6) and the composer
        // is skipping, the earlier output is kept; changed = 0 gives 0, so the body runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-772794019, changed, -1, "me.greenlight.partner.ui.legacy.GreenlightAdapterFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (GreenlightAdapterFragment.kt:26)");
            }

            this.fragment.Ui(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

    }
}
