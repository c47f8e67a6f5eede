/*
 * Backs a swipeable list of conversation members that mixes normal rows, blocked rows, wave rows
 * and a trailing footer. getItemViewType picks the row kind from the entry at each position, and
 * onCreateViewHolder builds the matching holder; subclasses supply the normal holder and the
 * pin-capacity check. Holders are inner classes that read and mutate the shared mEntries list and
 * the swipe item manager. Row clicks and swipe buttons either open a deep link or post an event on
 * the default EventBus. Both member holders post LoadNextMessagesListPage when bound near the end
 * of the list; for blocked rows, mLoadRequestedAtSize stops repeat requests.
 */
package com.zalrito.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.service.event.ShowPaymentAlertEvent;
import com.zalrito.service.event.messages.EndConversationEvent;
import com.zalrito.service.event.messages.LoadNextMessagesListPage;
import com.zalrito.service.event.messages.OpenConversation;
import com.zalrito.service.event.messages.PinConversationEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

/**
 * Subclasses must implement getNormalViewHolder and canPinMoreConversations, and must assign
 * mEntries before any row is bound or typed.
 */
public abstract class UserListRecyclerViewAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Entries shared with the inner holders, which look members up by position; the pin handler
     * removes items from this list in place.
     */
    protected List<ICMember> mEntries;
    /**
     * When true, the footer is made tall enough to clear the payment banner as well as the bottom
     * tab bar.
     */
    protected boolean mHasBanner;
    // Entry count at which a next-page request was last posted from a blocked row.
    private int mLoadRequestedAtSize = -1;
    /**
     * Resolved through Koin on the first getValue call, which happens in the log methods.
     */
    public final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    /**
     * View type ids; getItemViewType never returns any other value.
     */
    static final int TYPE_WAVE = 0;
    static final int TYPE_ITEM = 1;
    static final int TYPE_BLOCKED = 2;
    static final int TYPE_FOOTER = 4;

    /**
     * Sets no state, so mEntries stays null until a subclass assigns it.
     */
    UserListRecyclerViewAdapter() {}

    /**
     * Checks run in order: any position at or past the entry count is the footer, so with 10
     * entries position 10 is TYPE_FOOTER. A "wave" comment wins over isHidden, so a hidden wave
     * entry still renders as a wave row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= mEntries.size()) {
            return TYPE_FOOTER;
        }
        if ("wave".equals(mEntries.get(position).getComment())) {
            return TYPE_WAVE;
        }
        if (mEntries.get(position).isHidden()) {
            return TYPE_BLOCKED;
        }
        return TYPE_ITEM;
    }

    /**
     * Any type not matched above, which includes TYPE_BLOCKED, gets a blocked holder with its own
     * click listener.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_views_footer, parent, false));
        } else if (viewType == TYPE_WAVE) {
            return new WaveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_views_wave, parent, false));
        } else if (viewType == TYPE_ITEM) {
            return getNormalViewHolder(parent);
        }
        return new BlockedMemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_blocked_member,
                parent, false), view -> {
            // The tag is the member set by BlockedMemberViewHolder.bind; a row that was never
            // bound has no member tag, so the click does nothing.
            if (view.getTag() instanceof ICMember) {
                UiUtils.setAutoBusy(true, view);

                ICMember member = (ICMember) view.getTag();

                // With an action, a member that is not pinned opens the deep link and logs the
                // locked-queue event, while a pinned member gets no further handling. Without an
                // action, the payment alert is posted with a clone of the member.
                if (!TextUtils.isEmpty(member.getAction())) {
                    if (!member.isPinned()) {
                        DeepLink.handleDeepLink(member.getAction());
                        logBlockedQueue();
                    }
                } else {
                    ShowPaymentAlertEvent event = new ShowPaymentAlertEvent();
                    event.setMember(member.clone());
                    EventBus.getDefault().post(event);

                }
            }
        });
    }

    /**
     * Each log helper sends the session user's gender as the string value of "Targeting", and
     * leaves it out when there is no session or no user. Only the event name differs between the
     * helpers.
     */
    private void logBlockedQueue() {
        Map logParams = new HashMap<>();
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getUser() != null) {
            logParams.put("Targeting", "" + ICSessionStorage.getInstance().getSession().getUser().getGender());
        }
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.QualityConversation.QueueLocked.getValue(), logParams);
    }

    /**
     * Logs the banner-close event.
     */
    private void logInfoBannerClose() {
        Map logParams = new HashMap<>();
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getUser() != null) {
            logParams.put("Targeting", "" + ICSessionStorage.getInstance().getSession().getUser().getGender());
        }
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.QualityConversation.BannerClose.getValue(), logParams);
    }

    /**
     * Logs the intro banner action event.
     */
    private void logInfoBannerOpen() {
        Map logParams = new HashMap<>();
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getUser() != null) {
            logParams.put("Targeting", "" + ICSessionStorage.getInstance().getSession().getUser().getGender());
        }
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.QualityConversation.IntroBannerAction.getValue(), logParams);
    }

    /**
     * Logs the intro reopen event.
     */
    private void logSectionAction() {
        Map logParams = new HashMap<>();
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getUser() != null) {
            logParams.put("Targeting", "" + ICSessionStorage.getInstance().getSession().getUser().getGender());
        }
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.QualityConversation.IntroReopen.getValue(), logParams);
    }

    /**
     * Only footer and blocked holders are handled here. Wave and normal holders get nothing from
     * this method.
     */
    private void bind(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FooterViewHolder) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            Resources resources = holder.itemView.getContext().getResources();
            // The height is the tab bar plus the banner plus a double and a single margin, so the
            // last row can scroll above both bars.
            if (mHasBanner) {
                params.height = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_height)
                        + resources.getDimensionPixelSize(R.dimen.payment_banner_height_for_list)
                        + resources.getDimensionPixelSize(R.dimen.general_double_margin)
                        + resources.getDimensionPixelSize(R.dimen.general_margin);
            } else {
                params.height = resources.getDimensionPixelSize(R.dimen.bottom_tabbar_height);
            }

            // The params object is set back on the view so the new height is applied.
            holder.itemView.setLayoutParams(params);
        } else if (holder instanceof BlockedMemberViewHolder) {
            // A page request is treated as in flight until the entry count changes, so binds of
            // blocked rows near the end post it once per page.
            ICMember member = mEntries.get(position);
            // The holder is told a request is in flight while the entry count equals the size
            // recorded at the last request. For example, with 20 entries, binding position 16 (16
            // > 15) posts a request and records 20, so binding 17 posts nothing. Once a page grows
            // the list to 40, the sizes differ and position 36 can post again. A false return
            // leaves the recorded size unchanged.
            if (((BlockedMemberViewHolder) holder).bind(member, position, payloads, mEntries.size() == mLoadRequestedAtSize)) {
                mLoadRequestedAtSize = mEntries.size();
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Partial binds pass their payloads through, and a non-empty payload list makes a blocked
        // row animate its background.
        bind(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A full bind passes null payloads, so a blocked row gets its static read or unread
        // background.
        bind(holder, position, null);
    }

    /**
     * Decides in the pin handler whether the row is removed locally or only redrawn.
     */
    public abstract boolean canPinMoreConversations();

    /**
     * Supplies the holder for TYPE_ITEM rows.
     */
    public abstract RecyclerView.ViewHolder getNormalViewHolder(ViewGroup parent);

    /**
     * Has no views of its own; its height is set in bind.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Static, so it cannot reach adapter state and is driven only through bindTab and
     * bindNoWidget.
     */
    public static class WaveViewHolder extends GeneralMemberViewHolder {

        private final View waveTop;

        public WaveViewHolder(View itemView) {
            super(itemView);

            waveTop = itemView.findViewById(R.id.v_wave_top);
        }

        public void bindTab(boolean showTop) {
            waveTop.setVisibility(showTop ? View.VISIBLE : View.GONE);
        }

        public void bindNoWidget() {
            waveTop.setVisibility(View.GONE);
        }
    }

    /**
     * Inner class so its click handlers can use mEntries, mItemManger and the notify methods. An
     * empty swipe text disables that edge and hides its button.
     */
    public class MessagesMemberViewHolder extends GeneralMemberViewHolder {
        SwipeLayout swipeLayout;
        TextView deleteButton, pinButton;
        View root;
        public ImageView photo;
        public TextView time, time2, badge, message;
        public View online;

        /**
         * Shows photo progress only for badged rows.
         */
        private final CircularProgressBar bar;

        /**
         * Prefix for outgoing message previews.
         */
        final String you;

        MessagesMemberViewHolder(View itemView, String rightSwipeText, String leftSwipeText) {
            super(itemView);

            you = itemView.getContext().getString(R.string.you);

            swipeLayout = itemView.findViewById(R.id.swipe);
            deleteButton = itemView.findViewById(R.id.tv_remove);
            pinButton = itemView.findViewById(R.id.tv_pin);
            if (!TextUtils.isEmpty(rightSwipeText)) {
                swipeLayout.setRightSwipeEnabled(true);
                deleteButton.setText(rightSwipeText);
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(view -> {
                    // The position tag comes from bind; the size check skips clicks whose position
                    // no longer exists after the list shrank.
                    if (view.getTag() instanceof Integer) {
                        int position = (int) view.getTag();

                        if (mEntries.size() > position) {
                            ICMember member = mEntries.get(position);

                            // A member-specific right-swipe action replaces ending the
                            // conversation; only the swipe is closed, and the row is not redrawn.
                            if (!TextUtils.isEmpty(member.getRightSwipeAction())) {
                                DeepLink.handleDeepLink(member.getRightSwipeAction());
                                mItemManger.closeAllItems();
                                return;
                            }
                            // The entry stays in the list; the layout is dropped from the
                            // manager's open set before the redraw so it does not reopen.
                            EventBus.getDefault().post(new EndConversationEvent(member.getId()));
                            mItemManger.removeShownLayouts(swipeLayout);
                            notifyItemChanged(position);

                            mItemManger.closeAllItems();
                        }
                    }
                });
            } else {
                swipeLayout.setRightSwipeEnabled(false);
                deleteButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(leftSwipeText)) {
                swipeLayout.setLeftSwipeEnabled(true);
                pinButton.setText(leftSwipeText);
                pinButton.setVisibility(View.VISIBLE);
                pinButton.setOnClickListener(view -> {


                    if (view.getTag() instanceof Integer) {
                        int position = (int) view.getTag();

                        if (mEntries.size() > position) {
                            ICMember member = mEntries.get(position);

                            // A member-specific left-swipe action replaces pinning, as on the
                            // right edge.
                            if (!TextUtils.isEmpty(member.getLeftSwipeAction())) {
                                DeepLink.handleDeepLink(member.getLeftSwipeAction());
                                mItemManger.closeAllItems();
                                return;
                            }

                            mItemManger.removeShownLayouts(swipeLayout);

                            // With room to pin, the row is removed locally and the following rows
                            // are rebound so their position tags match their new indexes.
                            // Otherwise the row is only redrawn. The event carries the member read
                            // before removal.
                            if (canPinMoreConversations()) {
                                mEntries.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, mEntries.size());
                            } else {
                                notifyItemChanged(position);
                            }

                            EventBus.getDefault().post(new PinConversationEvent(member));


                            mItemManger.closeAllItems();
                        }
                    }
                });
            } else {
                swipeLayout.setLeftSwipeEnabled(false);
                pinButton.setVisibility(View.GONE);
            }
            root = itemView.findViewById(R.id.vg_root);
            root.setOnClickListener(view -> {
                // A hidden member posts the payment alert with the member itself, not a clone as
                // the blocked-row listener posts; any other member opens its conversation
                // directly.
                if (view.getTag() instanceof ICMember) {
                    UiUtils.setAutoBusy(true, root);
                    ICMember member = (ICMember) view.getTag();
                    if (member.isHidden()) {
                        ShowPaymentAlertEvent event = new ShowPaymentAlertEvent();
                        event.setMember(member);

                        EventBus.getDefault().post(event);
                    } else {
                        OpenConversation conversationEvent = new OpenConversation(member);
                        conversationEvent.setDirect(true);
                        EventBus.getDefault().post(conversationEvent);
                    }
                }
            });

            photo = itemView.findViewById(R.id.iv_photo);
            // name is inherited from GeneralMemberViewHolder.
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            time2 = itemView.findViewById(R.id.tv_time2);
            badge = itemView.findViewById(R.id.tv_badge);
            message = itemView.findViewById(R.id.tv_message);
            online = itemView.findViewById(R.id.v_online);

            bar = itemView.findViewById(R.id.bar);
        }

        /**
         * Returns true if a page request was posted here or isLoading was already true, so a
         * caller can track requests in flight the way the adapter does for blocked rows.
         */
        public boolean bind(ICMember member, int position, boolean isLoading, boolean swipeHint) {
            // Hidden members cannot be swiped at all.
            swipeLayout.setSwipeEnabled(!member.isHidden());
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            // The position tags go stale if rows shift without a rebind, which is why the pin
            // handler rebinds the range after a removal.
            deleteButton.setTag(position);
            pinButton.setTag(position);

            root.setTag(member);

            if (member.isOnline()) {
                online.setVisibility(View.VISIBLE);
            } else {
                online.setVisibility(View.GONE);
            }

            name.setText(UiUtils.getSpannableColoredUser(member.getName()));
            setupTrailingIcon(name, member.getNameIcon());

            time.setText(member.getMessage_ago());
            time2.setText(member.getMessage_ago());

            // Without a badge, the row shows time in the first slot and hides the badge, time2 and
            // the progress bar. With a badge, the time moves to time2.
            if (member.getBadge() == null) {
                setupBackground(member.readStatusExists() && !member.isReadStatus() || member.isNew(), root);
                root.setAlpha(1f);
                bar.setVisibility(View.INVISIBLE);
                time.setVisibility(View.VISIBLE);
                time2.setVisibility(View.GONE);
                badge.setVisibility(View.GONE);
            } else {
                float progress;
                // Photo progress is a fraction string scaled by 100, so "0.35" shows 35 on the
                // bar. A null value hides the bar and uses 0.
                if (member.getPhotoProgress() == null) {
                    bar.setVisibility(View.INVISIBLE);
                    progress = 0f;
                } else {
                    progress = Float.parseFloat(member.getPhotoProgress());
                    bar.setVisibility(View.VISIBLE);
                }
                // Inactive members are dimmed to half alpha, get no unread background and show
                // zero progress.
                if (member.isInactive()) {
                    setupBackground(false, root);
                    root.setAlpha(0.5f);
                    bar.setProgress(0f);
                } else {
                    setupBackground(member.readStatusExists() && !member.isReadStatus() || member.isNew(), root);
                    root.setAlpha(1f);
                    bar.setProgress(progress * 100);
                }

                time.setVisibility(View.GONE);
                time2.setVisibility(View.VISIBLE);
                badge.setVisibility(View.VISIBLE);
                badge.setText(member.getBadge().getTitle());

                // A color that cannot be parsed falls back to the default badge drawable and the
                // primary color on the bar. An empty color resets only the badge drawable, so the
                // bar keeps the color it had from an earlier bind.
                if (!TextUtils.isEmpty(member.getBadge().getColor())) {
                    try {
                        int color = Color.parseColor(member.getBadge().getColor());
                        badge.setBackground(UiUtils2.Companion.setupSolidBackgroundDrawable(badge.getContext(), color, false, 8f));
                        bar.setColor(color);
                    } catch (Exception e) {
                        badge.setBackgroundResource(R.drawable.bg_message_badge);
                        bar.setColor(ContextCompat.getColor(bar.getContext(), R.color.colorPrimary));
                    }
                } else {
                    badge.setBackgroundResource(R.drawable.bg_message_badge);
                }

                // Text color defaults to white when it is empty or cannot be parsed.
                if (!TextUtils.isEmpty(member.getBadge().getTextColor())) {
                    try {
                        int color = Color.parseColor(member.getBadge().getTextColor());
                        badge.setTextColor(color);
                    } catch (Exception e) {
                        badge.setTextColor(Color.WHITE);
                    }
                } else {
                    badge.setTextColor(Color.WHITE);
                }
            }
            // Messages deleted by the other side are italic. Direction 0 is shown as is; any other
            // direction gets the "you" prefix and grey text.
            if (member.wasDeletedByOther()) {
                message.setText(UiUtils.fromHtml("<i>" + member.getMessageText() + "</i>"));
            } else {
                if (member.getMessageDirection() == 0) {
                    message.setText(UiUtils.fromHtml(member.getMessageText()));
                } else {
                    message.setText(UiUtils.fromHtml(you + "<font color=\"#8c8c91\">" + member.getMessageText() + "</font>"));
                }
            }

            // Cleared first so a recycled row does not show the previous photo while the new one
            // loads.
            photo.setImageDrawable(null);
            ImageViewExtKt.loadImage(photo, member.getPhoto());
            // Fires for the last four entries: with 20 entries, positions 16 to 19, because 16 >
            // 15.
            if (position > (mEntries.size() - 5) && !isLoading) {
                EventBus.getDefault().post(new LoadNextMessagesListPage());
                isLoading = true;
            }

            // Registers this layout with the swipe item manager for the position, which the
            // manager's close and remove calls then act on.
            mItemManger.bindView(itemView, position);

            // A demo swipe: opens left at 500 ms, closes at 800 ms, opens right at 1300 ms and
            // closes at 1800 ms, all timed from bind.
            if (swipeHint) {

                itemView.postDelayed(() -> swipeLayout.open(true, SwipeLayout.DragEdge.Left), 500);

                itemView.postDelayed(() -> swipeLayout.close(true), 800);

                itemView.postDelayed(() -> swipeLayout.open(true, SwipeLayout.DragEdge.Right), 1300);

                itemView.postDelayed(() -> swipeLayout.close(true), 1800);
            }

            return isLoading;
        }
    }

    /**
     * A row click forwards to the action button, so the whole row runs the adapter's blocked-row
     * listener.
     */
    public class BlockedMemberViewHolder extends GeneralMemberViewHolder {
        ImageButton actionButton;
        View root;
        public ImageView photo;
        public TextView time, message;
        View online;

        final String you;

        BlockedMemberViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            you = itemView.getContext().getString(R.string.you);

            actionButton = itemView.findViewById(R.id.bt_action);
            actionButton.setOnClickListener(listener);
            root = itemView.findViewById(R.id.vg_root);
            root.setOnClickListener(view -> actionButton.performClick());

            photo = itemView.findViewById(R.id.iv_photo);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            message = itemView.findViewById(R.id.tv_message);
            online = itemView.findViewById(R.id.v_online);
        }

        public boolean bind(ICMember member, int position, List<Object> payloads, boolean isLoading) {
            // The listener reads this member tag, so a recycled holder acts on its latest member.
            actionButton.setTag(member);

            if (member.isOnline()) {
                online.setVisibility(View.VISIBLE);
            } else {
                online.setVisibility(View.GONE);
            }

            name.setText(UiUtils.getSpannableColoredUser(member.getName()));
            setupTrailingIcon(name, member.getNameIcon());

            // Falls back to getAgo when there is no message time.
            if (!TextUtils.isEmpty(member.getMessage_ago())) {
                time.setText(member.getMessage_ago());
            } else {
                time.setText(member.getAgo());
            }
            message.setVisibility(View.VISIBLE);
            // Outgoing text gets the "you" prefix through HTML; incoming text is set as plain
            // text. An empty text hides the message line.
            if (!TextUtils.isEmpty(member.getMessageText())) {
                if (member.getMessageDirection() == 0) {
                    message.setText(member.getMessageText());
                } else {
                    message.setText(UiUtils.fromHtml(you + member.getMessageText()));
                }
            } else {
                message.setVisibility(View.GONE);
            }

            // In both branches the button shows exactly when getButton is non-empty, whatever the
            // message text.
            if (TextUtils.isEmpty(member.getMessageText())) {
                if (TextUtils.isEmpty(member.getButton())) {
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (TextUtils.isEmpty(member.getButton())) {
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                }
            }

            // Any payload swaps in a new transition drawable and cross-fades it over 500 ms.
            // Otherwise unread or new members get the unread color, and others get the theme's
            // selectable background.
            if (payloads != null && payloads.size() > 0) {
                root.setBackgroundResource(R.drawable.li_views_bg_transition);
                TransitionDrawable transition = (TransitionDrawable) root.getBackground();
                transition.setCrossFadeEnabled(true);
                transition.startTransition(500);
            } else {
                if ((member.readStatusExists() && !member.isReadStatus()) || member.isNew()) {
                    root.setBackgroundResource(R.color.colorMessageUnread);
                } else {
                    TypedValue outValue = new TypedValue();
                    root.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    root.setBackgroundResource(outValue.resourceId);
                }
            }

            photo.setImageDrawable(null);
            ImageViewExtKt.loadImage(photo, member.getPhoto());
            // Same last-four-entries trigger as the message holder, but isLoading here comes from
            // the adapter's recorded entry count.
            if (position > (mEntries.size() - 5) && !isLoading) {
                EventBus.getDefault().post(new LoadNextMessagesListPage());
                isLoading = true;
            }

            return isLoading;
        }
    }
}
