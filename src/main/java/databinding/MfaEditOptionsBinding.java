/*
 * Binds mfa_edit_options: a FrameLayout root with a ComposeView under the id compose_view, both
 * resolved once in bind. inflate always uses no parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.banking.bankinglibrary.R;

/** View binding of res/layout/mfa_edit_options.xml (the Compose view of an MFA screen). */
public final class MfaEditOptionsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private MfaEditOptionsBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MfaEditOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.mfa_edit_options, null, false));
    }

    @NonNull
    public static MfaEditOptionsBinding bind(@NonNull View rootView) {
        // The root is cast to FrameLayout, which throws if the layout's root changes type. The
        // ComposeView is passed on as findViewById returns it, with no null test here.
        return new MfaEditOptionsBinding((FrameLayout) rootView, rootView.findViewById(R.id.compose_view));
    }
}
