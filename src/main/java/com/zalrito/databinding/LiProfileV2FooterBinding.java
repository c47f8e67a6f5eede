/*
 * Binds the li_profile_v2_footer layout: a LinearLayout root holding two bold buttons with ids
 * bt_edit and bt_report_footer. inflate builds the tree and calls bind, which checks the buttons
 * in that order. It either returns a binding with all references or throws naming the first button
 * it could not find.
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
import com.zalrito.widget.ICBoldButton;

public final class LiProfileV2FooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btEdit;

  @NonNull
  public final ICBoldButton btReportFooter;

  private LiProfileV2FooterBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btEdit,
      @NonNull ICBoldButton btReportFooter) {
    this.rootView = rootView;
    this.btEdit = btEdit;
    this.btReportFooter = btReportFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater with attachToRoot false, so it only provides layout params.
   * The view is then added with addView when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static LiProfileV2FooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2FooterBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.bt_edit;
      ICBoldButton btEdit = ViewBindings.findChildViewById(rootView, id);
      if (btEdit == null) {
        break missingId;
      }

      // This lookup is reached only after bt_edit was found, so if both buttons are missing the
      // error names bt_edit.
      id = R.id.bt_report_footer;
      ICBoldButton btReportFooter = ViewBindings.findChildViewById(rootView, id);
      if (btReportFooter == null) {
        break missingId;
      }

      return new LiProfileV2FooterBinding((LinearLayout) rootView, btEdit, btReportFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
