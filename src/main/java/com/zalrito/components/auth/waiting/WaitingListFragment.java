/*
 * Shows the waiting-list screen from the session held in ICSessionStorage: header progress, name,
 * photo, action buttons, texts and an email field. onCreateView reads an optional screening alert
 * from the arguments, wires the click listeners and calls populateUI, which fills the views and
 * stores button actions as view tags. Click handlers read those tags, or the session, and route
 * actions to deep links, a delete confirmation, a logout event or a mail chooser. Between onStart
 * and onStop the fragment is subscribed on EventBus, so keyboard and socket events can adjust the
 * views and turn socket messages into toasts.
 */
package com.zalrito.components.auth.waiting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.BaseToastActivity;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.controller.SocketController;
import com.zalrito.databinding.FrWaitingListBinding;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.ScreeningAlertFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.event.KeyboardHiddenEvent;
import com.zalrito.service.event.KeyboardShownEvent;
import com.zalrito.service.event.LogoutUserEvent;
import com.zalrito.service.event.RefreshSessionEvent;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.service.event.SocketMessageReceived;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.models.registering.ShowScreeningAlertEvent;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICMenuItem;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class WaitingListFragment extends BaseFragment implements StatusbarUpdater {

    /**
     * Argument key for a parcelled ShowScreeningAlertEvent; onCreateView reads it into
     * mPendingScreeningAlert, and onResume shows it once.
     */
    public static String ARG_SCREENING_ALERT = "arg-alert";

    private FrWaitingListBinding binding;
    /**
     * Alert waiting to be shown. It is set from the arguments or from onScreeningAlertReceived,
     * and checkScreeningAlert clears it before showing, so each alert is shown only once.
     */
    private ShowScreeningAlertEvent mPendingScreeningAlert;

    /**
     * Saves the email field. It reads the field's trimmed text when it runs, not when it is
     * scheduled, so the value sent is the latest one typed.
     */
    private final Runnable mEmailRunnable = new Runnable() {
        @Override
        public void run() {
            // Callers run this through removeCallbacks followed by postDelayed(200), so repeated
            // triggers within 200 ms collapse into a single save.
            performApiCall(mService.saveEmail("email", binding.etEmail.getText().toString().trim()), new ICServiceCallback() {
                @Override
                public void onSuccess(Response resp) {
                    if (isAdded() && ICSessionStorage.getInstance().getSession().getEmail() != null) {
                        ICSessionStorage.getInstance().getSession().getEmail().setValue(binding.etEmail.getText().toString().trim());
                    }
                }

                @Override
                public void onError(Response resp, Throwable err) {
                    if (isAdded() && ICSessionStorage.getInstance().getSession().getEmail() != null) {
                        ICSessionStorage.getInstance().getSession().getEmail().setValue(binding.etEmail.getText().toString().trim());
                    }
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Make status bar transparent
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM ) {
            UiUtils.makeStatusBarTransparent(getActivity());
        }
        // Make status bar text light
        UiUtils.makeStatusBarTextLight(getActivity());

        if (getArguments() != null) {
            // From TIRAMISU the typed getParcelable overload is used; older versions need the
            // untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mPendingScreeningAlert = getArguments().getParcelable(ARG_SCREENING_ALERT, ShowScreeningAlertEvent.class);
            } else {
                mPendingScreeningAlert = getArguments().getParcelable(ARG_SCREENING_ALERT);
            }
        }

        binding = FrWaitingListBinding.inflate(inflater, container, false);

        // mService is replaced only when the host is a BaseAPIActivity; otherwise it keeps
        // whatever value it already had.
        if (getActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getActivity()).getService();
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.vSpace.getLayoutParams();
        // Gives the spacer the status bar's height and the normal header colour; populateUI may
        // switch the colour to the error one afterwards.
        params.height = UiUtils.getStatusBarHeight(binding.vSpace.getContext());
        binding.vSpace.setBackgroundResource(R.color.colorPrimary5);
        binding.vSpace.setLayoutParams(params);

        // Tapping the header, or the photo, goes through onUserHeaderClicked, which only acts
        // while the header action button is visible.
        binding.header.getRoot().setOnClickListener(v -> onUserHeaderClicked());
        binding.header.ibMore.setOnClickListener(v -> onMoreClicked());
        binding.header.ivPhoto.setOnClickListener(v -> {
            onUserHeaderClicked();
        });
        binding.vgWaitingList.setOnClickListener(v -> onWaitingListGroupClicked());
        binding.header.btHeaderAction.setOnClickListener(v -> onHeaderButtonClicked());
        binding.btComplete.setOnClickListener((v -> onCompleteClicked()));
        binding.btExtraButton1.setOnClickListener((v -> onExtraButton1Clicked()));

        // Populate UI:
        populateUI();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A pending screening alert takes priority; only when none is pending does an
        // IntroActivity that was paused trigger a session refresh.
        if (mPendingScreeningAlert != null) {
            checkScreeningAlert();
        } else if (getActivity() instanceof IntroActivity) {

            if (((IntroActivity) getActivity()).wasPaused()) {

                ((IntroActivity) getActivity()).resetPaused();
                EventBus.getDefault().post(new RefreshSessionEvent());

            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregistered in onStop to match the registration in onStart, so the @Subscribe handlers
        // only run while the fragment is started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Register to event bus:
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Ensure to have the socket connected:
        SocketController.getInstance().connect();
    }

    private void populateUI() {
        // Populate Header Progressbar:
        if (ICSessionStorage.getInstance().getSession() != null) {
            if (ICSessionStorage.getInstance().getSession().getUser() != null) {
                // profile_fullness is scaled by 100 for the bar; a fullness of 0.45 gives a
                // progress of 45.
                final float progress = (float) ICSessionStorage.getInstance().getSession().getUser().getProfile_fullness() * 100;
                binding.header.bar.setProgress(progress);
            }

            // Populate the name:
            if (ICSessionStorage.getInstance().getSession().getUser() != null) {

                binding.header.tvName.setText(ICSessionStorage.getInstance().getSession().getUser().getFirstname());
                binding.header.ibMore.setVisibility(View.VISIBLE);

                // Populate photo:
                if(ICSessionStorage.getInstance().getSession().getUser().getPhoto() != null){
                    // Absolute URLs are loaded as they are, relative ones against the host:
                    if (ICSessionStorage.getInstance().getSession().getUser().getPhoto().startsWith("https://")) {
                        ImageViewExtKt.loadImage(binding.header.ivPhoto, this, ICSessionStorage.getInstance().getSession().getUser().getPhoto());
                    } else {
                        ImageViewExtKt.loadImage(binding.header.ivPhoto, "https://android.waitlist.example/" + ICSessionStorage.getInstance().getSession().getUser().getPhoto());
                    }
                }else{
                    // Set empty image:
                    binding.header.ivPhoto.setImageResource(R.drawable.im_inactive_member);
                }
            }

            // Do we need to show action button?
            if (ICSessionStorage.getInstance().getSession().getUser() != null && ICSessionStorage.getInstance().getSession().getUser().getButton() != null) {
                binding.header.btHeaderAction.setText(ICSessionStorage.getInstance().getSession().getUser().getButton().getLabel());
                // The action is stored as the button's tag; onHeaderButtonClicked later reads it
                // back as a String.
                binding.header.btHeaderAction.setTag(ICSessionStorage.getInstance().getSession().getUser().getButton().getAction());
                binding.header.btHeaderAction.setVisibility(View.VISIBLE);
            } else {
                binding.header.btHeaderAction.setVisibility(View.GONE);
            }

            // Complete Button:
            if (ICSessionStorage.getInstance().getSession().getButton() != null) {
                binding.btComplete.setVisibility(View.VISIBLE);
                binding.btComplete.setText(ICSessionStorage.getInstance().getSession().getButton().getLabel());
                // The tag holds the complete action that is read by onCompleteClicked and
                // onUserHeaderClicked; KeyboardHiddenEvent shows the button again only while this
                // tag is a non-empty String.
                binding.btComplete.setTag(ICSessionStorage.getInstance().getSession().getButton().getAction());
            } else {
                binding.btComplete.setVisibility(View.GONE);
            }

            // Populate texts:

            // Subtitle only if it has text:
            if (TextUtils.isEmpty(ICSessionStorage.getInstance().getSession().getTitle())) {
                binding.tvSubtitle.setVisibility(View.GONE);
            } else {
                String fixedStr = ICSessionStorage.getInstance().getSession().getTitle();
                // Newlines are turned into <br/> before HTML parsing, because HTML rendering would
                // otherwise merge the lines: "Line one\nLine two" becomes "Line one<br/>Line two".
                fixedStr = fixedStr.replaceAll("\n", "<br/>");
                binding.tvSubtitle.setText(UiUtils.fromHtml(fixedStr));
                binding.tvSubtitle.setVisibility(View.VISIBLE);
            }

            // Normal text:
            if (TextUtils.isEmpty(ICSessionStorage.getInstance().getSession().getText())) {
                binding.tvNormalText.setVisibility(View.GONE);
            } else {
                binding.tvNormalText.setText(UiUtils.fromHtml(ICSessionStorage.getInstance().getSession().getText().replaceAll("\n", "<br/>")));
                binding.tvNormalText.setVisibility(View.VISIBLE);
            }

            // Email address?
            if (ICSessionStorage.getInstance().getSession().getEmail() != null) {
                // Show the email field:
                binding.etEmail.setHint(ICSessionStorage.getInstance().getSession().getEmail().getPlaceholder());
                binding.etEmail.setText(ICSessionStorage.getInstance().getSession().getEmail().getValue());
                binding.etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the Done action schedules a save. Returning false leaves the action
                        // unconsumed, so the editor's default handling still runs.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            // Send email:
                            mHandler.removeCallbacks(mEmailRunnable);
                            mHandler.postDelayed(mEmailRunnable, 200);
                        }

                        return false;
                    }
                });
            } else {
                binding.etEmail.setVisibility(View.GONE);
            }

            // Let's adjust the header based on error status:
            if (ICSessionStorage.getInstance().getSession().isError()) {
                binding.header.bar.setVisibility(View.INVISIBLE);
                binding.vSpace.setBackgroundResource(R.color.colorVermilion5);
                binding.header.getRoot().setBackgroundResource(R.color.colorVermilion5);
            } else {
                binding.header.bar.setVisibility(View.VISIBLE);
                binding.vSpace.setBackgroundResource(R.color.colorPrimary5);
                binding.header.getRoot().setBackgroundResource(R.color.colorPrimary5);
            }

            // Setup buttons from session:
            List<ICButton> buttons = ICSessionStorage.getInstance().getSession().getButtons();
            // Only the first session button is shown. onExtraButton1Clicked reads index 0 again
            // from the session, so the label and the action come from the same entry.
            if (buttons != null && buttons.size() > 0) {

                // Get first button:
                ICButton btn = buttons.get(0);

                binding.btExtraButton1.setText(btn.getLabel());
                binding.btExtraButton1.setVisibility(View.VISIBLE);
            } else {
                binding.btExtraButton1.setVisibility(View.GONE);
            }
        }
    }

    private void checkScreeningAlert() {

        if (mPendingScreeningAlert != null) {

            // The field is cleared before showing, so a later onResume or event does not show the
            // same alert a second time; getActivity() must be attached here.
            ShowScreeningAlertEvent pendingAlert = mPendingScreeningAlert;
            mPendingScreeningAlert = null;
            ScreeningAlertFragment.newInstance(pendingAlert.getSlides()).show(getActivity().getSupportFragmentManager(), "ICScreeningAlert");

        }

    }

    private void onHeaderButtonClicked() {
        if (binding.header.btHeaderAction.getTag() != null) {
            DeepLink.handleDeepLink((String) binding.header.btHeaderAction.getTag());
        }
    }

    private void onExtraButton1Clicked() {
        ICSession session = ICSessionStorage.getInstance().getSession();

        // Returns quietly when there is no session or no button list, matching populateUI, which
        // hides the button in those cases.
        if (session == null || session.getButtons() == null || session.getButtons().isEmpty()) {
            return;
        }

        ICButton button = session.getButtons().get(0);
        String action = button.getAction();

        // Only the "send-mail" action is handled; any other action on this button does nothing.
        // The chooser is titled with the button label and the subject comes from the button.
        if ("send-mail".equals(action)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@waitlist.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, button.getSubject());

            startActivity(Intent.createChooser(intent, button.getLabel()));
        }
    }

    private void onCompleteClicked() {
        if (binding.btComplete.getTag() != null) {

            String action = (String) binding.btComplete.getTag();

            // Actions containing "user/remove" go through a confirmation dialog first; every other
            // action, an empty one included, goes straight to DeepLink.
            if (!TextUtils.isEmpty(action) && action.contains("user/remove")) {
                handleDeleteAction(action);
            }
            else {
                DeepLink.handleDeepLink(action);
            }

        }

    }

    private void handleMenuAction(String action) {

        if (TextUtils.isEmpty(action)) {
            return;
        }

        // The checks run in order, so an action containing both "logout" and "user/remove" logs
        // out rather than asking to delete.
        if (action.contains("logout")) {
            EventBus.getDefault().post(new LogoutUserEvent());
        }
        else if (action.contains("user/remove")) {
            handleDeleteAction(action);
        }
        else {
            DeepLink.handleDeepLink(action);
        }

    }

    private void handleDeleteAction(final String action) {

        FragmentActivity activity = getActivity();
        ICSession session = ICSessionStorage.getInstance().getSession();

        // Without an activity to host the dialog, or a session to read labels from, the action
        // runs at once with no confirmation.
        if (activity == null || session == null) {

            // No activity or session to ask with, so hand the action over directly:
            DeepLink.handleDeepLink(action);
            return;

        }

        // Each dialog text comes from a session label and falls back to a fixed English string
        // when the label is missing or empty.
        String title = session.getLabel("delete-alert-title");

        if (TextUtils.isEmpty(title)) {
            title = "Delete your account?";
        }

        String message = session.getLabel("delete-alert-text");

        if (TextUtils.isEmpty(message)) {
            message = "Are you sure want to delete your account? This action can\'t be un-done";
        }

        String positiveButton = session.getLabel("delete-alert-positive");

        if (TextUtils.isEmpty(positiveButton)) {
            positiveButton = "Delete";
        }

        String negativeButton = session.getLabel("delete-alert-negative");

        if (TextUtils.isEmpty(negativeButton)) {
            negativeButton = "Cancel";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ProfilePromptSheetTheme);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    // Only the positive button runs the delete action; the negative button just
                    // dismisses the dialog.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        DeepLink.handleDeepLink(action);
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();

    }

    private void onUserHeaderClicked() {

        // Header taps act only while the header action button is visible, meaning the user has a
        // header button in the session.
        if (binding.header.btHeaderAction.getVisibility() != View.VISIBLE) {
            return;
        }

        // Prefers the complete button's action and falls back to the photo deep link when that tag
        // is unset.
        if (binding.btComplete.getTag() != null) {
            DeepLink.handleDeepLink((String)binding.btComplete.getTag());
        } else {
            DeepLink.handleDeepLink(DeepLink.Type.PHOTO.value);
        }

    }

    private void onWaitingListGroupClicked() {

        // Hide the keyboard when the group is clicked:
        UiUtils.hideSoftKeyboardFromView(binding.etEmail);

    }

    private void onMoreClicked() {

        if (getActivity() == null) {
            return;
        }

        PopupMenu popupMenu = new PopupMenu(getActivity(), binding.header.ibMore);

        // Dynamic menu or the default one:
        if (ICSessionStorage.getInstance().getSession() != null
                && ICSessionStorage.getInstance().getSession().getMenu() != null
                && ICSessionStorage.getInstance().getSession().getMenu().size() > 0) {

            int loop = 0;
            for (ICMenuItem i : ICSessionStorage.getInstance().getSession().getMenu()) {
                popupMenu.getMenu().add(0, loop, 0, i.getLabel());
                loop++;
            }

        } else {
            popupMenu.getMenuInflater().inflate(R.menu.menu_auth, popupMenu.getMenu());

            // Logout item label:
            if (ICSessionStorage.getInstance().getSession() != null) {
                // The default menu's first item is treated as the logout entry and gets the
                // session's "logout-label" as its title.
                MenuItem menuItem = popupMenu.getMenu().getItem(0);
                menuItem.setTitle(ICSessionStorage.getInstance().getSession().getLabel("logout-label"));
            }
        }

        popupMenu.setOnMenuItemClickListener(item -> {

            // The default logout item is checked first; dynamic items are then resolved by ID, and
            // the size check keeps get() within the list.
            if (item.getItemId() == R.id.menu_item_logout) {
                EventBus.getDefault().post(new LogoutUserEvent());
                return true;
            }

            if (ICSessionStorage.getInstance().getSession() != null
                    && ICSessionStorage.getInstance().getSession().getMenu() != null
                    && item.getItemId() < ICSessionStorage.getInstance().getSession().getMenu().size()) {

                handleMenuAction(ICSessionStorage.getInstance().getSession().getMenu().get(item.getItemId()).getAction());
                return true;

            }
            // Returning false marks the click as not handled by this listener.
            return false;
        });

        popupMenu.show();

    }

    /**
     * Stores the event and shows it right away through checkScreeningAlert, which clears it again.
     */
    public void onScreeningAlertReceived(ShowScreeningAlertEvent evt) {
        mPendingScreeningAlert = evt;
        checkScreeningAlert();
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @Override
    public void applyStatusbarStyle() {

        // Repeats the status bar setup from onCreateView, so the same transparent bar with light
        // text is restored whenever this StatusbarUpdater is asked to apply its style.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM ) {
            UiUtils.makeStatusBarTransparent(getActivity());
        }
        UiUtils.makeStatusBarTextLight(getActivity());

    }

    @Subscribe
    public void onEvent(KeyboardShownEvent evt) {
        // Posted through mHandler; while the keyboard is up, the texts and complete button are
        // hidden to leave room for the email field.
        mHandler.post(() -> {
            // Hide these views:
            binding.tvSubtitle.setVisibility(View.GONE);
            binding.tvNormalText.setVisibility(View.GONE);
            binding.btComplete.setVisibility(View.GONE);
        });

    }

    @Subscribe
    public void onEvent(KeyboardHiddenEvent evt) {

        // Shows the texts again based on the session's current title and text, rather than on
        // their state before the keyboard opened.
        mHandler.post(() -> {
            if (ICSessionStorage.getInstance().getSession() != null) {
                // Subtitle:
                if (TextUtils.isEmpty(ICSessionStorage.getInstance().getSession().getTitle())) {
                    binding.tvSubtitle.setVisibility(View.GONE);
                } else {
                    binding.tvSubtitle.setVisibility(View.VISIBLE);
                }

                // Normal text:
                if (TextUtils.isEmpty(ICSessionStorage.getInstance().getSession().getText())) {
                    binding.tvNormalText.setVisibility(View.GONE);
                } else {
                    binding.tvNormalText.setVisibility(View.VISIBLE);
                }

                // Complete button?
                if (binding.btComplete.getTag() != null
                        && binding.btComplete.getTag() instanceof String
                        && !((String) binding.btComplete.getTag()).isEmpty()) {
                    binding.btComplete.setVisibility(View.VISIBLE);
                }

                // If the email field still has focus, it is cleared, and a save is scheduled only
                // when the typed text differs from the stored value, so closing the keyboard
                // without edits sends nothing.
                if (binding.etEmail.hasFocus()) {

                    binding.etEmail.clearFocus();

                    // Save the email if it differs from the stored one:
                    if (ICSessionStorage.getInstance().getSession().getEmail() != null &&
                            !binding.etEmail.getText().toString().equals(ICSessionStorage.getInstance().getSession().getEmail().getValue())) {

                        mHandler.removeCallbacks(mEmailRunnable);
                        mHandler.postDelayed(mEmailRunnable, 200);
                    }
                }
            }
        });

    }

    @Subscribe
    public void onEvent(SocketMessageReceived evt) {

        // Toasts are built only when the host is a BaseToastActivity; under other hosts the
        // message is dropped.
        if (getActivity() instanceof BaseToastActivity) {

            List<ICToast> toasts = new ArrayList<>();
            ICToast t = new ICToast();
            t.setType(evt.getMessageSocket().getType());
            t.setText(evt.getMessageSocket().getAlert());
            // The sender's photo and user ID are added only when the message data names a sender;
            // otherwise the toast carries just its type and text.
            if (evt.getMessageSocket().getData().getFrom() != null) {
                t.setPhoto(evt.getMessageSocket().getData().getFrom().getPic());
                t.setUserId(evt.getMessageSocket().getData().getFrom().getId());
            }
            toasts.add(t);

            // Posting through mHandler sends the ShowToastEvent from a later turn of that handler
            // rather than from inside this subscriber call.
            mHandler.post(() -> EventBus.getDefault().post(new ShowToastEvent(toasts)));

        }
    }

}
