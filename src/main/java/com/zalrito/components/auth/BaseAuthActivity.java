/*
 * Base activity for sign-in and onboarding. It fetches the session and stores it, then routes by
 * session type. The route is either a fragment in R.id.container tagged INTRO_TAG, or the main or
 * user-setup activity, after which this activity finishes. It stays registered on the default
 * EventBus from onCreate to onDestroy and handles campaign, logout and endpoint-action events.
 * Logout clears sign-in, cached data and the session, then restarts at the intro screen. Static
 * helpers turn a gallery Uri into a file path and wrap strings as multipart parts.
 */
package com.zalrito.components.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.MainActivity;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.auth.hidden.HiddenFragment;
import com.zalrito.components.auth.waiting.WaitingListFragment;
import com.zalrito.components.main.EndpointActionViewModel;
import com.zalrito.components.registerslider.RegistrationFlowFragment;
import com.zalrito.components.usersetup.UserSetupActivity;
import com.zalrito.service.callback.GetSessionCallback;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.service.event.LogoutUserEvent;
import com.zalrito.service.event.SendCampaignEvent;
import com.zalrito.shared.models.registering.ShowScreeningAlertEvent;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.service.ExecuteActionWithArgumentsEvent;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseAuthActivity extends BaseAPIActivity {

    /**
     * Of these request codes, onActivityResult here acts only on PHOTO_REQUESTCODE and
     * WAITING_LIST_REQUESTCODE.
     */
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 601;
    public static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 602;
    public static final int PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 603;
    public static final int PHOTO_REQUESTCODE = 402;
    public static final int WAITING_LIST_REQUESTCODE = 403;
    public static final int HIDDEN_REQUESTCODE = 404;

    public static final int PICK_IMAGE_REQUESTCODE = 435;
    public static final int TAKE_IMAGE_REQUESTCODE = 436;
    public static final String INTRO_TAG = "intro-tag";
    public static final String BUNDLE_DATA_STRING = "data-string";

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    /**
     * Last session given to parseSession; it is also written to ICSessionStorage.
     */
    protected ICSession mSession;

    /**
     * Koin resolves these on the first getValue() call, not when the activity is built.
     */
    private final Lazy<EndpointActionViewModel> mEndpointActionViewModel = KoinJavaComponent.inject(EndpointActionViewModel.class);
    protected final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);
    /**
     * Created in onCreate, so getSession must not be called before onCreate.
     */
    protected GetSessionCallback mGetSessionCallback;

    protected ShowScreeningAlertEvent mPendingScreeningAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //register callbacks
        mGetSessionCallback = new GetSessionCallback();

        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_logout) {
            // The token from getGcmToken goes with the logout call, and mLogoutCallback handles
            // the reply.
            performApiCall(mService.logout(com.zalrito.ICApplication.get().getGcmToken()), mLogoutCallback);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Set right after the start so it replaces the default transition; every
        // startActivityForResult and startActivity call in subclasses gets it.
        overridePendingTransition(R.anim.slide_in_right_child, R.anim.slide_out_left_parent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right_child, R.anim.slide_out_left_parent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes run parseSession again with the stored session, so coming back routes by the
        // current type. data must be non-null even though only the stored session is read.
        if (requestCode == PHOTO_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            if (data != null && ICSessionStorage.getInstance().getSession() != null) {
                parseSession(ICSessionStorage.getInstance().getSession());
            }
        } else if (requestCode == WAITING_LIST_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            if (data != null && ICSessionStorage.getInstance().getSession() != null) {
                parseSession(ICSessionStorage.getInstance().getSession());
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void finishReverseAnimation() {
        // Calls super.finish to skip this class's finish override, so the forward animation pair
        // is used instead of the backward one.
        super.finish();
        overridePendingTransition(R.anim.slide_in_right_child, R.anim.slide_out_left_parent);
    }

    public void getSession() {
        // If the package lookup fails, appVersion stays null and the session request is still
        // sent.
        String appVersion = null;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        performApiCall(mService.getSession(appVersion), mGetSessionCallback);
    }

    protected void parseSession(ICSession session) {

        mSession = session;
        // The session is stored before the lifecycle check, so storage is updated even when this
        // activity is closing and no UI change follows.
        ICSessionStorage.getInstance().setSession(mSession);

        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (session.getUser() != null) {
            mAnalyzer.getValue().assignUser(session.getUser(), session.getType());
        }


        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(INTRO_TAG);
        Fragment newFragment = null;

        // Registering and Photo both show RegistrationFlowFragment, Registered shows
        // WaitingListFragment and Hidden shows HiddenFragment. Any other type leaves this
        // activity.
        if (ICSession.Types.Registering.value.equals(session.getType())) {
            newFragment = new RegistrationFlowFragment();
            parseAlertFromSession(session);
        } else if (ICSession.Types.Photo.value.equals(session.getType())) {
            newFragment = new RegistrationFlowFragment();
            parseAlertFromSession(session);
        } else if (ICSession.Types.Registered.value.equals(session.getType())) {
            newFragment = new WaitingListFragment();

            Bundle arguments = new Bundle();
            // mPendingScreeningAlert can be null here, and then the fragment receives a null
            // argument.
            arguments.putParcelable(WaitingListFragment.ARG_SCREENING_ALERT, mPendingScreeningAlert);
            newFragment.setArguments(arguments);

            parseAlertFromSession(session);
        } else if (ICSession.Types.Hidden.value.equals(session.getType())) {
            newFragment = new HiddenFragment();
            parseAlertFromSession(session);
        } else {
            // For an unknown type with shouldSetupUser true, UserSetupActivity opens; otherwise
            // MainActivity opens. This activity then finishes and returns before any fragment
            // transaction.
            if (session.shouldSetupUser()) {
                startActivity(UserSetupActivity.Companion.instance(this));
            } else {
                startActivity(new Intent(BaseAuthActivity.this, MainActivity.class));
            }

            finishReverseAnimation();
            return;
        }

        Class currentClass = fragment != null ? fragment.getClass() : null;
        Class newClass = newFragment != null ? newFragment.getClass() : null;
        // Example: a Registering session refreshed while RegistrationFlowFragment is shown has
        // matching classes, so it fades. Going from registration to the waiting list, or from no
        // fragment (null) to any fragment, slides.
        if (currentClass == newClass) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        }

        // Pops back-stack entries up to and including one named INTRO_TAG; if no entry has that
        // name, nothing is popped.
        fragmentManager.popBackStack(INTRO_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.replace(R.id.container, newFragment, INTRO_TAG);
        // Allows the commit after onSaveInstanceState, for example when an API callback arrives
        // while the activity is in the background. The change may be lost if state is later
        // restored.
        transaction.commitAllowingStateLoss();
    }

    private void parseAlertFromSession(ICSession session) {
        // Alerts are shown once and then cleared on this session object, so parsing the same
        // object again does not repeat them.
        if (session.getAlerts() != null && !session.getAlerts().isEmpty()) {
            showAlert(session.getAlerts());
            session.clearAlerts();
        }
    }

    @Override
    public void performApiCall(Call call, Callback callback) {
        // A null call is ignored. Otherwise the request runs asynchronously and the result goes to
        // callback.
        if (null != call)
            call.enqueue(callback);
    }

    @Override
    public ICService getService() {
        return mService;
    }

    /**
     * Reads the media store DATA column for the Uri. Returns null if the resolver gives no cursor.
     * If there are no rows or the value is null, the image is copied to a cache file instead. A
     * missing column throws from getColumnIndexOrThrow, but the finally block still closes the
     * cursor.
     */
    public static String getPathFromURI(Activity activity, Uri contentUri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);


        if (cursor == null) return null;

        String s = null;
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                s = cursor.getString(column_index);
            }
        } finally {
            cursor.close();
        }

        String path = null;
        if (s == null) {
            path = handleNullData(activity, contentUri);
        } else {
            path = s;
        }

        return path;
    }

    public static RequestBody createPartFromString(String descriptionString) {
        // OkHttp encodes the string as UTF-8 because the media type names no charset.
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    /**
     * Handles the logout response: signs out and returns to the intro screen
     */
    private ICServiceCallback mLogoutCallback = new ICServiceCallback() {
        @Override
        public void onSuccess(Response response) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getResources().getString(R.string.g_clientId))
                    .requestEmail()
                    .build();

            GoogleSignIn.getClient(BaseAuthActivity.this, gso).signOut();

            //clear the cached data
            ICDataStorage.getInstance().clear();

            //set session object to null
            ICSessionStorage.getInstance().setSession(null);

            // Passing nulls removes the signed-in user from the analyzer.
            mAnalyzer.getValue().assignUser(null, null);

            //finish the activity
            finish();

            //redirect to intro page
            Intent introActivityIntent = new Intent(BaseAuthActivity.this, IntroActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so the intro screen is
            // left alone. startActivity still works after finish(), and this class's override adds
            // the forward animation.
            introActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            final Intent finalIntent = introActivityIntent;
            startActivity(finalIntent);
        }

        @Override
        public void onError(Response response, Throwable t) {
            // On failure the error is only logged: session and cached data stay, and a null
            // response logs an empty message.
            Log.d("TAG", response != null ? response.message() : "");
        }
    };

    private static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // The timestamp has one-second resolution; createTempFile adds a random part between
        // prefix and suffix, so files made in the same second do not collide. If
        // getExternalCacheDir returns null, createTempFile uses the default temporary directory.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalCacheDir();

        return File.createTempFile(
                imageFileName,  // prefix
                ".jpg",         // suffix
                storageDir      // directory
        );
    }

    /**
     * Decodes the whole image through getBitmap and writes it again as JPEG at quality 90 into a
     * new cache file, returning its absolute path. On IOException the partly written file is
     * deleted and null is returned. The finally block flushes and closes the stream on every path
     * where it was opened.
     */
    private static String handleNullData(Context context, Uri uri) {
        File file = null;
        FileOutputStream fOutputStream = null;
        Bitmap bitmap = null;
        try {
            file = createImageFile(context);
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),uri);
            if (bitmap == null) {
                return null;
            }
            fOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
            if (file != null) file.delete();
            return null;
        } finally {
            if (fOutputStream != null) {
                try {
                    fOutputStream.flush();
                    fOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file!=null ? file.getAbsolutePath() : null;
    }

    @Subscribe
    public void onEvent(SendCampaignEvent event) {
        // Fire-and-forget: the ICSimpleServiceCallback result is not used here.
        performApiCall(mService.campaign(event.getMap()), new ICSimpleServiceCallback());
    }

    @Subscribe
    public void onEvent(LogoutUserEvent event) {
        // Same logout request and callback as the logout menu item.
        performApiCall(mService.logout(com.zalrito.ICApplication.get().getGcmToken()), mLogoutCallback);
    }

    @Subscribe
    public void onEvent(ExecuteActionWithArgumentsEvent event) {
        // Events are skipped once the activity is closing. runOnUiThread is needed because
        // EventBus by default delivers on the posting thread, which may be a background thread.
        if (!isDestroyed() && !isFinishing()) {
            runOnUiThread(() ->
                    mEndpointActionViewModel.getValue().performAction(event.getAction(), event.getParams())
            );
        }
    }
}
