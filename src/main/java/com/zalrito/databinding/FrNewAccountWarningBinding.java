/*
 * Binds the fr_new_account_warning layout: two buttons, a loading bar, a toolbar container, title
 * and body text, and an overlay view. inflate creates the view tree and passes its root to bind.
 * bind looks up seven children by ID and fails on the first one absent. When all are found, it
 * stores them in a holder with final fields. The root appears twice in the holder: as the private
 * rootView returned by getRoot and as the public vgRoot field.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrNewAccountWarningBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same reference as vgRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ParagraphRegularTextView tvText;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  /**
   * Declared as a plain View, so whatever view class the layout uses for this ID is accepted
   * without a cast.
   */
  @NonNull
  public final View vgOverlay;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  /**
   * Private; bind is the only caller, so every argument has already passed its null check.
   */
  private FrNewAccountWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimary, @NonNull ICBoldButton btSecondary,
      @NonNull ProgressBar pbLoading, @NonNull FrameLayout toolbar,
      @NonNull ParagraphRegularTextView tvText, @NonNull BiggerTitleTextView tvTitle,
      @NonNull View vgOverlay, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vgOverlay = vgOverlay;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrNewAccountWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrNewAccountWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The optional attach
    // happens afterwards, and it throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fr_new_account_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrNewAccountWarningBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // The order matters only for error reporting. If bt_primary, bt_secondary and pb_loading are
    // found but toolbar is not, the block exits with id set to toolbar, and tv_text, tv_title and
    // vg_overlay are never checked.
    missingId: {
      id = R.id.bt_primary;
      ICBoldButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      ICBoldButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ParagraphRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_overlay;
      View vgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vgOverlay == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root itself, so the root is cast
      // directly. It throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      // rootView and vgRoot receive the same object.
      return new FrNewAccountWarningBinding((ConstraintLayout) rootView, btPrimary, btSecondary,
          pbLoading, toolbar, tvText, tvTitle, vgOverlay, vgRoot);
    }
    // Builds the message from the resource name of whichever ID was current when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
