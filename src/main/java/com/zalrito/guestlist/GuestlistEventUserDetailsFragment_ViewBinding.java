/*
 * Binds the guest details screen. It finds two counters, the first-name, last-name and comments
 * fields, and a photo view in the fragment's view and stores them in the fragment's fields. Four
 * counter buttons, an action button and a back view get debouncing listeners that call the
 * matching fragment handler. Five of these are also stored as typed Button fields. The fields
 * holding the clicked views exist so unbind can detach those six listeners. unbind must follow the
 * constructor and runs at most once.
 */
package com.zalrito.guestlist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class GuestlistEventUserDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this check is what makes a second unbind throw.
   */
  private GuestlistEventUserDetailsFragment target;

  private View view2131230733;

  private View view2131230790;

  private View view2131230791;

  private View view2131230815;

  private View view2131230829;

  private View view2131231044;

  /**
   * If any required id is missing or a view has the wrong class, the constructor throws at that
   * lookup. The fields set before it stay bound and the later ones are left unset.
   */
  public GuestlistEventUserDetailsFragment_ViewBinding(final GuestlistEventUserDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mCheckinsTextView = Utils.findRequiredViewAsType(source, R.id.tv_checkins, "field 'mCheckinsTextView'", TextView.class);
    target.mTicketsTextView = Utils.findRequiredViewAsType(source, R.id.tv_tickets, "field 'mTicketsTextView'", TextView.class);
    target.mFirstnameEdit = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'mFirstnameEdit'", EditText.class);
    target.mLastnameEdit = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'mLastnameEdit'", EditText.class);
    target.mCommentsEdit = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'mCommentsEdit'", EditText.class);
    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoImageView'", ImageView.class);
    // Each button is found once, with a message naming both the field and the handler, so a
    // missing view reports both uses. castView then checks that the same instance is a Button.
    view = Utils.findRequiredView(source, R.id.bt_checkin_minus, "field 'mCheckinMinusButton' and method 'onCheckinMinusClicked'");
    target.mCheckinMinusButton = Utils.castView(view, R.id.bt_checkin_minus, "field 'mCheckinMinusButton'", Button.class);
    view2131230733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckinMinusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_checkin_plus, "field 'mCheckinPlusButton' and method 'onCheckinPlusClicked'");
    target.mCheckinPlusButton = Utils.castView(view, R.id.bt_checkin_plus, "field 'mCheckinPlusButton'", Button.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckinPlusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ticket_minus, "field 'mTicketMinusButton' and method 'onTicketMinusClicked'");
    target.mTicketMinusButton = Utils.castView(view, R.id.bt_ticket_minus, "field 'mTicketMinusButton'", Button.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketMinusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ticket_plus, "field 'mTicketPlusButton' and method 'onTicketPlusClicked'");
    target.mTicketPlusButton = Utils.castView(view, R.id.bt_ticket_plus, "field 'mTicketPlusButton'", Button.class);
    // The ticket-plus button is held in view2131230791 and the check-in-plus button in
    // view2131230790. unbind pairs each field with the same view it receives here.
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketPlusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'mActionButton' and method 'onActionClicked'");
    target.mActionButton = Utils.castView(view, R.id.btn_action, "field 'mActionButton'", Button.class);
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked();
      }
    });
    // The back control is only clicked, never stored in a fragment field, so it has no typed cast
    // and no matching fragment-field null in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackButtonClicked'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method keep working on the fragment after this binding's own
    // reference is cleared. A second call therefore sees null and throws.
    GuestlistEventUserDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckinsTextView = null;
    target.mTicketsTextView = null;
    target.mFirstnameEdit = null;
    target.mLastnameEdit = null;
    target.mCommentsEdit = null;
    target.mPhotoImageView = null;
    target.mCheckinMinusButton = null;
    target.mCheckinPlusButton = null;
    target.mTicketMinusButton = null;
    target.mTicketPlusButton = null;
    target.mActionButton = null;

    // Each listener captured the fragment as a final variable. Removing it means the buttons no
    // longer keep the fragment reachable, and nulling the field drops this binding's hold on the
    // view.
    view2131230733.setOnClickListener(null);
    view2131230733 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
