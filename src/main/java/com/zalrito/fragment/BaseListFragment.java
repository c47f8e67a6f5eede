/*
 * Helpers for list fragments that can show a placeholder screen instead of rows, and that clear
 * the "new" flag on adapter members after a short delay. The clearing step posts work on the
 * handler inherited from BaseFragment, so it runs on that handler's thread. Rows are refreshed one
 * by one, bottom-up, so the flip looks staggered on screen.
 */
package com.zalrito.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.components.activity.likes.AdapterWithMembers;
import com.zalrito.controller.PlaceholderScreenController;
import com.zalrito.shared.models.activity.likes.ICViewsResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends BaseFragment {

    /**
     * Whether the list data is available to this user; subclasses set and read it.
     */
    protected boolean mHasTableAccess;

    /**
     * Must be set by the subclass before showPlaceholder is called with a response that has a
     * screen.
     */
    protected PlaceholderScreenController mPlaceholderScreenController;

    /**
     * True when the response carries a banner, a screen or both.
     */
    protected boolean shouldShowPlaceholder(ICViewsResponse response) {
        return response.getBanner() != null || response.getScreen() != null;
    }

    /**
     * Only the screen part is handled here; a banner-only response leaves the controller
     * untouched.
     */
    protected void showPlaceholder(ICViewsResponse response) {
        if (response.getScreen() != null) {
            mPlaceholderScreenController.populateScreen(response.getScreen());
        }
    }

    /**
     * After 500 ms, clears isNew on every member, then refreshes only the visible ones. Each gets
     * a delay of 100 ms times its distance from the last visible row. Example: visible rows 3..6,
     * new rows 4 and 6, giving row 6 at 0 ms and row 4 at 200 ms. Off-screen rows lose the flag
     * without a refresh.
     */
    protected void clearItemsBackground(RecyclerView rvList) {
        mHandler.postDelayed(() -> {
            if (!(rvList.getAdapter() instanceof AdapterWithMembers)) {
                return;
            }

            AdapterWithMembers adapter = (AdapterWithMembers) rvList.getAdapter();
            if (adapter.getMembers().size() <= 0) {
                return;
            }

            List<Integer> indexesToFlip = new ArrayList<>();
            for (int i = 0; i < adapter.getMembers().size(); i++) {
                if (adapter.getMembers().get(i).isNew()) {
                    indexesToFlip.add(i);
                    adapter.getMembers().get(i).setNew(false);
                }
            }

            if (indexesToFlip.size() <= 0 || !(rvList.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();

            int firstShownPosition = layoutManager.findFirstVisibleItemPosition();
            int lastShownPosition = layoutManager.findLastVisibleItemPosition();

            for (int i = lastShownPosition; i >= firstShownPosition; i--) {
                if (indexesToFlip.contains(i)) {
                    int finalPosition = i;
                    mHandler.postDelayed(() -> {
                        // The payload true lets the adapter rebind only the background rather than
                        // the whole row.
                        rvList.getAdapter().notifyItemChanged(finalPosition, true);
                    }, 100 * (lastShownPosition - finalPosition));
                }
            }
        }, 500);
    }

    public abstract String getType();
}
