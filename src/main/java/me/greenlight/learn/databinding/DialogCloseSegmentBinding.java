/*
 * Exposes the views of the dialog_close_segment layout: two buttons for keeping going or leaving,
 * an image, a subtitle and a title, all under a LinearLayoutCompat root. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, and call bind. bind
 * finds each child by id in field order and either returns a binding holding all five or throws a
 * NullPointerException naming the first id that was not found.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.greenlight.learn.R;

public final class DialogCloseSegmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to place into a dialog or parent container.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonKeepGoing;

  @NonNull
  public final Button buttonLeave;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogCloseSegmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button buttonKeepGoing, @NonNull Button buttonLeave,
      @NonNull AppCompatImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonKeepGoing = buttonKeepGoing;
    this.buttonLeave = buttonLeave;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation so bind always gets the layout root; when
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_close_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseSegmentBinding bind(@NonNull View rootView) {
    // id records the current lookup so the error message reports the view that was missing, not
    // the last one declared.
    int id;
    // Any null lookup breaks out of this block to the throw below; only a complete set of five
    // views reaches the constructor. The lookup order is button_keep_going, button_leave, image,
    // subtitle, then title.
    missingId: {
      id = R.id.button_keep_going;
      Button buttonKeepGoing = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonKeepGoing == null) {
        break missingId;
      }

      id = R.id.button_leave;
      Button buttonLeave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonLeave == null) {
        break missingId;
      }

      id = R.id.image;
      // This cast requires the image to be an AppCompatImageView; a plain ImageView under this id
      // throws ClassCastException rather than the missing-id error.
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayoutCompat fails only after
      // all children are found.
      return new DialogCloseSegmentBinding((LinearLayoutCompat) rootView, buttonKeepGoing,
          buttonLeave, image, subtitle, title);
    }
    // Resolves the numeric id to its full resource name for the message; for example, if only the
    // title is absent, the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
