/*
 * Shows a full-screen, transparent dialog built from an ICDialog and an InviteFragment.Type passed
 * in the fragment arguments. onCreateView binds the layout, reads both arguments and sets the
 * root's alpha to zero. onStart then fills the title, picture, text and up to two buttons, loading
 * a remote picture first when no bundled icon matches, and fades the root in. A button press opens
 * its URL as a deep link tagged with a trigger parameter; a back press or a tap on the root closes
 * the dialog.
 */
package com.zalrito.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zalrito.R;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.shared.pojo.ICDialog;
import com.zalrito.shared.pojo.ICDialogButton;
import com.zalrito.utils.IconUtils;
import com.zalrito.utils.UiUtils;

public class DialogAlertFragment extends DialogFragment {
    private static final String ARG_DIALOG = "arg-dialog-alert";
    private static final String ARG_TYPE = "arg-type";
    /**
     * Fade-in length in milliseconds for the root view.
     */
    private static final long DURATION_FADE = 500;

    @BindView(R.id.vg_dialog_root)
    protected ViewGroup mRootGroup;
    @BindView(R.id.vg_dialog)
    protected ViewGroup mDialogGroup;
    @BindView(R.id.tv_dialog_title)
    protected TextView mTitleTextView;
    @BindView(R.id.iv_dialog_picture)
    protected ImageView mPictureImageView;
    @BindView(R.id.tv_dialog_text)
    protected TextView mTextTextView;
    @BindView(R.id.bt_dialog_action1)
    protected Button mAction1Button;
    @BindView(R.id.vg_or)
    protected ViewGroup mOrGroup;
    @BindView(R.id.tv_or)
    protected TextView mOrText;
    @BindView(R.id.bt_dialog_action2)
    protected Button mAction2Button;

    /**
     * Both are read from the arguments in onCreateView; mDialog stays null when arguments are
     * absent, which makes onStart skip populating.
     */
    private ICDialog mDialog;
    private InviteFragment.Type mType;

    /**
     * The dialog is stored as a Parcelable and the type as a Serializable, so both survive the
     * fragment being recreated from its arguments.
     */
    public static DialogAlertFragment newInstance(@NonNull ICDialog dialog, @NonNull InviteFragment.Type type) {
        final DialogAlertFragment fragment = new DialogAlertFragment();
        final Bundle args = new Bundle();

        args.putParcelable(ARG_DIALOG, dialog);
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);

