/*
 * Binds the li_profile_v2_related layout, a LinearLayout root holding the rv_connection and
 * tv_connection views. inflate builds the tree and then calls bind, which resolves both ids in
 * turn and either returns a complete binding or throws, naming the first missing id.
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

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiProfileV2RelatedBinding implements ViewBinding {
  /**
   * getRoot returns this with its LinearLayout type, which matches the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvConnection;

  @NonNull
  public final FunctionalBoldTextView tvConnection;

  private LiProfileV2RelatedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvConnection, @NonNull FunctionalBoldTextView tvConnection) {
    this.rootView = rootView;
    this.rvConnection = rvConnection;
    this.tvConnection = tvConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2RelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2RelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_related, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2RelatedBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Only two lookups run. If rv_connection is present but tv_connection is missing, id holds
    // R.id.tv_connection at the break, and that resource name is appended to the message.
    missingId: {
      id = R.id.rv_connection;
      RecyclerView rvConnection = ViewBindings.findChildViewById(rootView, id);
      if (rvConnection == null) {
        break missingId;
      }

      id = R.id.tv_connection;
      FunctionalBoldTextView tvConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvConnection == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given root is not a LinearLayout, even when both
      // children were found.
      return new LiProfileV2RelatedBinding((LinearLayout) rootView, rvConnection, tvConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
