/*
 * Binds fragment_choice_segment, a LinearLayout root holding a question TextView and a
 * SegmentChoiceView. inflate() inflates the layout and calls bind(). bind() requires both
 * children, and otherwise throws a NullPointerException that names the missing id.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.greenlight.learn.R;
import me.greenlight.learn.ui.view.choice.SegmentChoiceView;

/** The views of layout/fragment_choice_segment.xml that the code reads (written by hand in view binding's form). */
public final class FragmentChoiceSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewQuestion;

  /**
   * findChildViewById returns a generic view type, so the assignment casts the found view to
   * SegmentChoiceView. A view of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final SegmentChoiceView segmentChoiceView;

  private FragmentChoiceSegmentBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewQuestion, @NonNull SegmentChoiceView segmentChoiceView) {
    this.rootView = rootView;
    this.textViewQuestion = textViewQuestion;
    this.segmentChoiceView = segmentChoiceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): there is no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. Attaching, when asked for,
    // happens below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_choice_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceSegmentBinding bind(@NonNull View rootView) {
    int id;
    // A break in this labeled block skips to the throw, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.text_view_question;
      TextView textViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestion == null) {
        break missingId;
      }

      id = R.id.segment_choice_view;
      SegmentChoiceView segmentChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (segmentChoiceView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new FragmentChoiceSegmentBinding((LinearLayout) rootView, textViewQuestion, segmentChoiceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
