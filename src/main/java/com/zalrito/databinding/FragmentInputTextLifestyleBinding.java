/*
 * Binds the fragment_input_text_lifestyle layout to fourteen typed fields, so callers reach its
 * child views without lookups of their own. Both inflate overloads build the view tree and hand
 * its root to bind. bind resolves each required ID in a fixed order and calls the private
 * constructor only when every lookup succeeded. The included reconnect view is exposed as a nested
 * LayoutReconnectBinding rather than as a bare view.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalTextView;
import com.zalrito.widget.ParagraphMultilineEditText;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.TitleTextView;

public final class FragmentInputTextLifestyleBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimaryAction;

  @NonNull
  public final ParagraphMultilineEditText etAnswer;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageButton ibShuffle;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  @NonNull
  public final FunctionalRegularTextView tvCounter;

  @NonNull
  public final FunctionalRegularTextView tvCounterError;

  @NonNull
  public final FunctionalRegularTextView tvError;

  @NonNull
  public final TitleTextView tvQuestion;

  @NonNull
  public final NKNormalTextView tvSkip;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final LinearLayout vgFooter;

  @NonNull
  public final ConstraintLayout vgHeader;

  /**
   * Built in bind from the view under vg_reconnect before this object exists; this field holds
   * that binding, not the view.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  private FragmentInputTextLifestyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimaryAction, @NonNull ParagraphMultilineEditText etAnswer,
      @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageButton ibShuffle,
      @NonNull CircularProgressIndicator loadingAnimation,
      @NonNull FunctionalRegularTextView tvCounter,
      @NonNull FunctionalRegularTextView tvCounterError,
      @NonNull FunctionalRegularTextView tvError, @NonNull TitleTextView tvQuestion,
      @NonNull NKNormalTextView tvSkip, @NonNull FunctionalBoldTextView tvTitle,
      @NonNull LinearLayout vgFooter, @NonNull ConstraintLayout vgHeader,
      @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.btPrimaryAction = btPrimaryAction;
    this.etAnswer = etAnswer;
    this.ibClose = ibClose;
    this.ibShuffle = ibShuffle;
    this.loadingAnimation = loadingAnimation;
    this.tvCounter = tvCounter;
    this.tvCounterError = tvCounterError;
    this.tvError = tvError;
    this.tvQuestion = tvQuestion;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.vgFooter = vgFooter;
    this.vgHeader = vgHeader;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentInputTextLifestyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputTextLifestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only lets it build layout parameters for
    // the root, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_input_text_lifestyle, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException before
    // any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also takes a root inflated elsewhere, which must be a ConstraintLayout or the final cast
   * throws ClassCastException after all lookups have passed; a lookup that finds nothing below
   * rootView returns null.
   */
  @NonNull
  public static FragmentInputTextLifestyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the failed ID; if
      // et_answer and tv_title were both absent, the error names et_answer, since it is looked up
      // first.
      id = R.id.bt_primary_action;
      ICBoldButton btPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btPrimaryAction == null) {
        break missingId;
      }

      id = R.id.et_answer;
      ParagraphMultilineEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_shuffle;
      AppCompatImageButton ibShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ibShuffle == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      FunctionalRegularTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_counter_error;
      FunctionalRegularTextView tvCounterError = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      FunctionalRegularTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TitleTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      NKNormalTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_footer;
      LinearLayout vgFooter = ViewBindings.findChildViewById(rootView, id);
      if (vgFooter == null) {
        break missingId;
      }

      id = R.id.vg_header;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      // Fetched as a plain View and passed on the next line to LayoutReconnectBinding.bind as that
      // binding's root.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // Reached only when all fourteen lookups succeeded; returning from inside the labeled block
      // skips the error path below.
      return new FragmentInputTextLifestyleBinding((ConstraintLayout) rootView, btPrimaryAction,
          etAnswer, ibClose, ibShuffle, loadingAnimation, tvCounter, tvCounterError, tvError,
          tvQuestion, tvSkip, tvTitle, vgFooter, vgHeader, binding_vgReconnect);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it runs
    // only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
