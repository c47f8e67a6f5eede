/*
 * Shows a settings screen as a list of typed rows, where each ICAppSettings item's Type ordinal is
 * the view type that picks both the row layout and the holder class. Headers can copy the device's
 * Firebase messaging token. Select rows and switch rows report user actions by posting
 * SettingChangedEvent on the default EventBus. Widget rows and "ghost" switch rows open deep links
 * instead. Holders keep per-row data in view tags: the setting name goes in the plain tag and an
 * optional deep link goes in the tag keyed by R.id.bt_action, and the click and check listeners
 * read those tags back.
 */
package com.zalrito.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zalrito.R;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.service.event.profile.SettingChangedEvent;
import com.zalrito.shared.models.profile.widget.ICProfileWidget;
import com.zalrito.shared.pojo.ICAppSettings;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;
import com.zalrito.widget.ICSwitchCompat;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, held by reference rather than copied; callers that change it through getItems
     * must notify the adapter themselves.
     */
    private List<ICAppSettings> mItems;

    public SettingsAdapter(List<ICAppSettings> items) {
        this.mItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a Type ordinal from getItemViewType, so reordering the Type enum
        // changes which branch each row takes.
        if (viewType == ICAppSettings.Type.HEADER.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_settings_header, parent, false);
            return new HeaderViewHolder(view);

        } else if (viewType == ICAppSettings.Type.WIDGET.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_settings_widget, parent, false);
            return new WidgetViewHolder(view);

        } else if (viewType == ICAppSettings.Type.SWITCH.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_settings_switch, parent, false);
            return new SwitchViewHolder(view);

        } else if (viewType == ICAppSettings.Type.SWITCH_WITH_ICON.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_settings_switch_with_icon, parent, false);
            // Plain switch rows and rows with an icon share SwitchViewHolder and differ only in
            // layout, which is why vg_root may be absent and is null-checked in bind.
            return new SwitchViewHolder(view);

        } else if (viewType == ICAppSettings.Type.FOOTER.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_settings_footer, parent, false);
            return new FooterViewHolder(view);

        } else {
            // Any type not matched above, such as a select row, falls through to the select
            // layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_settings_select, parent, false);
            return new SelectViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type, so both switch layouts reach the same
        // bind.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(mItems.get(position), position);

        } else if (holder instanceof SwitchViewHolder) {
            ((SwitchViewHolder) holder).bind(mItems.get(position));

        } else if (holder instanceof SelectViewHolder) {
            ((SelectViewHolder) holder).bind(mItems.get(position));

        } else if (holder instanceof WidgetViewHolder) {
            ICProfileWidget widget = mItems.get(position).getWidget();
            // With no widget the holder is left as it was last bound.
            if (widget != null) {
                ((WidgetViewHolder) holder).bind(widget);
            }
        } else if (holder instanceof FooterViewHolder) {
            // Do nothing
        }
    }

    public List<ICAppSettings> getItems() {
        return mItems;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the ordinals compared in onCreateViewHolder.
        return mItems.get(position).getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final View line;
        private final TextView titleText;

        private HeaderViewHolder(View itemView) {
            super(itemView);

            line = itemView.findViewById(R.id.v_line);
            titleText = itemView.findViewById(R.id.tv_title);

            // The listener is always attached, but a disabled TextView does not deliver clicks, so
            // only the enabled first header copies the token.
            titleText.setOnClickListener(v -> copyDeviceToken(v.getContext()));
        }

        public void bind(ICAppSettings setting, int position) {
            // Only the header at position 0 gets the copy icon, no divider above it and click
            // handling; later headers get a divider and no icon. Both branches set every value, so
            // a recycled holder never keeps the other state.
            if (position == 0) {
                line.setVisibility(View.GONE);
                titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_copy, 0);
            } else {
                line.setVisibility(View.VISIBLE);
                titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            titleText.setEnabled(position == 0);

            // An empty or null label hides the title entirely, leaving only the divider.
            if (TextUtils.isEmpty(setting.getLabel())) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(setting.getLabel());
                titleText.setVisibility(View.VISIBLE);
            }

        }

        private void copyDeviceToken(Context context) {
            // The token is fetched asynchronously, and the listener runs later with the context
            // captured at click time.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Toast.makeText(context, "Error getting device token...", Toast.LENGTH_LONG).show();
                        } else {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Without a clipboard service nothing is copied and no toast is shown.
                            if (clipboard == null) {
                                return;
                            }

                            ClipData clip = ClipData.newPlainText("token", task.getResult());
                            clipboard.setPrimaryClip(clip);

                            Toast.makeText(context, "Device token copied to clipboard...", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    private static class SelectViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        private SelectViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);

            // The setting name is read from the tag at click time, so a click before bind (tag
            // still null) posts nothing. The event carries the label shown and a fixed false.
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        EventBus.getDefault().post(new SettingChangedEvent(
                                v.getTag().toString(),
                                titleText.getText().toString(),
                                false
                        ));
                    }
                }
            });
        }

        public void bind(ICAppSettings setting) {
            titleText.setText(setting.getLabel());
            // Stores the name as the tag that the click listener reads.
            titleText.setTag(setting.getName());
        }
    }

    private static class SwitchViewHolder extends RecyclerView.ViewHolder {

        ViewGroup root;
        TextView titleText;
        ICSwitchCompat settingSwitch;

        private SwitchViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.vg_root);
            titleText = itemView.findViewById(R.id.tv_title);
            settingSwitch = itemView.findViewById(R.id.sw_setting);
        }

        /**
         * Every tag, the enabled state and the checked state are reset on each bind because
         * holders are recycled across settings.
         */
        public void bind(ICAppSettings setting) {
            titleText.setText(setting.getLabel());
            settingSwitch.setTag(setting.getName());
            // Clears any deep link left by a previous ghost row, so a plain switch posts events
            // instead of opening a link.
            settingSwitch.setTag(R.id.bt_action, null);
            settingSwitch.setEnabled(setting.isEnabled());

            // The listener is detached before setChecked so that restoring the stored value does
            // not post a SettingChangedEvent as if the user had toggled it.
            settingSwitch.setOnCheckedChangeListener(null);

            // The push switch shows off whenever the system has app notifications disabled,
            // whatever value the setting stores.
            if ("push".equals(setting.getName())) {
                if (NotificationManagerCompat.from(itemView.getContext()).areNotificationsEnabled()) {
                    settingSwitch.setChecked(setting.isChecked());
                } else {
                    settingSwitch.setChecked(false);
                }
            } else {
                settingSwitch.setChecked(setting.isChecked());
            }

            settingSwitch.setOnCheckedChangeListener(mSwitchListener);

            if (root != null) {
                // Resets the background that a ghost row may have replaced.
                root.setBackgroundResource(R.color.windowBackgroundColor);
            }

            if (setting.getFilter() != null && setting.getFilter().getName() != null) {
                // Ghost rows get a distinct background and padding converted from dp to pixels; at
                // a density of 2.0, 15dp becomes 30px vertically and 10dp becomes 20px
                // horizontally.
                if (setting.getFilter().getName().equals("ghost")) {
                    if (root != null) {
                        int paddingVert = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, root.getContext().getResources().getDisplayMetrics());
                        int paddingHor = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, root.getContext().getResources().getDisplayMetrics());
                        root.setPadding(paddingHor, paddingVert, paddingHor, paddingVert);
                        root.setBackgroundResource(R.drawable.bg_settings_invisible);
                    }

                    // When the ghost filter's enabled value is 0, the filter action is stored as a
                    // deep link, so toggling opens it instead of changing the setting.
                    if (setting.getFilter().getEnabled() == 0) {
                        settingSwitch.setTag(R.id.bt_action, setting.getFilter().getAction());
                    } else {
                        settingSwitch.setTag(R.id.bt_action, null);
                    }
                }
            }
        }

        /**
         * Shared by every bind of this holder. A deep link in the R.id.bt_action tag takes
         * priority: the switch is put back off with the listener detached, so no event fires, and
         * then the link is handled. Otherwise a SettingChangedEvent is posted with the setting
         * name and the new checked value.
         */
        private CompoundButton.OnCheckedChangeListener mSwitchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (compoundButton.getTag() instanceof String) {
                    if (compoundButton.getTag(R.id.bt_action) instanceof String) {
                        compoundButton.setOnCheckedChangeListener(null);
                        compoundButton.setChecked(false);
                        compoundButton.setOnCheckedChangeListener(this);
                        DeepLink.handleDeepLink((String) compoundButton.getTag(R.id.bt_action));
                    } else {
                        String tag =compoundButton.getTag().toString();
                        // A push switch turned on while system notifications are off is forced
                        // back off.
                        if ("push".equals(tag) && !NotificationManagerCompat.from(itemView.getContext()).areNotificationsEnabled()) {
                            compoundButton.setChecked(false);
                        }
                        EventBus.getDefault().post(new SettingChangedEvent(
                                compoundButton.getTag().toString(),
                                null,
                                checked
                        ));
                    }
                }
            }
        };


    }

    private static class WidgetViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleTextView;
        private final TextView textTextView;
        private final Button actionButton;
        private final ViewGroup widgetGroup;

        private WidgetViewHolder(View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.tv_title);
            textTextView = itemView.findViewById(R.id.tv_text);
            actionButton = itemView.findViewById(R.id.bt_action);
            widgetGroup = itemView.findViewById(R.id.vg_widget);

            // The button and the whole widget area open the same deep link, taken from their tags,
            // which bind sets from the first button's action.
            actionButton.setOnClickListener(v -> {
                if (v.getTag() instanceof String) {
                    DeepLink.handleDeepLink((String) v.getTag());
                }
            });

            widgetGroup.setOnClickListener(v -> {
                if (v.getTag() instanceof String) {
                    DeepLink.handleDeepLink((String) v.getTag());
                }
            });
        }

        public void bind(@NonNull ICProfileWidget widget) {
            titleTextView.setText(widget.getTitle());
            textTextView.setText(UiUtils.fromHtml(widget.getText()));

            setupBackground(widgetGroup, widget.getColors());

            // With no buttons, the button is hidden and the widget tag is cleared, so tapping the
            // widget does nothing.
            if (widget.getButtons() == null || widget.getButtons().size() <= 0) {
                actionButton.setVisibility(View.GONE);
                widgetGroup.setTag(null);
            } else {
                // Only the first button is used; any others are ignored.
                actionButton.setText(UiUtils.fromHtml(widget.getButtons().get(0).getTitle()));
                actionButton.setTag(widget.getButtons().get(0).getAction());
                widgetGroup.setTag(widget.getButtons().get(0).getAction());
                actionButton.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A null or empty color list leaves the current background unchanged. One color gives a
         * uniform gradient (["#FF0000"] makes both masks red); a second color sets the gradient's
         * other end. A string parseColor cannot read throws, which is caught, and the background
         * stays as it was.
         */
        private void setupBackground(@NonNull ViewGroup view, @Nullable List<String> colors) {
            if (colors == null || colors.isEmpty()) {
                return;
            }

            try {
                int mask1 = Color.parseColor(colors.get(0));
                int mask2 = colors.size() > 1 ? Color.parseColor(colors.get(1)) : mask1;
                view.setBackground(UiUtils2.Companion.setupBannerGradientDrawable(view.getContext(), mask1, mask2, false, 0.0f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
