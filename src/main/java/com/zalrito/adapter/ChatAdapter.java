/*
 * Binds a list of chat entries to a RecyclerView and adds one footer row after them. Each entry is
 * drawn either as a centred match notice or as a message bubble on one side. The bubble shape,
 * time label and avatar of each entry depend on the entries just before and after it. Taps and
 * long presses post events on the default EventBus rather than calling listeners. Binding near the
 * top posts a request for older history, which is guarded by a loading flag that the owner must
 * clear through setLoading.
 */
package com.zalrito.adapter;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrito.R;
import com.zalrito.components.chat.ChatPhotoTapEvent;
import com.zalrito.service.event.HideKeyboardEvent;
import com.zalrito.service.event.messages.ChatMessageSelectedEvent;
import com.zalrito.service.event.messages.ChatPhotoReplyTapEvent;
import com.zalrito.service.event.messages.LoadOlderConversation;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.extensions.view.TextViewExtKt;
import com.zalrito.shared.models.conversation.ICTopBanner;
import com.zalrito.shared.pojo.ICConversation;
import com.zalrito.shared.pojo.ICMatchInfo;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list object itself. The constructor may insert into it and every index
     * below reads it directly, so the owner must notify the adapter after any change.
     */
    private final List<ICConversation> mEntries;
    private final ICMember mUser;
    /**
     * Set just before LoadOlderConversation is posted, so repeated binds near the top post only
     * once. Only setLoading clears it again.
     */
    private boolean mIsLoading;

    /**
     * Must be true, along with mInitialized, for onBindViewHolder to request older messages. It
     * changes only through setHasHistory.
     */
    private boolean mHasHistory;
    /**
     * Stays false until setInitialized is called, so binds during the first layout never request
     * history.
     */
    private boolean mInitialized;
    /**
     * Drawn only on the row at position 0. When null it is hidden on every row.
     */
    private final ICTopBanner topBanner;

    public void setInitialized() {
        mInitialized = true;
    }

    /**
     * mEntries is assigned before the insert, so the match notice built from matchInfo lands in
     * the same list the adapter reads. It is placed by its added time. A null matchInfo adds
     * nothing.
     */
    public ChatAdapter(final ICMember user, final List<ICConversation> conversations, final ICMatchInfo matchInfo, ICTopBanner topBanner) {
        mUser = user;
        mEntries = conversations;
        mInitialized = false;

        if (matchInfo != null) {
            addItemInSortedOrder(conversations, new ICConversation(true, matchInfo.getText(), matchInfo.getTime()));
        }

        this.topBanner = topBanner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is the footer. getItemViewType returns it only for the one extra position
        // past the end of the list.
        if (viewType == 0) {
            return new FooterViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.li_views_footer, parent, false)
            );
        } else {
            return new ChatViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_chat, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount reports one more than the list size. With 3 entries, positions 0 to 2 are
        // entries and position 3 is the footer.
        if (position >= mEntries.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Footer holders need no binding, so only chat rows go through the steps below.
        if (viewHolder instanceof ChatViewHolder) {
            final ICConversation data = mEntries.get(position);
            ICConversation previousData = null;
            // At either end of the list the neighbour stays null. The setup helpers treat null as
            // the start or end of a run.
            if (position > 0) previousData = mEntries.get(position - 1);
            ICConversation nextData = null;
            if (position < mEntries.size() - 1) nextData = mEntries.get(position + 1);

            final ChatViewHolder holder = (ChatViewHolder) viewHolder;
            // preAnimateAddImpl reads this tag back, together with the user id set next, to pick
            // the slide direction.
            holder.root.setTag(data);
            holder.setUserId(mUser.getId());

            if (data.isMatchedItem()) {
                holder.leftGroup.setVisibility(View.GONE);
                holder.rightGroup.setVisibility(View.GONE);
                holder.matchedContainer.setVisibility(View.VISIBLE);
                // The match notice's text carries a %date% placeholder that is replaced with the
                // added time in day/month/year form. handleDate throws if that time is not in the
                // expected pattern.
                String text = data.getText().replace("%date%", handleDate(data.getAdded()));
                holder.matchedDateTv.setText(text);

                // The banner depends only on position and a non-null topBanner, so it appears
                // above the first row whether that row is a match notice or a message.
                if (topBanner != null && position == 0) {
                    holder.topBanner.setText(topBanner.getText());
                    holder.topBanner.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(topBanner.getIcon())) {
                        TextViewExtKt.loadDrawable(holder.topBanner, topBanner.getIcon(), new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // setCompoundDrawables draws with whatever bounds the drawable
                                // already has. That is why a square of 8 dp is set first; without
                                // it the icon could have empty bounds.
                                final int size = (int) UiUtils2.Companion.dpToPx(holder.topBanner.getContext(), 8);
                                resource.setBounds(0, 0, size, size);
                                holder.topBanner.setCompoundDrawables(resource, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Not implemented
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable drawable) {
                                // Not implemented
                            }
                        });
                    }
                } else {
                    holder.topBanner.setVisibility(View.GONE);
                }

            } else {
                holder.leftGroup.setVisibility(View.VISIBLE);
                holder.rightGroup.setVisibility(View.VISIBLE);
                holder.matchedContainer.setVisibility(View.GONE);

                if (topBanner != null && position == 0) {
                    holder.topBanner.setText(topBanner.getText());
                    holder.topBanner.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(topBanner.getIcon())) {
                        TextViewExtKt.loadDrawable(holder.topBanner, topBanner.getIcon(), new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                final int size = (int) UiUtils2.Companion.dpToPx(holder.topBanner.getContext(), 8);
                                resource.setBounds(0, 0, size, size);
                                holder.topBanner.setCompoundDrawables(resource, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Not implemented
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Not implemented
                            }
                        });
                    }
                } else {
                    holder.topBanner.setVisibility(View.GONE);
                }

                // The label is always filled in here. setupTimeLabel later decides whether it is
                // shown.
                holder.time.setText(data.getTimestampAgo());

                // A recycled holder may still carry the previous row's reply photo address. The
                // reply photo tap listeners send the tag as it stands, so it is cleared before
                // each bind.
                holder.leftReplyPhoto.setTag(null);
                holder.rightReplyPhoto.setTag(null);

                // Entries whose sender id equals mUser's id go to the left group with mUser's
                // photo. All others, including entries with a null sender, go to the right group.
                if (data.getFromId() != null && data.getFromId().equals(mUser.getId())) {
                    holder.leftGroup.setVisibility(View.VISIBLE);
                    holder.rightGroup.setVisibility(View.GONE);

                    ImageViewExtKt.loadImage(holder.leftPhoto, mUser.getPhoto());
                    holder.leftText.setText(data.getText());

                    holder.leftReplyPhoto.setVisibility(View.GONE);
                    // The reply line starts hidden and is shown only in the branches below. If the
                    // meta type is empty, the text is set but the line stays hidden.
                    if (data.getMeta() != null) {
                        holder.leftReply.setVisibility(View.GONE);
                        holder.leftReply.setText(UiUtils.fromHtml(data.getMeta().getText()));

                        String type = data.getMeta().getType();
                        if (!TextUtils.isEmpty(type)) {
                            // A photo reply with a non-empty address shows a thumbnail instead of
                            // the text line. The address is stored as the tag so that a tap passes
                            // it in ChatPhotoReplyTapEvent.
                            if (ICConversation.TYPE_PHOTO.equals(type) && !TextUtils.isEmpty(data.getMeta().getPhoto())) {
                                holder.leftReplyPhoto.setVisibility(View.VISIBLE);
                                holder.leftReplyPhoto.setTag(data.getMeta().getPhoto());

                                ImageViewExtKt.loadImage(holder.leftReplyPhoto, data.getMeta().getPhoto(), R.drawable.im_inactive_member);
                            } else {
                                holder.leftReply.setVisibility(View.VISIBLE);
                                // Meta type "3" gets no bubble background, dark grey text and its
                                // own reply icon. Every other non-photo type gets white text on
                                // the side's reply background.
                                if (!"3".equals(data.getMeta().getType())) {
                                    holder.leftReply.setBackgroundResource(R.drawable.bg_chat_reply_left);
                                    holder.leftReply.setTextColor(Color.WHITE);
                                    holder.leftReply.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reply_line, 0, 0, 0);
                                } else {
                                    holder.leftReply.setBackground(null);
                                    holder.leftReply.setTextColor(holder.darkGreyColor);
                                    holder.leftReply.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reply_line_type_3, 0, 0, 0);
                                }
                            }
                        }
                    } else {
                        holder.leftReply.setVisibility(View.GONE);
                    }
                } else {
                    holder.rightGroup.setVisibility(View.VISIBLE);
                    holder.leftGroup.setVisibility(View.GONE);
                    holder.rightText.setText(data.getText());

                    holder.rightReplyPhoto.setVisibility(View.GONE);
                    if (data.getMeta() != null) {
                        holder.rightReply.setVisibility(View.GONE);
                        holder.rightReply.setText(UiUtils.fromHtml(data.getMeta().getText()));

                        String type = data.getMeta().getType();
                        if (!TextUtils.isEmpty(type)) {
                            // Same rules as the left side, applied to the right views.
                            if (ICConversation.TYPE_PHOTO.equals(type) && !TextUtils.isEmpty(data.getMeta().getPhoto())) {
                                holder.rightReplyPhoto.setVisibility(View.VISIBLE);
                                holder.rightReplyPhoto.setTag(data.getMeta().getPhoto());

                                ImageViewExtKt.loadImage(holder.rightReplyPhoto, data.getMeta().getPhoto(), R.drawable.im_inactive_member);
                            } else {
                                holder.rightReply.setVisibility(View.VISIBLE);
                                if (!"3".equals(data.getMeta().getType())) {
                                    holder.rightReply.setBackgroundResource(R.drawable.bg_chat_reply_right);
                                    holder.rightReply.setTextColor(Color.WHITE);
                                    holder.rightReply.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reply_line, 0, 0, 0);
                                } else {
                                    holder.rightReply.setBackground(null);
                                    holder.rightReply.setTextColor(holder.darkGreyColor);
                                    holder.rightReply.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reply_line_type_3, 0, 0, 0);
                                }
                            }
                        }
                    } else {
                        holder.rightReply.setVisibility(View.GONE);
                    }
                }

                // Each of the three helpers reads the neighbours independently. Each one resets
                // its views to a default first, so a recycled holder carries nothing over.
                setupBackground(holder, previousData, data, nextData);
                setupTimeLabel(holder, previousData, data, nextData);

                setupLeftPhoto(holder, previousData, data, nextData);

                // Only the right text colour depends on send state: 0 gives white, any other value
                // gives the inactive colour.
                if(data.getSendState() == 0) {
                    holder.rightText.setTextColor(holder.rightText.getContext().getResources().getColor(R.color.colorWhiteText));
                } else {
                    holder.rightText.setTextColor(holder.rightText.getContext().getResources().getColor(R.color.inactive_circle_indicator_color));
                }

                // All five conditions must hold. For example, with 20 entries, history available
                // and the adapter initialised, binding position 3 posts once. Further binds do
                // nothing until the owner calls setLoading(false), usually after the older entries
                // arrive.
                if (position < 5 && !mIsLoading && mEntries.size() > 10 && mHasHistory && mInitialized) {
                    mIsLoading = true;
                    EventBus.getDefault().post(new LoadOlderConversation());
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the avatar's space so bubbles stay aligned. A null
     * data.getFromId() is allowed; a missing neighbour compares as an empty id.
     */
    private void setupLeftPhoto(final ChatViewHolder holder, final ICConversation prevData, final ICConversation data, final ICConversation nextData) {
        // The avatar starts INVISIBLE rather than GONE, so the row keeps its width. A run of
        // messages from one sender ends up with the avatar only where the run breaks.
        holder.leftPhoto.setVisibility(View.INVISIBLE);
        String previousId = "";
        String nextId = "";
        if (prevData != null) {
            previousId = prevData.getFromId();
        }

        if (nextData != null) {
            nextId = nextData.getFromId();
        }

        // The avatar is shown when the sender differs from either neighbour. Since a missing next
        // entry compares as an empty id, the last entry of the list passes this test whenever its
        // sender is non-empty.
        if (!TextUtils.equals(data.getFromId(), previousId) || !TextUtils.equals(data.getFromId(), nextId)) {
            holder.leftPhoto.setVisibility(View.VISIBLE);
        }

        // When the next entry has the same sender, this overrides the rule above. The avatar stays
        // visible only if the next entry's time label differs or the next entry carries a reply.
        // For example, three same-label messages from one sender leave the avatar only on the
        // third.
        if (TextUtils.equals(data.getFromId(), nextId)) {
            if (nextData != null &&
                    (!nextData.getTimestampAgo().equals(data.getTimestampAgo())
                            || nextData.getMeta() != null)
            ) {
                holder.leftPhoto.setVisibility(View.VISIBLE);
            } else {
                holder.leftPhoto.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setupTimeLabel(final ChatViewHolder holder, final ICConversation prevData, final ICConversation data, final ICConversation nextData) {
        holder.time.setVisibility(View.VISIBLE);
        // The label is hidden when the previous entry shows the same text and this entry has no
        // reply. A reply or a change of label always brings it back.
        if (prevData != null && prevData.getTimestampAgo().equals(data.getTimestampAgo()) && data.getMeta() == null) {
            holder.time.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of three bubble shapes per side. Each later rule overrides the earlier ones, so
     * the order matters. Trace for three same-sender, same-label messages A, B, C with no replies:
     * A keeps variant 3 because it has no previous entry. B becomes plain, then variant 2 because
     * both neighbours match. C becomes plain because there is no next entry.
     */
    private void setupBackground(final ChatViewHolder holder, final ICConversation prevData, final ICConversation data, final ICConversation nextData) {
        holder.leftText.setBackgroundResource(R.drawable.bg_chat_left3);
        holder.rightText.setBackgroundResource(R.drawable.bg_chat_right3);

        // A match notice as the previous entry never counts as the same run. So the first message
        // after it keeps variant 3.
        if (prevData != null && !prevData.isMatchedItem() && TextUtils.equals(prevData.getFromId(), data.getFromId())) {
            holder.leftText.setBackgroundResource(R.drawable.bg_chat_left);
            holder.rightText.setBackgroundResource(R.drawable.bg_chat_right);
        }

        if (nextData != null && !nextData.isMatchedItem() && TextUtils.equals(nextData.getFromId(), data.getFromId()) && prevData != null && !prevData.isMatchedItem()) {
            if (nextData.getMeta() != null) {
                holder.leftText.setBackgroundResource(R.drawable.bg_chat_left);
                holder.rightText.setBackgroundResource(R.drawable.bg_chat_right);
            } else if (TextUtils.equals(prevData.getFromId(), data.getFromId())) {
                holder.leftText.setBackgroundResource(R.drawable.bg_chat_left2);
                holder.rightText.setBackgroundResource(R.drawable.bg_chat_right2);
            }
        }

        // Any entry that starts a new time label, or carries a reply, goes back to variant 3. This
        // holds even inside a run from one sender.
        if (prevData != null && !prevData.isMatchedItem() && (!prevData.getTimestampAgo().equals(data.getTimestampAgo()) || data.getMeta() != null)) {
            holder.leftText.setBackgroundResource(R.drawable.bg_chat_left3);
            holder.rightText.setBackgroundResource(R.drawable.bg_chat_right3);
        }
    }

    public void setHasHistory(boolean hasHistory) {
        mHasHistory = hasHistory;
    }

    public void setLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer row.
        return mEntries.size()+1;
    }

    public boolean hasMessages() {
        // Counts every list entry, so it also returns true when the only entry is the match
        // notice.
        return mEntries.size() > 0;
    }

    /**
     * Returns true at the first entry whose sender equals mUser's id. Null entries and null
     * senders are skipped, and an empty list gives false.
     */
    public boolean hasIncomingMessages() {
        if ( mEntries != null && mUser != null) {
            for (int i = 0; i < mEntries.size(); i++) {
                ICConversation conversation = mEntries.get(i);
                if (conversation != null && conversation.getFromId() != null && conversation.getFromId().equals(mUser.getId())) {
                    return  true;
                }
            }
        }
        return false;
    }

    public boolean hasOutgoingMessages() {
        if ( mEntries != null && mUser != null) {
            for (int i = 0; i < mEntries.size(); i++) {
                ICConversation conversation = mEntries.get(i);
                // The opposite test: true at the first entry with a non-null sender different from
                // mUser's id.
                if (conversation != null && conversation.getFromId() != null && !conversation.getFromId().equals(mUser.getId())) {
                    return  true;
                }
            }
        }
        return false;
    }

    public boolean lastMessageIsOld() {
        if ( mEntries != null && mUser != null) {
            if ( !mEntries.isEmpty()) {
                // Only the final list entry is checked. A null entry or null date there gives
                // false.
                ICConversation ob = mEntries.get(mEntries.size() - 1);
                if ( ob == null) {
                    return false;
                }
                Date mDate = ob.getMessageDate();
                if (mDate != null) {
                    long timeDiff = new Date().getTime() - mDate.getTime();
                    // The absolute value makes a date in the future count as old too. The
                    // conversion truncates, so 30 days and 23 hours gives 30 and is not old, while
                    // 31 full days is.
                    timeDiff =  Math.abs(timeDiff);
                    long days =  TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS);
                    if (days > 30) {
                        return  true;
                    }
                }
            }
        }
        return false;
    }

    public boolean lastIncomingMessageIsOld() {
        if ( mEntries != null && mUser != null) {
            if ( !mEntries.isEmpty()) {
                // Scans from the end for the latest entry sent by mUser's id.
                for (int i = mEntries.size() - 1; i >= 0; i--) {
                    ICConversation conversation = mEntries.get(i);
                    if (conversation != null && conversation.getFromId() != null && conversation.getFromId().equals(mUser.getId())) {
                        Date mDate = conversation.getMessageDate();
                        if (mDate != null) {
                            long timeDiff = new Date().getTime() - mDate.getTime();
                            timeDiff =  Math.abs(timeDiff);
                            long days =  TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS);
                            // Returns at the first matching entry that has a date. Matching
                            // entries with a null date are passed over, and the scan continues
                            // further back.
                            return days > 30;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void addItemInSortedOrder(List<ICConversation> conversations, ICConversation item){
        // The item is inserted before the first entry that is strictly later. For example, with
        // entries at 10:00, 11:00 and 12:00, an item at 11:30 gets index 2. An item whose time
        // equals an entry's goes after it.
        int index = -1;
        Date cDate = null;
        // The pattern has no zone, so both sides are parsed in the same default zone and the
        // comparison stays consistent.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            cDate = format.parse(item.getAdded());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < conversations.size(); i++) {
            ICConversation conversation = conversations.get(i);
            Date lcItemDate = null;
            try {
                // An entry whose time cannot be parsed is skipped rather than stopping the search,
                // so it never becomes the insertion point.
                lcItemDate = format.parse(conversation.getAdded());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (cDate != null && lcItemDate != null) {
                if (cDate.before(lcItemDate)) {
                    index = i;
                    break;
                }
            }
        }
        // The item is appended if its own time cannot be parsed, if no entry is later, or if the
        // list is empty.
        if (index == -1) {
            conversations.add(item);
        } else {
            conversations.add(index, item);
        }
    }

    private String handleDate(String timestamp) {
        String result = "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        Date date;

        try {
            date = sdf.parse(timestamp);
        } catch (ParseException e) {
            // Unlike addItemInSortedOrder, a parse failure here ends in a RuntimeException during
            // binding.
            throw new RuntimeException(e);
        }

        // The output is day/month/year with two-digit day and month and slashes between them.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        if (date != null) {
            result = format.format(date);
        }

        return result;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Wraps the footer layout and holds no state.
         */
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up its views once, when it is created. Every tap and long press is forwarded as an
     * EventBus event, so the screen that registers for those events handles them. The holder also
     * supplies the slide-in animation for added rows.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {
        View root;
        TextView topBanner;
        public TextView time;
        ViewGroup leftGroup;
        ViewGroup rightGroup;
        ImageView leftPhoto;
        TextView leftText;
        TextView leftReply;
        ImageView leftReplyPhoto;
        TextView rightText;
        TextView rightReply;
        ImageView rightReplyPhoto;
        private String userId;
        ViewGroup matchedContainer;
        TextView matchedDateTv;
        int darkGreyColor;

        ChatViewHolder(final View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.vg_root);
            // A tap anywhere on the row asks for the keyboard to be hidden.
            root.setOnClickListener(v -> EventBus.getDefault().post(new HideKeyboardEvent()));

            topBanner = itemView.findViewById(R.id.tv_top_banner);
            time = itemView.findViewById(R.id.tv_time);
            leftGroup = itemView.findViewById(R.id.vg_left);
            rightGroup = itemView.findViewById(R.id.vg_right);
            leftPhoto = itemView.findViewById(R.id.iv_photo_left);
            leftText = itemView.findViewById(R.id.tv_text_left);
            leftReply = itemView.findViewById(R.id.tv_reply_left);
            leftReplyPhoto = itemView.findViewById(R.id.iv_reply_left);
            rightText = itemView.findViewById(R.id.tv_text_right);
            rightReply = itemView.findViewById(R.id.tv_reply_right);
            rightReplyPhoto = itemView.findViewById(R.id.iv_reply_right);
            matchedContainer = itemView.findViewById(R.id.matched_container);
            matchedDateTv = itemView.findViewById(R.id.chat_matched_date_tv);

            // Returning false reports the long press as not consumed. This lets the view's own
            // long-press handling still run after the selection event is posted.
            leftText.setOnLongClickListener(v -> {
                EventBus.getDefault().post(new ChatMessageSelectedEvent(v));
                return false;
            });

            rightText.setOnLongClickListener(v -> {
                EventBus.getDefault().post(new ChatMessageSelectedEvent(v));
                return false;
            });

            // The avatar tap event carries no data about which row was tapped.
            leftPhoto.setOnClickListener(v -> EventBus.getDefault().post(new ChatPhotoTapEvent()));

            // The tag is the reply photo address set during binding, or null when the row had no
            // photo reply.
            leftReplyPhoto.setOnClickListener(v -> EventBus.getDefault().post(new ChatPhotoReplyTapEvent(v.getTag())));

            rightReplyPhoto.setOnClickListener(v -> EventBus.getDefault().post(new ChatPhotoReplyTapEvent(v.getTag())));

            // Resolved once per holder so that binding can reuse it for type "3" replies.
            darkGreyColor = ContextCompat.getColor(itemView.getContext(), R.color.colorGreyDark);
        }

        @Override
        public void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
            final View view = holder.itemView;
            // The root's tag is the entry bound last. Rows bound without a sender get no start
            // offset and simply animate from where they are.
            ICConversation data = (ICConversation) ((ChatViewHolder)holder).root.getTag();
            if (data != null && data.getFromId() != null) {
                if (data.getFromId().equals(userId)) {
                    // Entries from mUser's id slide in from half a width to the left, which
                    // matches the side they are bound on. All others slide in from the right. Both
                    // start fully transparent.
                    view.setTranslationX(-view.getWidth() * 0.5f);
                    view.setAlpha(0);
                } else {
                    view.setTranslationX(view.getWidth() * 0.5f);
                    view.setAlpha(0);
                }
            }
        }

        @Override
        public void animateAddImpl(final RecyclerView.ViewHolder holder, final Animator.AnimatorListener listener) {
            // Moves the row back to its resting place and full opacity over 150 ms. The listener
            // is passed on so the animator library is told when the add ends.
            holder.itemView.animate()
                    .translationX(0)
                    .alpha(1)
                    .setDuration(150)
                    .setListener(listener)
                    .start();
        }

        @Override
        public void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder) {}

        @Override
        public void animateRemoveImpl(final RecyclerView.ViewHolder holder, final Animator.AnimatorListener listener) {}

        /**
         * Called on every bind so that preAnimateAddImpl compares against the current user's id.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
