// Stand-in for com.androidadvance:topsnackbar (not served by Maven Central): a message bar shown at
// the top of a parent view for a while, with only the members the platform's toaster calls.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public abstract static class Callback {
        public void onDismissed(TSnackbar snackbar, int event) {}
    }

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView textView;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::dismiss;
    private Callback callback;
    private boolean shown;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        view.setVisibility(View.GONE);
        // Added at once, so that its layout params are the parent's kind.
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows on [view] itself when it is a ViewGroup, else on its parent. */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        // Only the given view or its direct parent is used here, whereas the library walks up the
        // hierarchy to find a suitable parent.
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        return new TSnackbar(parent, text, duration);
    }

    public View getView() {
        return view;
    }

    public TSnackbar setMaxWidth(int maxWidth) {
        textView.setMaxWidth(maxWidth);
        return this;
    }

    /**
     * sizeDp is ignored here, so the icon keeps its intrinsic size; the library scales the icon to
     * that size.
     */
    public TSnackbar setIconRight(int drawableRes, float sizeDp) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        textView.setCompoundDrawablePadding(padding);
        return this;
    }

    public TSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        shown = true;
        view.setVisibility(View.VISIBLE);
        if (duration != LENGTH_INDEFINITE) {
            handler.postDelayed(timeout, duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        if (!shown) return;
        shown = false;
        handler.removeCallbacks(timeout);
        parent.removeView(view);
        // Every dismissal, whether by timeout or by a dismiss call, reports event 0 here, whereas
        // the library reports a timeout or a manual-dismissal event.
        if (callback != null) callback.onDismissed(this, 0);
    }

    public boolean isShownOrQueued() {
        return shown;
    }
}
