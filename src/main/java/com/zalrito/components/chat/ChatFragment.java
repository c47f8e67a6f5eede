/*
 * Shows one conversation with another member. The newest page of messages is fetched through an
 * API call into mEntries, a list that ChatAdapter renders and that this fragment mutates before
 * each notify call. Typed messages are appended at once with a random temporary id, sent to the
 * server, and then matched and updated when the socket echo arrives through EventBus. mLastId and
 * mFirstId are the paging cursors shared by every load. The pin, reply-delay and reply-decline
 * prompts from the first response gate canBeClosed until each one is answered. Launchers are
 * registered in onCreate, the first load starts in onCreateView, and EventBus registration runs
 * only between onStart and onStop.
 */
package com.zalrito.components.chat;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.ImageGalleryActivity;
import com.zalrito.adapter.ChatAdapter;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.chat.photogallery.ChatPhotoGalleryAdapter;
import com.zalrito.components.chat.quality.QualitySelectionFragment;
import com.zalrito.components.chat.stopped.ShouldReloadMessagesAfterResumeEvent;
import com.zalrito.components.chat.stopped.StoppedChatFragment;
import com.zalrito.components.member.MemberViewModel;
import com.zalrito.components.reporting.ReportingActivity;
import com.zalrito.components.selectlist.SelectListActivity;
import com.zalrito.controller.NavigationController;
import com.zalrito.controller.PaymentBannerController;
import com.zalrito.controller.PaymentBannerControllerCallback;
import com.zalrito.controller.SocketController;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.event.HideKeyboardEvent;
import com.zalrito.service.event.KeyboardHiddenEvent;
import com.zalrito.service.event.KeyboardShownEvent;
import com.zalrito.service.event.SocketConnectedEvent;
import com.zalrito.service.event.SocketMessageReceived;
import com.zalrito.service.event.deeplinks.OpenMemberProfile;
import com.zalrito.service.event.messages.ChatMessageSelectedEvent;
import com.zalrito.service.event.messages.ChatPhotoReplyTapEvent;
import com.zalrito.service.event.messages.LoadNewerConversation;
import com.zalrito.service.event.messages.LoadOlderConversation;
import com.zalrito.service.event.messages.RefreshChatSubtitle;
import com.zalrito.service.event.messages.UserMessageRead;
import com.zalrito.service.event.wall.RemoveMatchEvent;
import com.zalrito.service.event.wall.UpdateWallCell;
import com.zalrito.shared.ClosePreventing;
import com.zalrito.shared.domain.enums.LikeSource;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ConsumableIcon;
import com.zalrito.shared.pojo.ICConversation;
import com.zalrito.shared.pojo.ICConversationFinished;
import com.zalrito.shared.pojo.ICConversationPhotoGallery;
import com.zalrito.shared.pojo.ICConversationQualitySelection;
import com.zalrito.shared.pojo.ICFilter;
import com.zalrito.shared.pojo.ICFilterConfirmation;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICPaymentBanner;
import com.zalrito.shared.service.ICConversationResponse;
import com.zalrito.shared.service.ICSendResponse;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen controller for a single chat. ChatPresenter calls back into configureSendButton through
 * ChatView. The ClosePreventing hook canBeClosed can keep the screen open by showing a selection
 * sheet, and the PaymentBannerControllerCallback methods are empty here.
 */
