/*
 * Binds the li_profile_v2_open_question layout, a ConstraintLayout root with seven required
 * children: a button, a rounded photo, two bold text views, a plain header view, a WaveView and a
 * LinearLayout content group. inflate creates the tree from the layout resource and passes the
 * root to bind. bind looks up the children one by one and builds the binding only when every
 * lookup succeeds. The root and children sit in final public fields, so callers reach them
 * directly.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.view.WaveView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;

public final class LiProfileV2OpenQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final NKBoldTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  /**
   * Typed only as View, so a view of any class with the v_header id passes the lookup.
   */
  @NonNull
  public final View vHeader;

  @NonNull
  public final WaveView vWave;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Takes the root first, then the seven children in the same order bind finds them.
   */
  private LiProfileV2OpenQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull RoundedImageView ivPhoto,
      @NonNull NKBoldTextView tvText, @NonNull NKBoldTextView tvTitle, @NonNull View vHeader,
      @NonNull WaveView vWave, @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivPhoto = ivPhoto;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
    this.vWave = vWave;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2OpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2OpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params for the root. Attaching happens separately
    // below, so this call still returns the root.
    View root = inflater.inflate(R.layout.li_profile_v2_open_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2OpenQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // All seven lookups share one exit. The first lookup that returns null breaks out with id
    // still naming that view. For example, if v_header and v_wave are both absent, the message
    // names only v_header.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_text;
      // tv_text must be an NKBoldTextView in this layout. A view of another type with this id
      // causes a ClassCastException at this assignment rather than the missing-view error.
      NKBoldTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.v_wave;
      WaveView vWave = ViewBindings.findChildViewById(rootView, id);
      if (vWave == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      return new LiProfileV2OpenQuestionBinding((ConstraintLayout) rootView, btAction, ivPhoto,
          tvText, tvTitle, vHeader, vWave, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown instead of returning a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
