/*
 * Gives typed, ready-made references to the views of the li_chat layout, so callers don't repeat
 * ID lookups. The two static inflate overloads build the tree from R.layout.li_chat and hand its
 * root to bind. bind resolves each required child by ID, in a fixed order, and passes them all to
 * the private constructor. bind can also wrap a root that was inflated elsewhere. Every field is
 * final and assigned once, so a binding stays tied to the single view tree it was built from.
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
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiChatBinding implements ViewBinding {
  /**
   * The root of the inflated tree is kept private and reached through getRoot, whose return type
   * is narrowed from ViewBinding's View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionalRegularTextView chatMatchedDateTv;

  @NonNull
  public final RoundedImageView ivPhotoLeft;

  @NonNull
  public final RoundedImageView ivReplyLeft;

  @NonNull
  public final RoundedImageView ivReplyRight;

  @NonNull
  public final LinearLayout matchedContainer;

  @NonNull
  public final FunctionalRegularTextView tvReplyLeft;

  @NonNull
  public final FunctionalRegularTextView tvReplyRight;

  @NonNull
  public final FunctionalRegularTextView tvTextLeft;

  @NonNull
  public final FunctionalRegularTextView tvTextRight;

  @NonNull
  public final FunctionalRegularTextView tvTime;

  @NonNull
  public final FunctionalRegularTextView tvTopBanner;

  @NonNull
  public final LinearLayout vgLeft;

  @NonNull
  public final LinearLayout vgRight;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by looking up an ID, so
   * it can never be the cause of the missing-view error.
   */
  @NonNull
  public final LinearLayout vgRoot;

  /**
   * Private, so instances come only from bind. It stores the references without checking them and
   * relies on bind having already rejected every null lookup.
   */
  private LiChatBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionalRegularTextView chatMatchedDateTv,
      @NonNull RoundedImageView ivPhotoLeft, @NonNull RoundedImageView ivReplyLeft,
      @NonNull RoundedImageView ivReplyRight, @NonNull LinearLayout matchedContainer,
      @NonNull FunctionalRegularTextView tvReplyLeft,
      @NonNull FunctionalRegularTextView tvReplyRight,
      @NonNull FunctionalRegularTextView tvTextLeft,
      @NonNull FunctionalRegularTextView tvTextRight, @NonNull FunctionalRegularTextView tvTime,
      @NonNull FunctionalRegularTextView tvTopBanner, @NonNull LinearLayout vgLeft,
      @NonNull LinearLayout vgRight, @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.chatMatchedDateTv = chatMatchedDateTv;
    this.ivPhotoLeft = ivPhotoLeft;
    this.ivReplyLeft = ivReplyLeft;
    this.ivReplyRight = ivReplyRight;
    this.matchedContainer = matchedContainer;
    this.tvReplyLeft = tvReplyLeft;
    this.tvReplyRight = tvReplyRight;
    this.tvTextLeft = tvTextLeft;
    this.tvTextRight = tvTextRight;
    this.tvTime = tvTime;
    this.tvTopBanner = tvTopBanner;
    this.vgLeft = vgLeft;
    this.vgRight = vgRight;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no container to build layout params from, and the
   * root's own layout attributes are dropped.
   */
  @NonNull
  public static LiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes attachToRoot as false so that inflate returns the layout's root rather than the
    // parent; a non-null parent here only supplies layout params for the root.
    View root = inflater.inflate(R.layout.li_chat, parent, false);
    // Attaching is done by hand after inflation. Calling with attachToParent true and a null
    // parent therefore fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the inflate paths and outside callers end in bind, so the missing-view check applies no
    // matter how the tree was created.
    return bind(root);
  }

  @NonNull
  public static LiChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first view
    // that was not found. For example, if tv_reply_left is absent, the search stops there and
    // tv_reply_right and every later ID are never looked up. Only a complete pass reaches the
    // return inside the block.
    missingId: {
      id = R.id.chat_matched_date_tv;
      FunctionalRegularTextView chatMatchedDateTv = ViewBindings.findChildViewById(rootView, id);
      if (chatMatchedDateTv == null) {
        break missingId;
      }

      id = R.id.iv_photo_left;
      RoundedImageView ivPhotoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoLeft == null) {
        break missingId;
      }

      id = R.id.iv_reply_left;
      RoundedImageView ivReplyLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyLeft == null) {
        break missingId;
      }

      id = R.id.iv_reply_right;
      RoundedImageView ivReplyRight = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyRight == null) {
        break missingId;
      }

      id = R.id.matched_container;
      LinearLayout matchedContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchedContainer == null) {
        break missingId;
      }

      id = R.id.tv_reply_left;
      FunctionalRegularTextView tvReplyLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLeft == null) {
        break missingId;
      }

      id = R.id.tv_reply_right;
      FunctionalRegularTextView tvReplyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyRight == null) {
        break missingId;
      }

      id = R.id.tv_text_left;
      FunctionalRegularTextView tvTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLeft == null) {
        break missingId;
      }

      id = R.id.tv_text_right;
      FunctionalRegularTextView tvTextRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTextRight == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FunctionalRegularTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_top_banner;
      FunctionalRegularTextView tvTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBanner == null) {
        break missingId;
      }

      id = R.id.vg_left;
      LinearLayout vgLeft = ViewBindings.findChildViewById(rootView, id);
      if (vgLeft == null) {
        break missingId;
      }

      id = R.id.vg_right;
      LinearLayout vgRight = ViewBindings.findChildViewById(rootView, id);
      if (vgRight == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, after all
      // twelve child lookups have already succeeded.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new LiChatBinding((LinearLayout) rootView, chatMatchedDateTv, ivPhotoLeft,
          ivReplyLeft, ivReplyRight, matchedContainer, tvReplyLeft, tvReplyRight, tvTextLeft,
          tvTextRight, tvTime, tvTopBanner, vgLeft, vgRight, vgRoot);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, so the error names the layout ID instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
