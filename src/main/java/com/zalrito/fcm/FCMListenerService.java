/*
 * Turns Firebase Cloud Messaging data pushes into system notifications and passes each refreshed
 * push token to FCMViewModel. An incoming data map is serialized to JSON and parsed into an
 * ICNotification, and that JSON is kept for the tap intent. generateNotification posts nothing
 * while the socket reports a connection. Otherwise it picks a channel by sound, adds an inline
 * reply action for message pushes and sets a tap intent chosen by session state. It then posts
 * right away, or after Glide tries to load a remote large icon, using an id built from the user id
 * and type.
 */
package com.zalrito.fcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.zalrito.R;
import com.zalrito.activity.MainActivity;
import com.zalrito.activity.StartActivity;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.controller.SocketController;
import com.zalrito.fcm.data.model.ICNotification;
import com.zalrito.receiver.NotificationActionReceiver;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.IconUtils;

import java.util.Objects;

import org.koin.java.KoinJavaComponent;

public class FCMListenerService extends FirebaseMessagingService {

    /**
     * Action of the reply broadcast. The reply text arrives under the KEY_INLINE_REPLY RemoteInput
     * key, and the sender's id arrives as the USER_ID extra.
     */
    public static final String INLINE_REPLY_ACTION = "com.zalrito.INLINE_REPLY_ACTION";
    public static final String KEY_INLINE_REPLY = "inline-reply";
    public static final String USER_ID = "user-id";

    public static final String PUSH_DATA = "push-data";

    public static final String NOTIFICATION_ID = "1";

    /**
     * Resolved through Koin once, when the service instance is constructed, because getValue is
     * called straight after inject.
     */
    private final FCMViewModel fcmViewModel = KoinJavaComponent.<FCMViewModel>inject(FCMViewModel.class).getValue();

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // Every refreshed token is handed to the view model, which sends and stores it.
        fcmViewModel.sendAndStoreToken(token);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        final Gson gson = new Gson();
        // The data map is converted to JSON and back, so that keys matching ICNotification's Gson
        // field names fill the object without reading each key by hand.
        final String json = gson.toJson(remoteMessage.getData());
        final ICNotification fcmNotificationPayload = gson.fromJson(json, ICNotification.class);
        // The raw JSON is kept and later attached to the tap intent as the PUSH_DATA extra.
        fcmNotificationPayload.setJsonObject(json);

        Log.i("onMessageReceived ", remoteMessage.getFrom() + " message = " + remoteMessage.getData());

        generateNotification(this, fcmNotificationPayload);
        // Uninstall handling receives the same raw map, and it runs after the notification call
        // returns, whether or not a notification was posted.
        fcmViewModel.handleUninstall(remoteMessage.getData());
    }


    public static void generateNotification(final Context context, final ICNotification fcmNotificationPayload) {
        final SocketController socketController = SocketController.getInstance();
        // While the live socket connection is up, pushes are dropped here, so notifications appear
        // only when that connection is down.
        if (socketController.isConnected()) {
            return;
        }

        createOreoNotification(context, fcmNotificationPayload);
    }

    private static void createOreoNotification(final Context context, final ICNotification notification) {
        // Notifications without a sound go to the silent channel
        final Notification.Builder notificationBuilder;
        if (!TextUtils.isEmpty(notification.getSound())) {
            notificationBuilder = new Notification.Builder(context, context.getResources().getString(R.string.default_channel_id_fcm));
        } else {
            notificationBuilder = new Notification.Builder(context, context.getResources().getString(R.string.silent_channel_id_fcm));
        }
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.bigText(notification.getMessage());
        // The launcher bitmap is the default large icon and stays unless a Glide load succeeds.
        // The message is used for both the collapsed text and the expanded big text.
        notificationBuilder.setSmallIcon(R.drawable.ic_push)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(notification.getMessage())
                .setAutoCancel(true)
                .setChannelId(!TextUtils.isEmpty(notification.getSound()) ?  context.getResources().getString(R.string.default_channel_id_fcm) : context.getResources().getString(R.string.silent_channel_id_fcm))
                .setColor(ContextCompat.getColor(context, R.color.colorSecondary5))
                .setStyle(bigTextStyle)
                .setCategory("msg")
                .setContentIntent(getPendingIntent(context, notification));

        // Objects.equals keeps a null type from throwing. A reply action is added only for type
        // "message" with a non-empty user id.
        if (Objects.equals(notification.getType(), "message") && !TextUtils.isEmpty(notification.getUserId())) {

            final Intent intent = new Intent(context, NotificationActionReceiver.class);
            intent.setAction(INLINE_REPLY_ACTION);
            intent.putExtra(USER_ID, notification.getUserId());
            // The request code is the current time truncated to int, so a new reply intent does
            // not overwrite the extras of an earlier one. FLAG_MUTABLE lets the system fill in the
            // typed reply.
            PendingIntent replyPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT |  PendingIntent.FLAG_MUTABLE);
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_INLINE_REPLY)
                    .setLabel(context.getString(R.string.system_push_message_reply))
                    .build();
            notificationBuilder.addAction(new Notification.Action.Builder(
                    Icon.createWithResource(context, R.drawable.ic_tab_messages_selected),
                    context.getString(R.string.system_push_message_reply)
                    , replyPendingIntent)
                    .addRemoteInput(remoteInput)
                    .build()
            );
        }

        // Glide loads asynchronously. The notification is posted from onResourceReady, or from
        // onLoadFailed with the default large icon when the image cannot be loaded.
        if (!TextUtils.isEmpty(notification.getOneIcon())) {
            Glide
                    .with(context)
                    .asBitmap()
                    .load(notification.getOneIcon())
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            // The builder was captured before the asynchronous load, so every
                            // setter must already have run before Glide is called.
                            notificationBuilder.setLargeIcon(IconUtils.getCircleBitmap(resource));
                            notificationManager.notify(getNotificationIdFrom(notification), notificationBuilder.build());
                        }

                        // No view holds the bitmap, so there is nothing to release here.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            notificationManager.notify(getNotificationIdFrom(notification), notificationBuilder.build());
                        }
                    });
        } else {
            notificationManager.notify(getNotificationIdFrom(notification), notificationBuilder.build());
        }
    }

    /**
     * A later push with the same user id and type replaces the earlier notification. For example,
     * userId "42" gives "42".hashCode() = 1662 plus the type's hash. With no user id the result is
     * 49 plus the type's hash, and with no type it is 49. Overflowing sums wrap, which is harmless
     * for an id.
     */
    private static int getNotificationIdFrom(final ICNotification notification) {
        if (notification.getUserId() == null || notification.getType() == null) {
            return notification.getType() != null ? 49 + notification.getType().hashCode() : 49;
        } else {
            return notification.getUserId().hashCode() + notification.getType().hashCode();
        }
    }

    private static PendingIntent getPendingIntent(final Context context, final ICNotification notification) {
        Intent intent;
        if (ICSessionStorage.getInstance().getSession() != null) {
            // The session type is compared from the constant side, so a null type falls through to
            // IntroActivity instead of throwing.
            if (ICSession.Types.Approved.value.equals(ICSessionStorage.getInstance().getSession().getType())) {
                intent = new Intent(context, MainActivity.class);
            } else {
                intent = new Intent(context, IntroActivity.class);
            }
        } else {
            // Without any session, the tap opens StartActivity.
            intent = new Intent(context, StartActivity.class);
        }

        intent.putExtra(PUSH_DATA, notification.getJsonObject());
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity at the top
        // of the task instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The tap intent needs no filling in by the system, so it is immutable. The time-based
        // request code keeps each notification's PUSH_DATA separate.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
