/*
 * Binds member events into horizontal cards, using each item's id to choose between a full event
 * card and an add placeholder. onBindViewHolder stores the bound event as the card root's tag.
 * Listeners installed once per holder read that tag to open the event's deep link, or to toggle a
 * favorite or remove a trip through the hosting context when it implements
 * DiscoverScrollActionsHandler. The list type decides which action button shows, and the editable
 * flag can override it. Both card kinds are sized from the screen width passed to the constructor.
 */
package com.zalrito.components.discoverscroll;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICMemberEvent;
import com.zalrito.utils.UiUtils;

import java.util.List;

public class MemberEventsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types that getItemViewType returns by ordinal: OLD for events that have an id, ADD for
     * the id-less placeholder.
     */
    enum Type {
        OLD,
        ADD
    }

    /**
     * Chooses which action button event cards show and which placeholder image the add card uses.
     */
    public enum ListType {
        SPOT, TRIP, EVENT
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView photoImageView;
        ImageButton favoriteButton;
        ImageButton deleteButton;
        TextView titleTextView;
        TextView subtitleTextView;
        TextView dateTextView;

        /**
         * Gives click feedback. API 29 and up with a vibrator plays the predefined click effect;
         * otherwise API 27 and up uses the view's haptic feedback; older versions do nothing.
         */
        private void haptic(View rootView) {
            Vibrator vibrator = (Vibrator) rootView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 29 && vibrator != null) {
                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
            } else if (Build.VERSION.SDK_INT >= 27) {
                rootView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE);
            }
        }

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.vg_event);
            this.photoImageView = itemView.findViewById(R.id.iv_event_photo);
            this.favoriteButton = itemView.findViewById(R.id.ib_favorite);
            this.deleteButton = itemView.findViewById(R.id.ib_delete);

            this.titleTextView = itemView.findViewById(R.id.tv_event_title);
            this.subtitleTextView = itemView.findViewById(R.id.tv_event_subtitle);
            this.dateTextView = itemView.findViewById(R.id.tv_event_date);

            // Listeners are set once per holder and read the event from the root's tag at click
            // time. A recycled holder therefore acts on the item bound last, and an untagged root
            // ignores clicks.
            this.rootView.setOnClickListener(v -> {
                if (v.getTag() instanceof ICMemberEvent) {
                    ICMemberEvent event = (ICMemberEvent) v.getTag();
                    DeepLink.handleDeepLink(event.getUrl(), event.getName());
                }
            });

            this.favoriteButton.setOnClickListener(v -> {
                if (rootView.getTag() instanceof ICMemberEvent) {
                    ICMemberEvent event = (ICMemberEvent) rootView.getTag();
                    // Flips the icon from the stored flag (0 becomes on, anything else off)
                    // without changing the event. The handler then receives whether the event was
                    // a favorite before this tap.
                    if (event.getFavorite() == 0) {
                        favoriteButton.setImageResource(R.drawable.ic_favorite_on);
                    } else {
                        favoriteButton.setImageResource(R.drawable.ic_favorite_off);
                    }
                    // If the context does not implement the handler, only the icon changes: no
                    // call and no haptic feedback.
                    if (v.getContext() instanceof DiscoverScrollActionsHandler) {
                        ((DiscoverScrollActionsHandler)v.getContext()).swapFavoritePlace(event.getId(), event.getName(), event.getFavorite() == 1);
                        haptic(v);
                    }
                }
            });

            // Removal is left entirely to the handler; this adapter's list is not changed here.
            this.deleteButton.setOnClickListener(v -> {
                if (rootView.getTag() instanceof ICMemberEvent) {
                    ICMemberEvent event = (ICMemberEvent) rootView.getTag();
                    if (v.getContext() instanceof DiscoverScrollActionsHandler) {
                        ((DiscoverScrollActionsHandler)v.getContext()).removeTrip(event.getId(), event.getName());
                    }
                }
            });


        }

    }

    /**
     * Placeholder card for events without an id; a tap opens the event's deep link the same way a
     * full card does.
     */
    static class AddViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView imageView;
        TextView infoTextView;

        AddViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.vg_add_event);
            this.imageView = itemView.findViewById(R.id.iv_event_photo);
            this.infoTextView = itemView.findViewById(R.id.tv_add);

            this.rootView.setOnClickListener(v -> {
                if (v.getTag() instanceof ICMemberEvent) {
                    ICMemberEvent event = (ICMemberEvent) v.getTag();
                    DeepLink.handleDeepLink(event.getUrl(), event.getName());
                }
            });
        }

        public void bind(ICMemberEvent event, int screenWidth, ListType listType) {
            this.rootView.setTag(event);
            // Trip lists use the trips placeholder; spot and event lists both use the spots one.
            if (listType == ListType.TRIP) {
                this.imageView.setImageResource(R.drawable.image_placeholder_trips);
            } else {
                this.imageView.setImageResource(R.drawable.image_placeholder_spots);
            }

            if (TextUtils.isEmpty(event.getText())) {
                infoTextView.setVisibility(View.GONE);
            } else {
                infoTextView.setVisibility(View.VISIBLE);
                // This text is rendered as HTML through UiUtils.fromHtml, while full cards set
                // their text as plain text.
                infoTextView.setText(UiUtils.fromHtml(event.getText()));
            }

            ViewGroup.LayoutParams viewPagerLayoutParams = this.rootView.getLayoutParams();
            // Width is the screen width minus the general margin on each side, and height is half
            // of that. For 1080 px with a 48 px margin, the card is 984 by 492.
            int desiredEventWidth = screenWidth - this.rootView.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin) * 2;
            viewPagerLayoutParams.width = desiredEventWidth;
            viewPagerLayoutParams.height = desiredEventWidth / 2;
            this.rootView.setLayoutParams(viewPagerLayoutParams);

        }
    }

    /**
     * Kept by reference and indexed directly in onBindViewHolder and getItemViewType, so changes
     * to it need a matching notify call.
     */
    private final List<ICMemberEvent> mItems;
    private final int mScreenWidth;
    private final ListType mListType;
    /**
     * Read-only switch, applied after the list-type rules in onBindViewHolder.
     */
    private final boolean mEditable;

    public MemberEventsListAdapter(List<ICMemberEvent> items, int screenWidth, ListType listType, boolean editable) {
        this.mItems = items;
        this.mScreenWidth = screenWidth;
        this.mListType = listType;
        this.mEditable = editable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout follows getItemViewType; every type other than ADD gets the full event card.
        if (viewType == Type.ADD.ordinal()) {
            return new MemberEventsListAdapter.AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_member_event_add, parent, false));
        } else {
            return new MemberEventsListAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_member_event, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ICMemberEvent event = mItems.get(position);

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder)holder;

            // The root must be re-tagged on every bind, because holders are reused and their
            // listeners act on the tagged event.
            itemHolder.rootView.setTag(event);
            ImageViewExtKt.loadImage(itemHolder.photoImageView, event.getPhoto());

            // The null check lets a layout leave out the subtitle view.
            if (itemHolder.subtitleTextView != null) {
                if (TextUtils.isEmpty(event.getComment())) {
                    itemHolder.subtitleTextView.setVisibility(View.GONE);
                } else {
                    itemHolder.subtitleTextView.setVisibility(View.VISIBLE);
                    itemHolder.subtitleTextView.setText(event.getComment());
                }
            }

            if (TextUtils.isEmpty(event.getName())) {
                itemHolder.titleTextView.setVisibility(View.GONE);
            } else {
                itemHolder.titleTextView.setVisibility(View.VISIBLE);
                itemHolder.titleTextView.setText(event.getName());
            }

            // The date line shows the event's text field.
            if (TextUtils.isEmpty(event.getText())) {
                itemHolder.dateTextView.setVisibility(View.GONE);
            } else {
                itemHolder.dateTextView.setVisibility(View.VISIBLE);
                itemHolder.dateTextView.setText(event.getText());
            }

            // SPOT shows only the favorite button with its stored state, TRIP shows only delete,
            // and EVENT shows neither.
            if (mListType == ListType.SPOT) {
                itemHolder.favoriteButton.setVisibility(View.VISIBLE);
                itemHolder.deleteButton.setVisibility(View.GONE);
                if (event.getFavorite() == 1) {
                    itemHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_on);
                } else {
                    itemHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_off);
                }
            } else if (mListType == ListType.TRIP) {
                itemHolder.favoriteButton.setVisibility(View.GONE);
                itemHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                itemHolder.favoriteButton.setVisibility(View.GONE);
                itemHolder.deleteButton.setVisibility(View.GONE);
            }

            // These checks run after the list-type rules, so they override them. A read-only spot
            // list keeps its favorite button visible, shown as on but disabled.
            if (TextUtils.isEmpty(event.getId())) {
                itemHolder.deleteButton.setVisibility(View.GONE);
                itemHolder.favoriteButton.setVisibility(View.GONE);
            } else if (!mEditable) {
                itemHolder.deleteButton.setVisibility(View.GONE);
                itemHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_on);
                itemHolder.favoriteButton.setEnabled(false);
            }

            ViewGroup.LayoutParams viewPagerLayoutParams = itemHolder.rootView.getLayoutParams();
            // Same sizing as the add card: screen width less two general margins, and half as
            // tall.
            int desiredEventWidth = mScreenWidth - itemHolder.rootView.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin) * 2;
            viewPagerLayoutParams.width = desiredEventWidth;
            viewPagerLayoutParams.height = desiredEventWidth / 2;
            itemHolder.rootView.setLayoutParams(viewPagerLayoutParams);

        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder)holder).bind(event, mScreenWidth, mListType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ICMemberEvent item = mItems.get(position);
        // An empty or null id marks the add placeholder, because TextUtils.isEmpty treats both
        // alike.
        if (TextUtils.isEmpty(item.getId())) {
            return Type.ADD.ordinal();
        } else {
            return Type.OLD.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
