/*
 * Wraps the bottom_sheet_dialog_fly_up layout, whose root FrameLayout doubles as the
 * frameFlyUpContent slot. The inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, then call bind. bind casts the root and stores that one view in
 * both fields.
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

public final class BottomSheetDialogFlyUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameFlyUpContent;

  private BottomSheetDialogFlyUpBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameFlyUpContent) {
    this.rootView = rootView;
    this.frameFlyUpContent = frameFlyUpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFlyUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFlyUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the returned root equal to the
    // inflated layout, which bind expects; a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fly_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFlyUpBinding bind(@NonNull View rootView) {
    // The explicit null check throws before the casts, naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content frame is the root itself, so no findChildViewById lookup is needed and no
    // missing-id error can occur.
    FrameLayout frameFlyUpContent = (FrameLayout) rootView;

    return new BottomSheetDialogFlyUpBinding((FrameLayout) rootView, frameFlyUpContent);
  }
}
