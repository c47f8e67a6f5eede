/*
 * Shows the profile menu as a RecyclerView where each ICMenuItem's Type ordinal is its view type
 * and picks one holder class: header, footer, button, widget, open question, interests, or a plain
 * item row for any other type. onBindViewHolder dispatches on holder class, and holders read data
 * back from view tags in click listeners set once at construction. Taps post EventBus events or go
 * through DeepLink, or for an open question with a card id call the WidgetListener. The photos
 * passed to setEditorPhotos sit in a static field of ItemViewHolder that header and item clicks
 * both read. refreshGhost copies the session's ghost value into the header item and redraws.
 */
package com.zalrito.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chahinem.pageindicator.PageIndicator;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.callback.WidgetListener;
import com.zalrito.components.openquestion.SelectOpenQuestionEvent;
import com.zalrito.components.profiletab.widgets.interests.ProfileInterestsAdapter;
import com.zalrito.controller.profile.WidgetController;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.event.deeplinks.OpenEditProfileEvent;
import com.zalrito.service.event.deeplinks.OpenSettingsEvent;
import com.zalrito.service.event.profile.ChangeGhostFromProfileEvent;
import com.zalrito.service.event.profile.OpenUserProfile;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICEditProfileResponse;
import com.zalrito.shared.pojo.ICMenuItem;
import com.zalrito.shared.pojo.ICOpenQuestion;
import com.zalrito.shared.pojo.ICPhotos;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.IconUtils;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfileMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; getItems returns this same list, so changes through it need a notify
     * call.
     */
    private List<ICMenuItem> mItems;

    private WidgetListener mListener;

    /**
     * Makes the header progress bar animate instead of jumping, and is passed on to
     * WidgetController.populateWidget.
     */
    private boolean mIsInitial;

    public ProfileMenuAdapter(List<ICMenuItem> items, WidgetListener listener, boolean isInitial) {
        mItems = items;
        mListener = listener;
        mIsInitial = isInitial;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each listed Type gets its own layout and holder; any other type falls through to the
        // plain li_profile_menu row with ItemViewHolder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ICMenuItem.Type.HEADER.ordinal()) {
            View li = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_profile_menu_header, parent, false);
            holder = new HeaderViewHolder(li);
        } else if (viewType == ICMenuItem.Type.FOOTER.ordinal()) {
            View li = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_settings_footer, parent, false);
            holder = new FooterViewHolder(li);
        } else if (viewType == ICMenuItem.Type.BUTTON.ordinal()) {
            View li = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_profile_menu_button, parent, false);
            holder = new ButtonViewHolder(li);
        } else if (viewType == ICMenuItem.Type.WIDGET.ordinal()) {
            View li = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_widget, parent, false);
            holder = new WidgetViewHolder(li);
        } else if (viewType == ICMenuItem.Type.OPEN_QUESTION.ordinal()) {
            View li = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_profile_menu_open_question, parent, false);
            // Only this holder gets the listener at construction; widget holders receive it on
            // every bind instead.
            holder = new ProfileOpenQuestionViewHolder(li, mListener);
        } else if (viewType == ICMenuItem.Type.INTERESTS.ordinal()) {
            View li = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_profile_menu_interests, parent, false);
            holder = new ProfileInterestsViewHolder(li);
        } else {
            View li = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_profile_menu, parent, false);
            holder = new ItemViewHolder(li);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(mItems.get(position));
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(mItems.get(position), mIsInitial);
        } else if (holder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) holder).bind(mItems.get(position));
        } else if (holder instanceof WidgetViewHolder) {
            WidgetViewHolder widgetViewHolder = (WidgetViewHolder) holder;
            // Set on each bind because a recycled widget holder may have been created and bound at
            // another position.
            widgetViewHolder.widgetController.setListener(mListener);
            widgetViewHolder.widgetController.populateWidget(mItems.get(position).getWidget(), null, mIsInitial, false);
        } else if (holder instanceof ProfileOpenQuestionViewHolder) {
            ((ProfileOpenQuestionViewHolder) holder).bind(mItems.get(position));
        } else if (holder instanceof ProfileInterestsViewHolder) {
            ((ProfileInterestsViewHolder) holder).bind(mItems.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the enum ordinal, matching the ordinal comparisons in
        // onCreateViewHolder.
        return mItems.get(position).getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public List<ICMenuItem> getItems() {
        return mItems;
    }

    /**
     * Stops at the first HEADER item even if it has no ghost; with no header, or a header without
     * ghost, nothing is redrawn. The session must hold a user, because the chain is read without
     * null checks.
     */
    public void refreshGhost() {
        for (ICMenuItem item : mItems) {
            if (item.getType() == ICMenuItem.Type.HEADER) {
                if (item.getGhost() != null) {
                    item.getGhost().setValue(ICSessionStorage.getInstance().getSession().getUser().getGhost());
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Open question row: both the text and the action button are tagged with the ICOpenQuestion in
     * bind, and the card id decides what a tap does.
     */
    public static class ProfileOpenQuestionViewHolder extends RecyclerView.ViewHolder {

        private TextView text;
        private ImageButton action;

        ProfileOpenQuestionViewHolder(View root, WidgetListener listener) {
            super(root);
            text = root.findViewById(R.id.tv_question_text);
            action = root.findViewById(R.id.ib_question_action);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty card id the action posts SelectOpenQuestionEvent; with an id
                    // set it calls listener.openQuestionRemoved() instead.
                    if (v.getTag() instanceof ICOpenQuestion) {
                        ICOpenQuestion openQuestion = (ICOpenQuestion) v.getTag();
                        if (openQuestion != null) {
                            if (TextUtils.isEmpty(openQuestion.getCard().getId())) {
                                SelectOpenQuestionEvent select = new SelectOpenQuestionEvent(openQuestion);
                                EventBus.getDefault().post(select);
                            } else {
                                listener.openQuestionRemoved();
                            }
                        }
                    }
                }
            });

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the text only acts when the card id is empty; with an id it does
                    // nothing.
                    if (v.getTag() instanceof ICOpenQuestion) {
                        ICOpenQuestion openQuestion = (ICOpenQuestion) v.getTag();
                        if (openQuestion != null) {
                            if (TextUtils.isEmpty(openQuestion.getCard().getId())) {
                                SelectOpenQuestionEvent event = new SelectOpenQuestionEvent(openQuestion);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }
                }
            });
        }

        public void bind(ICMenuItem item) {
            if (item.getOpenQuestion() != null) {
                text.setTag(item.getOpenQuestion());
                action.setTag(item.getOpenQuestion());

                action.setVisibility(View.VISIBLE);

                // Empty card id: primary-colored add icon, FIT_CENTER, half-margin padding on all
                // sides. Otherwise: navy delete icon, CENTER_INSIDE, zero padding. Both branches
                // set scale and padding because holders are recycled.
                if (TextUtils.isEmpty(item.getOpenQuestion().getCard().getId())) {
                    UiUtils.tintIcon(action, itemView.getResources().getColor(R.color.colorPrimary), R.drawable.ic_add_photo);

                    action.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    action.setPadding(action.getResources().getDimensionPixelSize(R.dimen.general_half_margin),
                            action.getResources().getDimensionPixelSize(R.dimen.general_half_margin),
                            action.getResources().getDimensionPixelSize(R.dimen.general_half_margin),
                            action.getResources().getDimensionPixelSize(R.dimen.general_half_margin));
                } else {
                    action.setImageResource(R.drawable.ic_delete_photo);

                    UiUtils.tintIcon(action, itemView.getResources().getColor(R.color.colorNavy), R.drawable.ic_delete_photo);

                    action.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    action.setPadding(0, 0, 0, 0);
                }

                // Title and text go into one spannable, each with its own dimension-based size and
                // the card's text color.
                CharSequence title = UiUtils2.Companion.getSpannable(item.getOpenQuestion().getCard().getTitle(),
                        item.getOpenQuestion().getCard().getText(),
                        item.getOpenQuestion().getCard().getTextColor(),
                        text.getContext().getResources().getDimensionPixelSize(R.dimen.v4_open_question_title_size),
                        text.getContext().getResources().getDimensionPixelSize(R.dimen.v4_open_question_text_size));

                text.setText(title);

                // Falls back to colorHeaderGradientStart when extractColor finds no usable card
                // color; the result becomes a solid background behind the text.
                int color = UiUtils2.Companion.extractColor(item.getOpenQuestion().getCard().getColors(), itemView.getResources().getColor(R.color.colorHeaderGradientStart));
                Drawable drawable = UiUtils2.Companion.setupSolidBackgroundDrawable(itemView.getContext(), color, false, 6f);
                text.setBackground(drawable);
            }
        }

    }

    /**
     * Interests row: a horizontal list with a page indicator and one-page snapping; the snap
     * helper belongs to this holder instance.
     */
    public static class ProfileInterestsViewHolder extends RecyclerView.ViewHolder {

        private PagerSnapHelper snapHelper = new PagerSnapHelper();

        private RecyclerView interestsView;
        private PageIndicator interestsIndicator;

        public ProfileInterestsViewHolder(View view) {
            super(view);

            interestsView = view.findViewById(R.id.rv_interests);
            interestsIndicator = view.findViewById(R.id.pi_interests);

            // Set once here; bind only swaps the adapter.
            interestsView.setLayoutManager(new WrapLinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        public void bind(ICMenuItem item) {
            if (item.getInterests() != null) {
                // The holder must be inflated inside a BaseAPIActivity, or this cast throws
                // ClassCastException.
                interestsView.setAdapter(new ProfileInterestsAdapter(item.getInterests(), (BaseAPIActivity) itemView.getContext()));
                interestsIndicator.attachTo(interestsView);
                // Reattaching on each bind is harmless because SnapHelper returns early when it is
                // already attached to the same RecyclerView.
                snapHelper.attachToRecyclerView(interestsView);
            }
        }
    }

    /**
     * Holder with nothing to bind; the footer layout is static.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public static class WidgetViewHolder extends RecyclerView.ViewHolder {

        WidgetController widgetController;

        public WidgetViewHolder(View view) {
            super(view);
            // One controller per holder, built from the context cast to Activity, so the holder
            // must be inflated in an Activity.
            widgetController = new WidgetController((Activity) view.getContext(), view, true);
        }
    }

    /**
     * Button row: the tag holds the action string that a tap hands to DeepLink.
     */
    public static class ButtonViewHolder extends RecyclerView.ViewHolder {

        private Button button;

        public ButtonViewHolder(View view) {
            super(view);

            button = view.findViewById(R.id.bt_button);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof String) {
                        DeepLink.handleDeepLink((String) v.getTag());
                    }
                }
            });
        }

        public void bind(ICMenuItem item) {
            button.setText(item.getLabel());
            button.setTag(item.getAction());
        }

        /**
         * Same as the ICMenuItem overload, but reads label and action from an ICButton.
         */
        public void bind(ICButton item) {
            button.setText(item.getLabel());
            button.setTag(item.getAction());
        }
    }

    /**
     * Header row with photo, completion bar, name, preview text, and ghost, settings and edit
     * buttons.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private ImageView profileImage;
        private CircularProgressBar bar;
        private TextView nameText;
        private TextView previewText;
        private ImageButton ghostButton;
        private ImageButton settingsButton;
        private ImageButton editButton;

        HeaderViewHolder(View view) {
            super(view);

            root = view.findViewById(R.id.vg_root);

            profileImage = view.findViewById(R.id.iv_photo);

            bar = view.findViewById(R.id.bar);

            nameText = view.findViewById(R.id.tv_name);

            previewText = view.findViewById(R.id.tv_preview);

            ghostButton = view.findViewById(R.id.ib_ghost);

            settingsButton = view.findViewById(R.id.ib_settings);

            editButton = view.findViewById(R.id.ib_edit);

            // editorPhotos is read when the tap happens, not when the holder is bound, so
            // setEditorPhotos only has to run before the tap.
            profileImage.setOnClickListener(v -> EventBus.getDefault().post(new OpenEditProfileEvent(null, ItemViewHolder.editorPhotos)));
            editButton.setOnClickListener(v -> EventBus.getDefault().post(new OpenEditProfileEvent(null, ItemViewHolder.editorPhotos)));

            ghostButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A String tag (set by bind when ghost is disabled) opens its deep link. A
                    // null tag (ghost enabled) flips the selected state locally first and posts
                    // that new state.
                    if (v.getTag() instanceof String) {
                        DeepLink.handleDeepLink((String) v.getTag());
                    } else {
                        v.setSelected(!v.isSelected());
                        EventBus.getDefault().post(new ChangeGhostFromProfileEvent(v.isSelected()));
                    }
                }
            });

            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the item's settings title; no event is posted while it is null.
                    if (v.getTag() instanceof String) {
                        EventBus.getDefault().post(new OpenSettingsEvent((String) v.getTag()));
                    }
                }
            });

            // Name and preview text both open the user profile.
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OpenUserProfile());
                }
            });

            previewText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OpenUserProfile());
                }
            });
        }

        public void bind(ICMenuItem item, boolean isInitial) {

            settingsButton.setTag(item.getSettingsTitle());
            // Only the exact position value "top-left" shows the settings button; any other value,
            // including null, hides it.
            settingsButton.setVisibility("top-left".equals(item.getPosition()) ? View.VISIBLE : View.GONE);

            if (isInitial) {
                bar.setProgressWithAnimation(item.getCompleteProgress());
            } else {
                bar.setProgress(item.getCompleteProgress());
            }

            ImageLoader.getInstance().displayImage(item.getIcon(), profileImage);

            // The action must parse as an integer for this header, for example "3" gives 3; a
            // non-numeric or null action throws NumberFormatException.
            nameText.setText(UiUtils.getSpannableSingleColorUser(item.getLabel(), Integer.valueOf(item.getAction())));

            previewText.setText(item.getText());

            if (item.getGhost() == null) {
                ghostButton.setVisibility(View.GONE);
            } else {
                ghostButton.setVisibility(View.VISIBLE);
                if (item.getGhost().isEnabled()) {
                    ghostButton.setTag(null);
                    ghostButton.setBackgroundResource(R.drawable.bg_ghost_selector);
                    ghostButton.setImageResource(R.drawable.bt_ghost_selector);
                    // Selected only when the value is exactly "1"; any other value, including
                    // null, leaves the button unselected.
                    ghostButton.setSelected("1".equals(item.getGhost().getValue()));
                } else {
                    // The action tag makes the click listener open the deep link instead of
                    // toggling.
                    ghostButton.setTag(item.getGhost().getAction());
                    ghostButton.setBackgroundResource(R.drawable.white_circle);
                    ghostButton.setImageResource(R.drawable.icon_ghost_off);
                }
            }
        }
    }

    public void setEditorForm(ICEditProfileResponse editorForm) {

    }

    /**
     * Writes a static field, so the value is shared by every ItemViewHolder and HeaderViewHolder
     * across all adapter instances.
     */
    public void setEditorPhotos(ICPhotos editorPhotos) {
        ItemViewHolder.editorPhotos = editorPhotos;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Static and shared by all holders and adapters; it stays null until setEditorPhotos is
         * called.
         */
        static ICPhotos editorPhotos;

        private View root;
        private ImageView icon;
        private TextView titleText;
        private TextView subtitleText;

        ItemViewHolder(View view) {
            super(view);

            root = view.findViewById(R.id.vg_item);
            icon = view.findViewById(R.id.iv_icon);
            titleText = view.findViewById(R.id.tv_title);
            subtitleText = view.findViewById(R.id.tv_subtitle);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof String) {
                        String action = v.getTag().toString();

                        if (action.contains("/faq") && v.getContext() instanceof BaseAPIActivity) {
                            ((BaseAPIActivity) v.getContext()).trackScreen("User - Profile - FAQ");
                        }

                        if (action.equals("profile")) {
                            EventBus.getDefault().post(new OpenEditProfileEvent(null, editorPhotos));
                            return;
                        } else if (!action.startsWith("http://")
                                && !action.startsWith("https://")
                                && !action.startsWith("zalrito://")) {
                            action = "zalrito://" + action;
                        }

                        // The title comes from the clicked view, or from its tv_title child when
                        // it is a ViewGroup. The two-argument deep link call is used only when a
                        // title was found.
                        String title = null;
                        if (v instanceof TextView) {
                            title = ((TextView) v).getText().toString();
                        } else if (v instanceof ViewGroup) {
                            TextView titleTextView = v.findViewById(R.id.tv_title);
                            if (titleTextView != null) {
                                title = titleTextView.getText().toString();
                            }
                        }

                        if (title == null) {
                            DeepLink.handleDeepLink(action);
                        } else {
                            DeepLink.handleDeepLink(action, title);
                        }
                    }
                }
            });
        }

        /**
         * The icon string is first resolved through IconUtils; a null drawable means it is treated
         * as an image URL for ImageLoader. Visibility is set on every bind because holders are
         * recycled.
         */
        public void bind(ICMenuItem item) {
            root.setTag(item.getAction());
            titleText.setText(item.getLabel());
            subtitleText.setText(item.getText());
            if (item.getIcon() != null) {
                Drawable drawable = IconUtils.getDrawableForIcon(icon.getContext(), item.getIcon());
                if (drawable == null) {
                    ImageLoader.getInstance().displayImage(item.getIcon(), icon);
                } else {
                    icon.setImageDrawable(drawable);
                }
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
    }
}
