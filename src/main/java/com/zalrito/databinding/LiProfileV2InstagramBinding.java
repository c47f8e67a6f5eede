/*
 * Holds typed references to the views of the li_profile_v2_instagram layout: a LinearLayout root
 * with a RecyclerView, a bold heading and a PageIndicator, the same shape as the spots and trips
 * holders. Either inflate overload leads to bind, which also accepts a view inflated elsewhere.
 * bind fills all three fields or throws, so no field of a returned holder is null.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;

public final class LiProfileV2InstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInstagram;

  @NonNull
  public final NKBoldTextView tvInstagram;

  @NonNull
  public final PageIndicator vpInstagramIndicator;

  /**
   * Private, so the only way to obtain a holder is through bind, which passes only views it has
   * already found.
   */
  private LiProfileV2InstagramBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInstagram, @NonNull NKBoldTextView tvInstagram,
      @NonNull PageIndicator vpInstagramIndicator) {
    this.rootView = rootView;
    this.rvInstagram = rvInstagram;
    this.tvInstagram = tvInstagram;
    this.vpInstagramIndicator = vpInstagramIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2InstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2InstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2InstagramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_instagram;
      RecyclerView rvInstagram = ViewBindings.findChildViewById(rootView, id);
      if (rvInstagram == null) {
        break missingId;
      }

      id = R.id.tv_instagram;
      NKBoldTextView tvInstagram = ViewBindings.findChildViewById(rootView, id);
      if (tvInstagram == null) {
        break missingId;
      }

      id = R.id.vp_instagram_indicator;
      PageIndicator vpInstagramIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpInstagramIndicator == null) {
        break missingId;
      }

      return new LiProfileV2InstagramBinding((LinearLayout) rootView, rvInstagram, tvInstagram,
          vpInstagramIndicator);
    }
    // Reached only after a break. The NullPointerException carries the resource name of the first
    // missing view, for example vp_instagram_indicator when only the indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
