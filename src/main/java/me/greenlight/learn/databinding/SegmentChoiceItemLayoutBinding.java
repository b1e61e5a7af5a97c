/*
 * Wraps one inflated answer row so callers get its number and answer text views as typed fields.
 * inflate builds the layout without attaching it, adds it to the parent only when asked, and hands
 * the root to bind. bind looks up the two text views by id and reuses the root itself as
 * linearContainer. If a required view cannot be found, bind throws a NullPointerException that
 * names that view's resource.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.greenlight.learn.R;

/**
 * Binds segment_choice_item_layout: one answer row, its number and its text.
 */
public final class SegmentChoiceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat linearContainer;

  @NonNull
  public final TextView textViewAnswer;

  @NonNull
  public final TextView textViewNumber;

  private SegmentChoiceItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat linearContainer, @NonNull TextView textViewAnswer,
      @NonNull TextView textViewNumber) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.textViewAnswer = textViewAnswer;
    this.textViewNumber = textViewNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentChoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's own root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.segment_choice_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentChoiceItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view that was not found.
    missingId: {
      id = R.id.text_view_answer;
      TextView textViewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnswer == null) {
        break missingId;
      }

      id = R.id.text_view_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      // The row's root is the container itself, so rootView and linearContainer point to the same
      // view, and the cast fails if the root is not a LinearLayoutCompat.
      LinearLayoutCompat linearContainer = (LinearLayoutCompat) rootView;
      return new SegmentChoiceItemLayoutBinding(linearContainer, linearContainer, textViewAnswer,
          textViewNumber);
    }
    // The numeric id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
