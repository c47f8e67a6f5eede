/*
 * Turns a choice in a member's popup menu into an EventBus event keyed by the member id. The add
 * and remove favorite items post the same SwapFavoriteEvent, and the block and unblock items share
 * SwapBlockMemberEvent, so the receiver decides which way to toggle. The report item posts the
 * stored URL with the item's title instead. Handled items return true and anything else returns
 * false.
 */
package com.zalrito.callback;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zalrito.R;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.profile.SwapBlockMemberEvent;
import com.zalrito.service.event.profile.SwapFavoriteEvent;
import com.zalrito.service.event.profile.UnlikeMemberEvent;

import org.greenrobot.eventbus.EventBus;

public class MemberMoreMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    // Properties
    private Context mContext;
    private String mId;
    private String mUrl;


    /**
     * The parameter order is URL and then id. Passing them the other way round would send the URL
     * as the member id in every event.
     */
    public MemberMoreMenuClickListener(Context context, String url, String id) {
        mContext = context;
        mId = id;
        mUrl = url;
    }

    @Override
    public boolean onMenuItemClick(MenuItem pMenuItem) {

        switch (pMenuItem.getItemId()) {
            case R.id.menu_item_unlike:
                EventBus.getDefault().post(new UnlikeMemberEvent(mId));
                return true;
            case R.id.menu_item_add_favorite:
            case R.id.menu_item_remove_favorite:
                EventBus.getDefault().post(new SwapFavoriteEvent(mId));
                return true;
            case R.id.menu_item_block_member:
            case R.id.menu_item_unblock_member:
                EventBus.getDefault().post(new SwapBlockMemberEvent(mId));
                return true;
            case R.id.menu_item_report_profile:
                EventBus.getDefault().post(new OpenUrlEvent(mUrl,pMenuItem.getTitle().toString()));
                return true;
        }
        return false;
    }

}
