/*
 * Binds the spinner_item_education layout: a LinearLayout root holding one required text view that
 * is looked up by the platform id android.R.id.text1. Either inflate overload inflates the layout
 * and passes its root to bind, which returns a binding holding both views or throws when the text
 * view cannot be found.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class SpinnerItemEducationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionalRegularTextView text1;

  private SpinnerItemEducationBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionalRegularTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; addView attaches it afterwards only if asked, and
    // a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.spinner_item_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemEducationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The text view is matched by the framework id from android.R, not by an id from the app's
      // own resources.
      id = android.R.id.text1;
      FunctionalRegularTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException at this cast.
      return new SpinnerItemEducationBinding((LinearLayout) rootView, text1);
    }
    // The only lookup is text1, so a failure here always reports the platform name
    // android:id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
