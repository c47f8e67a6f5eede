/*
 * Holds the signed-in user's session as read from JSON: the user, registration and photo screens,
 * labels, menu, settings and a params block that drives feature gates. Most methods are getters.
 * The rest read through params with a null check at each step and return fixed defaults when a
 * part is absent, so before params arrives callers get permissive answers: likes, chats and
 * messages allowed, a 300 ms animation and a membership action. The blocked-action methods rewrite
 * the trigger query parameter of a server-given action URI to record where the attempt came from.
 */
package com.zalrito.shared.pojo;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalrito.shared.domain.enums.LikeSource;
import com.zalrito.shared.models.undo.ICUndoTooltip;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Session model.
 */
public class ICSession extends ICServiceResponse {

    private ICUser user;

    private ICField email;

    private String face_0;
    private String face_2;
    @SerializedName("face_0_title")
    private String face_0_title;
    @SerializedName("face_2_title")
    private String face_2_title;
    @SerializedName("face_0_text")
    private String face_0_text;
    @SerializedName("face_2_text")
    private String face_2_text;

    private String location;

    private ICButton button;

    /**
     * form, settings, widget, push and picture are public and can also be set directly, bypassing
     * their getters.
     */
    public Map<String, ICField> form;

    private String title;

    private String subtitle;

    private String text;

    private String warning;

    private int iap;

    @SerializedName("is_error")
    private boolean isError;

    private String tab_icon;

    private Map<String, String> messages;

    private List<ICMenuItem> menu;

    private List<ICPhoto> photos;

    private ICBoostButton boost;

    @SerializedName("blocked-confirmation")
    private ICFilterConfirmation blockedConfirmation;

    @SerializedName("registration-photo-tips-icons")
    private List<ICIcon> icons;

    @SerializedName("fill-profile-threshold-percent")
    private int fillProfileThresholdPercent;

    @SerializedName("error_photo_not_matched_with_selfie")
    private String faceMatchedSelfieError;

    @SerializedName("profile-refresh")
    private String profileRefresh;

    @SerializedName("app-icon")
    private String appIcon;

    @SerializedName("onboarding-tooltip")
    private List<ICOnboardingItem> onboarding;

    @SerializedName("ab-test-simplify-like")
    private boolean immediateLike;

    /** Whether Amplitude tracking is on for this session; on unless the payload says otherwise. */
    @SerializedName("amplitude_enabled")
    private boolean amplitudeEnabled = true;

    private List<ICButton> buttons;

    public ICSettings settings;

    public ICWidget widget;

    public void setWidget(ICWidget value) {
        this.widget = value;
    }

    public Map<String, String> push;

    public Map<String, String> picture;

    private Map<String, RegisteringSlide> slides;

    private HashMap<String, String> labels;

    private ICSessionParams params;

    /**
     * Returns null both when no labels map was sent and when the id is missing from it.
     */
    public String getLabel(String id) {
        if (labels != null) {
            return labels.get(id);
        }
        return null;
    }

    /**
     * Returns the map itself, or null, so changes the caller makes show up in later getLabel
     * calls.
     */
    public HashMap<String, String> allLabels() {
        return labels;
    }

    /**
     * Needs user to be set. It stores the sign with a zodiac_ prefix, so leo is saved as
     * zodiac_leo.
     */
    public void updateZodiac(String zodiac) {
        user.setStarSignName("zodiac_" + zodiac);
    }

    public boolean isImmediateLike() {
        return immediateLike;
    }

    public ICUser getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public ICField getEmail() {
        return email;
    }

    public ICButton getButton() {
        return button;
    }

    @Override
    public String getType() {
        return type;
    }

    public boolean isError() {
        return isError;
    }

    public boolean isAmplitudeEnabled() {
        return amplitudeEnabled;
    }

    public void setType(String aType) {
        type = aType;
    }

    public String getTitle() {
        return title;
    }

