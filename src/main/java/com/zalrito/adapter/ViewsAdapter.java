package com.zalrito.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.zalrito.R;
import com.zalrito.components.activity.likes.AdapterWithMembers;
import com.zalrito.service.event.ShowPaymentAlertEvent;
import com.zalrito.service.event.deeplinks.OpenMemberProfile;
import com.zalrito.service.event.wall.RemoveMatchEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.models.activity.likes.ICUnblur;
import com.zalrito.shared.pojo.ICActivityTab;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.utils.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists members for an activity tab. clearList, replaceMembers and addMembers keep a placeholder
 * entry at index 0, with id "empty" and comment "wave"; the constructor adopts the given list as
 * it is.
 */
public class ViewsAdapter extends UserListRecyclerViewAdapter implements AdapterWithMembers {
    private final ICActivityTab mTab;
    private final boolean mHasOffset;

    public ViewsAdapter(List<ICMember> members, ICActivityTab tab, boolean hasOffset) {
        mEntries = members;
        mTab = tab;
        mHasOffset = hasOffset;

        // Single mode lets only one row's swipe layout stay open at a time.
        setMode(Attributes.Mode.Single);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder getNormalViewHolder(@NonNull ViewGroup parent) {
        return new MemberViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.li_views_member, parent, false));
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // 0 means no swipe layout id, which is used when the tab is not swipeable.
        return mTab.isSwipeable() ? R.id.swipe : 0;
    }

    private void bind(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof ViewsAdapter.MemberViewHolder) {
            ICMember member = mEntries.get(position);
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            memberViewHolder.bind(member, position, payloads);
        } else if (holder instanceof MessagesMemberViewHolder) {
            ICMember member = mEntries.get(position);
            MessagesMemberViewHolder memberViewHolder = (MessagesMemberViewHolder) holder;
            memberViewHolder.bind(member, position, true, false);
        } else if (holder instanceof WaveViewHolder) {
            ((WaveViewHolder) holder).bindTab(mHasOffset);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        bind(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Null payloads send MemberViewHolder down the full-bind branch, with no highlight
        // transition.
        bind(holder, position, null);
    }

    @Override
    public int getItemCount() {
        // Reports one row more than mEntries holds; for example, 3 entries give 4 items.
        return mEntries.size() + 1;
    }

    @Override
    public void setHasBanner(boolean hasBanner) {
        mHasBanner = hasBanner;
    }

    public List<ICMember> getMembers() {
        return mEntries;
    }

    public void clearList() {
        mEntries.clear();
        ICMember emptyMessage = new ICMember();
        emptyMessage.setId("empty");
        emptyMessage.setComment("wave");
        mEntries.add(emptyMessage);
        notifyDataSetChanged();
    }

    public class MemberViewHolder extends GeneralMemberViewHolder {
        SwipeLayout swipeLayout;
        View root;
        TextView deleteButton;
        public ImageView photo;
        TextView job;
        TextView lastOnline;
        View online;

        MemberViewHolder(View itemView) {
            super(itemView);

            swipeLayout = itemView.findViewById(R.id.swipe);
            deleteButton = itemView.findViewById(R.id.tv_remove);
            deleteButton.setText(R.string.remove);
            deleteButton.setOnClickListener(v -> {
                // The tag holds the adapter position stored in bind.
                if (v.getTag() instanceof Integer) {
                    int pos = (Integer) v.getTag();
                    if (mTab.isMatches()) {
                        // The id must be read before the entry is removed below.
                        EventBus.getDefault().post(new RemoveMatchEvent(mEntries.get(pos).getId(), null));
                    }
                    mItemManger.removeShownLayouts(swipeLayout);
                    mEntries.remove(pos);
                    notifyItemRemoved(pos);
                    // Rebinds the rows after pos so their stored position tags shift down by one.
                    notifyItemRangeChanged(pos, mEntries.size());
                    mItemManger.closeAllItems();
                }
            });
            root = itemView.findViewById(R.id.vg_root);
            root.setOnClickListener(v -> {
                if (v.getTag() instanceof ICMember) {
                    ICMember member = (ICMember) v.getTag();
                    if (member.isHidden()) {
                        final ShowPaymentAlertEvent paymentAlertEvent = new ShowPaymentAlertEvent();
                        paymentAlertEvent.setMember(member);
                        EventBus.getDefault().post(paymentAlertEvent);
                    } else {
                        OpenMemberProfile memberProfile = new OpenMemberProfile(member, mTab.triggerProfile(), member.getLikesEventPayload());
                        EventBus.getDefault().post(memberProfile);
                    }
                }
            });
            photo = itemView.findViewById(R.id.iv_photo);
            name = itemView.findViewById(R.id.tv_name);
            job = itemView.findViewById(R.id.tv_job);
            lastOnline = itemView.findViewById(R.id.tv_last_online);
            online = itemView.findViewById(R.id.v_online);
        }

        public void bind(ICMember member, int position, List<Object> payloads) {
            swipeLayout.setSwipeEnabled(!member.isHidden());
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            // Whether the tab is swipeable decides the final swipe state for this row.
            swipeLayout.setSwipeEnabled(mTab.isSwipeable());

            if (member.isOnline()) {
                online.setVisibility(View.VISIBLE);
            } else {
                online.setVisibility(View.GONE);
            }
            deleteButton.setTag(position);
            root.setTag(member);

            name.setText(UiUtils.getSpannableColoredUser(member.getName()));
            setupTrailingIcon(name, member.getNameIcon());
            job.setText(member.getJobTitle());
            if (TextUtils.isEmpty(member.getAgo())) {
                lastOnline.setVisibility(View.GONE);
            } else {
                lastOnline.setVisibility(View.VISIBLE);
                lastOnline.setText(member.getAgo());
            }
            // Clears the image first so a recycled row does not show the previous member's photo
            // while the new one loads.
            photo.setImageDrawable(null);
            ImageViewExtKt.loadImage(photo, member.getPhoto());
            // A non-empty payload means a partial update, which plays the highlight instead of the
            // read-state background.
            if (payloads != null && payloads.size() > 0) {
                // API 21 and below get the plain selectable background instead of the cross-fade.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    // Plain selectable background, without the transition
                    TypedValue outValue = new TypedValue();
                    root.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    root.setBackgroundResource(outValue.resourceId);
                } else {
                    //This code introduces the transition
                    root.setBackgroundResource(R.drawable.li_views_bg_transition);
                    @SuppressLint("UseCompatLoadingForDrawables")
                    final TransitionDrawable transition = (TransitionDrawable) root.getBackground();
                    transition.setCrossFadeEnabled(true);
                    // Cross-fades over 500 ms.
                    transition.startTransition(500);
                }
            } else {
                // A row is unread when a read status exists and is false, or when the member is
                // new.
                if ((member.readStatusExists() && !member.isReadStatus()) || member.isNew()) {
                    root.setBackgroundResource(R.color.colorMessageUnread);
                } else {
                    TypedValue outValue = new TypedValue();
                    root.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    root.setBackgroundResource(outValue.resourceId);
                }
            }
            if (mTab.isSwipeable()) {
                // Only swipeable tabs register rows with the item manager, matching
                // getSwipeLayoutResourceId.
                mItemManger.bindView(itemView, position);
            }
        }
    }

    public boolean isSmallEnoughForBanner() {
        // The count includes the placeholder, so 14 members plus the placeholder still qualify.
        return getMembers().size() <= 15;
    }

    @Override
    public boolean canPinMoreConversations() {
        return false;
    }

    @Override
    public void replaceMembers(List<? extends ICMember> members, ICUnblur unblur) {
        mEntries.clear();
        ICMember emptyMessage = new ICMember();
        emptyMessage.setId("empty");
        emptyMessage.setComment("wave");
        mEntries.add(emptyMessage);
        mEntries.addAll(members);
        // Drops a second placeholder that arrives with the incoming list. For example, [wave, A]
        // becomes [wave, wave, A] and then [wave, A].
        if (mEntries.size() > 1 && "wave".equals(mEntries.get(1).getComment())) {
            mEntries.remove(1);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addMembers(List<? extends ICMember> members) {
        // Adds the placeholder at the front only when the list is empty or does not already start
        // with one.
        if (mEntries.size() == 0 || !"wave".equals(mEntries.get(0).getComment())) {
            ICMember emptyMessage = new ICMember();
            emptyMessage.setId("empty");
            emptyMessage.setComment("wave");
            mEntries.add(0, emptyMessage);
        }
        mEntries.addAll(members);
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public ICMember removeMember(String id) {
        // On a match, the entry after the removed one is returned, or null when it was the last.
        for (int i = 0; i < mEntries.size(); i++) {
            if (id.equals(mEntries.get(i).getId())) {
                ICMember member = i + 1 < mEntries.size() ? mEntries.get(i + 1) : null;
                mEntries.remove(i);
                notifyItemRemoved(i);
                return member;
            }
        }
        return null;
    }
}