public class ChatFragment extends BaseFragment implements
        StatusbarUpdater,
        PaymentBannerControllerCallback,
        ClosePreventing,
        ChatView {

    /**
     * Every view reference is assigned in bindViews and is usable only while the fragment has a
     * view, from onCreateView until onDestroyView.
     */
    private ViewGroup mReconnectGroup;
    private ViewGroup mToolbar;
    private ViewGroup mChatPhotoGalleryGroup;
    private RecyclerView mChatPhotoGalleryRecyclerView;
    private PageIndicator mChatPhotoGalleryIndicator;
    private View mChatInputGroup;
    private TextView mTitleTextView;
    private ImageView mNameIconView;
    private TextView mSubtitleTextView;
    private ImageView mUserImageView;
    private ImageButton mMoreButton;
    private RecyclerView mChatView;
    private SwipeRefreshLayout mSwipeLayout;
    private EditText mMessageEditText;
    private ImageView mSendButton;
    private ViewGroup mBannerGroup;
    private View mLogoLoading;
    private View mInactiveGroup;
    private View mInactiveBackButton;
    private TextView mInactiveTitleTextView;
    private TextView mInactiveTextTextView;
    private TextView mInactiveButton;
    private View mInactiveToolbar;

    /**
     * The member this chat is with, read as a parcelable from the arguments. Each successful load
     * overwrites its name, photos, age, report, last-online value and likes payload. Its id keys
     * the draft storage, the attempt counter, every API call and every socket-event filter.
     */
    private ICMember mMessage;
    /**
     * While getBanner() returns null, a load or an incoming socket message marks the conversation
     * as read. With a banner set, no read event or socket read is sent.
     */
    private PaymentBannerController mPaymentBannerController;
    /**
     * The conversation request still in flight. loadChat cancels it before issuing a new one, so
     * only the latest response reaches the UI; the canceled call reports an error that onError
     * ignores.
     */
    private Call<ICConversationResponse> mAPICall;
    /**
     * Stays null until the first successful load. loadChat uses null to choose firstAdapterSetup
     * over nextAdapterSetup, and several checks treat null as having no message information yet.
     */
    private ChatAdapter mChatAdapter;
    private ChatPresenter mPresenter;
    /**
     * The same list object is handed to ChatAdapter. Every add here must be followed by the
     * matching notify call on the adapter, or rows and data drift apart.
     */
    private List<ICConversation> mEntries;
    private ActivityResultLauncher<Intent> mReportingResult;
    private ActivityResultLauncher<Intent> mSelectListResult;
    /**
     * Filter from the first response that feeds SelectListActivity when ending the conversation.
     * While it is null, the end list is not opened and its result is ignored.
     */
    private ICFilter stopper;
    private LikeSource source;
    /**
     * Server-supplied strings keyed by names such as "message-hint", "typing", "pin-chat",
     * "unpin-chat", "end-conversation", "ignore", "report" and "unmatch". Pin and unpin actions
     * remove their key, which hides that menu item on the next open.
     */
    private Map<String, String> labels;
    /**
     * Maps an end-conversation option id to the dialog that must be confirmed before the chat is
     * deleted. Ids with no entry delete the chat at once.
     */
    private Map<String, ICFilterConfirmation> confirmationMap;
    /**
     * Each of the three selections is set from the first response and cleared once the user
     * answers or the chat is ended. While one is set and its conditions hold, canBeClosed shows
     * its sheet instead of letting the screen close.
     */
    private ICConversationQualitySelection conversationPinSelection;
    private ICConversationQualitySelection conversationReplyDeclineSelection;
    /**
     * Last value handed to checkStoppedChat, kept so onResume can show the stopped-chat sheet
     * again.
     */
    private ICConversationFinished conversationFinished;
    private ICConversationQualitySelection conversationReplyDelaySelection;

    /**
     * Set when the socket reconnects while this screen is not the visible top fragment; onResume
     * then reloads instead of re-checking the stopped state.
     */
    private boolean mRequiresRefresh;
    /**
     * Paging cursors from the server. mLastId is the newest known message id, sent as the lower
     * bound for newer loads, and mFirstId is the oldest, sent for older loads. A value of zero
     * means no cursor yet.
     */
    private long mLastId = 0;
    private long mFirstId = 0;

    /**
     * Koin injections are resolved on the first getValue() call, not when the fragment is
     * constructed.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);
    private final Lazy<MemberViewModel> mMemberViewModel = KoinJavaComponent.inject(MemberViewModel.class);
    private final Lazy<ChatViewModel> mChatViewModel = KoinJavaComponent.inject(ChatViewModel.class);

    public static final String ARG_MESSAGE = "arg-message";
    public static final String ARG_SOURCE = "arg-source";
    /**
     * Option id for ending without a reason. openEndConversation passes it directly when the last
     * message is old, and confirmSelection logs Approved.EndOldChat for it.
     */
    public static final String NO_REASON_ID = "8";

    /**
     * Both result launchers are registered here because registerForActivityResult must be called
     * before the fragment reaches the created state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupReportingObserver();
        setupStopperObserver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without the member parcel nothing can be keyed, so a missing argument fails fast with
        // IllegalArgumentException.
        Bundle arguments = getArguments();
        if (arguments == null || !arguments.containsKey(ARG_MESSAGE)) {
            throw new IllegalArgumentException("ChatFragment should have instance of ICMessage in arguments");
        }
        mMessage = arguments.getParcelable(ARG_MESSAGE);
        // A missing source argument falls back to LikeSource.Messages. The value is sent with
        // every conversation request and decides whether send analytics are logged.
        if (arguments.containsKey(ARG_SOURCE)) {
            source = (LikeSource) getArguments().getSerializable(ARG_SOURCE);
        } else {
            source = LikeSource.Messages;
        }
        setupReportingObserver();
        setupViewModelObserver();
        final View v = inflater.inflate(R.layout.fr_chat, container, false);
        // The API service is taken from the host only when the host is a BaseAPIActivity. loadChat
        // and onSendClicked use mService directly.
        if (getActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getActivity()).getService();
        }

        bindViews(v);

        // The presenter is bound to this member id and is released in onDestroyView.
        mPresenter = new ChatPresenter(mMessage.getId(), this);

        UiUtils.applyElevationWithLightBottomShadow(mToolbar);
        UiUtils.applyElevationWithLightBottomShadow(mInactiveGroup);
        UiUtils.applyElevationWithLightBottomShadow(mInactiveToolbar);
        UiUtils.applyElevationWithLightTopShadow(mChatInputGroup);

        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary5, R.color.colorSecondary5, R.color.colorTertiary5);
        // Pull-to-refresh is disabled; the layout serves only as a spinner, turned on by
        // mLoadingRunnable and off by stopLoader.
        mSwipeLayout.setEnabled(false);

        // Resets all per-view state so a recreated view starts with an empty list. A null adapter
        // makes the next successful load go through firstAdapterSetup, and zero cursors make it
        // fetch the newest page.
        mUserImageView.setImageDrawable(null);
        mEntries = new ArrayList<>();
        mChatAdapter = null;
        mLastId = 0;
        mFirstId = 0;
        mChatView.setLayoutManager(new WrapLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mChatView.setItemAnimator(new FadeInAnimator());

        mPaymentBannerController = new PaymentBannerController(mBannerGroup);
        mPaymentBannerController.setBottomMargin(0);

        mMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* Not needed */
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /* Not needed */
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including the draft restored in onStart and the clear in
                // onSendClicked, goes to the presenter, which answers through configureSendButton.
                mPresenter.processMessageValue(s.toString());
            }
        });

        mTitleTextView.setText(mMessage.getName());
        ImageViewExtKt.loadImage(mUserImageView, mMessage.getPhoto());

        // The reconnect panel starts hidden and is shown only by a failed load. The logo fades in
        // while the first page loads.
        mReconnectGroup.setVisibility(View.GONE);
        showLogoAnimation();
        applyStatusbarStyle();
        loadChat(false);
        return v;
    }

    /**
     * Fades the loading logo from fully transparent to opaque over 200 ms. stopLoader hides it
     * again.
     */
    private void showLogoAnimation() {
        mLogoLoading.setAlpha(0.f);
        mLogoLoading.setVisibility(View.VISIBLE);
        mLogoLoading.animate().alpha(1.f).setDuration(200).start();
    }

    /**
     * These observers close the screen when either view model asks for it, and drive the loader
     * from ChatViewModel results such as delete, decline or pin.
     */
    private void setupViewModelObserver() {
        mChatViewModel.getValue().getShouldBeClosed().observe(getViewLifecycleOwner(), shouldClose -> {
            if (shouldClose) {
                onBackButtonClicked();
            }
        });
        mChatViewModel.getValue().getResult().observe(getViewLifecycleOwner(), resource -> {
            // Success and error are handled the same way: the loader stops and the message list is
            // told to reload once the user returns to it. LOADING only arms the delayed spinner.
            switch (resource.getStatus()) {
                case SUCCESS:
                case ERROR:
                    stopLoader();
                    EventBus.getDefault().post(new ShouldReloadMessagesAfterResumeEvent());
                    break;
                case LOADING:
                    showDelayedLoader();
                    break;
                default:
            }
        });
        // A close request from the member view model also asks the list to reload before leaving
        // the screen.
        mMemberViewModel.getValue().getShouldBeClosed().observe(getViewLifecycleOwner(), shouldClose -> {
            if (shouldClose) {
                EventBus.getDefault().post(new ShouldReloadMessagesAfterResumeEvent());
                onBackButtonClicked();
            }
        });
    }

    /**
     * Removing the pending runnable first stops a delayed spinner from switching on after the work
     * has already finished.
     */
    private void stopLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mSwipeLayout.setRefreshing(false);
        mLogoLoading.setVisibility(View.GONE);
    }

    private void setupReportingObserver() {
        mReportingResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::handleReportingResult);
    }

    private void setupStopperObserver() {
        mSelectListResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::handleSelectListResult);
    }

    /**
     * Ends the conversation for the chosen option. The shared runnable clears the three selections
     * so canBeClosed lets the screen go, logs the no-reason case, and deletes the chat. When
     * confirmationMap holds a dialog for this option, the runnable waits for its positive button,
     * and the negative button leaves everything unchanged.
     */
    private void confirmSelection(String userId, String optionId, String reasonText) {
        Runnable runnable = () -> {
            conversationReplyDelaySelection = null;
            conversationReplyDeclineSelection = null;
            conversationPinSelection = null;
            if (NO_REASON_ID.equals(optionId)) {
                mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.EndOldChat, null);
            }
            // TextUtils.isEmpty treats both null and "" as no reason, so the two-argument delete
            // is used for either.
            if (TextUtils.isEmpty(reasonText)) {
                mChatViewModel.getValue().deleteChat(userId, optionId);
            } else {
                mChatViewModel.getValue().deleteChat(userId, optionId, reasonText);
            }
        };
        if (confirmationMap != null) {
            ICFilterConfirmation confirmation = confirmationMap.get(optionId);
            if (confirmation != null) {
                new AlertDialog.Builder(requireActivity(), R.style.ProfilePromptSheetTheme)
                        .setTitle(confirmation.namedTitle(mMessage.getName()))
                        .setMessage(confirmation.namedText(mMessage.getName()))
                        .setPositiveButton(confirmation.getPositive(), (dialog, which) -> runnable.run())
                        .setNegativeButton(confirmation.getNegative(), (dialog, which) -> {
                        })
                        .create()
                        .show();
                return;
            }
        }
        runnable.run();
    }

    /**
     * Finds every view and wires the click listeners. Both toolbars are made tall enough to sit
     * under the status bar.
     */
    private void bindViews(@NonNull final View v) {
        mReconnectGroup = v.findViewById(R.id.vg_reconnect);
        mToolbar = v.findViewById(R.id.toolbar);
        // Toolbar height is the status bar height plus the clean toolbar height, so the toolbar
        // content starts below the status bar.
        mToolbar.getLayoutParams().height = UiUtils.getStatusBarHeight(requireContext()) +
                getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean);
        mChatPhotoGalleryGroup = v.findViewById(R.id.vg_chat_photo_gallery);
        mChatPhotoGalleryRecyclerView = mChatPhotoGalleryGroup.findViewById(R.id.rv_photos);
        mChatPhotoGalleryIndicator = mChatPhotoGalleryGroup.findViewById(R.id.pi_photos);
        mChatInputGroup = v.findViewById(R.id.vg_chat_input);
        mTitleTextView = v.findViewById(R.id.tv_title);
        mNameIconView = v.findViewById(R.id.iv_name_icon);
        mSubtitleTextView = v.findViewById(R.id.tv_subtitle);
        mUserImageView = v.findViewById(R.id.iv_photo);
        mMoreButton = v.findViewById(R.id.ib_more);
        mSwipeLayout = v.findViewById(R.id.srl_chat);
        mSwipeLayout.setOnClickListener((view) -> onScreenListClicked());
        mChatView = v.findViewById(R.id.rv_chat);
        mMessageEditText = v.findViewById(R.id.et_message);
        mSendButton = v.findViewById(R.id.ib_send);
        mSendButton.setOnClickListener((view) -> onSendClicked());
        mBannerGroup = v.findViewById(R.id.vg_banner);
        mLogoLoading = v.findViewById(R.id.loading_animation);
        mInactiveGroup = v.findViewById(R.id.vg_inactive);
        mInactiveBackButton = v.findViewById(R.id.ib_inactive_back);
        mInactiveBackButton.setOnClickListener((view) -> onBackButtonClicked());
        mInactiveTitleTextView = v.findViewById(R.id.tv_inactive_title);
        mInactiveTextTextView = v.findViewById(R.id.tv_inactive_text);
        mInactiveButton = v.findViewById(R.id.bt_inactive);
        mInactiveButton.setOnClickListener((view) -> onBackButtonClicked());
        mInactiveToolbar = v.findViewById(R.id.inactive_toolbar);
        mInactiveToolbar.getLayoutParams().height = UiUtils.getStatusBarHeight(requireContext()) +
                getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean);
        ViewGroup.MarginLayoutParams inactiveBackParams = (ViewGroup.MarginLayoutParams) mInactiveBackButton.getLayoutParams();
        // Centres the button vertically in the part of the toolbar below the status bar. For
        // example, with a status bar of 72 px, a toolbar of 112 px and an area of 96 px, the
        // margin is 72 + 56 - 48 = 80 px.
        inactiveBackParams.topMargin = UiUtils.getStatusBarHeight(requireContext()) +
                getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) / 2 -
                getResources().getDimensionPixelSize(R.dimen.toolbar_without_status_bar) / 2;
        mInactiveBackButton.setLayoutParams(inactiveBackParams);
        ViewGroup.MarginLayoutParams inactiveTitleParams = (ViewGroup.MarginLayoutParams) mInactiveTitleTextView.getLayoutParams();
        inactiveTitleParams.topMargin = UiUtils.getStatusBarHeight(requireContext()) +
                getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) / 2 -
                getResources().getDimensionPixelSize(R.dimen.toolbar_without_status_bar) / 2;
        mInactiveTitleTextView.setLayoutParams(inactiveTitleParams);

        // The name icon stays hidden until a load reports a Boost or Superlike consumable.
        mNameIconView.setVisibility(View.GONE);

        mTitleTextView.setOnClickListener((view) -> openMemberProfile());
        mUserImageView.setOnClickListener((view) -> openMemberProfile());
        mMoreButton.setOnClickListener((view) -> onMoreClicked());
        ImageButton mBackButton = v.findViewById(R.id.ib_back);
        ViewGroup.MarginLayoutParams backParams = (ViewGroup.MarginLayoutParams) mBackButton.getLayoutParams();
        // Same centring formula as the inactive back button, applied to the regular back button.
        backParams.topMargin = UiUtils.getStatusBarHeight(requireContext()) +
                getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) / 2 -
                getResources().getDimensionPixelSize(R.dimen.toolbar_without_status_bar) / 2;
        mBackButton.setLayoutParams(backParams);
        mBackButton.setOnClickListener((view) -> onBackButtonClicked());
        v.findViewById(R.id.bt_retry).setOnClickListener((view) -> onRetryClicked());
    }

    /**
     * Gives callers the member this chat was opened for, including any fields refreshed by the
     * last load.
     */
    public ICMember getMessage() {
        return mMessage;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideKeyboard();
    }

    @Override
    public void onStop() {
        // The draft is trimmed and stored per member id before the fragment stops, and onStart
        // puts it back. Unregistering here keeps socket and keyboard events away from a stopped
        // screen.
        ICDataStorage.getInstance().saveLastChat(mMessage.getId(), mMessageEditText.getText().toString().trim());
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Restores the draft saved in onStop. setText triggers the TextWatcher, so the send button
        // state follows the restored text.
        mMessageEditText.setText(ICDataStorage.getInstance().getLastChat(mMessage.getId()));
    }

    /**
     * Hides the keyboard when the swipe layout around the message list is tapped.
     */
    private void onScreenListClicked() {
        UiUtils.hideSoftKeyboardFromView(mMessageEditText);
    }

    private void onScreenClicked() {
        UiUtils.hideSoftKeyboardFromView(mMessageEditText);
    }

    /**
     * Hides the reconnect panel, arms the delayed spinner and requests the newest page again.
     */
    private void onRetryClicked() {
        mReconnectGroup.setVisibility(View.GONE);
        showDelayedLoader();
        loadChat(false);
    }

    /**
     * The spinner appears only if the work takes longer than 1000 ms. Removing the callback first
     * restarts the delay when this is called again, instead of queuing a second runnable.
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000L);
    }

    /**
     * Acts only when this fragment and a non-null parent are both visible. A pending socket
     * reconnect triggers a reload. Otherwise the stopped-chat sheet is shown again, unless a
     * stopped-chat or quality-selection sheet is already attached under its tag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() &&
                getParentFragment() != null &&
                !getParentFragment().isHidden()) {
            if (mRequiresRefresh) {
                loadChat(false);
            } else {
                if (getChildFragmentManager().findFragmentByTag("StoppedChatFragment") == null &&
                        getChildFragmentManager().findFragmentByTag("QualitySelectionFragment") == null) {
                    checkStoppedChat(conversationFinished);
                }
            }
        }
    }

    /**
     * Removes the three handler runnables so none of them runs against views that are gone, then
     * releases the presenter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacks(mAnalyzerRunnable);
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.removeCallbacks(mSwipePhotoGalleryRunnable);
        mPresenter.release();
    }

    /**
     * Fetches a page and applies it. Older pages use mFirstId as the upper bound, or fall back to
     * mLastId when there is no first id yet. Newer pages send mLastId, which is zero on the first
     * load, plus a per-member attempt counter.
     */
    private void loadChat(final boolean loadOlder) {
        mRequiresRefresh = false;
        if (mChatAdapter != null) {
            // The adapter's loading flag stays set until the response is applied.
            mChatAdapter.setLoading(true);
        }
        // Canceling the previous call keeps an earlier response from being applied after a later
        // one.
        if (mAPICall != null) {
            mAPICall.cancel();
        }
        if (loadOlder) {
            if (mFirstId > 0L) {
                mAPICall = mService.conversation(mMessage.getId(), null, String.valueOf(mFirstId), source.getValue(), null);
            } else {
                mAPICall = mService.conversation(mMessage.getId(), String.valueOf(mLastId), null, source.getValue(), null);
            }
        } else {
            // Stored counter per member, where 0 means never loaded and is treated as 1. For
            // example, on the first open the stored 0 becomes 1, "1" is sent and 2 is saved; the
            // next load sends "2" and saves 3.
            int attemptMemory = ICDataStorage.getInstance().getChatAttempt(mMessage.getId());
            if (attemptMemory == 0) {
                ICDataStorage.getInstance().saveChatAttempt(mMessage.getId(), 1);
                attemptMemory = 1;
            }
            mAPICall = mService.conversation(mMessage.getId(), String.valueOf(mLastId), null, source.getValue(), String.valueOf(attemptMemory));
            ICDataStorage.getInstance().saveChatAttempt(mMessage.getId(), attemptMemory + 1);
        }
        this.performApiCall(mAPICall, new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                // The body is applied only while the fragment is still attached and the server
                // returned a body. The read event and the loader reset below run in either case.
                ICConversationResponse settings = (ICConversationResponse) response.body();
                if (isAdded() && settings != null) {
                    labels = settings.getLabels();
                    if (labels != null) {
                        // The hint comes from the "message-hint" label, and falls back to the
                        // platform "paste" string when the labels or the key are absent.
                        String hint = labels.get("message-hint");
                        if (hint != null) {
                            mMessageEditText.setHint(hint);
                        } else {
                            mMessageEditText.setHint(android.R.string.paste);
                        }
                    } else {
                        mMessageEditText.setHint(android.R.string.paste);
                    }
                    // This removes the filter that blocks typing (set in firstAdapterSetup), so
                    // a successful load without the dialog state makes the input editable again.
                    if (settings.getDialog() == null || settings.getDialog().getText() == null) {
                        mMessageEditText.setFilters(new InputFilter[]{});
                    }

                    // Copies the fresh user data into mMessage so the title, the profile shortcut,
                    // the quality sheets and the like payload all use current values.
                    mMessage.setName(settings.getUser().getName());
                    mMessage.setPhoto(settings.getUser().getPhoto());
                    mMessage.setBigPhoto(settings.getUser().getBigPhoto());
                    mMessage.setAge(settings.getUser().getAge());
                    mMessage.setReport(settings.getReport());
                    mMessage.setLikesEventPayload(settings.getUser().getLikesEventPayload());
                    mTitleTextView.setText(mMessage.getName());
                    // Only Boost and Superlike set an image. The icon is made visible for any
                    // value other than None.
                    if (settings.getUser().getConsumableIcon() != ConsumableIcon.None) {
                        mNameIconView.setVisibility(View.VISIBLE);
                        switch (settings.getUser().getConsumableIcon()) {
                            case Boost:
                                mNameIconView.setImageResource(R.drawable.ic_list_boost);
                                break;
                            case Superlike:
                                mNameIconView.setImageResource(R.drawable.ic_list_superlike);
                                break;
                        }
                    }

                    // A null adapter means this is the first page for this view.
                    if (mChatAdapter == null) {
                        firstAdapterSetup(settings);
                    } else {
                        nextAdapterSetup(settings, loadOlder);
                    }
                    // Clears the loading flag set at the start of loadChat.
                    mChatAdapter.setLoading(false);
                    ImageViewExtKt.loadImage(mUserImageView, ChatFragment.this, settings.getUser().getPhoto());
                    mMessage.setLastonline(settings.getUser().getLastonline());
                    if (labels != null) {
                        String typing = labels.get("typing");
                        if (typing != null) {
                            // Prepares the subtitle as name plus typing label, for example "Ana"
                            // and "is typing" give "Ana is typing". It is then hidden, and
                            // RefreshChatSubtitle shows it when the other member is typing.
                            mSubtitleTextView.setText(String.format(Locale.getDefault(), "%s %s", mMessage.getName(), typing));
                        }
                    }
                    mSubtitleTextView.setVisibility(View.INVISIBLE);
                }

                // Without a payment banner, loading the chat counts as reading it.
                if (mPaymentBannerController.getBanner() == null) {
                    EventBus.getDefault().post(new UserMessageRead(mMessage.getId()));
                }
                mReconnectGroup.setVisibility(View.GONE);
                stopLoader();
            }

            @Override
            public void onError(Response response, Throwable t) {
                // A canceled request was replaced by a newer load, so the UI is left unchanged.
                // Any other failure stops the loader and shows the reconnect panel with its retry
                // button.
                if (t != null && "Canceled".equals(t.getLocalizedMessage())) {
                    // Nothing to do, request was canceled
                } else {
                    stopLoader();
                    mReconnectGroup.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the adapter on the first page. It keeps the cursors and the stopper and selection
     * data from the response, then picks one screen state in this order: inactive overlay, blocked
     * input for a dialog, photo gallery, or stopped-chat sheet. When none of these applies, the
     * keyboard is opened.
     */
    private void firstAdapterSetup(final ICConversationResponse response) {
        if (response.getConversation() != null) {
            mEntries.addAll(response.getConversation());
        }
        mChatAdapter = new ChatAdapter(response.getUser(), mEntries, response.getMatch(), response.getTopBanner());
        mChatView.setAdapter(mChatAdapter);
        // The list is hidden until it has been scrolled to the bottom, so the user does not see it
        // jump from the top.
        mChatView.setAlpha(0);
        // After 150 ms the list jumps to the position equal to the entry count and fades in over
        // 150 ms. The adapter is marked initialized only when the fade ends.
        mHandler.postDelayed(() -> {
            mChatView.scrollToPosition(mEntries.size());
            mChatAdapter.setLoading(false);
            ViewPropertyAnimator animator = mChatView.animate().alpha(1).setDuration(150);
            animator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    /* Not needed */
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mChatAdapter.setInitialized();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    /* Not needed */
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    /* Not needed */
                }
            });
            animator.start();
        }, 150L);
        mLastId = response.getLast_id();
        mFirstId = response.getFirst_id();
        mChatAdapter.setHasHistory(response.hasHistory());
        stopper = response.getConversationStopper();
        confirmationMap = response.getConversationStopperConfirmation();
        conversationPinSelection = response.getConversationPinSelection();
        conversationReplyDeclineSelection = response.getConversationReplyDeclineSelection();
        conversationReplyDelaySelection = response.getConversationReplyDelaySelection();
        if (response.getInactiveChatScreen() != null) {
            mInactiveButton.setText(response.getInactiveChatScreen().getButton());
            mInactiveTitleTextView.setText(response.getInactiveChatScreen().getTitle());
            mInactiveTextTextView.setText(response.getInactiveChatScreen().getText());
            mInactiveGroup.setVisibility(View.VISIBLE);
        } else if (response.getDialog() != null && response.getDialog().getText() != null) {
            // This filter replaces every insertion with an empty string, so the field accepts no
            // typing. loadChat clears it once a response arrives without dialog text.
            InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> "";
            mMessageEditText.setFilters(new InputFilter[]{inputFilter});
        } else if (response.getPhotoGallery() != null) {
            // The gallery shows above the input and the keyboard opens so the user can reply
            // straight away.
            showPhotoGallery(response.getPhotoGallery());
            focusChatbar();
        } else {
            // checkStoppedChat returns true when it showed its sheet, and the keyboard is opened
            // only when it did not.
            if (!checkStoppedChat(response.getStopped())) {
                focusChatbar();
            }
        }
        // Runs whichever screen state was chosen above. The view model removes the chat whose
        // member is no longer active.
        if (response.shouldDeleteConversation()) {
            mChatViewModel.getValue().deleteChatWithInactiveUser(mMessage.getId());
        }
    }

    /**
     * Shows a horizontal pager of photos above the input. Nothing happens for a null or empty
     * list. The indicator, the far start position and autoplay apply only when there are at least
     * two photos.
     */
    private void showPhotoGallery(@NonNull ICConversationPhotoGallery photoGallery) {
        if (photoGallery.getPhotos() == null || photoGallery.getPhotos().size() == 0) {
            return;
        }
        boolean showIndicator = photoGallery.getPhotos().size() > 1;
        mChatPhotoGalleryRecyclerView.setLayoutManager(
                new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        );
        mChatPhotoGalleryIndicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);

        ChatPhotoGalleryAdapter adapter = new ChatPhotoGalleryAdapter(photoGallery.getPhotos(), photoGallery.getBlur());

        mChatPhotoGalleryRecyclerView.setAdapter(adapter);
        mChatPhotoGalleryIndicator.attachTo(mChatPhotoGalleryRecyclerView);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mChatPhotoGalleryRecyclerView);
        if (showIndicator) {
            // Starts far from position 0, for example 3 photos gives position 150.
            mChatPhotoGalleryRecyclerView.scrollToPosition(photoGallery.getPhotos().size() * 50);
            if (photoGallery.getAutoscroll() > 0) {
                // Dragging cancels the autoplay timer and every return to idle starts it again, so
                // the interval always counts from the last settled scroll, including the scrolls
                // autoplay makes itself.
                mChatPhotoGalleryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            mHandler.removeCallbacks(mSwipePhotoGalleryRunnable);
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            startPhotoGalleryAutoplay(photoGallery.getAutoscroll());
                        }
                    }
                });
                startPhotoGalleryAutoplay(photoGallery.getAutoscroll());
            }
        }
        mChatPhotoGalleryGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Schedules the next automatic page turn after autoscrollInterval seconds, for example 4 gives
     * 4000 ms. Nothing is scheduled when the list is gone, has no adapter, has at most one item,
     * or the interval is not positive.
     */
    private void startPhotoGalleryAutoplay(int autoscrollInterval) {
        if (mChatPhotoGalleryRecyclerView != null &&
                mChatPhotoGalleryRecyclerView.getVisibility() != View.GONE &&
                mChatPhotoGalleryRecyclerView.getAdapter() != null) {
            int mAdapterItemCount = mChatPhotoGalleryRecyclerView.getAdapter().getItemCount();
            if (autoscrollInterval > 0 && mAdapterItemCount > 1) {
                mHandler.removeCallbacks(mSwipePhotoGalleryRunnable);
                mHandler.postDelayed(mSwipePhotoGalleryRunnable, autoscrollInterval * 1000L);
            }
        }
    }

    /**
     * Records the finished state for onResume and shows the stopped-chat sheet when there is one.
     * It returns whether the sheet was shown.
     */
    private boolean checkStoppedChat(@Nullable ICConversationFinished conversationFinished) {
        this.conversationFinished = conversationFinished;
        if (conversationFinished != null) {
            StoppedChatFragment.Companion
                    .instance(conversationFinished, mMessage.getName(), this::onStoppedChatAction)
                    .show(getChildFragmentManager(), "StoppedChatFragment");
            return true;
        }
        return false;
    }

    /**
     * Returns true when closing may go ahead: there is no reply-delay prompt, no messages, an
     * outgoing message already exists, or the last incoming message is old. Otherwise it shows the
     * prompt sheet and returns false, which blocks closing.
     */
    private boolean checkChatReplyDelay() {
        hideKeyboard();
        if (conversationReplyDelaySelection == null) {
            return true;
        }
        if (mChatAdapter != null) {
            if (!mChatAdapter.hasMessages()) {
                return true;
            }
            if (mChatAdapter.hasOutgoingMessages()) {
                return true;
            }
            if (mChatAdapter.lastIncomingMessageIsOld()) {
                return true;
            }
        }
        QualitySelectionFragment.Companion
                .instance(conversationReplyDelaySelection.getPrompt(),
                        mMessage.getName(),
                        mMessage.getBigPhoto(),
                        mMessage.getId(),
                        new QualitySelectionFragment.QualitySelectionFragmentCallback() {
                            @Override
                            public void positiveActionTriggered() {
                                // The selection is cleared before either action, so this check
                                // returns true on the next close attempt. The positive action
                                // refocuses the input after 300 ms, once the sheet has gone.
                                conversationReplyDelaySelection = null;
                                mHandler.postDelayed(() -> {
                                    if (isAdded()) {
                                        focusChatbar();
                                    }
                                }, 300);
                            }

                            @Override
                            public void negativeActionTriggered() {
                                conversationReplyDelaySelection = null;
                                // Leaves the screen after clearing the prompt, so this check no
                                // longer blocks closing.
                                onBackButtonClicked();
                            }
                        })
                .show(getChildFragmentManager(), "QualitySelectionFragment");
        return false;
    }

    /**
     * Same conditions as checkChatReplyDelay, for the decline prompt. Its negative action asks for
     * a confirmation before declining rather than leaving at once.
     */
    private boolean checkChatReplyDecline() {
        hideKeyboard();
        if (conversationReplyDeclineSelection == null) {
            return true;
        }
        if (mChatAdapter != null) {
            if (!mChatAdapter.hasMessages()) {
                return true;
            }
            if (mChatAdapter.hasOutgoingMessages()) {
                return true;
            }
            if (mChatAdapter.lastIncomingMessageIsOld()) {
                return true;
            }
        }
        QualitySelectionFragment.Companion
                .instance(conversationReplyDeclineSelection.getPrompt(),
                        mMessage.getName(),
                        mMessage.getBigPhoto(),
                        mMessage.getId(),
                        new QualitySelectionFragment.QualitySelectionFragmentCallback() {
                            @Override
                            public void positiveActionTriggered() {
                                conversationReplyDeclineSelection = null;
                                mHandler.postDelayed(() -> focusChatbar(), 300);
                            }

                            @Override
                            public void negativeActionTriggered() {
                                showChatDeclineConfirmation();
                            }
                        })
                .show(getChildFragmentManager(), "QualitySelectionFragment");
        return false;
    }

    /**
     * Declines at once when the prompt has no confirmation. Otherwise it shows a dialog that
     * cannot be dismissed by tapping outside. Its negative button only clears the selection, so
     * the chat stays and closing is no longer blocked.
     */
    private void showChatDeclineConfirmation() {
        if (!isAdded() || getActivity() == null) return;
        if (conversationReplyDeclineSelection != null) {
            if (conversationReplyDeclineSelection.getConfirmation() == null) {
                declineChat();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.ProfilePromptSheetTheme)
                    .setCancelable(false);
            builder.setTitle(conversationReplyDeclineSelection.getConfirmation().namedTitle(mMessage.getName()))
                    .setMessage(conversationReplyDeclineSelection.getConfirmation().namedText(mMessage.getName()))
                    .setPositiveButton(conversationReplyDeclineSelection.getConfirmation().getPositive(),
                            (dialog, which) -> declineChat())
                    .setNegativeButton(conversationReplyDeclineSelection.getConfirmation().getNegative(),
                            (dialog, which) -> conversationReplyDeclineSelection = null)
                    .create()
                    .show();
        }
    }

    /**
     * Clears the prompt before the view model call. The view model's result and close observers
     * then update the loader and leave the screen.
     */
    private void declineChat() {
        if (!isAdded() || getActivity() == null) return;
        conversationReplyDeclineSelection = null;
        mChatViewModel.getValue().declineChat(mMessage.getId());
    }

    /**
     * Returns true when there is no pin prompt, when labels lack "pin-chat" (the chat can't be
     * pinned), or when the adapter has no incoming messages. Otherwise it offers to pin and
     * returns false.
     */
    private boolean checkPinSelection() {
        hideKeyboard();
        if (conversationPinSelection == null) {
            return true;
        }
        int messageCount = mEntries.size();
        if (labels == null || !labels.containsKey("pin-chat")) {
            return true;
        }
        if (mChatAdapter != null) {
            if (!mChatAdapter.hasIncomingMessages()) {
                return true;
            }
        }
        QualitySelectionFragment.Companion
                .instance(conversationPinSelection.getPrompt(),
                        mMessage.getName(),
                        mMessage.getBigPhoto(),
                        mMessage.getId(),
                        new QualitySelectionFragment.QualitySelectionFragmentCallback() {
                            @Override
                            public void positiveActionTriggered() {
                                pinConversation();
                            }

                            @Override
                            public void negativeActionTriggered() {
                                conversationPinSelection = null;
                            }
                        })
                .show(getChildFragmentManager(), "QualitySelectionFragment");
        return false;
    }

    private void checkPinConversation() {
        pinConversation();
    }

    /**
     * Removing "pin-chat" hides the pin menu item and makes checkPinSelection pass. Clearing the
     * prompt also stops it from reappearing.
     */
    private void pinConversation() {
        if (!isAdded() || getActivity() == null) return;
        mChatViewModel.getValue().pinChat(mMessage.getId());
        labels.remove("pin-chat");
        conversationPinSelection = null;
    }

    /**
     * Removing "unpin-chat" hides the unpin menu item on the next open of the menu.
     */
    private void unpinConversation() {
        if (!isAdded() || getActivity() == null) return;
        mChatViewModel.getValue().unpinChat(mMessage.getId());
        labels.remove("unpin-chat");
    }

    /**
     * Follows the sheet's deep link, if it has one, and then deletes the chat with option id "-1".
     */
    private void onStoppedChatAction(@Nullable final String deepLinkAction) {
        if (!isAdded() || getActivity() == null) return;
        if (deepLinkAction != null) {
            DeepLink.handleDeepLink(deepLinkAction);
        }
        mChatViewModel.getValue().deleteChat(mMessage.getId(), "-1");
    }

    /**
     * Adds a later page. Older messages go in at index 0, and newer ones are appended. For
     * example, with 10 entries and 3 newer messages, the range 10 to 12 is reported as inserted.
     * Cursors and history are updated only when the page holds a conversation.
     */
    private void nextAdapterSetup(final ICConversationResponse response, final boolean loadOlder) {
        if (response.getConversation() != null) {
            if (loadOlder) {
                mEntries.addAll(0, response.getConversation());
                mChatAdapter.notifyItemRangeInserted(0, response.getConversation().size());
            } else {
                final int startIndexInsertedItems = mEntries.size();
                mEntries.addAll(response.getConversation());
                mChatAdapter.notifyItemRangeInserted(startIndexInsertedItems, response.getConversation().size());
            }
            mLastId = response.getLast_id();
            mFirstId = response.getFirst_id();
            mChatAdapter.setHasHistory(response.hasHistory());
        }
    }

    /**
     * Sends a like with the first outgoing message. Once an outgoing message exists, or while
     * there is no adapter yet, nothing is sent. The LiveData is observed only so the request runs,
     * and its result is ignored.
     */
    private void likeIfRequired() {
        if (mChatAdapter != null && !mChatAdapter.hasOutgoingMessages()) {
            mMemberViewModel.getValue()
                    .likeUser(mMessage.getId(),
                            LikeSource.Conversation,
                            LikeSource.FirstOutgoingMessage,
                            false,
                            "app-conversation",
                            mMessage.getLikesEventPayload())
                    .observe(getViewLifecycleOwner(), liked -> { /* Not needed */ });
        }
    }

    /**
     * Moves focus to the message field and opens the soft keyboard for it.
     */
    private void focusChatbar() {
        mMessageEditText.requestFocus();
        UiUtils.showSoftKeyboardForView(mMessageEditText);
    }

    /**
     * Sending a message retires the photo gallery and stops its autoplay timer.
     */
    private void afterAddingMessage() {
        mChatPhotoGalleryGroup.setVisibility(View.GONE);
        mHandler.removeCallbacks(mSwipePhotoGalleryRunnable);
    }

    /**
     * Sends the field contents. A local entry is shown at once with a temporary id and send state
     * 1. Sending also clears the decline prompt, since the user has replied. On success the server
     * id becomes mLastId, and the analytics runnable runs 300 ms later.
     */
    private void onSendClicked() {
        if (!TextUtils.isEmpty(mMessageEditText.getText())) {
            likeIfRequired();
            // The temporary id is a random int times 100, computed as a long, for example 12345
            // gives 1234500. It may be negative. SocketMessageReceived looks up the local entry by
            // this value.
            final Long tid = new Random().nextInt() * 100L;
            final String message = mMessageEditText.getText().toString().trim();
            mMessageEditText.setText("");
            conversationReplyDeclineSelection = null;
            // Falls back to a fixed "now" label when the fragment is detached and cannot read
            // resources.
            String now = isAdded() ? getString(R.string.just_now) : "now";
            ICConversation toSend = new ICConversation(tid, ICSessionStorage.getInstance().getSession().getUser().getId(), message, now, String.valueOf(System.currentTimeMillis()));
            toSend.setTid(tid);
            // State 1 marks the message as pending. The socket handler sets it to 0 when the
            // server confirms.
            toSend.setSendState(1);
            appendAndScroll(toSend);

            performApiCall(mService.send(mMessage.getId(), message, String.valueOf(tid)), new ICServiceCallback() {
                @Override
                public void onSuccess(Response response) {
                    final ICSendResponse message = (ICSendResponse) response.body();
                    if (message != null) {
                        mLastId = message.getMessage().getId();
                    }
                    mHandler.postDelayed(mAnalyzerRunnable, 300L);
                }

                @Override
                public void onError(Response response, Throwable t) {
                }
            });
            afterAddingMessage();
        }
    }

    /**
     * Only chats opened from a profile log the chat-bar send event. The event is logged through
     * the delayed mAnalyzerRunnable.
     */
    private void analyzeMessagesAndSendEvent() {
        if (mEntries == null) {
            return;
        }
        if (source == LikeSource.Profile) {
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Conversation.MessageSentFromChatBar.getValue(), null);
        }
    }

    /**
     * The entry is added at once so socket matching can see it. The notify calls are posted to the
     * handler. Before the first adapter exists the entry stays in mEntries and appears when
     * firstAdapterSetup builds the adapter.
     */
    private void appendAndScroll(final ICConversation to_send) {
        mEntries.add(to_send);
        mHandler.post(() -> {
            if (mChatAdapter != null) {
                if (mEntries.size() > 1) {
                    // The previous row is refreshed as well. For example, with 5 entries, index 3
                    // is changed and index 4 is inserted. With a single entry, only the insert
                    // is sent.
                    mChatAdapter.notifyItemChanged(mEntries.size() - 2); // Recheck the 2nd last
                }
                mChatAdapter.notifyItemInserted(mEntries.size() - 1);
                delayedScrollToBottom();
            }
        });
    }

    /**
     * The 50 ms delay lets the inserted row be laid out before the smooth scroll to the end.
     */
    private void delayedScrollToBottom() {
        mHandler.postDelayed(() -> mChatView.smoothScrollToPosition(mEntries.size()), 50L);
    }

    /**
     * Goes back through the host activity. Nothing happens when the fragment is detached.
     */
    private void onBackButtonClicked() {
        if (!isAdded() || getActivity() == null) return;
        getActivity().onBackPressed();
    }

    private void onMoreClicked() {
        UiUtils.hideSoftKeyboardFromView(mMessageEditText);
        moreAction();
    }

    /**
     * Builds the overflow menu. When labels exist, titles come from them. Pin, unpin and end are
     * visible only with a non-empty label, and unmatch is hidden whatever its label. When labels
     * are null, the menu resource is shown as inflated.
     */
    private void moreAction() {
        if (getActivity() == null || !isAdded()) return;
        final PopupMenu moreMenu = new PopupMenu(getActivity(), mMoreButton);
        moreMenu.getMenuInflater().inflate(R.menu.menu_chat_more, moreMenu.getMenu());

        // First change the names
        if (labels != null) {
            for (int i = 0; i < moreMenu.getMenu().size(); i++) {
                if (moreMenu.getMenu().getItem(i).getItemId() == R.id.menu_item_view) {
                    moreMenu.getMenu().getItem(i).setTitle(labels.get("view"));
                } else if (moreMenu.getMenu().getItem(i).getItemId() == R.id.menu_item_pin) {
                    if (TextUtils.isEmpty(labels.get("pin-chat"))) {
                        moreMenu.getMenu().getItem(i).setVisible(false);
                    } else {
                        moreMenu.getMenu().getItem(i).setVisible(true);
                        moreMenu.getMenu().getItem(i).setTitle(labels.get("pin-chat"));
                    }
                } else if (moreMenu.getMenu().getItem(i).getItemId() == R.id.menu_item_unpin) {
                    if (TextUtils.isEmpty(labels.get("unpin-chat"))) {
                        moreMenu.getMenu().getItem(i).setVisible(false);
                    } else {
                        moreMenu.getMenu().getItem(i).setVisible(true);
                        moreMenu.getMenu().getItem(i).setTitle(labels.get("unpin-chat"));
                    }
                } else if (moreMenu.getMenu().getItem(i).getItemId() == R.id.menu_item_end) {
                    if (TextUtils.isEmpty(labels.get("end-conversation"))) {
                        moreMenu.getMenu().getItem(i).setVisible(false);
                    } else {
                        moreMenu.getMenu().getItem(i).setVisible(true);
                        moreMenu.getMenu().getItem(i).setTitle(labels.get("end-conversation"));
                    }
                } else if (moreMenu.getMenu().getItem(i).getItemId() == R.id.menu_item_block_member) {
                    moreMenu.getMenu().getItem(i).setTitle(labels.get("ignore"));
                } else if (moreMenu.getMenu().getItem(i).getItemId() == R.id.menu_item_report_profile) {
                    moreMenu.getMenu().getItem(i).setTitle(labels.get("report"));
                } else if (moreMenu.getMenu().getItem(i).getItemId() == R.id.menu_item_unmatch_profile) {
                    String unmatchLabel = labels.get("unmatch");
                    if (!TextUtils.isEmpty(unmatchLabel)) {
                        moreMenu.getMenu().getItem(i).setTitle(unmatchLabel);
                    }
                    moreMenu.getMenu().getItem(i).setVisible(false);
                }
            }
        }

        moreMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_item_view) {
                openMemberProfile();
            } else if (item.getItemId() == R.id.menu_item_pin) {
                checkPinConversation();
            } else if (item.getItemId() == R.id.menu_item_unpin) {
                unpinConversation();
            } else if (item.getItemId() == R.id.menu_item_end) {
                openEndConversation();
            } else if (item.getItemId() == R.id.menu_item_block_member) {
                blockMember();
            } else if (item.getItemId() == R.id.menu_item_report_profile) {
                openReportProfile();
            } else if (item.getItemId() == R.id.menu_item_unmatch_profile) {
                // Updates the wall cell and posts the unmatch before leaving. This fragment is
                // still registered, so its own RemoveMatchEvent handler also receives the event.
                EventBus.getDefault().post(new UpdateWallCell(mMessage.getId(), false));
                EventBus.getDefault().post(new RemoveMatchEvent(mMessage.getId(), mMessage.getLikesEventPayload()));
                onBackButtonClicked();
            }
            // Returning false means a selection here is not reported as consumed.
            return false;
        });

        moreMenu.show();
    }

    /**
     * Arms the delayed spinner, then toggles ignore for this member with no trigger.
     */
    private void blockMember() {
        showDelayedLoader();
        mMemberViewModel.getValue().swapIgnore(mMessage.getId(), null);
    }

    /**
     * Opens reporting only for a non-empty member id. The result comes back to
     * handleReportingResult.
     */
    private void openReportProfile() {
        if (!TextUtils.isEmpty(mMessage.getId())) {
            mReportingResult.launch(ReportingActivity.Companion.instance(requireActivity(), mMessage.getId(), LikeSource.Conversation));
        }
    }

    /**
     * Needs an OK result with data and a non-null stopper. The member id comes from the "id" entry
     * in the extras map that openEndConversation sent. Option "0", an empty option id or a missing
     * member id is ignored, so only a real choice reaches confirmSelection.
     */
    private void handleSelectListResult(@NonNull ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null && stopper != null) {
                String optionId = result.getData().getStringExtra("extra-result-option-id");
                String reasonText = result.getData().getStringExtra("extra-text");
                final String userId;
                final HashMap<String, String> extras = (HashMap<String, String>) result.getData().getSerializableExtra("extra-map");
                if (extras != null) {
                    userId = extras.get("id");
                } else {
                    userId = null;
                }
                if (userId != null && !TextUtils.isEmpty(optionId) && !"0".equals(optionId)) {
                    confirmSelection(userId, optionId, reasonText);
                }
            }
        }
    }

    /**
     * Ignores the member when the reporting screen returns EXTRA_BLOCK as true with a non-empty
     * user id, passing along its trigger.
     */
    private void handleReportingResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                if (result.getData().hasExtra("EXTRA_BLOCK")) {
                    boolean block = result.getData().getBooleanExtra("EXTRA_BLOCK", false);
                    String userId = result.getData().getStringExtra("EXTRA_USER_ID");
                    String trigger = result.getData().getStringExtra("EXTRA_TRIGGER");
                    if (block && !TextUtils.isEmpty(userId)) {
                        mMemberViewModel.getValue().swapIgnore(userId, trigger);
                    }
                }
            }
        }
    }

    /**
     * Takes a shortcut when confirmationMap has a no-reason entry and the last message is old: the
     * chat ends with NO_REASON_ID without showing the list. Otherwise, when a stopper exists, it
     * opens the option list.
     */
    private void openEndConversation() {
        if (isAdded() && getActivity() != null) {
            if (confirmationMap != null) {
                if (confirmationMap.containsKey(NO_REASON_ID)) {
                    if (mChatAdapter != null &&
                            mChatAdapter.lastMessageIsOld()) {
                        confirmSelection(mMessage.getId(), NO_REASON_ID, null);
                        return;
                    }
                }
            }
        }
        if (stopper != null && getActivity() != null) {
            ArrayList<ICFilter> filters = new ArrayList<>();
            filters.add(stopper);
            // The member id goes out in the extras map, and handleSelectListResult reads it back
            // from the result.
            final HashMap<String, String> extras = new HashMap<>(1);
            extras.put("id", mMessage.getId());
            mSelectListResult.launch(SelectListActivity.Companion.instance(requireActivity(),
                    filters,
                    mMessage.getConversation_stopper_exclude_ids(),
                    extras,
                    SelectListActivity.ResultMode.OptionId));
        }
    }

    /**
     * Sends a reduced copy of the member with only the name, id, photo and age. It is posted 500
     * ms after the keyboard is hidden.
     */
    private void openMemberProfile() {
        hideKeyboard();
        final ICMember forPresentation = new ICMember();
        forPresentation.setName(mMessage.getName());
        forPresentation.setId(mMessage.getId());
        forPresentation.setPhoto(mMessage.getPhoto());
        forPresentation.setAge(mMessage.getAge());
        mHandler.postDelayed(() -> EventBus.getDefault().post(new OpenMemberProfile(forPresentation,
                        LikeSource.Conversation,
                        mMessage.getLikesEventPayload(),
                        null)), 500L);
    }

    private void hideKeyboard() {
        UiUtils.hideSoftKeyboardFromView(mMessageEditText);
        // The keyboard call above runs before this null check on the field.
        if (mMessageEditText != null) {
            mMessageEditText.clearFocus();
        }
    }

    /**
     * Used while the photo gallery is visible: the input bar background turns transparent and the
     * field stretches to the parent end. The end padding is four times the start padding to leave
     * room for the send button, so a start padding of 12 gives 48. The send button's end margin
     * equals the top padding.
     */
    private void makeChatbarTransparent() {
        mChatInputGroup.setBackgroundColor(Color.TRANSPARENT);
        int padding = mMessageEditText.getPaddingTop();
        int paddingHor = mMessageEditText.getPaddingStart();
        mMessageEditText.setPadding(paddingHor, padding, paddingHor * 4, padding);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mMessageEditText.getLayoutParams();
        layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        mMessageEditText.setLayoutParams(layoutParams);
        mMessageEditText.setBackgroundResource(R.drawable.et_chat_white_selector);
        ViewGroup.MarginLayoutParams sendParams = (ViewGroup.MarginLayoutParams) mSendButton.getLayoutParams();
        sendParams.setMarginEnd(padding);
        mSendButton.setLayoutParams(sendParams);
    }

    /**
     * Reverses makeChatbarTransparent: white background, equal start and end padding, the field
     * ending at the send button, and no end margin on the button.
     */
    private void makeChatbarStandard() {
        mChatInputGroup.setBackgroundColor(Color.WHITE);
        int padding = mMessageEditText.getPaddingTop();
        int paddingHor = mMessageEditText.getPaddingStart();
        mMessageEditText.setPadding(paddingHor, padding, paddingHor, padding);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mMessageEditText.getLayoutParams();
        layoutParams.endToStart = mSendButton.getId();
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        mMessageEditText.setLayoutParams(layoutParams);
        mMessageEditText.setBackgroundResource(R.drawable.et_chat_selector);
        ViewGroup.MarginLayoutParams sendParams = (ViewGroup.MarginLayoutParams) mSendButton.getLayoutParams();
        sendParams.setMarginEnd(0);
        mSendButton.setLayoutParams(sendParams);
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @Override
    public void applyStatusbarStyle() {
        // Primary-coloured status bar with dark icons and text.
        UiUtils.makeStatusBarPrimary(getActivity());
        UiUtils.makeStatusBarTextDark(getActivity());
    }

    @Override
    public void bannerAction(@Nullable ICPaymentBanner banner) {
    }

    @Override
    public void displayCloseWarning() {
    }

    /**
     * Short-circuits in the order pin, reply delay, reply decline. The first check that shows a
     * sheet returns false, and the later checks do not run until the next attempt.
     */
    @Override
    public boolean canBeClosed() {
        return checkPinSelection() && checkChatReplyDelay() && checkChatReplyDecline();
    }

    @Override
    public void configureSendButton(boolean enabled) {
        // With nothing to send, the button is removed from the layout, not just greyed out.
        mSendButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mSendButton.setSelected(enabled);
    }

    /**
     * Loads an older page with the delayed spinner. Unlike onResume, a missing parent still counts
     * as visible here.
     */
    @Subscribe
    public void onEvent(LoadOlderConversation event) {
        if (!isHidden() &&
                (getParentFragment() == null || !getParentFragment().isHidden())) {
            showDelayedLoader();
            loadChat(true);
        }
    }

    @Subscribe
    public void onEvent(LoadNewerConversation event) {
        if (!isHidden() &&
                (getParentFragment() == null || !getParentFragment().isHidden())) {
            // Loads newer messages when this screen is visible, without arming the spinner.
            loadChat(false);
        }
    }

    /**
     * While the gallery is on screen the bar goes transparent. Otherwise it uses the standard
     * look.
     */
    @Subscribe
    public void onEvent(KeyboardHiddenEvent event) {
        mHandler.post(() -> {
            if (mChatPhotoGalleryGroup.getVisibility() == View.VISIBLE) {
                makeChatbarTransparent();
            } else {
                makeChatbarStandard();
            }
        });
    }

    /**
     * Scrolls to the end after 150 ms, giving the list time to shrink for the keyboard, and
     * restores the standard bar.
     */
    @Subscribe
    public void onEvent(KeyboardShownEvent event) {
        mHandler.postDelayed(() -> mChatView.scrollToPosition(mEntries.size()), 150L);
        mHandler.post(() -> {
            makeChatbarStandard();
        });
    }

    /**
     * Opens the image viewer for the tapped reply photo with the reply action hidden. An empty URL
     * is ignored.
     */
    @Subscribe
    public void onEvent(final ChatPhotoReplyTapEvent event) {
        String photoUrl = event.getPhotoUrl();
        if (TextUtils.isEmpty(photoUrl)) return;
        mHandler.post(() -> {
            if (isAdded() && getActivity() != null) {
                ArrayList<String> photoUrls = new ArrayList<>();
                photoUrls.add(photoUrl);
                Intent gallery = new Intent(getActivity(), ImageGalleryActivity.class);
                gallery.putStringArrayListExtra("bundle-photos", photoUrls);
                gallery.putExtra("bundle-hide-reply", true);
                startActivityForResult(gallery, 801);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Subscribe
    public void onEvent(ChatPhotoTapEvent event) {
        // A tap on the chat photo opens the member profile.
        mHandler.post(this::openMemberProfile);
    }

    @Subscribe
    public void onEvent(final RefreshChatSubtitle event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only events for this member change the subtitle. Status 1 shows the typing text
                // prepared in loadChat, and any other status hides it.
                if (isAdded() && mMessage != null && event.getUserId().equals(mMessage.getId())) {
                    if (event.getStatus() == 1) {
                        mSubtitleTextView.setVisibility(View.VISIBLE);
                    } else {
                        mSubtitleTextView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(final SocketMessageReceived event) {
        // Only socket events of type "message" are handled. All other types return without any
        // change.
        if ("message".equals(event.getMessageSocket().getType())) {
            // Search if exists it has number as tid number, incoming has messages_id.
            boolean update_message = true;
            int i = 0;
            for (i = 0; i < mEntries.size(); i++) {
                final ICConversation oldChat = mEntries.get(i);
                // An existing entry matches either on its temporary id equal to the echoed tid,
                // which identifies a message sent from this screen, or on the server message id.
                // Matched items are excluded from the tid comparison. When the loop finds no match
                // it ends with i equal to the list size.
                if ((oldChat.getId() == event.getMessageSocket().getData().getMessage().getTid() && !oldChat.isMatchedItem()) || oldChat.getId() == event.getMessageSocket().getData().getMessage().getId()) {
                    update_message = false;
                    break;
                }
            }
            // Only add messages that belong to this conversation
            update_message = update_message && mMessage.getId().equals(event.getMessageSocket().getData().getConversation().getId());
            if (update_message) {
                // It is a incoming message.
                final ICConversation toAdd = new ICConversation(event.getMessageSocket().getData().getMessage().getId(), event.getMessageSocket().getData().getFrom().getId(), event.getMessageSocket().getData().getMessage().getText(), "", event.getMessageSocket().getData().getMessage().getTime());
                toAdd.setMeta(event.getMessageSocket().getData().getMeta());
                // A new incoming message advances the newer-page cursor so the next load does not
                // fetch it again.
                mLastId = event.getMessageSocket().getData().getMessage().getId();
                mHandler.post(() -> {
                    appendAndScroll(toAdd);
                });
            } else {
                // It is a message sent by the app, update it
                if (mEntries.size() <= i) {
                    if (mChatAdapter != null) {
                        mChatAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Replaces the temporary id and time with the server values and marks the
                    // entry as sent. This happens right away, so a later echo matches by server
                    // id.
                    final ICConversation toUpdate = mEntries.get(i);
                    toUpdate.setId(event.getMessageSocket().getData().getMessage().getId());
                    toUpdate.setTime(event.getMessageSocket().getData().getMessage().getTime());
                    toUpdate.setSendState(0);
                    final int dataSetIndex = i;
                    mHandler.post(() -> {
                        // When the echo carries meta text, the row is refreshed once for the new
                        // state. After 700 ms its text and meta are replaced and the row is
                        // refreshed again, provided the fragment is still attached.
                        if (event.getMessageSocket().getData().getMeta() != null &&
                                !TextUtils.isEmpty(event.getMessageSocket().getData().getMeta().getText())) {
                            if (mChatAdapter != null) {
                                mChatAdapter.notifyItemChanged(dataSetIndex);
                                mChatView.postDelayed(() -> {
                                    if (isAdded()) {
                                        toUpdate.setText(event.getMessageSocket().getData().getMessage().getText());
                                        toUpdate.setMeta(event.getMessageSocket().getData().getMeta());
                                        if (mChatAdapter != null) {
                                            mChatAdapter.notifyItemChanged(dataSetIndex);
                                        }
                                    }
                                }, 700);
                                return;
                            }
                        }
                        if (mChatAdapter != null) {
                            mChatAdapter.notifyItemChanged(dataSetIndex);
                        }
                    });
                }
            }
            // Any message event on an open chat sends a socket read for this member unless a
            // payment banner is set.
            if (mPaymentBannerController.getBanner() == null) {
                SocketController.getInstance().read(mMessage.getId());
            }
        } else {
            return;
        }
    }

    /**
     * A reconnect reloads at once only when this is the visible top fragment. Otherwise the reload
     * waits for onResume.
     */
    @Subscribe
    public void onEvent(SocketConnectedEvent event) {
        if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden()) &&
                NavigationController.getTopFragment(getFragmentManager()) == this) {
            loadChat(false);
        } else {
            mRequiresRefresh = true;
        }
    }

    @Subscribe
    public void onEvent(HideKeyboardEvent event) {
        UiUtils.hideSoftKeyboardFromView(mMessageEditText);
    }

    @Subscribe
    public void onEvent(ChatMessageSelectedEvent event) {
        // Shows the copy menu only when this screen is the visible top fragment. The copy action
        // reads the selected view as a TextView and puts its text on the clipboard.
        if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden()) &&
                NavigationController.getTopFragment(getFragmentManager()) == this) {
            final PopupMenu moreMenu = new PopupMenu(getActivity(), event.getView());
            moreMenu.getMenuInflater().inflate(R.menu.menu_chat, moreMenu.getMenu());
            moreMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.menu_item_copy) {
                    TextView view = (TextView) event.getView();
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("message", view.getText());
                    clipboardManager.setPrimaryClip(clipData);
                    return true;
                }
                return false;
            });
            moreMenu.show();
        }
    }

    /**
     * Skips the member from the matches source with the payload carried by the event. The result
     * is observed only so the request runs.
     */
    @Subscribe
    public void onEvent(RemoveMatchEvent event) {
        mMemberViewModel.getValue()
                .skipUser(event.getId(), LikeSource.Matches, null, "app-conversation", event.getLikesEventPayload())
                .observe(getViewLifecycleOwner(), result -> { /* Not needed */ });
    }

    /**
     * Switched on by showDelayedLoader after its delay. stopLoader removes it and turns the
     * spinner off.
     */
    private final Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    /**
     * Advances the gallery by one page and wraps to 0 after the last item. Nothing happens when
     * the fragment is detached or the list is gone or has no adapter.
     */
    private final Runnable mSwipePhotoGalleryRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded() &&
                    getActivity() != null &&
                    mChatPhotoGalleryRecyclerView != null &&
                    mChatPhotoGalleryRecyclerView.getVisibility() != View.GONE &&
                    mChatPhotoGalleryRecyclerView.getAdapter() != null) {
                int offset = mChatPhotoGalleryRecyclerView.computeHorizontalScrollOffset();
                // Each page is as wide as the list itself
                int width = mChatPhotoGalleryRecyclerView.getMeasuredWidth();
                // The current page is the scroll offset divided by the width, rounded down. For
                // example, an offset of 2160 with a width of 1080 gives page 2, so the scroll goes
                // to 3 if that item exists.
                int scrollPosition = (int) ((float) offset / (float) width);
                if ((scrollPosition + 1) < mChatPhotoGalleryRecyclerView.getAdapter().getItemCount()) {
                    mChatPhotoGalleryRecyclerView.smoothScrollToPosition(scrollPosition + 1);
                } else {
                    mChatPhotoGalleryRecyclerView.smoothScrollToPosition(0);
                }
            }
        }
    };

    // Logs the analytics event for a message sent from the chat bar
    private final Runnable mAnalyzerRunnable = this::analyzeMessagesAndSendEvent;

}
