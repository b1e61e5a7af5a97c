/*
 * Inflates the intro segment layout and gathers its close and intro images, its title,
 * description, rewards and quest texts, and its start button into one holder whose fields are
 * fixed at construction. Both inflate overloads end in bind. bind looks up each required child by
 * id and either builds the holder or throws, naming the first id it could not find. The root
 * LinearLayout is stored twice, as the private root that getRoot returns and as the public
 * layoutIntro, so both always refer to the same view.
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

/** The views of layout/fragment_intro_segment.xml that the code reads (written by hand in view binding's form). */
public final class FragmentIntroSegmentBinding implements ViewBinding {
  /**
   * Same object as layoutIntro, because bind passes the cast root view for both constructor
   * parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutIntro;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewIntro;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewRewards;

  @NonNull
  public final TextView textViewQuest;

  @NonNull
  public final Button buttonStart;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private FragmentIntroSegmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutIntro, @NonNull ImageView imageViewClose, @NonNull ImageView imageViewIntro, @NonNull TextView textViewTitle, @NonNull TextView textViewDescription, @NonNull TextView textViewRewards, @NonNull TextView textViewQuest, @NonNull Button buttonStart) {
    this.rootView = rootView;
    this.layoutIntro = layoutIntro;
    this.imageViewClose = imageViewClose;
    this.imageViewIntro = imageViewIntro;
    this.textViewTitle = textViewTitle;
    this.textViewDescription = textViewDescription;
    this.textViewRewards = textViewRewards;
    this.textViewQuest = textViewQuest;
    this.buttonStart = buttonStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false makes inflate return the layout's own root rather than the parent, and bind needs that
    // root to look up children and cast.
    View root = inflater.inflate(R.layout.fragment_intro_segment, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so a caller passing attachToParent true must also pass a
      // non-null parent, since parent is dereferenced on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroSegmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. When a break leaves the labeled block, id
    // still names the missing view. For example, if image_view_intro is absent, the search stops
    // there and the message names it, even if later views are also absent.
    missingId: {
      id = R.id.image_view_close;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null rather than throwing when nothing matches.
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.image_view_intro;
      ImageView imageViewIntro = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIntro == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_rewards;
      TextView textViewRewards = ViewBindings.findChildViewById(rootView, id);
      if (textViewRewards == null) {
        break missingId;
      }

      id = R.id.text_view_quest;
      TextView textViewQuest = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuest == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException even after every child was found.
      return new FragmentIntroSegmentBinding((LinearLayout) rootView, (LinearLayout) rootView, imageViewClose, imageViewIntro, textViewTitle, textViewDescription, textViewRewards, textViewQuest, buttonStart);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and the failure is reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
