/*
 * Feeds a vertical RecyclerView of wall entries, binding each entry as a member card or, when it
 * carries a widget, as a horizontal strip of buttons. A footer row that shows the placeholder
 * follows the entries whenever there are entries or a placeholder. User actions leave through
 * EventBus events or deep links, and the click handlers find their entry again through view tags
 * written in bind. Binding the last entry asks the PageLoadingListener for the next page. The
 * caller must then call nextLoaded, lastReached or resetPaginatedLoading before another page can
 * be requested from here.
 */
package com.zalrito.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.filters.event.OpenFiltersPageEvent;
import com.zalrito.helper.PageLoadingListener;
import com.zalrito.helper.WallWigetButtonDecorator;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.event.deeplinks.OpenMemberProfile;
import com.zalrito.service.event.wall.ResetFilterEvent;
import com.zalrito.service.event.wall.WallLeftEvent;
import com.zalrito.service.event.wall.WallRightEvent;
import com.zalrito.service.event.wall.WallWidgetScrolledHorizontallyEvent;
import com.zalrito.service.event.wall.WallWidgetScrolledVerticallyEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICPaymentBanner;
import com.zalrito.shared.pojo.ICPlaceholder;
import com.zalrito.shared.pojo.ICUser;
import com.zalrito.shared.pojo.ICWallEntry;
import com.zalrito.shared.pojo.ICWidget;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.view.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.jdeferred.DoneCallback;
import org.jdeferred.impl.DefaultDeferredManager;

/**
 * Positions 0 to size-1 map one to one onto mEntries and position size is the footer, so an
 * entry's list index equals its adapter position.
 */
