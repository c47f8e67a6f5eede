package com.zalrito.shared.pojo;

import java.util.List;

/**
 * A titled group of settings items.
 */
public class ICSettingsSection {

    private String title;
    private List<ICSettingItem> items;

    public String getTitle() {
        return title;
    }

    public List<ICSettingItem> getItems() {
        return items;
    }
}
