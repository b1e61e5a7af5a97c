/*
 * Inflates the parent visibility details layout and exposes its thumbnail image, title, completed
 * and description texts, and watch button. Either inflate overload produces the root and hands it
 * to bind. bind finds the five children in a fixed order and builds the binding only when every
 * one exists; otherwise it throws with the first missing id's name. The root LinearLayout stays
 * private behind getRoot.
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

/** The views of layout/fragment_parent_visibility_details.xml that the code reads (written by hand in view binding's form). */
public final class FragmentParentVisibilityDetailsBinding implements ViewBinding {
  /**
   * Held only for getRoot, and typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewThumbnail;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewCompleted;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final Button buttonWatch;

  /**
   * Only bind calls this, once all five lookups have returned non-null views.
   */
  private FragmentParentVisibilityDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewThumbnail, @NonNull TextView textViewTitle, @NonNull TextView textViewCompleted, @NonNull TextView textViewDescription, @NonNull Button buttonWatch) {
    this.rootView = rootView;
    this.imageViewThumbnail = imageViewThumbnail;
    this.textViewTitle = textViewTitle;
    this.textViewCompleted = textViewCompleted;
    this.textViewDescription = textViewDescription;
    this.buttonWatch = buttonWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentVisibilityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentVisibilityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the layout's own root as the result. A non-null parent contributes only layout
    // params, not attachment.
    View root = inflater.inflate(R.layout.fragment_parent_visibility_details, parent, false);
    if (attachToParent) {
      // Attachment is done separately here, which needs parent to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentVisibilityDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's id. With text_view_completed and button_watch both absent, the message
    // names text_view_completed because it is checked first.
    missingId: {
      id = R.id.image_view_thumbnail;
      // Matches any descendant of rootView with this id but never rootView itself. A miss returns
      // null.
      ImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_completed;
      TextView textViewCompleted = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompleted == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.button_watch;
      Button buttonWatch = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatch == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentParentVisibilityDetailsBinding((LinearLayout) rootView, imageViewThumbnail, textViewTitle, textViewCompleted, textViewDescription, buttonWatch);
    }
    // getResourceName gives the id's package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
