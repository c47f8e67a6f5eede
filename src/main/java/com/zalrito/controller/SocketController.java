package com.zalrito.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.google.gson.Gson;
import com.zalrito.ICApplication;
import com.zalrito.components.filters.FiltersManager;
import com.zalrito.components.matchalert.MatchAlertManager;
import com.zalrito.service.RefreshActivityTabEvent;
import com.zalrito.service.event.RefreshBottomTabsEvent;
import com.zalrito.service.event.RefreshTopTabsEvent;
import com.zalrito.service.event.SocketConnectedEvent;
import com.zalrito.service.event.SocketDisconnectedEvent;
import com.zalrito.service.event.SocketMessageReceived;
import com.zalrito.service.event.messages.RefreshChatSubtitle;
import com.zalrito.service.event.messages.UserMessageRead;
import com.zalrito.shared.models.registering.ShowScreeningAlertEvent;
import com.zalrito.shared.pojo.ICMessageSocket;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.shared.storage.SessionStorage;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * Process-wide singleton around one socket.io connection. The URL is fixed when the instance is
 * built, so a server switch only takes effect after reset().
 */
public class SocketController {

    public final Lazy<FiltersManager> filtersManager = KoinJavaComponent.inject(FiltersManager.class);
    public final Lazy<MatchAlertManager> matchAlertManager = KoinJavaComponent.inject(MatchAlertManager.class);
    public final Lazy<SessionStorage> sessionStorage = KoinJavaComponent.inject(SessionStorage.class);
    public final Lazy<ClearableCookieJar> cookieJar = KoinJavaComponent.inject(ClearableCookieJar.class);

    private static SocketController mInstance;

    private Socket mSocket;
    private String mUrl;


    private SocketController() {
        try {
            String env = ICDataStorage.getInstance().getCurrentServer("production");

            if (env.startsWith("http")) {
                mUrl = env;
            } else if ("production".equals(env)) {
                mUrl = "https://%path%.zalrito.co/".replaceAll("%path%.", "android.");
            } else if ("acceptance".equals(env)) {
                mUrl = "https://%path%.zalrito.co/".replaceAll("%path%.", "android.acc.");
            } else {
                mUrl = "https://%path%.zalrito.co/".replaceAll("%path%.", env + ".test.");
            }

            mSocket = IO.socket(mUrl);

        } catch (URISyntaxException ue) {
            ue.printStackTrace();
        }
    }

    public static void reset() {
        // Disconnects before dropping the instance, so the next getInstance builds a fresh socket
        // from the current server setting.
        if (mInstance != null) {
            mInstance.disconnect();
        }
        mInstance = null;
    }

    public static SocketController getInstance() {
        if (mInstance == null) {
            mInstance = new SocketController();
        }
        return mInstance;
    }

