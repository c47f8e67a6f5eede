/*
 * Handles notification action broadcasts, and only the inline reply action is acted on. For that
 * action it reads the typed text from the RemoteInput results, sends it to the user id carried in
 * the intent, and cancels that user's message notification. A Retrofit service is built anew on
 * each broadcast, using the injected cookie jar, a service interceptor and Gson adapters for
 * sessions and members, against the server URL held in ICDataStorage. The notification id is
 * derived from the user id, so cancelling only hits a notification that was posted under the same
 * derived id.
 */
package com.zalrito.receiver;

import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.google.gson.GsonBuilder;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.service.ICMemberDeserializer;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.service.ICServiceInterceptor;
import com.zalrito.shared.service.ICSessionDeserializer;
import com.zalrito.shared.storage.ICDataStorage;

import kotlin.Lazy;

import okhttp3.OkHttpClient;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationActionReceiver extends BroadcastReceiver {

    /**
     * Resolved through Koin on first getValue in onReceive; the HTTP client then sends and stores
     * cookies through this jar.
     */
    public final Lazy<ClearableCookieJar> cookieJar = KoinJavaComponent.inject(ClearableCookieJar.class);

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();

        // May be null when the intent lacks the extra; a null id skips sending and makes
        // closeMessageNotification do nothing.
        final String user_id = intent.getStringExtra("user-id");

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ICSession.class, new ICSessionDeserializer());
        gsonBuilder.registerTypeAdapter(ICMember.class, new ICMemberDeserializer());

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(cookieJar.getValue())
                .addInterceptor(new ICServiceInterceptor());

        // The base URL is read from storage on every broadcast, so a changed server URL takes
        // effect on the next action without restarting anything.
        String URLBase = ICDataStorage.getInstance().getCurrentServerUrl("production");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URLBase)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .client(builder.build())
                .build();

        final ICService service = retrofit.create(ICService.class);

        // Any other action still builds the client above but then does nothing.
        if ("com.zalrito.INLINE_REPLY_ACTION".equals(action)) {
            Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
            CharSequence reply = null;

            if (remoteInput != null) {
                reply = remoteInput.getCharSequence("inline-reply");
            }

            // Send the reply, then dismiss the message notification on success
            if (!TextUtils.isEmpty(user_id) && reply != null) {

                // The call is enqueued asynchronously, so the callback runs after onReceive has
                // returned; on success the notification is cancelled, on error a toast is shown
                // and the notification stays.
                performApiCall(service.send(user_id, reply.toString(), null), new ICServiceCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        closeMessageNotification(context, user_id);
                    }

                    @Override
                    public void onError(Response response, Throwable throwable) {
                        Toast.makeText(context, "Reply could not be sent", Toast.LENGTH_LONG).show();
                    }
                });
            }
            else {
                // With no user id or no reply text, nothing is sent and the notification is closed
                // directly; if the id is empty but not null, its hash is still used.
                closeMessageNotification(context, user_id);
            }
        }
    }

    /**
     * A null call is skipped silently, so the callback is never invoked in that case.
     */
    private void performApiCall(Call<?> apiCall, Callback callback) {
        if (apiCall != null) {
            apiCall.enqueue(callback);
        }
    }

    private void closeMessageNotification(Context context, String id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && id != null) {
            // The id is the string hash plus a fixed offset, for example "a" hashes to 97 and
            // gives 954925160; int addition wraps on overflow, so large hashes yield negative ids
            // that are still valid.
            int userHash = id.hashCode();
            nm.cancel(userHash + 954925063);
        }
    }
}
