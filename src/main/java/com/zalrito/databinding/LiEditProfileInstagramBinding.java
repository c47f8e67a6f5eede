/*
 * Gives typed access to the children of the li_edit_profile_instagram layout, under a LinearLayout
 * root. inflate creates the tree, attaches it if asked, and hands it to bind. bind checks for
 * rv_instagram, sw_instagram, tv_connect, tv_instagram_title and vp_instagram_indicator in that
 * order and wraps them in an immutable holder. Any missing child stops the lookup and ends in a
 * NullPointerException naming that child.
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
import com.zalrito.widget.ICSwitchCompat;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiEditProfileInstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInstagram;

  @NonNull
  public final ICSwitchCompat swInstagram;

  @NonNull
  public final NKNormalTextView tvConnect;

  @NonNull
  public final NKBoldTextView tvInstagramTitle;

  @NonNull
  public final PageIndicator vpInstagramIndicator;

  private LiEditProfileInstagramBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInstagram, @NonNull ICSwitchCompat swInstagram,
      @NonNull NKNormalTextView tvConnect, @NonNull NKBoldTextView tvInstagramTitle,
      @NonNull PageIndicator vpInstagramIndicator) {
    this.rootView = rootView;
    this.rvInstagram = rvInstagram;
    this.swInstagram = swInstagram;
    this.tvConnect = tvConnect;
    this.tvInstagramTitle = tvInstagramTitle;
    this.vpInstagramIndicator = vpInstagramIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditProfileInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater choose layout params for the root, and the method attaches the
    // root itself afterwards. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.li_edit_profile_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileInstagramBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID for the error message.
    int id;
    // Because id changes right before each lookup, a break leaves it set to the view that was not
    // found. With tv_connect and vp_instagram_indicator both missing, only tv_connect is reported.
    missingId: {
      id = R.id.rv_instagram;
      // findChildViewById returns null when no view under the root carries the id.
      RecyclerView rvInstagram = ViewBindings.findChildViewById(rootView, id);
      if (rvInstagram == null) {
        break missingId;
      }

      id = R.id.sw_instagram;
      ICSwitchCompat swInstagram = ViewBindings.findChildViewById(rootView, id);
      if (swInstagram == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      NKNormalTextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_instagram_title;
      NKBoldTextView tvInstagramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstagramTitle == null) {
        break missingId;
      }

      id = R.id.vp_instagram_indicator;
      PageIndicator vpInstagramIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpInstagramIndicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a root of
      // another type throws ClassCastException at this point.
      return new LiEditProfileInstagramBinding((LinearLayout) rootView, rvInstagram, swInstagram,
          tvConnect, tvInstagramTitle, vpInstagramIndicator);
    }
    // getResourceName resolves the int id to its package:id/name text so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
