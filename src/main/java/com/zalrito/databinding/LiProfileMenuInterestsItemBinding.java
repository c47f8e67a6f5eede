/*
 * Binds the li_profile_menu_interests_item layout. Under a RelativeLayout root it finds a
 * multiline edit text, a delete image button, the tv_remaining text view, a bold title and a
 * LinearLayout container. Both inflate overloads call bind, which is the only place the holder is
 * built. bind either returns a holder with all five views or throws NullPointerException naming
 * the first missing ID in the order checked.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.SFNormalMultilineEditText;

public final class LiProfileMenuInterestsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SFNormalMultilineEditText etInterest;

  @NonNull
  public final AppCompatImageButton ibDelete;

  @NonNull
  public final AppCompatTextView tvRemaining;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final LinearLayout vgContent;

  private LiProfileMenuInterestsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SFNormalMultilineEditText etInterest, @NonNull AppCompatImageButton ibDelete,
      @NonNull AppCompatTextView tvRemaining, @NonNull NKBoldTextView tvTitle,
      @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.etInterest = etInterest;
    this.ibDelete = ibDelete;
    this.tvRemaining = tvRemaining;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileMenuInterestsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileMenuInterestsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_menu_interests_item, parent, false);
    // addView uses the layout params the inflater already built from parent, because the inflation
    // above passed parent in.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileMenuInterestsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_interest;
      SFNormalMultilineEditText etInterest = ViewBindings.findChildViewById(rootView, id);
      if (etInterest == null) {
        break missingId;
      }

      id = R.id.ib_delete;
      AppCompatImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      // tv_remaining is typed as the plain AppCompatTextView, unlike the other text views here, so
      // only that class's API is available through this field.
      AppCompatTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vgContent is a child found by ID, not the root, so it is null-checked like the others and
      // is the last to be reported.
      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Every lookup has passed at this point, so all six constructor arguments are non-null.
      return new LiProfileMenuInterestsItemBinding((RelativeLayout) rootView, etInterest, ibDelete,
          tvRemaining, tvTitle, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
