/*
 * Binds guest members to rows that show the name, the remaining tickets and a note, and lets at
 * most one row be expanded at a time. Tapping a row expands it; tapping it again while it is
 * expanded posts OpenGuestlistEventUserProfileEvent with its position. Tapping the second ticket
 * label posts GetTicketEvent for that member. Row identity travels through view tags: the root
 * carries the position and the ticket label carries the member.
 */
package com.zalrito.guestlist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.guestlist.event.GetTicketEvent;
import com.zalrito.guestlist.event.OpenGuestlistEventUserProfileEvent;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.utils.UiUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GuestlistEventUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ICMember> mEntries;
    /**
     * Position of the expanded row, or -1 when no row is open.
     */
    private int mOpenRow;

    GuestlistEventUsersAdapter(List<ICMember> entries) {
        mEntries = entries;
        reset();
    }

    /**
     * With row 2 open, tapping row 5 refreshes row 2 so it collapses, then stores 5 and refreshes
     * row 5 so it expands. Tapping row 5 again keeps 5 stored and posts the profile event with 5.
     */
    private View.OnClickListener mOpenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof Integer) {

                if (mOpenRow != -1) {
                    // clear previously open row
                    notifyItemChanged(mOpenRow);
                }

                if (mOpenRow ==(Integer) v.getTag()) {
                    EventBus.getDefault().post(new OpenGuestlistEventUserProfileEvent(mOpenRow));
                } else {
                    mOpenRow = (Integer) v.getTag();
                    notifyItemChanged(mOpenRow);
                }
            }
        }
    };

    private View.OnClickListener mOpen2ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the member set in onBindViewHolder. The label is disabled when no tickets
            // remain, so this fires only for members who still have tickets left.
            if (v.getTag() instanceof ICMember) {
                ICMember entry = (ICMember) v.getTag();
                EventBus.getDefault().post(new GetTicketEvent(entry));
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuestlistEventUsersAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_guestlist_event_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ICMember entry = mEntries.get(position);
        if (holder instanceof GuestlistEventUsersAdapter.ViewHolder) {
            final GuestlistEventUsersAdapter.ViewHolder _holder = (GuestlistEventUsersAdapter.ViewHolder) holder;
            // Tags are set again on every bind because view holders are reused for other
            // positions.
            _holder.root.setTag(position);
            _holder.tickets2.setTag(entry);
            _holder.name1.setText(UiUtils.fromHtml(String.format(Locale.ENGLISH, "<b>%s</b> %s", entry.getFirstname(), entry.getLastname())));
            _holder.name2.setText(_holder.name1.getText());

            // Remaining tickets, e.g. 3 tickets and 1 check-in give 2. A value of 0 or less greys
            // the name, hides the first count and shows the check text on the second label.
            int remaining = entry.getTickets() - entry.getCheckins();
            _holder.tickets1.setText(String.valueOf(remaining));

            // toggle open/close state
            if (mOpenRow == position) {
                _holder.opened.setVisibility(View.VISIBLE);
                _holder.closed.setVisibility(View.GONE);
            } else {
                _holder.opened.setVisibility(View.GONE);
                _holder.closed.setVisibility(View.VISIBLE);
            }

            // A null or empty note falls back to the no-comments string.
            if (!TextUtils.isEmpty(entry.getNote())) {
                _holder.total.setText(entry.getNote());
            } else {
                _holder.total.setText(R.string.no_comments);
            }

            _holder.tickets2.setEnabled(remaining > 0);
            _holder.tickets2.setClickable(remaining > 0);

            if (remaining > 0) {
                _holder.name1.setTextColor(_holder.name1.getContext().getResources().getColor(R.color.colorPrimary5));
                _holder.tickets1.setVisibility(View.VISIBLE);
                _holder.tickets2.setText(String.valueOf(remaining));
            } else {
                _holder.name1.setTextColor(_holder.name1.getContext().getResources().getColor(R.color.colorGreyDark));
                _holder.tickets1.setVisibility(View.GONE);
                _holder.tickets2.setText(R.string.check);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    /**
     * Collapses all rows by forgetting the open position. It does not notify the adapter, so
     * visible rows change only on their next bind.
     */
    public void reset() {
        mOpenRow = -1;
    }

    /**
     * The click listeners are attached once per holder, since they read all row data from the tags
     * at click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View root;
        TextView name1, name2, tickets1, tickets2, total;
        ViewGroup opened, closed;
        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.vg_root);
            name1 = itemView.findViewById(R.id.tv_user_name);
            name2 = itemView.findViewById(R.id.tv_user_name2);
            tickets1 = itemView.findViewById(R.id.tv_user_tickets);
            tickets2 = itemView.findViewById(R.id.tv_user_tickets2);
            total = itemView.findViewById(R.id.tv_user_total);
            opened = itemView.findViewById(R.id.vg_open);
            closed = itemView.findViewById(R.id.vg_closed);

            root.setOnClickListener(mOpenClickListener);
            tickets2.setOnClickListener(mOpen2ClickListener);
        }
    }
}
