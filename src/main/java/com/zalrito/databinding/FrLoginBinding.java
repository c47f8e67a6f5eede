/*
 * Gives typed fields for the fr_login layout in the same way: inflate builds the tree from
 * R.layout.fr_login and passes it to bind. bind looks up each required child in order and passes
 * them to the private constructor, or throws a NullPointerException naming the first id it cannot
 * find. Unlike the other fields, activityLoginLayout is not looked up; it is the root view itself,
 * so it and getRoot return the same object. The overlay id marks an included layout, so that field
 * holds a LayoutOverlayBinding rather than a view.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.SFNormalMultilineEditText;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout activityLoginLayout;

  @NonNull
  public final ICBoldButton btGoogleLogin;

  @NonNull
  public final ICBoldButton btLogin;

  @NonNull
  public final ICBoldButton btPhLogin;

  @NonNull
  public final ICBoldButton btTopRight;

  @NonNull
  public final SFNormalMultilineEditText editTextEmail;

  @NonNull
  public final AppCompatImageView ivIntroLogo;

  @NonNull
  public final LinearLayout orContainer;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  @NonNull
  public final FunctionalRegularTextView txtor;

  @NonNull
  public final ConstraintLayout vgHeader;

  @NonNull
  public final LinearLayout vgMain;

  /**
   * Binding of the included overlay layout, built in bind from the view found under
   * R.id.vg_overlay.
   */
  @NonNull
  public final LayoutOverlayBinding vgOverlay;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FrLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityLoginLayout,
      @NonNull ICBoldButton btGoogleLogin, @NonNull ICBoldButton btLogin,
      @NonNull ICBoldButton btPhLogin, @NonNull ICBoldButton btTopRight,
      @NonNull SFNormalMultilineEditText editTextEmail, @NonNull AppCompatImageView ivIntroLogo,
      @NonNull LinearLayout orContainer, @NonNull ScrollView svMain,
      @NonNull BiggerTitleTextView tvTitle, @NonNull FunctionalRegularTextView txtor,
      @NonNull ConstraintLayout vgHeader, @NonNull LinearLayout vgMain,
      @NonNull LayoutOverlayBinding vgOverlay) {
    this.rootView = rootView;
    this.activityLoginLayout = activityLoginLayout;
    this.btGoogleLogin = btGoogleLogin;
    this.btLogin = btLogin;
    this.btPhLogin = btPhLogin;
    this.btTopRight = btTopRight;
    this.editTextEmail = editTextEmail;
    this.ivIntroLogo = ivIntroLogo;
    this.orContainer = orContainer;
    this.svMain = svMain;
    this.tvTitle = tvTitle;
    this.txtor = txtor;
    this.vgHeader = vgHeader;
    this.vgMain = vgMain;
    this.vgOverlay = vgOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the inflater returns the layout root, and the parent is
    // used only to build its layout params.
    View root = inflater.inflate(R.layout.fr_login, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw after the block can name the view that was
    // missing.
    int id;
    // A failed lookup breaks to the throw below; only a full set of views reaches the return
    // inside.
    missingId: {
      // Taken by casting the root rather than by lookup, because findChildViewById searches only
      // the root's descendants. Since it comes first, a root that is not a FrameLayout throws
      // ClassCastException before any lookup.
      FrameLayout activityLoginLayout = (FrameLayout) rootView;

      id = R.id.bt_google_login;
      // Returns null when no descendant has the id, which triggers the break; the generic result
      // is cast to the field's type.
      ICBoldButton btGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btGoogleLogin == null) {
        break missingId;
      }

      id = R.id.bt_login;
      ICBoldButton btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.bt_ph_login;
      ICBoldButton btPhLogin = ViewBindings.findChildViewById(rootView, id);
      if (btPhLogin == null) {
        break missingId;
      }

      id = R.id.bt_top_right;
      ICBoldButton btTopRight = ViewBindings.findChildViewById(rootView, id);
      if (btTopRight == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      SFNormalMultilineEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.iv_intro_logo;
      AppCompatImageView ivIntroLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroLogo == null) {
        break missingId;
      }

      id = R.id.orContainer;
      LinearLayout orContainer = ViewBindings.findChildViewById(rootView, id);
      if (orContainer == null) {
        break missingId;
      }

      id = R.id.sv_main;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtor;
      FunctionalRegularTextView txtor = ViewBindings.findChildViewById(rootView, id);
      if (txtor == null) {
        break missingId;
      }

      id = R.id.vg_header;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vg_main;
      LinearLayout vgMain = ViewBindings.findChildViewById(rootView, id);
      if (vgMain == null) {
        break missingId;
      }

      id = R.id.vg_overlay;
      // Plain View because the id marks an included layout; it is wrapped in a binding after the
      // null check.
      View vgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vgOverlay == null) {
        break missingId;
      }
      LayoutOverlayBinding binding_vgOverlay = LayoutOverlayBinding.bind(vgOverlay);

      // rootView is cast again for the root argument, so activityLoginLayout and getRoot return
      // the same instance.
      return new FrLoginBinding((FrameLayout) rootView, activityLoginLayout, btGoogleLogin, btLogin,
          btPhLogin, btTopRight, editTextEmail, ivIntroLogo, orContainer, svMain, tvTitle, txtor,
          vgHeader, vgMain, binding_vgOverlay);
    }
    // Example: if vg_main is absent, the lookups up to vg_header pass, id still holds
    // R.id.vg_main, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
