/*
 * Binds fdic_layout, whose root is itself the banner TextView, so the binding's only field and
 * getRoot return the same view.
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

/** View binding of res/layout/fdic_layout.xml (the FDIC banner). */
public final class FdicLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView fdicLayout;

    private FdicLayoutBinding(@NonNull TextView fdicLayout) {
        this.fdicLayout = fdicLayout;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return fdicLayout;
    }

    @NonNull
    public static FdicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent supply layout parameters without attaching the view;
        // attaching happens by hand, and only when it is asked for.
        View root = inflater.inflate(R.layout.fdic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FdicLayoutBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the root is not a TextView;
        // ActivityHomePageBinding passes its included banner through here.
        return new FdicLayoutBinding((TextView) rootView);
    }
}
