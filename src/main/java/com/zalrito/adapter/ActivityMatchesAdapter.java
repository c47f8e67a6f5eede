/*
 * Shows members in a RecyclerView of swipeable rows, each with a photo, name, job, online dot, an
 * optional badge with a progress ring, and a delete action revealed by swiping. The list passed to
 * the constructor is kept directly as mEntries and changed in place by clearList, replaceMembers,
 * addMembers, removeMember and the row's delete button, each followed by a change notification.
 * The list-filling methods keep a placeholder member with id "empty" and comment "wave" at index
 * 0. Both onBindViewHolder overloads go through bind, which sends member rows to
 * MatchesMemberViewHolder and any other holder to the superclass.
 */
package com.zalrito.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;
import com.zalrito.components.activity.likes.AdapterWithMembers;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.models.activity.likes.ICUnblur;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.util.List;

public class ActivityMatchesAdapter extends UserListRecyclerViewAdapter implements AdapterWithMembers {

    /**
     * Receives the row's root view, whose tag holds the bound member; when null, row taps do
     * nothing.
     */
    private final View.OnClickListener mItemClickListener;
    /**
     * Called with the row's root view, not the button, before the entry is removed, so the root's
     * tag still holds the member being deleted; may be null.
     */
    private final View.OnClickListener mDeleteClickListener;
    /**
     * Pixel size of general_three_quarters_margin, read on the first holder creation; 0 means it
     * has not been read yet.
     */
    private int mThreeQuartersMargin = 0;

    public ActivityMatchesAdapter(final List<ICMember> entries,
                                  final View.OnClickListener deleteClickListener,
                                  final View.OnClickListener itemClickListener
    ) {
        mEntries = entries;
        mItemClickListener = itemClickListener;
        mDeleteClickListener = deleteClickListener;
        // Single mode of the swipe library lets only one row be open at a time.
        setMode(Attributes.Mode.Single);
    }

