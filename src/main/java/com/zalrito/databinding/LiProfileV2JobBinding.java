/*
 * Binds the li_profile_v2_job layout, whose root is itself the text view. inflate builds it and
 * bind wraps it without any child lookups.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiProfileV2JobBinding implements ViewBinding {
  @NonNull
  private final FunctionalRegularTextView rootView;

  @NonNull
  public final FunctionalRegularTextView tvJob;

  private LiProfileV2JobBinding(@NonNull FunctionalRegularTextView rootView,
      @NonNull FunctionalRegularTextView tvJob) {
    this.rootView = rootView;
    this.tvJob = tvJob;
  }

  @Override
  @NonNull
  public FunctionalRegularTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2JobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and addView attaches the view, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LiProfileV2JobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2JobBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, and casting null succeeds. Without this
    // check, a binding with null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvJob and rootView are the same object; a root of any other type throws ClassCastException.
    FunctionalRegularTextView tvJob = (FunctionalRegularTextView) rootView;

    return new LiProfileV2JobBinding((FunctionalRegularTextView) rootView, tvJob);
  }
}
