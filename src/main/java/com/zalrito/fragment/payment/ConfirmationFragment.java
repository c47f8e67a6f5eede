/*
 * Completes a payment and shows its outcome. onCreateView reads the trigger, result and payload
 * arguments, binds the views and shows the result string as a provisional title while the result
 * and reconnect groups are hidden. It then arms a delayed spinner and sends all three values to
 * the service's complete call. On success the response's title and screen fill the picture, title,
 * text and action button, the picture may be animated, and the result group is shown. On most
 * errors the reconnect group is shown instead.
 */
package com.zalrito.fragment.payment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.shared.service.ICPlansResponse;
import com.zalrito.utils.IconUtils;
import com.zalrito.utils.UiUtils;

import retrofit2.Response;

public class ConfirmationFragment extends BaseFragment implements StatusbarUpdater, View.OnClickListener {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them
     * back.
     */
    private static final String ARG_TRIGGER = "arg-trigger";
    private static final String ARG_RESULT = "arg-result";
    private static final String ARG_PAYLOAD = "arg-payload";
    @BindView(R.id.vg_reconnect)
    protected ViewGroup mReconnectGroup;
    @BindView(R.id.tv_top_title)
    protected TextView mTitleTextView;
    @BindView(R.id.srl_confirmation)
    protected SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.vg_result)
    protected ViewGroup mResultGroup;
    @BindView(R.id.iv_result_picture)
    protected ImageView mResultImage;
    @BindView(R.id.tv_result_title)
    protected TextView mResultTitle;
    @BindView(R.id.tv_result_text)
    protected TextView mResultText;
    @BindView(R.id.bt_result_action)
    protected Button mResultButton;
    private String mTrigger;
    /**
     * Starts as an empty string, so the title and the complete call get "" rather than null when
     * the result argument is absent.
     */
    private String mResult = "";
    private String mPayload;
    /**
     * Posted with a delay by showDelayedLoader and removed once the call finishes, so the spinner
     * appears only for calls slower than that delay.
     */
    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    /**
     * Arguments travel in a Bundle so they are available again when the system recreates the
     * fragment.
     */
    public static ConfirmationFragment newInstance(String trigger, String result, String payload) {
        Bundle args = new Bundle();
        args.putString(ARG_TRIGGER, trigger);
        args.putString(ARG_RESULT, result);
        args.putString(ARG_PAYLOAD, payload);

        ConfirmationFragment fragment = new ConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each field is read only when its key is present; a missing trigger or payload stays null
        // and a missing result keeps its empty default.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_TRIGGER)) {
                mTrigger = getArguments().getString(ARG_TRIGGER);
            }
            if (getArguments().containsKey(ARG_RESULT)) {
                mResult = getArguments().getString(ARG_RESULT);
            }
            if (getArguments().containsKey(ARG_PAYLOAD)) {
                mPayload = getArguments().getString(ARG_PAYLOAD);
            }
        }
        View view = inflater.inflate(R.layout.fr_confirmation, container, false);

        // mService is set only when the host is a BaseAPIActivity, and completePayment below calls
        // it.
        if (getLifecycleActivity() instanceof BaseAPIActivity) {
            this.mService = ((BaseAPIActivity) getLifecycleActivity()).getService();
        }

        // Binding must come before every view access below, because it assigns the annotated
        // fields and the back-button click.
        ButterKnife.bind(this, view);
        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);
        // Disabled so the user cannot pull to refresh; the layout serves only as a loading spinner
        // driven by setRefreshing.
        mSwipeLayout.setEnabled(false);

        // The result argument stays as the title until a non-empty title arrives in the response.
        mTitleTextView.setText(mResult);
        mResultGroup.setVisibility(View.GONE);
        mReconnectGroup.setVisibility(View.GONE);
        mResultButton.setOnClickListener(this);

        // The loader is armed before the call starts, so a response within 1000 ms cancels it
        // before the spinner ever shows.
        showDelayedLoader();

        completePayment();

        return view;
    }

    /**
     * Removing any pending post first keeps at most one loader runnable queued, so a repeated call
     * restarts the 1000 ms delay instead of stacking posts.
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    private void completePayment() {
        // Sends trigger, result and payload unchanged to the service; the callbacks below choose
        // between the result screen and the reconnect view.
        performApiCall(mService.complete(mTrigger, mResult, mPayload), new ICServiceCallback() {

            @Override
            public void onSuccess(Response response) {
                ICPlansResponse result = (ICPlansResponse) response.body();
                // Views are filled only while the fragment is attached and the body parsed;
                // otherwise the result group stays hidden, but the spinner is still stopped below.
                if (isAdded() && result != null) {
                    if (!TextUtils.isEmpty(result.getTitle())) {
                        mTitleTextView.setText(result.getTitle());
                    }

                    if (result.getScreen() != null) {
                        if (!TextUtils.isEmpty(result.getScreen().getPicture())) {
                            // The picture string is first looked up as a bundled icon; when
                            // IconUtils returns null, the same string goes to ImageLoader as an
                            // image URI to load into mResultImage.
                            Drawable iconResource = IconUtils.getDrawableForIcon(getContext(), result.getScreen().getPicture());
                            if (iconResource == null) {
                                ImageLoader.getInstance().displayImage(result.getScreen().getPicture(), mResultImage);
                            } else {
                                mResultImage.setImageDrawable(iconResource);
                            }
                        } else {
                            mResultImage.setVisibility(View.GONE);
                        }

                        // Each text part is hidden when empty; otherwise it is rendered from HTML
                        // through UiUtils.fromHtml in a fixed dark color.
                        if (!TextUtils.isEmpty(result.getScreen().getTitle())) {
                            mResultTitle.setTextColor(Color.parseColor("#2F2F2F"));
                            mResultTitle.setText(UiUtils.fromHtml(result.getScreen().getTitle()));
                        } else {
                            mResultTitle.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(result.getScreen().getText())) {
                            mResultText.setTextColor(Color.parseColor("#2F2F2F"));
                            mResultText.setText(UiUtils.fromHtml(result.getScreen().getText()));
                        } else {
                            mResultText.setVisibility(View.GONE);
                        }

                        // The URL is stored as the button's tag and read back in onClick; an empty
                        // label hides the button and leaves no tag set.
                        if (!TextUtils.isEmpty(result.getScreen().getLabel())) {
                            mResultButton.setText(result.getScreen().getLabel());
                            mResultButton.setTag(result.getScreen().getUrl());
                        } else {
                            mResultButton.setVisibility(View.GONE);
                        }

                        // Runs after the picture is set, so the animation acts on the final image.
                        animateImage(result.getScreen().getAnimation());
                    }

                    // Shown even when the response has no screen, in which case only the title may
                    // have changed.
                    mResultGroup.setVisibility(View.VISIBLE);
                }

                mReconnectGroup.setVisibility(View.GONE);

                // The loader post is removed before the spinner is stopped; otherwise a post still
                // pending could switch the spinner back on after the response.
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response errorResponse, Throwable exception) {
                // The reconnect view appears when there is no exception or its message is
                // anything other than "Canceled". A cancelled call leaves the spinner and views
                // as they were.
                if (exception == null || !"Canceled".equals(exception.getLocalizedMessage())) {
                    mHandler.removeCallbacks(mLoadingRunnable);
                    mSwipeLayout.setRefreshing(false);
                    mReconnectGroup.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Plays a short animation on mResultImage for "shake" or "bump" and does nothing for any other
     * value, null included, since equals is called on the literals.
     */
    private void animateImage(String animation) {
        if ("shake".equals(animation)) {
            // Shake rotates the image to -30, 30, -15 and 15 degrees in turn and then back to 0,
            // each step starting from where the previous one ended.
            AnimatorSet all = new AnimatorSet();

            ObjectAnimator move = ObjectAnimator.ofFloat(mResultImage, "rotation", -30f);
            move.setDuration(50);

            ObjectAnimator move1 = ObjectAnimator.ofFloat(mResultImage, "rotation", 30f);
            move1.setDuration(50);

            ObjectAnimator move2 = ObjectAnimator.ofFloat(mResultImage, "rotation", -15f);
            move2.setDuration(50);

            ObjectAnimator move3 = ObjectAnimator.ofFloat(mResultImage, "rotation", 15f);
            move3.setDuration(50);

            ObjectAnimator move4 = ObjectAnimator.ofFloat(mResultImage, "rotation", 0f);
            move4.setDuration(30);

            all.playSequentially(move, move1, move2, move3, move4);
            // The value passed here is the sum of the child durations: 50 + 50 + 50 + 50 + 30 =
            // 230 ms.
            all.setDuration(move.getDuration() + move1.getDuration() + move2.getDuration() + move3.getDuration() + move4.getDuration());
            all.start();
        } else if ("bump".equals(animation)) {
            // Bump first sets the image to half size, then steps the scale to 1.2, then 0.8 and
            // finally 1, with X and Y moving together in each step.
            mResultImage.setScaleX(0.5f);
            mResultImage.setScaleY(0.5f);
            AnimatorSet all = new AnimatorSet();

            AnimatorSet layout = new AnimatorSet();
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mResultImage, "scaleX", 1.2f);
            scaleXAnim.setDuration(100);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mResultImage, "scaleY", 1.2f);
            scaleYAnim.setDuration(100);
            layout.playTogether(scaleXAnim, scaleYAnim);
            layout.setDuration(100);

            AnimatorSet layout1 = new AnimatorSet();
            ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(mResultImage, "scaleX", 0.8f);
            scaleXAnim1.setDuration(100);
            ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(mResultImage, "scaleY", 0.8f);
            scaleYAnim1.setDuration(100);
            layout1.playTogether(scaleXAnim1, scaleYAnim1);
            layout1.setDuration(100);

            AnimatorSet layout2 = new AnimatorSet();
            ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(mResultImage, "scaleX", 1f);
            scaleXAnim2.setDuration(100);
            ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(mResultImage, "scaleY", 1f);
            scaleYAnim2.setDuration(100);
            layout2.playTogether(scaleXAnim2, scaleYAnim2);
            layout2.setDuration(100);

            all.playSequentially(layout, layout1, layout2);

            // The summed value passed here is 100 + 100 + 100 = 300 ms.
            all.setDuration(layout.getDuration() + layout1.getDuration() + layout2.getDuration());
            all.start();
        }
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @OnClick(R.id.iv_top_back_button)
    protected void onBackButtonClicked() {
        // Acts only while the fragment is attached to an activity.
        if (isAdded()) {
            getLifecycleActivity().onBackPressed();
        }
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(getLifecycleActivity());
        UiUtils.makeStatusBarTextDark(getLifecycleActivity());
    }

    @Override
    public void onClick(View v) {
        // Only the result button registers this listener; its tag is the screen URL, and a tag
        // that is null or not a String is ignored.
        if (v.getTag() instanceof String) {
            DeepLink.handleDeepLink((String) v.getTag());
        }
    }

}
