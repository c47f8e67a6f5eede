/*
 * Drives a profile prompt panel that shows either a free-text field or a horizontal row of answer
 * buttons, sends the user's answer to a profile action endpoint, and replaces itself with whatever
 * next widget the server returns. populateWidget fills the views; it is called from outside and
 * again from the success callbacks of submitWidget and submitWidgetAnswer. When the server returns
 * no widget, onWidgetActionClicked notifies the listener, clears the current widget and fades the
 * panel out. mWidget is the shared state: deferred and network callbacks re-check it before
 * touching views, so a widget cleared or replaced in the meantime is not redrawn. The constructor
 * must run first, because it binds the views that every other method uses.
 */
package com.zalrito.controller.profile;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.adapter.ProfileWidgetButtonsAdapter;
import com.zalrito.callback.WidgetListener;
import com.zalrito.components.analyzer.AmplitudeAnalyzer;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.helper.WallWigetButtonDecorator;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.shared.models.profile.ICProfileActionResponse;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICWidget;
import com.zalrito.utils.FontsManager;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jdeferred.DeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also acts as the click listener handed to the button adapter; onClick expects the tapped view's
 * tag to be its Integer index into the current widget's buttons.
 */
public class WidgetController implements View.OnClickListener {
    ViewGroup mWidgetGroup;
    EditText mWidgetEditText;
    TextView mWidgetTitleTextView;
    RecyclerView mWidgetButtons;
    /**
     * The widget currently shown, or null when none; onWidgetActionClicked clears it, and async
     * callbacks compare against it to skip stale work.
     */
    private ICWidget mWidget;
    private ProfileWidgetButtonsAdapter mWidgetButtonsAdapter;
    private WidgetListener mListener;
    ViewGroup mContainerGroup;
    /**
     * When true, each submission adds randomize=1 to its request parameters.
     */
    private boolean mShouldRandomize = false;

    /**
     * Created on the constructing thread; button-list updates are posted here so they run on that
     * thread.
     */
    private final Handler mHandler = new Handler();
    private BaseAPIActivity mActivity;
    private AnalyzerTool mAnalyzer;

