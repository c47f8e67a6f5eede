/*
 * Shows buttons, each a picture with a label, that pop in by scaling up from almost nothing with
 * staggered delays. All picture taps go to the single listener given to the constructor, and the
 * picture's tag carries its position so the listener can find the entry, for example through
 * getEntries. Picture and label sizes come from itemWidth when it is non-zero, and from dimension
 * resources otherwise.
 */
package com.zalrito.adapter;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICButton;

import java.util.List;

public class ProfileWidgetButtonsAdapter extends RecyclerView.Adapter<ProfileWidgetButtonsAdapter.ViewHolder> {

    private final List<ICButton> mEntries;
    private final View.OnClickListener mListener;
    /**
     * Width in pixels for both picture and label; 0 means the dimension resources are used
     * instead.
     */
    private int itemWidth = 0;
    /** Uptime of the first bind; the staggered delays count from it. Zero until then. */
    private long mFirstBindTime = 0;

    public ProfileWidgetButtonsAdapter(final List<ICButton> entries, final View.OnClickListener listener) {
        mEntries = entries;
        mListener = listener;
    }

    public List<ICButton> getEntries() {
        return mEntries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.li_profile_widget_button, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ICButton entry = mEntries.get(position);
        holder.nameQuestion.setText(entry.getLabel());
        holder.photo.setImageDrawable(null);
        ImageViewExtKt.loadImage(holder.photo, entry.getPicture());
        // The shared listener receives the picture view, so this tag is how it learns which entry
        // was tapped.
        holder.photo.setTag(position);
        // New holders start at 0.0001 scale and grow to full size, each starting 50 ms after the
        // previous position, counted from the first bind (position 4 waits 200 ms). Rows bound
        // later never wait past that point. Recycled rows are already at 1, so no change is visible.
        if (holder.photo.getScaleX() >= 0.0001f) {
            final long now = SystemClock.uptimeMillis();
            if (mFirstBindTime == 0) {
                mFirstBindTime = now;
            }
            holder.photo.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(200)
                    .setStartDelay(Math.max(0, position * 50L - (now - mFirstBindTime)))
                    .start();
        }
        if (itemWidth != 0) {
            ViewGroup.LayoutParams lp = holder.photo.getLayoutParams();
            // The picture is made square at itemWidth and the label is given the same width.
            lp.height = lp.width = itemWidth;
            holder.photo.setLayoutParams(lp);

            lp = holder.nameQuestion.getLayoutParams();
            lp.width = itemWidth;
            holder.nameQuestion.setLayoutParams(lp);
        } else {
            // Without an item width, the picture and the label take their widths from two separate
            // dimensions.
            final int buttonWidth = holder.itemView.getResources().getDimensionPixelSize(R.dimen.profile_widget_button_image_size);
            ViewGroup.LayoutParams lp = holder.photo.getLayoutParams();
            lp.height = lp.width = buttonWidth;
            holder.photo.setLayoutParams(lp);

            final int textWidth = holder.itemView.getResources().getDimensionPixelSize(R.dimen.profile_widget_button_text_size);
            lp = holder.nameQuestion.getLayoutParams();
            lp.width = textWidth;
            holder.nameQuestion.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(final int size) {
        // No notification is made, so a new width reaches rows only as they are rebound.
        itemWidth = size;
    }

    /**
     * Non-static so the constructor can attach the adapter's mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        TextView nameQuestion;

        public ViewHolder(View v) {
            super(v);
            photo = v.findViewById(R.id.iv_photo);
            nameQuestion = v.findViewById(R.id.tv_name_question);
            photo.setOnClickListener(mListener);
            // Starts almost invisible on both axes so the animation in onBindViewHolder grows it
            // to full size.
            photo.setScaleY(0.0001f);
            photo.setScaleX(0.0001f);
        }
    }
}
