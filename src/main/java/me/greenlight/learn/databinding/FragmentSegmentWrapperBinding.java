/*
 * Inflates the segment wrapper layout and exposes its close image, progress and xps texts, the
 * FrameLayout frameSegmentContainer, and the submit button. Inflation always ends in bind, which
 * checks the five children in a fixed order. bind returns the binding only if all five exist, and
 * otherwise throws naming the first absent id. The root LinearLayout is reachable only through
 * getRoot.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.greenlight.learn.R;

/** The views of layout/fragment_segment_wrapper.xml that the code reads (written by hand in view binding's form). */
public final class FragmentSegmentWrapperBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final TextView textViewXps;

  /**
   * An empty-or-filled FrameLayout found by id; the binding holds the container only, not whatever
   * is later placed in it.
   */
  @NonNull
  public final FrameLayout frameSegmentContainer;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentSegmentWrapperBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewClose, @NonNull TextView textViewProgress, @NonNull TextView textViewXps, @NonNull FrameLayout frameSegmentContainer, @NonNull Button buttonSubmit) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.textViewProgress = textViewProgress;
    this.textViewXps = textViewXps;
    this.frameSegmentContainer = frameSegmentContainer;
    this.buttonSubmit = buttonSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns the layout's own root. A given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_segment_wrapper, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null because it is used here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentWrapperBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break, id names the failed view. For
    // instance, with text_view_xps and button_submit absent, the message names text_view_xps.
    missingId: {
      id = R.id.image_view_close;
      // Finds a descendant of rootView with this id, skipping rootView itself, or returns null.
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.text_view_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.text_view_xps;
      TextView textViewXps = ViewBindings.findChildViewById(rootView, id);
      if (textViewXps == null) {
        break missingId;
      }

      id = R.id.frame_segment_container;
      FrameLayout frameSegmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameSegmentContainer == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      // A root of another type than LinearLayout makes this cast throw ClassCastException.
      return new FragmentSegmentWrapperBinding((LinearLayout) rootView, imageViewClose, textViewProgress, textViewXps, frameSegmentContainer, buttonSubmit);
    }
    // Only reached by a break. The id's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
