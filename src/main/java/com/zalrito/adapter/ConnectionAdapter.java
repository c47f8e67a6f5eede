/*
 * Adapter that shows members as rows with a name and a photo. In invites mode, each row after the
 * first also shows an icon. The first row, and every row outside invites mode, hides it. Each
 * row's photo wrapper is tagged with its member, so code holding that view can get the member
 * back.
 */
package com.zalrito.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICMember;

import java.util.List;

public class ConnectionAdapter extends RecyclerView.Adapter<ConnectionAdapter.ViewHolder> {

    private final List<ICMember> mEntries;
    /**
     * When true, the icon is shown on rows at position 1 and beyond.
     */
    private final boolean mIsInvites;

    public ConnectionAdapter(List<ICMember> members, boolean isInvites) {
        mEntries = members;
        mIsInvites = isInvites;
    }

    @NonNull
    @Override
    public ConnectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.li_connection_member, viewGroup, false);
        return new ConnectionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectionAdapter.ViewHolder viewHolder, int i) {
        ICMember member = mEntries.get(i);
        viewHolder.name.setText(member.getName());
        // Clearing the drawable first stops a recycled row from showing the previous member's
        // photo while the new one loads. The load is passed the inactive-member drawable as well.
        viewHolder.photo.setImageDrawable(null);
        ImageViewExtKt.loadImage(viewHolder.photo, member.getPhoto(), R.drawable.im_inactive_member);
        // Visibility is set in both branches because holders are reused: setting only VISIBLE
        // would leave the icon showing when a holder is rebound to position 0.
        if (mIsInvites && i > 0) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }
        viewHolder.photoWrapper.setTag(member);
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public View photoWrapper;
        public ImageView photo;
        public TextView name;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            photoWrapper = view.findViewById(R.id.v_photo);
            photo = view.findViewById(R.id.iv_photo);
            name = view.findViewById(R.id.tv_name);
        }

    }
}
