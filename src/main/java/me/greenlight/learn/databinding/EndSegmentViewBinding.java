/*
 * Binds the end_segment_view layout: a Lottie animation, a continue button, an image, an image
 * container, and message and title texts under a LinearLayoutCompat root. The inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, and call bind. bind
 * resolves the six children by id in field order and returns a binding only when every one is
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.greenlight.learn.R;

public final class EndSegmentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LottieAnimationView animationEndSegment;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatImageView imageEndSegment;

  /**
   * Typed as FrameLayout, so the view under this id must be a FrameLayout or the cast in bind
   * fails.
   */
  @NonNull
  public final FrameLayout linearImageContainer;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private EndSegmentViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView animationEndSegment, @NonNull AppCompatButton continueButton,
      @NonNull AppCompatImageView imageEndSegment, @NonNull FrameLayout linearImageContainer,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.animationEndSegment = animationEndSegment;
    this.continueButton = continueButton;
    this.imageEndSegment = imageEndSegment;
    this.linearImageContainer = linearImageContainer;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EndSegmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndSegmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout params; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.end_segment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndSegmentViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it identifies the missing
    // view for the message.
    int id;
    // Each null lookup breaks to the error code after this block, and the constructor runs only
    // after all six views are found. The order is animationEndSegment, continueButton,
    // imageEndSegment, linearImageContainer, textViewMessage, then textViewTitle.
    missingId: {
      id = R.id.animationEndSegment;
      // The view under this id must be a LottieAnimationView; a view of another type throws
      // ClassCastException instead of reaching the missing-id path.
      LottieAnimationView animationEndSegment = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationEndSegment == null) {
        break missingId;
      }

      id = R.id.continueButton;
      // The button must be an AppCompatButton, not just any Button, for this cast to succeed.
      AppCompatButton continueButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imageEndSegment;
      AppCompatImageView imageEndSegment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEndSegment == null) {
        break missingId;
      }

      id = R.id.linearImageContainer;
      FrameLayout linearImageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearImageContainer == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, after every child lookup has succeeded.
      return new EndSegmentViewBinding((LinearLayoutCompat) rootView, animationEndSegment,
          continueButton, imageEndSegment, linearImageContainer, textViewMessage, textViewTitle);
    }
    // Converts the numeric id to its resource name for the message; for example, if continueButton
    // is absent, the message ends in id/continueButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