public class WallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any code
     * other than footer or widget builds a member card.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_WIDGET = 3;
    public static final int TYPE_ITEM_NEW = 4;

    /**
     * When non-null, every click on a member card opens this banner's deep link instead of posting
     * the entry's own event.
     */
    private ICPaymentBanner mBanner = null;
    /**
     * Kept by reference, not copied, so the caller's later edits change what this adapter reads.
     */
    private final List<ICWallEntry> mEntries;
    private final PageLoadingListener mPageLoadingListener;
    /**
     * Pagination guards: mIsLoadingNext blocks repeat requests until nextLoaded or
     * resetPaginatedLoading, and mIsLastReached blocks them until resetPaginatedLoading.
     */
    private boolean mIsLoadingNext;
    private boolean mIsLastReached;
    /**
     * Footer content; a non-null placeholder also keeps the footer row present when there are no
     * entries.
     */
    private ICPlaceholder mPlaceholder;

    /**
     * Extra top offset in pixels for the first rows; 0 means not yet computed.
     */
    private int mWaveHeight;

    public void setBanner(ICPaymentBanner mBanner) {
        this.mBanner = mBanner;
    }

    public WallAdapter(List<ICWallEntry> entries, PageLoadingListener pageLoadingListener) {
        this.mEntries = entries;
        this.mPageLoadingListener = pageLoadingListener;
        mIsLoadingNext = false;
        mIsLastReached = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Computed on first holder creation because it needs a Context. For example, a 1080 px
        // wide screen with curve[0] of 10 gives 1080 * 10 / 100.0 = 108 px, truncated to int. If
        // the product is 0, it is recomputed on each creation.
        if (mWaveHeight == 0) {
            mWaveHeight = (int) (parent.getContext().getResources().getDisplayMetrics().widthPixels *
                    ICSessionStorage.getInstance().getSession().getUser().getCurve()[0] / 100.0);
        }

        switch (viewType) {
            case TYPE_FOOTER:
                return new FooterViewHolder(LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.li_wall_footer, parent, false));
            case TYPE_WIDGET:
                return new WidgetViewHolder(LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.li_wall_widget, parent, false));
            default:
                return new NewItemViewHolder(LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.li_wall_entry_new, parent, false));
        }

    }

    /**
     * Reads the display width in pixels through the WindowManager, or returns 0 when the service
     * is unavailable; WidgetViewHolder hands the result to its buttons adapter.
     */
    private int getScreenWidth(View view) {
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);

            return metrics.widthPixels;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewItemViewHolder) {
            // A member card looks back two rows (position > 1 keeps that index at 0 or more). If
            // that entry is a widget whose vertical-scroll flag is unset, the event is posted.
            // This code only reads the flag, so the event repeats on such binds until the flag is
            // set elsewhere.
            if (position > 1) {
                final ICWallEntry previous = mEntries.get(position - 2);
                if (previous != null) {
                    ICWidget previousWidget = previous.getWidget();
                    if(previousWidget != null && !previousWidget.isScrolledVertically()) {
                        EventBus.getDefault().post(new WallWidgetScrolledVerticallyEvent(previousWidget));
                    }
                }
            }
            final ICWallEntry entry = mEntries.get(position);
            ((NewItemViewHolder) holder).bind(entry);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind();
        } else if (holder instanceof WidgetViewHolder) {
            ICWidget widget = mEntries.get(position).getWidget();
            ((WidgetViewHolder) holder).bind(widget);
        }

        // Pushes the top rows below the toolbar tabs plus the wave height. Row 0 always gets the
        // offset, and row 1 only when row 0 is a plain entry, so a widget at row 0 leaves row 1
        // flush. All other rows reset to 0, since recycled holders keep their old params.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if(position == 0) {
            params.topMargin = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height) + mWaveHeight;
        } else if(position == 1 && mEntries.get(position - 1).getWidget() == null) {
            params.topMargin = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height) + mWaveHeight;
        } else {
            params.topMargin = 0;
        }
        holder.itemView.setLayoutParams(params);

        // Binding the last entry requests the next page; for example, with 20 entries, binding
        // position 19 calls loadNextPage once. Position 0 is excluded, so a single-entry list
        // never triggers it here. The flag is set before calling out, so later binds are blocked
        // until nextLoaded.
        if (position > 0 && position == mEntries.size() - 1) {
            if (!mIsLoadingNext && !mIsLastReached) {
                mIsLoadingNext = true;
                mPageLoadingListener.loadNextPage();
            }
        }
    }

    /**
     * Direct list access; the position must be below the entry count, so the footer position is
     * not valid here.
     */
    public ICWallEntry getEntry(int position) {
        return mEntries.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so an empty list yields the footer at position 0 without
        // reading mEntries.
        if (position == mEntries.size()) {
            return TYPE_FOOTER;
        } else {
            if (mEntries.size() == 0) {
                return TYPE_ITEM_NEW;
            }

            if(mEntries.get(position).getWidget() != null) {
                return TYPE_WIDGET;
            }

            return TYPE_ITEM_NEW;
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows only with no entries and no placeholder; otherwise the entries plus one
        // footer, e.g. 20 entries give 21 rows and an empty list with a placeholder gives 1.
        return mEntries.size() == 0 && mPlaceholder == null ? 0 : mEntries.size() + 1;
    }

    /**
     * Clears both guards, re-enabling the request from onBindViewHolder even after lastReached.
     */
    public void resetPaginatedLoading() {
        mIsLoadingNext = false;
        mIsLastReached = false;
    }

    /**
     * Must follow each page request once its result is in; until then no further page is
     * requested.
     */
    public void nextLoaded() {
        mIsLoadingNext = false;
    }

    /**
     * Stops further page requests until resetPaginatedLoading.
     */
    public void lastReached() {
        mIsLastReached = true;
    }

    public void setPlaceholder(ICPlaceholder placeholder) {
        // Only a change from no placeholder to a placeholder refreshes the footer, which is always
        // the last item, or inserts it when the list showed nothing before. Replacing or clearing
        // a placeholder does not notify.
        boolean setItemChanged = mPlaceholder == null && placeholder != null;
        // Counted before the assignment because getItemCount reads mPlaceholder. With no entries
        // the count goes from 0 to 1, reported as an insert at 0. With entries, the footer in the
        // last position is reported changed.
        int countBefore = getItemCount();
        mPlaceholder = placeholder;

        if (setItemChanged && getItemCount() > 0) {
            if (countBefore == 0) {
                notifyItemInserted(0);
            } else {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    /**
     * Member card. The click listeners are attached once per holder and read the bound entry back
     * from the clicked view's tag, so they stay correct when the holder is recycled for another
     * entry.
     */
    public class NewItemViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        private final ImageView photo;
        private final TextView message;
        private final TextView status;
        private final TextView name;
        private final TextView job;
        public ImageButton leftButton;
        private final ImageButton rightButton;

        NewItemViewHolder(View itemView) {
            super(itemView);
            
            root = itemView.findViewById(R.id.vg_root);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            message = (TextView) itemView.findViewById(R.id.tv_message);
            status = (TextView) itemView.findViewById(R.id.tv_status);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            job = (TextView) itemView.findViewById(R.id.tv_job);
            leftButton = (ImageButton) itemView.findViewById(R.id.ib_left_button);
            rightButton = (ImageButton) itemView.findViewById(R.id.ib_right_button);

            // With no banner, a like-button click posts WallLeftEvent. Only for an entry with
            // getLike() == 0 does the event also carry the photo and button views, whose
            // transition names bind derives from the photo URL.
            leftButton.setOnClickListener(view -> {
                if (mBanner != null) {
                    DeepLink.handleDeepLink(mBanner.getAction());
                } else if (view.getTag() instanceof ICWallEntry) {
                    WallLeftEvent leftEvent = new WallLeftEvent((ICWallEntry) view.getTag());
                    if (((ICWallEntry) view.getTag()).getLike() == 0) {
                        leftEvent.setImageView(photo);
                        leftEvent.setButtonView(leftButton);
                    }

                    EventBus.getDefault().post(leftEvent);
                }
            });
            // Applied once here because the elevation does not depend on the bound entry.
            UiUtils.applyCircleElevationWithLightShadow(leftButton, itemView.getResources().getDimension(R.dimen.general_quarter_margin));

            rightButton.setOnClickListener(view -> {
                if (mBanner != null) {
                    DeepLink.handleDeepLink(mBanner.getAction());
                } else if (view.getTag() instanceof ICWallEntry) {
                    WallRightEvent wallRightEvent = new WallRightEvent((ICWallEntry) view.getTag());
                    EventBus.getDefault().post(wallRightEvent);
                }
            });

            // With no banner, a card click posts OpenMemberProfile for the tagged entry's user,
            // with the fixed source string wall and that user's likes payload.
            root.setOnClickListener(view -> {
                if (mBanner != null) {
                    DeepLink.handleDeepLink(mBanner.getAction());
                } else if (view.getTag() instanceof ICWallEntry) {
                    ICWallEntry user = (ICWallEntry) view.getTag();

                    final List<ICUser> others = new ArrayList<>();
                    final int index = mEntries.indexOf(user);
                    if (index >= 0) {
                        for (int i = index + 1; i < mEntries.size(); i++) {
                            if (mEntries.get(i).getWidget() != null) {
                                continue;
                            }
                            others.add(mEntries.get(i).getUser());
                        }
                    }

                    OpenMemberProfile event = new OpenMemberProfile(user.getUser(), "wall", user.getUser().getLikesEventPayload());
                    EventBus.getDefault().post(event);
                }
            });
        }

        public void bind(ICWallEntry entry) {
            // The root tag is what the card click listener reads; the two buttons get their own
            // tags further down.
            root.setTag(entry);

            if (TextUtils.isEmpty(entry.getMessage())) {
                message.setVisibility(View.GONE);
            } else {
                message.setText(entry.getMessage());
                message.setVisibility(View.VISIBLE);
            }

            // Reset first because the online branch turns the text green and a recycled view would
            // keep that colour.
            status.setTextColor(ContextCompat.getColor(status.getContext(), R.color.colorPrimary));
            // Checked in order, so the first matching emoji wins; e.g. an action holding both the
            // camera and the lamp shows the camera. Each emoji is replaced by a space and drawn as
            // a start drawable instead. Online styling applies only when none is present, adding
            // two leading spaces, green text and the online dot.
            String action = entry.getAction();
            if (TextUtils.isEmpty(action)) {
                status.setCompoundDrawables(null, null, null, null);
                status.setText(null);
            } else if(action.contains("📸")) {
                status.setText(action.replaceAll("📸", " "));
                status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emoji_camera,0,0,0);
            } else if(action.contains("💡")) {
                status.setText(action.replaceAll("💡", " "));
                status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emoji_lamp,0,0,0);
            } else if(action.contains("🍸")) {
                status.setText(action.replaceAll("🍸", " "));
                status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emoji_event, 0,0,0);
            } else if(action.contains("✈")) {
                status.setText(action.replaceAll("✈", " "));
                status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emoji_plane,0,0,0);
            } else if (entry.isOnline()) {
                status.setTextColor(ContextCompat.getColor(status.getContext(), R.color.vibrantGreen));
                status.setText(String.format(Locale.ENGLISH, "  %s", action));
                status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_online_small, 0, 0, 0);
            } else {
                status.setCompoundDrawables(null, null, null, null);
                status.setText(action);
            }

            // Cast to SpannableStringBuilder so a badge can be appended to the name and age text.
            SpannableStringBuilder spannableSingleColorUser = (SpannableStringBuilder) UiUtils.getSpannableSingleColorUser(entry.getUser().getName(), entry.getUser().getAge());
            if (entry.isVerified()) {
                // For verified users, a trailing space is added and a 10 dp badge span covers it.
                // At density 3 that is 30 px, with bounds 15,0,45,30, so the badge sits half its
                // width to the right.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, name.getContext().getResources().getDisplayMetrics());
                spannableSingleColorUser.append(" ");
                final Drawable drawable = ContextCompat.getDrawable(name.getContext(), R.drawable.ic_verified_small);
                if (drawable != null) {
                    drawable.setBounds(size / 2, 0, size + (size / 2), size);
                    spannableSingleColorUser.setSpan(new CenteredImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), spannableSingleColorUser.length() - 1, spannableSingleColorUser.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            name.setText(spannableSingleColorUser);
            job.setText(entry.getUser().getJobTitle());

            leftButton.setTag(entry);
            rightButton.setTag(entry);
            // getLike() == 0 shows the like icon and the right button; any other value swaps in
            // the message icon and hides the right button.
            if (entry.getLike() == 0) {
                leftButton.setImageResource(R.drawable.ic_like_wall_white);
                rightButton.setVisibility(View.VISIBLE);
            } else {
                leftButton.setImageResource(R.drawable.ic_message_wall);
                rightButton.setVisibility(View.GONE);
            }

            // The photo carries both the entry and, under a separate id key, this holder.
            photo.setTag(entry);
            photo.setTag(R.id.activity_login_layout, this);

            // Cleared before loading so a recycled view does not show the previous photo while the
            // new one arrives.
            photo.setImageDrawable(null);
            ViewCompat.setTransitionName(photo, entry.getPhoto());
            ViewCompat.setTransitionName(leftButton, entry.getPhoto() + "_button");
            ImageViewExtKt.loadImage(photo, entry.getPhoto());
        }

    }

    /**
     * Last row: shows the placeholder's picture, texts and button, or hides all four when there is
     * none.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        private final ImageView photo;
        private final TextView placeholderTitle;
        private final TextView placeholderText;
        private final Button button;

        FooterViewHolder(View itemView) {
            super(itemView);

            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            placeholderTitle = (TextView) itemView.findViewById(R.id.tv_placeholder_title);
            placeholderText = (TextView) itemView.findViewById(R.id.tv_placeholder_text);
            button = (Button) itemView.findViewById(R.id.bt_select_city);
            button.setOnClickListener(view -> {
                if ("city".equals(view.getTag())) {
                    EventBus.getDefault().post(new OpenFiltersPageEvent(false));
                } else if ("reset".equals(view.getTag())) {
                    EventBus.getDefault().post(new ResetFilterEvent());
                } else if (view.getTag() != null){
                    final String value = view.getTag().toString();
                    DeepLink.handleDeepLink(!value.startsWith("zalrito://") ? "zalrito://" + value : value);
                }
            });
        }

        public void bind() {
            if (mPlaceholder != null) {
                photo.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mPlaceholder.getTitle())) {
                    placeholderTitle.setVisibility(View.GONE);
                } else {
                    placeholderTitle.setText(mPlaceholder.getTitle());
                    placeholderTitle.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(mPlaceholder.getText())) {
                    placeholderText.setVisibility(View.GONE);
                } else {
                    placeholderText.setText(mPlaceholder.getText());
                    placeholderText.setVisibility(View.VISIBLE);
                }
                // Stored for the click listener above, which matches the same value against city
                // and reset.
                button.setTag(mPlaceholder.getUrl());
                button.setText(mPlaceholder.getLabel());
                photo.setImageDrawable(null);
                ImageViewExtKt.loadImage(photo, mPlaceholder.getPicture());
            } else {
                photo.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                placeholderTitle.setVisibility(View.GONE);
                placeholderText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Widget row: a horizontal RecyclerView of buttons with optional paging, page indicator and
     * scroll restore. The bound widget is kept in the buttons view's tag, which both the scroll
     * listener and the delayed fade-in read back.
     */
    public class WidgetViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView icon;
        private final TextView text;
        public RecyclerView buttons;
        public ImageView animatedView;
        private final PageIndicator indicator;
        private final WallWigetButtonDecorator decorator;
        private final PagerSnapHelper snapHelper;
        private final int screenWidth;

        WidgetViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            text = (TextView) itemView.findViewById(R.id.tv_text);
            buttons = (RecyclerView) itemView.findViewById(R.id.rv_buttons);
            animatedView = (ImageView) itemView.findViewById(R.id.iv_animated);
            animatedView.setVisibility(View.GONE);
            indicator = (PageIndicator) itemView.findViewById(R.id.indicator);
            buttons.setLayoutManager(new WrapLinearLayoutManager(buttons.getContext(), LinearLayoutManager.HORIZONTAL, false));
            decorator = new WallWigetButtonDecorator(buttons.getContext().getResources().getDimensionPixelSize(R.dimen.general_half_margin));
            buttons.addItemDecoration(decorator);

            // Each scroll-state change saves the current horizontal offset into the widget so a
            // later bind can scroll back to it. The horizontal event is posted only while the
            // widget's flag is unset, and this code never sets it.
            buttons.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if(recyclerView.getTag() instanceof ICWidget) {
                        ICWidget widget = (ICWidget) recyclerView.getTag();
                        if(!widget.isScrolledHorizontally())
                            EventBus.getDefault().post(new WallWidgetScrolledHorizontallyEvent(widget));
                        widget.setScrollX(recyclerView.computeHorizontalScrollOffset());
                    }
                }
            });

            // One snap helper per holder, attached or detached on each bind depending on the
            // widget kind.
            snapHelper = new PagerSnapHelper();

            // Measured once per holder and passed to every buttons adapter it creates.
            screenWidth = getScreenWidth(itemView);
        }

        public void bind(ICWidget widget) {
            // A null widget hides the title, text and buttons and returns early, skipping the tag
            // update at the end of bind.
            if (widget == null) {
                title.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                buttons.setVisibility(View.GONE);
                return;
            }

            // Title / icon
            if (TextUtils.isEmpty(widget.getTitle())) {
                // Without a title the icon is hidden too, so an icon never shows alone.
                icon.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(widget.getTitle());

                if (TextUtils.isEmpty(widget.getIcon())) {
                    icon.setVisibility(View.GONE);
                } else {
                    ImageViewExtKt.loadImage(icon, widget.getIcon());
                    icon.setVisibility(View.VISIBLE);
                }
            }

            // Text
            if (TextUtils.isEmpty(widget.getText())) {
                text.setVisibility(View.GONE);
            } else {
                text.setVisibility(View.VISIBLE);
                text.setText(widget.getText());
            }

            // Buttons
            if (widget.getButtons() != null && widget.getButtons().size() > 0) {
                // Cards, galleries and interests use half the base spacing; e.g. a half margin of
                // 16 px gives 8 px between items instead of 16.
                if(widget.isCards() || widget.isGallery() || widget.isInterests()) {
                    decorator.setSpacing(buttons.getContext().getResources().getDimensionPixelSize(R.dimen.general_half_margin)/2);
                } else {
                    decorator.setSpacing(buttons.getContext().getResources().getDimensionPixelSize(R.dimen.general_half_margin));
                }

                // Gallery and interests page one item at a time and show the indicator, whose top
                // margin derives from the spacing. At 8 px spacing, a gallery gets +16 px and
                // interests get -32 px, pulling the indicator upward. Other kinds detach a snap
                // helper left by an earlier bind of this holder.
                if(widget.isGallery() || widget.isInterests()) {
                    snapHelper.attachToRecyclerView(buttons);
                    indicator.setVisibility(View.VISIBLE);
                    if(widget.isGallery()) {
                        ((LinearLayout.LayoutParams)indicator.getLayoutParams()).topMargin = decorator.getSpacing()*2;
                    } else {
                        ((LinearLayout.LayoutParams) indicator.getLayoutParams()).topMargin = -(decorator.getSpacing()*4);
                    }
                } else {
                    snapHelper.attachToRecyclerView(null);
                    indicator.setVisibility(View.GONE);
                }

                // For plain question widgets, the strip is made visible at alpha 0, so it keeps
                // its space but stays unseen. The Callable then fetches each button picture in
                // turn through Glide's blocking get. A failed fetch is printed and skipped, so the
                // done callback still runs.
                if ("question".equals(widget.getType()) && !widget.isCards() && !widget.isGallery() && !widget.isInterests()) {
                    // Preload all button pictures before fading the buttons in
                    buttons.setAlpha(0.0F);
                    buttons.setVisibility(View.VISIBLE);
                    DefaultDeferredManager dm = new DefaultDeferredManager();
                    dm.when(new Callable<List<Bitmap>>() {
                        public List<Bitmap> call() {
                            List<Bitmap> bitmaps = new ArrayList<>();
                            for (ICButton button : widget.getButtons()) {
                                try {
                                    Bitmap bmp = Glide.with(buttons.getContext())
                                            .asBitmap()
                                            .load(button.getPicture())
                                            .submit()
                                            .get();
                                    bitmaps.add(bmp);
                                } catch (ExecutionException | InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            return bitmaps;
                        }
                    }).done(new DoneCallback<List<Bitmap>>() {
                        public void onDone(List<Bitmap> result) {
                            // The UI work is posted to the buttons view and runs after this bind
                            // has returned and set the tag, which the check below compares
                            // against.
                            buttons.post(new Runnable() {

                                public void run() {
                                    // A holder rebound to another widget meanwhile keeps what
                                    // that bind set.
                                    if (buttons.getTag() != widget) {
                                        return;
                                    }
                                    // Fades the strip in over 200 ms, then attaches a new buttons
                                    // adapter and scrolls by the saved offset.
                                    final ViewPropertyAnimator animator = buttons.animate().alpha(1.0F).setDuration(200L);
                                    animator.start();
                                    final WallWidgetButtonsAdapter buttonsAdapter = new WallWidgetButtonsAdapter(widget, screenWidth);
                                    buttons.setAdapter(buttonsAdapter);
                                    buttons.scrollBy(widget.getScrollX(), 0);
                                    animatedView.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                } else {
                    // Every other kind shows at once at full alpha, undoing an alpha of 0 left on
                    // this holder by a question bind.
                    buttons.setAlpha(1.0F);
                    buttons.setVisibility(View.VISIBLE);
                    final WallWidgetButtonsAdapter buttonsAdapter = new WallWidgetButtonsAdapter(widget, screenWidth);
                    buttons.setAdapter(buttonsAdapter);
                    // The indicator follows the list only for gallery and interests, matching
                    // where the snap helper was attached.
                    if(widget.isGallery() || widget.isInterests()) {
                        indicator.attachTo(buttons);
                    }
                    animatedView.setVisibility(View.GONE);
                    // Only plain strips restore the saved offset: once now and once more from the
                    // view's queue, after the new adapter's items can have been laid out.
                    if(!widget.isCards() && !widget.isGallery() && !widget.isInterests()) {
                        buttons.scrollBy(widget.getScrollX(), 0);
                        buttons.post(new Runnable() {
                            @Override
                            public void run() {
                                buttons.scrollBy(widget.getScrollX(), 0);
                            }
                        });
                    }
                }

                // A busy widget gets its buttons strip disabled; otherwise it is re-enabled, since
                // holders are recycled.
                buttons.setEnabled(!widget.isBusy());
            } else {
                // Without buttons the strip is hidden, but the tag below is still updated.
                buttons.setVisibility(View.GONE);
            }

            // Set as the last step; the scroll listener and the posted fade-in both read this tag
            // to find the current widget.
            buttons.setTag(widget);
        }
    }
}
