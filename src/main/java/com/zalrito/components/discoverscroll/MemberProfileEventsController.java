/*
 * Drives the events section of a member profile: a horizontal, page-snapping RecyclerView of event
 * cards with a page indicator, a title and a coloured background. setupWith stores the list,
 * builds a read-only MemberEventsListAdapter and applies the first event's title and colours.
 * After each scroll settles, the listener finds the snapped card and applies that event's title
 * and colours. The snap helper is created in the constructor but attached only in setupWith, which
 * also hides the whole section for a null or empty list.
 */
package com.zalrito.components.discoverscroll;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.helper.WallWigetButtonDecorator;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.shared.pojo.ICMemberEvent;

import java.util.List;

public class MemberProfileEventsController {
    private List<ICMemberEvent> events;

    private final DisplayMetrics mMetrics;
    private final View root;
    private final ViewGroup content;
    private final TextView title;
    private final RecyclerView list;
    private final PageIndicator indicator;
    private final PagerSnapHelper snapHelper;

    public MemberProfileEventsController(View root, DisplayMetrics metrics) {
        this.mMetrics = metrics;
        this.root = root;

        this.content = root.findViewById(R.id.vg_content);
        this.title = root.findViewById(R.id.tv_events);
        this.list = root.findViewById(R.id.rv_events);
        this.indicator = root.findViewById(R.id.vp_events_indicator);

        this.list.setLayoutManager(new WrapLinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false));

        this.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state, so title and colours change once per
                // settled swipe, not during the drag.
                if (newState == 0) {
                    // snapHelper is assigned after this listener is registered, which works
                    // because it is only read when a scroll ends.
                    View snapView = snapHelper.findSnapView(MemberProfileEventsController.this.list.getLayoutManager());
                    int snapPosition = MemberProfileEventsController.this.list.getLayoutManager().getPosition(snapView);
                    // Skips the update when events are null or the snapped position lies outside
                    // the list.
                    if (events != null && events.size() > snapPosition) {
                        title.setText(events.get(snapPosition).getTitle());
                        applyInitialColors(events.get(snapPosition), content, title, indicator);
                    }
                }
            }
        });

        // Half the general margin is handed to WallWigetButtonDecorator as the spacing between
        // cards.
        int itemsSpace = this.list.getContext().getResources().getDimensionPixelSize(R.dimen.general_half_margin);
        this.list.addItemDecoration(new WallWigetButtonDecorator(itemsSpace));
        snapHelper = new PagerSnapHelper();
    }

    public void setupWith(List<ICMemberEvent> events) {
        this.events = events;

        if (events != null && events.size() > 0) {
            applyInitialColors(this.events.get(0), content, title, indicator);

            this.title.setVisibility(View.VISIBLE);
            this.title.setText(this.events.get(0).getTitle());

            this.list.setVisibility(View.VISIBLE);

            // EVENT type with editable false hides both action buttons on every card.
            MemberEventsListAdapter eventsListAdapter = new MemberEventsListAdapter(this.events, mMetrics.widthPixels, MemberEventsListAdapter.ListType.EVENT,false);
            list.setAdapter(eventsListAdapter);

            snapHelper.attachToRecyclerView(this.list);
            this.indicator.attachTo(this.list);

            // The indicator appears only when there is more than one event to page between.
            if (events.size() > 1) {
                this.indicator.setVisibility(View.VISIBLE);
            } else {
                this.indicator.setVisibility(View.GONE);
            }
        } else {
            this.title.setVisibility(View.GONE);
            this.list.setVisibility(View.GONE);

            this.indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to colorPrimary5 for the background and to white for text and indicator when a
     * colour string is empty or Color.parseColor rejects it.
     */
    private void applyInitialColors(ICMemberEvent currentEvent, ViewGroup content, TextView text, PageIndicator indicator) {
        if (!TextUtils.isEmpty(currentEvent.getColor())) {
            try {
                content.setBackgroundColor(Color.parseColor(currentEvent.getColor()));
            } catch (Exception ex) {
                content.setBackgroundColor(content.getResources().getColor(R.color.colorPrimary5));
            }
        } else {
            content.setBackgroundColor(content.getResources().getColor(R.color.colorPrimary5));
        }
        if (!TextUtils.isEmpty(currentEvent.getTextColor())) {
            try {
                int textColor = Color.parseColor(currentEvent.getTextColor());
                text.setTextColor(textColor);

                // The indicator receives the text colour at alpha 125 of 255 plus the opaque
                // colour. For #FF0000, that is argb(125, 255, 0, 0) and opaque red.
                int trans = Color.argb(125, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
                this.indicator.setColors(trans, textColor);
            } catch (Exception ex) {
                text.setTextColor(Color.WHITE);

                int trans = Color.argb(125, 255, 255, 255);
                this.indicator.setColors(trans, Color.WHITE);
            }
        } else {
            text.setTextColor(Color.WHITE);

            int trans = Color.argb(125, 255, 255, 255);
            this.indicator.setColors(trans, Color.WHITE);
        }
    }

}
