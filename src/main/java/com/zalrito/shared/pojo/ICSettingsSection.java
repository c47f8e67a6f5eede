package com.zalrito.shared.pojo;

import com.zalrito.shared.models.profile.widget.ICProfileWidget;

import java.util.List;

/**
 * A titled group of settings items.
 */
public class ICSettingsSection {

    private String title;
    private List<ICSettingItem> items;
    // A profile widget shown in the section, when the server sends one.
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
