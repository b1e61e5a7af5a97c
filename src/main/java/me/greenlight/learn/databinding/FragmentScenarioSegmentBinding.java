/*
 * Inflates the scenario segment layout and binds its scenario image and scenario RecyclerView to a
 * LinearLayout root. Each inflate overload ends in bind. bind finds both children by id and
 * throws, naming the first one that is absent.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.greenlight.learn.R;

/** The views of layout/fragment_scenario_segment.xml that the code reads (written by hand in view binding's form). */
public final class FragmentScenarioSegmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind fixes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewScenario;

  @NonNull
  public final RecyclerView recyclerViewScenario;

  /**
   * Called only from bind after both lookups succeeded.
   */
  private FragmentScenarioSegmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewScenario, @NonNull RecyclerView recyclerViewScenario) {
    this.rootView = rootView;
    this.imageViewScenario = imageViewScenario;
    this.recyclerViewScenario = recyclerViewScenario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenarioSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenarioSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the layout root rather than any parent, so bind receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_scenario_segment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenarioSegmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so if both views are missing the error names
      // image_view_scenario.
      id = R.id.image_view_scenario;
      ImageView imageViewScenario = ViewBindings.findChildViewById(rootView, id);
      if (imageViewScenario == null) {
        break missingId;
      }

      id = R.id.recycler_view_scenario;
      // Returns null when no descendant of rootView has this id.
      RecyclerView recyclerViewScenario = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScenario == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentScenarioSegmentBinding((LinearLayout) rootView, imageViewScenario, recyclerViewScenario);
    }
    // The missing id's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
