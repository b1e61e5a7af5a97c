/*
 * Renders the activity's app content as a Compose lambda of (Composer, changed flags). It
 * remembers a finish callback tied to the current PartnerActivity and passes it, together with the
 * stored $navController, to PartnerSDKApp. ViewModelRegistryContent wraps it inside the view model
 * registry scope.
 */
package me.greenlight.partner.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.q_2;

import functions.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Captures the navigation object and the owning activity at construction; invoke adapts the
 * untyped Function2 call into Content.
 */
public final class PartnerAppContent implements Function2 {
    public final q_2 $navController;
    public final PartnerActivity this$0;

    /**
     * Static so the remembered lambda only captures the activity, and it returns Unit to fit the
     * callback's Action<Unit> shape.
     */
    public static final Unit finishActivity(PartnerActivity this$0) {
        this$0.finish();
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void Content(Composer $composer, int $changed) {
        // Skips recomposition only when the low two bits of $changed equal 2 and the composer
        // reports skipping; e.g. $changed 6 gives 6 & 3 = 2 and may skip, while 0 gives 0 and
        // always runs the body.
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1625622407, $changed, -1, "me.greenlight.partner.ui.PartnerActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (PartnerActivity.kt:33)");
            }
            q_2 navController = this.$navController;
            // The replace group scopes the remembered slot below, so its start and end calls must
            // stay paired around the remember logic.
            $composer.startReplaceGroup(1690774058);
            // Checked before reading the slot so a new activity instance forces a fresh callback
            // instead of reusing one that finishes a stale activity.
            boolean changedInstance = $composer.changedInstance(this.this$0);
            final PartnerActivity partnerActivity = this.this$0;
            // Remember the finish callback; recreate it only when the activity instance changes
            Object it$iv = $composer.rememberedValue();
            if (changedInstance || it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Action<Unit>) () -> finishActivity(partnerActivity);
                $composer.updateRememberedValue(it$iv);
            }
            Action onFinish = (Action) it$iv;
            $composer.endReplaceGroup();
            // Passing 0 as the changed flags tells PartnerSDKApp nothing about its arguments'
            // stability, so it compares them itself.
            PartnerSDKAppKt.PartnerSDKApp(navController, onFinish, $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public PartnerAppContent(q_2 navController, PartnerActivity $receiver) {
        this.$navController = navController;
        this.this$0 = $receiver;
    }

    /**
     * Unwraps the Composer and the boxed flags integer; a wrong argument type fails here with a
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
