/*
 * Turns the slide layout resource into an object holding typed, non-null references to its root
 * RelativeLayout and seven named children. Both inflate overloads end in bind, and bind can also
 * be called on a view inflated elsewhere. bind resolves every child by ID before building the
 * instance, so callers never get a half-filled binding.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.WaveView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiRegisteringTextSlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final NKNormalTextView tvInfo;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final WaveView vWave;

  @NonNull
  public final FrameLayout vgHeader;

  private LiRegisteringTextSlideBinding(@NonNull RelativeLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull ProgressBar pbLoading,
      @NonNull NKNormalTextView tvInfo, @NonNull NKNormalTextView tvText,
      @NonNull NKBoldTextView tvTitle, @NonNull WaveView vWave, @NonNull FrameLayout vgHeader) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.pbLoading = pbLoading;
    this.tvInfo = tvInfo;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vWave = vWave;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiRegisteringTextSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringTextSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent, when present, only lets the root get
    // matching LayoutParams, and the explicit addView below keeps the returned root, not the
    // parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.li_registering_text_slide, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiRegisteringTextSlideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return and leaves id holding the ID that failed. For example, if bt_action
    // and pb_loading resolve but tv_info does not, the exception names the tv_info resource.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_info;
      NKNormalTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_wave;
      WaveView vWave = ViewBindings.findChildViewById(rootView, id);
      if (vWave == null) {
        break missingId;
      }

      id = R.id.vg_header;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups succeed. A wrong root type
      // therefore surfaces here as ClassCastException, while an absent child surfaces earlier as
      // the NullPointerException below.
      return new LiRegisteringTextSlideBinding((RelativeLayout) rootView, btAction, pbLoading,
          tvInfo, tvText, tvTitle, vWave, vgHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
