/*
 * Gives typed access to the views of the like popup layout. inflate builds the tree from
 * R.layout.activity_like_popup, may add it to a parent, and then hands it to bind. bind turns each
 * required id into a final field, or throws an exception naming the first id it cannot find. bind
 * can also be called directly on a tree inflated elsewhere, as long as its root is a FrameLayout.
 * The included chat bar is exposed as its own LayoutChatbarBinding rather than as a raw view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.view.WallEntryImageLayout;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.SFNormalTextView;
import com.zalrito.widget.tools.NonScrollableScrollView;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

/**
 * The only way to get an instance is bind, because the constructor is private. Each instance holds
 * references into one inflated tree and never looks them up again, so a view swapped in after
 * binding is not reflected in the fields.
 */
public final class ActivityLikePopupBinding implements ViewBinding {
  /**
   * Backs getRoot. bind stores the same FrameLayout here and in vgLikeRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btCancel;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final ICBoldButton btSmallSuperlike;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final PageIndicator piPhotos;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final NonScrollableScrollView svLikeAlert;

  @NonNull
  public final FunctionalBoldTextView tvCollapsedName;

  @NonNull
  public final SFNormalTextView tvLikeMessage;

  @NonNull
  public final BiggerTitleTextView tvLikePopupName;

  @NonNull
  public final NKBoldTextView tvLikePopupNameCyrillic;

  @NonNull
  public final ParagraphRegularTextView tvMessageAbout;

  @NonNull
  public final FunctionalRegularTextView tvQuestionText;

  @NonNull
  public final FunctionalBoldTextView tvQuestionTitle;

  @NonNull
  public final View vCollapsedStatusbar;

  /**
   * A nested binding built from the view with id vg_chat_input. Reach the chat bar's inner views
   * through this binding's own fields.
   */
  @NonNull
  public final LayoutChatbarBinding vgChatInput;

  @NonNull
  public final LinearLayout vgCollapsedTitle;

  @NonNull
  public final LinearLayout vgLikeAlert;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout vgLikeRoot;

  @NonNull
  public final WallEntryImageLayout vgPhoto;

  @NonNull
  public final LinearLayout vgPrimaryButtons;

  @NonNull
  public final LinearLayout vgQuestion;

