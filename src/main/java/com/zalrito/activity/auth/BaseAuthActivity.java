/*
 * Base activity for the sign-in flow that sends API calls, runs Facebook and LinkedIn login, and
 * routes the user according to the session the server returns. Login results come back through
 * onActivityResult or as EventBus events, which trigger further service calls whose callbacks feed
 * parseSession. parseSession stores the session and either swaps the fragment tagged INTRO_TAG in
 * R.id.container or opens MainActivity. The class also adds slide transitions to activity starts
 * and finishes, and handles logout by clearing stored data and restarting at IntroActivity.
 */
package com.zalrito.activity.auth;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.MainActivity;
import com.zalrito.callback.FBSessionStatusCallback;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.registerslider.RegisteringSliderFragment;
import com.zalrito.components.registerslider.foto.RefreshSliderPhotoEvent;
import com.zalrito.components.registerslider.foto.RegisteringSliderFotoFragment;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.intro.HiddenFragment;
import com.zalrito.fragment.intro.WaitingListFragment;
import com.zalrito.service.callback.GetSessionCallback;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.service.callback.LoginFacebookCallback;
import com.zalrito.service.callback.LoginLinkedinCallback;
import com.zalrito.service.event.BusyEvent;
import com.zalrito.service.event.LogoutUserEvent;
import com.zalrito.service.event.SendCampaignEvent;
import com.zalrito.service.event.intro.LoginFbEvent;
import com.zalrito.shared.pojo.ICPhoto;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.pojo.RegisteringSlide;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.facebook.FacebookEventService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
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
	 * Tag of the current fragment in R.id.container; parseSession and reloadRegisteringPhoto use
	 * it to find that fragment.
	 */
	public static final String INTRO_TAG = "intro-tag";
	public static final String BUNDLE_DATA_STRING = "data-string";
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

	// REQUEST-CODes
	public static final int LINKEDIN_REQUESTCODE = 400;
	public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 601;
	public static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 602;
	public static final int PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 603;
	public static final int PHOTO_REQUESTCODE = 402;
	public static final int WAITING_LIST_REQUESTCODE = 403;
	public static final int HIDDEN_REQUESTCODE = 404;
    public static final int PICK_IMAGE_REQUESTCODE = 435;
    public static final int TAKE_IMAGE_REQUESTCODE = 436;

	protected ICSession mSession;

	/**
	 * Stays null until loginWithFacebook runs, which is why onActivityResult checks it before
	 * forwarding.
	 */
	private CallbackManager mCallbackManager;
	protected FBSessionStatusCallback mStatusCallback = new FBSessionStatusCallback();
	protected LoginFacebookCallback mLoginLFacebookCallback;
	protected LoginLinkedinCallback mLoginLinkedinCallback;
	protected GetSessionCallback mGetSessionCallback;
	protected final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

	/**
	 * Used both by the logout menu item and by LogoutUserEvent.
	 */
	private ICServiceCallback mLogoutCallback = new ICServiceCallback() {
		@Override
		public void onSuccess(Response response) {
			// Errors from the SDK logout are swallowed so that clearing local data and the restart
			// still run.
			try {
				LoginManager.getInstance().logOut();
			}catch(Exception e){
			}
			ICDataStorage.getInstance().clear();
			ICSessionStorage.getInstance().setSession(null);
			mAnalyzer.getValue().assignUser(null, null);
			BaseAuthActivity.this.finish();
			// FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK drops every activity in the task, so back
			// cannot return to a screen with the cleared session.
			Intent intent = new Intent(BaseAuthActivity.this, IntroActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			BaseAuthActivity.this.startActivity(intent);
		}

		@Override
		public void onError(Response response, Throwable t) {
			Log.d("TAG", response != null ? response.message() : "");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGetSessionCallback = new GetSessionCallback();
		mLoginLinkedinCallback = new LoginLinkedinCallback();
		mLoginLFacebookCallback = new LoginFacebookCallback();
		// EventBus throws when an object is registered twice, hence the check.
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
		switch (item.getItemId()) {
			// The up item breaks out and also reaches super; only logout returns true and stops
			// there.
			case R.id.up:
				onBackPressed();
				break;
			case R.id.menu_item_logout:
				performApiCall(mService.logout(ICApplication.get().getGcmToken()), mLogoutCallback);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void performApiCall(Call<?> call, Callback callback) {
		// A null call is ignored, so nothing is sent and the callback is not invoked.
		if (call != null) {
			call.enqueue(callback);
		}
	}

	@Override
	public ICService getService() {
		return mService;
	}

	/**
	 * Reads the file path from the DATA column of the media store; if the query yields no row or a
	 * null path, the image is copied to a cache file and that path is returned instead. Returns
	 * null when the cursor itself is null.
	 */
	public static String getPathFromURI(Activity ctx, Uri contentUri) {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = ctx.getContentResolver().query(contentUri, projection, null,
																										 null, null);
			if (cursor == null) {
					return null;
			}
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			String result = cursor.moveToFirst() ? cursor.getString(column_index) : null;
			cursor.close();
			if (result == null) {
					result = handleNullData(ctx, contentUri);
			}
			return result;
	}

	/**
	 * createTempFile adds random characters between prefix and suffix, so two calls in the same
	 * second still get different names; if the external cache dir is null, Java uses the default
	 * temporary directory.
	 */
	private static File createImageFile(Context context) throws IOException {
			// Create an image file name
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
			String imageFileName = "JPEG_" + timeStamp + "_";
			File image = File.createTempFile(
					imageFileName,  /* prefix */
					".jpg",         /* suffix */
					context.getExternalCacheDir()      /* directory */
			);
			return image;
	}

	// Copies the image behind the uri into a cache file and returns its path
	private static String handleNullData(Context context, Uri uri) {
			File file = null;
			FileOutputStream fos = null;
			try {
					file = createImageFile(context);
					Bitmap bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
					if (bm == null) {
							return null;
					}
					// The stream opens only after the bitmap decodes, so the early return above
					// leaves fos null and finally skips closing.
					fos = new FileOutputStream(file);
					// JPEG at quality 90 of 100.
					bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);

			} catch (IOException e) {
					e.printStackTrace();
					// Deletes a partially written file so a failed copy leaves no empty result
					// path behind.
					if (file != null) {
							file.delete();
					}
					return null;
			} finally {
					// Runs on success, failure and early return, so the stream is flushed and
					// closed in every case where it was opened.
					try {
							if (fos != null) {
									fos.flush();
									fos.close();
							}
					} catch (IOException e) {
							e.printStackTrace();
					}
			}
			return (file != null ? file.getAbsolutePath() : null);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent,requestCode);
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

	/**
	 * Calls super.finish directly to skip this class's backward animation and play the forward
	 * one, used when leaving for MainActivity.
	 */
	protected void finishReverseAnimation() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_right_child, R.anim.slide_out_left_parent);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right_child, R.anim.slide_out_left_parent);
	}


	/**
	 * If the package lookup fails, versionName stays null and the session request is still sent
	 * with it.
	 */
	protected void getSession() {
		String versionName = null;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		performApiCall(mService.getSession(versionName), mGetSessionCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Facebook SDK receives every result first so it can finish a pending login; the
		// request codes below are then checked separately.
		if (mCallbackManager != null) {
			mCallbackManager.onActivityResult(requestCode, resultCode, data);
		}
			// Both photo and waiting-list results reroute using the session already in storage,
			// and only when data is non-null and a session exists.
			if (requestCode == PHOTO_REQUESTCODE) {
					if ( resultCode == RESULT_OK ) {
							if ( data != null && ICSessionStorage.getInstance().getSession()!=null){
									parseSession(ICSessionStorage.getInstance().getSession());
							}
					}

			} else if ( requestCode == WAITING_LIST_REQUESTCODE ) {
					if ( resultCode == RESULT_OK ) {
							if ( data != null && ICSessionStorage.getInstance().getSession()!=null){
									parseSession(ICSessionStorage.getInstance().getSession());
							}
					}
			}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Does nothing while offline. A new CallbackManager is made per attempt. ps is split on commas
	 * without trimming, so "a,b" gives two permissions "a" and "b", while "a, b" gives "a" and "
	 * b".
	 */
	protected void loginWithFacebook(final View overlayView, Button loginButton, String ps) {
		if (ICApplication.get().isOnline()) {
			UiUtils.setBusy(true, overlayView, loginButton);
			mCallbackManager = CallbackManager.Factory.create();
			mStatusCallback.setButton(loginButton);
			mStatusCallback.setOverlay(overlayView);
			LoginManager.getInstance().registerCallback(mCallbackManager, mStatusCallback);
			if (TextUtils.isEmpty(ps)) {
				ps = getString(R.string.facebook_permission_scope);
			}
			LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(ps.split(",")));
		}
	}

	/**
	 * Offline calls do nothing; otherwise the scope is passed to LinkedInLoginActivity and the
	 * result returns under LINKEDIN_REQUESTCODE, which onActivityResult here passes to super only.
	 */
	protected void loginWithLinkedIn(View view, Button loginLinkedInButton,  String ps) {
		if (ICApplication.get().isOnline()) {
			UiUtils.setBusy(true, view, loginLinkedInButton);
			if (TextUtils.isEmpty(ps)) {
				ps = getString(R.string.linkedin_permission_scope);
			}
			Intent intent = new Intent(this, LinkedInLoginActivity.class);
			intent.putExtra("linkedInScope", ps);
			startActivityForResult(intent, LINKEDIN_REQUESTCODE);
		}
	}

	/**
	 * Adds on top of the current fragment and pushes it to the back stack, so back returns to the
	 * previous slide; commitAllowingStateLoss lets it run even after state is saved.
	 */
	public void openRegisteringSliderFotoSelection(RegisteringSlide slide){
			FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
			RegisteringSliderFotoFragment registeringSliderFragment = RegisteringSliderFotoFragment.Companion.newInstance(slide);
			tx.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
			tx.add(R.id.container, registeringSliderFragment , INTRO_TAG);
			tx.addToBackStack(null);
			tx.commitAllowingStateLoss();
	}

	/**
	 * Registering and Photo both show RegisteringSliderFragment. Any other type, including null,
	 * since equals on a constant returns false for it, counts as fully signed in and opens
	 * MainActivity.
	 */
	protected void parseSession(ICSession session) {
		mSession = session;
		ICSessionStorage.getInstance().setSession(mSession);
		if (session.getUser() != null) {
			mAnalyzer.getValue().assignUser(session.getUser(), session.getType());
		}

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(INTRO_TAG);
		BaseFragment dest = null;

		if (ICSession.Types.Registering.value.equals(session.getType())) {
				dest = new RegisteringSliderFragment();
		} else if (ICSession.Types.Photo.value.equals(session.getType())) {
				dest = new RegisteringSliderFragment();
		} else if (ICSession.Types.Registered.value.equals(session.getType())) {
				dest = new WaitingListFragment();
		} else if (ICSession.Types.Hidden.value.equals(session.getType())) {
				dest = new HiddenFragment();
		} else {
				new FacebookEventService(this).logAppAuthenticated();
				startActivity(new Intent(this, MainActivity.class));
				finishReverseAnimation();
				return;
		}

		// Fades when the current fragment has the same class as the new one, for example going
		// from Registering to Photo, and slides otherwise.
		if(fragment != null && fragment.getClass()==dest.getClass())
				transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
		else
				transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
		// replace reuses INTRO_TAG so the next parseSession or reloadRegisteringPhoto finds this
		// fragment.
		transaction.replace(R.id.container, dest, INTRO_TAG);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Passes the refresh straight to the fragment rather than posting it on the bus, and only when
	 * the current INTRO_TAG fragment is a RegisteringSliderFragment.
	 */
	public void reloadRegisteringPhoto(ICPhoto profilePhoto){
			if(profilePhoto!=null){
					FragmentManager fm = getSupportFragmentManager();
					Fragment fragment = fm.findFragmentByTag(INTRO_TAG);
					if(fragment instanceof RegisteringSliderFragment){
							RegisteringSliderFragment frag = (RegisteringSliderFragment)fragment;
							frag.onEvent(new RefreshSliderPhotoEvent(profilePhoto));
					}
			}
	}

	/**
	 * The subscribers below receive events only between registration in onCreate and
	 * unregistration in onDestroy.
	 */
	@Subscribe
	public void onEvent(LoginFbEvent event){
			String gcmKey = ICApplication.get().getGcmToken();
			performApiCall(mService.sendFacebookLogin(event.getToken(),gcmKey), mLoginLFacebookCallback);
	}

	@Subscribe
	public void onEvent(BusyEvent event){
		UiUtils.setBusy(event.isBusy(),event.getView(), event.getButton());
	}

	@Subscribe
	public void onEvent(SendCampaignEvent event){
			performApiCall(mService.campaign(event.getMap()), new ICSimpleServiceCallback());
	}

	@Subscribe
	public void onEvent(LogoutUserEvent event){
			performApiCall(mService.logout(ICApplication.get().getGcmToken()), mLogoutCallback);
	}

	/**
	 * Wraps a plain string as a request body typed multipart/form-data, for use as a text part in
	 * a multipart upload.
	 */
	public static RequestBody createPartFromString(String descriptionString) {
			return RequestBody.create(
					MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
	}
}
