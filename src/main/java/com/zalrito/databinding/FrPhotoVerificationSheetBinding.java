/*
 * Wraps the fr_photo_verification_sheet layout in an object whose final fields point at its views,
 * so callers need no id lookups of their own. Both inflate overloads inflate the layout and pass
 * its root to bind, and bind also accepts a root inflated elsewhere. bind finds five child views
 * by id in a fixed order and throws at the first one that is absent. The root must be a
 * ConstraintLayout and is stored in both rootView and vgContent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;

public final class FrPhotoVerificationSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ViewPager2 sheetsViewPager;

  @NonNull
  public final TabLayout tabsIndicator;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  /**
   * This view is not found by id: bind assigns the root itself here, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  private FrPhotoVerificationSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimary, @NonNull AppCompatImageView ivIcon,
      @NonNull ViewPager2 sheetsViewPager, @NonNull TabLayout tabsIndicator,
      @NonNull BiggerTitleTextView tvTitle, @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.ivIcon = ivIcon;
    this.sheetsViewPager = sheetsViewPager;
    this.tabsIndicator = tabsIndicator;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPhotoVerificationSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPhotoVerificationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // When attachToParent is true, the next step adds the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fr_photo_verification_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPhotoVerificationSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that failed.
    // For example, if only tv_title is missing, the four earlier lookups pass and the message
    // names tv_title.
    missingId: {
      id = R.id.bt_primary;
      ICBoldButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.sheetsViewPager;
      ViewPager2 sheetsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sheetsViewPager == null) {
        break missingId;
      }

      id = R.id.tabs_indicator;
      TabLayout tabsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabsIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws ClassCastException, but only after all
      // five lookups have passed.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new FrPhotoVerificationSheetBinding((ConstraintLayout) rootView, btPrimary, ivIcon,
          sheetsViewPager, tabsIndicator, tvTitle, vgContent);
    }
    // getResourceName expands the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
