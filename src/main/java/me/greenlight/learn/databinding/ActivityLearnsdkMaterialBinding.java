/*
 * Gives typed access to the activity_learnsdk_material layout, whose root is itself the
 * FrameLayout used as the fragment container. Both inflate overloads inflate the layout unattached
 * and pass the root to bind. bind casts that root and stores the same object in both fields, so
 * getRoot and frameLayoutLearnsdkFragmentContainer return one view.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import me.greenlight.learn.R;

public final class ActivityLearnsdkMaterialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutLearnsdkFragmentContainer;

  private ActivityLearnsdkMaterialBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutLearnsdkFragmentContainer) {
    this.rootView = rootView;
    this.frameLayoutLearnsdkFragmentContainer = frameLayoutLearnsdkFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnsdkMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a parent, and it is not
    // added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnsdkMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards, so bind
    // always receives the layout's own root. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_learnsdk_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnsdkMaterialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, because the container is the root view itself. If the root is not a
    // FrameLayout, this cast throws ClassCastException.
    FrameLayout frameLayoutLearnsdkFragmentContainer = (FrameLayout) rootView;

    return new ActivityLearnsdkMaterialBinding((FrameLayout) rootView,
        frameLayoutLearnsdkFragmentContainer);
  }
}
