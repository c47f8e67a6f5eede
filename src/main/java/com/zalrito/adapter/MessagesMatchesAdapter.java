/*
 * Shows a list of ICMember entries as either match tiles or banner tiles, choosing the tile kind
 * by whether the entry carries a banner. Binding stores the row's data in the root view's tag: the
 * member itself for a match tile, or the banner's action string for a banner tile. The click
 * listeners, attached once per holder, read that tag back. A match-tile click marks the chat as
 * opened in ICDataStorage and on the member, then posts OpenConversation on the EventBus. A
 * banner-tile click hands its action string to DeepLink.
 */
package com.zalrito.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.service.event.messages.OpenConversation;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.utils.UiUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessagesMatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; only VIEW_TYPE_BANNER is
     * tested explicitly, so any other value yields a match tile.
     */
    private static final int VIEW_TYPE_USER = 0;
    private static final int VIEW_TYPE_BANNER = 1;

    /**
     * Held by reference as passed in, so callers that change the list must call the adapter's
     * notify methods themselves.
     */
    protected List<ICMember> mEntries;


    public MessagesMatchesAdapter(List<ICMember> entries) {
        mEntries = entries;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null banner wins over every other field of the entry; such entries never get a
        // match tile.
        if (mEntries.get(position).getBanner() != null) {
            return VIEW_TYPE_BANNER;
        }

        return VIEW_TYPE_USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_BANNER) {
            View banner = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_messages_widget_banner, parent, false);
            return new BannerMatchesViewHolder(banner);
        }

        View user = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_messages_widget_match, parent, false);
        return new MessagesMatchesViewHolder(user);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is picked by holder class; onCreateViewHolder maps each view type to exactly
        // one class, so the class always agrees with getItemViewType for this position.
        ICMember member = mEntries.get(position);
        if (holder instanceof MessagesMatchesViewHolder) {
            MessagesMatchesViewHolder userHolder = (MessagesMatchesViewHolder) holder;
            // The click listener is set once in the holder constructor, so the tag is how it finds
            // the member currently bound after the view is recycled.
            userHolder.root.setTag(member);
            // Both branches set alpha because a recycled view keeps its old value, for example 0
            // left behind by the click fade-out.
            if (member.wasChatOpened()) {
                userHolder.circle.setAlpha(0f);
            } else {
                userHolder.circle.setAlpha(1f);
            }
            userHolder.name.setText(member.getName());

            // Clearing first keeps a recycled tile from showing the previous member's photo while
            // the new one loads asynchronously.
            userHolder.photo.setImageDrawable(null);
            ImageLoader.getInstance().displayImage(member.getPhoto(), userHolder.photo);
        } else if (holder instanceof BannerMatchesViewHolder) {
            BannerMatchesViewHolder bannerHolder = (BannerMatchesViewHolder) holder;
            // The banner click listener reads this action string; a null action makes the tap do
            // nothing.
            bannerHolder.root.setTag(member.getBanner().getAction());
            bannerHolder.name.setText(member.getBanner().getTitle());

            bannerHolder.photo.setImageDrawable(null);
            ImageLoader.getInstance().displayImage(member.getBanner().getPicture(), bannerHolder.photo);

            // Only exactly two colors build the gradient; with any other count the circle
            // background and badge text are cleared.
            if (member.getBanner().getColors() != null && member.getBanner().getColors().length == 2) {
                // The two banner colors are mapped through UiUtils.getWallGradientColors, then
                // drawn left to right inside an oval behind the badge.
                int[] gradientColors = UiUtils.getWallGradientColors(bannerHolder.photo.getContext().getResources(), Arrays.asList(member.getBanner().getColors()));
                GradientDrawable circle = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
                circle.setShape(GradientDrawable.OVAL);
                bannerHolder.circle.setBackground(circle);
                bannerHolder.banner.setText(member.getBanner().getBadge());
            } else {
                bannerHolder.circle.setBackground(null);
                bannerHolder.banner.setText(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    /**
     * Holder for a match tile; its click listener reads the bound member from the root view's tag.
     */
    class MessagesMatchesViewHolder extends RecyclerView.ViewHolder {

        View root;
        public ImageView photo;
        public TextView name;
        View circle;

        MessagesMatchesViewHolder(View view) {
            super(view);

            root = view.findViewById(R.id.vg_root);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on a root without a member tag do nothing.
                    if (v.getTag() instanceof ICMember) {
                        // Fades the circle over 300 ms; later binds keep it hidden because the
                        // member is flagged as opened on the following lines.
                        v.findViewById(R.id.v_circle).animate().alpha(0f).setDuration(300).start();
                        ICMember member = (ICMember) v.getTag();
                        // Persists the opened state by member id and also flags the in-memory
                        // member, so the next bind hides the circle without reloading the list.
                        ICDataStorage.getInstance().markChatAsOpened(member.getId());
                        member.setChatOpened(true);
                        OpenConversation event = new OpenConversation(member);
                        EventBus.getDefault().post(event);
                    }
                }
            });

            photo = (ImageView) view.findViewById(R.id.iv_photo);
            name = (TextView) view.findViewById(R.id.tv_name);
            circle = view.findViewById(R.id.v_circle);
        }
    }

    /**
     * Holder for a banner tile; a tap forwards the action string tagged in onBindViewHolder to
     * DeepLink.
     */
    class BannerMatchesViewHolder extends RecyclerView.ViewHolder {

        View root;
        ImageView photo;
        TextView name;
        TextView banner;
        View circle;

        BannerMatchesViewHolder(View view) {
            super(view);

            root = view.findViewById(R.id.vg_root);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof String) {
                        DeepLink.handleDeepLink((String) v.getTag());
                    }
                }
            });

            photo = (ImageView) view.findViewById(R.id.iv_photo);
            name = (TextView) view.findViewById(R.id.tv_name);
            circle = view.findViewById(R.id.v_circle);
            banner = (TextView) view.findViewById(R.id.tv_banner);
        }
    }

}
