/*
 * Inflates the outro segment layout and collects its image, its title, results and quest texts,
 * and its redeem, share, retake and done buttons into a binding. The two inflate overloads differ
 * only in whether a parent and an attach flag are given, and both finish in bind. bind resolves
 * the eight children one at a time, stops at the first absent id and throws with that id's
 * resource name. A returned binding therefore never holds a null view.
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

/** The views of layout/fragment_outro_segment.xml that the code reads (written by hand in view binding's form). */
public final class FragmentOutroSegmentBinding implements ViewBinding {
  /**
   * The layout's root view, exposed through getRoot rather than as a field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewOutro;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewResults;

  @NonNull
  public final TextView textViewQuest;

  @NonNull
  public final Button buttonRedeem;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final Button buttonRetake;

  @NonNull
  public final Button buttonDone;

  /**
   * Private and reached only from bind, after each of the eight views has been checked for null.
   */
  private FragmentOutroSegmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewOutro, @NonNull TextView textViewTitle, @NonNull TextView textViewResults, @NonNull TextView textViewQuest, @NonNull Button buttonRedeem, @NonNull Button buttonShare, @NonNull Button buttonRetake, @NonNull Button buttonDone) {
    this.rootView = rootView;
    this.imageViewOutro = imageViewOutro;
    this.textViewTitle = textViewTitle;
    this.textViewResults = textViewResults;
    this.textViewQuest = textViewQuest;
    this.buttonRedeem = buttonRedeem;
    this.buttonShare = buttonShare;
    this.buttonRetake = buttonRetake;
    this.buttonDone = buttonDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutroSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, giving a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutroSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the layout root as the return value, because with true the inflater
    // would return the parent and bind would cast the wrong view. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_outro_segment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutroSegmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so after any break, id identifies exactly the view that failed.
    // For example, a layout missing only button_share gets past the first five lookups and reports
    // button_share.
    missingId: {
      id = R.id.image_view_outro;
      // Searches all descendants of rootView, skipping rootView itself, and yields null on no
      // match.
      ImageView imageViewOutro = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOutro == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_results;
      TextView textViewResults = ViewBindings.findChildViewById(rootView, id);
      if (textViewResults == null) {
        break missingId;
      }

      id = R.id.text_view_quest;
      TextView textViewQuest = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuest == null) {
        break missingId;
      }

      id = R.id.button_redeem;
      // The four buttons are looked up in the order redeem, share, retake, done. The first one
      // absent is the only one reported.
      Button buttonRedeem = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedeem == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_retake;
      Button buttonRetake = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetake == null) {
        break missingId;
      }

      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new FragmentOutroSegmentBinding((LinearLayout) rootView, imageViewOutro, textViewTitle, textViewResults, textViewQuest, buttonRedeem, buttonShare, buttonRetake, buttonDone);
    }
    // Only reached by a break. The resource name of the failed id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