    /**
     * The activity must be a BaseAPIActivity or the cast throws ClassCastException, and the view
     * must contain all five ids that bindViews looks up; the panel starts hidden until
     * populateWidget is called.
     */
    public WidgetController(Activity activity, View view, boolean shouldRandomize) {
        mActivity = (BaseAPIActivity) activity;
        Context context = ICApplication.get();
        mAnalyzer = new AmplitudeAnalyzer(context);
        mShouldRandomize = shouldRandomize;
        bindViews(view);
        mWidgetGroup.setVisibility(View.GONE);

        // Done submits the text and hides the keyboard; any other IME action returns false so the
        // default handling still applies.
        mWidgetEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitWidget();
                    UiUtils.hideSoftKeyboardFromView(v);
                    return true;
                }
                return false;
            }
        });

        mWidgetButtons.setLayoutManager(new WrapLinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mWidgetButtons.addItemDecoration(new WallWigetButtonDecorator(
                mActivity.getResources().getDimensionPixelSize(R.dimen.button_icon_padding)));
        mWidgetButtons.setHasFixedSize(true);

    }

    private void bindViews(View view) {
        mWidgetGroup = view.findViewById(R.id.vg_widget);
        mContainerGroup = view.findViewById(R.id.vg_widget_container);
        mWidgetEditText = view.findViewById(R.id.et_widget);
        mWidgetButtons = view.findViewById(R.id.rv_widget_buttons);
        mWidgetTitleTextView = view.findViewById(R.id.tv_widget_title);
    }

    public ICWidget getWidget() {
        return mWidget;
    }

    /**
     * A null widget hides the panel and returns. Otherwise wallItemView, if given, is removed from
     * the panel: at once for text widgets, after the button step for button widgets. stopMessage
     * lengthens the background highlight delays and bypassViewCheck skips the highlight.
     */
    public void populateWidget(ICWidget widget, final View wallItemView, boolean stopMessage, boolean bypassViewCheck) {
        mWidget = widget;
        if (mWidget == null) {
            if (wallItemView != null) {
                mWidgetGroup.removeView(wallItemView);
            }
            mWidgetGroup.setTranslationY(0);
            mWidgetGroup.setVisibility(View.GONE);
            return;
        }
        mWidgetGroup.setVisibility(View.VISIBLE);
        mWidgetGroup.setAlpha(1.0f);
        // Animates any translation applied elsewhere back to zero as the panel is shown.
        mWidgetGroup.animate().translationY(0).setDuration(300).start();
        // Starts from title-only; the type branch below reveals either the text field or the
        // button list.
        mWidgetTitleTextView.setVisibility(View.VISIBLE);
        mWidgetEditText.setVisibility(View.GONE);
        mWidgetButtons.setVisibility(View.GONE);

        // Any type other than TEXT is handled as a button widget.
        if (ICWidget.Type.TEXT.value.equals(mWidget.getType())) {
            mWidgetTitleTextView.setTypeface(FontsManager.Companion.getInstance().getTypeface("basis-grotesque-bold-pro.otf"));
            mWidgetTitleTextView.setAllCaps(true);
            int size = 14;
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged (14 gives 14.0f),
            // and setTextSize(float) reads it as sp, so the title ends up 14sp here and 20sp in
            // the button branch.
            float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, mWidgetTitleTextView.getContext().getResources().getDisplayMetrics());
            mWidgetTitleTextView.setTextSize(fontSize);
            // The text layout gets side margins as well as a top margin; the button layout below
            // sets only the top margin.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = mWidgetTitleTextView.getContext().getResources().getDimensionPixelSize(R.dimen.general_three_quarters_margin);
            layoutParams.leftMargin = mWidgetTitleTextView.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin);
            layoutParams.rightMargin = mWidgetTitleTextView.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin);
            mContainerGroup.setLayoutParams(layoutParams);
            // The highlight step at the end casts the container background to TransitionDrawable,
            // so this resource has to inflate as one.
            mContainerGroup.setBackgroundResource(R.drawable.bg_widget_interest_transition);
            if (wallItemView != null) {
                mWidgetGroup.removeView(wallItemView);
            }
            mWidgetEditText.setVisibility(View.VISIBLE);
            mWidgetEditText.setHint(mWidget.getPlaceholder());
            // Pre-fills any value already saved for this widget.
            mWidgetEditText.setText(mWidget.getValue());
        } else {
            mWidgetTitleTextView.setTypeface(FontsManager.Companion.getInstance().getTypeface("basis-grotesque-bold-pro.otf"));
            mWidgetTitleTextView.setAllCaps(false);
            int size = 20;
            float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, mWidgetTitleTextView.getContext().getResources().getDisplayMetrics());
            mWidgetTitleTextView.setTextSize(fontSize);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = mWidgetTitleTextView.getContext().getResources().getDimensionPixelSize(R.dimen.general_three_quarters_margin);
            mContainerGroup.setLayoutParams(layoutParams);
            mContainerGroup.setBackgroundResource(R.drawable.bg_widget_about_transition);
            // Stops any view Animation still attached to the list before it is reset to
            // transparent.
            if (mWidgetButtons.getAnimation() != null) {
                mWidgetButtons.getAnimation().cancel();
            }
            // The list stays transparent until the done callback fades it in over 200 ms.
            mWidgetButtons.setAlpha(0.0f);
            mWidgetButtons.setVisibility(View.VISIBLE);

            // The deferred task starts one Glide bitmap request per button; once it resolves, the
            // done callback builds the adapter.
            DeferredManager dm = new DefaultDeferredManager();
            Promise promise = dm.when(() -> {
                final List<Bitmap> bitmaps = new ArrayList<>();
                for (ICButton button : mWidget.getButtons()) {
                    Glide.with(mWidgetButtons.getContext()).asBitmap().load(button).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            bitmaps.add(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
                }
                return bitmaps;
            });

            promise.done(new DoneCallback<List<Bitmap>>() {
                @Override
                public void onDone(final List<Bitmap> bitmaps) {
                    // View changes are posted through mHandler so they run on the thread that
                    // created the controller.
                    mHandler.post(() -> {
                        if (wallItemView != null) {
                            mWidgetGroup.removeView(wallItemView);
                        }
                        // If the widget was cleared while the task ran, wallItemView is still
                        // removed but no buttons are shown.
                        if (mWidget == null) {
                            return;
                        }
                        mWidgetButtons.animate().alpha(1.0f).setDuration(200).start();
                        // The adapter receives this controller as its click listener, so button
                        // taps come back to onClick.
                        mWidgetButtonsAdapter = new ProfileWidgetButtonsAdapter(mWidget.getButtons(), WidgetController.this);
                        mWidgetButtons.setAdapter(mWidgetButtonsAdapter);
                    });
                }
            });
        }

        mWidgetTitleTextView.setText(mWidget.getTitle());
        mWidgetGroup.setVisibility(View.VISIBLE);

        // Above Lollipop and unless bypassed, the container background cross-fades in and back
        // out. Example: stopMessage true starts the fade at 2000 ms and reverses it at 2500 ms;
        // false uses 500 ms and 1000 ms; each fade lasts 300 ms. Both success callbacks pass
        // bypass true, so server-returned next widgets skip it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !bypassViewCheck) {
            final TransitionDrawable transitionDrawable = (TransitionDrawable) mContainerGroup.getBackground();
            transitionDrawable.setCrossFadeEnabled(true);
            mContainerGroup.postDelayed(() -> transitionDrawable.startTransition(300), stopMessage ? 2000 : 500);
            mContainerGroup.postDelayed(() -> transitionDrawable.reverseTransition(300), stopMessage ? 2500 : 1000);
        }
    }

    /**
     * Sends the text answer with two entries: "name" from the widget's data, and the widget's own
     * name keyed to the trimmed input. Example: widget name "city" and input " Oslo " give
     * city=Oslo.
     */
    private void submitWidget() {
        if (mWidget == null)
            return;

        // The field stays hidden while the request runs; onError shows it again only if the same
        // widget is still current.
        mWidgetEditText.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", mWidget.getData().getName());
        params.put(mWidget.getName(), mWidgetEditText.getText().toString().trim());
        if (mShouldRandomize) {
            params.put("randomize", "1");
        }
        // Captured so onError can tell whether mWidget was replaced or cleared while the request
        // was in flight.
        final ICWidget submittedWidget = mWidget;
        Call<ICProfileActionResponse> profileResponseCall = mActivity.getService().profileAction(mWidget.getAction(), params);
        mActivity.performApiCall(profileResponseCall, new ICServiceCallback<ICProfileActionResponse>() {
            @Override
            public void onSuccess(Response<ICProfileActionResponse> response) {
                ICProfileActionResponse profileResponse = response.body();
                if (profileResponse != null && profileResponse.getWidget() != null) {
                    // A returned widget replaces this one in place, with no wall view to remove
                    // and no highlight.
                    populateWidget(profileResponse.getWidget(), null, false, true);
                } else {
                    onWidgetActionClicked();
                }
            }

            @Override
            public void onError(Response<ICProfileActionResponse> response, Throwable t) {
                if (mWidget == submittedWidget) {
                    mWidgetEditText.setVisibility(View.VISIBLE);
                }
            }
        });
        // Analytics are logged as soon as the request is queued, whatever its outcome; data names
        // outside these four cases log nothing.
        HashMap<String, String> analyticsMap = new HashMap<>();
        analyticsMap.put("Source", "Profile tab");
        switch (mWidget.getData().getName()) {
            case "message_5":
                mAnalyzer.logEvent(AnalyzerEventNames.Approved.AddUpdateFreeTime, analyticsMap);
                break;

            case "message_4":
                mAnalyzer.logEvent(AnalyzerEventNames.Approved.AddUpdatePlaces, analyticsMap);
                break;

            case "message_1":
                mAnalyzer.logEvent(AnalyzerEventNames.Approved.AddUpdateAboutMe, analyticsMap);
                break;

            case "message_2":
                mAnalyzer.logEvent(AnalyzerEventNames.Approved.AddUpdateCities, analyticsMap);
                break;
        }

    }

    /**
     * Uses the tapped button's own data map as the request parameters; with randomizing on,
     * randomize=1 is put into the map returned by getData.
     */
    private void submitWidgetAnswer(final ICButton button, final View wallItemView) {
        HashMap<String, String> params = button.getData();
        if (mShouldRandomize) {
            params.put("randomize", "1");
        }
        Call<ICProfileActionResponse> profileResponseCall = mActivity.getService().profileAction(button.getAction(), params);
        mActivity.performApiCall(profileResponseCall, new ICServiceCallback<ICProfileActionResponse>() {
            @Override
            public void onSuccess(Response<ICProfileActionResponse> response) {
                ICProfileActionResponse profileResponse = response.body();
                if (profileResponse != null && profileResponse.getWidget() != null) {
                    populateWidget(profileResponse.getWidget(), wallItemView, false, true);
                } else {
                    mWidgetGroup.removeView(wallItemView);
                    onWidgetActionClicked();
                }
            }

            // Errors leave the panel unchanged.
            @Override
            public void onError(Response<ICProfileActionResponse> response, Throwable t) {
            }
        });
        // The listener hears about the answer immediately, before any response arrives.
        if (mListener != null) {
            mListener.quizAnswerSubmitted(button);
        }
    }

    /**
     * Notifies the listener, then clears mWidget so pending callbacks skip their view work, and
     * fades the panel out after 100 ms. The panel stays VISIBLE at alpha 0; populateWidget later
     * restores alpha 1.
     */
    protected void onWidgetActionClicked() {
        if (mListener != null) {
            mListener.widgetClosed();
        }
        mWidget = null;
        (new Handler()).postDelayed(this::hideWidget, 100);
    }

    /**
     * Only fades; the panel's visibility is left as it is.
     */
    private void hideWidget() {
        mWidgetGroup.animate().alpha(0.0f).setDuration(200).start();
    }

    /**
     * Only a view whose tag is an Integer counts as a button; it scales to 105% over 150 ms, and
     * when that animation ends, the answer at that index is sent.
     */
    @Override
    public void onClick(View v) {
        View buttonView = null;
        int buttonIndex = -1;
        if (v.getTag() instanceof Integer) {
            buttonIndex = (int) v.getTag();
            buttonView = v;
        }
        if (buttonIndex >= 0) {
            final int index = buttonIndex;
            buttonView.animate()
                    .scaleX(1.05f)
                    .scaleY(1.05f)
                    .setDuration(150)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Re-checked after the animation because the widget may have been
                            // cleared or replaced meanwhile. Example: index 3 against a new list
                            // of size 3 sends nothing.
                            if (mWidget != null && mWidget.getButtons() != null
                                    && mWidget.getButtons().size() > index) {
                                submitWidgetAnswer(mWidget.getButtons().get(index), null);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
        }
    }

    /**
     * May be null; each call site checks before notifying.
     */
    public void setListener(WidgetListener listener) {
        this.mListener = listener;
    }
}
