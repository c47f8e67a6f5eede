/*
 * Drives the spots section of a member profile: a horizontal, page-snapping RecyclerView of spot
 * cards with a page indicator and a title that follows the snapped card. setupWith stores the
 * list, sizes cards from the screen width (narrower on tablets) and builds an editable SPOT
 * MemberEventsListAdapter. It then attaches the snap helper and indicator, or hides the section
 * when the list is null or empty. No colours are changed here.
 */
package com.zalrito.components.discoverscroll;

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

public class MemberProfileSpotsController {
    private List<ICMemberEvent> spots;

    private DisplayMetrics mMetrics;
    private View root;
    private ViewGroup content;
    private TextView title;
    private RecyclerView list;
    private PageIndicator indicator;
    private Boolean isTablet;
    private PagerSnapHelper snapHelper;

    public MemberProfileSpotsController(View root, DisplayMetrics metrics, Boolean isTablet) {
        this.mMetrics = metrics;
        this.root = root;

        this.title = root.findViewById(R.id.tv_spots);
        this.content = root.findViewById(R.id.vg_content);
        this.list = root.findViewById(R.id.rv_spots);
        this.indicator = root.findViewById(R.id.vp_spots_indicator);
        this.isTablet = isTablet;

        this.list.setLayoutManager(new WrapLinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false));

        this.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling goes idle is the snapped card's title shown; positions
                // beyond the list are skipped.
                if (newState == 0) {
                    View snapView = snapHelper.findSnapView(MemberProfileSpotsController.this.list.getLayoutManager());
                    int snapPosition = MemberProfileSpotsController.this.list.getLayoutManager().getPosition(snapView);
                    if (spots != null && spots.size() > snapPosition) {
                        title.setText(spots.get(snapPosition).getTitle());
                    }
                }
            }
        });

        int itemsSpace = this.list.getContext().getResources().getDimensionPixelSize(R.dimen.general_half_margin);
        WallWigetButtonDecorator wallWigetButtonDecorator = new WallWigetButtonDecorator(itemsSpace);
        this.list.addItemDecoration(wallWigetButtonDecorator);
        // Created after the scroll listener that reads it, which works because that listener runs
        // only on scroll events.
        snapHelper = new PagerSnapHelper();
    }

    public void setupWith(List<ICMemberEvent> spots) {
        this.spots = spots;

        if (spots != null && spots.size() > 0) {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(this.spots.get(0).getTitle());

            this.list.setVisibility(View.VISIBLE);
            // On tablets, the width passed to the adapter loses the letterbox margin on both sides
            // and is truncated to int. For example, 1600 px with a 200 px margin gives 1200, and
            // the adapter then removes its own general margins from that.
            int spotWidth = mMetrics.widthPixels;
            if (isTablet) {
                spotWidth = (int) (mMetrics.widthPixels - root.getContext().getResources().getDimension(R.dimen.letterbox_margin) * 2);
            }

            // SPOT with editable true gives each card a working favorite toggle showing its stored
            // state.
            MemberEventsListAdapter eventsListAdapter = new MemberEventsListAdapter(this.spots, spotWidth, MemberEventsListAdapter.ListType.SPOT, true);
            list.setAdapter(eventsListAdapter);

            snapHelper.attachToRecyclerView(this.list);
            this.indicator.attachTo(this.list);

            // The indicator appears only when there is more than one spot.
            if (spots.size() > 1) {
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
}