    public String getWarning() {
        return warning;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    public List<ICPhoto> getPhotos() {
        return photos;
    }

    public Map<String, ICField> getForm() {
        return form;
    }

    public ICSettings getSettings() {
        return settings;
    }

    public String getLocation() {
        return location;
    }

    public ICWidget getWidget() {
        return widget;
    }

    public Map<String, String> getPush() {
        return push;
    }

    private String getTabIcon() {
        return tab_icon;
    }

    /**
     * A non-empty tab_icon decides first, and any value other than male counts as female, so an
     * unknown icon name also yields true. With no tab_icon it falls back to the user's gender
     * code, where 1 is treated as female; this path needs user to be set.
     */
    public boolean isFemale() {

        if (!TextUtils.isEmpty(getTabIcon())) {
            return !getTabIcon().equals("male");
        }
        return getUser().getGender() == 1;
    }

    public Map<String, String> getPictureInfo() {
        return picture;
    }

    public void setCustomPictureInfo(Map<String, String> pictureInfo) {
        this.picture = pictureInfo;
    }

    public Map<String, RegisteringSlide> getSlides() {
        return slides;
    }


    public String getSubtitle() {
        return subtitle;
    }

    public List<ICOnboardingItem> getOnboarding() {
        return onboarding;
    }

    public String getFace_0() {
        return face_0;
    }

    public String getFace_2() {
        return face_2;
    }

    public String getFaceMatchedSelfieError() {
        return faceMatchedSelfieError;
    }

    public int getFillProfileThresholdPercent() {
        return fillProfileThresholdPercent;
    }

    /**
     * True only for the exact string 1; null or any other text gives false.
     */
    public boolean canRefreshProfile() {
        return "1".equals(profileRefresh);
    }

    /**
     * Walks params, then app permissions, then privacy, and returns null if any link in that chain
     * is missing.
     */
    public ICSingleSelectFilter[] getSetupFilters() {
        if (params != null &&
                params.getAppPermissions() != null &&
                params.getAppPermissions().getPrivacy() != null) {

            return params.getAppPermissions().getPrivacy().getRegister();
        }
        return null;
    }

    /**
     * An empty welcome list is also reported as null, so callers need to test only for null.
     */
    public List<ICWelcomeScreen> getWelcomeScreens() {
        if (params != null &&
                params.getAppPermissions() != null &&
                params.getAppPermissions().getPrivacy() != null &&
                params.getAppPermissions().getPrivacy().getWelcome() != null &&
                params.getAppPermissions().getPrivacy().getWelcome().size() > 0) {

            return params.getAppPermissions().getPrivacy().getWelcome();
        }
        return null;
    }

    /**
     * Multiplies the params value by 1000, so 1.5 becomes 1500. A missing, zero or negative value,
     * or no params at all, gives 300.
     */
    public long getLikeAnimationDuration() {
        if (params != null) {
            Double duration = params.getLineAnimationDuration();
            if (duration != null && duration > 0) {
                return (long) (duration * 1000);
            } else
                return 300;
        }
        return 300;
    }

    /**
     * Enabled only when params exists and its photo-crop value is exactly 1.
     */
    public boolean allowCrop() {
        return params != null && 1 == params.getPhotoCrop();
    }

    /**
     * Does nothing until params and its home actions exist, so a value passed before then is lost.
     */
    public void updateAllowedToLike(boolean value) {
        if (params != null &&
                params.getHomeActions() != null) {

            params.updateHomeLikeAllowed(value);
        }
    }

    /**
     * Returns true when params or its home actions are absent, and allowedToChat and
     * allowedToMessage below follow the same pattern.
     */
    public boolean allowedToLike() {
        if (params != null &&
                params.getHomeActions() != null) {

            return params.getHomeActions().getAllowedToLike();
        }
        return true;
    }

    public boolean allowedToChat() {
        if (params != null &&
                params.getHomeActions() != null) {

            return params.getHomeActions().getAllowedToChat();
        }
        return true;
    }

    public boolean allowedToMessage() {
        if (params != null &&
                params.getAllowedToMessage() != null) {

            return params.getAllowedToMessage();
        }
        return true;
    }

    /**
     * Falls back to the fixed membership URI when params or its value is missing.
     */
    public String monetizeMessageAction() {
        if (params != null &&
                params.getMonetizeMessageAction() != null) {

            return params.getMonetizeMessageAction();
        }
        return "zalrito://membership";
    }

    /**
     * With a source, it parses the server's chat action and replaces its trigger parameter with
     * source.getValue(). Any exception during that step, or a null source, returns the unmodified
     * action string instead. Without params or home actions it returns the fixed membership URI.
     */
    public String homeChatBlockedAction(LikeSource source) {
        if (params != null &&
                params.getHomeActions() != null) {

            if (source != null) {
                try {
                    Uri uri = Uri.parse(params.getHomeActions().getHomeChatAction());
                    return replaceUriParameter(uri, "trigger", source.getValue()).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return params.getHomeActions().getHomeChatAction();
        }
        return "zalrito://membership";
    }

    /**
     * Follows the same steps as homeChatBlockedAction, applied to the like action.
     */
    public String homeLikeBlockedAction(LikeSource source) {
        if (params != null &&
                params.getHomeActions() != null) {

            if (source != null) {
                try {
                    Uri uri = Uri.parse(params.getHomeActions().getHomeLikeAction());
                    return replaceUriParameter(uri, "trigger", source.getValue()).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return params.getHomeActions().getHomeLikeAction();
        }
        return "zalrito://membership";
    }

    /**
     * Rebuilds the query from scratch: each existing parameter name is appended once with its
     * first value, except key, which gets newValue. A key that is not already present is not
     * added. For example, the query trigger=a&p=1 with newValue home becomes trigger=home&p=1. The
     * local params set hides the session's params field inside this method.
     */
    private Uri replaceUriParameter(Uri uri, String key, String newValue) {
        final Set<String> params = uri.getQueryParameterNames();
        final Uri.Builder newUri = uri.buildUpon().clearQuery();

        for (String param : params) {
            newUri.appendQueryParameter(param, param.equals(key) ? newValue : uri.getQueryParameter(param));
        }

        return newUri.build();
    }

    public ICUndoTooltip getUndoTooltip() {
        if (params != null) {
            return params.getUndoTooltip();
        }
        return null;
    }

    public String getUndoAction() {
        if (params != null) {
            return params.getUndoAction();
        }
        return null;
    }

    /**
     * Ignored when params is absent.
     */
    public void setUndoAction(String s) {
        if (params != null) {
            params.setUndoAction(s);
        }
    }

    /**
     * True only when params reports Boolean.TRUE. Null and false both give false, and
     * resetCustomLinksHandler sets the value back to null.
     */
    public boolean hasCustomLinksHandler() {
        return (params != null && Boolean.TRUE == params.getLinksHandler());
    }

    public void resetCustomLinksHandler() {
        if (params != null) {
            params.setLinksHandler(null);
        }
    }

    /**
     * Only an iap value of 1 counts, and the field stays 0 when the key is missing from the JSON.
     */
    public boolean checkIaps() {
        return (iap == 1);
    }

    /**
     * Calls getSetupFilters twice and is true only when it returns a non-empty array.
     */
    public boolean shouldSetupUser() {
        return getSetupFilters() != null &&
                getSetupFilters().length > 0;

    }

    public List<ICMenuItem> getMenu() {
        return menu;
    }

    public ICBoostButton getBoost() {
        return boost;
    }

    public void setBoost(ICBoostButton boostProfile) {
        boost = boostProfile;
    }

    public ICFilterConfirmation getBlockedConfirmation() {
        return blockedConfirmation;
    }

    public List<ICIcon> getIcons() {
        return icons;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public List<ICButton> getButtons() {
        return buttons;
    }

    /**
     * Each constant keeps its lowercase text form in the public value field; for example,
     * Registered holds registered.
     */
    public enum Types {
        Registering("registering"),
        Photo("photo"),
        Registered("registered"),
        Hidden("hidden"),
        Approved("approved");

        public String value;

        Types(String type) {
            this.value = type;
        }
    }
}
