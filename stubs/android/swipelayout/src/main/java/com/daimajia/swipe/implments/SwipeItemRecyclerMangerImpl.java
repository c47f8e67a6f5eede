// Stand-in for com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl (AndroidSwipeLayout, not served
// by the Maven registry here): keeps the rows' swipe layouts so that they can all be closed.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.HashSet;
import java.util.Set;

public class SwipeItemRecyclerMangerImpl {
    private final RecyclerSwipeAdapter<?> adapter;
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void bindView(View view, int position) {
        View swipe = view.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (swipe instanceof SwipeLayout) {
            SwipeLayout layout = (SwipeLayout) swipe;
            layout.close(false);
            shownLayouts.add(layout);
        }
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    public void closeAllItems() {
        for (SwipeLayout layout : shownLayouts) {
            layout.close();
        }
    }
}
