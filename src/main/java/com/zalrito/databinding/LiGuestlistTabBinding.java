/*
 * Binds the li_guestlist_tab layout: it inflates the layout or accepts a view that is already
 * inflated, then resolves two circular progress bars and five text views by id and holds them in
 * final fields. Both inflate overloads end in bind, the one place that checks that every required
 * view exists. A caller either gets a binding with every field set or an exception naming the
 * first id that was not found. The private constructor sets the fields once and nothing reassigns
 * them.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKLightTextView;
import com.zalrito.widget.SFNormalTextView;

public final class LiGuestlistTabBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot(); bind stores this same object in vgRoot as
   * well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressBar bar1;

  @NonNull
  public final CircularProgressBar bar2;

  @NonNull
  public final SFNormalTextView tvEventCheckins;

  @NonNull
  public final SFNormalTextView tvEventDay;

  @NonNull
  public final NKLightTextView tvEventMonth;

  @NonNull
  public final SFNormalTextView tvEventTickets;

  @NonNull
  public final NKBoldTextView tvEventTitle;

  /**
   * Not found by a child lookup: bind casts the root itself, so vgRoot is the same object
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private LiGuestlistTabBinding(@NonNull LinearLayout rootView, @NonNull CircularProgressBar bar1,
      @NonNull CircularProgressBar bar2, @NonNull SFNormalTextView tvEventCheckins,
      @NonNull SFNormalTextView tvEventDay, @NonNull NKLightTextView tvEventMonth,
      @NonNull SFNormalTextView tvEventTickets, @NonNull NKBoldTextView tvEventTitle,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.tvEventCheckins = tvEventCheckins;
    this.tvEventDay = tvEventDay;
    this.tvEventMonth = tvEventMonth;
    this.tvEventTickets = tvEventTickets;
    this.tvEventTitle = tvEventTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiGuestlistTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiGuestlistTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so the inflated view
    // itself comes back, not parent, and can be handed to bind. When attachToParent is true the
    // view is added afterwards, which needs a non-null parent, and bind then runs with the root
    // already in parent.
    View root = inflater.inflate(R.layout.li_guestlist_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiGuestlistTabBinding bind(@NonNull View rootView) {
    // id holds the resource id of the latest lookup, so after a break it names the view that was
    // null; with bar1 present and bar2 absent, the message names bar2.
    int id;
    // Each null check breaks out of this labelled block to the throw below; reaching the return
    // means all seven child views were found.
    missingId: {
      id = R.id.bar1;
      // findChildViewById searches rootView's descendants; the cast throws ClassCastException if a
      // view with this id exists but has another type.
      CircularProgressBar bar1 = (CircularProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      CircularProgressBar bar2 = (CircularProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.tv_event_checkins;
      SFNormalTextView tvEventCheckins = (SFNormalTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventCheckins == null) {
        break missingId;
      }

      id = R.id.tv_event_day;
      SFNormalTextView tvEventDay = (SFNormalTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventDay == null) {
        break missingId;
      }

      id = R.id.tv_event_month;
      NKLightTextView tvEventMonth = (NKLightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventMonth == null) {
        break missingId;
      }

      id = R.id.tv_event_tickets;
      SFNormalTextView tvEventTickets = (SFNormalTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventTickets == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      NKBoldTextView tvEventTitle = (NKBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no null check; the cast fails if the
      // layout root is not a LinearLayout.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new LiGuestlistTabBinding((LinearLayout) rootView, bar1, bar2, tvEventCheckins,
          tvEventDay, tvEventMonth, tvEventTickets, tvEventTitle, vgRoot);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the
    // exception is a NullPointerException although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
