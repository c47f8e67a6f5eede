/*
 * Binds the tab bar, a LinearLayout holding five ICBadgeIconView tabs, to typed references. Both
 * inflate overloads create the view and hand it to bind, which looks up each tab by ID in field
 * order and stops at the first one missing with an exception naming it. A returned binding always
 * carries all five tabs and the root, exposed again as vgTabbar.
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
import com.zalrito.widget.ICBadgeIconView;

public final class LayoutTabbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBadgeIconView tabChats;

  @NonNull
  public final ICBadgeIconView tabHome;

  @NonNull
  public final ICBadgeIconView tabLikes;

  @NonNull
  public final ICBadgeIconView tabMembers;

  @NonNull
  public final ICBadgeIconView tabProfile;

  /**
   * Same object as rootView, exposed under the tab bar root's ID name.
   */
  @NonNull
  public final LinearLayout vgTabbar;

  private LayoutTabbarBinding(@NonNull LinearLayout rootView, @NonNull ICBadgeIconView tabChats,
      @NonNull ICBadgeIconView tabHome, @NonNull ICBadgeIconView tabLikes,
      @NonNull ICBadgeIconView tabMembers, @NonNull ICBadgeIconView tabProfile,
      @NonNull LinearLayout vgTabbar) {
    this.rootView = rootView;
    this.tabChats = tabChats;
    this.tabHome = tabHome;
    this.tabLikes = tabLikes;
    this.tabMembers = tabMembers;
    this.tabProfile = tabProfile;
    this.vgTabbar = vgTabbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_tabbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabbarBinding bind(@NonNull View rootView) {
    int id;
    // Example: with tab_chats and tab_home present but tab_likes absent, the third check breaks
    // with id equal to R.id.tab_likes, and tab_members and tab_profile are never looked up.
    missingId: {
      id = R.id.tab_chats;
      ICBadgeIconView tabChats = ViewBindings.findChildViewById(rootView, id);
      if (tabChats == null) {
        break missingId;
      }

      id = R.id.tab_home;
      ICBadgeIconView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_likes;
      ICBadgeIconView tabLikes = ViewBindings.findChildViewById(rootView, id);
      if (tabLikes == null) {
        break missingId;
      }

      id = R.id.tab_members;
      ICBadgeIconView tabMembers = ViewBindings.findChildViewById(rootView, id);
      if (tabMembers == null) {
        break missingId;
      }

      id = R.id.tab_profile;
      ICBadgeIconView tabProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabProfile == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException before the holder
      // is built.
      LinearLayout vgTabbar = (LinearLayout) rootView;

      return new LayoutTabbarBinding((LinearLayout) rootView, tabChats, tabHome, tabLikes,
          tabMembers, tabProfile, vgTabbar);
    }
    // id still holds the ID that failed, so the message names exactly one tab even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
