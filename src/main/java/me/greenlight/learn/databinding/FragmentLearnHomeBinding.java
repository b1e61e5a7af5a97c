/*
 * Inflates the learn home layout and holds its title, level and error texts plus the subject and
 * lesson RecyclerViews for direct access. Both inflate paths lead to bind, which fetches the five
 * children by id in a fixed order. It builds the holder only when all five are present; otherwise
 * it throws, naming the first missing id. The root is kept private and exposed only through
 * getRoot, typed as LinearLayout.
 */
package me.greenlight.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.greenlight.learn.R;

/** The views of layout/fragment_learn_home.xml that the code reads (written by hand in view binding's form). */
public final class FragmentLearnHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; not duplicated as a public field, unlike the intro segment binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewLevel;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final RecyclerView recyclerViewSubjects;

  @NonNull
  public final RecyclerView recyclerViewLessons;

  /**
   * Only called from bind after every lookup succeeded, so each public field is non-null for the
   * life of the binding.
   */
  private FragmentLearnHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewTitle, @NonNull TextView textViewLevel, @NonNull TextView textViewError, @NonNull RecyclerView recyclerViewSubjects, @NonNull RecyclerView recyclerViewLessons) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.textViewLevel = textViewLevel;
    this.textViewError = textViewError;
    this.recyclerViewSubjects = recyclerViewSubjects;
    this.recyclerViewLessons = recyclerViewLessons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, never the parent, which
    // keeps the cast in bind valid. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_learn_home, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnHomeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which name the error reports. If both RecyclerViews are missing,
    // the break at recycler_view_subjects fires first and the message names that one.
    missingId: {
      id = R.id.text_view_title;
      // Returns null when no descendant of rootView carries this id, which triggers the break
      // below.
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_level;
      TextView textViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLevel == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.recycler_view_subjects;
      RecyclerView recyclerViewSubjects = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubjects == null) {
        break missingId;
      }

      id = R.id.recycler_view_lessons;
      RecyclerView recyclerViewLessons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLessons == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLearnHomeBinding((LinearLayout) rootView, textViewTitle, textViewLevel, textViewError, recyclerViewSubjects, recyclerViewLessons);
    }
    // id still holds the id whose lookup failed, so the resource name in the message points at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
