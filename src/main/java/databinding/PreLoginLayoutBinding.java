/*
 * Binds pre_login_layout: a FrameLayout root and the ComposeView pre_login_compose_view inside it.
 * It offers getRoot but does not implement ViewBinding, so it cannot be passed where a ViewBinding
 * is expected. Both inflate forms end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.banking.bankinglibrary.R;

/** View binding of res/layout/pre_login_layout.xml. */
public final class PreLoginLayoutBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView preLoginComposeView;

    private PreLoginLayoutBinding(@NonNull FrameLayout rootView, @NonNull ComposeView preLoginComposeView) {
        this.rootView = rootView;
        this.preLoginComposeView = preLoginComposeView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This form defaults to no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pre_login_layout, parent, false);
        // The view is inflated detached and added by hand; attachToParent true with a null parent
        // throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreLoginLayoutBinding bind(@NonNull View rootView) {
        ComposeView composeView = rootView.findViewById(R.id.pre_login_compose_view);
        // Unlike the MFA bindings, an absent compose view fails here with a message naming the id,
        // before the FrameLayout cast runs.
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: pre_login_compose_view");
        }
        return new PreLoginLayoutBinding((FrameLayout) rootView, composeView);
    }
}
