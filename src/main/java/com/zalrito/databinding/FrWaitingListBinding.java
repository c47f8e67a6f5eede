/*
 * Maps the fr_waiting_list layout onto typed fields: two buttons, an email field, two text views,
 * a spacer, an inner container, and a nested header binding. inflate creates the tree, optionally
 * attaches it by hand, and passes its root to bind. bind resolves eight children in a fixed order.
 * The header child goes to WaitingListHeaderBinding.bind before later lookups continue. The first
 * absent id ends binding with a NullPointerException naming it.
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
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.SFNormalEditText;
import com.zalrito.widget.v5.ParagraphRegularTextView;
import com.zalrito.widget.v5.RedactionBoldTextView;

public final class FrWaitingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btComplete;

  @NonNull
  public final ICBoldButton btExtraButton1;

  @NonNull
  public final SFNormalEditText etEmail;

  /**
   * A nested binding over the header child, made by WaitingListHeaderBinding.bind during this
   * class's bind. Views inside the header are reached through it, not through fields here.
   */
  @NonNull
  public final WaitingListHeaderBinding header;

  @NonNull
  public final ParagraphRegularTextView tvNormalText;

  @NonNull
  public final RedactionBoldTextView tvSubtitle;

  @NonNull
  public final View vSpace;

  @NonNull
  public final LinearLayout vgWaitingList;

  private FrWaitingListBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btComplete,
      @NonNull ICBoldButton btExtraButton1, @NonNull SFNormalEditText etEmail,
      @NonNull WaitingListHeaderBinding header, @NonNull ParagraphRegularTextView tvNormalText,
      @NonNull RedactionBoldTextView tvSubtitle, @NonNull View vSpace,
      @NonNull LinearLayout vgWaitingList) {
    this.rootView = rootView;
    this.btComplete = btComplete;
    this.btExtraButton1 = btExtraButton1;
    this.etEmail = etEmail;
    this.header = header;
    this.tvNormalText = tvNormalText;
    this.tvSubtitle = tvSubtitle;
    this.vSpace = vSpace;
    this.vgWaitingList = vgWaitingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWaitingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWaitingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching,
    // when asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_waiting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with bt_extra_button1 absent, bt_complete is found, id becomes bt_extra_button1,
   * the block is left, and et_email and the later ids are never searched.
   */
  @NonNull
  public static FrWaitingListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.bt_complete;
      ICBoldButton btComplete = ViewBindings.findChildViewById(rootView, id);
      if (btComplete == null) {
        break missingId;
      }

      id = R.id.bt_extra_button1;
      ICBoldButton btExtraButton1 = ViewBindings.findChildViewById(rootView, id);
      if (btExtraButton1 == null) {
        break missingId;
      }

      id = R.id.et_email;
      SFNormalEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.header;
      // header is fetched as a plain View and null-checked before WaitingListHeaderBinding.bind
      // receives it. tv_normal_text and later lookups wait until that nested bind returns.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      WaitingListHeaderBinding binding_header = WaitingListHeaderBinding.bind(header);

      id = R.id.tv_normal_text;
      ParagraphRegularTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      RedactionBoldTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vg_waiting_list;
      LinearLayout vgWaitingList = ViewBindings.findChildViewById(rootView, id);
      if (vgWaitingList == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, after all eight lookups succeed. A root of
      // another type throws ClassCastException instead.
      return new FrWaitingListBinding((LinearLayout) rootView, btComplete, btExtraButton1, etEmail,
          binding_header, tvNormalText, tvSubtitle, vSpace, vgWaitingList);
    }
    // For example, a missing et_email gives "Missing required view with ID:
    // com.zalrito:id/et_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
