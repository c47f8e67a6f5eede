/*
 * Shows the waiting-list screen for the signed-in user, filling it from the session held by
 * ICSessionStorage: name, photo, profile-progress ring, header and main buttons, an optional email
 * field, and either the normal texts or a pale red alert. onCreateView binds the views, sizes the
 * status-bar spacer and calls populateUI, which reads the session and sets every view. Buttons
 * keep their action strings in view tags, so clicks, the overflow menu and keyboard handlers can
 * route them through DeepLink later. Keyboard events from the EventBus hide and restore texts and
 * schedule a delayed email save; the bus is registered in onStart and released in onStop. Socket
 * messages are turned into toast events.
 */
package com.zalrito.fragment.intro;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.BaseToastActivity;
import com.zalrito.components.profileprogress.ProfileProgressController;
import com.zalrito.components.profileprogress.ProfileProgressControllerCallback;
import com.zalrito.controller.SocketController;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.event.KeyboardHiddenEvent;
import com.zalrito.service.event.KeyboardShownEvent;
import com.zalrito.service.event.LogoutUserEvent;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.service.event.SocketMessageReceived;
import com.zalrito.shared.pojo.ICMenuItem;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.facebook.FacebookEventService;
import com.zalrito.view.WaveView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class WaitingListFragment extends BaseFragment implements View.OnClickListener, StatusbarUpdater, ProfileProgressControllerCallback {

    /**
     * Every bound field is null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.bar)
    protected CircularProgressBar mBar;
    @BindView(R.id.tv_name)
    protected TextView mNameView;
    @BindView(R.id.v_space)
    protected View mTopSpaceView;
    @BindView(R.id.vg_waiting_list)
    protected ViewGroup mContentGroup;
    @BindView(R.id.tv_subtitle)
    protected TextView mSubtitleView;
    @BindView(R.id.tv_normal_text)
    protected TextView mTextView;
    @BindView(R.id.tv_email)
    protected TextView mEmailTextView;
    @BindView(R.id.et_email)
    protected EditText mEmailEditText;
    @BindView(R.id.bt_header_action)
    protected Button mHeaderButton;
    @BindView(R.id.bt_complete)
    protected Button mButton;
    @BindView(R.id.iv_photo)
    protected ImageView mPhotoImageView;
    @BindView(R.id.vg_header)
    protected ViewGroup mHeaderGroup;
    @BindView(R.id.wv_wave)
    protected WaveView mWaveView;
    @BindView(R.id.ib_more)
    protected ImageButton mMoreButton;

    /**
     * Stays null when the host activity is not a BaseAPIActivity, so populateUI checks it before
     * loading.
     */
    private ProfileProgressController mProgressController;
    /**
     * Created in onCreateView and used in onResume, which relies on the view having been created
     * first.
     */
    private FacebookEventService mFacebookEventService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UiUtils.makeStatusBarTextLight(getLifecycleActivity());
        View view = inflater.inflate(R.layout.fr_waiting_list, container, false);

        // mService is only assigned for a BaseAPIActivity host; mEmailRunnable calls it later.
        if (getLifecycleActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getLifecycleActivity()).getService();
        }

        // Must run before any bound field is touched below.
        ButterKnife.bind(this, view);

        mFacebookEventService = new FacebookEventService(mTopSpaceView.getContext());

        // set status bar size
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTopSpaceView.getLayoutParams();
        // Gives the spacer the status bar's height so header content starts below it; the navy
        // background may be switched to pale red by populateUI.
        params.height = UiUtils.getStatusBarHeight(mTopSpaceView.getContext());
        mTopSpaceView.setBackgroundResource(R.color.colorNavy);
        mTopSpaceView.setLayoutParams(params);

        mPhotoImageView.setOnClickListener(this);
        mButton.setOnClickListener(this);
        mHeaderButton.setOnClickListener(this);

        // Created before populateUI because populateUI calls loadData on it.
        if (getLifecycleActivity() instanceof BaseAPIActivity) {
            mProgressController = new ProfileProgressController((BaseAPIActivity) getLifecycleActivity());
        }

        populateUI();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        mFacebookEventService.logAppRegistered();
    }

    /**
     * Returns with nothing set when there is no session, leaving the layout's defaults in place.
     */
    private void populateUI() {
        if (ICSessionStorage.getInstance().getSession() == null) {
            return;
        }

        if (ICSessionStorage.getInstance().getSession().getUser() != null) {
            // Converts the first curve value, a percentage of screen width, to pixels; for a value
            // of 12 on a 1080 px wide screen, 12 * 1080 / 100.0 = 129.6, truncated to 129, plus
            // general_margin as top padding.
            int headerCurveSpace = (int) (ICSessionStorage.getInstance().getSession().getUser().getCurve()[0] * mContentGroup.getContext().getResources().getDisplayMetrics().widthPixels / 100.0);

            mContentGroup.setPadding(0, headerCurveSpace + mContentGroup.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin), 0,
                    mContentGroup.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin));
        }

        // Resets the ring to 0; the real value arrives later through dataLoaded.
        mBar.setProgress(0);
        if (mProgressController != null) {
            mProgressController.loadData(this);
        }

        if (ICSessionStorage.getInstance().getSession().getUser() != null) {
            mNameView.setText(UiUtils.getSpannableSingleColorUser(ICSessionStorage.getInstance().getSession().getUser().getFirstname(), Integer.valueOf(ICSessionStorage.getInstance().getSession().getUser().getAge())));
            mMoreButton.setVisibility(View.VISIBLE);

            if (ICSessionStorage.getInstance().getSession().getUser().getPhoto() != null) {
                if (ICSessionStorage.getInstance().getSession().getUser().getPhoto().startsWith("https://")) {
                    ImageLoader.getInstance().displayImage(ICSessionStorage.getInstance().getSession().getUser().getPhoto(), mPhotoImageView);
                } else {
                    ImageLoader.getInstance().displayImage("https://media.app.example/" + ICSessionStorage.getInstance().getSession().getUser().getPhoto(), mPhotoImageView);
                }
            } else {
                // With no photo, a placeholder is picked by the session's gender.
                if (ICSessionStorage.getInstance().getSession().isFemale()) {
                    mPhotoImageView.setImageResource(R.drawable.im_placeholder_female);
                } else {
                    mPhotoImageView.setImageResource(R.drawable.im_placeholder_male);
                }
            }
        }

        // The tag holds the action string that onClick and onUserHeaderClicked pass to DeepLink;
        // without a user button the tag stays unset and the button is hidden.
        if (ICSessionStorage.getInstance().getSession().getUser() != null && ICSessionStorage.getInstance().getSession().getUser().getButton() != null) {
            mHeaderButton.setText(ICSessionStorage.getInstance().getSession().getUser().getButton().getLabel());
            mHeaderButton.setTag(ICSessionStorage.getInstance().getSession().getUser().getButton().getAction());
            mHeaderButton.setVisibility(View.VISIBLE);
        } else {
            mHeaderButton.setVisibility(View.GONE);
        }

        // The main button's tag is also what the keyboard-hidden handler checks before showing the
        // button again.
        if (ICSessionStorage.getInstance().getSession().getButton() != null) {
            mButton.setVisibility(View.VISIBLE);
            mButton.setText(ICSessionStorage.getInstance().getSession().getButton().getLabel());
            mButton.setTag(ICSessionStorage.getInstance().getSession().getButton().getAction());

            if (!TextUtils.isEmpty(ICSessionStorage.getInstance().getSession().getButton().getColor())) {
                // mutate keeps the color change on this button's drawable alone; the background
                // must be a GradientDrawable, and Color.parseColor throws IllegalArgumentException
                // for a string it cannot parse, while "#1A2B3C" works.
                GradientDrawable gradientDrawable = (GradientDrawable) mButton.getBackground().mutate();
                gradientDrawable.setColor(Color.parseColor(ICSessionStorage.getInstance().getSession().getButton().getColor()));
                mButton.setBackground(gradientDrawable);
            }
        } else {
            mButton.setVisibility(View.GONE);
        }

        // An empty alert means normal navy mode; any alert text switches to pale red mode and
        // replaces subtitle, text and email.
        if (TextUtils.isEmpty(ICSessionStorage.getInstance().getSession().getAlert())) {
            mTopSpaceView.setBackgroundResource(R.color.colorNavy);
            mHeaderGroup.setBackgroundResource(R.color.colorNavy);
            mWaveView.setCustomColor(ContextCompat.getColor(mWaveView.getContext(), R.color.colorNavy));

            if (TextUtils.isEmpty(ICSessionStorage.getInstance().getSession().getSubtitle())) {
                mSubtitleView.setVisibility(View.GONE);
            } else {
                // Newlines become <br/> because Html.fromHtml collapses plain line breaks;
                // "Hi\nthere" thus shows on two lines.
                mSubtitleView.setText(Html.fromHtml(ICSessionStorage.getInstance().getSession().getSubtitle().replaceAll("\n", "<br/>")));
                mSubtitleView.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(ICSessionStorage.getInstance().getSession().getText())) {
                mTextView.setVisibility(View.GONE);
            } else {
                mTextView.setText(Html.fromHtml(ICSessionStorage.getInstance().getSession().getText().replaceAll("\n", "<br/>")));
                mTextView.setVisibility(View.VISIBLE);
            }

            // The email section appears whenever the session has an email object, even with an
            // empty value.
            if (ICSessionStorage.getInstance().getSession().getEmail() != null) {
                mEmailTextView.setVisibility(View.VISIBLE);
                mEmailEditText.setVisibility(View.VISIBLE);

                // The label is replaced only when non-empty; otherwise the layout's text stays.
                if (!TextUtils.isEmpty(ICSessionStorage.getInstance().getSession().getEmail().getLabel())) {
                    mEmailTextView.setText(Html.fromHtml(ICSessionStorage.getInstance().getSession().getEmail().getLabel()));
                }
                mEmailEditText.setHint(ICSessionStorage.getInstance().getSession().getEmail().getPlaceholder());
                mEmailEditText.setText(ICSessionStorage.getInstance().getSession().getEmail().getValue());
                mEmailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // An editor action id of 6 schedules a save; returning false leaves the
                        // action unconsumed so its default handling still runs.
                        if (actionId == 6) {
                            // Removing before posting makes repeated triggers within 200 ms, from
                            // here or from the keyboard-hidden handler, end in a single save.
                            mHandler.removeCallbacks(mEmailRunnable);
                            mHandler.postDelayed(mEmailRunnable, 200);
                        }

                        return false;
                    }
                });
            } else {
                mEmailTextView.setVisibility(View.GONE);
                mEmailEditText.setVisibility(View.GONE);
            }

        } else {
            mTopSpaceView.setBackgroundResource(R.color.paleRed);
            mHeaderGroup.setBackgroundResource(R.color.paleRed);
            mWaveView.setCustomColor(ContextCompat.getColor(mWaveView.getContext(), R.color.paleRed));

            mSubtitleView.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            mEmailTextView.setVisibility(View.GONE);
            mEmailEditText.setVisibility(View.GONE);

            // setText first shows the converted alert, then UiUtils.setTextViewHTML is given the
            // same string with a handler that sends each tapped URL span to DeepLink.
            String formatedText = ICSessionStorage.getInstance().getSession().getAlert().replaceAll("\n", "<br/>");
            mTextView.setText(formatedText);

            UiUtils.setTextViewHTML(mTextView, formatedText, (URLSpan span) -> {
                DeepLink.handleDeepLink(span.getURL());
            }, true);

        }
    }

    @Override
    public void onClick(View v) {
        // Tags are strings set in populateUI; a null tag means the session supplied no action.
        switch (v.getId()) {
            case R.id.bt_header_action:
                if (mHeaderButton.getTag() != null) {
                    DeepLink.handleDeepLink((String) mHeaderButton.getTag());
                }
                break;

            case R.id.iv_photo:
                // The photo reuses the header action and falls back to the PHOTO deep link when
                // there is none.
                if (mHeaderButton.getTag() != null) {
                    DeepLink.handleDeepLink((String) mHeaderButton.getTag());
                } else {
                    DeepLink.handleDeepLink(DeepLink.Type.PHOTO.value);
                }
                break;

            case R.id.bt_complete:
                if (mButton.getTag() != null) {
                    DeepLink.handleDeepLink((String) mButton.getTag());
                }
                break;
        }
    }

    /**
     * The edit text is read when the runnable runs, 200 ms after scheduling, not when it was
     * posted. Success and error both store the trimmed text as the session's email value, so the
     * keyboard-hidden comparison sees it as saved and does not send unchanged text again.
     */
    private Runnable mEmailRunnable = new Runnable() {
        @Override
        public void run() {
            performApiCall(mService.saveEmail("email", mEmailEditText.getText().toString().trim()), new ICServiceCallback() {
                @Override
                public void onSuccess(Response response) {
                    ICSessionStorage.getInstance().getSession().getEmail().setValue(mEmailEditText.getText().toString().trim());
                }

                @Override
                public void onError(Response response, Throwable throwable) {
                    ICSessionStorage.getInstance().getSession().getEmail().setValue(mEmailEditText.getText().toString().trim());
                }
            });
        }
    };

    /**
     * Null or empty actions are ignored; an action containing "logout" anywhere, such as
     * "user-logout", posts LogoutUserEvent, and anything else goes to DeepLink.
     */
    private void handleMenuAction(String action) {
        if (!TextUtils.isEmpty(action)) {
            if (action.contains("logout")) {
                EventBus.getDefault().post(new LogoutUserEvent());
            } else {
                DeepLink.handleDeepLink(action);
            }
        }
    }


    @Override
    public boolean hasTabbar() {
        return false;
    }

    /**
     * Same action choice as a photo tap: the header action if tagged, otherwise the PHOTO deep
     * link.
     */
    @OnClick(R.id.vg_header)
    protected void onUserHeaderClicked() {
        if (mHeaderButton.getTag() != null) {
            DeepLink.handleDeepLink((String) mHeaderButton.getTag());
        } else {
            DeepLink.handleDeepLink(DeepLink.Type.PHOTO.value);
        }
    }

    /**
     * A tap on the content area hides the soft keyboard opened for the email field.
     */
    @OnClick(R.id.vg_waiting_list)
    protected void onWaitingListGroupClicked() {
        UiUtils.hideSoftKeyboardFromView(mEmailEditText);
    }

    @OnClick(R.id.ib_more)
    protected void onMoreClicked() {
        if (getLifecycleActivity() != null) {
            PopupMenu popup = new PopupMenu(getLifecycleActivity(), mMoreButton);
            // Session menu items get ids 0, 1, 2 … in list order, so a clicked id doubles as the
            // index into getMenu(); with three items the ids are 0 to 2.
            int popId = 0;
            if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getMenu() != null &&
                    ICSessionStorage.getInstance().getSession().getMenu().size() > 0) {

                for (ICMenuItem item : ICSessionStorage.getInstance().getSession().getMenu()) {
                    popup.getMenu().add(0, popId, 0, item.getLabel());
                    popId++;
                }
            } else {
                // Without a session menu the menu_auth resource is used, and its first item is
                // retitled with the session's "logout-label" text.
                popup.getMenuInflater().inflate(R.menu.menu_auth, popup.getMenu());
                if (ICSessionStorage.getInstance().getSession() != null) {
                    popup.getMenu().getItem(0).setTitle(ICSessionStorage.getInstance().getSession().getLabel("logout-label"));
                }
            }

            popup.setOnMenuItemClickListener(item -> {
                // Only the menu_auth fallback carries the menu_item_logout id.
                if (item.getItemId() == R.id.menu_item_logout) {
                    EventBus.getDefault().post(new LogoutUserEvent());

                    return true;
                } else {
                    // The session menu is read again at click time, so the id is checked to still
                    // be a valid index before use.
                    if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getMenu() != null &&
                            item.getItemId() < ICSessionStorage.getInstance().getSession().getMenu().size()) {
                        handleMenuAction(ICSessionStorage.getInstance().getSession().getMenu().get(item.getItemId()).getAction());
                        return true;
                    }
                }

                // False reports the click as not handled.
                return false;
            });

            popup.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The isRegistered checks keep register and unregister balanced; EventBus throws when a
        // subscriber is registered twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The socket is connected again on every start, so socket messages can reach
        // onEvent(SocketMessageReceived).
        SocketController.getInstance().connect();
    }

    @Override
    public void dataLoaded(float progress) {
        mBar.setProgress(progress);
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTextLight(getLifecycleActivity());
    }

    @Subscribe
    public void onEvent(KeyboardShownEvent event) {
        mHandler.post(() -> {
            mSubtitleView.setVisibility(View.GONE);
            mTextView.setVisibility(View.GONE);
            mButton.setVisibility(View.GONE);
        });
    }

    /**
     * The subtitle comes back only when the session has one, and the text view is made visible
     * unconditionally. The main button returns only when its tag is a non-empty string.
     */
    @Subscribe
    public void onEvent(KeyboardHiddenEvent event) {
        mHandler.post(() -> {
            if (ICSessionStorage.getInstance().getSession() == null) {
                return;
            }

            if (TextUtils.isEmpty(ICSessionStorage.getInstance().getSession().getSubtitle())) {
                mSubtitleView.setVisibility(View.GONE);
            } else {
                mSubtitleView.setVisibility(View.VISIBLE);
            }

            mTextView.setVisibility(View.VISIBLE);
            if (mButton.getTag() != null && mButton.getTag() instanceof String && !((String) mButton.getTag()).isEmpty()) {
                mButton.setVisibility(View.VISIBLE);
            }
            // Clearing focus means a later hidden event without focus won't save again; a save is
            // scheduled only when the text differs from the stored value.
            if (mEmailEditText.hasFocus()) {
                mEmailEditText.clearFocus();
                if (ICSessionStorage.getInstance().getSession().getEmail() != null && !mEmailEditText.getText().toString().equals(ICSessionStorage.getInstance().getSession().getEmail().getValue())) {
                    mHandler.removeCallbacks(mEmailRunnable);
                    mHandler.postDelayed(mEmailRunnable, 200);
                }
            }
        });
    }

    /**
     * Builds a one-element toast list from the message; photo and user id are set only when the
     * sender is present.
     */
    @Subscribe
    public void onEvent(SocketMessageReceived event) {
        if (getLifecycleActivity() instanceof BaseToastActivity) {
            List<ICToast> messages = new ArrayList<>();

            ICToast toast = new ICToast();
            toast.setType(event.getMessageSocket().getType());
            toast.setText(event.getMessageSocket().getAlert());

            if (event.getMessageSocket().getData().getFrom() != null) {
                toast.setPhoto(event.getMessageSocket().getData().getFrom().getPic());
                toast.setUserId(event.getMessageSocket().getData().getFrom().getId());
            }

            messages.add(toast);

            mHandler.post(() -> EventBus.getDefault().post(new ShowToastEvent(messages)));
        }
    }

}
