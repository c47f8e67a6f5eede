/*
 * Binds member event cards (spots, trips or events) into a RecyclerView, sizing each card from the
 * screen width and choosing a taller layout for items flagged as new cards. Each bound item is
 * stored as the card root's tag, and the holder's click listeners read it back: tapping the card
 * opens its URL through DeepLink, the favorite button posts SwapFavoritePlaceEvent and the delete
 * button posts RemoveTripEvent on the default EventBus. The list type decides which action button
 * shows, and the editable flag and the item id can then hide or lock those buttons.
 */
package com.zalrito.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.service.event.profile.RemoveTripEvent;
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent;
import com.zalrito.shared.pojo.ICMemberEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberEventsListAdapter extends RecyclerView.Adapter<MemberEventsListAdapter.ItemViewHolder>  {

    /**
     * Chooses the action button per list: SPOT shows favorite, TRIP shows delete, EVENT shows
     * neither.
     */
    public enum ListType { SPOT, TRIP, EVENT }
    private final List<ICMemberEvent> mItems;
    /**
     * When false, delete is hidden and the favorite button is locked in its on state for items
     * that have an id.
     */
    private final boolean mEditable;
    private final int mScreenWidth;
    private final ListType mListType;

    public MemberEventsListAdapter(List<ICMemberEvent> items, int screenWidth, ListType type, boolean editable) {
        this.mItems = items;
        this.mScreenWidth = screenWidth;
        this.mListType = type;
        this.mEditable = editable;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are Type ordinals from getItemViewType, so NEW inflates the new-card layout
        // and anything else gets the standard one.
        if(viewType == Type.NEW.ordinal()) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_member_new_event, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_member_event, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final ICMemberEvent event = this.mItems.get(position);
        // The tag is how the click listeners in ItemViewHolder find the item, since they are
        // attached once per holder and the holder is reused for other positions.
        holder.rootView.setTag(event);
        ImageLoader.getInstance().displayImage(event.getPhoto(), holder.photoImageView);

        if(TextUtils.isEmpty(event.getName())) {
            holder.titleTextView.setVisibility(View.GONE);
        } else {
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText(event.getName());
        }

        // The date view shows the item's text, not a separate date value.
        if(TextUtils.isEmpty(event.getText())) {
            holder.dateTextView.setVisibility(View.GONE);
        } else {
            holder.dateTextView.setVisibility(View.VISIBLE);
            holder.dateTextView.setText(event.getText());
        }

        if(mListType == ListType.SPOT) {
            holder.favoriteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);

            // A favorite value of 1 shows the filled icon; any other value shows the empty one.
            if(event.getFavorite() == 1) {
                holder.favoriteButton.setImageResource(R.drawable.ic_favorite_on);
            } else {
                holder.favoriteButton.setImageResource(R.drawable.ic_favorite_off);
            }
        } else if(mListType == ListType.TRIP) {
            holder.favoriteButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }

        // Runs after the list-type branch and overrides it: an item with no id never shows either
        // button, whatever the list type.
        if(TextUtils.isEmpty(event.getId())) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.favoriteButton.setVisibility(View.GONE);
        } else {
            if(!mEditable) {
                holder.deleteButton.setVisibility(View.GONE);
                // For TRIP and EVENT lists the favorite button is already gone, so this lock only
                // matters for SPOT lists.
                holder.favoriteButton.setImageResource(R.drawable.ic_favorite_on);
                holder.favoriteButton.setEnabled(false);
            }
        }
        // New cards add the bottom tab bar height below the same half-width area and restyle the
        // favorite button with an elevation and a circle background whose colors depend on the API
        // level.
        if(getItemViewType(position) == Type.NEW.ordinal()) {
            ViewCompat.setElevation(holder.favoriteButton, holder.favoriteButton.getContext().getResources().getDimension(R.dimen.map_circle_stroke_width));



            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                holder.favoriteButton.setBackgroundResource(R.drawable.blue_circle);
                holder.favoriteButton.setColorFilter(ContextCompat.getColor(holder.favoriteButton.getContext(), R.color.colorWhiteText));

            } else {
                holder.favoriteButton.setBackgroundResource(R.drawable.white_circle);
                holder.favoriteButton.setColorFilter(ContextCompat.getColor(holder.favoriteButton.getContext(), R.color.colorPrimary));
            }

            ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
            // Width is the screen width minus a margin on each side; for example 1080 px with a 16
            // px margin gives 1048 px, and the new-card height is 524 px plus the tab bar height.
            params.width = mScreenWidth - 2*holder.rootView.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin);;
            params.height = params.width/2 + holder.rootView.getContext().getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_height);
            holder.rootView.setLayoutParams(params);

        } else {
            ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
            params.width = mScreenWidth - 2*holder.rootView.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin);;
            // Standard cards keep a 2:1 ratio, so 1048 px wide gives 524 px tall.
            params.height = params.width/2;
            holder.rootView.setLayoutParams(params);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Chosen per item from isNewCard, so one list can mix both card layouts.
        if(this.mItems.get(position).isNewCard()) {
            return Type.NEW.ordinal();
        }
        return Type.OLD.ordinal();
    }

    @Override
    public int getItemCount() {
        return this.mItems.size();
    }

    enum Type{OLD, NEW}

    class ItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView photoImageView;
        ImageButton favoriteButton, deleteButton;
        TextView titleTextView, dateTextView;

        ItemViewHolder(final View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.vg_event);
            this.photoImageView = (ImageView)itemView.findViewById(R.id.iv_event_photo);
            this.favoriteButton = (ImageButton) itemView.findViewById(R.id.ib_favorite);
            this.deleteButton = (ImageButton) itemView.findViewById(R.id.ib_delete);
            this.titleTextView = (TextView)itemView.findViewById(R.id.tv_event_title);
            this.dateTextView = (TextView) itemView.findViewById(R.id.tv_event_date);

            // A tag that is not an ICMemberEvent, including null, makes each of these listeners do
            // nothing.
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(view.getTag() instanceof ICMemberEvent) {
                        ICMemberEvent event = (ICMemberEvent)view.getTag();
                        DeepLink.handleDeepLink(event.getUrl(), event.getName());
                    }
                }
            });

            this.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ItemViewHolder.this.rootView.getTag() instanceof ICMemberEvent) {
                        ICMemberEvent event = (ICMemberEvent)ItemViewHolder.this.rootView.getTag();
                        // The icon flips at once from the item's current favorite value; the item
                        // object itself is not updated here.
                        if(event.getFavorite() == 0) {
                            ItemViewHolder.this.favoriteButton.setImageResource(R.drawable.ic_favorite_on);
                        } else {
                            ItemViewHolder.this.favoriteButton.setImageResource(R.drawable.ic_favorite_off);
                        }
                        // The last argument is true when the item was not a favorite, so it
                        // carries the requested new state.
                        EventBus.getDefault().post(new SwapFavoritePlaceEvent(event.getId(), event.getName(), event.getFavorite() == 0));
                    }
                }
            });

            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ItemViewHolder.this.rootView.getTag() instanceof ICMemberEvent) {
                        ICMemberEvent event = (ICMemberEvent)ItemViewHolder.this.rootView.getTag();
                        // Posts the item's id and name; this adapter does not remove the item from
                        // mItems itself.
                        EventBus.getDefault().post(new RemoveTripEvent(event.getId(), event.getName()));
                    }
                }
            });
        }
    }
}
