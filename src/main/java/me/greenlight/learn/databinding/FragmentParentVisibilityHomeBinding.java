/*
 * Inflates the parent visibility home layout, whose only required child is the recyclerHomeItems
 * RecyclerView, and wraps it with its FrameLayout root. The inflate overloads end in bind. bind
 * either returns the binding or throws, naming the id it could not find.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.greenlight.learn.R;

/** The views of layout/fragment_parent_visibility_home.xml that the code reads (written by hand in view binding's form). */
public final class FragmentParentVisibilityHomeBinding implements ViewBinding {
  /**
   * FrameLayout, matching the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerHomeItems;

  /**
   * Reached only after bind confirmed recyclerHomeItems exists.
   */
  private FragmentParentVisibilityHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerHomeItems) {
    this.rootView = rootView;
    this.recyclerHomeItems = recyclerHomeItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentVisibilityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentVisibilityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes the result the layout root, not the parent. The parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.fragment_parent_visibility_home, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentVisibilityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only name recyclerHomeItems when the error path runs.
      id = R.id.recyclerHomeItems;
      RecyclerView recyclerHomeItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHomeItems == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentParentVisibilityHomeBinding((FrameLayout) rootView, recyclerHomeItems);
    }
    // Builds the message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