    @Override
    public RecyclerView.ViewHolder getNormalViewHolder(ViewGroup parent) {
        // The dimension is the same for every row, so it is loaded once here and reused by each
        // bind for the last-online top margin.
        if (mThreeQuartersMargin == 0) {
            final Context context = parent.getContext();
            mThreeQuartersMargin = context.getResources().getDimensionPixelSize(R.dimen.general_three_quarters_margin);
        }
        return new MatchesMemberViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.li_activity_matches_member, parent, false));
    }

    /**
     * A null payload list, passed by the two-argument overload, makes the holder do a full bind
     * with the read-state background instead of the highlight flash.
     */
    private void bind(final RecyclerView.ViewHolder holder, int position, final List<Object> payloads) {
        if (holder instanceof MatchesMemberViewHolder) {
            // The position indexes mEntries directly, so a MatchesMemberViewHolder must never be
            // bound at position mEntries.size(); the extra row counted by getItemCount has to come
            // from a holder that takes the superclass path.
            final ICMember entry = mEntries.get(position);
            ((MatchesMemberViewHolder) holder).bind(entry, position, payloads);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, final List<Object> payloads) {
        bind(holder, position, payloads);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bind(holder, position, null);
    }

    @Override
    public int getItemCount() {
        // One row more than there are entries, placeholder included; for 3 entries the adapter
        // reports 4 positions.
        return mEntries.size() + 1;
    }

    @Override
    public void setHasBanner(boolean hasBanner) {
        this.mHasBanner = hasBanner;
    }

    @Override
    public List<ICMember> getMembers() {
        return mEntries;
    }

    @Override
    public void clearList() {
        mEntries.clear();
        // After clearing, the list holds only the placeholder, so getItemCount reports 2 rather
        // than 0.
        ICMember member = new ICMember();
        member.setId("empty");
        member.setComment("wave");
        mEntries.add(member);
        notifyDataSetChanged();
    }

    @Override
    public void replaceMembers(List<? extends ICMember> members, final ICUnblur unblurInfo) {
        mEntries.clear();
        ICMember member = new ICMember();
        member.setId("empty");
        member.setComment("wave");
        mEntries.add(member);
        // Incoming members are appended behind the fresh placeholder, so a wave entry at the head
        // of the incoming list lands at index 1; only that index is checked, and wave entries
        // further down stay.
        mEntries.addAll(members);
        if (mEntries.size() > 1 && "wave".equals(mEntries.get(1).getComment())) {
            // the list already starts with its own wave entry
            mEntries.remove(1);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addMembers(List<? extends ICMember> members) {
        // A placeholder is inserted only when the list is empty or its head is not a wave entry;
        // incoming members are appended with no check for duplicates.
        if (mEntries.size() == 0 || !"wave".equals(mEntries.get(0).getComment())) {
            ICMember member = new ICMember();
            member.setId("empty");
            member.setComment("wave");
            mEntries.add(0, member);
        }
        mEntries.addAll(members);
        notifyDataSetChanged();
    }

    @Override
    public ICMember removeMember(String id) {
        ICMember member;
        // Null comes back when no entry matches or the removed entry was the last one. A null id
        // throws on equals.
        for (int i = 0; i < mEntries.size(); i++) {
            if (id.equals(mEntries.get(i).getId())) {
                // returns the member that follows the removed one
                member = i + 1 < mEntries.size() ? mEntries.get(i + 1) : null;
                mEntries.remove(i);
                notifyItemRemoved(i);
                return member;
            }
        }
        member = null;
        return member;
    }

    @Override
    public boolean isSmallEnoughForBanner() {
        // Counts mEntries with the placeholder, so 14 real members plus the placeholder still
        // qualify.
        return getMembers().size() <= 15;
    }

    @Override
    public boolean canPinMoreConversations() {
        return false;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row's SwipeLayout uses the same id, whatever the position.
        return R.id.swipe;
    }

    /**
     * Inner class because its click handlers use the adapter's listeners, list and swipe item
     * manager.
     */
    class MatchesMemberViewHolder extends GeneralMemberViewHolder {
        CircularProgressBar bar;
        View root;
        ImageView photo;
        TextView job;
        SwipeLayout swipeLayout;
        TextView deleteButton;
        TextView badge;
        TextView lastOnline;
        View online;

        MatchesMemberViewHolder(View view) {
            super(view);
            swipeLayout = view.findViewById(R.id.swipe);
            deleteButton = view.findViewById(R.id.tv_remove);
            deleteButton.setText(R.string.remove);
            deleteButton.setOnClickListener(view1 -> {
                if (view1.getTag() instanceof Integer) {
                    // The tag is the position stored at this row's last bind.
                    final int position = (Integer) view1.getTag();
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onClick(root);
                    }
                    // Forgets this row as a shown swipe layout before the list shifts.
                    mItemManger.removeShownLayouts(swipeLayout);
                    mEntries.remove(position);
                    notifyItemRemoved(position);
                    // Rows after the removed one shift down and their stored position tags would
                    // be off by one; the range change makes them rebind with fresh tags, so
                    // deleting position 2 makes the old position-3 row rebind as 2.
                    notifyItemRangeChanged(position, mEntries.size());
                    mItemManger.closeAllItems();
                }
            });
            root = view.findViewById(R.id.vg_root);
            root.setOnClickListener(view1 -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(view1);
                }
            });
            photo = view.findViewById(R.id.iv_photo);
            // name, like setupTrailingIcon used in bind, comes from GeneralMemberViewHolder.
            name = view.findViewById(R.id.tv_name);
            job = view.findViewById(R.id.tv_job);
            badge = view.findViewById(R.id.tv_badge);
            lastOnline = view.findViewById(R.id.tv_last_online);
            online = view.findViewById(R.id.v_online);
            bar = view.findViewById(R.id.bar);
        }

        public void bind(final ICMember entry, final int position, final List<Object> payloads) {

            // Hidden or inactive members cannot be swiped open, so they show no delete action.
            swipeLayout.setSwipeEnabled(!entry.isHidden() && !entry.isInactive());
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            // Read back by the delete handler, which removes by this index.
            deleteButton.setTag(position);
            // The member rides on root for both click listeners, which are handed root.
            root.setTag(entry);
            if (entry.isOnline()) {
                online.setVisibility(View.VISIBLE);
            } else {
                online.setVisibility(View.GONE);
            }
            name.setText(UiUtils.getSpannableColoredUser(entry.getName()));
            setupTrailingIcon(name, entry.getNameIcon());

            job.setText(entry.getJobTitle());
            // Clears the recycled row's previous photo so it does not show while the new one
            // loads.
            photo.setImageDrawable(null);

            ImageViewExtKt.loadImage(photo, entry.getPhoto());

            // Any non-empty payload plays a highlight instead of setting the read-state
            // background; on API 21 and below the theme's selectable item background is used in
            // place of the cross-fade.
            if (payloads != null && payloads.size() > 0) {
                if (Build.VERSION.SDK_INT <= 21) {
                    TypedValue outValue = new TypedValue();
                    root.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    root.setBackgroundResource(outValue.resourceId);
                } else {
                    root.setBackgroundResource(R.drawable.li_views_bg_transition);
                    TransitionDrawable trans = (TransitionDrawable) root.getBackground();
                    trans.setCrossFadeEnabled(true);
                    // The cast holds only while li_views_bg_transition is a TransitionDrawable; it
                    // cross-fades over 500 ms.
                    trans.startTransition(500);
                }
            } else {
                // Unread colour when a read status exists and is false, or when the member is new;
                // a member with no read status that is not new gets the plain background.
                if ((entry.readStatusExists() && !entry.isReadStatus()) || entry.isNew()) {
                    root.setBackgroundResource(R.color.colorMessageUnread);
                } else {
                    root.setBackgroundResource(R.color.colorWhiteBg);
                }
            }

            // lastOnline shows the entry's type text and is hidden when that text is null or
            // empty.
            if (TextUtils.isEmpty(entry.getType())) {
                lastOnline.setVisibility(View.GONE);
            } else {
                lastOnline.setVisibility(View.VISIBLE);
                lastOnline.setText(entry.getType());
            }

            if (entry.getBadge() == null) {
                root.setAlpha(1);
                bar.setVisibility(View.GONE);
                badge.setVisibility(View.GONE);

                final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lastOnline.getLayoutParams();
                // Integer division left to right gives about 4/9 of the stored margin: for 12 px,
                // 12*4 is 48, /3 is 16, /3 is 5 px.
                lp.topMargin = mThreeQuartersMargin * 4 / 3 / 3;
                lastOnline.setLayoutParams(lp);
            } else {
                final float progress;
                if (entry.getPhotoProgress() == null) {
                    // With no progress string the ring keeps its space but is not drawn, and
                    // progress counts as 0.
                    bar.setVisibility(View.INVISIBLE);
                    progress = 0.0f;
                } else {
                    // The string is read as a fraction and scaled to a percentage, so "0.4" gives
                    // 40; it is parsed outside any try, so a non-numeric value throws here.
                    progress = Float.parseFloat(entry.getPhotoProgress());
                    bar.setVisibility(View.VISIBLE);
                }

                // Inactive members are dimmed to half opacity and their ring shows 0 whatever the
                // progress.
                if (entry.isInactive()) {
                    root.setAlpha(0.5f);
                    bar.setProgress(0);
                } else {
                    root.setAlpha(1);
                    bar.setProgress(progress * 100.0f);
                }

                final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lastOnline.getLayoutParams();
                lp.topMargin = mThreeQuartersMargin;
                lastOnline.setLayoutParams(lp);

                badge.setVisibility(View.VISIBLE);
                badge.setText(entry.getBadge().getTitle());
                // A colour that Color.parseColor rejects falls back to the default badge drawable
                // and a primary-coloured ring; an empty colour sets the default drawable but
                // leaves the ring colour from the row's previous bind.
                if (!TextUtils.isEmpty(entry.getBadge().getColor())) {
                    try {
                        final int color = Color.parseColor(entry.getBadge().getColor());
                        badge.setBackground(UiUtils2.Companion.setupSolidBackgroundDrawable(badge.getContext(), color, false, 8f));
                        bar.setColor(color);
                    } catch (Exception ignored) {
                        badge.setBackgroundResource(R.drawable.bg_message_badge);
                        bar.setColor(ContextCompat.getColor(bar.getContext(), R.color.colorPrimary));
                    }
                } else {
                    badge.setBackgroundResource(R.drawable.bg_message_badge);
                }

                // Text colour falls back to white when it is missing or cannot be parsed.
                if (!TextUtils.isEmpty(entry.getBadge().getTextColor())) {
                    try {
                        final int textColor = Color.parseColor(entry.getBadge().getTextColor());
                        badge.setTextColor(textColor);
                    } catch (Exception ignored) {
                        badge.setTextColor(Color.WHITE);
                    }
                } else {
                    badge.setTextColor(Color.WHITE);
                }
            }

            // Registers the row with the swipe item manager under this position once all content
            // is set.
            mItemManger.bindView(itemView, position);
        }
    }
}
