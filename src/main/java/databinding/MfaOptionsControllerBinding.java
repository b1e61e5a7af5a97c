/*
 * Binds mfa_options_controller in the same shape as MfaEditOptionsBinding: a FrameLayout root
 * holding a ComposeView with the id compose_view, resolved once in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.banking.bankinglibrary.R;

/** View binding of res/layout/mfa_options_controller.xml (the Compose view of an MFA screen). */
public final class MfaOptionsControllerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private MfaOptionsControllerBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MfaOptionsControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes from the XML are not turned into
        // layout parameters until the caller adds the view to a container.
        return bind(inflater.inflate(R.layout.mfa_options_controller, null, false));
    }

    @NonNull
    public static MfaOptionsControllerBinding bind(@NonNull View rootView) {
        // This bind works like the mfa_edit_options bind: a root that is not a FrameLayout throws
        // on the cast, and compose_view is stored without a null test.
        return new MfaOptionsControllerBinding((FrameLayout) rootView, rootView.findViewById(R.id.compose_view));
    }
}
