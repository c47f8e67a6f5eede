/*
 * Binds the fr_trip_create layout to typed fields so callers never search the tree themselves.
 * Both inflate overloads build the tree and hand its root to bind. bind looks up thirteen children
 * by id and passes them, with the root, to the private constructor. A caller therefore gets either
 * a binding whose fields are all non-null, or a NullPointerException naming the first id not
 * found. The root is not looked up: it is cast to LinearLayout and serves as both rootView and
 * vgRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.SFNormalMultilineEditText;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrTripCreateBinding implements ViewBinding {
  /**
   * Holds the same object as vgRoot. It is typed LinearLayout because bind casts the inflated root
   * to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final SFNormalMultilineEditText etCreateDescription;

  @NonNull
  public final NKNormalEditText etCreateDuration;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final FunctionalBoldTextView tvCreateDate;

  @NonNull
  public final FunctionalRegularTextView tvCreateDateValue;

  @NonNull
  public final FunctionalBoldTextView tvCreateDescription;

  @NonNull
  public final FunctionalBoldTextView tvCreateDuration;

  @NonNull
  public final FunctionalBoldTextView tvCreateTitle;

  @NonNull
  public final FunctionalBoldTextView tvDescriptionLimit;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final LinearLayout vgRoot;

  @NonNull
  public final LinearLayout vgToolbar;

  /**
   * The constructor is private, so instances come only from bind. bind passes each argument only
   * after its lookup returned non-null, and the final fields keep those references for the life of
   * the binding.
   */
  private FrTripCreateBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull SFNormalMultilineEditText etCreateDescription,
      @NonNull NKNormalEditText etCreateDuration, @NonNull AppCompatImageButton ibBack,
      @NonNull FunctionalBoldTextView tvCreateDate,
      @NonNull FunctionalRegularTextView tvCreateDateValue,
      @NonNull FunctionalBoldTextView tvCreateDescription,
      @NonNull FunctionalBoldTextView tvCreateDuration,
      @NonNull FunctionalBoldTextView tvCreateTitle,
      @NonNull FunctionalBoldTextView tvDescriptionLimit,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull View vStatusbar,
      @NonNull LinearLayout vgRoot, @NonNull LinearLayout vgToolbar) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.etCreateDescription = etCreateDescription;
    this.etCreateDuration = etCreateDuration;
    this.ibBack = ibBack;
    this.tvCreateDate = tvCreateDate;
    this.tvCreateDateValue = tvCreateDateValue;
    this.tvCreateDescription = tvCreateDescription;
    this.tvCreateDuration = tvCreateDuration;
    this.tvCreateTitle = tvCreateTitle;
    this.tvDescriptionLimit = tvDescriptionLimit;
    this.tvTitle = tvTitle;
    this.vStatusbar = vStatusbar;
    this.vgRoot = vgRoot;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout params are not resolved against
   * any container. The caller adds getRoot() to a parent later if needed.
   */
  @NonNull
  public static FrTripCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrTripCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, and bind needs that root. parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.fr_trip_create, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // view is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also serves trees inflated elsewhere, such as a fragment's view. Lookups run in field order.
   * For example, if et_create_duration is absent, only bt_action and et_create_description are
   * found, id is left holding et_create_duration, and the ten later lookups never run.
   */
  @NonNull
  public static FrTripCreateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.et_create_description;
      SFNormalMultilineEditText etCreateDescription = ViewBindings.findChildViewById(rootView, id);
      if (etCreateDescription == null) {
        break missingId;
      }

      id = R.id.et_create_duration;
      NKNormalEditText etCreateDuration = ViewBindings.findChildViewById(rootView, id);
      if (etCreateDuration == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      FunctionalBoldTextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_create_date_value;
      FunctionalRegularTextView tvCreateDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDateValue == null) {
        break missingId;
      }

      id = R.id.tv_create_description;
      FunctionalBoldTextView tvCreateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDescription == null) {
        break missingId;
      }

      id = R.id.tv_create_duration;
      FunctionalBoldTextView tvCreateDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDuration == null) {
        break missingId;
      }

      id = R.id.tv_create_title;
      FunctionalBoldTextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      id = R.id.tv_description_limit;
      FunctionalBoldTextView tvDescriptionLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLimit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      // vgRoot is not looked up; it is the root view itself. The cast throws ClassCastException if
      // the root is another type, and id is not changed here.
      LinearLayout vgRoot = (LinearLayout) rootView;

      id = R.id.vg_toolbar;
      LinearLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      return new FrTripCreateBinding((LinearLayout) rootView, btAction, etCreateDescription,
          etCreateDuration, ibBack, tvCreateDate, tvCreateDateValue, tvCreateDescription,
          tvCreateDuration, tvCreateTitle, tvDescriptionLimit, tvTitle, vStatusbar, vgRoot,
          vgToolbar);
    }
    // getResourceName returns the package:type/entry form. For example, a missing tv_title gives
    // "Missing required view with ID: com.zalrito:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown only after a lookup returns null, so catching missing
    // views means catching that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
