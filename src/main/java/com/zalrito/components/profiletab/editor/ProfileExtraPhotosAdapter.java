/*
 * Shows a RecyclerView list of ICPhoto thumbnails, each with a delete icon. bind stores the photo
 * as the delete icon's tag, and both click listeners set in the holder constructor read that tag.
 * A tap on the cell posts SpannedCellClickEvent and a tap on the icon posts DeletePhotoEvent, both
 * on the default EventBus. The list is kept by reference, and getPhotos hands back that same list,
 * so callers that change it must also call the adapter's notify methods.
 */
package com.zalrito.components.profiletab.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.service.event.SpannedCellClickEvent;
import com.zalrito.service.event.profile.DeletePhotoEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICPhoto;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfileExtraPhotosAdapter extends RecyclerView.Adapter<ProfileExtraPhotosAdapter.ExtraPhotoViewHolder> {

    /**
     * The caller's list itself, not a copy; the adapter shows changes to it only after a notify
     * call.
     */
    private final List<ICPhoto> mOutOfRangePhotos;

    public ProfileExtraPhotosAdapter(List<ICPhoto> outOfRangePhotos) {
        mOutOfRangePhotos = outOfRangePhotos;
    }

    public List<ICPhoto> getPhotos() {
        return mOutOfRangePhotos;
    }

    @NonNull
    @Override
    public ExtraPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for layout params, but not attached, as RecyclerView requires.
        return new ExtraPhotoViewHolder(inflater.inflate(R.layout.li_profile_extra_photo, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ExtraPhotoViewHolder holder, int position) {
        holder.bind(mOutOfRangePhotos.get(position));
    }

    @Override
    public int getItemCount() {
        return mOutOfRangePhotos.size();
    }

    /**
     * RecyclerView uses this only when stable ids are turned on, and the photo ids must then be
     * unique within the list.
     */
    @Override
    public long getItemId(int position) {
        return mOutOfRangePhotos.get(position).getId();
    }

    public static class ExtraPhotoViewHolder extends RecyclerView.ViewHolder {

        ViewGroup rootGroup;
        ImageView imageView;
        View icon;
        ProgressBar loading;

        ExtraPhotoViewHolder(@NonNull View itemView) {
            super(itemView);

            rootGroup = itemView.findViewById(R.id.vg_root);
            imageView = itemView.findViewById(R.id.iv_profile_photo);
            icon = itemView.findViewById(R.id.v_delete);
            loading = itemView.findViewById(R.id.pb_loading);
            // The spinner starts hidden, and bind shows it only for a photo that has a preview.
            loading.setVisibility(View.GONE);

            // The bound photo is kept as the delete icon's tag
            itemView.setOnClickListener(v -> {
                // A tap on a cell that has not been bound yet has no tag, so it does nothing.
                if (icon.getTag() instanceof ICPhoto) {
                    ICPhoto photo = (ICPhoto) icon.getTag();
                    EventBus.getDefault().post(new SpannedCellClickEvent(photo, 0, true));
                }
            });

            icon.setOnClickListener(v -> {
                if (v.getTag() instanceof ICPhoto) {
                    EventBus.getDefault().post(new DeletePhotoEvent((ICPhoto) v.getTag()));
                }
            });
        }

        public void bind(ICPhoto photo) {
            // The tag is replaced on every bind, so a recycled holder acts on its current photo.
            icon.setTag(photo);
            // Clears any image left from an earlier bind before the new photo is loaded.
            imageView.setImageDrawable(null);

            ImageViewExtKt.loadImage(imageView, photo.getPhoto());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // When a preview is present the spinner shows and the preview is set as the drawable.
            // Otherwise the spinner is hidden, which also resets a recycled holder that showed one
            // before.
            if (photo.getPreview() != null) {
                loading.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(photo.getPreview());
            } else {
                loading.setVisibility(View.GONE);
            }
        }
    }

}
