/*
 * Wraps the scenario layout, whose whole content is a single TextView at the root. inflate creates
 * the view unattached and adds it to the parent only when requested, then passes it to bind. bind
 * checks for null and casts the root, so textViewScenario and the root are the same view.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.greenlight.learn.R;

/**
 * Binds segment_scenario_item_layout, whose root is the scenario's text.
 */
public final class SegmentScenarioItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewScenario;

  private SegmentScenarioItemLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView textViewScenario) {
    this.rootView = rootView;
    this.textViewScenario = textViewScenario;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentScenarioItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.segment_scenario_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentScenarioItemLayoutBinding bind(@NonNull View rootView) {
    // Guards against null from callers that ignore the @NonNull annotation, since it is not
    // checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails with ClassCastException if the layout's root is not a TextView.
    TextView textViewScenario = (TextView) rootView;
    return new SegmentScenarioItemLayoutBinding(textViewScenario, textViewScenario);
  }
}
