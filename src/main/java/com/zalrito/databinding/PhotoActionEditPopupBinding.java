/*
 * Holds typed references to the views of the photo_action_edit_popup layout, so callers can reach
 * its five buttons, the button row and the root without repeated lookups. Callers get an instance
 * from either inflate overload, which inflates the layout and passes its root to bind, or by
 * calling bind on a view that is already inflated. bind looks up each required child by id in a
 * fixed order and throws on the first one it cannot find, so a returned binding has every field
 * set. The root is exposed twice, through getRoot and as vgRoot, and both refer to the same
 * FrameLayout.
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
import com.zalrito.widget.ICBoldButton;

public final class PhotoActionEditPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btCancel;

  @NonNull
  public final ICBoldButton btCrop;

  @NonNull
  public final ICBoldButton btDelete;

  @NonNull
  public final ICBoldButton btMain;

  @NonNull
  public final ICBoldButton btReplace;

  @NonNull
  public final LinearLayout vgButtons;

  /**
   * The root FrameLayout itself, not a looked-up child; it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private PhotoActionEditPopupBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btCancel,
      @NonNull ICBoldButton btCrop, @NonNull ICBoldButton btDelete, @NonNull ICBoldButton btMain,
      @NonNull ICBoldButton btReplace, @NonNull LinearLayout vgButtons,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btCrop = btCrop;
    this.btDelete = btDelete;
    this.btMain = btMain;
    this.btReplace = btReplace;
    this.vgButtons = vgButtons;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoActionEditPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is in no view group until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoActionEditPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only helps with inflating the root; attaching is done
    // separately by addView. With attachToParent true, parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.photo_action_edit_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoActionEditPopupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      ICBoldButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_crop;
      ICBoldButton btCrop = ViewBindings.findChildViewById(rootView, id);
      if (btCrop == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      ICBoldButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_main;
      ICBoldButton btMain = ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      id = R.id.bt_replace;
      ICBoldButton btReplace = ViewBindings.findChildViewById(rootView, id);
      if (btReplace == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind needs a FrameLayout root; any other root
      // type fails with ClassCastException instead of the missing-view error.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new PhotoActionEditPopupBinding((FrameLayout) rootView, btCancel, btCrop, btDelete,
          btMain, btReplace, vgButtons, vgRoot);
    }
    // Reached only through a break, with id still holding the lookup that failed: if bt_cancel is
    // found but bt_crop is not, id equals R.id.bt_crop and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
