/*
 * Carries a setting name, a display title and a checked flag, each read back through its own
 * getter.
 */
package com.zalrito.service.event.profile;

public class SettingChangedEvent
{
    private final String name;
    private final String title;
    /**
     * Not final, yet nothing after the constructor writes it, so the flag stays as constructed.
     */
    private boolean isChecked;

    public SettingChangedEvent(String name, String title, boolean isChecked)
    {
        this.name = name;
        this.isChecked = isChecked;
        this.title = title;
    }

    public String getName()
    {
        return name;
    }

    public boolean isChecked()
    {
        return isChecked;
    }

    public String getTitle()
    {
        return title;
    }
}
