/*
 * Binds fragment_first_time_experience: a LinearLayout root with a close image, title and progress
 * texts, and three buttons. inflate() passes the inflated layout to bind(). bind() looks up the
 * six children in declaration order and builds the binding through the private constructor only
 * when each one was found. The first absent child ends the search with a NullPointerException that
 * names its resource id. Callers reach the views through the public final fields, and the root
 * through getRoot().
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.greenlight.learn.R;

/** The views of layout/fragment_first_time_experience.xml that the code reads (written by hand in view binding's form). */
public final class FragmentFirstTimeExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final Button buttonPlaySample;

  @NonNull
  public final Button buttonShare;

  /**
   * The constructor is private, so instances come only from bind(), and every field is non-null as
   * annotated.
   */
  private FragmentFirstTimeExperienceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewClose, @NonNull TextView textViewTitle, @NonNull TextView textViewProgress, @NonNull Button buttonStart, @NonNull Button buttonPlaySample, @NonNull Button buttonShare) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.textViewTitle = textViewTitle;
    this.textViewProgress = textViewProgress;
    this.buttonStart = buttonStart;
    this.buttonPlaySample = buttonPlaySample;
    this.buttonShare = buttonShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstTimeExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstTimeExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When parent is non-null, it only shapes the root's layout params here. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_first_time_experience, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstTimeExperienceBinding bind(@NonNull View rootView) {
    int id;
    // For example, if button_play_sample is absent, id holds R.id.button_play_sample at the break,
    // and button_share is never looked up.
    missingId: {
      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.button_play_sample;
      Button buttonPlaySample = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlaySample == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new FragmentFirstTimeExperienceBinding((LinearLayout) rootView, imageViewClose, textViewTitle, textViewProgress, buttonStart, buttonPlaySample, buttonShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
