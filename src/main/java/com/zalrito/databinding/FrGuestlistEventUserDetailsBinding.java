/*
 * Binds the fr_guestlist_event_user_details layout: a LinearLayout root with eleven required
 * children, namely an action button, two minus/plus button pairs, three text inputs, a photo view
 * and two counters. inflate builds the tree detached, adds it to a parent if asked, then passes it
 * to bind. bind looks up each id in a fixed order with its declared type. It returns a binding
 * only if every lookup is non-null; otherwise it throws, naming the first missing id.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.ICNormalButton;
import com.zalrito.widget.SFNormalEditText;
import com.zalrito.widget.SFNormalTextView;

public final class FrGuestlistEventUserDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final ICNormalButton btCheckinMinus;

  @NonNull
  public final ICNormalButton btCheckinPlus;

  @NonNull
  public final ICNormalButton btTicketMinus;

  @NonNull
  public final ICNormalButton btTicketPlus;

  /**
   * Typed as a plain EditText while the two name fields use SFNormalEditText. Each lookup assigns
   * to its declared type, so a view found under the id but of another class fails with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final EditText etComments;

  @NonNull
  public final SFNormalEditText etFirstname;

  @NonNull
  public final SFNormalEditText etLastname;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final SFNormalTextView tvCheckins;

  @NonNull
  public final SFNormalTextView tvTickets;

  /**
   * Private, so the eleven non-null fields are set only from references bind has already checked.
   */
  private FrGuestlistEventUserDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull ICNormalButton btCheckinMinus,
      @NonNull ICNormalButton btCheckinPlus, @NonNull ICNormalButton btTicketMinus,
      @NonNull ICNormalButton btTicketPlus, @NonNull EditText etComments,
      @NonNull SFNormalEditText etFirstname, @NonNull SFNormalEditText etLastname,
      @NonNull RoundedImageView ivPhoto, @NonNull SFNormalTextView tvCheckins,
      @NonNull SFNormalTextView tvTickets) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.btCheckinMinus = btCheckinMinus;
    this.btCheckinPlus = btCheckinPlus;
    this.btTicketMinus = btTicketMinus;
    this.btTicketPlus = btTicketPlus;
    this.etComments = etComments;
    this.etFirstname = etFirstname;
    this.etLastname = etLastname;
    this.ivPhoto = ivPhoto;
    this.tvCheckins = tvCheckins;
    this.tvTickets = tvTickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrGuestlistEventUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. The root is not in any hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrGuestlistEventUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params even though attach is false. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_guestlist_event_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrGuestlistEventUserDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Eleven lookups in this order, each overwriting id before its check. For example, if
      // bt_ticket_plus and tv_tickets are both absent, the fifth check breaks first, so the error
      // names bt_ticket_plus.
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.bt_checkin_minus;
      ICNormalButton btCheckinMinus = ViewBindings.findChildViewById(rootView, id);
      if (btCheckinMinus == null) {
        break missingId;
      }

      id = R.id.bt_checkin_plus;
      ICNormalButton btCheckinPlus = ViewBindings.findChildViewById(rootView, id);
      if (btCheckinPlus == null) {
        break missingId;
      }

      id = R.id.bt_ticket_minus;
      ICNormalButton btTicketMinus = ViewBindings.findChildViewById(rootView, id);
      if (btTicketMinus == null) {
        break missingId;
      }

      id = R.id.bt_ticket_plus;
      ICNormalButton btTicketPlus = ViewBindings.findChildViewById(rootView, id);
      if (btTicketPlus == null) {
        break missingId;
      }

      id = R.id.et_comments;
      EditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.et_firstname;
      SFNormalEditText etFirstname = ViewBindings.findChildViewById(rootView, id);
      if (etFirstname == null) {
        break missingId;
      }

      id = R.id.et_lastname;
      SFNormalEditText etLastname = ViewBindings.findChildViewById(rootView, id);
      if (etLastname == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_checkins;
      SFNormalTextView tvCheckins = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckins == null) {
        break missingId;
      }

      id = R.id.tv_tickets;
      SFNormalTextView tvTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvTickets == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout. Any other type throws
      // ClassCastException after all eleven children have been found.
      return new FrGuestlistEventUserDetailsBinding((LinearLayout) rootView, btAction,
          btCheckinMinus, btCheckinPlus, btTicketMinus, btTicketPlus, etComments, etFirstname,
          etLastname, ivPhoto, tvCheckins, tvTickets);
    }
    // Only a break reaches this line. id is still set to whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
