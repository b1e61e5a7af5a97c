/*
 * Binds the text-hyperlink layout, whose root is itself a TextView, so getRoot returns it already
 * typed. The one-argument inflate delegates with no parent and no attaching. The three-argument
 * form inflates unattached, then adds the view to parent when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.banking.bankinglibrary.R;

/** View binding of res/layout/text_hyperlink.xml (one line of text with [text|action] links). */
public final class TextHyperlinkBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private TextHyperlinkBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextHyperlinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextHyperlinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_hyperlink, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextHyperlinkBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the root view is not a TextView.
        return new TextHyperlinkBinding((TextView) rootView);
    }
}
