/*
 * Binds the li_messages_screen layout, rooted at a LinearLayout, to a button, an image, two text
 * views and the root itself. inflate creates the tree and passes it to bind. bind finds the four
 * children in order and throws a NullPointerException naming the first one that is missing.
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
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalExtraBoldTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class LiMessagesScreenBinding implements ViewBinding {
  /**
   * Same object as vgRoot, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final ParagraphRegularTextView tvText;

  @NonNull
  public final FunctionalExtraBoldTextView tvTitle;

  @NonNull
  public final LinearLayout vgRoot;

  /**
   * Reached only from bind once all four children are found.
   */
  private LiMessagesScreenBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull RoundedImageView ivPhoto, @NonNull ParagraphRegularTextView tvText,
      @NonNull FunctionalExtraBoldTextView tvTitle, @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivPhoto = ivPhoto;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMessagesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMessagesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, using parent only for layout params. When attachToParent is
    // true, it is added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.li_messages_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMessagesScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view to report it below.
    int id;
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
      ParagraphRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalExtraBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass, so a missing child is reported before a
      // wrong root type can raise ClassCastException.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new LiMessagesScreenBinding((LinearLayout) rootView, btAction, ivPhoto, tvText,
          tvTitle, vgRoot);
    }
    // For example, if bt_action and iv_photo are found but tv_text is absent, id holds
    // R.id.tv_text and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
