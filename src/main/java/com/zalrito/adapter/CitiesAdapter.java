/*
 * RecyclerView adapter that lists city filter options, each row showing a label and a flag image.
 * Rows come from the filtered list once filter() has run, and from the full list before that.
 * filter() swaps the filtered list and redraws every row. Tapping a row's name posts a
 * CitySelectedEvent on the default EventBus asking for the opposite of the option's current
 * selected state. The adapter never changes selection itself, so the receiver must update the
 * option and rebind.
 */
package com.zalrito.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.service.event.wall.CitySelectedEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICFilterOption;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.ViewHolder> {

    private final List<ICFilterOption> mEntries;
    /**
     * Null until filter() first runs. After that it is either the very same list as mEntries or a
     * new list of matches.
     */
    private List<ICFilterOption> mFilteredEntries;


    /**
     * A null or empty query shows every entry. Otherwise only entries whose lowercased label
     * contains the lowercased query are kept. Entries with a null label never match.
     */
    public void filter(final String query) {
        if (TextUtils.isEmpty(query)) {
            mFilteredEntries = mEntries;
        } else {
            mFilteredEntries = new ArrayList<>();
            for (ICFilterOption entry : mEntries) {
                // Both sides are lowercased, so the query "PAR" matches the label "Paris": "par"
                // is contained in "paris".
                if (entry.getLabel() != null && entry.getLabel().toLowerCase().contains(query.toLowerCase())) {
                    mFilteredEntries.add(entry);
                }
            }
        }
        notifyDataSetChanged();
    }

    public CitiesAdapter(List<ICFilterOption> entries) {
        mEntries = entries;
        // Null means no filter has been applied, so onBindViewHolder and getItemCount fall back to
        // mEntries.
        mFilteredEntries = null;
    }

    @NonNull
    @Override
    public CitiesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.li_city, viewGroup, false);
        return new CitiesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CitiesAdapter.ViewHolder viewHolder, int i) {
        // This must choose the same list as getItemCount, or index i could run past the end of the
        // list being read.
        if (mFilteredEntries != null) {
            viewHolder.bind(mFilteredEntries.get(i));
        } else {
            viewHolder.bind(mEntries.get(i));
        }
    }

    @Override
    public int getItemCount() {
        if (mFilteredEntries != null) {
            return mFilteredEntries.size();
        } else {
            return mEntries.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final ImageView flag;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            flag = view.findViewById(R.id.iv_flag);
            // The listener reads the option from the view tag set in bind, so a recycled holder
            // always posts the option it currently shows.
            name.setOnClickListener(v -> {
                if (v.getTag() instanceof ICFilterOption) {
                    ICFilterOption city = (ICFilterOption)v.getTag();
                    // The event carries the requested new state: a selected city posts false and
                    // an unselected one posts true.
                    if (city.isSelected()){
                        EventBus.getDefault().post(new CitySelectedEvent(city, false));
                    } else {
                        EventBus.getDefault().post(new CitySelectedEvent(city, true));
                    }
                }
            });
        }

        public void bind(ICFilterOption entry) {
            name.setTag(entry);
            name.setText(entry.getLabel());
            name.setSelected(entry.isSelected());
            // A row is activated only when the option's id equals "Inner Circle" and it is
            // selected; every other option stays unactivated.
            name.setActivated("Inner Circle".equals(entry.getId()) && entry.isSelected());
            ImageViewExtKt.loadImage(flag, entry.getFlag());
        }
    }
}
