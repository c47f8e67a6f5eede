/*
 * Binds layout_chat_payment, a FrameLayout root holding two ICBoldButton actions, a
 * chat_payment_orContainer group, tv_or, an icon, a photo with its badge frame, a text and a form
 * group, to eleven final fields. inflate builds the tree and passes its root to bind, which looks
 * up nine children by id in a fixed order and stops with an exception naming the first one absent.
 * The remaining reference, vgChatPayment, is the root itself, so it and getRoot() return the same
 * view. The binding keeps the references found at bind time and never re-checks the tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKLightTextView;

public final class LayoutChatPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btChatPaymentAction1;

  @NonNull
  public final ICBoldButton btChatPaymentAction2;

  @NonNull
  public final LinearLayout chatPaymentOrContainer;

  @NonNull
  public final AppCompatImageView ivChatPaymentIcon;

  @NonNull
  public final RoundedImageView ivChatPaymentPhoto;

  @NonNull
  public final NKLightTextView tvChatPaymentText;

  @NonNull
  public final AppCompatTextView tvOr;

  @NonNull
  public final FrameLayout vgChatPayment;

  @NonNull
  public final LinearLayout vgChatPaymentForm;

  @NonNull
  public final FrameLayout vgChatPaymentPhotoBadge;

  private LayoutChatPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull ICBoldButton btChatPaymentAction1, @NonNull ICBoldButton btChatPaymentAction2,
      @NonNull LinearLayout chatPaymentOrContainer, @NonNull AppCompatImageView ivChatPaymentIcon,
      @NonNull RoundedImageView ivChatPaymentPhoto, @NonNull NKLightTextView tvChatPaymentText,
      @NonNull AppCompatTextView tvOr, @NonNull FrameLayout vgChatPayment,
      @NonNull LinearLayout vgChatPaymentForm,
      @NonNull FrameLayout vgChatPaymentPhotoBadge) {
    this.rootView = rootView;
    this.btChatPaymentAction1 = btChatPaymentAction1;
    this.btChatPaymentAction2 = btChatPaymentAction2;
    this.chatPaymentOrContainer = chatPaymentOrContainer;
    this.ivChatPaymentIcon = ivChatPaymentIcon;
    this.ivChatPaymentPhoto = ivChatPaymentPhoto;
    this.tvChatPaymentText = tvChatPaymentText;
    this.tvOr = tvOr;
    this.vgChatPayment = vgChatPayment;
    this.vgChatPaymentForm = vgChatPaymentForm;
    this.vgChatPaymentPhotoBadge = vgChatPaymentPhotoBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its LayoutParams, but the root stays detached until the attachToParent branch,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_chat_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPaymentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Check order follows field order; with both action buttons missing, only
      // bt_chat_payment_action1 is reported.
      id = R.id.bt_chat_payment_action1;
      ICBoldButton btChatPaymentAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btChatPaymentAction1 == null) {
        break missingId;
      }

      id = R.id.bt_chat_payment_action2;
      ICBoldButton btChatPaymentAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btChatPaymentAction2 == null) {
        break missingId;
      }

      id = R.id.chat_payment_orContainer;
      LinearLayout chatPaymentOrContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatPaymentOrContainer == null) {
        break missingId;
      }

      id = R.id.iv_chat_payment_icon;
      AppCompatImageView ivChatPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatPaymentIcon == null) {
        break missingId;
      }

      id = R.id.iv_chat_payment_photo;
      RoundedImageView ivChatPaymentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivChatPaymentPhoto == null) {
        break missingId;
      }

      id = R.id.tv_chat_payment_text;
      NKLightTextView tvChatPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPaymentText == null) {
        break missingId;
      }

      // tv_or is looked up from the root, not from chatPaymentOrContainer, so it is found wherever
      // it sits under the root.
      id = R.id.tv_or;
      AppCompatTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // The root is this view, so it is cast; a root that is not a FrameLayout throws
      // ClassCastException before the last two ids are checked.
      FrameLayout vgChatPayment = (FrameLayout) rootView;

      id = R.id.vg_chat_payment_form;
      LinearLayout vgChatPaymentForm = ViewBindings.findChildViewById(rootView, id);
      if (vgChatPaymentForm == null) {
        break missingId;
      }

      id = R.id.vg_chat_payment_photo_badge;
      FrameLayout vgChatPaymentPhotoBadge = ViewBindings.findChildViewById(rootView, id);
      if (vgChatPaymentPhotoBadge == null) {
        break missingId;
      }

      // rootView and vgChatPayment receive the same object, and the constructor runs only after
      // all nine lookups succeed.
      return new LayoutChatPaymentBinding((FrameLayout) rootView, btChatPaymentAction1,
          btChatPaymentAction2, chatPaymentOrContainer, ivChatPaymentIcon, ivChatPaymentPhoto,
          tvChatPaymentText, tvOr, vgChatPayment, vgChatPaymentForm, vgChatPaymentPhotoBadge);
    }
    // id still holds the last value assigned before the break, which is the id that failed, so
    // getResourceName reports that view; a missing iv_chat_payment_photo, for example, leaves id
    // at R.id.iv_chat_payment_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