        return fragment;
    }

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomDialogTheme2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_popup_fragment, container, false);

        ButterKnife.bind(this, v);

        if (null != getArguments()) {
            mDialog = getArguments().getParcelable(ARG_DIALOG);
            mType = (InviteFragment.Type) getArguments().getSerializable(ARG_TYPE);
            // A missing dialog payload closes the fragment at once and skips both window setup and
            // the fade preparation.
            if (null == mDialog) {
                closeDialog();
                return v;
            }
            if (getDialog() != null) {
                getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
                FrameLayout frame = getActivity().findViewById(android.R.id.content);
                Rect windowFrame = new Rect();
                frame.getChildAt(0).getWindowVisibleDisplayFrame(windowFrame);
                // The window is made full-screen with a transparent background, so only the
                // inflated layout is visible and not the default dialog frame.
                getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back presses go through closeDialog instead of the default cancel; every
                        // other key falls through unchanged.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            closeDialog();
                            return true; // pretend we've processed it
                        } else {
                            return false; // pass on to be processed as normal
                        }
                    }
                });
            }

            // The root starts fully transparent and is revealed only by animateEnterTransition,
            // after onStart has filled in the content.
            prepareEnterAnimation();

        } else {
            // dismissAllowingStateLoss avoids the exception that dismiss would throw if state had
            // already been saved.
            dismissAllowingStateLoss();
        }
        return v;
    }

    private void prepareEnterAnimation() {
        mRootGroup.setAlpha(0f);
    }

    //endregion

    //region Events
    @OnClick(R.id.bt_dialog_action1)
    protected void onAction1Clicked() {
        // Adds the type's value as a trigger query parameter unless the link already contains the
        // text "trigger" anywhere. A link without '?' gets "?trigger=" plus the value; a link that
        // already has a query gets "&trigger=" plus the value.
        String link = mDialog.getButtons().get(0).getUrl();
        if (!link.contains("trigger")) {
            if (link.contains("?")) {
                link += "&trigger=" + mType.value;
            } else {
                link += "?trigger=" + mType.value;
            }
        }
        DeepLink.handleDeepLink(link);
        closeDialog();
    }

    @OnClick(R.id.bt_dialog_action2)
    protected void onAction2Clicked() {
        String link = mDialog.getButtons().get(1).getUrl();
        if (!link.contains("trigger")) {
            if (link.contains("?")) {
                link += "&trigger=" + mType.value;
            } else {
                link += "?trigger=" + mType.value;
            }
        }
        DeepLink.handleDeepLink(link);
        closeDialog();
    }

    @OnClick(R.id.vg_dialog_root)
    protected void onRootGroupClicked() {
        closeDialog();
    }
    //endregion

    //region Helpers
    public void closeDialog() {
        // Dismissing is skipped while the fragment is not attached, so calling this twice or after
        // removal does nothing.
        if (!isAdded()) {
            return;
        }

        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) {
            // With no picture, or a picture name that resolves to a bundled icon, the content is
            // shown immediately. Otherwise the image is loaded first, and populating and fading in
            // wait until the load finishes.
            if (!TextUtils.isEmpty(mDialog.getPicture()) && (IconUtils.getDrawableForIcon(getContext(), mDialog.getPicture()) == null)) {
                ImageLoader.getInstance().loadImage(mDialog.getPicture(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(final String imageUri, final View view) {

                    }

                    @Override
                    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                        // A failed load still populates and fades in the dialog; populateDialog
                        // then asks the loader to display the same URI in the view.
                        populateDialog();
                        animateEnterTransition();
                    }

                    @Override
                    public void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
                        populateDialog();
                        animateEnterTransition();
                    }

                    @Override
                    public void onLoadingCancelled(final String imageUri, final View view) {

                    }
                });
            } else {
                populateDialog();
                animateEnterTransition();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void animateEnterTransition() {
        mRootGroup.animate()
                .alpha(1f)
                .setDuration(DURATION_FADE)
                .start();
    }

    private void populateDialog() {
        // Guards against the asynchronous image callback arriving after the fragment has been
        // detached.
        if (!isAdded() || mDialog == null) {
            return;
        }

        if (TextUtils.isEmpty(mDialog.getTitle())) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(mDialog.getTitle());
        }


        if (TextUtils.isEmpty(mDialog.getPicture())) {
            mPictureImageView.setVisibility(View.GONE);
        } else {
            mPictureImageView.setVisibility(View.VISIBLE);

            // A picture string naming a bundled icon is drawn directly; anything else is passed to
            // the loader as an image URI.
            Drawable icon = IconUtils.getDrawableForIcon(getContext(), mDialog.getPicture());
            if (icon == null) {
                ImageLoader.getInstance().displayImage(mDialog.getPicture(), mPictureImageView);
            } else {
                mPictureImageView.setImageDrawable(icon);
            }
        }

        if (TextUtils.isEmpty(mDialog.getText())) {
            mTextTextView.setVisibility(View.GONE);
        } else {
            mTextTextView.setVisibility(View.VISIBLE);
            mTextTextView.setText(UiUtils.fromHtml(mDialog.getText()));
        }

        // With no buttons, both buttons and the separator are hidden. With one button, only the
        // first is shown. With two or more, both are shown with the separator between them, and
        // entries past the second are ignored.
        if (mDialog.getButtons().size() > 0) {
            mAction1Button.setVisibility(View.VISIBLE);
            mAction1Button.setText(mDialog.getButtons().get(0).getLabel());
            if (mDialog.getButtons().size() > 1) {
                mAction2Button.setVisibility(View.VISIBLE);
                mAction2Button.setText(mDialog.getButtons().get(1).getLabel());
                mOrGroup.setVisibility(View.VISIBLE);
            } else {
                mAction2Button.setVisibility(View.GONE);
                mOrGroup.setVisibility(View.GONE);
            }
            mOrText.setText(mDialog.getOrLabel());
        } else {
            mAction1Button.setVisibility(View.GONE);
            mAction2Button.setVisibility(View.GONE);
            mOrGroup.setVisibility(View.GONE);
        }
    }
    //endregion
}