  /**
   * Only stores references. Every null check has already passed in bind before this runs, which is
   * why all parameters can be NonNull.
   */
  private ActivityLikePopupBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btCancel,
      @NonNull ICBoldButton btPrimary, @NonNull ICBoldButton btSecondary,
      @NonNull ICBoldButton btSmallSuperlike, @NonNull AppCompatImageView ivPhoto,
      @NonNull PageIndicator piPhotos, @NonNull RecyclerView rvPhotos,
      @NonNull NonScrollableScrollView svLikeAlert, @NonNull FunctionalBoldTextView tvCollapsedName,
      @NonNull SFNormalTextView tvLikeMessage, @NonNull BiggerTitleTextView tvLikePopupName,
      @NonNull NKBoldTextView tvLikePopupNameCyrillic, @NonNull ParagraphRegularTextView tvMessageAbout,
      @NonNull FunctionalRegularTextView tvQuestionText,
      @NonNull FunctionalBoldTextView tvQuestionTitle, @NonNull View vCollapsedStatusbar,
      @NonNull LayoutChatbarBinding vgChatInput, @NonNull LinearLayout vgCollapsedTitle,
      @NonNull LinearLayout vgLikeAlert, @NonNull FrameLayout vgLikeRoot,
      @NonNull WallEntryImageLayout vgPhoto, @NonNull LinearLayout vgPrimaryButtons,
      @NonNull LinearLayout vgQuestion) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.btSmallSuperlike = btSmallSuperlike;
    this.ivPhoto = ivPhoto;
    this.piPhotos = piPhotos;
    this.rvPhotos = rvPhotos;
    this.svLikeAlert = svLikeAlert;
    this.tvCollapsedName = tvCollapsedName;
    this.tvLikeMessage = tvLikeMessage;
    this.tvLikePopupName = tvLikePopupName;
    this.tvLikePopupNameCyrillic = tvLikePopupNameCyrillic;
    this.tvMessageAbout = tvMessageAbout;
    this.tvQuestionText = tvQuestionText;
    this.tvQuestionTitle = tvQuestionTitle;
    this.vCollapsedStatusbar = vCollapsedStatusbar;
    this.vgChatInput = vgChatInput;
    this.vgCollapsedTitle = vgCollapsedTitle;
    this.vgLikeAlert = vgLikeAlert;
    this.vgLikeRoot = vgLikeRoot;
    this.vgPhoto = vgPhoto;
    this.vgPrimaryButtons = vgPrimaryButtons;
    this.vgQuestion = vgQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null, so the layout root gets no parent-supplied LayoutParams and is attached
   * nowhere. The caller decides where getRoot() goes.
   */
  @NonNull
  public static ActivityLikePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams. The returned
    // view is then the layout root itself, which bind needs; the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_like_popup, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added before bind runs, so
    // if bind fails, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field-name order, so when several views are missing, only the first in that
   * order is reported. rootView must be a FrameLayout, or the cast partway through throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityLikePopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    // id is reassigned before every lookup. When a break leaves this block, id still holds the id
    // that failed, and the code after the block builds the message from it.
    missingId: {
      id = R.id.bt_cancel;
      // findChildViewById searches the views under rootView and returns the match as the declared
      // type. A view with the right id but an incompatible class therefore fails with
      // ClassCastException, not null.
      ICBoldButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_primary;
      ICBoldButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      ICBoldButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.bt_small_superlike;
      ICBoldButton btSmallSuperlike = ViewBindings.findChildViewById(rootView, id);
      if (btSmallSuperlike == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.pi_photos;
      PageIndicator piPhotos = ViewBindings.findChildViewById(rootView, id);
      if (piPhotos == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.sv_like_alert;
      NonScrollableScrollView svLikeAlert = ViewBindings.findChildViewById(rootView, id);
      if (svLikeAlert == null) {
        break missingId;
      }

      id = R.id.tv_collapsed_name;
      FunctionalBoldTextView tvCollapsedName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapsedName == null) {
        break missingId;
      }

      id = R.id.tv_like_message;
      SFNormalTextView tvLikeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeMessage == null) {
        break missingId;
      }

      id = R.id.tv_like_popup_name;
      BiggerTitleTextView tvLikePopupName = ViewBindings.findChildViewById(rootView, id);
      if (tvLikePopupName == null) {
        break missingId;
      }

      id = R.id.tv_like_popup_name_cyrillic;
      NKBoldTextView tvLikePopupNameCyrillic = ViewBindings.findChildViewById(rootView, id);
      if (tvLikePopupNameCyrillic == null) {
        break missingId;
      }

      id = R.id.tv_message_about;
      ParagraphRegularTextView tvMessageAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageAbout == null) {
        break missingId;
      }

      id = R.id.tv_question_text;
      FunctionalRegularTextView tvQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionText == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      FunctionalBoldTextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.v_collapsed_statusbar;
      View vCollapsedStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vCollapsedStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_chat_input;
      // Fetched as a plain View because only its presence is checked here. The next line wraps it
      // in its nested binding.
      View vgChatInput = ViewBindings.findChildViewById(rootView, id);
      if (vgChatInput == null) {
        break missingId;
      }
      LayoutChatbarBinding binding_vgChatInput = LayoutChatbarBinding.bind(vgChatInput);

      id = R.id.vg_collapsed_title;
      LinearLayout vgCollapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgCollapsedTitle == null) {
        break missingId;
      }

      id = R.id.vg_like_alert;
      LinearLayout vgLikeAlert = ViewBindings.findChildViewById(rootView, id);
      if (vgLikeAlert == null) {
        break missingId;
      }

      // vgLikeRoot is the root view, not a child of it, so there is no lookup or null check. This
      // cast throws if the root is not a FrameLayout.
      FrameLayout vgLikeRoot = (FrameLayout) rootView;

      id = R.id.vg_photo;
      WallEntryImageLayout vgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoto == null) {
        break missingId;
      }

      id = R.id.vg_primary_buttons;
      LinearLayout vgPrimaryButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgPrimaryButtons == null) {
        break missingId;
      }

      id = R.id.vg_question;
      LinearLayout vgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vgQuestion == null) {
        break missingId;
      }

      // Reached only when all 22 lookups above found their view. rootView and vgLikeRoot receive
      // the same object.
      return new ActivityLikePopupBinding((FrameLayout) rootView, btCancel, btPrimary, btSecondary,
          btSmallSuperlike, ivPhoto, piPhotos, rvPhotos, svLikeAlert, tvCollapsedName,
          tvLikeMessage, tvLikePopupName, tvLikePopupNameCyrillic, tvMessageAbout, tvQuestionText,
          tvQuestionTitle, vCollapsedStatusbar, binding_vgChatInput, vgCollapsedTitle, vgLikeAlert,
          vgLikeRoot, vgPhoto, vgPrimaryButtons, vgQuestion);
    }
    // Example: if bt_primary is absent, id still holds R.id.bt_primary. getResourceName gives a
    // name of the form package:id/bt_primary, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
