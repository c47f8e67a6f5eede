/*
 * Shows one conversation with another member. It loads pages of messages through the service and
 * renders them in a RecyclerView through ChatAdapter, sends new messages at once as local entries,
 * and merges messages pushed over the socket. loadChat is the single loading path: it keeps
 * mLastId and mFirstId as paging cursors, cancels any request still running, builds the adapter on
 * its first success and later appends or prepends pages. A sent entry carries a temporary id that
 * the socket handler later matches to confirm it. EventBus delivery runs from onStart to onStop,
 * and mHandler delays drive the spinner, typing signals and scrolling.
 */
package com.zalrito.fragment.messages;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.ImageGalleryActivity;
import com.zalrito.adapter.ChatAdapter;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerPropertyValues;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.controller.ChatPaymentController;
import com.zalrito.controller.ChatPlaceholderController;
import com.zalrito.controller.NavigationController;
import com.zalrito.controller.SocketController;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.InviteFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.service.event.HideKeyboardEvent;
import com.zalrito.service.event.KeyboardHiddenEvent;
import com.zalrito.service.event.KeyboardShownEvent;
import com.zalrito.service.event.SocketConnectedEvent;
import com.zalrito.service.event.SocketMessageReceived;
import com.zalrito.service.event.deeplinks.OpenMemberProfile;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.messages.ChatMessageSelectedEvent;
import com.zalrito.service.event.messages.ChatPhotoReplyTapEvent;
import com.zalrito.service.event.messages.LoadNewerConversation;
import com.zalrito.service.event.messages.LoadOlderConversation;
import com.zalrito.service.event.messages.RefreshChatSubtitle;
import com.zalrito.service.event.messages.UserMessageRead;
import com.zalrito.shared.pojo.ICConversation;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.service.ICConversationResponse;
import com.zalrito.shared.service.ICSendResponse;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.service.ResetMessagesSearchEvent;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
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

