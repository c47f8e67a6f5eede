/*
 * Holds typed references to the views of the li_profile_v2_photos layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind. bind looks up the twelve required children
 * by id in a fixed order and hands them, with the root, to the private constructor. A caller
 * therefore gets either a binding whose fields are all non-null, or an exception.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.RedactionRegularTextView;

public final class LiProfileV2PhotosBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout. bind casts the given root to this type, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btFakeBlurAction;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final AppCompatImageView ivFakeBlurIcon;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvPhotosIndicator;

  @NonNull
  public final FunctionalBoldTextView tvFakeBlurText;

  @NonNull
  public final FunctionalRegularTextView tvSentenceLine1;

  @NonNull
  public final RedactionRegularTextView tvSentenceLine2;

  @NonNull
  public final View vClickBack;

  @NonNull
  public final View vClickForward;

  @NonNull
  public final LinearLayout vgFakeBlur;

  @NonNull
  public final LinearLayout vgSentence;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field here is
   * ever null.
   */
  private LiProfileV2PhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btFakeBlurAction, @NonNull Guideline guideline4,
      @NonNull AppCompatImageView ivFakeBlurIcon, @NonNull RecyclerView rvPhotos,
      @NonNull RecyclerView rvPhotosIndicator, @NonNull FunctionalBoldTextView tvFakeBlurText,
      @NonNull FunctionalRegularTextView tvSentenceLine1,
      @NonNull RedactionRegularTextView tvSentenceLine2, @NonNull View vClickBack,
      @NonNull View vClickForward, @NonNull LinearLayout vgFakeBlur,
      @NonNull LinearLayout vgSentence) {
    this.rootView = rootView;
    this.btFakeBlurAction = btFakeBlurAction;
    this.guideline4 = guideline4;
    this.ivFakeBlurIcon = ivFakeBlurIcon;
    this.rvPhotos = rvPhotos;
    this.rvPhotosIndicator = rvPhotosIndicator;
    this.tvFakeBlurText = tvFakeBlurText;
    this.tvSentenceLine1 = tvSentenceLine1;
    this.tvSentenceLine2 = tvSentenceLine2;
    this.vClickBack = vClickBack;
    this.vClickForward = vClickForward;
    this.vgFakeBlur = vgFakeBlur;
    this.vgSentence = vgSentence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static LiProfileV2PhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2PhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is held at false, so the inflater can build layout params
    // from the parent while attaching is left to the addView below. With a null parent, no params
    // are built.
    View root = inflater.inflate(R.layout.li_profile_v2_photos, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The view is attached
    // before bind runs, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not only one from inflate. rootView must be the layout's
   * root, because the lookups search beneath it and the final cast needs a ConstraintLayout.
   */
  @NonNull
  public static LiProfileV2PhotosBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The first null lookup breaks out of this block to the throw; success returns from inside it.
    // Lookups run top to bottom, so only the first missing view is reported. For example, if
    // bt_fake_blur_action is found but guideline4 is not, id still holds R.id.guideline4 at the
    // break, and the message ends in id/guideline4.
    missingId: {
      id = R.id.bt_fake_blur_action;
      ICBoldButton btFakeBlurAction = ViewBindings.findChildViewById(rootView, id);
      if (btFakeBlurAction == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_fake_blur_icon;
      AppCompatImageView ivFakeBlurIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFakeBlurIcon == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.rv_photos_indicator;
      RecyclerView rvPhotosIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotosIndicator == null) {
        break missingId;
      }

      id = R.id.tv_fake_blur_text;
      FunctionalBoldTextView tvFakeBlurText = ViewBindings.findChildViewById(rootView, id);
      if (tvFakeBlurText == null) {
        break missingId;
      }

      id = R.id.tv_sentence_line1;
      FunctionalRegularTextView tvSentenceLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceLine1 == null) {
        break missingId;
      }

      id = R.id.tv_sentence_line2;
      RedactionRegularTextView tvSentenceLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceLine2 == null) {
        break missingId;
      }

      id = R.id.v_click_back;
      View vClickBack = ViewBindings.findChildViewById(rootView, id);
      if (vClickBack == null) {
        break missingId;
      }

      id = R.id.v_click_forward;
      View vClickForward = ViewBindings.findChildViewById(rootView, id);
      if (vClickForward == null) {
        break missingId;
      }

      id = R.id.vg_fake_blur;
      LinearLayout vgFakeBlur = ViewBindings.findChildViewById(rootView, id);
      if (vgFakeBlur == null) {
        break missingId;
      }

      id = R.id.vg_sentence;
      LinearLayout vgSentence = ViewBindings.findChildViewById(rootView, id);
      if (vgSentence == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed, so a wrong root type shows up as a
      // ClassCastException, not as the missing-view error.
      return new LiProfileV2PhotosBinding((ConstraintLayout) rootView, btFakeBlurAction, guideline4,
          ivFakeBlurIcon, rvPhotos, rvPhotosIndicator, tvFakeBlurText, tvSentenceLine1,
          tvSentenceLine2, vClickBack, vClickForward, vgFakeBlur, vgSentence);
    }
    // getResourceName returns the full package:type/entry name, which becomes the tail of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
