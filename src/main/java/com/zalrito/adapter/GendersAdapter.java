/*
 * Adapter that lists gender filter options as selectable text rows, each showing the option's
 * value. A tap posts a GenderSelectedEvent on the default EventBus carrying the tapped option.
 * Selection is only read here, from isSelected on each bind.
 */
package com.zalrito.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.service.event.profile.GenderSelectedEvent;
import com.zalrito.shared.pojo.ICFilterOption;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GendersAdapter extends RecyclerView.Adapter<GendersAdapter.ViewHolder> {

    private List<ICFilterOption> mEntries;

    public GendersAdapter(List<ICFilterOption> entries) {
        mEntries = entries;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.li_gender, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ICFilterOption icGender = mEntries.get(i);
        // The tag ties the view to the current option, so the click listener, which is created
        // once per holder, always reports the option bound last.
        viewHolder.name.setTag(icGender);
        viewHolder.name.setText(icGender.getValue());
        viewHolder.name.setSelected(icGender.isSelected());
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    /**
     * As a non-static inner class, each holder keeps a reference to the adapter instance, though
     * it uses none of the adapter's state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instanceof check also ignores taps that land before any bind, while the
                    // tag is still null.
                    if (v.getTag() instanceof ICFilterOption) {
                        ICFilterOption data = (ICFilterOption)v.getTag();
                        EventBus.getDefault().post(new GenderSelectedEvent(data));
                    }
                }
            });
        }

    }
}
