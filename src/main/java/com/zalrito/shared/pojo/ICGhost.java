package com.zalrito.shared.pojo;

/**
 * The ghost mode shortcut: enabled is 1 when the server offers it, value "1" when ghost mode is
 * on, and action the deep link that opens its setting.
 */
public class ICGhost {

    private int enabled;
    private String value, action;

    public boolean isEnabled() {
        return enabled == 1;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
