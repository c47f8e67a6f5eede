/*
 * Shows a widget's buttons in a RecyclerView, using one of five item layouts chosen from the
 * widget as a whole: cards, gallery, interests, question or user. getItemViewType and
 * onBindViewHolder test the widget in the same order, so each holder is cast back to the class
 * onCreateViewHolder built for it. Binding stores the item position in a view's tag, and that
 * holder's click listener reads the tag back and posts a WallWidgetButtonActionEvent on the
 * default EventBus. Cards items can also play a muted, looping video: binding puts the video URL
 * in the TextureView's tag, and the surface listener builds a MediaPlayer when the surface is
 * ready and releases it when the surface is destroyed.
 */
package com.zalrito.adapter;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.service.event.wall.WallWidgetButtonActionEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICWidget;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WallWidgetButtonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. The type depends only on the widget, never on the position, so every row in
     * one adapter has the same type.
     */
    private static final int TYPE_QUESTION = 0;
    private static final int TYPE_USER = 1;
    private static final int TYPE_GALLERY = 2;
    private static final int TYPE_CARDS = 3;
    private static final int TYPE_INTERESTS = 4;

    /**
     * Holds the list that the widget's getButtons returned. getItemCount and onBindViewHolder both
     * index into it, so it must not change without the adapter being notified.
     */
    private List<ICButton> mEntries;
    private final ICWidget  mWidget;
    /**
     * Pixel width used to size gallery, interests and cards rows. A value of 0 makes bindCards use
     * a fixed width based on circle_button_size instead.
     */
    private final int       mScreenWidth;

    WallWidgetButtonsAdapter(ICWidget widget, int screenWidth) {
        mWidget = widget;
        mEntries = mWidget.getButtons();
        mScreenWidth = screenWidth;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Any type not tested here, including TYPE_USER, gets the user layout.
        if (type == TYPE_CARDS) {
            return new CardsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_wall_widget_cards, parent, false));
        } else if (type == TYPE_GALLERY) {
            return new GalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_wall_widget_gallery, parent, false));
        } else if (type == TYPE_INTERESTS) {
            return new InterestsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_wall_widget_interests, parent, false));
        } else if (type == TYPE_QUESTION) {
            return new QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_wall_widget_question, parent, false));
        }
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_wall_widget_user, parent, false));
    }

    private void bindQuestion(final QuestionViewHolder holder, ICButton button, final int position) {
        // shouldAnimate is shared by all question rows, so it stays true long enough for each
        // visible row to start its own staggered pop-in.
        if (mWidget.shouldAnimate()) {
            // Clears the shared flag after position*50+300 ms. For position 3 the grow starts at
            // 150 ms, ends at 350 ms, and the flag clears at 450 ms, so later rebinds skip the
            // animation and set full scale at once.
            holder.photo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWidget.setShouldAnimate(false);
                }
            }, position * 50 + 300);

            // 0.0001f is the exact scale the QuestionViewHolder constructor sets. The grow only
            // runs on a holder that has never been scaled up, so a recycled holder is not animated
            // again.
            if (holder.photo.getScaleX() == 0.0001f) {
                holder.photo.animate()
                        .scaleX(1.0f).scaleY(1.0f)
                        .setDuration(200)
                        .setStartDelay(position * 50)
                        .start();
            }
        } else {
            holder.photo.setScaleY(1.0f);
            holder.photo.setScaleX(1.0f);
        }

        holder.name.setText(button.getLabel());
        // Clears the previous row's picture before the new one loads, so a recycled view never
        // briefly shows another button's image.
        holder.photo.setImageDrawable(null);
        ImageViewExtKt.loadImage(holder.photo, button.getPicture());
        // The click listener reads this tag to learn which button was tapped. It must be set again
        // on every bind because holders are recycled across positions.
        holder.photo.setTag(position);
    }

    private void bindUser(final UserViewHolder holder, ICButton button, final int position) {
        holder.name.setText(button.getLabel());
        holder.photo.setImageDrawable(null);
        ImageViewExtKt.loadImage(holder.photo, button.getPicture());
        holder.photo.setTag(position);
    }

    private void bindGallery(final GalleryViewHolder holder, ICButton button, final int position) {
        holder.photo.setImageDrawable(null);
        ImageViewExtKt.loadImage(holder.photo, button.getPicture());
        holder.photo.setTag(position);

        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
        // Full screen width minus a half margin on each side. For example, a 1080 px screen with a
        // 16 px half margin gives a 1048 px row.
        layoutParams.width = mScreenWidth - 2 * holder.root.getContext().getResources().getDimensionPixelSize(R.dimen.general_half_margin);
        layoutParams.height = holder.root.getContext().getResources().getDimensionPixelSize(R.dimen.widget_cards_item_height_small);
        holder.root.setLayoutParams(layoutParams);
    }

    private void bindInterests(final InterestsViewHolder holder, ICButton button, final int position) {
        holder.name.setText(button.getLabel());
        holder.photo.setImageDrawable(null);
        ImageViewExtKt.loadImage(holder.photo, button.getPicture());
        // Unlike the other layouts, the position tag goes on root here, because
        // InterestsViewHolder listens for clicks on root and not on the photo.
        holder.root.setTag(position);

        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
        layoutParams.width = mScreenWidth - 2 * holder.root.getContext().getResources().getDimensionPixelSize(R.dimen.general_half_margin);
        layoutParams.height = holder.root.getContext().getResources().getDimensionPixelSize(R.dimen.widget_interests_item_height);
        holder.root.setLayoutParams(layoutParams);

        holder.text.setText(button.getText());
        // When the item has an action button, the text uses the lighter color; without one, the
        // button is removed from layout with GONE and the text uses the darker color.
        if (button.hasButton()) {
            holder.button.setVisibility(View.VISIBLE);
            holder.text.setTextColor(holder.root.getContext().getResources().getColor(R.color.colorDarkTextLighter));
        } else {
            holder.button.setVisibility(View.GONE);
            holder.text.setTextColor(holder.root.getContext().getResources().getColor(R.color.colorDarkText));
        }
    }

    private void bindCards(final CardsViewHolder holder, ICButton button, final int position) {
        holder.titleBig.setText(button.getLabel());
        holder.titleSmall.setText(button.getLabel());
        holder.photo.setImageDrawable(null);
        ImageViewExtKt.loadImage(holder.photo, button.getPicture());
        // With no movie URL the TextureView is GONE, so its surface listener has no visible
        // surface to play into. With a URL, the photo stays visible as a placeholder until
        // playback has started.
        if (TextUtils.isEmpty(button.getMov())) {
            holder.photo.setVisibility(View.VISIBLE);
            holder.video.setVisibility(View.GONE);
        } else {
            holder.photo.setVisibility(View.VISIBLE);
            holder.video.setVisibility(View.VISIBLE);
            // The URL is read only when the texture's surface becomes available, in
            // onSurfaceTextureAvailable.
            holder.video.setTag(button.getMov());
        }
        holder.root.setTag(position);

        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
        // An empty day means no date: the calendar badge and big title are hidden, the small title
        // is shown, and the row uses the small height. A day switches to the calendar badge, the
        // big title and the big height.
        if (TextUtils.isEmpty(button.getDay())) {
            holder.calendar.setVisibility(View.GONE);
            holder.titleBig.setVisibility(View.GONE);
            holder.titleSmall.setVisibility(View.VISIBLE);
            layoutParams.height = holder.root.getContext().getResources().getDimensionPixelSize(R.dimen.widget_cards_item_height_small);
        } else {
            holder.calendar.setVisibility(View.VISIBLE);
            holder.titleBig.setVisibility(View.VISIBLE);
            holder.titleSmall.setVisibility(View.GONE);
            holder.day.setText(button.getDay());
            holder.month.setText(button.getMonth());
            layoutParams.height = holder.root.getContext().getResources().getDimensionPixelSize(R.dimen.widget_cards_item_height_big);
        }
        if (mScreenWidth == 0) {
            layoutParams.width = holder.root.getContext().getResources().getDimensionPixelSize(R.dimen.circle_button_size) * 2;
        } else {
            // Multiplying before dividing keeps integer precision. For example, 1080 * 4 / 5 = 864
            // px, so the next card peeks in from the edge.
            int increased = mScreenWidth * 4 / 5;
            layoutParams.width = increased;
        }
        holder.root.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ICButton button = mEntries.get(i);
        // This order must match getItemViewType. Otherwise the cast below would hit a holder of a
        // different class and throw ClassCastException.
        if (mWidget.isCards()) {
            bindCards((CardsViewHolder) holder, button, i);
        } else if (mWidget.isGallery()) {
            bindGallery((GalleryViewHolder) holder, button, i);
        } else if (mWidget.isInterests()) {
            bindInterests((InterestsViewHolder) holder, button, i);
        } else if ("question".equals(mWidget.getType())) {
            bindQuestion((QuestionViewHolder) holder, button, i);
        } else {
            bindUser((UserViewHolder) holder, button, i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mWidget.isCards()) {
            return TYPE_CARDS;
        } else if (mWidget.isGallery()) {
            return TYPE_GALLERY;
        } else if (mWidget.isInterests()) {
            return TYPE_INTERESTS;
        } else if ("question".equals(mWidget.getType())) {
            return TYPE_QUESTION;
        }
        return TYPE_USER;
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    /**
     * Gives the question and user holders a common way to get their photo view. The gallery,
     * interests and cards holders do not extend it.
     */
    public abstract class BaseWidgetItemViewHolder extends RecyclerView.ViewHolder {

        BaseWidgetItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract View getPhotoView();

    }

    public class QuestionViewHolder extends BaseWidgetItemViewHolder {

        public ImageView  photo;
        public TextView   name;

        QuestionViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            // Starts almost invisible so that bindQuestion can grow it to full size. bindQuestion
            // checks for this exact value to tell a fresh holder from one that has already grown.
            photo.setScaleY(0.0001f);
            photo.setScaleX(0.0001f);
            name = itemView.findViewById(R.id.tv_name);
            // Posts the widget together with the tapped position. The instanceof check skips
            // clicks that come before any bind has set the tag.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof Integer) {
                        Integer position = (Integer) v.getTag();
                        EventBus.getDefault().post(new WallWidgetButtonActionEvent(mWidget, position));
                    }
                }
            });
        }

        @Override
        public View getPhotoView() {
            return photo;
        }

    }

    public class UserViewHolder extends BaseWidgetItemViewHolder {

        public ImageView  photo;
        public TextView   name;

        UserViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            name = itemView.findViewById(R.id.tv_name);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof Integer) {
                        Integer position = (Integer) v.getTag();
                        EventBus.getDefault().post(new WallWidgetButtonActionEvent(mWidget, position));
                    }
                }
            });
        }

        @Override
        public View getPhotoView() {
            return photo;
        }

    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {

        public ImageView  photo;
        public View       root;

        GalleryViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.vg_gallery_root);
            photo = itemView.findViewById(R.id.iv_photo);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof Integer) {
                        Integer position = (Integer) v.getTag();
                        EventBus.getDefault().post(new WallWidgetButtonActionEvent(mWidget, position));
                    }
                }
            });
        }

    }

    class InterestsViewHolder extends RecyclerView.ViewHolder {

        public ImageView  photo;
        public View       root;
        public TextView   text;
        public TextView   name;
        public View       button;

        InterestsViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.vg_interests_root);
            photo = itemView.findViewById(R.id.iv_photo);
            text = itemView.findViewById(R.id.tv_interests_text);
            name = itemView.findViewById(R.id.tv_name);
            button = itemView.findViewById(R.id.ib_interests_button);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof Integer) {
                        Integer position = (Integer) v.getTag();
                        EventBus.getDefault().post(new WallWidgetButtonActionEvent(mWidget, position));
                    }
                }
            });
        }

    }

    class CardsViewHolder extends RecyclerView.ViewHolder {

        TextView              titleBig;
        TextView              titleSmall;
        TextView              day;
        TextView              month;
        public ImageView      photo;
        TextureView     video;
        View            calendar;
        public View           root;

        /**
         * One player and surface per holder. They are created in onSurfaceTextureAvailable,
         * released and set to null in onSurfaceTextureDestroyed, and are null in between.
         */
        private MediaPlayer   player;
        private Surface       mSurface;

        /**
         * Natural video size reported by the player. Both stay 0 until onVideoSizeChanged fires,
         * and updateTextureViewSize does nothing while either is 0.
         */
        private float mVideoWidth, mVideoHeight;

        CardsViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.vg_cards_root);
            day = itemView.findViewById(R.id.tv_day);
            month = itemView.findViewById(R.id.tv_month);
            titleBig = itemView.findViewById(R.id.tv_title_big);
            titleSmall = itemView.findViewById(R.id.tv_title_small);
            calendar = itemView.findViewById(R.id.vg_calendar);
            photo = itemView.findViewById(R.id.iv_photo);
            video = itemView.findViewById(R.id.vv_photo);

            // A non-opaque TextureView lets the photo underneath show through before the first
            // video frame is drawn.
            video.setOpaque(false);

            video.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    Log.d("VIDEO", "onSurfaceTextureAvailable");
                    // The Surface wraps the TextureView's SurfaceTexture and is kept in mSurface
                    // so it can be released together with the player.
                    Surface s = new Surface(surface);
                    mSurface = s;
                    player = new MediaPlayer();
                    player.setSurface(s);
                    player.setLooping(true);
                    // Muted and looping, so the card behaves like an animated picture and not like
                    // a player with sound.
                    player.setVolume(0f, 0f);
                    player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                            mVideoWidth = width;
                            mVideoHeight = height;
                            // Uses the photo's size as the target box, since the photo fills the
                            // area the video replaces.
                            updateTextureViewSize(photo.getWidth(), photo.getHeight());
                        }
                    });
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(final MediaPlayer mp) {
                            mp.start();
                            // The photo is hidden 600 ms after playback starts, so that video
                            // frames are already on screen when the placeholder disappears.
                            video.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    photo.setVisibility(View.GONE);
                                }
                            }, 600);
                        }
                    });
                    // The URL comes from the tag set in bindCards. If the tag is not a String, the
                    // player is created but never given a source or prepared.
                    if (video.getTag() instanceof String) {
                        try {
                            player.setDataSource(video.getContext(), Uri.parse((String) video.getTag()));
                            // Prepares off the main thread. onPrepared then starts playback and
                            // hides the photo.
                            player.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                            photo.setVisibility(View.VISIBLE);
                            video.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                    Log.d("VIDEO", "onSurfaceTextureSizeChanged");
                    // Recomputes the video's size when the texture's size changes. Only the width
                    // matters, because updateTextureViewSize derives the height from the video's
                    // aspect ratio.
                    updateTextureViewSize(width, height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    Log.d("VIDEO", "onSurfaceTextureDestroyed");
                    // Releases the player before the surface it draws into. Setting both fields to
                    // null stops a destroyed object from being used again and lets the next
                    // available surface build fresh ones.
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    if (mSurface != null) {
                        mSurface.release();
                        mSurface = null;
                    }
                    // Returning true tells TextureView to release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                    Log.d("VIDEO", "onSurfaceTextureUpdated");
                }
            });

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof Integer) {
                        Integer position = (Integer) v.getTag();
                        EventBus.getDefault().post(new WallWidgetButtonActionEvent(mWidget, position));
                    }
                }
            });
        }

        // Sizes the video to the given width, keeping the video's aspect ratio, centered in its parent
        private void updateTextureViewSize(int viewWidth, int viewHeight) {
            // Before the player reports a size, the aspect ratio would divide by zero. Returning
            // leaves the current layout in place.
            if (mVideoWidth == 0 || mVideoHeight == 0) {
                return;
            }
            float w = viewWidth;
            // Height is the width divided by the aspect ratio. For example, an 800 px width and a
            // 1920x1080 video give a ratio of about 1.78 and a height of 450 px.
            float h = w / (mVideoWidth / mVideoHeight);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) w, (int) h);
            // These layout params replace the video's earlier ones, and CENTER_IN_PARENT centers
            // the video, so a video taller than the card is cropped evenly at the top and bottom.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            video.setLayoutParams(params);
        }

    }

}
