/*
 * Binds the birthday registration slide: a LinearLayout root with a wave header, title,
 * explanatory text, masked birthday input, error text and action button. inflate creates the views
 * and bind resolves seven children, exposing the root as vgRoot too. bind either returns a binding
 * with every field set or throws on the first child it cannot find.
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

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.zalrito.R;
import com.zalrito.view.WaveView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiRegisteringDateSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final MaskedEditText etBirthday;

  @NonNull
  public final NKBoldTextView tvError;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final WaveView vWave;

  @NonNull
  public final FrameLayout vgHeader;

  /**
   * Refers to the same LinearLayout as rootView, taken from the root instead of a child lookup.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private LiRegisteringDateSlideBinding(@NonNull LinearLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull MaskedEditText etBirthday,
      @NonNull NKBoldTextView tvError, @NonNull NKNormalTextView tvText,
      @NonNull NKBoldTextView tvTitle, @NonNull WaveView vWave, @NonNull FrameLayout vgHeader,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.etBirthday = etBirthday;
    this.tvError = tvError;
    this.tvText = tvText;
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
  public static LiRegisteringDateSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringDateSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done below, so a caller passing
    // attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.li_registering_date_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiRegisteringDateSlideBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order, from bt_action to vg_header; because id changes before each, a
    // break leaves it on the first one missing, for example et_birthday when only that view is
    // absent.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.et_birthday;
      MaskedEditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.tv_error;
      NKBoldTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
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

      // Casting the root instead of searching for it means a root of another type throws
      // ClassCastException, but only after all seven children were found.
      LinearLayout vgRoot = (LinearLayout) rootView;

      // Every argument is non-null here, since each null lookup has already left the block.
      return new LiRegisteringDateSlideBinding((LinearLayout) rootView, btAction, etBirthday, tvError, tvText, tvTitle, vWave, vgHeader, vgRoot);
    }
    // Reached only by break; the message carries the resource name of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
