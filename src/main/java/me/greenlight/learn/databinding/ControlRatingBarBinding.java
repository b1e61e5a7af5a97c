/*
 * Binds the three star ImageViews of the control_rating_bar layout, which is inflated directly
 * into a caller-supplied parent. The single inflate overload requires a non-null parent, adds the
 * layout's views to it, and binds the parent itself, so getRoot returns that parent. bind looks up
 * star1, star2 and star3 in that order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.greenlight.learn.R;

public final class ControlRatingBarBinding implements ViewBinding {
  /**
   * Typed only as View, because it is whichever parent or view the caller passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  private ControlRatingBarBinding(@NonNull View rootView, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the parameter name, since this overload has no unattached mode.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so bind searches parent for the
    // stars instead of using the returned view.
    inflater.inflate(R.layout.control_rating_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ControlRatingBarBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.star1;
      ImageView star1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      // The root is stored without a cast, so bind accepts any View that contains the three stars.
      return new ControlRatingBarBinding(rootView, star1, star2, star3);
    }
    // The numeric id is turned into its resource name; for example, a missing second star produces
    // a message ending in id/star2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