public class ChatFragment
		extends BaseFragment
		implements StatusbarUpdater {
	/**
	 * Argument key for the member parcelable; onCreateView throws when it is absent, since every
	 * later step reads mMessage.
	 */
	public static final String ARG_MESSAGE = "arg-message";
	/**
	 * Optional argument key for a serializable ICSource; without it the source is MESSAGES, and
	 * CHATBAR makes onStart focus the input and open the keyboard.
	 */
	public static final String ARG_SOURCE = "arg-source";

	@BindView(R.id.vg_chat)
	protected ViewGroup mChatGroup;

	@BindView(R.id.tv_title)
	protected TextView mTitleTextView;

	@BindView(R.id.tv_subtitle)
	protected TextView mSubtitleTextView;

	@BindView(R.id.iv_user)
	protected ImageView mUserImageView;

	@BindView(R.id.et_message)
	protected EditText mMessageEditText;

	@BindView(R.id.rv_chat)
	protected RecyclerView mChatView;

	@BindView(R.id.tb_messages)
	protected Toolbar mToolbar;

	@BindView(R.id.iv_send)
	protected ImageView mSendButton;

	@BindView(R.id.srl_chat)
	protected SwipeRefreshLayout mSwipeLayout;

	@BindView(R.id.vg_reconnect)
	protected ViewGroup mReconnectGroup;

	@BindView(R.id.vg_chat_input)
	protected View mChatInputGroup;

	/**
	 * Server strings from the latest conversation response, used for the input hint, the typing
	 * subtitle and the popup menu titles; null until a load succeeds, and the menu keeps its own
	 * titles while it is null.
	 */
	private Map<String, String> labels;

	/**
	 * Backing list shared with ChatAdapter; each insertion here is paired with a matching notify
	 * call on the adapter so the RecyclerView stays in step with the data.
	 */
	private List<ICConversation> mEntries;

	/**
	 * Built only on the first successful load and null before that, which is why loadChat and
	 * appendAndScroll check it.
	 */
	private ChatAdapter mChatAdapter;

	/**
	 * Paging cursors: mLastId is sent as fromId for newer pages and moves forward on responses,
	 * sends and socket messages; mFirstId, when positive, is sent as afterId to fetch older
	 * history.
	 */
	private long mLastId = 0;
	private long mFirstId = 0;

	/**
	 * The other member; its id keys the API calls, typing signals, saved drafts and read receipts,
	 * and each response refreshes its name, photo, age and report.
	 */
	private ICMember mMessage;

	private ICService.ICSource mSource;
	private ChatPlaceholderController mChatPlaceholderController;
	private ChatPaymentController mChatPaymentController;

	/**
	 * Only one conversation request is tracked; the next loadChat cancels it, and onError ignores
	 * the "Canceled" failure that this produces.
	 */
	private Call<ICConversationResponse> mAPICall;

	/**
	 * Posted with a delay by showDelayedLoader, so a load that ends within a second never shows
	 * the spinner; a finished load removes it.
	 */
	private Runnable mLoadingRunnable = new Runnable() {
		@Override
		public void run() {
			mSwipeLayout.setRefreshing(true);
		}
	};

	/**
	 * Set when a socket reconnect arrives while this fragment is hidden or not on top; onResume
	 * then reloads and loadChat clears it.
	 */
	private boolean mRequiresRefresh;

	/**
	 * Each edit reposts the stop signal, so it fires only after 2000 ms without any change.
	 */
	private final static int TYPING_STOP_DELAY = 2000;
	private Runnable mDelayedStopTyping = new Runnable() {
		@Override
		public void run() {
			// Status 0 tells the socket that typing stopped in this conversation.
			SocketController.getInstance().sendTyping(0, mMessage.getId());
		}
	};

	private Runnable mStartTyping = new Runnable() {
		@Override
		public void run() {
			// Status 1 is sent once for every non-empty text change, not only at the first
			// keystroke.
			SocketController.getInstance().sendTyping(1, mMessage.getId());
		}
	};

	/**
	 * Posted 300 ms after a successful send to check message-count milestones.
	 */
	private Runnable mAnalyzerRunnable = new Runnable() {
		@Override
		public void run() {
			analyzeMessagesAndSendEvent();
		}
	};

	/**
	 * Resolved through Koin the first time getValue() is called.
	 */
	private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fail fast when the member is missing, because the layout setup, loading and typing
		// signals all read mMessage.
		if(getArguments() == null || !getArguments().containsKey(ARG_MESSAGE)) {
			throw new IllegalArgumentException("ChatFragment should have instance of ICMessage in arguments");
		}

		mMessage = getArguments().getParcelable(ARG_MESSAGE);
		if(getArguments() != null && getArguments().containsKey(ARG_SOURCE)) {
			mSource = (ICService.ICSource) getArguments().getSerializable(ARG_SOURCE);
		} else {
			mSource = ICService.ICSource.MESSAGES;
		}

		View view = inflater.inflate(R.layout.fr_chat, container, false);
		// The service comes only from a BaseAPIActivity host; loadChat and sending depend on it.
		if(getLifecycleActivity() instanceof BaseAPIActivity) {
			mService = ((BaseAPIActivity)getLifecycleActivity()).getService();
		}

		ButterKnife.bind(this, view);

		// A session chat colour takes precedence over the default background; if Color.parseColor
		// rejects the string, the exception is swallowed and the layout background stays as it
		// was.
		if(ICSessionStorage.getInstance().getSession() != null && !TextUtils.isEmpty(ICSessionStorage.getInstance().getSession().getChatBackgroundColor())) {
			try {
				int backgroundColor = Color.parseColor(ICSessionStorage.getInstance().getSession().getChatBackgroundColor());
				mChatGroup.setBackgroundColor(backgroundColor);
			} catch (Exception e) {
				// Ignore
			}
		} else {
			mChatGroup.setBackgroundResource(R.color.colorPrimaryLightest);
		}

		UiUtils.applyElevationWithLightBottomShadow(mToolbar);
		UiUtils.applyElevationWithLightTopShadow(mChatInputGroup);
		UiUtils.prepareBackToolbar(mToolbar);

		mSwipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);
		// Pull-to-refresh is switched off; the layout only shows the spinner during loads.
		mSwipeLayout.setEnabled(false);

		mUserImageView.setImageDrawable(null);

		// Paging state is reset so each new view starts with a first load that builds a fresh
		// adapter.
		mEntries = new ArrayList<>();
		mChatAdapter = null;
		mLastId = 0;
		mFirstId = 0;

		mChatView.setLayoutManager(new WrapLinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
		mChatView.setItemAnimator(new FadeInAnimator());
		mChatView.setHasFixedSize(true);

		mChatPlaceholderController = new ChatPlaceholderController(view, mMessage);
		mChatPaymentController = new ChatPaymentController(view);

		mMessageEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keystrokes at 0, 500 and 900 ms send three typing starts and a single stop at
				// 2900 ms. Clearing the field only deselects the send button and sends nothing.
				if(s.length() > 0) {
					mSendButton.setSelected(true);
					mHandler.removeCallbacks(mDelayedStopTyping);
					mHandler.postDelayed(mDelayedStopTyping, TYPING_STOP_DELAY);
					mHandler.post(mStartTyping);
				} else {
					mSendButton.setSelected(false);
				}
			}
		});

		mTitleTextView.setText(UiUtils.getSpannableSingleColorUser(mMessage.getName()));
		mTitleTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMemberProfile();
			}
		});

		ImageLoader.getInstance().displayImage(mMessage.getPhoto(), mUserImageView);

		mReconnectGroup.setVisibility(View.GONE);

		// The first load starts after 150 ms, and the spinner appears at 1000 ms only if that load
		// is still running.
		loadDelayed();

		applyStatusbarStyle();

		return view;
	}

	public ICMember getMessage() {
		return mMessage;
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard();
	}

	@Override
	public void onStop() {
		// The trimmed draft is saved under the member id before unregistering; onStart restores
		// it.
		ICDataStorage.getInstance().saveLastChat(mMessage.getId(), mMessageEditText.getText().toString().trim());
		super.onStop();
		// The isRegistered checks keep EventBus from registering twice or unregistering a
		// subscriber it does not hold.
		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// setText runs the TextWatcher, so a restored non-empty draft also selects the send button
		// and sends a typing start.
		mMessageEditText.setText(ICDataStorage.getInstance().getLastChat(mMessage.getId()));
		if(mSource == ICService.ICSource.CHATBAR) {
			mMessageEditText.requestFocus();
			UiUtils.showSoftKeyboardForView(mMessageEditText);
		}
	}

	@OnClick(R.id.chat_pager_parent)
	protected void onScreenListClicked() {
		UiUtils.hideSoftKeyboardFromView(mMessageEditText);
	}

	@OnClick(R.id.vg_chat)
	protected void onScreenClicked() {
		UiUtils.hideSoftKeyboardFromView(mMessageEditText);
	}

	@OnClick(R.id.btn_retry)
	protected void onRetryClicked() {
		// Hides the reconnect panel and repeats a newer-direction load, with the spinner still
		// delayed by a second.
		mReconnectGroup.setVisibility(View.GONE);
		showDelayedLoader();
		loadChat(false);
	}

	private void showDelayedLoader() {
		// Removing first keeps a single pending timer, so the spinner shows 1000 ms after the
		// latest call.
		mHandler.removeCallbacks(mLoadingRunnable);
		mHandler.postDelayed(mLoadingRunnable, 1000);
	}

	private void loadDelayed() {
		showDelayedLoader();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadChat(false);
			}
		}, 150);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when both this fragment and its parent are visible; unlike the event
		// handlers, a null parent skips the reload here.
		if(!isHidden()) {
			if (getParentFragment() != null && !getParentFragment().isHidden()) {
				if (mRequiresRefresh) {
					loadChat(false);
				}
			}
		}
	}

	@Override
	public boolean hasTabbar() {
		return false;
	}

	/**
	 * Fetches one page and merges it into mEntries. When older is true and mFirstId is positive it
	 * asks for history after mFirstId; every other case asks from mLastId. On the first load
	 * mLastId is 0, so the request goes out with fromId "0" and afterId null.
	 */
	private void loadChat(final boolean older) {
		// Cleared first so onResume does not repeat a refresh that is already running.
		mRequiresRefresh = false;

		if(mChatAdapter != null) {
			mChatAdapter.setLoading(true);
		}

		// Cancelling stops a stale response from being merged alongside the new one.
		if(mAPICall != null) {
			mAPICall.cancel();
		}

		String fromId = null;
		String afterId = null;

		if(older) {
			if( mFirstId > 0) {
				afterId = String.valueOf(mFirstId);
				mAPICall = mService.conversation(mMessage.getId(), fromId, afterId, mSource.value);
			} else {
				fromId = String.valueOf(mLastId);
				mAPICall = mService.conversation(mMessage.getId(), fromId, afterId, mSource.value);
			}
		} else {
			fromId = String.valueOf(mLastId);
			mAPICall = mService.conversation(mMessage.getId(), fromId, afterId, mSource.value);
		}

		performApiCall(mAPICall, new ICServiceCallback<ICConversationResponse>() {
			@Override
			public void onSuccess(Response<ICConversationResponse> response) {
				ICConversationResponse conversationResponse = response.body();

				// When the fragment is detached or the body is empty, the UI updates are skipped,
				// but the read receipt and spinner cleanup below still run.
				if(isAdded() && conversationResponse != null) {
					labels = conversationResponse.getLabels();
					// Without a "message-hint" label the hint falls back to the platform's paste
					// string.
					String messageHint = labels != null ? labels.get("message-hint") : null;
					if(messageHint != null) {
						mMessageEditText.setHint(messageHint);
					} else {
						mMessageEditText.setHint(android.R.string.paste);
					}
					// Any input filter is cleared on a load without the payment dialog. The
					// typing block below is installed only while building the adapter.
					if (conversationResponse.getDialog() == null || conversationResponse.getDialog().getText() == null) {
						mMessageEditText.setFilters(new InputFilter[] {});
					}

					// These refreshed fields feed the title here and the profile opened from the
					// title or the photo menu.
					mMessage.setName(conversationResponse.getUser().getName());
					mMessage.setPhoto(conversationResponse.getUser().getPhoto());
					mMessage.setAge(conversationResponse.getUser().getAge());
					mMessage.setReport(conversationResponse.getReport());

					mTitleTextView.setText(UiUtils.getSpannableSingleColorUser(mMessage.getName()));

					// First success: entries are filled and the adapter is created with the list
					// hidden, then 150 ms later it scrolls to the end and fades in; setInitialized
					// runs only when the fade ends.
					if (mChatAdapter == null) {
						if (conversationResponse.getConversation() != null) {
							mEntries.addAll(conversationResponse.getConversation());
						}
						mChatAdapter = new ChatAdapter(conversationResponse.getUser(), mEntries);
						mChatView.setAdapter(mChatAdapter);
						mChatView.setAlpha(0f);

						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mChatView.scrollToPosition(mEntries.size());
								mChatAdapter.setLoading(false);
								ViewPropertyAnimator mChatViewAnimator = mChatView.animate().alpha(1f).setDuration(150);
								mChatViewAnimator.setListener(new Animator.AnimatorListener() {
									@Override
									public void onAnimationStart(Animator animation) {

									}

									@Override
									public void onAnimationEnd(Animator animation) {
										mChatAdapter.setInitialized();
									}

									@Override
									public void onAnimationCancel(Animator animation) {

									}

									@Override
									public void onAnimationRepeat(Animator animation) {

									}
								});
								mChatViewAnimator.start();
							}
						}, 150);

						// Cursors and the history flag come from the response even when it carries
						// no conversation list.
						mLastId = conversationResponse.getLast_id();
						mFirstId = conversationResponse.getFirst_id();
						mChatAdapter.setHasHistory(conversationResponse.hasHistory());

						// A payment dialog with text takes precedence over a placeholder screen;
						// its filter returns an empty string for every insertion, so nothing can
						// be typed or pasted while it stands.
						if (conversationResponse.getDialog() != null && conversationResponse.getDialog().getText() != null) {
							mChatPaymentController.populate(conversationResponse.getDialog(), InviteFragment.Type.MESSAGE);
							// Block typing while the payment dialog is shown
							InputFilter filter = new InputFilter() {
								@Override
								public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
									return "";
								}
							};

							mMessageEditText.setFilters(new InputFilter[] { filter });
						} else if (conversationResponse.getScreen() != null) {
							mChatPlaceholderController.populateScreen(conversationResponse.getScreen());
						}
					} else {
						// Later loads change the list only when the response has a conversation:
						// older pages go in at index 0, newer ones after the old end; 20 entries
						// plus 5 new gives notifyItemRangeInserted(20, 5).
						if(conversationResponse.getConversation() != null) {
							if (older) {
								mEntries.addAll(0, conversationResponse.getConversation());
								mChatAdapter.notifyItemRangeInserted(0, conversationResponse.getConversation().size());
							} else {
								int oldSize = mEntries.size();
								mEntries.addAll(conversationResponse.getConversation());
								mChatAdapter.notifyItemRangeInserted(oldSize, conversationResponse.getConversation().size());
							}
							mLastId = conversationResponse.getLast_id();
							mFirstId = conversationResponse.getFirst_id();
							mChatAdapter.setHasHistory(conversationResponse.hasHistory());

							if (conversationResponse.getDialog() != null && conversationResponse.getDialog().getText() != null) {
								mChatPaymentController.populate(conversationResponse.getDialog(), InviteFragment.Type.MESSAGE);
							}  else if(conversationResponse.getScreen() != null) {
								mChatPlaceholderController.populateScreen(conversationResponse.getScreen());
							}
						}
					}

					// Switches loading off in both branches; on the first load the delayed
					// runnable does the same again.
					mChatAdapter.setLoading(false);

					ImageLoader.getInstance().displayImage(conversationResponse.getUser().getPhoto(), mUserImageView);

					mMessage.setLastonline(conversationResponse.getUser().getLastonline());

					// The subtitle is filled as the name plus the typing label but stays hidden
					// until RefreshChatSubtitle reports status 1.
					if(labels != null) {
						String typing = labels.get("typing");
						if (typing != null) {
							mSubtitleTextView.setText(String.format(Locale.getDefault(), "%s %s", mMessage.getName(), typing));
						}
					}

					mSubtitleTextView.setVisibility(View.INVISIBLE);
				}

				// The read event is posted only while no payment dialog is visible, and this check
				// runs outside the isAdded guard.
				if(!mChatPaymentController.isVisible()) {
					EventBus.getDefault().post(new UserMessageRead(mMessage.getId()));
				}

				mReconnectGroup.setVisibility(View.GONE);
				mHandler.removeCallbacks(mLoadingRunnable);
				mSwipeLayout.setRefreshing(false);
			}

			@Override
			public void onError(Response<ICConversationResponse> response, Throwable throwable) {
				// The cancel in loadChat reports "Canceled" and is not treated as a failure; any
				// other error stops the spinner and shows the retry panel.
				if (throwable == null || !"Canceled".equals(throwable.getLocalizedMessage())) {
					mHandler.removeCallbacks(mLoadingRunnable);
					mSwipeLayout.setRefreshing(false);
					mReconnectGroup.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * The entry is shown before the server answers and is confirmed later by the socket echo.
	 */
	@OnClick(R.id.iv_send)
	protected void onSendClicked() {
		if(!TextUtils.isEmpty(mMessageEditText.getText())) {
			// The temporary id is a random int times 100, used both as the entry id and its tid
			// and sent with the text; 12345 becomes 1234500, which the socket handler matches
			// against the echoed tid.
			Long tid = new Random().nextInt() * 100L;
			final String text = mMessageEditText.getText().toString().trim();
			mMessageEditText.setText("");
			String timeLabel = isAdded()
					? getString(R.string.just_now)
					: "now";
			// The sender is the session user; sendState 1 marks the entry as pending until the
			// socket sets it to 0.
			ICConversation entry = new ICConversation(tid, ICSessionStorage.getInstance().getSession().getUser().getId(), text, timeLabel, String.valueOf(System.currentTimeMillis()));
			entry.setTid(tid);
			entry.setSendState(1);
			appendAndScroll(entry);

			// On success mLastId moves to the server id, so the next newer load starts after this
			// message; errors are ignored and the entry stays pending.
			performApiCall(mService.send(mMessage.getId(), text, String.valueOf(tid)), new ICServiceCallback<ICSendResponse>() {
				@Override
				public void onSuccess(Response<ICSendResponse> response) {
					final ICSendResponse sendResponse = response.body();
					if(sendResponse != null) {
						mLastId = sendResponse.getMessage().getId();
					}

					EventBus.getDefault().post(new ResetMessagesSearchEvent());

					mHandler.postDelayed(mAnalyzerRunnable, 300L);
				}

				@Override
				public void onError(Response<ICSendResponse> response, Throwable throwable) {
				}
			});
			// Both the placeholder and the payment panel are dismissed as soon as the message is
			// queued, whatever the result of the send.
			if (mChatPlaceholderController != null) {
				mChatPlaceholderController.hideScreen();
			}

			if(mChatPaymentController != null) {
				mChatPaymentController.hide();
			}
		}
	}

	/**
	 * Logs at most one milestone event, when the number of entries in the list, from both sides,
	 * equals a milestone. With milestones {1, 5, 10} and 5 entries, SentXMessage is formatted with
	 * 5 and logged, and the loop returns.
	 */
	private void analyzeMessagesAndSendEvent() {
		if(mEntries == null) {
			return;
		}

		Integer[] milestones = AnalyzerPropertyValues.Companion.getMESSAGES_MILESTONES();
		Arrays.sort(milestones);

		String messageMilestoneEventName;
		for (Integer milestone : milestones) {
			if (mEntries.size() == milestone) {
				messageMilestoneEventName = String.format(Locale.ENGLISH, AnalyzerEventNames.Approved.SentXMessage.getValue(), milestone);
				mAnalyzer.getValue().logEvent(messageMilestoneEventName, null);
				return;
			}
		}
	}

	private void appendAndScroll(final ICConversation entry) {
		// The entry joins the list at once, while the notifications wait for the handler; with no
		// adapter yet, it still appears once the first load builds the adapter from mEntries.
		mEntries.add(entry);
		mHandler.post(() -> {
			if(mChatAdapter != null) {
				if(mEntries.size() > 1) {
					// The row that was last before is rebound as well as the new row being
					// inserted.
					mChatAdapter.notifyItemChanged(mEntries.size() - 2);
				}
				mChatAdapter.notifyItemInserted(mEntries.size() - 1);
				delayedScrollToBottom();
			}
		});
	}

	private void delayedScrollToBottom() {
		// The 50 ms delay lets the insertion be laid out before the smooth scroll starts.
		mHandler.postDelayed(() -> mChatView.smoothScrollToPosition(mEntries.size()), 50);
	}

	@OnClick(R.id.rl_back)
	protected void onBackButtonClicked() {
		if(isAdded() && getLifecycleActivity() != null) {
			getLifecycleActivity().onBackPressed();
		}
	}

	@OnClick(R.id.iv_user)
	protected void onPhotoClicked() {
		UiUtils.hideSoftKeyboardFromView(mMessageEditText);
		promptPhotoAction();
	}

	private void promptPhotoAction() {
		// Since we are touching Context try to avoid null instances
		if(getLifecycleActivity() == null) {
			return;
		}

		PopupMenu popup = new PopupMenu(getLifecycleActivity(), mUserImageView);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu_chat_more, popup.getMenu());

		// Menu titles are replaced by the server labels only after a load has filled labels.
		if (labels != null) {
			for (int i=0; i < popup.getMenu().size(); i++) {
				if (popup.getMenu().getItem(i).getItemId() == R.id.menu_item_view) {
					popup.getMenu().getItem(i).setTitle(labels.get("view"));
				} else if (popup.getMenu().getItem(i).getItemId() == R.id.menu_item_block_member) {
					popup.getMenu().getItem(i).setTitle(labels.get("ignore"));
				} else if (popup.getMenu().getItem(i).getItemId() == R.id.menu_item_report_profile) {
					popup.getMenu().getItem(i).setTitle(labels.get("report"));
				}
			}
		}

		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId() == R.id.menu_item_view) {
					openMemberProfile();
				} else if (item.getItemId() == R.id.menu_item_block_member) {
					// Block calls swapIgnore and ignores the result; report opens the member's
					// report URL with the item title.
					performApiCall(mService.swapIgnore(mMessage.getId()), new ICSimpleServiceCallback());
				} else if (item.getItemId() == R.id.menu_item_report_profile) {
					EventBus.getDefault().post(new OpenUrlEvent(mMessage.getReport(), item.getTitle().toString()));
				}

				return false;
			}
		});
		popup.show();
	}

	private void openMemberProfile() {
		hideKeyboard();

		// Only name, id, photo and age are copied into the member sent with the "conversation"
		// source.
		ICMember m = new ICMember();
		m.setName(mMessage.getName());
		m.setId(mMessage.getId());
		m.setPhoto(mMessage.getPhoto());
		m.setAge(mMessage.getAge());

		EventBus.getDefault().post(new OpenMemberProfile(m, "conversation"));
	}

	private void hideKeyboard() {
		// Also clears focus so the field does not take the keyboard back.
		UiUtils.hideSoftKeyboardFromView(mMessageEditText);
		if(mMessageEditText != null) {
			mMessageEditText.clearFocus();
		}
	}

	@Override
	public void applyStatusbarStyle() {
		UiUtils.makeStatusBarPrimary(getLifecycleActivity());
		UiUtils.makeStatusBarTextDark(getLifecycleActivity());
	}

	//////////
	// Events
	//////////

	@Subscribe
	public void onEvent(LoadOlderConversation event) {
		// Older history loads only while the fragment is visible; a null parent counts as visible,
		// and the spinner is delayed as usual.
		if(!isHidden()) {
			if (getParentFragment() == null || !getParentFragment().isHidden()) {
				showDelayedLoader();
				loadChat(true);
			}
		}
	}

	/**
	 * A newer load runs under the same visibility rules but without the delayed spinner.
	 */
	@Subscribe
	public void onEvent(LoadNewerConversation event) {
		if(!isHidden()) {
			if (getParentFragment() == null || !getParentFragment().isHidden()) {
				loadChat(false);
			}
		}
	}

	/**
	 * Both panels are restored to full size on the main thread once the keyboard closes.
	 */
	@Subscribe
	public void onEvent(KeyboardHiddenEvent event) {
		mHandler.post(() -> {
			mChatPlaceholderController.maximizeAfterKeyoboard();
			mChatPaymentController.maximizeAfterKeyboard();
		});
	}

	/**
	 * The scroll to the end waits 150 ms, while both panels shrink for the keyboard right away.
	 */
	@Subscribe
	public void onEvent(KeyboardShownEvent event) {
		mHandler.postDelayed(() -> mChatView.scrollToPosition(mEntries.size()), 150);
		mHandler.post(() -> {
			mChatPlaceholderController.minimizeForKeyoboard();
			mChatPaymentController.minimizeForKeyoboard();
		});
	}

	/**
	 * An empty URL is ignored; otherwise the gallery opens with that single photo, reply hidden,
	 * under request code 801.
	 */
	@Subscribe
	public void onEvent(final ChatPhotoReplyTapEvent event) {
		final String photoUrl = event.getPhotoUrl();

		if(TextUtils.isEmpty(photoUrl)) {
			return;
		}

		mHandler.post(() -> {
			if (isAdded() && getLifecycleActivity() != null) {
				ArrayList<String> list = new ArrayList<>();
				list.add(photoUrl);

				Intent i = new Intent(getLifecycleActivity(), ImageGalleryActivity.class);
				i.putStringArrayListExtra("bundle-photos", list);
				i.putExtra("bundle-hide-reply", true);
				startActivityForResult(i, 801);
				getLifecycleActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

	}

	/**
	 * A photo tap opens the member profile from the main thread.
	 */
	@Subscribe
	public void onEvent(ChatPhotoTapEvent event) {
		mHandler.post(() -> openMemberProfile());
	}

	/**
	 * Only events for this member change the subtitle: status 1 shows it and any other status
	 * hides it.
	 */
	@Subscribe
	public void onEvent(final RefreshChatSubtitle event) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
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

	/**
	 * Handles only "message" socket events. A local entry whose id equals the echoed tid, meaning
	 * a pending send, or the server id, meaning it is already loaded, is updated in place;
	 * otherwise a new entry is appended when the event belongs to this conversation.
	 */
	@Subscribe
	public void onEvent(final SocketMessageReceived event) {
		if("message".equals(event.getMessageSocket().getType())) {
			final int refreshIndex;
			boolean shouldAppend = true;
			int matchedIndex = -1;

			// Look for a local entry matching the pending tid or the server id
			for (int i = 0; i < mEntries.size(); i++) {
				ICConversation conv = mEntries.get(i);
				if (conv.getId() == event.getMessageSocket().getData().getMessage().getTid() ||
						conv.getId() == event.getMessageSocket().getData().getMessage().getId()) {
					shouldAppend = false;
					matchedIndex = i;
					break;
				}
			}
			// A message from another conversation is never appended, although a matched entry is
			// still updated.
			shouldAppend = mMessage.getId().equals(event.getMessageSocket().getData().getConversation().getId()) && shouldAppend;

			if (shouldAppend) {
				final ICConversation conversation = new ICConversation(event.getMessageSocket().getData().getMessage().getId(), event.getMessageSocket().getData().getFrom().getId(), event.getMessageSocket().getData().getMessage().getText(), "", event.getMessageSocket().getData().getMessage().getTime());
				conversation.setMeta(event.getMessageSocket().getData().getMeta());
				// mLastId moves forward so a later newer load does not fetch this message again.
				mLastId = event.getMessageSocket().getData().getMessage().getId();
				appendAndScroll(conversation);
			} else if (matchedIndex >= 0) {
				final ICConversation conversation = mEntries.get(matchedIndex);

				refreshIndex = matchedIndex;

				// The temporary id is replaced by the server id and sendState 0 marks the entry as
				// delivered.
				conversation.setId(event.getMessageSocket().getData().getMessage().getId());
				conversation.setTime(event.getMessageSocket().getData().getMessage().getTime());
				conversation.setSendState(0);

				// When meta text is present, the row is rebound now and the echoed text and meta
				// are applied 700 ms later, followed by a second rebind.
				if (event.getMessageSocket().getData().getMeta() != null && !TextUtils.isEmpty(event.getMessageSocket().getData().getMeta().getText())) {
					mChatAdapter.notifyItemChanged(matchedIndex);
					mChatView.postDelayed(new Runnable() {
						@Override
						public void run() {
							conversation.setText(event.getMessageSocket().getData().getMessage().getText());
							conversation.setMeta(event.getMessageSocket().getData().getMeta());
							mChatAdapter.notifyItemChanged(refreshIndex);
						}
					}, 700);
				} else {
					mChatAdapter.notifyItemChanged(matchedIndex);
				}
			}

			// Each message event marks this conversation read, unless the payment dialog is
			// visible.
			if (!mChatPaymentController.isVisible()) {
				SocketController.getInstance().read(mMessage.getId());
			}
		}
	}

	@Subscribe
	public void onEvent(SocketConnectedEvent event) {
		// A reconnect reloads at once only when this fragment is visible and on top; every other
		// case defers the reload to onResume through mRequiresRefresh.
		if(!isHidden()) {
			if (getParentFragment() == null || !getParentFragment().isHidden()) {
				if(NavigationController.getTopFragment(getFragmentManager()) == this) {
					loadChat(false);
				} else {
					mRequiresRefresh = true;
				}
			} else {
				mRequiresRefresh = true;
			}
		} else {
			mRequiresRefresh = true;
		}
	}

	@Subscribe
	public void onEvent(HideKeyboardEvent event) {
		// Hides the keyboard without clearing focus from the input.
		UiUtils.hideSoftKeyboardFromView(mMessageEditText);
	}

	@Subscribe
	public void onEvent(final ChatMessageSelectedEvent event) {
		// The copy popup opens only while this fragment is visible and on top; copy puts the
		// selected view's text on the clipboard under the label "message".
		if(!isHidden()) {
			if (getParentFragment() == null || !getParentFragment().isHidden()) {
				if(NavigationController.getTopFragment(getFragmentManager()) == this) {
					PopupMenu popup = new PopupMenu(getLifecycleActivity(), event.getView());
					MenuInflater inflater = popup.getMenuInflater();
					inflater.inflate(R.menu.menu_chat, popup.getMenu());

					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							if (item.getItemId() == R.id.menu_item_copy) {
								TextView tv = (TextView)event.getView();

								ClipboardManager clipboard = (ClipboardManager) getLifecycleActivity().getSystemService(Context.CLIPBOARD_SERVICE);
								ClipData clip = ClipData.newPlainText("message", tv.getText());
								clipboard.setPrimaryClip(clip);

								return true;
							}

							return false;
						}
					});
					popup.show();
				}
			}
		}
	}
}
