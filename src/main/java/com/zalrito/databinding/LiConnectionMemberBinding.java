/*
 * Binds the li_connection_member layout, whose LinearLayout root holds an icon, a rounded photo, a
 * name text view and a FrameLayout. The inflate overloads build the tree and delegate to bind.
 * bind looks up the four children in the order iv_icon, iv_photo, tv_name, v_photo, and constructs
 * the binding only when all are found. Otherwise it throws, naming the first ID that is missing.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiConnectionMemberBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final FunctionalRegularTextView tvName;

  @NonNull
  public final FrameLayout vPhoto;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private LiConnectionMemberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull RoundedImageView ivPhoto,
      @NonNull FunctionalRegularTextView tvName, @NonNull FrameLayout vPhoto) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
    this.vPhoto = vPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiConnectionMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiConnectionMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done manually below, so passing
    // attachToParent true with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.li_connection_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiConnectionMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before each lookup, a break after any of the four searches leaves
    // id naming exactly that view. For example, if v_photo alone is missing, the first three
    // lookups succeed and the message names v_photo.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FunctionalRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_photo;
      FrameLayout vPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vPhoto == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; anything else makes this cast throw
      // ClassCastException.
      return new LiConnectionMemberBinding((LinearLayout) rootView, ivIcon, ivPhoto, tvName,
          vPhoto);
    }
    // getResourceName gives the full resource name of the failing ID, which is then reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
