/*
 * Inflates the parent visibility host layout and exposes its back image, initial and name texts,
 * profile image, and the FragmentContainerView named navHostFragment. Both inflate overloads pass
 * the fresh root to bind. bind resolves the five children in order and throws on the first one
 * that is absent, naming its resource. The root is a ConstraintLayout, available only through
 * getRoot.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.greenlight.learn.R;

/** The views of layout/fragment_parent_visibility_host.xml that the code reads (written by hand in view binding's form). */
public final class FragmentParentVisibilityHostBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView textViewInitial;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView textViewName;

  /**
   * This is the container view itself, not the fragment that may be shown inside it.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Private, so each instance comes from bind with all five views already checked for null.
   */
  private FragmentParentVisibilityHostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewBack, @NonNull TextView textViewInitial, @NonNull ImageView imgProfile, @NonNull TextView textViewName, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.textViewInitial = textViewInitial;
    this.imgProfile = imgProfile;
    this.textViewName = textViewName;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentVisibilityHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentVisibilityHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as this layout's root, which the ConstraintLayout cast
    // in bind depends on. The parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_parent_visibility_host, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentVisibilityHostBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the search, so a break leaves id naming the failed view. If
    // imgProfile and navHostFragment are both missing, imgProfile is reported because it comes
    // first.
    missingId: {
      id = R.id.imageViewBack;
      // Searches descendants of rootView only, returning null when no view has this id.
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.textViewInitial;
      TextView textViewInitial = ViewBindings.findChildViewById(rootView, id);
      if (textViewInitial == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      // The cast is to FragmentContainerView, the type declared for navHostFragment.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentParentVisibilityHostBinding((ConstraintLayout) rootView, imageViewBack, textViewInitial, imgProfile, textViewName, navHostFragment);
    }
    // Only reached by a break. The resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
