/*
 * Models one row of a settings list: the Type chooses the kind of row, name identifies the
 * setting, and checked, enabled, values, filter, toast and widget carry the row's state. The
 * kSettingsItem constants are fixed string names for individual settings. The static helpers read
 * flags from the current session's user; they chain through ICSessionStorage, so they need a
 * session with a non-null user loaded.
 */
package com.zalrito.shared.pojo;

import com.zalrito.shared.models.profile.widget.ICProfileWidget;
import com.zalrito.shared.storage.ICSessionStorage;

public class ICAppSettings {

    public static final String kSettingsItemNotification = "push";
    public static final String kSettingsItemSoundNotification = "push-sound";
    public static final String kSettingsItemLocation = "location";
    public static final String kSettingsItemShowOnMap = "map";
    public static final String kSettingsItemGhost = "ghost";
    public static final String kSettingsItemProtected = "protected";
    public static final String kSettingsItemLanguage = "language";

    public enum Type {
        HEADER, SWITCH, SELECT, FOOTER, SWITCH_WITH_ICON, WIDGET
    }

    private final Type type;
    private String label, toast;
    private final String name;
    private boolean checked, enabled;
    private int[] values;
    private ICSettingItem filter;
    private ICProfileWidget widget;

    public ICAppSettings(Type type, String label, String name) {
        this.type = type;
        this.label = label;
        this.name = name;
    }

    public ICSettingItem getFilter() {
        return filter;
    }

    public void setFilter(ICSettingItem filter) {
        this.filter = filter;
    }

    public Type getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Checking a row also enables it; unchecking leaves enabled as it was, so turning a row off
     * does not disable it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked)
            enabled = true;
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Push counts as enabled for any non-zero value, while sound below needs exactly 1; for
     * example, 2 gives push enabled and sound disabled, and 0 gives both disabled.
     */
    public static boolean isPushEnabledForUser() {
        return ICSessionStorage.getInstance().getSession().getUser().getPush() != 0;
    }

    public static boolean isPushSoundEnabledForUser() {
        return ICSessionStorage.getInstance().getSession().getUser().getPush() == 1;
    }

    public static boolean isLocationEnabledForUser() {
        return ICSessionStorage.getInstance().getSession().getUser().getLocation() == 1;
    }

    public static boolean isMapEnabledForUser() {
        return ICSessionStorage.getInstance().getSession().getUser().getLocation_map() == 1;
    }

    /**
     * These two flags are strings compared with "1", so null or any other text reads as disabled.
     */
    public static boolean isProtectedEnabledForUser() {
        return "1".equals(ICSessionStorage.getInstance().getSession().getUser().getProtected());
    }

    public static boolean isGhostEnabledForUser() {
        return "1".equals(ICSessionStorage.getInstance().getSession().getUser().getGhost());
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setWidget(ICProfileWidget widget) {
        this.widget = widget;
    }

    public ICProfileWidget getWidget() {
        return widget;
    }
}
