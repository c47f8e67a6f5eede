/*
 * Shows a user's profile photos as thumbnail cells, followed by one extra add cell at position
 * mPhotos.size(). Taps are posted to the default EventBus: the add cell posts
 * SpannedAddCellClickedEvent, and a photo cell posts SpannedCellClickEvent with its photo and 0.
 * All cells share one view type, so each bind resets the image, scale type and background for the
 * kind of cell it now shows.
 */
package com.zalrito.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.service.event.SpannedCellClickEvent;
import com.zalrito.service.event.profile.SpannedAddCellClickedEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICPhoto;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfilePhotosSpannedAdapter extends RecyclerView.Adapter<ProfilePhotosSpannedAdapter.PhotoViewHolder> {

    private List<ICPhoto> mPhotos;

    public ProfilePhotosSpannedAdapter(final List<ICPhoto> entries) {
        this.mPhotos = entries;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.li_profile_photo, parent, false);
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // The position at bind time is read back by the click handler to tell the add cell from a
        // photo cell.
        holder.rootGroup.setTag(position);
        holder.rootGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add cell is recognised by comparing its tag with the list size at tap time.
                if (v.getTag() instanceof Integer && ((Integer) v.getTag()) == mPhotos.size()) {
                    EventBus.getDefault().post(new SpannedAddCellClickedEvent());
                } else {
                    EventBus.getDefault().post(new SpannedCellClickEvent(mPhotos.get((Integer) v.getTag()), 0));
                }

            }
        });
        if (position == mPhotos.size()) {
            // Both branches hide the delete icon.
            holder.icon.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.ic_plus);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.imageView.setBackgroundResource(R.color.colorPrimary);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.imageView.setImageDrawable(null);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setBackgroundResource(android.R.color.transparent);
            // Every "pic" in the URL becomes "thumb", since replaceAll swaps all matches, so
            // ".../pic/a_pic.jpg" loads ".../thumb/a_thumb.jpg".
            ImageViewExtKt.loadImage(holder.imageView, mPhotos.get(position).getPhoto().replaceAll("pic", "thumb"));
        }

    }

    @Override
    public int getItemCount() {
        // One cell per photo plus the add cell, so an empty list still shows 1 cell.
        return mPhotos.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The add cell gets id 0; RecyclerView uses these ids only when stable ids are enabled.
        if (position == mPhotos.size()) {
            return 0;
        }
        return mPhotos.get(position).getId();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public View icon;
        ViewGroup rootGroup;

        PhotoViewHolder(final View v) {
            super(v);
            rootGroup = v.findViewById(R.id.vg_root);
            rootGroup.setClickable(true);
            imageView = v.findViewById(R.id.iv_profile_photo);
            icon = v.findViewById(R.id.v_delete);
        }
    }
}
