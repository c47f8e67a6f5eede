/*
 * Shows Facebook photos grouped under album headers from one flat list: entries with an id above 0
 * are photo cells, and any other entry is a header showing its album name. Photo cells show the
 * image, a check icon chosen by status that is hidden in intro mode, and a spinner while the photo
 * is loading. Taps go to a listener taken from the constructor's context and are ignored while the
 * row is disabled, when no listener is reachable, or when the photo is already loading.
 */
package com.zalrito.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICPhoto;

import java.lang.ref.WeakReference;
import java.util.List;

public class FacebookPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned for entries whose id is above 0.
     */
    public static final int VIEW_TYPE_PHOTO = 0;
    /**
     * Returned for entries whose id is 0 or negative, which use the album header layout.
     */
    public static final int VIEW_TYPE_SECTION = 1;

    /**
     * Static, so the listener is shared by all instances; it is held weakly so it does not keep
     * its context reachable. A context that does not implement the interface leaves the previous
     * listener in place.
     */
    private static WeakReference<FacebookPhotoClickListener> mListener;

    private final List<ICPhoto> mPhotos;
    /**
     * When true, the check icon is hidden on every photo cell.
     */
    private final boolean mIntroMode;
    /**
     * Copied into each photo holder at bind time, so setEnabled reaches a visible row only once it
     * is rebound.
     */
    private boolean mEnabled = true;

    public FacebookPhotoAdapter(Context context, List<ICPhoto> entries, boolean introMode) {
        mPhotos = entries;
        mIntroMode = introMode;
        if (context instanceof FacebookPhotoClickListener) {
            mListener = new WeakReference<>((FacebookPhotoClickListener) context);
        }
    }

    public void setEnabled(final boolean enabled) {
        // No notification is made here, so rows already on screen keep their old state until
        // rebound.
        mEnabled = enabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_PHOTO gets the header layout.
        if (viewType == VIEW_TYPE_PHOTO) {
            final View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_fb_photo, parent, false);
            return new FacebookPhotoViewHolder(v);
        } else {
            final View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_fb_photo_header, parent, false);
            return new FacebookSectionViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FacebookPhotoViewHolder) {
            final FacebookPhotoViewHolder vh = ((FacebookPhotoViewHolder) holder);
            vh.enabled = mEnabled;
            // The tag carries the photo to the click handler, which reads it back from the clicked
            // view.
            vh.imageGroup.setTag(mPhotos.get(position));
            vh.imageView.setImageDrawable(null);

            ImageViewExtKt.loadImage(vh.imageView, mPhotos.get(position).getPhoto());
            // Status 0 shows the unchecked icon; every other value shows the checked one.
            if (mPhotos.get(position).getStatus() == 0) {
                vh.icon.setImageResource(R.drawable.ic_check_off);
            } else {
                vh.icon.setImageResource(R.drawable.ic_check_on);
            }
            vh.icon.setVisibility(mIntroMode ? View.GONE : View.VISIBLE);
            if (mPhotos.get(position).isLoading()) {
                vh.loadingBar.setVisibility(View.VISIBLE);
            } else {
                vh.loadingBar.setVisibility(View.GONE);
            }
        } else if (holder instanceof FacebookSectionViewHolder) {
            ((FacebookSectionViewHolder) holder).title.setText(mPhotos.get(position).getAlbum());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A header entry therefore needs an id of 0 or less and supplies its text through
        // getAlbum.
        if (mPhotos.get(position).getId() > 0) {
            return VIEW_TYPE_PHOTO;
        } else {
            return VIEW_TYPE_SECTION;
        }
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    public ICPhoto getPhoto(int position) { return mPhotos.get(position); }

    public interface FacebookPhotoClickListener {

        void onFacebookPhotoClicked(ICPhoto photo);
    }

    public static class FacebookSectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        FacebookSectionViewHolder(final View v) {
            super(v);
            title = v.findViewById(R.id.tv_title);
        }
    }

    public static class FacebookPhotoViewHolder extends RecyclerView.ViewHolder {

        ViewGroup imageGroup;
        ImageView imageView;
        ImageView icon;
        ProgressBar loadingBar;
        /**
         * Mirrors the adapter's mEnabled as of this row's last bind.
         */
        boolean enabled = true;

        FacebookPhotoViewHolder(final View v) {
            super(v);
            imageGroup = v.findViewById(R.id.vg_fb_photo);
            imageView = v.findViewById(R.id.iv_fb_photo);
            icon = v.findViewById(R.id.iv_check);
            loadingBar = v.findViewById(R.id.loadingBar);
            imageGroup.setOnClickListener(view -> {
                if (!enabled) {
                    return;
                }
                // The static field is read at tap time, so it reflects whichever context
                // registered last; a cleared reference makes taps do nothing.
                final FacebookPhotoClickListener listener = mListener != null ? mListener.get() : null;
                if (view.getTag() instanceof ICPhoto && listener != null) {
                    final ICPhoto clickedPhoto = (ICPhoto) view.getTag();
                    if (!clickedPhoto.isLoading()) {
                        // Shows the spinner right away without changing the photo's loading flag;
                        // the bar is looked up within the tapped group, so it has to be inside
                        // vg_fb_photo.
                        view.findViewById(R.id.loadingBar).setVisibility(View.VISIBLE);
                        listener.onFacebookPhotoClicked(clickedPhoto);
                    }
                }
            });
        }
    }
}
