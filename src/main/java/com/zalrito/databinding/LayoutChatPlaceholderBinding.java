/*
 * Wraps the chat placeholder layout, a LinearLayout with a match icon, a rounded photo and a text
 * view, in one object of typed view fields. Both inflate overloads create the tree and pass it to
 * bind, which can also be called on an existing tree. bind resolves each required child and throws
 * if any is absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKLightTextView;

public final class LayoutChatPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivChatPlaceholderMatchIcon;

  @NonNull
  public final RoundedImageView ivChatPlaceholderPhoto;

  @NonNull
  public final NKLightTextView tvChatPlaceholderText;

  @NonNull
  public final LinearLayout vgChatPlaceholder;

  private LayoutChatPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivChatPlaceholderMatchIcon,
      @NonNull RoundedImageView ivChatPlaceholderPhoto,
      @NonNull NKLightTextView tvChatPlaceholderText, @NonNull LinearLayout vgChatPlaceholder) {
    this.rootView = rootView;
    this.ivChatPlaceholderMatchIcon = ivChatPlaceholderMatchIcon;
    this.ivChatPlaceholderPhoto = ivChatPlaceholderPhoto;
    this.tvChatPlaceholderText = tvChatPlaceholderText;
    this.vgChatPlaceholder = vgChatPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the layout root layout params from that parent, while
    // inflate still returns the root itself; the root is attached by hand afterwards.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_chat_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up, so a break leaves it naming the missing view. For example,
    // without the photo the message ends with the resource name of R.id.iv_chat_placeholder_photo.
    missingId: {
      id = R.id.iv_chat_placeholder_match_icon;
      AppCompatImageView ivChatPlaceholderMatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatPlaceholderMatchIcon == null) {
        break missingId;
      }

      id = R.id.iv_chat_placeholder_photo;
      RoundedImageView ivChatPlaceholderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivChatPlaceholderPhoto == null) {
        break missingId;
      }

      id = R.id.tv_chat_placeholder_text;
      NKLightTextView tvChatPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPlaceholderText == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root is cast instead of looked up. A
      // root that is not a LinearLayout throws ClassCastException, and vgChatPlaceholder ends up
      // as the same object as rootView.
      LinearLayout vgChatPlaceholder = (LinearLayout) rootView;

      return new LayoutChatPlaceholderBinding((LinearLayout) rootView, ivChatPlaceholderMatchIcon,
          ivChatPlaceholderPhoto, tvChatPlaceholderText, vgChatPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
