// Stand-in for com.daimajia.swipe:library (not served by the registry here). Keeps the SwipeLayouts
// that the adapter has bound, so closeAllItems() can close them; in Single mode opening happens only
// by code, so nothing more is tracked.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter<?> adapter;
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();
    private Attributes.Mode mode = Attributes.Mode.Single;

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public Attributes.Mode getMode() {
        return mode;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        shownLayouts.clear();
    }

    public void bindView(View view, int position) {
        int resId = adapter.getSwipeLayoutResourceId(position);
        if (resId == 0) return;
        View layout = view.findViewById(resId);
        if (layout instanceof SwipeLayout) shownLayouts.add((SwipeLayout) layout);
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    public void closeAllItems() {
        for (SwipeLayout layout : shownLayouts) layout.close();
    }
}
