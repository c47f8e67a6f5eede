/*
 * Adapter for a finite list of profile photo URLs. Each page loads its image and a blur overlay
 * that FullProfileUtils sets up for its position. The adapter keeps its own copy of the input
 * list, which replacePhoto edits in place and getAllItems exposes directly. Photo taps reach the
 * supplied listener only when it is non-null and the view has a path tag. In click mode the blur
 * icon, text and action button are hidden at creation and again after every bind, so they stay
 * hidden whatever setupBlur sets.
 */
package com.zalrito.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.components.fullprofile.FullProfileUtils;
import com.zalrito.databinding.LiProfileScrollPhotoBinding;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICPhotoBlur;

import java.util.ArrayList;
import java.util.List;

public class PhotosListAdapter extends RecyclerView.Adapter<PhotosListAdapter.PhotoItemViewHolder> {

    private final ArrayList<String> mItems;
    private final View.OnClickListener mListener;
    private final View.OnClickListener mBlurActionListener;
    private final ICPhotoBlur mBlur;
    private final boolean clickMode;

    public PhotosListAdapter(List<String> photos, boolean clickMode, ICPhotoBlur blur, View.OnClickListener listener, View.OnClickListener blurActionListener) {
        // Because of the copy, later changes to the caller's list are not seen here, and
        // replacePhoto does not touch the caller's list.
        mItems = new ArrayList<>(photos);
        mListener = listener;
        mBlur = blur;
        mBlurActionListener = blurActionListener;
        this.clickMode = clickMode;
    }

    @NonNull
    @Override
    public PhotoItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LiProfileScrollPhotoBinding binding = LiProfileScrollPhotoBinding.inflate(LayoutInflater
                .from(viewGroup.getContext()), viewGroup, false);
        return new PhotoItemViewHolder(binding.getRoot(), clickMode);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoItemViewHolder viewHolder, int position) {
        viewHolder.bind(mItems.get(position), mBlur, position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * This is the live internal list, so changes made through it bypass adapter notifications.
     */
    public List<String> getAllItems() {
        return mItems;
    }

    /**
     * Returns the photo at the given position, or null if the position is negative.
     *
     * @param position position of viewpager
     * @return photo at position or null
     */
    public String getCurrentPhoto(int position) {
        // Callers must pass a position below getItemCount(). Only negative positions are mapped to
        // null; any other out-of-range position makes ArrayList.get throw.
        if (position < 0) {
            return null;
        }

        return mItems.get(position);
    }

    public void replacePhoto(final Uri uri) {
        if (uri == null) {
            return;
        }

        // Replaces only the first stored path that contains the URI's last path segment, swapping
        // "/thumb/" for "/main/". For example, a URI ending in /thumb/abc.jpg replaces the entry
        // containing "abc.jpg" with the same URI ending in /main/abc.jpg.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).contains(uri.getLastPathSegment())) {
                mItems.set(i, uri.toString().replace("/thumb/", "/main/"));
                // Only the changed row is rebound.
                notifyItemChanged(i);
                return;
            }
        }
    }

    class PhotoItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView photo;
        private final ViewGroup blurGroup;
        private final View blurView;
        private final ImageView blurIcon;
        private final TextView blurText;
        private final Button blurAction;
        private final boolean clickMode;

        PhotoItemViewHolder(View view, boolean clickMode) {
            super(view);
            this.clickMode = clickMode;
            photo = view.findViewById(R.id.iv_profile_photo);
            blurGroup = view.findViewById(R.id.vg_blur);
            blurView = view.findViewById(R.id.blurView);
            blurIcon = view.findViewById(R.id.iv_blur_icon);
            blurText = view.findViewById(R.id.iv_blur_text);
            blurAction = view.findViewById(R.id.bt_blur_action);

            photo.setOnClickListener(v -> {
                // mListener receives the photo view itself, and its tag holds the photo's path.
                if (mListener != null && v.getTag() instanceof String) {
                    mListener.onClick(v);
                }
            });
            blurAction.setOnClickListener(mBlurActionListener);

            if (clickMode){
                blurIcon.setVisibility(View.GONE);
                blurAction.setVisibility(View.GONE);
                blurText.setVisibility(View.GONE);
            }
        }

        public void bind(String path, ICPhotoBlur photoBlur, int position) {
            photo.setTag(path);
            ImageViewExtKt.loadImage(photo, path);

            FullProfileUtils.Companion.setupBlur(photoBlur, blurGroup, blurIcon, blurText, blurAction, blurView, position, false);
            // Hiding again here runs after setupBlur, so click mode keeps these views hidden
            // whatever setupBlur has set.
            if (clickMode){
                blurIcon.setVisibility(View.GONE);
                blurAction.setVisibility(View.GONE);
                blurText.setVisibility(View.GONE);
            }

        }

    }
}
