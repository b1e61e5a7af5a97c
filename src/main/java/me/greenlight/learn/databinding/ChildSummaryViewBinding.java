/*
 * Wraps the child_summary_view layout, a ConstraintLayout holding a logo image, a
 * completed-lessons text, a level text and a divider, in typed fields. The inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, then call bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all four are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.greenlight.learn.R;

public final class ChildSummaryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewLogo;

  @NonNull
  public final AppCompatTextView textViewCompletedLessons;

  @NonNull
  public final AppCompatTextView textViewLevel;

  /**
   * The divider is kept as a plain View, so any view type under that id is accepted.
   */
  @NonNull
  public final View viewDivider;

  private ChildSummaryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewLogo,
      @NonNull AppCompatTextView textViewCompletedLessons,
      @NonNull AppCompatTextView textViewLevel, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.textViewCompletedLessons = textViewCompletedLessons;
    this.textViewLevel = textViewLevel;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; if attachToParent is true, it is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.child_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSummaryViewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // This labeled block lets any failed lookup jump straight to the error code below, skipping
    // the constructor. For example, if the logo is found but textViewCompletedLessons is not, the
    // block exits with id set to R.id.textViewCompletedLessons.
    missingId: {
      id = R.id.imageViewLogo;
      AppCompatImageView imageViewLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textViewCompletedLessons;
      AppCompatTextView textViewCompletedLessons = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCompletedLessons == null) {
        break missingId;
      }

      id = R.id.textViewLevel;
      AppCompatTextView textViewLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewLevel == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // No cast is applied here, unlike the other three lookups.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-id error.
      return new ChildSummaryViewBinding((ConstraintLayout) rootView, imageViewLogo,
          textViewCompletedLessons, textViewLevel, viewDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing level
    // text yields a message ending in id/textViewLevel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
