/*
 * Shows a member's trips as a horizontal carousel that snaps one page at a time, with a title,
 * page indicator and coloured wave header. The constructor looks up the views under the root and
 * configures the list once. setupWith stores the trips, attaches a TRIP-type adapter, the snap
 * helper and the indicator, and applies the first trip's title and colours. After each scroll
 * settles, the listener finds the snapped item and re-applies that trip's title and colours, so
 * the header tracks the visible page.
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

public class MemberProfileTripsController{

    // Properties
    private DisplayMetrics mMetrics;

    // UI
    private RecyclerView list;
    private TextView title;
    private ViewGroup content;
    private WaveView wave;
    private PageIndicator indicator;

    /**
     * Null until setupWith is called. The scroll listener tests it before indexing.
     */
    private List<ICMemberEvent> trips;
    private PagerSnapHelper snapHelper;

    public MemberProfileTripsController(View pRoot, DisplayMetrics pMetrics) {
        mMetrics = pMetrics;
        wave = (WaveView) pRoot.findViewById(R.id.wave_header);
        content = pRoot.findViewById(R.id.vg_content);
        title = (TextView) pRoot.findViewById(R.id.tv_trips);
        list = (RecyclerView) pRoot.findViewById(R.id.rv_trips);
        indicator = (PageIndicator) pRoot.findViewById(R.id.vp_trips_indicator);

        list.setLayoutManager(new WrapLinearLayoutManager(pRoot.getContext(), RecyclerView.HORIZONTAL, false));

        // The listener reads snapHelper only when a scroll settles, which is after the constructor
        // has assigned it.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acting only on the idle state updates title and colours once per finished swipe
                // rather than during the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(list.getLayoutManager());
                    int pos = list.getLayoutManager().getPosition(centerView);
                    // Ignores a snapped position outside the current list, for instance after a
                    // shorter list replaced a longer one.
                    if (trips != null && trips.size() > pos) {
                        title.setText(trips.get(pos).getTitle());
                        applyInitialColors(trips.get(pos), content, wave, title, indicator);
                    }
                }
            }
        });

        // Inserts spacing between trips from the general_half_margin dimension in pixels.
        list.addItemDecoration(new WallWigetButtonDecorator(list.getContext().getResources().getDimensionPixelSize(R.dimen.general_half_margin)));
        list.setHasFixedSize(true);
        snapHelper = new PagerSnapHelper();
    }

    /**
     * May be called repeatedly: it swaps the stored list and the adapter, and shows the first
     * trip's title and colours.
     */
    public void setupWith(List<ICMemberEvent> pTrips) {
        trips = pTrips;

        if (trips != null && trips.size() > 0) {
            applyInitialColors(trips.get(0), content, wave, title, indicator);

            title.setVisibility(View.VISIBLE);
            title.setText(trips.get(0).getTitle());

            list.setVisibility(View.VISIBLE);
            list.setAdapter(new MemberEventsListAdapter(trips, mMetrics.widthPixels, MemberEventsListAdapter.ListType.TRIP, false));
            snapHelper.attachToRecyclerView(list);
            indicator.attachTo(list);

            // With a single trip there is nothing to page through, so the indicator is shown only
            // for two or more.
            if (pTrips.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        } else {
            // A null or empty list hides title, list and indicator. The wave and content keep
            // their previous colours.
            title.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * The wave and content take the trip's colour, or colorPrimary when it is empty or fails to
     * parse. The title and indicator take the text colour, or white.
     */
    private void applyInitialColors(ICMemberEvent pEvent, ViewGroup pContent, WaveView pWave, TextView pTitle, PageIndicator pIndicator) {

        if (!TextUtils.isEmpty(pEvent.getColor())) {
            try {
                // An unparseable colour string makes parseColor throw IllegalArgumentException,
                // which switches to the colorPrimary fallback.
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
                // Keeps the RGB of the text colour with alpha 125 for the indicator's second
                // colour. "#0000FF" yields argb(125, 0, 0, 255) beside opaque blue, which is about
                // 49 percent opacity.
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
