/*
 * Lists guestlist events as rows showing the name, day, month, check-in and ticket totals, and two
 * circular progress bars. Each row's root view is tagged with its event, so one shared click
 * listener posts OpenGuestlistEventEvent for whichever row was tapped.
 */
package com.zalrito.guestlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;
import com.zalrito.guestlist.event.OpenGuestlistEventEvent;
import com.zalrito.shared.pojo.ICGuestlistEvent;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GuestlistTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ICGuestlistEvent> mEntries;

    GuestlistTabAdapter(List<ICGuestlistEvent> entries) {
        this.mEntries = entries;
    }

    /**
     * The event is read from the tag at click time, so a reused row opens the event it is
     * currently bound to.
     */
    private View.OnClickListener mOpenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof ICGuestlistEvent) {
                ICGuestlistEvent entry = (ICGuestlistEvent) v.getTag();
                EventBus.getDefault().post(new OpenGuestlistEventEvent(entry));
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_guestlist_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ICGuestlistEvent entry = mEntries.get(position);
        if (holder instanceof ViewHolder) {
            final ViewHolder _holder = (ViewHolder) holder;
            _holder.root.setTag(entry);
            _holder.title.setText(entry.getName());
            _holder.day.setText(entry.getDay());
            _holder.month.setText(entry.getMonth());
            // Locale.ENGLISH keeps the counts in ASCII digits regardless of the device language.
            _holder.checkins.setText(String.format(Locale.ENGLISH, "%d", entry.getCheckins()));
            _holder.tickets.setText(String.format(Locale.ENGLISH, "%d", entry.getTickets()));

            // Both bars are percentages of tickets: bar1 is female plus male over tickets, and
            // bar2 is female alone. For 40 tickets, 10 female and 20 male, bar1 is 75 and bar2 is
            // 25. Zero tickets gives 0 for both instead of dividing by zero.
            float bar1 = entry.getTickets() == 0 ? 0 : 100 * ((float)(entry.getFemale() + entry.getMale())/(float)entry.getTickets());
            float bar2 = entry.getTickets() == 0 ? 0 : 100 * ((float)entry.getFemale()/(float)entry.getTickets());

            _holder.bar1.setProgress(bar1);
            _holder.bar2.setProgress(bar2);
        }
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    /**
     * Holds the row views. The listener is attached once per holder, and each bind supplies the
     * row's data through the tag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView title;
        TextView day, month, checkins, tickets;
        public CircularProgressBar bar1, bar2;
        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.vg_root);
            title = itemView.findViewById(R.id.tv_event_title);
            day = itemView.findViewById(R.id.tv_event_day);
            month = itemView.findViewById(R.id.tv_event_month);
            checkins = itemView.findViewById(R.id.tv_event_checkins);
            tickets = itemView.findViewById(R.id.tv_event_tickets);
            bar1 = itemView.findViewById(R.id.bar1);
            bar2 = itemView.findViewById(R.id.bar2);

            root.setOnClickListener(mOpenClickListener);
        }
    }
}
