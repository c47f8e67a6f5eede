package com.zalrito.shared.pojo;

import com.zalrito.shared.models.profile.widget.ICProfileWidget;

import java.util.List;

/**
 * A titled group of settings items.
 */
public class ICSettingsSection {

    private String title;
    private List<ICSettingItem> items;
    /** A widget shown under the section's title (SettingsFragment). */
    private ICProfileWidget widget;

    public String getTitle() {
        return title;
    }

    public List<ICSettingItem> getItems() {
        return items;
    }

    public ICProfileWidget getWidget() {
        return widget;
    }
}
