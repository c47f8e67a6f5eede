/*
 * Shows a member's events as a horizontal carousel that snaps one page at a time, with a title, a
 * page indicator and a coloured wave header. The constructor looks up the views under the given
 * root and configures the list once. setupWith then supplies the data, attaches the adapter, snap
 * helper and indicator, and colours the header from the first event. When a scroll settles, the
 * scroll listener finds the snapped item and re-applies title and colours from that event. Both
 * paths share the events field.
 */
package com.zalrito.controller;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.adapter.MemberEventsListAdapter;
import com.zalrito.helper.WallWigetButtonDecorator;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.shared.pojo.ICMemberEvent;
import com.zalrito.view.WaveView;

import java.util.List;

public class MemberProfileEventsController{

    // Properties
    private DisplayMetrics mMetrics;

    // UI
    private RecyclerView list;
    private TextView title;
    private ViewGroup content;
    private WaveView wave;
    private PageIndicator indicator;

    /**
     * Null until setupWith runs. The scroll listener checks it before indexing because a scroll
     * can report a position the current list does not have.
     */
    private List<ICMemberEvent> events;
    private PagerSnapHelper snapHelper;

    public MemberProfileEventsController(View pRoot, DisplayMetrics pMetrics) {
        mMetrics = pMetrics;
        wave = (WaveView) pRoot.findViewById(R.id.wave_header);
        content = pRoot.findViewById(R.id.vg_content);
        title = (TextView) pRoot.findViewById(R.id.tv_events);
        list = (RecyclerView) pRoot.findViewById(R.id.rv_events);
        indicator = (PageIndicator) pRoot.findViewById(R.id.vp_events_indicator);

        list.setLayoutManager(new WrapLinearLayoutManager(pRoot.getContext(), RecyclerView.HORIZONTAL, false));

        // The listener reads snapHelper only when a scroll settles, so assigning it at the end of
        // the constructor is early enough.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reacting only to the idle state updates the title and colours once per settled
                // swipe rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(list.getLayoutManager());
                    int pos = list.getLayoutManager().getPosition(centerView);
                    // Guards against a snapped position past the end of the list, for example
                    // after setupWith replaced it with a shorter one.
                    if (events != null && events.size() > pos) {
                        title.setText(events.get(pos).getTitle());
                        applyInitialColors(events.get(pos), content, wave, title, indicator);
                    }
                }
            }
        });

        // Adds spacing between the carousel pages, sized from the general_half_margin dimension in
        // pixels.
        list.addItemDecoration(new WallWigetButtonDecorator(list.getContext().getResources().getDimensionPixelSize(R.dimen.general_half_margin)));
        list.setHasFixedSize(true);
        snapHelper = new PagerSnapHelper();
    }


    /**
     * Can be called again with new data: the stored list and adapter are replaced, and the first
     * item's title and colours are shown.
     */
    public void setupWith(List<ICMemberEvent> pEvents) {
        events = pEvents;

        if (events != null && events.size() > 0) {
            applyInitialColors(events.get(0), content, wave, title, indicator);

            title.setVisibility(View.VISIBLE);
            title.setText(events.get(0).getTitle());

            list.setVisibility(View.VISIBLE);
            list.setAdapter(new MemberEventsListAdapter(events, mMetrics.widthPixels, MemberEventsListAdapter.ListType.EVENT, false));
            snapHelper.attachToRecyclerView(list);
            indicator.attachTo(list);

            // A single event has no pages to switch between, so the indicator is shown only for
            // two or more.
            if (pEvents.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        } else {
            // A null or empty list hides the title, list and indicator. The wave and content keep
            // whatever colours they had before.
            title.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the wave and content background from the event's colour, falling back to colorPrimary
     * when it is empty or unparseable. It sets the title and indicator from the text colour,
     * falling back to white.
     */
    private void applyInitialColors(ICMemberEvent pEvent, ViewGroup pContent, WaveView pWave, TextView pTitle, PageIndicator pIndicator) {

        if (!TextUtils.isEmpty(pEvent.getColor())) {
            try {
                // Color.parseColor throws IllegalArgumentException for strings it cannot read,
                // which lands in the fallback branch.
                int color = Color.parseColor(pEvent.getColor());
                pWave.setCustomColor(color);
                pContent.setBackgroundColor(color);
            } catch (Exception ex) {
                int color = pContent.getResources().getColor(R.color.colorPrimary);
                pWave.setCustomColor(color);
                pContent.setBackgroundColor(color);
            }
        } else {
            int color = pContent.getResources().getColor(R.color.colorPrimary);
            pWave.setCustomColor(color);
            pContent.setBackgroundColor(color);
        }

        if (!TextUtils.isEmpty(pEvent.getTextColor())) {
            try {
                int color = Color.parseColor(pEvent.getTextColor());
                pTitle.setTextColor(color);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                // The indicator gets a half-transparent and an opaque version of the same colour.
                // For "#FF0000" that is argb(125, 255, 0, 0) and opaque red, with alpha 125 of 255
                // at about 49 percent.
                int transparent = Color.argb(125, r, g, b);
                indicator.setColors(transparent, color);
            } catch (Exception ex) {
                pTitle.setTextColor(Color.WHITE);
                int transparent = Color.argb(125, 255, 255, 255);
                indicator.setColors(transparent, Color.WHITE);
            }
        } else {
            pTitle.setTextColor(Color.WHITE);
            int transparent = Color.argb(125, 255, 255, 255);
            indicator.setColors(transparent, Color.WHITE);
        }
    }
}
