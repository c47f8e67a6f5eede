/*
 * Binds the li_profile_v2_invited layout: a LinearLayout root with a RecyclerView rv_invited and a
 * bold text view tv_invited. inflate builds the tree and passes it to bind. bind finds both
 * children and returns a binding holding them with the root, or throws if either is absent.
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
import com.zalrito.widget.NKBoldTextView;

public final class LiProfileV2InvitedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInvited;

  @NonNull
  public final NKBoldTextView tvInvited;

  private LiProfileV2InvitedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvInvited,
      @NonNull NKBoldTextView tvInvited) {
    this.rootView = rootView;
    this.rvInvited = rvInvited;
    this.tvInvited = tvInvited;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2InvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to produce layout params. The view is attached
   * afterwards with addView when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LiProfileV2InvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2InvitedBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.rv_invited;
      RecyclerView rvInvited = ViewBindings.findChildViewById(rootView, id);
      if (rvInvited == null) {
        break missingId;
      }

      // This lookup runs only after rv_invited is found, so if both views are missing the message
      // names rv_invited.
      id = R.id.tv_invited;
      NKBoldTextView tvInvited = ViewBindings.findChildViewById(rootView, id);
      if (tvInvited == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout root is not a LinearLayout.
      return new LiProfileV2InvitedBinding((LinearLayout) rootView, rvInvited, tvInvited);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
