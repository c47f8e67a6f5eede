/*
 * Lists members who viewed the user, followed by one footer row. Clicking a member's photo posts
 * OpenPaymentScreenEvent on the default EventBus. The footer exists only while the member list is
 * non-empty; it takes the position just past the last member. Photos are loaded as bitmaps and
 * shown circular.
 */
package com.zalrito.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrito.R;
import com.zalrito.service.event.deeplinks.OpenPaymentScreenEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICMember;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ViewsBlurredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * Held by reference; the footer position depends on its current size.
     */
    private final List<ICMember> mEntries;

    public ViewsBlurredAdapter(List<ICMember> members) {
        mEntries = members;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_views_blurred_footer, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_views_blurred_member, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have no data, so only member rows are bound.
        if (holder instanceof ViewHolder) {
            ICMember member = mEntries.get(position);

            // The message time is preferred, and the general "ago" text is the fallback when it is
            // empty or null.
            if (!TextUtils.isEmpty(member.getMessage_ago())) {
                ((ViewHolder)holder).lastOnline.setText(member.getMessage_ago());
            } else {
                ((ViewHolder)holder).lastOnline.setText(member.getAgo());
            }

            if (member.isOnline()) {
                ((ViewHolder)holder).online.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder)holder).online.setVisibility(View.GONE);
            }

            ((ViewHolder)holder).photo.setImageDrawable(null);

            ImageViewExtKt.loadBitmap(((ViewHolder)holder).photo, member.getPhoto(), new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    RoundedBitmapDrawable roundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(((ViewHolder)holder).photo.getContext().getResources(), resource);

                    // setCircular(true) on the next line makes the image circular, so this radius
                    // has no visible effect on the final shape.
                    roundedBitmapDrawable.setCornerRadius(((ViewHolder)holder).photo.getContext().getResources().getDimension(R.dimen.views_image_size));
                    roundedBitmapDrawable.setCircular(true);

                    ((ViewHolder)holder).photo.setImageDrawable(roundedBitmapDrawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {

                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The one extra position counted by getItemCount is the footer; with 3 members, positions
        // 0 to 2 are items and position 3 is the footer.
        if (position == mEntries.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even a lone footer.
        if (mEntries.size() == 0) {
            return 0;
        }

        return mEntries.size() + 1;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View footerView) {
            super(footerView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View root;

        View rippleLayout;
        public ImageView photo;
        public View online;
        TextView lastOnline;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.vg_root);

            rippleLayout = itemView.findViewById(R.id.mrl_photo);
            // Every member photo leads to the same payment screen, regardless of which member was
            // tapped.
            rippleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OpenPaymentScreenEvent());
                }
            });

            photo = itemView.findViewById(R.id.iv_photo);
            lastOnline = itemView.findViewById(R.id.tv_last_online);
            online = itemView.findViewById(R.id.v_online);
        }
    }
}
