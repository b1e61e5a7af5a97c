/*
 * Inflates the scenario fly-up layout and exposes seven children: a Lottie animation view, an
 * AppCompat button and image, two LinearLayouts, a SegmentChoiceView, and a TextView. Only the
 * three-argument inflate exists, so every caller states a parent, which may be null, and whether
 * to attach. bind looks the children up in the order the fields are declared and throws on the
 * first one that is absent, naming its resource. On success, the root is cast to
 * LinearLayoutCompat and returned through getRoot.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import me.greenlight.learn.ui.view.choice.SegmentChoiceView;

/**
 * Binds scenario_flyup_view: the choices, the feedback shown after an answer, and the button.
 */
public final class ScenarioFlyupViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the root to that class, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LottieAnimationView animationFeedback;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatImageView imageFeedback;

  @NonNull
  public final LinearLayout linearFeedback;

  @NonNull
  public final LinearLayout linearOptions;

  @NonNull
  public final SegmentChoiceView segmentChoiceView;

  @NonNull
  public final TextView textViewFeedback;

  /**
   * Private and reached only from bind, after each of the seven lookups returned a non-null view.
   */
  private ScenarioFlyupViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView animationFeedback, @NonNull AppCompatButton continueButton,
      @NonNull AppCompatImageView imageFeedback, @NonNull LinearLayout linearFeedback,
      @NonNull LinearLayout linearOptions, @NonNull SegmentChoiceView segmentChoiceView,
      @NonNull TextView textViewFeedback) {
    this.rootView = rootView;
    this.animationFeedback = animationFeedback;
    this.continueButton = continueButton;
    this.imageFeedback = imageFeedback;
    this.linearFeedback = linearFeedback;
    this.linearOptions = linearOptions;
    this.segmentChoiceView = segmentChoiceView;
    this.textViewFeedback = textViewFeedback;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no overload without parent and attach flag. A detached
   * root needs an explicit null parent and false.
   */
  @NonNull
  public static ScenarioFlyupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, so bind casts the right
    // view. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.scenario_flyup_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioFlyupViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the search, so after a break, id names the view that was not
    // found. If linearOptions and textViewFeedback are both missing, the message names
    // linearOptions, because it is checked earlier.
    missingId: {
      id = R.id.animationFeedback;
      // Searches every descendant of rootView but not rootView itself, returning null on no match.
      LottieAnimationView animationFeedback = ViewBindings.findChildViewById(rootView, id);
      if (animationFeedback == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imageFeedback;
      AppCompatImageView imageFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedback == null) {
        break missingId;
      }

      id = R.id.linearFeedback;
      // Views nested inside other bound views are still found, because the search covers the whole
      // subtree under rootView.
      LinearLayout linearFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linearFeedback == null) {
        break missingId;
      }

      id = R.id.linearOptions;
      LinearLayout linearOptions = ViewBindings.findChildViewById(rootView, id);
      if (linearOptions == null) {
        break missingId;
      }

      id = R.id.segmentChoiceView;
      // The lookup result is assigned straight to the declared SegmentChoiceView type.
      SegmentChoiceView segmentChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (segmentChoiceView == null) {
        break missingId;
      }

      id = R.id.textViewFeedback;
      TextView textViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedback == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new ScenarioFlyupViewBinding((LinearLayoutCompat) rootView, animationFeedback,
          continueButton, imageFeedback, linearFeedback, linearOptions, segmentChoiceView,
          textViewFeedback);
    }
    // Only reached by a break. The resource name of the failed id is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
