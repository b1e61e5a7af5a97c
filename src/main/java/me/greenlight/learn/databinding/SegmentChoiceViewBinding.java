/*
 * Wraps the choices layout, whose root view is the RecyclerView itself. inflate creates it
 * unattached and optionally adds it to the parent, and bind then casts the root. No child lookup
 * is needed, so the only failures are a null root or a root of the wrong type.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.greenlight.learn.R;

/**
 * Binds segment_choice_view, whose root is the list of choices itself.
 */
public final class SegmentChoiceViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerChoices;

  private SegmentChoiceViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerChoices) {
    this.rootView = rootView;
    this.recyclerChoices = recyclerChoices;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentChoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.segment_choice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentChoiceViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a Java caller could still pass null;
    // this check reports it under the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // One view serves as both root and recyclerChoices, and the cast throws ClassCastException if
    // the layout's root is not a RecyclerView.
    RecyclerView recyclerChoices = (RecyclerView) rootView;
    return new SegmentChoiceViewBinding(recyclerChoices, recyclerChoices);
  }
}
