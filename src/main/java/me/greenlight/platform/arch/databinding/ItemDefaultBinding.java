/*
 * Holds typed references into the item_default layout. inflate builds the view tree and optionally
 * attaches it, then bind wraps the root; bind alone can wrap a view inflated elsewhere.
 */
package me.greenlight.platform.arch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import me.greenlight.platform.arch.R;

public final class ItemDefaultBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout linearLayoutItemDefaultRoot;

    public static ItemDefaultBinding inflate(LayoutInflater inflater) {
        return ItemDefaultBinding.inflate(inflater, null, false);
    }

    public static ItemDefaultBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // bind needs, and attachment is then done by hand. A true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemDefaultBinding.bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemDefaultBinding(
            LinearLayout rootView,
            LinearLayout linearLayoutItemDefaultRoot) {
        this.rootView = rootView;
        this.linearLayoutItemDefaultRoot = linearLayoutItemDefaultRoot;
    }

    public static ItemDefaultBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is itself the item's root layout
        LinearLayout linearLayoutItemDefaultRoot = (LinearLayout) rootView;

        return new ItemDefaultBinding(
                linearLayoutItemDefaultRoot,
                linearLayoutItemDefaultRoot);
    }
}
