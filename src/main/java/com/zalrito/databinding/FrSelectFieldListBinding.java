/*
 * Gives typed access to the fifteen ID-bearing views of the fr_select_field_list layout, whose
 * root is a LinearLayout rather than a ConstraintLayout. inflate creates the tree and passes it to
 * bind. bind resolves each ID in a fixed order and throws on the first one missing; otherwise it
 * returns a holder whose fields are all non-null. vGradient and vStatusbar are held only as plain
 * View, so nothing beyond View methods is available on them without a cast.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.v5.BiggerTitleTextView;

public final class FrSelectFieldListBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, matching the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btMultiselectSave;

  @NonNull
  public final ICBoldButton btMultiselectSkip;

  @NonNull
  public final NKNormalEditText etSearch;

  @NonNull
  public final AppCompatImageButton ibBack;

  /**
   * A Material CircularProgressIndicator, while pbProfile below is a framework ProgressBar; bind
   * requires both to be present.
   */
  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final ProgressBar pbProfile;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final BiggerTitleTextView tvHeader;

  /**
   * bind checks only that a view with this ID exists, not its class, since any view can be
   * assigned to View.
   */
  @NonNull
  public final View vGradient;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final LinearLayout vgList;

  @NonNull
  public final FrameLayout vgListWrapper;

  @NonNull
  public final LinearLayout vgMultiselectButtons;

  @NonNull
  public final FrameLayout vgSearch;

  @NonNull
  public final LinearLayout vgToolbar;

  /**
   * Private; only bind constructs it, after confirming every argument is non-null.
   */
  private FrSelectFieldListBinding(@NonNull LinearLayout rootView,
      @NonNull ICBoldButton btMultiselectSave, @NonNull ICBoldButton btMultiselectSkip,
      @NonNull NKNormalEditText etSearch, @NonNull AppCompatImageButton ibBack,
      @NonNull CircularProgressIndicator loadingView, @NonNull ProgressBar pbProfile,
      @NonNull RecyclerView rvItems, @NonNull BiggerTitleTextView tvHeader, @NonNull View vGradient,
      @NonNull View vStatusbar, @NonNull LinearLayout vgList, @NonNull FrameLayout vgListWrapper,
      @NonNull LinearLayout vgMultiselectButtons, @NonNull FrameLayout vgSearch,
      @NonNull LinearLayout vgToolbar) {
    this.rootView = rootView;
    this.btMultiselectSave = btMultiselectSave;
    this.btMultiselectSkip = btMultiselectSkip;
    this.etSearch = etSearch;
    this.ibBack = ibBack;
    this.loadingView = loadingView;
    this.pbProfile = pbProfile;
    this.rvItems = rvItems;
    this.tvHeader = tvHeader;
    this.vGradient = vGradient;
    this.vStatusbar = vStatusbar;
    this.vgList = vgList;
    this.vgListWrapper = vgListWrapper;
    this.vgMultiselectButtons = vgMultiselectButtons;
    this.vgSearch = vgSearch;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSelectFieldListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSelectFieldListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent, when given, only shapes the root's layout
    // params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fr_select_field_list, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws even though the root may already sit in parent.
    return bind(root);
  }

  /**
   * Accepts any View whose subtree has all fifteen IDs; the root must be a LinearLayout for the
   * final cast.
   */
  @NonNull
  public static FrSelectFieldListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bt_multiselect_save;
      ICBoldButton btMultiselectSave = ViewBindings.findChildViewById(rootView, id);
      if (btMultiselectSave == null) {
        break missingId;
      }

      id = R.id.bt_multiselect_skip;
      ICBoldButton btMultiselectSkip = ViewBindings.findChildViewById(rootView, id);
      if (btMultiselectSkip == null) {
        break missingId;
      }

      id = R.id.et_search;
      NKNormalEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // This ID is camelCase, unlike the snake_case IDs around it, so the layout's ID and
      // R.id.loadingView must be renamed together.
      id = R.id.loadingView;
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pb_profile;
      ProgressBar pbProfile = ViewBindings.findChildViewById(rootView, id);
      if (pbProfile == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_header;
      BiggerTitleTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      // Declared as View, so any view class carrying v_gradient passes; only a missing ID fails.
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_list;
      LinearLayout vgList = ViewBindings.findChildViewById(rootView, id);
      if (vgList == null) {
        break missingId;
      }

      id = R.id.vg_list_wrapper;
      FrameLayout vgListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vgListWrapper == null) {
        break missingId;
      }

      id = R.id.vg_multiselect_buttons;
      LinearLayout vgMultiselectButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgMultiselectButtons == null) {
        break missingId;
      }

      id = R.id.vg_search;
      FrameLayout vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      id = R.id.vg_toolbar;
      LinearLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new FrSelectFieldListBinding((LinearLayout) rootView, btMultiselectSave,
          btMultiselectSkip, etSearch, ibBack, loadingView, pbProfile, rvItems, tvHeader, vGradient,
          vStatusbar, vgList, vgListWrapper, vgMultiselectButtons, vgSearch, vgToolbar);
    }
    // A missing et_search, for example, gives "Missing required view with ID:
    // com.zalrito:id/et_search".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception, not a null return, is what lets every field and the return of bind be marked
    // @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
