/*
 * Gives typed access to the five required children of the li_discovering_pledge layout, under a
 * LinearLayout root. The inflate overloads create the view tree and pass it to bind. bind looks up
 * pi_pledge, rv_pledge, tv_pledge, v_wave and vg_pledge in that order and stores them in final
 * fields. Lookup stops at the first child not found, and bind then throws instead of returning a
 * holder.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.view.WaveView;
import com.zalrito.widget.NKBoldTextView;

public final class LiDiscoveringPledgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageIndicator piPledge;

  @NonNull
  public final RecyclerView rvPledge;

  @NonNull
  public final NKBoldTextView tvPledge;

  @NonNull
  public final WaveView vWave;

  @NonNull
  public final FrameLayout vgPledge;

  private LiDiscoveringPledgeBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicator piPledge, @NonNull RecyclerView rvPledge,
      @NonNull NKBoldTextView tvPledge, @NonNull WaveView vWave, @NonNull FrameLayout vgPledge) {
    this.rootView = rootView;
    this.piPledge = piPledge;
    this.rvPledge = rvPledge;
    this.tvPledge = tvPledge;
    this.vWave = vWave;
    this.vgPledge = vgPledge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoveringPledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringPledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the root layout params from parent
    // without adding it. The explicit addView that follows throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.li_discovering_pledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringPledgeBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID for the error message.
    int id;
    // id is updated before each lookup, so when a break leaves the block it holds the id that was
    // not found. If rv_pledge and v_wave are both absent, the exception names rv_pledge because it
    // is checked first.
    missingId: {
      id = R.id.pi_pledge;
      PageIndicator piPledge = ViewBindings.findChildViewById(rootView, id);
      if (piPledge == null) {
        break missingId;
      }

      id = R.id.rv_pledge;
      RecyclerView rvPledge = ViewBindings.findChildViewById(rootView, id);
      if (rvPledge == null) {
        break missingId;
      }

      id = R.id.tv_pledge;
      NKBoldTextView tvPledge = ViewBindings.findChildViewById(rootView, id);
      if (tvPledge == null) {
        break missingId;
      }

      id = R.id.v_wave;
      WaveView vWave = ViewBindings.findChildViewById(rootView, id);
      if (vWave == null) {
        break missingId;
      }

      id = R.id.vg_pledge;
      FrameLayout vgPledge = ViewBindings.findChildViewById(rootView, id);
      if (vgPledge == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of the wrong type is reported only after all
      // five children have been found.
      return new LiDiscoveringPledgeBinding((LinearLayout) rootView, piPledge, rvPledge, tvPledge,
          vWave, vgPledge);
    }
    // The id is converted to its package:id/name resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
