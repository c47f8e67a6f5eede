/*
 * Gives typed access to the views of the fr_edit_email layout, so callers never look ids up
 * themselves. Both inflate overloads build the tree from R.layout.fr_edit_email and pass its root
 * to bind. bind can also be called on a tree inflated elsewhere. bind finds each required view
 * under that root, in a fixed order, and passes them all to the private constructor. The result is
 * either a binding whose fields are all non-null or a NullPointerException naming the first id
 * that could not be found.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

/**
 * All fields are final and set once by the constructor, so an instance stays tied to the tree it
 * was bound to. A re-inflated layout needs a new binding.
 */
public final class FrEditEmailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given view to ConstraintLayout after
   * all lookups succeed, so a root of another class fails with ClassCastException even when every
   * child exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each setting row is held as three separately resolved fields: its ConstraintLayout container,
   * its MaterialCheckBox and its label. The same pattern repeats for discountsPromotions and
   * memberInvitations.
   */
  @NonNull
  public final ConstraintLayout activityMessageSetting;

  @NonNull
  public final MaterialCheckBox activityMessageSettingCheckBox;

  @NonNull
  public final FunctionalRegularTextView activityMessageSettingLabel;

  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout discountsPromotionsSetting;

  @NonNull
  public final MaterialCheckBox discountsPromotionsSettingCheckBox;

  @NonNull
  public final FunctionalRegularTextView discountsPromotionsSettingLabel;

  @NonNull
  public final Button editEmailBtn;

  @NonNull
  public final NKNormalEditText editEmailEditText;

  @NonNull
  public final FunctionalBoldTextView editEmailLabel;

  @NonNull
  public final FunctionalBoldTextView editEmailSettingsLabel;

  @NonNull
  public final FunctionalBoldTextView editEmailTitle;

  /**
   * Resolved from R.id.ib_back_btn, the only snake-case id in this class, so the field name does
   * not match the id name. Renaming the id in the layout means changing the lookup in bind.
   */
  @NonNull
  public final AppCompatImageButton ibBackBtn;

  @NonNull
  public final ConstraintLayout memberInvitationsSetting;

  @NonNull
  public final MaterialCheckBox memberInvitationsSettingCheckBox;

  @NonNull
  public final FunctionalRegularTextView memberInvitationsSettingLabel;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor therefore stores them without checks.
   */
  private FrEditEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMessageSetting,
      @NonNull MaterialCheckBox activityMessageSettingCheckBox,
      @NonNull FunctionalRegularTextView activityMessageSettingLabel,
      @NonNull LinearLayout appBarLayout, @NonNull ConstraintLayout contentContainer,
      @NonNull ConstraintLayout discountsPromotionsSetting,
      @NonNull MaterialCheckBox discountsPromotionsSettingCheckBox,
      @NonNull FunctionalRegularTextView discountsPromotionsSettingLabel,
      @NonNull Button editEmailBtn, @NonNull NKNormalEditText editEmailEditText,
      @NonNull FunctionalBoldTextView editEmailLabel,
      @NonNull FunctionalBoldTextView editEmailSettingsLabel,
      @NonNull FunctionalBoldTextView editEmailTitle, @NonNull AppCompatImageButton ibBackBtn,
      @NonNull ConstraintLayout memberInvitationsSetting,
      @NonNull MaterialCheckBox memberInvitationsSettingCheckBox,
      @NonNull FunctionalRegularTextView memberInvitationsSettingLabel,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.activityMessageSetting = activityMessageSetting;
    this.activityMessageSettingCheckBox = activityMessageSettingCheckBox;
    this.activityMessageSettingLabel = activityMessageSettingLabel;
    this.appBarLayout = appBarLayout;
    this.contentContainer = contentContainer;
    this.discountsPromotionsSetting = discountsPromotionsSetting;
    this.discountsPromotionsSettingCheckBox = discountsPromotionsSettingCheckBox;
    this.discountsPromotionsSettingLabel = discountsPromotionsSettingLabel;
    this.editEmailBtn = editEmailBtn;
    this.editEmailEditText = editEmailEditText;
    this.editEmailLabel = editEmailLabel;
    this.editEmailSettingsLabel = editEmailSettingsLabel;
    this.editEmailTitle = editEmailTitle;
    this.ibBackBtn = ibBackBtn;
    this.memberInvitationsSetting = memberInvitationsSetting;
    this.memberInvitationsSettingCheckBox = memberInvitationsSettingCheckBox;
    this.memberInvitationsSettingLabel = memberInvitationsSettingLabel;
    this.progress = progress;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout. It hands back the very view that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater cannot build
   * layout params for the root, so layout_* attributes on the layout's root element are not
   * applied at inflation.
   */
  @NonNull
  public static FrEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is used only
    // to build layout params, and the returned view is the layout root rather than the parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.fr_edit_email, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrEditEmailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step assigns id first and then searches. The first null breaks out, so only the
    // earliest missing view in this order is reported, even if several are absent. Success returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.activityMessageSetting;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Its generic result is cast on assignment, so a view of the wrong class throws
      // ClassCastException rather than being reported as missing.
      ConstraintLayout activityMessageSetting = ViewBindings.findChildViewById(rootView, id);
      if (activityMessageSetting == null) {
        break missingId;
      }

      id = R.id.activityMessageSettingCheckBox;
      MaterialCheckBox activityMessageSettingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (activityMessageSettingCheckBox == null) {
        break missingId;
      }

      id = R.id.activityMessageSettingLabel;
      FunctionalRegularTextView activityMessageSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityMessageSettingLabel == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.discountsPromotionsSetting;
      ConstraintLayout discountsPromotionsSetting = ViewBindings.findChildViewById(rootView, id);
      if (discountsPromotionsSetting == null) {
        break missingId;
      }

      id = R.id.discountsPromotionsSettingCheckBox;
      MaterialCheckBox discountsPromotionsSettingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (discountsPromotionsSettingCheckBox == null) {
        break missingId;
      }

      id = R.id.discountsPromotionsSettingLabel;
      FunctionalRegularTextView discountsPromotionsSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountsPromotionsSettingLabel == null) {
        break missingId;
      }

      id = R.id.editEmailBtn;
      Button editEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (editEmailBtn == null) {
        break missingId;
      }

      id = R.id.editEmailEditText;
      NKNormalEditText editEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (editEmailEditText == null) {
        break missingId;
      }

      id = R.id.editEmailLabel;
      FunctionalBoldTextView editEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (editEmailLabel == null) {
        break missingId;
      }

      id = R.id.editEmailSettingsLabel;
      FunctionalBoldTextView editEmailSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (editEmailSettingsLabel == null) {
        break missingId;
      }

      id = R.id.editEmailTitle;
      FunctionalBoldTextView editEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (editEmailTitle == null) {
        break missingId;
      }

      id = R.id.ib_back_btn;
      AppCompatImageButton ibBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibBackBtn == null) {
        break missingId;
      }

      id = R.id.memberInvitationsSetting;
      ConstraintLayout memberInvitationsSetting = ViewBindings.findChildViewById(rootView, id);
      if (memberInvitationsSetting == null) {
        break missingId;
      }

      id = R.id.memberInvitationsSettingCheckBox;
      MaterialCheckBox memberInvitationsSettingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (memberInvitationsSettingCheckBox == null) {
        break missingId;
      }

      id = R.id.memberInvitationsSettingLabel;
      FunctionalRegularTextView memberInvitationsSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (memberInvitationsSettingLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has succeeded.
      return new FrEditEmailBinding((ConstraintLayout) rootView, activityMessageSetting,
          activityMessageSettingCheckBox, activityMessageSettingLabel, appBarLayout,
          contentContainer, discountsPromotionsSetting, discountsPromotionsSettingCheckBox,
          discountsPromotionsSettingLabel, editEmailBtn, editEmailEditText, editEmailLabel,
          editEmailSettingsLabel, editEmailTitle, ibBackBtn, memberInvitationsSetting,
          memberInvitationsSettingCheckBox, memberInvitationsSettingLabel, progress);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if
    // editEmailBtn is absent, the id stays at R.id.editEmailBtn and the message ends in
    // id/editEmailBtn rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null is what lets every public field carry
    // @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
