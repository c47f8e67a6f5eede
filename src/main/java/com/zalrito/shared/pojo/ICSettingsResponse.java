/*
 * Holds a settings screen response: a title, its sections, an admin flag and a loosely typed
 * labels map that supplies prompt and button texts. Each label getter returns an empty string when
 * no labels were sent but null when the key is missing. Each one casts the stored value to String.
 */
package com.zalrito.shared.pojo;

import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class ICSettingsResponse extends ICServiceResponse implements Parcelable {

    private String title;

    private List<ICSettingsSection> sections;

    private Map<String, Object> labels;

    private String admin;

    public String getTitle() {
        return title;
    }

    public List<ICSettingsSection> getSections() {
        return sections;
    }

    public String getHidePrompt() {
        if (labels == null) {
            return "";
        }

        return (String) labels.get("confirm-hide");
    }

    public String getLogoutPrompt() {
        if (labels == null) {
            return "";
        }

        return (String) labels.get("confirm-logout");
    }

    public String getLogoutReminder(String source) {
        if (labels == null) {
            return "";
        }
        String message = (String) labels.get("confirm-logout-reminder");

        if (message == null) {
            return "";
        }

        // replaceAll treats %source% as a regular expression and the substituted text as a
        // replacement pattern. A $ or backslash in the looked-up text is therefore interpreted
        // rather than copied literally.
        return message.replaceAll("%source%", getLoginSourceReminderSource(source));
    }

    public String getYesLabel() {
        if (labels == null) {
            return "";
        }

        return (String) labels.get("confirm");
    }

    public String getNoLabel() {
        if (labels == null) {
            return "";
        }

        return (String) labels.get("decline");
    }

    public String getPermissionRequiredLabel() {
        if (labels == null) {
            return "";
        }

        return (String) labels.get("permission-required");
    }

    public String getLocationPermissionLabel() {
        if (labels == null) {
            return "";
        }

        return (String) labels.get("permission-location");
    }

    /**
     * Looks the source up in the nested login-reminder-sources map. If that map or its entry for
     * source is missing, or the entry is not a map and the cast throws, the raw source is
     * returned, so an unmapped source x stays x.
     */
    private String getLoginSourceReminderSource(String source) {

        if (labels != null && labels.get("login-reminder-sources") != null) {
            try {
                Map<String, String> reminders = (Map<String, String>) labels.get("login-reminder-sources");

                if (reminders != null) {
                    String reminder = reminders.get(source);

                    if (reminder != null) {

                        return reminder;
                    }
                }
            } catch (Exception e) {

            }
        }
        return source;
    }

    /**
     * Accepts only the exact strings 1 or true.
     */
    public boolean isAdmin() {
        return "1".equals(admin) || "true".equals(admin);
    }
}
