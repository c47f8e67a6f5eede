/*
 * Backs a draggable grid of profile photos in which position 0 holds the main photo and cells with
 * an empty photo URL act as add cells, which may show a local preview under a loading overlay.
 * Each bound holder loads its bitmap and, when face checking is on, runs face detection and
 * records the URL in one of two sets that the adapter shares with every holder: photos with no
 * face and photos with more than one face. onItemMove reads these sets to refuse any reorder that
 * would put such a photo first, and posts at most one error toast per gesture. Clicks and long
 * clicks post EventBus events or run scale animations, and onCleared reverses the long-click
 * animation and then rebinds every cell.
 */
package com.zalrito.components.profiletab.editor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrito.R;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.facedetection.FaceDetectionService;
import com.zalrito.helper.ItemTouchHelperAdapter;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.service.event.SpannedCellClickEvent;
import com.zalrito.service.event.profile.DeletePhotoEvent;
import com.zalrito.service.event.profile.ReplaceOrDeleteEvent;
import com.zalrito.service.event.profile.SpannedAddCellClickedEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICPhoto;
import com.zalrito.shared.pojo.ICToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ProfilePhotosAdapter extends RecyclerView.Adapter<ProfilePhotosAdapter.PhotoViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Backing list that the caller passes in. onItemMove mutates it in place, so the caller's list
     * sees every reorder.
     */
    private final List<ICPhoto> mPhotos;
    /**
     * Minimum number of filled photos; below it, bind draws red borders and red add icons instead
     * of blue ones.
     */
    private final int mMinLimit;
    private final FaceDetectionService mFaceDetectionService;
    private final boolean mCheckFaces;
    /**
     * URLs whose detection found zero faces. This same set instance is handed to every holder,
     * which writes to it, while onItemMove reads it.
     */
    private final Set<String> mFacelessPhotos;
    /**
     * URLs whose detection found more than one face; it is shared the same way as mFacelessPhotos.
     */
    private final Set<String> mFacefullPhotos;
    private final String mFaceErrorText;
    private final String mManyFacesErrorText;
    private final AnalyzerTool mAnalyzerTool;
    /**
     * Set after a toast is posted and cleared after a successful move or in onCleared, so repeated
     * rejected moves within one drag show only one toast.
     */
    private boolean mFaceErrorToastShown;

    public ProfilePhotosAdapter(List<ICPhoto> photos, boolean checkFaces, String faceErrorText, String manyFacesErrorText,
                                AnalyzerTool analyzerTool, FaceDetectionService faceDetectionService, int minLimit) {
        mPhotos = photos;
        mMinLimit = minLimit;
        mCheckFaces = checkFaces;
        mFacelessPhotos = new HashSet<>();
        mFacefullPhotos = new HashSet<>();
        mFaceDetectionService = faceDetectionService;
        mFaceErrorText = faceErrorText;
        mManyFacesErrorText = manyFacesErrorText;
        mAnalyzerTool = analyzerTool;
    }

    /**
     * A position past the end of the list, or a cell with an empty URL (an add cell), cannot be
     * dragged.
     */
    public boolean canDrag(int position) {
        return position < mPhotos.size() && !TextUtils.isEmpty(mPhotos.get(position).getPhoto());
    }

    public List<ICPhoto> getPhotos() {
        return mPhotos;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_profile_photo, parent, false);
        // The face sets are passed by reference, so detection results from any holder are visible
        // to onItemMove.
        return new PhotoViewHolder(view, mCheckFaces, mFaceDetectionService, mFacelessPhotos, mFacefullPhotos);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // Counts filled cells on every bind, an O(n) pass, so each cell styles itself against the
        // current total. For example, with minLimit 3 and photos [url, url, empty], the count is
        // 2, so the cells get red styling.
        int validItemsCount = 0;
        for (int i = 0; i < mPhotos.size(); i++) {
            if (!TextUtils.isEmpty(mPhotos.get(i).getPhoto())) {
                validItemsCount++;
            }
        }
        holder.bind(mPhotos.get(position), position, validItemsCount, mMinLimit);
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this as the item's identity when stable ids are enabled.
        return mPhotos.get(position).getId();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves only take place between two filled cells; dragging onto or from an add cell does
        // nothing.
        if (!TextUtils.isEmpty(mPhotos.get(fromPosition).getPhoto()) && !TextUtils.isEmpty(mPhotos.get(toPosition).getPhoto())) {
            // validation
            String url = mPhotos.get(fromPosition).getPhoto();
            // The dragged photo may not land first if it has no face (toast 0) or several faces
            // (toast 2).
            if (mFacelessPhotos.contains(url) && toPosition == 0) {
                showFaceErrorToast(0);
                return;
            } else if (mFacefullPhotos.contains(url) && toPosition == 0) {
                showFaceErrorToast(2);
                return;
            }
            // When the drag starts from the first slot, the target photo is checked with the same
            // rules.
            url = mPhotos.get(toPosition).getPhoto();
            if (mFacelessPhotos.contains(url) && fromPosition == 0) {
                showFaceErrorToast(0);
                return;
            } else if (mFacefullPhotos.contains(url) && fromPosition == 0) {
                showFaceErrorToast(2);
                return;
            }

            // The reorder is built on a copy so that a rejected result leaves mPhotos untouched.
            List<ICPhoto> newList = new ArrayList<>(mPhotos);
            // do the actual move
            if (fromPosition < toPosition) {
                // Adjacent swaps shift the items in between by one. For example, from 3 to 1 swaps
                // (3,2) and then (2,1): the item at 3 ends at 1, and the old items at 1 and 2 move
                // to 2 and 3.
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(newList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(newList, i, i - 1);
                }
            }

            // last validation pass
            url = newList.get(0).getPhoto();
            // Whatever ends up at index 0 after the shift is checked again, because the earlier
            // checks do not cover an item shifted into the first slot.
            if (mFacelessPhotos.contains(url)) {
                showFaceErrorToast(0);
                return;
            } else if (mFacefullPhotos.contains(url)) {
                showFaceErrorToast(2);
                return;
            }

            // Clearing and refilling keeps the same list instance that getPhotos and the caller
            // hold.
            mPhotos.clear(); // in-place replace
            mPhotos.addAll(newList);

            // A successful move re-arms the toast for the next rejected move.
            mFaceErrorToastShown = false;
            // Only the move is announced here; position-based styling such as the first-slot
            // border is refreshed by the rebind that onCleared triggers.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onMoved(RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {

    }

    @Override
    public void onCleared(RecyclerView.ViewHolder viewHolder) {
        // Ends the drag gesture, so the next rejected move can show its toast again.
        mFaceErrorToastShown = false;

        View itemRootView = viewHolder.itemView;
        View vDelete = itemRootView.findViewById(R.id.v_delete);

        // Returns the item and its delete icon to scale 1, undoing the long-click enlargement of
        // 1.1 and the icon shrink to 0.
        ObjectAnimator subscaleXAnim = ObjectAnimator.ofFloat(itemRootView, "scaleX", 1.f);
        subscaleXAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After the item's scale animation ends, every cell is rebound, which refreshes
                // the first-slot styling and the position tags stored on each icon after a
                // reorder.
                notifyDataSetChanged();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });


        ObjectAnimator subscaleYAnim = ObjectAnimator.ofFloat(itemRootView, "scaleY", 1.f);
        ObjectAnimator iconscaleXAnim = ObjectAnimator.ofFloat(vDelete, "scaleX", 1.f);
        ObjectAnimator iconscaleYAnim = ObjectAnimator.ofFloat(vDelete, "scaleY", 1.f);

        subscaleXAnim.setDuration(300);
        subscaleYAnim.setDuration(300);

        iconscaleXAnim.setDuration(200);
        iconscaleYAnim.setDuration(200);

        AnimatorSet scaleSet = new AnimatorSet();
        // All four animators start together: the icon animations take 200 ms and the item
        // animations take 300 ms.
        scaleSet.play(iconscaleXAnim).with(iconscaleYAnim).with(subscaleXAnim).with(subscaleYAnim);

        iconscaleXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                // On each frame the parent is invalidated so that it redraws the scaled child.
                View root = (View) itemRootView.getParent();
                if (root != null) {
                    root.invalidate();
                }
            }
        });


        scaleSet.start();
    }

    /**
     * count 0 picks the no-face text, and any other count picks the many-faces text; callers pass
     * only 0 or 2.
     */
    private synchronized void showFaceErrorToast(int count) {
        if (!mFaceErrorToastShown) {
            // When the matching text is empty, nothing is posted and the flag stays false.
            if ((TextUtils.isEmpty(mFaceErrorText) && count == 0)
                    || (TextUtils.isEmpty(mManyFacesErrorText) && count > 1)) {
                // do not show if there is no text
            } else {
                mFaceErrorToastShown = true;

                List<ICToast> toastList = new ArrayList<>();
                ICToast toast = new ICToast();
                toast.setType("error");
                if (count == 0) {
                    toast.setText(mFaceErrorText);
                } else {
                    toast.setText(mManyFacesErrorText);
                }
                toastList.add(toast);
                EventBus.getDefault().post(new ShowToastEvent(toastList));

                // Both cases log the same event name; only the group-photo case (count above 1)
                // adds a Reason attribute.
                if (mAnalyzerTool != null) {
                    Map<String, String> attributes = null;
                    if (count > 1) {
                        attributes = new HashMap<>();
                        attributes.put("Reason", "Group photo");
                    }
                    mAnalyzerTool.logEvent(AnalyzerEventNames.Approved.EditPhotoNoFace, attributes);
                }
            }
        }
    }

    /**
     * Holds one grid cell. The icon view carries the bound ICPhoto as its tag and the adapter
     * position under R.id.bt_action, and the click handlers read both.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public View icon;
        ViewGroup rootGroup;
        ViewGroup loading;
        public ImageView duplicatedFilter;
        private boolean checkFaces;
        private FaceDetectionService faceDetectionService;
        private Set<String> facelessPhotos;
        private Set<String> facefullPhotos;

        PhotoViewHolder(View itemView, boolean checkFaces, FaceDetectionService faceDetectionService,
                        Set<String> facelessPhotos, Set<String> facefullPhotos) {
            super(itemView);

            this.checkFaces = checkFaces;
            this.faceDetectionService = faceDetectionService;
            this.facelessPhotos = facelessPhotos;
            this.facefullPhotos = facefullPhotos;

            rootGroup = itemView.findViewById(R.id.vg_root);
            imageView = itemView.findViewById(R.id.iv_profile_photo);
            duplicatedFilter = itemView.findViewById(R.id.duplicatedPhotoFilter);
            icon = itemView.findViewById(R.id.v_delete);
            loading = itemView.findViewById(R.id.vg_loading);
            // The loading overlay starts hidden; bind shows it only for an add cell that has a
            // preview.
            loading.setVisibility(View.GONE);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Animates when the cell has no ICPhoto tag yet or holds a filled photo; an
                    // add cell takes the else branch.
                    if (!(icon.getTag() instanceof ICPhoto) || !TextUtils.isEmpty(((ICPhoto) icon.getTag()).getPhoto())) {

                        View vDelete = v.findViewById(R.id.v_delete);
                        ObjectAnimator subscaleXAnim = ObjectAnimator.ofFloat(v, "scaleX", 1.1f);
                        ObjectAnimator subscaleYAnim = ObjectAnimator.ofFloat(v, "scaleY", 1.1f);
                        ObjectAnimator iconscaleXAnim = ObjectAnimator.ofFloat(vDelete, "scaleX", 0.f);
                        ObjectAnimator iconscaleYAnim = ObjectAnimator.ofFloat(vDelete, "scaleY", 0.f);

                        subscaleXAnim.setDuration(300);
                        subscaleYAnim.setDuration(300);

                        iconscaleXAnim.setDuration(200);
                        iconscaleYAnim.setDuration(200);

                        AnimatorSet scaleSet = new AnimatorSet();
                        scaleSet.play(iconscaleXAnim).with(iconscaleYAnim).with(subscaleXAnim).with(subscaleYAnim);

                        iconscaleXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator arg0) {
                                View root = (View) v.getParent();
                                if (root != null) {
                                    root.invalidate();
                                }
                            }
                        });

                        // The item grows to 1.1 while the delete icon shrinks to 0, and onCleared
                        // reverses both.
                        scaleSet.start();
                    } else {
                        // empty "add" cell consumes the long click
                        return true;
                    }

                    // Returning false leaves the long click unconsumed for other listeners.
                    return false;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (icon.getTag() instanceof ICPhoto) {
                        ICPhoto photo = (ICPhoto) icon.getTag();
                        // An empty URL marks the add cell, so a tap asks to add a photo.
                        if (TextUtils.isEmpty(photo.getPhoto())) {
                            EventBus.getDefault().post(new SpannedAddCellClickedEvent());
                        } else {
                            // At position 0, bind disables the icon, so tapping the main photo
                            // posts nothing.
                            if (icon.isEnabled()) {
                                if (photo.isDuplicate()) {
                                    // Duplicates open the replace-or-delete choice; other photos
                                    // post a cell click that carries the position stored by bind.
                                    EventBus.getDefault().post(new ReplaceOrDeleteEvent(photo, (Integer) icon.getTag(R.id.bt_action)));
                                } else {
                                    EventBus.getDefault().post(new SpannedCellClickEvent(photo, (Integer) icon.getTag(R.id.bt_action), true));
                                }
                            }
                        }
                    }
                }
            });

            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon's own tap posts a delete, or replace-or-delete for duplicates. bind
                    // makes it unclickable at position 0 and hides it for add cells.
                    if (view.getTag() instanceof ICPhoto) {
                        ICPhoto photo = (ICPhoto) view.getTag();
                        if (photo.isDuplicate()) {
                            EventBus.getDefault().post(new ReplaceOrDeleteEvent(photo, (Integer) icon.getTag(R.id.bt_action)));
                        } else {
                            EventBus.getDefault().post(new DeletePhotoEvent(photo));
                        }
                    }
                }
            });
        }

        public void bind(ICPhoto photo, int adapterPosition, int validItemsCount, int minLimit) {
            icon.setVisibility(View.VISIBLE);
            // The first slot marks the main photo: it has no delete icon and no duplicate filter,
            // and it gets a blue border on a white background.
            if (adapterPosition == 0) {
                icon.setVisibility(View.INVISIBLE);
                duplicatedFilter.setVisibility(View.GONE);
                icon.setEnabled(false);
                icon.setClickable(false);

                rootGroup.setBackground(ContextCompat.getDrawable(rootGroup.getContext(), R.drawable.bg_rounded_blue_border));
                imageView.setBackgroundColor(ContextCompat.getColor(imageView.getContext(), R.color.colorWhite));
            } else {
                icon.setVisibility(View.VISIBLE);
                icon.setEnabled(true);
                icon.setClickable(true);
                // Duplicates get the filter overlay and a red cell border; any other photo clears
                // the border left over from a recycled cell.
                if (photo.isDuplicate()) {
                    duplicatedFilter.setVisibility(View.VISIBLE);
                    rootGroup.setBackground(ContextCompat.getDrawable(rootGroup.getContext(), R.drawable.bg_rounded_red_border));
                } else {
                    duplicatedFilter.setVisibility(View.GONE);
                    rootGroup.setBackground(null);
                }

                // Example: with minLimit 3 and only two filled photos, every non-first cell gets
                // the red image border.
                if (validItemsCount < minLimit) {
                    imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), R.drawable.bg_edit_photo_border_red));
                } else {
                    imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), R.drawable.bg_edit_photo_border_blue));
                }
            }

            // These tags are what the click handlers read back, so they must be refreshed on every
            // bind.
            icon.setTag(photo);
            icon.setTag(R.id.bt_action, adapterPosition);
            // Clears the recycled cell's previous image before the new content is set or loaded.
            imageView.setImageDrawable(null);
            if (TextUtils.isEmpty(photo.getPhoto())) {
                // An add cell that has a preview drawable shows it under the loading overlay.
                if (photo.getPreview() != null) {
                    loading.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(photo.getPreview());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    loading.setVisibility(View.GONE);
                    if (validItemsCount < minLimit) {
                        imageView.setImageResource(R.drawable.icon_add_red);
                    } else {
                        imageView.setImageResource(R.drawable.icon_add_blue);
                    }

                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                // Add cells never show the delete icon, whatever the position branch above set.
                icon.setVisibility(View.GONE);
            } else {
                loading.setVisibility(View.GONE);
                // The bitmap is loaded asynchronously; once it is ready it is shown and passed to
                // face detection under its URL.
                ImageViewExtKt.loadBitmap(imageView, photo.getPhoto(), new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(bitmap);
                        findFace(photo.getPhoto(), bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        private void findFace(final String photoUrl, Bitmap bitmapObj) {
            // Detection runs only when checking is enabled and a bitmap exists.
            if (checkFaces && bitmapObj != null) {
                faceDetectionService.findFaces(bitmapObj, (faceCount, faces) -> {
                    // Zero faces adds the URL to the faceless set, more than one adds it to the
                    // many-faces set, and exactly one removes it from both, which clears an
                    // earlier rejection for that URL.
                    if (faceCount == 0) {
                        facelessPhotos.add(photoUrl);
                    } else if (faceCount > 1) {
                        facefullPhotos.add(photoUrl);
                    } else {
                        facelessPhotos.remove(photoUrl);
                        facefullPhotos.remove(photoUrl);
                    }
                    // The detection callback returns null as its result.
                    return null;
                });
            }
        }
    }
}
