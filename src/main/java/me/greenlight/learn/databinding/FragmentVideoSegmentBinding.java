/*
 * Inflates the video segment layout and binds its title TextView and VideoView under a
 * LinearLayout root. Both inflate overloads pass the root to bind. bind returns the binding when
 * both children exist and otherwise throws, naming the first missing id.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.greenlight.learn.R;

/** The views of layout/fragment_video_segment.xml that the code reads (written by hand in view binding's form). */
public final class FragmentVideoSegmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, after both views were found.
   */
  private FragmentVideoSegmentBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the layout's root as the return value. The parent, if any, only provides layout
    // params.
    View root = inflater.inflate(R.layout.fragment_video_segment, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSegmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is looked up before the video view, so it is the one reported if both are
      // missing.
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Null here means no descendant of rootView has the video_view id.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentVideoSegmentBinding((LinearLayout) rootView, textViewTitle, videoView);
    }
    // Uses the failed id's resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
