/*
 * Wraps the app content in the activity's view model registry for Compose. On each composition it
 * calls WithViewModelRegistry with the registry from the activity and a remembered composable
 * lambda that builds PartnerAppContent, which then draws PartnerSDKApp.
 */
package me.greenlight.partner.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.greenlight.dagger.compose.DaggerViewModelKt;

public final class ViewModelRegistryContent implements Function2 {
    public final q_2 $navController;
    public final PartnerActivity this$0;

    public ViewModelRegistryContent(q_2 navController, PartnerActivity partnerActivity) {
        this.this$0 = partnerActivity;
        this.$navController = navController;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // Same skip rule as PartnerAppContent: body skipped only when ($changed & 3) equals 2 and
        // the composer is skipping.
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-552507510, $changed, -1, "me.greenlight.partner.ui.PartnerActivity.onCreate.<anonymous>.<anonymous> (PartnerActivity.kt:32)");
            }
            // The lambda key -1625622407 matches the trace key in PartnerAppContent; with tracking
            // true the remembered lambda is reused across recompositions, and a new
            // PartnerAppContent is passed each time so it can pick up the current activity and
            // navigation object.
            DaggerViewModelKt.WithViewModelRegistry(this.this$0.getViewModelRegistry(), ComposableLambdaKt.rememberComposableLambda(-1625622407, true, new PartnerAppContent(this.$navController, this.this$0), $composer, 54), $composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
