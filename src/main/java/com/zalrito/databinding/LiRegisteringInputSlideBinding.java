/*
 * Gives typed access to the views of the single-field input registration slide. The inflate
 * overloads build the view tree and pass its root to bind, which finds each required child by id
 * and passes them to the private constructor. The root view fills both rootView and vgRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.WaveView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.NKNormalTextView;

public final class LiRegisteringInputSlideBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object into vgRoot, so the two fields refer to one
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final NKNormalEditText etInput;

  @NonNull
  public final NKBoldTextView tvError;

  @NonNull
  public final NKNormalTextView tvInfo;

  @NonNull
  public final NKBoldTextView tvLabel;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final WaveView vWave;

  @NonNull
  public final FrameLayout vgHeader;

  /**
   * The root view itself, cast in bind rather than looked up, since findChildViewById searches
   * only below the root.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private LiRegisteringInputSlideBinding(@NonNull LinearLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull NKNormalEditText etInput,
      @NonNull NKBoldTextView tvError, @NonNull NKNormalTextView tvInfo,
      @NonNull NKBoldTextView tvLabel, @NonNull NKBoldTextView tvTitle, @NonNull WaveView vWave,
      @NonNull FrameLayout vgHeader, @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.etInput = etInput;
    this.tvError = tvError;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.vWave = vWave;
    this.vgHeader = vgHeader;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiRegisteringInputSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringInputSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while attachToRoot stays false so inflate returns the
    // layout root; attaching, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.li_registering_input_slide, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight children are looked up in a fixed order, and the first one missing decides the error.
   * For example, if et_input and tv_error are both absent, only et_input is reported.
   */
  @NonNull
  public static LiRegisteringInputSlideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.et_input;
      NKNormalEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_error;
      NKBoldTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_info;
      NKNormalTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_label;
      NKBoldTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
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

      // The cast comes after every lookup, so a missing child is reported before a root that isn't
      // a LinearLayout would throw ClassCastException.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new LiRegisteringInputSlideBinding((LinearLayout) rootView, btAction, etInput,
          tvError, tvInfo, tvLabel, tvTitle, vWave, vgHeader, vgRoot);
    }
    // id still holds the failed lookup's id here, so getResourceName gives that view's name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
