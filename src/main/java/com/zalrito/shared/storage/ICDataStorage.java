/*
 * Persists device-wide app state in one private SharedPreferences file: when tooltips, banners and
 * prompts last showed, the last location and token, sets of opened chats and skipped versions,
 * onboarding progress, ghost settings and the chosen backend server. init(Context) builds the
 * single instance and getInstance() hands it out. Every setter writes through one shared Editor
 * and calls apply(), so later reads see the new value at once while the disk write finishes in the
 * background. Cached chat keys include the current user id read from ICSessionStorage, so those
 * calls need a session. clear() resets most, but not all, of these values.
 */
package com.zalrito.shared.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalrito.shared.pojo.ICGhost;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ICDataStorage implements DataStorage {

    /**
     * Name of the preferences file opened in init; being public, other code can open the same file
     * by this name.
     */
    public static final String PREF_STORAGE = "prefs-storage";

    private static final String PREF_LAST_TOKEN = "last-token";
    private static final String PREF_LAST_LATITUDE = "last-lat";
    private static final String PREF_LAST_LONGITUDE = "last-long";
    private static final String PREF_LAST_TIME = "last-time";
    private static final String PREF_OPENED_CHATS = "opened-chats";
    private static final String PREF_LAST_TOOLTIP_TIME = "last-tooltip-time";
    private static final String PREF_LAST_PUSH_TIME = "last-push-time";
    /**
     * The first placeholder takes the session user's id and the second the chat id, so user "7"
     * and chat "42" give the key "chat_7_42".
     */
    private static final String PREF_CHAT_KEY_FORMAT = "chat_%s_%s";
    /**
     * Only the chat id goes into this key, so attempt counts are shared by every user on the
     * device.
     */
    private static final String PREF_CHAT_ATTEMPT_KEY_FORMAT = "chat_attempt_%s";
    private static final String PREF_SKIPPED_VERSIONS = "skipped-versions";
    private static final String PREF_SCROLLS = "scrolls";
    private static final String PREF_SHOWN_IDS = "shownIds";
    private static final String PREF_LAST_FILTER_BUTTON_TIME = "last-filter-button-time";
    private static final String PREF_LAST_GALLERY_FULLSCREEN_TOOLTIP_TIME = "last-gallery-fullscreen-tooltip-time";
    private static final String PREF_LAST_FULLSCREEN_TOOLTIP_TIME = "last-fullscreen-tooltip-time";
    private static final String PREF_LAST_REPLY_TOOLTIP_TIME = "last-reply-tooltip-time";
    private static final String PREF_LAST_NAME_ICON_TOOLTIP_TIME = "last-name-icon-tooltip-time";
    private static final String PREF_LAST_FAV_ICON_TOOLTIP_TIME = "last-fav-icon-tooltip-time";
    private static final String PREF_LAST_SUPERLIKE_INSTEAD_PROMPT_TIME = "last-superlike-instead-prompt-time";
    private static final String PREF_PROTECTED_TOOLTIP = "protected-tooltip";
    private static final String PREF_LAST_VIP_FILTERS_TIME = "last-vip-filters-time";

    private static final String PREF_ONBOARDING = "onboarding";
    private static final String PREF_ONBOARDING_ATTEMPT = "onboarding_attempt";

    private static final String PREF_FORCE_ENGLISH = "force-english";

    private static final String PREF_REGISTERING = "app-registering";

    private static final String PREF_PROFILES_VIEWED = "profiles-viewed";

    /**
     * Set only by init; a second init call replaces it with a fresh instance over the same file.
     */
    private static ICDataStorage mInstance;
    private final SharedPreferences prefs;
    /**
     * One Editor, taken once in the constructor and reused by every setter; each setter's puts
     * join whatever is pending on it until the next apply().
     */
    private final SharedPreferences.Editor editor;

    private static final String PREF_GHOST_ACTION = "ghost-action";
    private static final String PREF_GHOST_ENABLED = "ghost-enabled";
    private static final String PREF_GHOST_VALUE = "ghost-value";

    private static final String PREF_NUMBER_OF_BUMPS = "number-of-bumps";

    private static final String PREF_REGISTERING_SEEN = "registering-seen";
    private static final String PREF_REGISTERED_SEEN = "registered-seen";
    private static final String PREF_LAST_MESSAGES_INFO_BANNER_TIME = "last-messages-bottom-info-banner-time";
    private static final String PREF_LAST_MESSAGES_QUALITY_BANNER_TIME = "last-messages-info-banner-time";

    private static final String PREF_LAST_LIFESTYLE_INTRO_ALERT_TIME = "lifestyle-intro-alert-time";

    private static final String PREF_LAST_ADID = "last-adid";

    private static final String PREF_MESSAGES_INIT = "last-message-init";

    private static final String PREF_OPEN_SLOT_CLICKED = "quality-open-slot-clicked";

    private static final String PREF_LAST_KNOWN_GENDER = "last-known-gender";

    private static final String PREF_KEY_POPULARITY_SCORE = "first_time_popularity_score";

    private static final String PREF_USER_IP_CITY = "user-ip-city";
    private static final String PREF_USER_VIEW_CITY = "user-view-city";

    private static final String PREF_TABS_TEXTS = "tabs-texts";

    private static final String PREF_LOGIN_SOURCE = "login-source";

    private ICDataStorage(SharedPreferences prefs) {
        this.prefs = prefs;
        editor = prefs.edit();
    }

    /**
     * Must run before any getInstance() call, and before ICSessionStorage.setSession, which writes
     * through this instance.
     */
    public static void init(Context context) {
        SharedPreferences prefs =
                context.getSharedPreferences(PREF_STORAGE, Context.MODE_PRIVATE);
        mInstance = new ICDataStorage(prefs);
    }

    public static ICDataStorage getInstance() {
        // No lazy creation here, because building the instance needs a Context that only init
        // receives.
        if (null == mInstance) {
            throw new IllegalStateException("ICDataStorage should be initialized first");
        }
        return mInstance;
    }

    @Override
    public void saveLastChat(String chatId, String chat) {
        // The key takes the user id straight from getSession(), so this fails if ICSessionStorage
        // holds no session yet.
        editor.putString(String.format(Locale.ENGLISH, PREF_CHAT_KEY_FORMAT,
                ICSessionStorage.getInstance().getSession().getUser().getId(),
                chatId), chat);
        editor.apply();
    }

    @Override
    public String getLastChat(String chatId) {
        // Returns null when this user has nothing cached for the chat; a chat cached under another
        // user's id is not found.
        return prefs.getString(String.format(Locale.ENGLISH, PREF_CHAT_KEY_FORMAT,
                ICSessionStorage.getInstance().getSession().getUser().getId(),
                chatId), null);
    }

    @Override
    public void saveChatAttempt(String chatId, int attempt) {
        editor.putInt(String.format(Locale.ENGLISH, PREF_CHAT_ATTEMPT_KEY_FORMAT,
                chatId), attempt);
        editor.apply();
    }

    @Override
    public int getChatAttempt(String chatId) {
        return prefs.getInt(String.format(Locale.ENGLISH, PREF_CHAT_ATTEMPT_KEY_FORMAT,
                chatId), 0);
    }

    @Override
    public String getLastToken() {
        return prefs.getString(PREF_LAST_TOKEN, "");
    }

    @Override
    public void setLastToken(String lastToken) {
        editor.putString(PREF_LAST_TOKEN, lastToken);
        editor.apply();
    }

    @Override
    public long getLastLatitude() {
        // Returns the raw bits written by setLastLatitude; Double.longBitsToDouble turns them back
        // into degrees, and the default 0 decodes to 0.0.
        return prefs.getLong(PREF_LAST_LATITUDE, 0l);
    }

    @Override
    public void setLastLatitude(double lastLatitude) {
        // SharedPreferences has no double type, so the value is kept as its IEEE 754 bit pattern
        // in a long.
        editor.putLong(PREF_LAST_LATITUDE, Double.doubleToLongBits(lastLatitude));
        editor.apply();
    }

    @Override
    public long getLastLongitude() {
        return prefs.getLong(PREF_LAST_LONGITUDE, 0l);
    }

    @Override
    public void setLastLongitude(double lastLongitude) {
        editor.putLong(PREF_LAST_LONGITUDE, Double.doubleToLongBits(lastLongitude));
        editor.apply();
    }

    @Override
    public long getLastTime() {
        // 0 means no time has been stored yet, and clear() writes 0 back.
        return prefs.getLong(PREF_LAST_TIME, 0l);
    }

    @Override
    public void setLastTime(long lastTime) {
        editor.putLong(PREF_LAST_TIME, lastTime);
        editor.apply();
    }

    @Override
    public String getLoginSource() {
        return prefs.getString(PREF_LOGIN_SOURCE, "");
    }

    @Override
    public void setLoginSource(String loginSource) {
        editor.putString(PREF_LOGIN_SOURCE, loginSource);
        editor.apply();
    }

    @Override
    public long getLastTooltipTime() {
        return prefs.getLong(PREF_LAST_TOOLTIP_TIME, 0l);
    }

    @Override
    public void setLastTooltipTime(long lastTooltipTime) {
        editor.putLong(PREF_LAST_TOOLTIP_TIME, lastTooltipTime);
        editor.apply();
    }

    @Override
    public long getLastLifestyleIntroAlertTime() {
        return prefs.getLong(PREF_LAST_LIFESTYLE_INTRO_ALERT_TIME, 0l);
    }

    @Override
    public void setLastLifestyleIntroAlertTime(long lastTime) {
        editor.putLong(PREF_LAST_LIFESTYLE_INTRO_ALERT_TIME, lastTime);
        editor.apply();
    }

    @Override
    public long getLastGalleryFullscrenTooltipTime() {
        return prefs.getLong(PREF_LAST_GALLERY_FULLSCREEN_TOOLTIP_TIME, 0l);
    }

    @Override
    public void setLastGalleryFullscreenTooltipTime(long lastTime) {
        editor.putLong(PREF_LAST_GALLERY_FULLSCREEN_TOOLTIP_TIME, lastTime);
        editor.apply();
    }

    public long getLastFullscreenTooltipTime() {
        return prefs.getLong(PREF_LAST_FULLSCREEN_TOOLTIP_TIME, 0l);
    }

    public void setLastFullscreenTooltipTime(long lastTime) {
        editor.putLong(PREF_LAST_FULLSCREEN_TOOLTIP_TIME, lastTime);
        editor.apply();
    }

    /** When the photo reply tooltip last showed; 0 if never. */
    public long getLastReplyTooltipTime() {
        return prefs.getLong(PREF_LAST_REPLY_TOOLTIP_TIME, 0l);
    }

    public void setLastReplyTooltipTime(long lastTime) {
        editor.putLong(PREF_LAST_REPLY_TOOLTIP_TIME, lastTime);
        editor.apply();
    }

    @Override
    public boolean isInitialized() {
        return prefs != null;
    }

    @Override
    public void markChatAsOpened(String chatId) {
        // copy, as the set returned by SharedPreferences must not be modified
        Set<String> chats = new HashSet<>(prefs.getStringSet(PREF_OPENED_CHATS, new HashSet<String>()));
        chats.add(chatId);
        editor.putStringSet(PREF_OPENED_CHATS, chats);
        editor.apply();
    }

    @Override
    public boolean wasChatOpened(String chatId) {
        // Only read here, so the returned set is used without a copy; an unknown chat or a missing
        // key gives false.
        Set<String> chats = prefs.getStringSet(PREF_OPENED_CHATS, new HashSet<String>());
        return chats.contains(chatId);
    }

    @Override
    public void markVersionAsSkipped(String versionName) {
        // copy, as the set returned by SharedPreferences must not be modified
        Set<String> chats = new HashSet<>(prefs.getStringSet(PREF_SKIPPED_VERSIONS, new HashSet<String>()));
        chats.add(versionName);
        editor.putStringSet(PREF_SKIPPED_VERSIONS, chats);
        editor.apply();
    }

    @Override
    public boolean wasVersionSkipped(String versionName) {
        // A missing key yields the empty default set, so no version counts as skipped until
        // markVersionAsSkipped runs.
        Set<String> chats = prefs.getStringSet(PREF_SKIPPED_VERSIONS, new HashSet<String>());
        return chats.contains(versionName);
    }

    @Override
    public boolean protectedTooltipShown() {
        return prefs.getBoolean(PREF_PROTECTED_TOOLTIP, false);
    }

    @Override
    public void protectedTooltipShown(boolean shown) {
        // Same name as the getter above; this overload writes the flag and applies in one chained
        // call.
        editor.putBoolean(PREF_PROTECTED_TOOLTIP, shown).apply();
    }

    /**
     * Removes the key rather than writing an empty set, so wasChatOpened falls back to its empty
     * default.
     */
    private void clearOpenedChats() {
        editor.remove(PREF_OPENED_CHATS).apply();
    }

    private void clearSkippedVersions() {
        editor.remove(PREF_SKIPPED_VERSIONS).apply();
    }

    @Override
    public long getLastPushTime() {
        return prefs.getLong(PREF_LAST_PUSH_TIME, 0L);
    }

    @Override
    public void setLastPushTime(long lastTime) {
        editor.putLong(PREF_LAST_PUSH_TIME, lastTime);
        editor.apply();
    }

    /**
     * Both keys go in one batch applied once; nothing else in this class reads or writes them.
     */
    private void clearTabTooltips() {
        editor.remove(PREF_SCROLLS)
                .remove(PREF_SHOWN_IDS)
                .apply();
    }

    private void clearProtectedTooltip() {
        editor.remove(PREF_PROTECTED_TOOLTIP).apply();
    }

    @Override
    public long getLastVipFiltersTime() {
        return prefs.getLong(PREF_LAST_VIP_FILTERS_TIME, 0l);
    }

    @Override
    public void setLastVipFiltersTime(long lastTime) {
        editor.putLong(PREF_LAST_VIP_FILTERS_TIME, lastTime);
        editor.apply();
    }

    @Override
    public void setLastFilterButtonTime(long lastTime) {
        editor.putLong(PREF_LAST_FILTER_BUTTON_TIME, lastTime);
        editor.apply();
    }

    @Override
    public void clear() {
        setLastToken("");
        setLastTime(0l);
        setLastLongitude(0.0d);
        setLastLatitude(0.0d);
        setLastTooltipTime(0L);
        setLastPushTime(0L);
        clearOpenedChats();
        clearSkippedVersions();
        clearTabTooltips();
        clearProtectedTooltip();
        setLastVipFiltersTime(0L);
        setLastFilterButtonTime(0L);
        // Null writes an empty set instead of removing the key.
        setShownOnboarding(null);
        setOnboardingAttempt(0);
        setRegistering(false);
        setProfilesViewed(0);
        setLastGalleryFullscreenTooltipTime(0l);
        setNumberOfBumps(0);
        setLastMessagesQualityBannerTime(0l);
        // A null chat id resets only the shared base key; keys saved for single chats keep their
        // times.
        setLastMessagesInfoBannerTime(null, 0l);
        // Passing null to putString removes the key, so getLastKnownADID then returns "".
        setLastKnownADID(null);
        initMessagesCalled(false);
        qualityOpenSlotClicked(false);
        setLastNameIconTooltipTime(0l);
        setLastFavIconTooltipTime(0l);
        setLastLifestyleIntroAlertTime(0l);
        setLastSuperlikeInsteadPromptTime(0l);
        // True is also the getter's default, so this restores the fresh-install state.
        setFirstPopularityScore(true);
    }

    @Override
    public ICGhost getGhost() {
        ICGhost ghost = new ICGhost();
        // Enabled is stored as an int, 1 for on and 0 for off.
        ghost.setEnabled(prefs.getInt(PREF_GHOST_ENABLED, 0));
        ghost.setValue(prefs.getString(PREF_GHOST_VALUE, "0"));
        ghost.setAction(prefs.getString(PREF_GHOST_ACTION, "zalrito://profile"));
        return ghost;
    }

    @Override
    public void saveGhost(ICGhost ghostAction) {
        // A null ghost writes the same defaults getGhost falls back to, so saving null and reading
        // back gives the default ghost.
        editor.putInt(PREF_GHOST_ENABLED, ghostAction != null && ghostAction.isEnabled() ? 1 : 0)
                .putString(PREF_GHOST_ACTION, ghostAction == null ? "zalrito://profile" : ghostAction.getAction())
                .putString(PREF_GHOST_VALUE, ghostAction == null ? "0" : ghostAction.getValue())
                .apply();
    }

    @Override
    public void setShownOnboarding(List<Integer> ids) {
        // Null and empty lists both store an empty set, so getShownOnboarding then returns an
        // empty list.
        if (null == ids || 0 == ids.size()) {
            editor.putStringSet(PREF_ONBOARDING, new HashSet<String>());
        } else {
            Set<String> set = new HashSet<>();
            // Ids go into a set, so duplicates collapse and list order is lost.
            for (Integer id : ids) {
                set.add(String.valueOf(id));
            }

            editor.putStringSet(PREF_ONBOARDING, set);

        }
        editor.apply();
    }

    @Override
    public ArrayList<Integer> getShownOnboarding() {
        // The list follows HashSet iteration order, so saving [3, 1, 3] reads back as 1 and 3 in
        // no fixed order; each entry was written by String.valueOf, so Integer.valueOf parses it.
        Set<String> set = prefs.getStringSet(PREF_ONBOARDING, new HashSet<String>());
        ArrayList<Integer> array = new ArrayList<>();
        for (String item : set) {
            array.add(Integer.valueOf(item));
        }
        return array;
    }

    @Override
    public int getOnboardingAttempt() {
        return prefs.getInt(PREF_ONBOARDING_ATTEMPT, 0);
    }

    @Override
    public void setOnboardingAttempt(int attempt) {
        editor.putInt(PREF_ONBOARDING_ATTEMPT, attempt);
        editor.apply();
    }

    @Override
    public boolean isForcedEnglish() {
        return prefs.getBoolean(PREF_FORCE_ENGLISH, false);
    }

    @Override
    public void setForcedEnglish(boolean forceEnglish) {
        editor.putBoolean(PREF_FORCE_ENGLISH, forceEnglish);
        editor.apply();
    }

    @Override
    public boolean isRegistering() {
        return prefs.getBoolean(PREF_REGISTERING, false);
    }

    @Override
    public void setRegistering(boolean registering) {
        editor.putBoolean(PREF_REGISTERING, registering);
        editor.apply();
    }

    @Override
    public int getProfilesViewed() {
        return prefs.getInt(PREF_PROFILES_VIEWED, 0);
    }

    @Override
    public void setProfilesViewed(int profiles) {
        editor.putInt(PREF_PROFILES_VIEWED, profiles);
        editor.apply();
    }

    @Override
    public void setNumberOfBumps(int bumps) {
        editor.putInt(PREF_NUMBER_OF_BUMPS, bumps);
        editor.apply();
    }

    @Override
    public int getNumberOfBumps() {
        return prefs.getInt(PREF_NUMBER_OF_BUMPS, 0);
    }

    @Override
    public void setRegisteringSeen() {
        // One-way flag: nothing in this class sets it back to false, and clear() leaves it.
        editor.putBoolean(PREF_REGISTERING_SEEN, true);
        editor.apply();
    }

    @Override
    public boolean isRegisteringSeen() {
        return prefs.getBoolean(PREF_REGISTERING_SEEN, false);
    }

    @Override
    public void setRegisteredSeen() {
        editor.putBoolean(PREF_REGISTERED_SEEN, true);
        editor.apply();
    }

    @Override
    public boolean isRegisteredSeen() {
        return prefs.getBoolean(PREF_REGISTERED_SEEN, false);
    }

    @Override
    public void setLastKnownGender(int gender) {
        editor.putInt(PREF_LAST_KNOWN_GENDER, gender);
        editor.apply();
    }

    @Override
    public int getLastKnownGender() {
        // 0 is both the default and the value ICSessionStorage writes when the session is cleared.
        return prefs.getInt(PREF_LAST_KNOWN_GENDER, 0);
    }

    @Override
    public void setCurrentServer(String serverAddress) {
        // The same literal key is read by getCurrentServer and getCurrentServerUrl; it may hold a
        // server name or a full address.
        editor.putString("test-server", serverAddress);
        editor.apply();
    }

    @Override
    public String getCurrentServer(String defaultServer) {
        String server = prefs.getString("test-server", null);
        // TextUtils.isEmpty also covers null, so a missing or empty value returns defaultServer
        // unchanged, without the stripping below.
        if (server == null || TextUtils.isEmpty(server)) {
            server = defaultServer;
        } else {
            // replaceAll treats ".dev" as a regular expression; a stored "test2.dev" comes back as
            // "test2".
            server = server.replaceAll(".dev", "");
        }

        return server;
    }

    @Override
    public boolean isProductionServerUrl(String defaultServer) {
        // True only when the resolved name is exactly "production"; a stored full address never
        // matches.
        return "production".equals(getCurrentServer(defaultServer));
    }

    @Override
    public String getCurrentServerUrl(String defaultServer) {

        // A stored full address (such as the local stand-in server's) is the base URL as it is.
        String stored = prefs.getString("test-server", null);
        // This looks at the raw stored value, before the ".dev" stripping; a defaultServer
        // beginning with "http" is not returned here but goes through the name mapping below.
        if (stored != null && stored.startsWith("http")) return stored;

        // Template whose %path% placeholder is replaced by the host prefix picked below.
        String server = "https://%path%.zalrito.co/";

        // Each getCurrentServer call re-reads the preferences; only the names test1 to test6 take
        // the else branch.
        if (!"test1".equals(getCurrentServer(defaultServer))
                && !"test2".equals(getCurrentServer(defaultServer))
                && !"test3".equals(getCurrentServer(defaultServer))
                && !"test4".equals(getCurrentServer(defaultServer))
                && !"test5".equals(getCurrentServer(defaultServer))
                && !"test6".equals(getCurrentServer(defaultServer))) {

            // "acceptance" maps to the "android.acc" prefix; any other name, including
            // "production" or an unknown one, gets plain "android".
            if ("acceptance".equals(getCurrentServer(defaultServer)))
                server = server.replaceAll("%path%", "android.acc");
            else
                server = server.replaceAll("%path%", "android");
        } else {
            // For "test4" the placeholder becomes "test4-android.test".
            server = server.replaceAll("%path%", getCurrentServer(defaultServer) + "-android.test");
        }

        return server;

    }


    @Override
    public void setLastNameIconTooltipTime(long lastTime) {
        editor.putLong(PREF_LAST_NAME_ICON_TOOLTIP_TIME, lastTime);
        editor.apply();
    }

    @Override
    public long getLastNameIconTooltipTime() {
        return prefs.getLong(PREF_LAST_NAME_ICON_TOOLTIP_TIME, 0l);
    }

    @Override
    public void setLastFavIconTooltipTime(long lastTime) {
        editor.putLong(PREF_LAST_FAV_ICON_TOOLTIP_TIME, lastTime);
        editor.apply();
    }

    @Override
    public long getLastFavIconTooltipTime() {
        return prefs.getLong(PREF_LAST_FAV_ICON_TOOLTIP_TIME, 0l);
    }

    @Override
    public void setLastSuperlikeInsteadPromptTime(long lastTime) {
        editor.putLong(PREF_LAST_SUPERLIKE_INSTEAD_PROMPT_TIME, lastTime);
        editor.apply();
    }

    @Override
    public long getLastSuperlikeInsteadPromptTime() {
        return prefs.getLong(PREF_LAST_SUPERLIKE_INSTEAD_PROMPT_TIME, 0l);
    }

    @Override
    public void setLastMessagesQualityBannerTime(long lastTime) {
        editor.putLong(PREF_LAST_MESSAGES_QUALITY_BANNER_TIME, lastTime);
        editor.apply();
    }

    @Override
    public long getLastMessagesQualityBannerTime() {
        return prefs.getLong(PREF_LAST_MESSAGES_QUALITY_BANNER_TIME, 0l);
    }

    @Override
    public void setLastMessagesInfoBannerTime(String chatId, long lastTime) {
        // A non-empty chat id gets its own key, base key plus "-" plus the id, so chat "42" is
        // tracked apart from the shared base key used for null or empty ids.
        if (null != chatId && !chatId.isEmpty()) {
            editor.putLong(PREF_LAST_MESSAGES_INFO_BANNER_TIME + "-" + chatId, lastTime);
        } else {
            editor.putLong(PREF_LAST_MESSAGES_INFO_BANNER_TIME, lastTime);
        }
        editor.apply();
    }

    @Override
    public long getLastMessagesInfoBannerTime(String chatId) {
        // Uses the same key choice as the setter; a chat with no saved time reads 0.
        if (null != chatId && !chatId.isEmpty()) {
            return prefs.getLong(PREF_LAST_MESSAGES_INFO_BANNER_TIME + "-" + chatId, 0l);
        } else {
            return prefs.getLong(PREF_LAST_MESSAGES_INFO_BANNER_TIME, 0l);
        }
    }

    @Override
    public void setLastKnownADID(String adid) {
        // Null removes the key, and the getter then returns "".
        editor.putString(PREF_LAST_ADID, adid);
        editor.apply();
    }

    @Override
    public String getLastKnownADID() {
        return prefs.getString(PREF_LAST_ADID, "");
    }

    @Override
    public boolean initMessagesCalled() {
        return prefs.getBoolean(PREF_MESSAGES_INIT, false);
    }

    @Override
    public void initMessagesCalled(boolean init) {
        editor.putBoolean(PREF_MESSAGES_INIT, init);
        editor.apply();
    }

    @Override
    public boolean qualityOpenSlotClicked() {
        return prefs.getBoolean(PREF_OPEN_SLOT_CLICKED, false);
    }

    @Override
    public void qualityOpenSlotClicked(boolean clicked) {
        editor.putBoolean(PREF_OPEN_SLOT_CLICKED, clicked);
        editor.apply();
    }

    @Override
    public boolean getFirstPopularityScore() {
        // Defaults to true, so a fresh install reads true until false is stored.
        return prefs.getBoolean(PREF_KEY_POPULARITY_SCORE, true);
    }

    @Override
    public void setFirstPopularityScore(boolean firstTime) {
        editor.putBoolean(PREF_KEY_POPULARITY_SCORE, firstTime);
        editor.apply();
    }

    @Override
    public String getUserIPCity() {
        // Null until a session with a location is set; ICSessionStorage writes null again when the
        // session is cleared.
        return prefs.getString(PREF_USER_IP_CITY, null);
    }

    @Override
    public void setUserIPCity(String city) {
        editor.putString(PREF_USER_IP_CITY, city);
        editor.apply();
    }

    @Override
    public String getUserViewCity() {
        // Null until set; ICSessionStorage stores the user's view city id here.
        return prefs.getString(PREF_USER_VIEW_CITY, null);
    }

    @Override
    public void setUserViewCity(String city) {
        editor.putString(PREF_USER_VIEW_CITY, city);
        editor.apply();
    }

    @Override
    public void setTabsTextsTime(long time) {
        editor.putLong(PREF_TABS_TEXTS, time);
        editor.apply();
    }

    @Override
    public long getTabsTextsTime() {
        // 0 until set; clear() does not reset it.
        return prefs.getLong(PREF_TABS_TEXTS, 0);
    }
}
