/*
 * Adapts the messages member list on top of the base list adapter's shared fields, keeping a
 * placeholder entry at index 0: a blank member when a matches widget exists, or one with id
 * "empty" and comment "wave" when it does not. Matched users get their chat-opened flag from
 * ICDataStorage whenever a widget is set. Member rows are bound by MessagesMemberViewHolder, whose
 * bind returns the loading flag kept for the next bind.
 */
package com.zalrito.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.shared.pojo.ICMatchesWidget;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.service.ICSearch;
import com.zalrito.shared.storage.ICDataStorage;

import java.util.List;

public class MessagesAdapter extends UserListRecyclerViewAdapter {

    private boolean mIsLoading;

    public MessagesAdapter(List<ICMember> entries, ICMatchesWidget matchesWidget, ICSearch searchWidget) {
        super();
        this.mEntries = entries;
        this.mSearchWidget = searchWidget;

        if(matchesWidget == null || matchesWidget.getUsers() == null) {
            ICMember empty = new ICMember();
            empty.setId("empty");
            empty.setComment("wave");
            // The entry list passed in is changed in place, so the caller's list gains this
            // placeholder too.
            this.mEntries.add(0, empty);
        } else {
            this.mMatchesWidget = matchesWidget;
            this.mEntries.add(0, new ICMember());

            for(ICMember member : this.mMatchesWidget.getUsers()) {
                member.setChatOpened(ICDataStorage.getInstance().wasChatOpened(member.getId()));
            }
        }
    }

    public void updateMatches(ICMatchesWidget widget) {
        // Drops every placeholder, whether id "empty" or a blank id; stepping i back rechecks the
        // entry that shifted into the removed slot.
        for(int i = 0; i < mEntries.size(); i++) {
            if("empty".equals(mEntries.get(i).getId())) {
                mEntries.remove(i);
                i--;
            } else if(TextUtils.isEmpty(mEntries.get(i).getId())) {
                mEntries.remove(i);
                i--;
            }

        }

        // Without a widget no placeholder is put back, not even the "empty" one the constructor
        // adds.
        if(widget == null || widget.getUsers() == null) {
            mMatchesWidget = null;
        } else {
            mMatchesWidget = widget;
            mEntries.add(0, new ICMember());

            for(ICMember member : this.mMatchesWidget.getUsers()) {
                member.setChatOpened(ICDataStorage.getInstance().wasChatOpened(member.getId()));
            }
        }

        notifyDataSetChanged();
    }

    public void updateSearch(final ICSearch searchWidget) {
        mSearchWidget = searchWidget;
        // Only row 0 is refreshed for a new search widget.
        notifyItemChanged(0);
    }

    @Override
    public void setHasBanner(final boolean hasBanner) {
        // Stores the flag without notifying the list, so the change shows on the next rebind.
        mHasBanner = hasBanner;
    }

    @Override
    public RecyclerView.ViewHolder getNormalViewHolder(ViewGroup parent) {
        return new MessagesMemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_messages_member, parent, false));
    }

    private void bind(final RecyclerView.ViewHolder holder, final int position, final List<Object> payloads) {
        if(holder instanceof MessagesMemberViewHolder) {
            ICMember member = mEntries.get(position);
            mIsLoading = ((MessagesMemberViewHolder)holder).bind(member, position, payloads, mIsLoading);
        } else if(holder instanceof WaveViewHolder) {
            ((WaveViewHolder)holder).bindNoWidget();
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final List<Object> payloads) {
        bind(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Binds without payloads pass null to the shared path.
        bind(holder, position, null);
    }

    public void setLoading(final boolean loading) {
        mIsLoading = loading;
    }

    @Override
    public int getItemCount() {
        // One row more than the entry list holds.
        return mEntries.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a matches widget, row 0 uses view type 3; every other case goes to the base class.
        if(mMatchesWidget != null && position <= 0) {
            return 3;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }
}
