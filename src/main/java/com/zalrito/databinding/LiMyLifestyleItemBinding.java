/*
 * Binds li_my_lifestyle_item, a FrameLayout root with one required title text view that bind must
 * find, or it throws a NullPointerException naming that ID.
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
import com.zalrito.widget.NKNormalTextView;

public final class LiMyLifestyleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NKNormalTextView tvTitle;

  /**
   * Called only from bind after tv_title has been found.
   */
  private LiMyLifestyleItemBinding(@NonNull FrameLayout rootView,
      @NonNull NKNormalTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMyLifestyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMyLifestyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true it is added to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.li_my_lifestyle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMyLifestyleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view to report it below.
    int id;
    missingId: {
      id = R.id.tv_title;
      NKNormalTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LiMyLifestyleItemBinding((FrameLayout) rootView, tvTitle);
    }
    // With one lookup, the only ID that can reach this point is R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
