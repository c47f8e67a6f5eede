/*
 * Receives images shared from other apps and, after the user confirms, uploads them through the
 * API as a multipart part named "upload". One-image mode stores a single URI. Multi-image mode
 * keeps a list and walks it with mCurrentImageIndex; whichever field is non-null decides the path
 * for yes-click, upload and callbacks. Each multi upload, whether it succeeds or fails, schedules
 * the next file one second later, and the screen closes one second after the last. A failed single
 * upload re-enables the buttons so the user can try again.
 */
package com.zalrito.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zalrito.R;
import com.zalrito.components.auth.BaseAuthActivity;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.shared.pojo.ICServiceResponse;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.shared.service.ProgressRequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class ShareActivity extends BaseAPI2Activity {

    TextView mTitleTextView;
    TextView mResultTextView;
    ImageView mPhotoImageView;
    ImageView mResultImageView;
    ProgressBar mUploadingBar;

    Button mYesButton;
    Button mNoButton;

    private Uri mSharedImageUri;
    private ArrayList<Uri> mSharedImagesUris;
    /**
     * Index into mSharedImagesUris of the file being uploaded; it is reset on each yes-click.
     */
    private int mCurrentImageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the content draw behind the status bar while keeping the layout stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.ac_share);
        bindViews(this);

        // The bar stays VISIBLE at zero alpha, so uploads fade it in and out without layout
        // changes.
        mUploadingBar.setAlpha(0);
        mUploadingBar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Enabled again only once a shared URI has been found.
        mYesButton.setEnabled(false);
        // A plain send of an image shows the single-image layout with the result text hidden.
        // Non-image types close at once.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                mResultTextView.setVisibility(View.INVISIBLE);

                handleSendImage(intent); // Handle single image being sent
            } else {
                finish();
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                mResultTextView.setText("");
                mResultTextView.setVisibility(View.VISIBLE);

                handleSendMultipleImages(intent); // Handle multiple images being sent
            } else {
                finish();
            }
        } else {
            finish();
        }

        // finish() does not leave onCreate, so this storage permission check runs even for
        // rejected intents. It uses request code 601.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // The rationale dialog dismisses itself and then requests the permission.
                new AlertDialog.Builder(this).setTitle(R.string.system_permission_title).setMessage(R.string.system_photo_access).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(ShareActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 601);
                    }
                }).create().show();
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 601);
            }
        }
    }

    private void handleSendMultipleImages(Intent intent) {
        // A null or empty list closes the screen. Otherwise the title shows the count and the
        // first image is previewed.
        mSharedImagesUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (mSharedImagesUris != null && mSharedImagesUris.size() > 0) {
            mTitleTextView.setText(getString(R.string.system_share_photo_description, mSharedImagesUris.size()));
            mPhotoImageView.setImageURI(mSharedImagesUris.get(0));
            mYesButton.setEnabled(true);
        } else {
            finish();
        }
    }

    private void handleSendImage(Intent intent) {
        mTitleTextView.setText(R.string.system_share_photo_label);
        // A missing stream URI closes the screen.
        mSharedImageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (mSharedImageUri != null) {
            mPhotoImageView.setImageURI(mSharedImageUri);
            mYesButton.setEnabled(true);
        } else {
            finish();
        }
    }

    private void bindViews(Activity activity) {
        mTitleTextView = activity.findViewById(R.id.tv_title);
        mPhotoImageView = activity.findViewById(R.id.iv_photo);
        mResultImageView = activity.findViewById(R.id.iv_photo_result);
        mResultTextView = activity.findViewById(R.id.tv_photo_result);
        mUploadingBar = activity.findViewById(R.id.pb_uploading);

        mYesButton = activity.findViewById(R.id.bt_yes);
        mYesButton.setOnClickListener(view -> onYesClicked());

        mNoButton = activity.findViewById(R.id.bt_no);
        mNoButton.setOnClickListener(view -> onNoClicked());
    }

    void onNoClicked() {
        finish();
    }

    void onYesClicked() {
        // Single-image mode wins when both could apply. Any failure while resolving the file path,
        // including a null path, shows a toast and closes.
        if (mSharedImageUri != null) {
            try {
                savePhoto(new File(BaseAuthActivity.getPathFromURI(this, mSharedImageUri)));
            } catch (Exception ignored) {
                Toast.makeText(this, getString(R.string.system_share_photo_error), Toast.LENGTH_LONG).show();
                finish();
            }
        } else if (mSharedImagesUris != null) {
            // Starting from zero makes a later yes-click restart at the first image.
            mCurrentImageIndex = 0;
            uploadNextMultipleFile();
        }
    }

    private void uploadNextMultipleFile() {
        // Once the index passes the end of the list, the screen closes after a delay.
        if (mSharedImagesUris.size() > mCurrentImageIndex) {
            mResultTextView.setText(getString(R.string.system_share_photo_process, mCurrentImageIndex + 1, mSharedImagesUris.size()));
            // The first image's preview was already set when the intent was handled.
            if (mCurrentImageIndex > 0) {
                mPhotoImageView.setImageURI(mSharedImagesUris.get(mCurrentImageIndex));
            }
            // Any exception, including a null path, shows a toast and closes.
            try {
                savePhoto(new File(BaseAuthActivity.getPathFromURI(this, mSharedImagesUris.get(mCurrentImageIndex))));
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.system_share_photo_error), Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            delayedFinish();
        }
    }

    private void savePhoto(File photo) {
        // Both buttons stay disabled while an upload is in flight, so no second upload can start.
        mYesButton.setEnabled(false);
        mNoButton.setEnabled(false);
        mUploadingBar.setProgress(0);

        ObjectAnimator.ofFloat(mUploadingBar, View.ALPHA, 1).setDuration(300).start();

        // The request body reports percentages to the bar and fades it out on finish or error.
        ProgressRequestBody fileBody = new ProgressRequestBody(photo, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                mUploadingBar.setProgress(percentage);
            }
            @Override
            public void onError(String message) {
                ObjectAnimator.ofFloat(mUploadingBar, View.ALPHA, 0).setDuration(300).start();
            }
            @Override public void onFinish() {
                ObjectAnimator.ofFloat(mUploadingBar, View.ALPHA, 0).setDuration(300).start();
            }
        });
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("upload", photo.getName(), fileBody);

        // Passes 1 for a single image or the last of several, otherwise 0. With 3 images, indices
        // 0 and 1 send 0 and index 2 sends 1. In single mode the left side is true, so the null
        // list is never read.
        performApiCall(mService.sharePhoto((mSharedImageUri != null || (mCurrentImageIndex + 1 == mSharedImagesUris.size()) ? 1 : 0), photoPart), new ICServiceCallback() {

            @Override
            public void onSuccess(Response response) {
                mResultImageView.setImageResource(R.drawable.ic_share_success);
                mResultImageView.animate().alpha(1).scaleX(1).scaleY(1).setDuration(200).start();

                // One image closes after a second; several move on to the next file.
                if (mSharedImageUri != null) {
                    delayedFinish();
                } else {
                    proceedToNextFileDelayed();
                }
            }

            @Override
            public void onError(Response response, Throwable error) {
                mResultImageView.setImageResource(R.drawable.ic_share_error);
                mResultImageView.animate().alpha(1).scaleX(1).scaleY(1).setDuration(200).start();

                // A single failure re-enables both buttons and hides the error icon, allowing a
                // retry. A failure among several still moves on to the next file.
                if (mSharedImageUri != null) {
                    mYesButton.setEnabled(true);
                    mNoButton.setEnabled(true);
                    delayedRestart();
                } else if (mSharedImagesUris != null) {
                    proceedToNextFileDelayed();
                }

                // When the error body parses into an ICServiceResponse, its toasts are shown and
                // the generic toast is skipped. A null response throws here; that exception is
                // caught and falls through to the fallbacks.
                try {
                    ResponseBody body = response.errorBody();
                    ICServiceResponse resp;
                    Gson gson = new Gson();

                    if (body != null) {
                        String jsonToParse = body.string();
                        resp = gson.fromJson(jsonToParse, ICServiceResponse.class);
                        if (resp != null) {
                            processToasts(resp.getToasts());

                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The fallback message is chosen in order: the throwable's message, then the
                // response text, then a fixed message.
                if (error != null) {
                    Toast.makeText(mResultImageView.getContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                } else if (response != null) {
                    Toast.makeText(mResultImageView.getContext(), response.toString(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mResultImageView.getContext(), "Unknown error while uploading", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void processToasts(List<ICToast> toasts) {
        showToast(toasts);
    }

    private void proceedToNextFileDelayed() {
        // An index one below the size means the file just handled was the last, so the success
        // text is shown. With 3 files and index 2, 3 <= 3.
        if (mSharedImagesUris.size() <= mCurrentImageIndex + 1) {
            // All images are uploaded
            mResultTextView.setText(R.string.system_share_photo_success);
        }
        // After one second it advances the index, shrinks the result icon, and uploads the next
        // file. That upload closes the screen once the index reaches the size.
        mResultImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ++mCurrentImageIndex;
                mResultImageView.animate().scaleX(0.0001f).scaleY(0.0001f).alpha(0).setDuration(200).start();
                uploadNextMultipleFile();
            }
        }, 1000);
    }

    /**
     * Posted on the result icon view, so the success or error icon stays visible for a second
     * before the screen closes.
     */
    private void delayedFinish() {

        mResultImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * After 600 ms it hides the error icon; the caller has already re-enabled the buttons.
     */
    private void delayedRestart() {
        mResultImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mResultImageView.animate().alpha(0).scaleX(0.0001f).scaleY(0.0001f).setDuration(300).start();
            }
        }, 600);
    }
}
