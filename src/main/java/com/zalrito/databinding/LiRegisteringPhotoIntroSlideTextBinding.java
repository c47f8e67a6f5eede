/*
 * Wraps a layout whose FrameLayout root holds a single bold text view, giving typed access to it
 * without repeated lookups. inflate builds the view tree and passes its root to bind, which finds
 * the text view by id and throws if it is absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;

public final class LiRegisteringPhotoIntroSlideTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NKBoldTextView tvText;

  private LiRegisteringPhotoIntroSlideTextBinding(@NonNull FrameLayout rootView,
      @NonNull NKBoldTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiRegisteringPhotoIntroSlideTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringPhotoIntroSlideTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which bind casts. Attaching is
    // done afterwards, and parent must be non-null only in that case.
    View root = inflater.inflate(R.layout.li_registering_photo_intro_slide_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiRegisteringPhotoIntroSlideTextBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text;
      NKBoldTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Requires the bound view to be a FrameLayout, since the child lookup above does not check
      // the root's type.
      return new LiRegisteringPhotoIntroSlideTextBinding((FrameLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