    public void connect() {
        // Listeners are added on every call that passes this check, including calls made while a
        // connection is still in progress.
        if (mSocket == null || mSocket.connected()) {
            return;
        }

        mSocket.on("connect", onConnect);
        mSocket.on("disconnect", onDisconnect);
        mSocket.on("error", onConnectError);
        mSocket.on("connect_error", onConnectError);
        mSocket.on("connect_timeout", onConnectError);

        mSocket.on(Event.MESSAGE.value, onMessage);
        mSocket.on(Event.COUNTER.value, onCount);
        mSocket.on(Event.PAYMENT.value, onPayment);
        mSocket.on(Event.TYPING.value, onTyping);
        mSocket.on(Event.PERMISSION.value, onPermission);
        mSocket.on(Event.IS_SEARCHING.value, onSearching);

        // pass the stored cookies along with the socket requests and keep the ones it sets
        mSocket.io().on("transport", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // "transport" fires for each transport the manager creates, so every polling or
                // websocket request gets these header hooks.
                Transport tr = (Transport) args[0];
                tr.on("requestHeaders", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Map<String, List<String>> mHeaders = (Map<String, List<String>>) args[0];

                        try {
                            List<Cookie> cookieList = cookieJar.getValue().loadAll();

                            List<String> cookieStr = new ArrayList<>();
                            for (Cookie cookie : cookieList) {
                                // One list entry per cookie, each "name=value; ". Two stored
                                // cookies give ["a=1; ", "b=2; "].
                                cookieStr.add(cookie.name() + "=" + cookie.value() + "; ");
                            }

                            // This replaces any Cookie header already on the request. If loading
                            // throws, the request goes out without one.
                            mHeaders.put("Cookie", cookieStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).on("responseHeaders", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Map<String, List<String>> mHeaders = (Map<String, List<String>>) args[0];
                        // Set-Cookie values are parsed against the socket base URL, so domain and
                        // path defaults come from mUrl.
                        HttpUrl url = HttpUrl.parse(mUrl);
                        if (url == null) {
                            return;
                        }

                        List<Cookie> cookieList = new ArrayList<>();
                        for (String headerKey : mHeaders.keySet()) {
                            // Header names are matched case-insensitively because transports may
                            // report them in any case.
                            if ("set-cookie".equalsIgnoreCase(headerKey)) {
                                List<String> cookies = mHeaders.get(headerKey);
                                if (cookies == null) {
                                    continue;
                                }

                                // Malformed cookies parse to null and are skipped. A thrown
                                // exception abandons the rest of that header's values.
                                try {
                                    for (String cookieHeader : cookies) {
                                        Cookie parsedCookie = Cookie.parse(url, cookieHeader);
                                        if (parsedCookie != null) {
                                            cookieList.add(parsedCookie);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The jar is only written when at least one cookie was parsed.
                        if (!cookieList.isEmpty()) {
                            cookieJar.getValue().saveFromResponse(url, cookieList);
                        }
                    }
                });
            }
        });

        mSocket.connect();
    }

    public void sendTyping(int status, String userID) {
        // Emits are dropped silently when not connected; nothing is queued for later.
        if (mSocket != null && mSocket.connected()) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("status", status);
                obj.put("user_id", userID);
                mSocket.emit(Event.TYPING.value, obj);
            } catch (JSONException je) {
                je.printStackTrace();
            }

        }
    }

    public void read(String userID) {
        if (mSocket != null && mSocket.connected()) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("user_id", userID);
                mSocket.emit(Event.READ_MESSAGE.value, obj);

                // The local read event is posted right after the emit, without waiting for the
                // server.
                EventBus.getDefault().post(new UserMessageRead(userID));
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
    }

    public boolean isConnected() {
        return mSocket != null && mSocket.connected();
    }

    public void disconnect() {
        if (mSocket != null && mSocket.connected()) {
            mSocket.disconnect();

            mSocket.off("connect", onConnect);
            mSocket.off("error", onConnectError);
            mSocket.off("disconnect", onDisconnect);
            mSocket.off("connect_error", onConnectError);
            mSocket.off("connect_timeout", onConnectError);
            mSocket.off(Event.MESSAGE.value, onMessage);
            mSocket.off(Event.COUNTER.value, onCount);
            mSocket.off(Event.TYPING.value, onTyping);
            mSocket.off(Event.PAYMENT.value, onPayment);
        }
    }

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.d("IC_SOCKET", "socket connected");
            EventBus.getDefault().post(new SocketConnectedEvent());
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.d("IC_SOCKET", "socket disconnected");
            EventBus.getDefault().post(new SocketDisconnectedEvent());
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.d("IC_SOCKET", "socket connect error");
        }
    };

    private Emitter.Listener onTyping = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            try {
                final JSONObject json = (JSONObject) args[0];

                // The defaults -1 and "" mark missing fields. The subtitle refresh needs a
                // non-negative status and a user id.
                int status = json.optInt("status", -1);
                String userID = json.optString("user_id", "");
                if (status >= 0 && !TextUtils.isEmpty(userID)) {
                    EventBus.getDefault().post(new RefreshChatSubtitle(status, userID));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener onPermission = args -> {
        try {
            final JSONObject json = (JSONObject) args[0];

            // A missing flag reads as false. user_id only has to be present; its value is not
            // compared with the session user.
            boolean status = json.optBoolean("is_allowed_to_like");
            String userID = json.optString("user_id", "");

            if (!TextUtils.isEmpty(userID)) {
                ICSession session = sessionStorage.getValue().getSession();
                if (session != null) {
                    session.updateAllowedToLike(status);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private Emitter.Listener onPayment = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            try {
                final JSONObject json = (JSONObject) args[0];

                // Only an explicit success triggers the restart; failures and missing fields are
                // ignored.
                boolean status = json.optBoolean("success", false);
                if (status) {
                    EventBus.getDefault().post(new RestartAppEvent());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener onSearching = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            try {
                final JSONObject json = (JSONObject) args[0];

                boolean status = json.optBoolean("status", false);

                filtersManager.getValue().updateSearching(status);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener onCount = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            try {
                final JSONObject json = (JSONObject) args[0];

                if (json == null) {
                    return;
                }

                String type = json.optString("type");
                // Only counter types already in the top-counter map are tracked; other types are
                // ignored.
                if (!ICApplication.get().getTopCounters().containsKey(type)) {
                    return;
                }

                boolean updated = false;
                Map<String, Integer> counters = ICApplication.get().getTopCounters();
                // A non-numeric count resets the counter to 0 but leaves updated false, so no
                // top-tab refresh is posted for it.
                String countStr = json.optString("count", null);
                if (countStr != null) {
                    try {
                        int count = Integer.parseInt(countStr);
                        updated = (count != counters.get(type));
                        counters.put(type, count);
                    } catch (NumberFormatException e) {
                        counters.put(type, 0);
                    }
                    ICApplication.get().setTopCounters(counters);
                }

                if (updated) EventBus.getDefault().post(new RefreshTopTabsEvent());

                // update the bottom tabs counters
                if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getSettings() != null) {
                    int[] bottomCounters = ICApplication.get().getBottomCounters();
                    List<String> likeCounters = new ArrayList<>();
                    likeCounters.add("like");
                    int likes = 0;
                    for (String k : counters.keySet()) {
                        if (likeCounters.contains(k)) likes += counters.get(k);
                    }

                    List<String> messagesCounters = new ArrayList<>();
                    messagesCounters.add("message");
                    messagesCounters.add("match");
                    int messages = 0;
                    for (String k : counters.keySet()) {
                        if (messagesCounters.contains(k)) messages += counters.get(k);
                    }

                    // Slot 0 holds likes and slot 1 holds message plus match. For example, message
                    // 2 and match 1 give 3.
                    bottomCounters[0] = likes;
                    bottomCounters[1] = messages;
                    ICApplication.get().setBottomCounters(bottomCounters);
                    EventBus.getDefault().post(new RefreshBottomTabsEvent());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Wire names of the socket events. COUNTER is sent as "count" and READ_MESSAGE as "read".
     */
    public enum Event {

        IS_SEARCHING("is_searching"),
        TYPING("typing"),
        MESSAGE("message"),
        COUNTER("count"),
        READ_MESSAGE("read"),
        PERMISSION("permission"),
        PAYMENT("payment");

        public String value;

        Event(String value) {
            this.value = value;
        }
    }

    private Emitter.Listener onMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            try {
                Gson gson = new Gson();
                // The payload is re-serialised with toString and mapped onto ICMessageSocket.
                final ICMessageSocket message = gson.fromJson(args[0].toString(), ICMessageSocket.class);

                if (message != null) {
                    // Match alert, screening alert and plain message are handled exclusively, in
                    // that priority.
                    if (message.getMatchAlert() != null) {
                        matchAlertManager.getValue().process(message.getMatchAlert());
                    } else if (message.getScreeningAlert() != null) {
                        Intent screeningIntent = new Intent("com.zalrito.action.screening");
                        // setPackage limits the broadcast to this app's own receivers.
                        screeningIntent.setPackage("com.zalrito");
                        screeningIntent.putExtra("arg-data", new ShowScreeningAlertEvent(message.getScreeningAlert()));

                        ICApplication.get().getApplicationContext().sendBroadcast(screeningIntent);
                        // A screening alert returns here, so counters and tab refreshes are
                        // skipped for it.
                        return;
                    } else {
                        EventBus.getDefault().post(new SocketMessageReceived(message));
                    }

                    // Unlike onCount, the counter is overwritten without a change check. Both tab
                    // refreshes below are posted for every message that gets this far.
                    int count = message.getCount();
                    if (ICApplication.get().getTopCounters().containsKey(message.getType())) {
                        Map<String, Integer> counters = ICApplication.get().getTopCounters();
                        counters.put(message.getType(), count);
                        ICApplication.get().setTopCounters(counters);

                        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getSettings() != null) {
                            int[] bottomCounters = ICApplication.get().getBottomCounters();
                            List<String> likeCounters = new ArrayList<>();
                            likeCounters.add("like");
                            int likes = 0;
                            for (String k : counters.keySet()) {
                                if (likeCounters.contains(k)) likes += counters.get(k);
                            }

                            List<String> messagesCounters = new ArrayList<>();
                            messagesCounters.add("message");
                            messagesCounters.add("match");
                            int messages = 0;
                            for (String k : counters.keySet()) {
                                if (messagesCounters.contains(k)) messages += counters.get(k);
                            }

                            bottomCounters[0] = likes;
                            bottomCounters[1] = messages;
                            ICApplication.get().setBottomCounters(bottomCounters);
                        }
                    }

                    EventBus.getDefault().post(new RefreshBottomTabsEvent());
                    EventBus.getDefault().post(new RefreshTopTabsEvent());

                    // The activity tab is refreshed for every type except "message"; a null type
                    // is excluded too.
                    if (message.getType() != null && !message.getType().equals("message")) {
                        EventBus.getDefault().post(new RefreshActivityTabEvent(message.getType()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
