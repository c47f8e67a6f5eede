/*
 * Collects typed references to the member-info layout's views, whose root is a NestedScrollView,
 * so callers can reach its text views, two RecyclerViews, two FlowLayouts and its banner, location
 * and info groups without repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind resolves each child by ID in a fixed order and hands them all to the private
 * constructor; it can also be called directly on a tree inflated elsewhere. A missing child makes
 * bind throw before any instance exists, so a returned binding has no null field. The class only
 * holds references and sets no text, adapters or listeners.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.FlowLayout;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKLightTextView;
import com.zalrito.widget.NKMediumTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LayoutMemberInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind passes the same cast root for this and for
   * svMemberInfo, so the two always refer to one view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final AppCompatImageView ivBannerPicture;

  /**
   * Handed over exactly as inflated: nothing in this class sets an adapter or layout manager on
   * either RecyclerView, so that is left to the code using the binding.
   */
  @NonNull
  public final RecyclerView rvConnection;

  @NonNull
  public final RecyclerView rvInvited;

  /**
   * Not looked up by ID; bind takes the root itself, so calls such as scrollTo on this field move
   * the whole member-info content.
   */
  @NonNull
  public final NestedScrollView svMemberInfo;

  @NonNull
  public final NKBoldTextView tvAnswers;

  @NonNull
  public final NKLightTextView tvBannerText;

  @NonNull
  public final NKBoldTextView tvBannerTitle;

  @NonNull
  public final NKLightTextView tvChildren;

  @NonNull
  public final NKLightTextView tvCity;

  @NonNull
  public final NKBoldTextView tvConnection;

  @NonNull
  public final NKLightTextView tvDistance;

  @NonNull
  public final NKLightTextView tvEducation;

  @NonNull
  public final NKLightTextView tvFriends;

  @NonNull
  public final NKLightTextView tvHeight;

  @NonNull
  public final NKLightTextView tvIndustry;

  @NonNull
  public final NKBoldTextView tvInvited;

  @NonNull
  public final NKLightTextView tvInvitedBy;

  @NonNull
  public final NKLightTextView tvJob;

  @NonNull
  public final NKBoldTextView tvLocation;

  @NonNull
  public final NKLightTextView tvMessagesAboutText;

  @NonNull
  public final NKMediumTextView tvMessagesAboutTitle;

  @NonNull
  public final NKLightTextView tvMessagesCitiesText;

  @NonNull
  public final NKMediumTextView tvMessagesCitiesTitle;

  @NonNull
  public final NKLightTextView tvMessagesPlacesText;

  @NonNull
  public final NKMediumTextView tvMessagesPlacesTitle;

  @NonNull
  public final NKLightTextView tvMessagesTimeText;

  @NonNull
  public final NKMediumTextView tvMessagesTimeTitle;

  @NonNull
  public final NKNormalTextView tvName;

  @NonNull
  public final NKLightTextView tvNationality;

  @NonNull
  public final NKLightTextView tvSmoker;

  @NonNull
  public final NKLightTextView tvUniversity;

  @NonNull
  public final FlowLayout vgAnswers;

  @NonNull
  public final LinearLayout vgBanner;

  @NonNull
  public final FrameLayout vgLocation;

  @NonNull
  public final LinearLayout vgMemberInfo;

  @NonNull
  public final FlowLayout vgProfile;

  private LayoutMemberInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton ibMore, @NonNull AppCompatImageView ivBannerPicture,
      @NonNull RecyclerView rvConnection, @NonNull RecyclerView rvInvited,
      @NonNull NestedScrollView svMemberInfo, @NonNull NKBoldTextView tvAnswers,
      @NonNull NKLightTextView tvBannerText, @NonNull NKBoldTextView tvBannerTitle,
      @NonNull NKLightTextView tvChildren, @NonNull NKLightTextView tvCity,
      @NonNull NKBoldTextView tvConnection, @NonNull NKLightTextView tvDistance,
      @NonNull NKLightTextView tvEducation, @NonNull NKLightTextView tvFriends,
      @NonNull NKLightTextView tvHeight, @NonNull NKLightTextView tvIndustry,
      @NonNull NKBoldTextView tvInvited, @NonNull NKLightTextView tvInvitedBy,
      @NonNull NKLightTextView tvJob, @NonNull NKBoldTextView tvLocation,
      @NonNull NKLightTextView tvMessagesAboutText, @NonNull NKMediumTextView tvMessagesAboutTitle,
      @NonNull NKLightTextView tvMessagesCitiesText, @NonNull NKMediumTextView tvMessagesCitiesTitle,
      @NonNull NKLightTextView tvMessagesPlacesText, @NonNull NKMediumTextView tvMessagesPlacesTitle,
      @NonNull NKLightTextView tvMessagesTimeText, @NonNull NKMediumTextView tvMessagesTimeTitle,
      @NonNull NKNormalTextView tvName, @NonNull NKLightTextView tvNationality,
      @NonNull NKLightTextView tvSmoker, @NonNull NKLightTextView tvUniversity,
      @NonNull FlowLayout vgAnswers, @NonNull LinearLayout vgBanner,
      @NonNull FrameLayout vgLocation, @NonNull LinearLayout vgMemberInfo,
      @NonNull FlowLayout vgProfile) {
    // Arguments are assigned in parameter order. A view passed in the wrong slot still compiles
    // whenever the types match, as with the two RecyclerViews or the many NKLightTextView fields,
    // so the call at the end of bind must stay aligned with this list.
    this.rootView = rootView;
    this.ibMore = ibMore;
    this.ivBannerPicture = ivBannerPicture;
    this.rvConnection = rvConnection;
    this.rvInvited = rvInvited;
    this.svMemberInfo = svMemberInfo;
    this.tvAnswers = tvAnswers;
    this.tvBannerText = tvBannerText;
    this.tvBannerTitle = tvBannerTitle;
    this.tvChildren = tvChildren;
    this.tvCity = tvCity;
    this.tvConnection = tvConnection;
    this.tvDistance = tvDistance;
    this.tvEducation = tvEducation;
    this.tvFriends = tvFriends;
    this.tvHeight = tvHeight;
    this.tvIndustry = tvIndustry;
    this.tvInvited = tvInvited;
    this.tvInvitedBy = tvInvitedBy;
    this.tvJob = tvJob;
    this.tvLocation = tvLocation;
    this.tvMessagesAboutText = tvMessagesAboutText;
    this.tvMessagesAboutTitle = tvMessagesAboutTitle;
    this.tvMessagesCitiesText = tvMessagesCitiesText;
    this.tvMessagesCitiesTitle = tvMessagesCitiesTitle;
    this.tvMessagesPlacesText = tvMessagesPlacesText;
    this.tvMessagesPlacesTitle = tvMessagesPlacesTitle;
    this.tvMessagesTimeText = tvMessagesTimeText;
    this.tvMessagesTimeTitle = tvMessagesTimeTitle;
    this.tvName = tvName;
    this.tvNationality = tvNationality;
    this.tvSmoker = tvSmoker;
    this.tvUniversity = tvUniversity;
    this.vgAnswers = vgAnswers;
    this.vgBanner = vgBanner;
    this.vgLocation = vgLocation;
    this.vgMemberInfo = vgMemberInfo;
    this.vgProfile = vgProfile;
  }

  /**
   * Returns the NestedScrollView root, the view to add to a hierarchy or pass to setContentView;
   * it is the same object as svMemberInfo.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML produce no LayoutParams
   * until the view is added somewhere. Use the three-argument form with a parent when those
   * attributes matter.
   */
  @NonNull
  public static LayoutMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching, when requested, happens after inflation but before bind, so if bind then throws for
   * a missing child, the root stays added to parent.
   */
  @NonNull
  public static LayoutMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets LayoutParams that fit it. Passing
    // false keeps the inflater from adding the view, so it is added once, below, and only on
    // request.
    View root = inflater.inflate(R.layout.layout_member_info, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as its root is a NestedScrollView
   * and every ID looked up below is present under it.
   */
  @NonNull
  public static LayoutMemberInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried,
    // which tells the code after the block which view was missing. For example, if ib_more is
    // found but iv_banner_picture is not, id equals R.id.iv_banner_picture when the break runs.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // the order is reported. With both ib_more and tv_name gone, the message names ib_more.
      id = R.id.ib_more;
      AppCompatImageButton ibMore = ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.iv_banner_picture;
      AppCompatImageView ivBannerPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerPicture == null) {
        break missingId;
      }

      id = R.id.rv_connection;
      RecyclerView rvConnection = ViewBindings.findChildViewById(rootView, id);
      if (rvConnection == null) {
        break missingId;
      }

      id = R.id.rv_invited;
      RecyclerView rvInvited = ViewBindings.findChildViewById(rootView, id);
      if (rvInvited == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind requires a NestedScrollView root. A root
      // of another type fails here with ClassCastException, but only after the four lookups above
      // succeed; if one of them fails, the missing-view exception comes first.
      NestedScrollView svMemberInfo = (NestedScrollView) rootView;

      id = R.id.tv_answers;
      NKBoldTextView tvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswers == null) {
        break missingId;
      }

      id = R.id.tv_banner_text;
      NKLightTextView tvBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerText == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      NKBoldTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_children;
      NKLightTextView tvChildren = ViewBindings.findChildViewById(rootView, id);
      if (tvChildren == null) {
        break missingId;
      }

      id = R.id.tv_city;
      NKLightTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_connection;
      NKBoldTextView tvConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvConnection == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      NKLightTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_education;
      NKLightTextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tv_friends;
      NKLightTextView tvFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvFriends == null) {
        break missingId;
      }

      id = R.id.tv_height;
      NKLightTextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      NKLightTextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_invited;
      NKBoldTextView tvInvited = ViewBindings.findChildViewById(rootView, id);
      if (tvInvited == null) {
        break missingId;
      }

      id = R.id.tv_invited_by;
      NKLightTextView tvInvitedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedBy == null) {
        break missingId;
      }

      id = R.id.tv_job;
      NKLightTextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_location;
      NKBoldTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_messages_about_text;
      NKLightTextView tvMessagesAboutText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesAboutText == null) {
        break missingId;
      }

      id = R.id.tv_messages_about_title;
      NKMediumTextView tvMessagesAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesAboutTitle == null) {
        break missingId;
      }

      id = R.id.tv_messages_cities_text;
      NKLightTextView tvMessagesCitiesText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesCitiesText == null) {
        break missingId;
      }

      id = R.id.tv_messages_cities_title;
      NKMediumTextView tvMessagesCitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesCitiesTitle == null) {
        break missingId;
      }

      id = R.id.tv_messages_places_text;
      NKLightTextView tvMessagesPlacesText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesPlacesText == null) {
        break missingId;
      }

      id = R.id.tv_messages_places_title;
      NKMediumTextView tvMessagesPlacesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesPlacesTitle == null) {
        break missingId;
      }

      id = R.id.tv_messages_time_text;
      NKLightTextView tvMessagesTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesTimeText == null) {
        break missingId;
      }

      id = R.id.tv_messages_time_title;
      NKMediumTextView tvMessagesTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NKNormalTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nationality;
      NKLightTextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tv_smoker;
      NKLightTextView tvSmoker = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoker == null) {
        break missingId;
      }

      id = R.id.tv_university;
      NKLightTextView tvUniversity = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversity == null) {
        break missingId;
      }

      id = R.id.vg_answers;
      FlowLayout vgAnswers = ViewBindings.findChildViewById(rootView, id);
      if (vgAnswers == null) {
        break missingId;
      }

      id = R.id.vg_banner;
      LinearLayout vgBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgBanner == null) {
        break missingId;
      }

      id = R.id.vg_location;
      FrameLayout vgLocation = ViewBindings.findChildViewById(rootView, id);
      if (vgLocation == null) {
        break missingId;
      }

      id = R.id.vg_member_info;
      LinearLayout vgMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgMemberInfo == null) {
        break missingId;
      }

      id = R.id.vg_profile;
      FlowLayout vgProfile = ViewBindings.findChildViewById(rootView, id);
      if (vgProfile == null) {
        break missingId;
      }

      // Casts the same root a second time, so the first two constructor arguments are one object.
      // Reaching this line means every lookup above returned a non-null view.
      return new LayoutMemberInfoBinding((NestedScrollView) rootView, ibMore, ivBannerPicture,
          rvConnection, rvInvited, svMemberInfo, tvAnswers, tvBannerText, tvBannerTitle, tvChildren,
          tvCity, tvConnection, tvDistance, tvEducation, tvFriends, tvHeight, tvIndustry, tvInvited,
          tvInvitedBy, tvJob, tvLocation, tvMessagesAboutText, tvMessagesAboutTitle,
          tvMessagesCitiesText, tvMessagesCitiesTitle, tvMessagesPlacesText, tvMessagesPlacesTitle,
          tvMessagesTimeText, tvMessagesTimeTitle, tvName, tvNationality, tvSmoker, tvUniversity,
          vgAnswers, vgBanner, vgLocation, vgMemberInfo, vgProfile);
    }
    // Reached only through a break, so id holds the missing view's ID. getResourceName turns it
    // into the full name in package:type/entry form, for example one ending in id/tv_city when
    // tv_city is absent, which is more useful in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, so code that wants to
    // recover from a layout mismatch must catch that type; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
