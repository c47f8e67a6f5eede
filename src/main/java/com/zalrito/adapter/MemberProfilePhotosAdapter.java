/*
 * Adapter for a looping photo pager. With two or more photos it reports a thousand times the photo
 * count and maps each position back with modulo, so paging wraps around. Each page loads its photo
 * into a PhotoView and posts MemberPhotoLoaded with success or failure on the default EventBus.
 * Taps go to the hosting context when it implements MemberPhotoClickListener. FullProfileUtils
 * sets up the blur overlay from the photo's real index. setupWith must run before holders are
 * created, because each holder captures the blur-action listener when it is constructed.
 */
package com.zalrito.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.zalrito.R;
import com.zalrito.activity.ImageGalleryActivity;
import com.zalrito.callback.MemberPhotoClickListener;
import com.zalrito.components.fullprofile.FullProfileUtils;
import com.zalrito.service.event.profile.MemberPhotoLoaded;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICPhotoBlur;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberProfilePhotosAdapter extends RecyclerView.Adapter<MemberProfilePhotosAdapter.PhotoViewHolder> {

    private final List<String> mItems = new ArrayList<>();
    private ICPhotoBlur mPhotoBlur;
    private View.OnClickListener mBlurActionListener;

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fr_member_photo, viewGroup, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder viewHolder, int i) {
        // Modulo turns a virtual position into a photo index: with 3 photos, position 1502 binds
        // photo 1502 % 3 = 2.
        viewHolder.bind(mItems.get(i % mItems.size()), mPhotoBlur, i);
    }

    @Override
    public int getItemCount() {
        // With zero or one photo there is nothing to loop, so the real count is returned and no
        // copies are paged through.
        if (getRealCount() <= 1) {
            return getRealCount();
        } else {
            // For example, 4 photos give 4000 virtual pages.
            return mItems.size() * 1000;
        }
    }

    public int getRealCount() {
        return mItems.size();
    }

    public String photoAtIndex(int position) {
        // The empty check also avoids a division by zero in the modulo below.
        if (mItems.size() == 0) {
            return null;
        }

        // For a negative position, Java's % gives a negative result, which the check below turns
        // into null.
        int idx = position % mItems.size();
        if (idx < 0 || idx > mItems.size()) {
            return null;
        } else {
            return mItems.get(idx);
        }
    }

    public void appendPhoto(String uri) {
        mItems.add(uri);
        notifyDataSetChanged();
    }

    /**
     * Returns the old first photo's index in the new list, or -1 if it is absent or the adapter
     * was empty. For example, with old first photo b and new list [a, b, c], it returns 1.
     */
    public int reloadPhotos(List<String> newPhotos) {
        int previousPosition = -1;
        if (mItems.size() > 0) {
            // The lookup runs before clear(), since clearing removes the photo being searched for.
            previousPosition = newPhotos.indexOf(mItems.get(0));
        }

        mItems.clear();
        mItems.addAll(newPhotos);
        notifyDataSetChanged();
        return previousPosition;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        private final PhotoView photo;
        private final ViewGroup blurGroup;
        private final View blurView;
        private final ImageView blurIcon;
        private final TextView blurText;
        private final Button blurAction;

        PhotoViewHolder(View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.iv_profile_photo);
            blurGroup = itemView.findViewById(R.id.vg_blur);
            blurView = itemView.findViewById(R.id.blurView);
            blurIcon = itemView.findViewById(R.id.iv_blur_icon);
            blurText = itemView.findViewById(R.id.iv_blur_text);
            blurAction = itemView.findViewById(R.id.bt_blur_action);

           // Inside the gallery activity the photo is fitted inside the view instead of keeping
           // the layout's scale type.
           if (itemView.getContext() instanceof ImageGalleryActivity) {
               photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
           }

            photo.setOnClickListener(v -> {
                if (v.getTag() instanceof String) {
                    if (v.getContext() instanceof MemberPhotoClickListener) {
                        ((MemberPhotoClickListener)v.getContext()).photoClicked((String)v.getTag());
                    }
                }
            });
            // mBlurActionListener is read here, so a later setupWith call does not reach holders
            // that already exist.
            blurAction.setOnClickListener(mBlurActionListener);
        }

        public void bind(String path, ICPhotoBlur photoBlur, int position) {
            photo.setTag(path);
            // The photo path serves as the transition name, so a shared-element transition can
            // pair this view with another view named by the same path.
            ViewCompat.setTransitionName(photo, path);

            final String path_ = path;
            ImageViewExtKt.loadDrawable(photo, path, new CustomTarget<Drawable>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    EventBus.getDefault().post(new MemberPhotoLoaded(path_, false));
                }
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // A CustomTarget receives the loaded drawable instead of the view, so it has
                    // to be set on the photo by hand.
                    EventBus.getDefault().post(new MemberPhotoLoaded(path_, true));
                    photo.setImageDrawable(resource);
                }
            });

            // position % mItems.size() gives the real photo index, so blur is set up per photo
            // rather than per virtual page.
            FullProfileUtils.Companion.setupBlur(photoBlur, blurGroup, blurIcon, blurText, blurAction, blurView, position % mItems.size(), false);
        }

    }

    public void setupWith(ICPhotoBlur photoBlur, View.OnClickListener blurActionListener) {
        mPhotoBlur = photoBlur;
        mBlurActionListener = blurActionListener;
    }
}
