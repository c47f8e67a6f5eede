/*
 * Shows a member's spots as a horizontal carousel that snaps one page at a time, with a title,
 * page indicator and coloured wave header. The constructor finds the views under the root and
 * configures the list once. setupWith stores the spots, builds a SPOT-type adapter, attaches the
 * snap helper and indicator, and colours everything from the first spot. When a scroll comes to
 * rest, the listener takes the snapped item and re-applies its title and colours, so the header
 * follows the visible page.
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

public class MemberProfileSpotsController {

    // Properties
    private DisplayMetrics mMetrics;

    // UI
    private RecyclerView list;
    private TextView title;
    private ViewGroup content;
    private WaveView wave;
    private PageIndicator indicator;

    /**
     * Stays null until setupWith runs. The scroll listener checks it before reading an item.
     */
    private List<ICMemberEvent> spots;
    private PagerSnapHelper snapHelper;

    public MemberProfileSpotsController(View pRoot, DisplayMetrics pMetrics) {
        mMetrics = pMetrics;
        wave = (WaveView) pRoot.findViewById(R.id.wave_header);
        title = (TextView) pRoot.findViewById(R.id.tv_spots);
        content = pRoot.findViewById(R.id.vg_content);
        list = (RecyclerView) pRoot.findViewById(R.id.rv_spots);
        indicator = (PageIndicator) pRoot.findViewById(R.id.vp_spots_indicator);

        list.setLayoutManager(new WrapLinearLayoutManager(pRoot.getContext(), RecyclerView.HORIZONTAL, false));

        // snapHelper is read only when scrolling stops, so creating it at the end of the
        // constructor still comes before any use here.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Handling only the idle state changes the header once per settled swipe instead
                // of on every frame of a scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(list.getLayoutManager());
                    int pos = list.getLayoutManager().getPosition(centerView);
                    // Skips positions beyond the stored list, for example after a shorter list was
                    // set.
                    if (spots != null && spots.size() > pos) {
                        title.setText(spots.get(pos).getTitle());
                        applyInitialColors(spots.get(pos), content, wave, title, indicator);
                    }
                }
            }
        });

        // Spaces the pages using the general_half_margin dimension converted to pixels.
        list.addItemDecoration(new WallWigetButtonDecorator(list.getContext().getResources().getDimensionPixelSize(R.dimen.general_half_margin)));
        list.setHasFixedSize(true);
        snapHelper = new PagerSnapHelper();
    }


    /**
     * Calling this again replaces the stored list and the adapter, and resets the title and
     * colours to the first spot.
     */
    public void setupWith(List<ICMemberEvent> pSpots) {
        spots = pSpots;

        if (spots != null && spots.size() > 0) {
            applyInitialColors(spots.get(0), content, wave, title, indicator);

            title.setVisibility(View.VISIBLE);
            title.setText(spots.get(0).getTitle());

            list.setVisibility(View.VISIBLE);
            // Unlike the events and trips controllers, the last adapter argument here is true.
            list.setAdapter(new MemberEventsListAdapter(spots, mMetrics.widthPixels, MemberEventsListAdapter.ListType.SPOT, true));
            snapHelper.attachToRecyclerView(list);
            indicator.attachTo(list);

            // The indicator appears only when there are at least two spots to page between.
            if (pSpots.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        } else {
            // With no spots the title, list and indicator are hidden. The header keeps its current
            // colours.
            title.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * The background colour drives the wave and content and falls back to colorPrimary when
     * missing or invalid. The text colour drives the title and indicator and falls back to white.
     */
    private void applyInitialColors(ICMemberEvent pEvent, ViewGroup pContent, WaveView pWave, TextView pTitle, PageIndicator pIndicator) {

        if (!TextUtils.isEmpty(pEvent.getColor())) {
            try {
                // parseColor throws IllegalArgumentException on an unrecognised string, so a bad
                // value goes to the catch branch.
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
                // Derives a half-transparent copy of the text colour for the indicator. "#00FF00"
                // gives argb(125, 0, 255, 0) next to opaque green, with 125 of 255 alpha at about
                // 49 percent.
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
