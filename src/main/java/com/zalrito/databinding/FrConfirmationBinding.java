/*
 * Binds the fr_confirmation layout, a LinearLayout root holding an action button, an image, two
 * text views, a SwipeRefreshLayout, a result container and an included reconnect layout. inflate
 * builds the tree and passes its root to bind. bind resolves each child by ID in a fixed order,
 * wraps the reconnect child in LayoutReconnectForTabsBinding and stores everything in final
 * fields. A missing child ends bind with a NullPointerException naming the first absent ID.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICNormalButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.SFNormalTextView;

public final class FrConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICNormalButton btResultAction;

  @NonNull
  public final ImageView ivResultPicture;

  @NonNull
  public final SwipeRefreshLayout srlConfirmation;

  /**
   * The body text uses SFNormalTextView while the title uses NKBoldTextView. Each field type must
   * match the view class found under its ID, or the assignment from findChildViewById fails with a
   * ClassCastException.
   */
  @NonNull
  public final SFNormalTextView tvResultText;

  @NonNull
  public final NKBoldTextView tvResultTitle;

  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  @NonNull
  public final LinearLayout vgResult;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FrConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull ICNormalButton btResultAction, @NonNull ImageView ivResultPicture,
      @NonNull SwipeRefreshLayout srlConfirmation, @NonNull SFNormalTextView tvResultText,
      @NonNull NKBoldTextView tvResultTitle, @NonNull LayoutReconnectForTabsBinding vgReconnect,
      @NonNull LinearLayout vgResult) {
    this.rootView = rootView;
    this.btResultAction = btResultAction;
    this.ivResultPicture = ivResultPicture;
    this.srlConfirmation = srlConfirmation;
    this.tvResultText = tvResultText;
    this.tvResultTitle = tvResultTitle;
    this.vgReconnect = vgReconnect;
    this.vgResult = vgResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the layout root rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fr_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each break keeps id at the lookup that returned null. For example, if srl_confirmation is
    // missing, the text and title lookups never run and the error names srl_confirmation.
    missingId: {
      id = R.id.bt_result_action;
      ICNormalButton btResultAction = ViewBindings.findChildViewById(rootView, id);
      if (btResultAction == null) {
        break missingId;
      }

      id = R.id.iv_result_picture;
      ImageView ivResultPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivResultPicture == null) {
        break missingId;
      }

      id = R.id.srl_confirmation;
      SwipeRefreshLayout srlConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (srlConfirmation == null) {
        break missingId;
      }

      id = R.id.tv_result_text;
      SFNormalTextView tvResultText = ViewBindings.findChildViewById(rootView, id);
      if (tvResultText == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      NKBoldTextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out, bypassing the missing-ID
      // message.
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      id = R.id.vg_result;
      LinearLayout vgResult = ViewBindings.findChildViewById(rootView, id);
      if (vgResult == null) {
        break missingId;
      }

      return new FrConfirmationBinding((LinearLayout) rootView, btResultAction, ivResultPicture,
          srlConfirmation, tvResultText, tvResultTitle, binding_vgReconnect, vgResult);
    }
    // Converts the failed numeric ID into a resource name so the exception says which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
