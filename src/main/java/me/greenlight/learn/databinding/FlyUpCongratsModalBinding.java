/*
 * Holds typed references to the modal's root LinearLayout and its five child views. inflate()
 * builds the layout and hands it to bind(). bind() finds each child by id in a fixed order and
 * passes them all to the private constructor. A binding exists only when every one of the five
 * views was found.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.greenlight.learn.R;

/** The views of layout/fly_up_congrats_modal.xml that the code reads (written by hand in view binding's form). */
public final class FlyUpCongratsModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final TextView textViewDescription;

  private FlyUpCongratsModalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewBackground, @NonNull TextView textViewTitle, @NonNull TextView textViewBody, @NonNull Button buttonAction, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.textViewTitle = textViewTitle;
    this.textViewBody = textViewBody;
    this.buttonAction = buttonAction;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyUpCongratsModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyUpCongratsModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the call returns the layout's own root
    // rather than parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fly_up_congrats_modal, parent, false);
    // Attaching is done by hand here. It needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyUpCongratsModalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id naming the first
    // missing view, and the views after it are never looked up.
    missingId: {
      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_body;
      TextView textViewBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody == null) {
        break missingId;
      }

      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // This line is reached only when all five views were found. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new FlyUpCongratsModalBinding((LinearLayout) rootView, imageViewBackground, textViewTitle, textViewBody, buttonAction, textViewDescription);
    }
    // getResourceName gives the package-qualified name, of the form package:id/button_action when
    // that button is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
