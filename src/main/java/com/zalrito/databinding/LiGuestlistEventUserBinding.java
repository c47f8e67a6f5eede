/*
 * Binds the li_guestlist_event_user layout, a FrameLayout containing an open and a closed
 * LinearLayout group, paired name and ticket text views, and a total text view. inflate builds the
 * tree and delegates to bind, which looks up all seven children in order and constructs the
 * binding only when each is found. The root is exposed both as vgRoot and through getRoot.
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
import com.zalrito.widget.NKNormalTextView;
import com.zalrito.widget.SFNormalTextView;

public final class LiGuestlistEventUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NKNormalTextView tvUserName;

  @NonNull
  public final NKNormalTextView tvUserName2;

  @NonNull
  public final SFNormalTextView tvUserTickets;

  @NonNull
  public final SFNormalTextView tvUserTickets2;

  @NonNull
  public final NKNormalTextView tvUserTotal;

  @NonNull
  public final LinearLayout vgClosed;

  @NonNull
  public final LinearLayout vgOpen;

  @NonNull
  public final FrameLayout vgRoot;

  private LiGuestlistEventUserBinding(@NonNull FrameLayout rootView,
      @NonNull NKNormalTextView tvUserName, @NonNull NKNormalTextView tvUserName2,
      @NonNull SFNormalTextView tvUserTickets, @NonNull SFNormalTextView tvUserTickets2,
      @NonNull NKNormalTextView tvUserTotal, @NonNull LinearLayout vgClosed,
      @NonNull LinearLayout vgOpen, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.tvUserName = tvUserName;
    this.tvUserName2 = tvUserName2;
    this.tvUserTickets = tvUserTickets;
    this.tvUserTickets2 = tvUserTickets2;
    this.tvUserTotal = tvUserTotal;
    this.vgClosed = vgClosed;
    this.vgOpen = vgOpen;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiGuestlistEventUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiGuestlistEventUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout parameters. When
    // attachToParent is true, the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.li_guestlist_event_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiGuestlistEventUserBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks out on null, so the error path reports the first
    // missing view in this order: tv_user_name, tv_user_name2, tv_user_tickets, tv_user_tickets2,
    // tv_user_total, vg_closed, vg_open.
    missingId: {
      id = R.id.tv_user_name;
      NKNormalTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name2;
      // tv_user_name2 is a distinct id from tv_user_name, so both text views must exist under the
      // root; finding one does not satisfy the other.
      NKNormalTextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName2 == null) {
        break missingId;
      }

      id = R.id.tv_user_tickets;
      SFNormalTextView tvUserTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTickets == null) {
        break missingId;
      }

      id = R.id.tv_user_tickets2;
      SFNormalTextView tvUserTickets2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTickets2 == null) {
        break missingId;
      }

      id = R.id.tv_user_total;
      NKNormalTextView tvUserTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTotal == null) {
        break missingId;
      }

      id = R.id.vg_closed;
      LinearLayout vgClosed = ViewBindings.findChildViewById(rootView, id);
      if (vgClosed == null) {
        break missingId;
      }

      id = R.id.vg_open;
      LinearLayout vgOpen = ViewBindings.findChildViewById(rootView, id);
      if (vgOpen == null) {
        break missingId;
      }

      // vgRoot needs no lookup because it is the root cast to FrameLayout, so it is the same
      // object getRoot returns. Only this cast, not the null checks, can fail for it.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new LiGuestlistEventUserBinding((FrameLayout) rootView, tvUserName, tvUserName2,
          tvUserTickets, tvUserTickets2, tvUserTotal, vgClosed, vgOpen, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
