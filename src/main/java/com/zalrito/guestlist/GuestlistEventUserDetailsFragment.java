/*
 * Shows a form for adding or editing one guest of a guestlist event. The event and an optional
 * member come from the fragment arguments, and the form is prefilled when a member is passed. Plus
 * and minus buttons change the member's ticket and check-in counts in memory and mirror them into
 * two text views. The save button sends the event id, the member ids, both counts read back from
 * those text views, and the edited names and comment through the inherited service. Either outcome
 * posts a RefreshGuestlistEventEvent and leaves the screen. The fragment listens on the EventBus
 * only between onStart and onStop.
 */
package com.zalrito.guestlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.guestlist.event.OpenGuestlistEventUserProfileEvent;
import com.zalrito.guestlist.event.RefreshGuestlistEventEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICGuestlistEvent;
import com.zalrito.shared.pojo.ICMember;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuestlistEventUserDetailsFragment extends BaseFragment {

    /**
     * Event the guest belongs to, read from the "arg-event" argument; its id goes into every save
     * request.
     */
    private ICGuestlistEvent mEvent;
    /**
     * Argument key for the member being edited, shared by newInstance and onCreateView.
     */
    private static final String USER = "arg-user";
    private Button mTicketMinusButton;
    private Button mTicketPlusButton;
    private Button mCheckinMinusButton;
    private Button mCheckinPlusButton;
    private Button mActionButton;
    private TextView mCheckinsTextView;
    private TextView mTicketsTextView;
    private EditText mFirstnameEdit;
    private EditText mLastnameEdit;
    private ImageView mPhotoImageView;
    private EditText mCommentsEdit;

    /**
     * Member whose counts the buttons change. After onCreateView it is never null, because a
     * missing argument is replaced by an empty ICMember.
     */
    private ICMember mUser;

    public GuestlistEventUserDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_guestlist_event_user_details, container, false);

        // Arguments are read before the member check below, because the button label and the
        // prefilled fields depend on whether a member was passed.
        if (getArguments() != null) {
            if (getArguments().containsKey("arg-event")) {
                mEvent = getArguments().getParcelable("arg-event");
            }
            if (getArguments().containsKey(USER)) {
                mUser = getArguments().getParcelable(USER);
            }
        }

        bindViews(view);

        // The API service comes from the hosting activity only when it is a BaseAPIActivity;
        // otherwise it is left unset here, yet saving calls it.
        if (getActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getActivity()).getService();
        }

        // show keyboard
        if (getActivity() != null) {
            // Opens the soft keyboard so the first-name field, focused just below, can be typed
            // into at once.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
        mFirstnameEdit.requestFocus();

        // A passed member means edit mode: the label reads update and its values fill the form.
        // Otherwise a blank member is created so the counter buttons have an object to change, and
        // the label reads save.
        if (mUser != null) {
            mActionButton.setText(R.string.update);
            populateUserInfo();
        } else {
            mUser = new ICMember();
            mActionButton.setText(R.string.save);
        }

        return view;
    }

    /**
     * Looks up every widget and wires each button to its handler. It must run before any view
     * field is read, since all of them start null.
     */
    private void bindViews(View v) {
        mCheckinsTextView = v.findViewById(R.id.tv_checkins);
        mTicketsTextView = v.findViewById(R.id.tv_tickets);
        mFirstnameEdit = v.findViewById(R.id.et_firstname);
        mLastnameEdit = v.findViewById(R.id.et_lastname);
        mCommentsEdit = v.findViewById(R.id.et_comments);
        mPhotoImageView = v.findViewById(R.id.iv_photo);
        mCheckinMinusButton = v.findViewById(R.id.bt_checkin_minus);
        mCheckinMinusButton.setOnClickListener(view -> onCheckinMinusClicked());
        mCheckinPlusButton = v.findViewById(R.id.bt_checkin_plus);
        mCheckinPlusButton.setOnClickListener(view -> onCheckinPlusClicked());
        mTicketMinusButton = v.findViewById(R.id.bt_ticket_minus);
        mTicketMinusButton.setOnClickListener(view -> onTicketMinusClicked());
        mTicketPlusButton = v.findViewById(R.id.bt_ticket_plus);
        mTicketPlusButton.setOnClickListener(view -> onTicketPlusClicked());
        mActionButton = v.findViewById(R.id.bt_action);
        mActionButton.setOnClickListener(view -> onActionClicked());

        // back button
        v.findViewById(R.id.iv_back).setOnClickListener(view -> {
            onBackButtonClicked();
        });
    }

    /**
     * Shared exit path for the back arrow and both save callbacks. The isAdded check stops a late
     * network callback from acting after the fragment was removed. The refresh event is posted
     * before going back so subscribers can reload the guest list.
     */
    private void onBackButtonClicked() {
        if (!isAdded()) {
            return;
        }

        if (getActivity() != null) {
            EventBus.getDefault().post(new RefreshGuestlistEventEvent());
            getActivity().onBackPressed();
        }
    }

    /**
     * Lowers the ticket count and clamps it at zero: from 0 the setter first receives -1, which is
     * then reset to 0, so this button never leaves a negative count.
     */
    private void onTicketMinusClicked() {
        mUser.setTickets(mUser.getTickets() - 1);
        if (mUser.getTickets() <= 0) {
            mUser.setTickets(0);
        }
        checkButtonsStates();
    }

    /**
     * No upper bound is applied; each tap adds one and redraws the counters.
     */
    private void onTicketPlusClicked() {
        mUser.setTickets(mUser.getTickets() + 1);
        checkButtonsStates();
    }

    /**
     * Uses the same clamp as tickets: 1 becomes 0, and 0 stays 0 after the brief -1.
     */
    private void onCheckinMinusClicked() {
        mUser.setCheckins(mUser.getCheckins() - 1);
        if (mUser.getCheckins() <= 0) {
            mUser.setCheckins(0);
        }
        checkButtonsStates();
    }

    private void onCheckinPlusClicked() {
        mUser.setCheckins(mUser.getCheckins() + 1);
        checkButtonsStates();
    }

    /**
     * The check-in and ticket counts are taken from the text views rather than from mUser, so
     * those views must show the member's numbers. populateUserInfo and checkButtonsStates write
     * them there.
     */
    private void onActionClicked() {
        if (!isAdded()) {
            return;
        }

        performApiCall(mService.saveGuest(mEvent.getId(),
                mUser == null ? null : mUser.getUserId(),
                mUser == null ? null : mUser.getId(),
                mCheckinsTextView.getText().toString(),
                mTicketsTextView.getText().toString(),
                mFirstnameEdit.getText().toString(),
                mLastnameEdit.getText().toString(),
                mCommentsEdit.getText().toString()), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Any response, whatever its status, leaves the screen through the same path as
                // the back arrow.
                onBackButtonClicked();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onBackButtonClicked();
            }
        });
    }

    /**
     * Redraws both counters from mUser and disables each minus button at zero, so a count of 0
     * cannot be lowered from the UI. For example, tickets at 1, then minus, gives 0 and disables
     * the ticket minus button.
     */
    private void checkButtonsStates() {

        // check tickets buttons
        if (mUser.getTickets() <= 0) {
            mTicketMinusButton.setEnabled(false);
        } else {
            mTicketMinusButton.setEnabled(true);
        }
        mTicketsTextView.setText(String.valueOf(mUser.getTickets()));

        // check checkins buttons
        if (mUser.getCheckins() <= 0) {
            mCheckinMinusButton.setEnabled(false);
        } else {
            mCheckinMinusButton.setEnabled(true);
        }
        mCheckinsTextView.setText(String.valueOf(mUser.getCheckins()));
    }

    /**
     * Fills the form from an existing member. The counts use Locale.ENGLISH so the digits are
     * ASCII, matching the String.valueOf output used after edits.
     */
    private void populateUserInfo() {
        mFirstnameEdit.setText(mUser.getFirstname());
        mLastnameEdit.setText(mUser.getLastname());
        mCheckinsTextView.setText(String.format(Locale.ENGLISH, "%d", mUser.getCheckins()));
        mTicketsTextView.setText(String.format(Locale.ENGLISH, "%d", mUser.getTickets()));
        mCommentsEdit.setText(mUser.getComment());
        ImageViewExtKt.loadImage(mPhotoImageView, this, mUser.getPhoto());
    }

    /******************************************************************
     *
     *
     * LIFECYCLE
     *
     *
     ******************************************************************
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration works only because the class has a @Subscribe method, since EventBus
            // rejects subscriber classes without one. The isRegistered checks stop repeated start
            // and stop calls from registering twice or unregistering an object that is not
            // registered.
            EventBus.getDefault().register(this);
        }
    }

    /******************************************************************
     *
     *
     * EVENT BUS
     *
     *
     ******************************************************************
     */
    @Subscribe
    public void onEvent(OpenGuestlistEventUserProfileEvent event) {
    }

    /******************************************************************
     *
     *
     * HELPERS
     *
     *
     ******************************************************************
     */

    public static Fragment newInstance(ICGuestlistEvent iceEvent, ICMember user) {
        // Puts the event and the member into the arguments. A null member yields an add form and a
        // non-null one yields an edit form.
        GuestlistEventUserDetailsFragment fragment = new GuestlistEventUserDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg-event", iceEvent);
        args.putParcelable(USER, user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }
}
