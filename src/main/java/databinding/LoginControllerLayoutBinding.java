/*
 * Binds login_controller_layout, whose root is itself a ComposeView, returned both as its field
 * and from getRoot; it is built only through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.banking.bankinglibrary.R;

/** View binding of res/layout/login_controller_layout.xml (the Compose log-in form's host). */
public final class LoginControllerLayoutBinding implements ViewBinding {
    @NonNull
    public final ComposeView loginFragmentComposeView;

    private LoginControllerLayoutBinding(@NonNull ComposeView view) {
        this.loginFragmentComposeView = view;
    }

    @NonNull
    @Override
    public ComposeView getRoot() {
        return loginFragmentComposeView;
    }

    @NonNull
    public static LoginControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and does not attach the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginControllerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached so the parent can supply layout parameters, then attached
        // by hand; attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.login_controller_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast directly, with no findViewById lookup, so a layout whose root is not a
        // ComposeView throws ClassCastException here.
        return new LoginControllerLayoutBinding((ComposeView) root);
    }
}
