/*
 * Binds the fr_guestlist_scan layout: a LinearLayout root with a button, a photo view, a
 * SurfaceView, an intro text and the layout_back_toolbar subtree, which is wrapped as a
 * LayoutBackToolbarBinding. inflate creates the tree detached, adds it to a parent when asked,
 * then calls bind. bind resolves the five ids in order, wraps the toolbar view in its own binding,
 * and throws on the first id it cannot find.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrGuestlistScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btOneMore;

  @NonNull
  public final RoundedImageView ivUserPhoto;

  /**
   * Holds the binding built from the layout_back_toolbar view, not the View itself. That subtree's
   * children are reached through it.
   */
  @NonNull
  public final LayoutBackToolbarBinding layoutBackToolbar;

  @NonNull
  public final SurfaceView svScanner;

  @NonNull
  public final FunctionalRegularTextView tvScannerIntro;

  /**
   * Private; only bind constructs instances, passing references already checked against null.
   */
  private FrGuestlistScanBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btOneMore,
      @NonNull RoundedImageView ivUserPhoto,
      @NonNull LayoutBackToolbarBinding layoutBackToolbar, @NonNull SurfaceView svScanner,
      @NonNull FunctionalRegularTextView tvScannerIntro) {
    this.rootView = rootView;
    this.btOneMore = btOneMore;
    this.ivUserPhoto = ivUserPhoto;
    this.layoutBackToolbar = layoutBackToolbar;
    this.svScanner = svScanner;
    this.tvScannerIntro = tvScannerIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrGuestlistScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrGuestlistScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent combined with attachToParent true makes the addView below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fr_guestlist_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrGuestlistScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // First in the lookup order. If bt_one_more and sv_scanner are both missing, id stays at
      // bt_one_more and only that name is reported.
      id = R.id.bt_one_more;
      ICBoldButton btOneMore = ViewBindings.findChildViewById(rootView, id);
      if (btOneMore == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      RoundedImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.layout_back_toolbar;
      View layoutBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackToolbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the toolbar view is found, before sv_scanner and
      // tv_scanner_intro are checked. It has already run on the subtree even if a later lookup
      // fails.
      LayoutBackToolbarBinding binding_layoutBackToolbar = LayoutBackToolbarBinding.bind(layoutBackToolbar);

      id = R.id.sv_scanner;
      // Looked up with its declared type. A view of another class under this id throws
      // ClassCastException at the assignment instead of the missing-view error.
      SurfaceView svScanner = ViewBindings.findChildViewById(rootView, id);
      if (svScanner == null) {
        break missingId;
      }

      id = R.id.tv_scanner_intro;
      FunctionalRegularTextView tvScannerIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerIntro == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise
      // ClassCastException is thrown here.
      return new FrGuestlistScanBinding((LinearLayout) rootView, btOneMore, ivUserPhoto,
          binding_layoutBackToolbar, svScanner, tvScannerIntro);
    }
    // Reached only through a break. The failing id's full resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
