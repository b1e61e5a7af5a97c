/*
 * Gives typed access to the subjects list inside the subjects layout. The one-argument inflate
 * delegates to the three-argument form with no parent. That form inflates the layout unattached
 * and then calls bind, which finds the RecyclerView by id under the LinearLayout root. A missing
 * list view ends in a NullPointerException that names its resource.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.greenlight.learn.R;

/** The views of layout/subjects_layout.xml that the code reads (written by hand in view binding's form). */
public final class SubjectsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSubjects;

  private SubjectsLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewSubjects) {
    this.rootView = rootView;
    this.recyclerViewSubjects = recyclerViewSubjects;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is neither attached nor given parent layout params, and the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.subjects_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before the search so that the error after the block can name it.
      id = R.id.recycler_view_subjects;
      RecyclerView recyclerViewSubjects = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubjects == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different root type fails with
      // ClassCastException.
      return new SubjectsLayoutBinding((LinearLayout) rootView, recyclerViewSubjects);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
