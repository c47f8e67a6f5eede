/*
 * Shows an editable search-preferences form fetched from the service and sends only the changed
 * values back as an ApplyFilterEvent. loadForm fetches the form, keeps it in mSearchForm plus a
 * clone in mInitialSearchForm as the baseline, then populateSearchForm fills every control from
 * it. Each edit writes into mSearchForm or view state and calls checkUpdatedFilters, which diffs
 * against the baseline through getFiltersMap and slides the search bar into view once anything
 * differs. Filters flagged paid are moved into the VIP section and dimmed while VIP is disabled.
 * Taps that leave through a deep link set a flag so refresh reloads the form on return.
 */
package com.zalrito.search;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.MainActivity;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.selectlist.SelectListFragment;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.filters.event.CloseFiltersPageEvent;
import com.zalrito.filters.event.FilterIsSearching;
import com.zalrito.filters.event.OpenFiltersCitiesEvent;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.event.KeyboardHiddenEvent;
import com.zalrito.service.event.KeyboardShownEvent;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.service.event.wall.ApplyFilterEvent;
import com.zalrito.service.event.wall.ResetFilterEvent;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICField;
import com.zalrito.shared.pojo.ICFilter;
import com.zalrito.shared.pojo.ICFilterAnswers;
import com.zalrito.shared.pojo.ICFilterOption;
import com.zalrito.shared.pojo.ICSearchFormResponse;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;
import com.zalrito.view.WaveView;
import com.zalrito.widget.FlowLayout;
import com.zalrito.widget.ICSwitchCompat;
import com.zalrito.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the whole form in one fragment; getInstance is the only place the mode argument is set and
 * onCreateView reads it back, so a fragment built with the plain constructor runs in "wall" mode.
 */
public class SearchFormFragment extends BaseFragment implements StatusbarUpdater {
    /**
     * Bundle key for the boolean mode flag; true makes loadForm request the "matcher" form and
     * false the "wall" form.
     */
    private static final String ARG_MODE = "arg-mode";
    /**
     * Analytics tool injected lazily through Koin; getValue resolves it on first use, so nothing
     * is looked up until an event is logged.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; it delays the spinner and defers toasts and bottom-bar visibility
     * changes.
     */
    private final Handler mHandler = new Handler();
    /**
     * Turns the swipe spinner on; loadForm posts it with a one-second delay and removes it when
     * the call ends, so the spinner only appears for responses slower than one second.
     */
    private final Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };
    /**
     * Taken from a BaseAPIActivity host in onCreateView; loadForm calls it without a null check,
     * so the host has to supply it before the first load.
     */
    protected ICService mService;
    /**
     * Mode flag read from ARG_MODE; its only effect is which form type loadForm requests.
     */
    private boolean isMatcher = false;
    private View mStatusbarView;
    private ViewGroup mToolbar;
    private TextView mSearchTitleTextView;
    private Button mResetButton;
    private TextView mPreferencesTextView;
    private ViewGroup mReconnectGroup;
    private ViewGroup mHeightGroup;
    private ViewGroup mAgeGroup;
    private RangeSeekBar<Integer> mAgeSeekBar;
    private TextView mAgeNameTextView;
    private TextView mAgeValueTextView;
    private TextView mHeightNameTextView;
    private TextView mCityValueTextView;
    private TextView mEducationTextView;
    private TextView mSmokingTextView;
    private TextView mChildrenTextView;
    private RangeSeekBar<Integer> mHeightSeekBar;
    private Button mSearchButton;
    private TextView mHeightValueTextView;
    private ViewGroup mAgeLabelsGroup;
    private ViewGroup mHeightLabelsGroup;
    private EditText mSearchEditText;
    private View mBottomGroup;
    private ViewGroup mVipGroup;
    private ViewGroup mVipOverlay;
    private TextView mVipSubtitle;
    private TextView mVipTitle;
    private TextView mNationalityTextView;
    private TextView mIndustryTextView;
    private WaveView mVipWave;
    private SwipeRefreshLayout mSwipeLayout;
    private ScrollView mFormScroll;
    private ViewGroup mFreeGroup;
    private ViewGroup mPaidGroup;
    private ViewGroup mGenderGroup;
    private ViewGroup mAgeSwitchGroup;
    private ICSwitchCompat mAgeSwitch;
    private TextView mAgeSwitchTextView;
    private EditText mJobTitleEditText;
    private EditText mEducationNameEditText;
    private ViewGroup mCompatibilityGroup;
    private TextView mGenderTextView;
    private TextView mAnswersTextView;
    private ViewGroup mAnswersGroup;
    private ViewGroup mAnswersHintGroup;
    private TextView mAnswersHintTextView;
    private Button mAnswersHintButton;
    private View mGenderSwitch;
    private View mGenderThumb;
    private TextView mGender1TextView;
    private TextView mGender2TextView;
    private TextView mGender3TextView;
    /**
     * Form being edited; control handlers write the user's choices into it, and getFiltersMap
     * compares it with mInitialSearchForm.
     */
    private ICSearchFormResponse mSearchForm;
    /**
     * Width in pixels of one gender thumb, computed once in onCreateView; switchGender multiplies
     * it to place the thumb over the first, second or third label.
     */
    private int mThumbFullWidth;
    /**
     * Set when a tap opens a deep link away from the page; refresh clears it and reloads the form
     * once.
     */
    private boolean mShouldRefreshWhenResumed = false;
    private SearchFormTooltipController mSearchFormTooltipController;
    /**
     * Kept in a field so the listener can unregister itself once the tooltip controller reports it
     * has been scrolled far enough.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;
    /**
     * Set from UiUtils2 in onCreateView; it switches the thumb width formula and the divisor of
     * the VIP wave offset.
     */
    private boolean isTablet = false;
    /**
     * Clone of the form as received, taken before populateSearchForm runs; it is the baseline for
     * every comparison in getFiltersMap and is not edited afterwards.
     */
    private ICSearchFormResponse mInitialSearchForm;

    /**
     * Stores the mode in the arguments bundle rather than a field, so it is restored when the
     * framework recreates the fragment.
     */
    public static SearchFormFragment getInstance(boolean mode) {
        SearchFormFragment fragment = new SearchFormFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_MODE, mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the layout, binds views, sizes the status bar spacer and gender thumb, hooks the
     * tooltip scroll listener, then shows the empty state and starts loading.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_search_form, container, false);

        // Any other host leaves mService null.
        if (getActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getActivity()).getService();
        }

        findViews(v);

        // Without arguments the fragment stays in wall mode.
        if (getArguments() != null) {
            isMatcher = getArguments().getBoolean(ARG_MODE, false);
        }

        // The spacer is sized to the status bar height so the toolbar sits below the transparent
        // status bar that applyStatusbarStyle sets up.
        ViewGroup.LayoutParams statusbarParams = mStatusbarView.getLayoutParams();
        statusbarParams.height = UiUtils.getStatusBarHeight(mStatusbarView.getContext());
        mStatusbarView.setLayoutParams(statusbarParams);
        mStatusbarView.setVisibility(View.VISIBLE);

        UiUtils.applyElevationWithLightBottomShadow(mToolbar);
        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);
        // The pull gesture is disabled; the layout only serves as a loading spinner driven by
        // mLoadingRunnable and loadForm.
        mSwipeLayout.setEnabled(false);

        // metrics stays zero-filled when there is no activity, which makes widthPixels 0 in the
        // thumb formulas below.
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        isTablet = UiUtils2.Companion.isTablet(getActivity());
        // Tablet: screen width minus twice 570 dp in pixels; a 2560 px screen at density 2 gives
        // 2560 - 2 * 1140 = 280 px. Phone: a third of the width minus four thumb margins; a 1080
        // px screen with an 8 px margin gives 360 - 32 = 328 px.
        if (isTablet) {
            mThumbFullWidth = metrics.widthPixels - 2 * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 570, getResources().getDisplayMetrics());
        } else {
            mThumbFullWidth = metrics.widthPixels / 3 - 4 * getResources().getDimensionPixelSize(R.dimen.filter_multi_thumb_margin);
        }

        UiUtils.applyElevationWithLightBottomShadow(mToolbar);
        // The bottom bar gets a top shadow because it floats over the scrolling form.
        UiUtils.applyElevationWithLightTopShadow(mBottomGroup);

        // The controller owns the VIP tooltip view; populateVipFilters later gives it text,
        // timeout and color.
        mSearchFormTooltipController = new SearchFormTooltipController(v.findViewById(R.id.vg_vip_tooltip));

        // Each scroll passes the current offset to the controller; once it returns true the
        // listener unregisters itself and the controller receives no further offsets.
        mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int anchorInLayout = Math.abs(mFormScroll.getScrollY());
                if (mSearchFormTooltipController.scrolledBy(anchorInLayout)) {
                    mFormScroll.getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
                }
            }
        };
        mFormScroll.getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);

        // On a first creation mSearchForm is still null, so this takes the empty branch and hides
        // the data-driven controls until loadForm's response fills them.
        populateSearchForm();
        loadForm();

        // Logged once per view creation, whether or not the load later succeeds.
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.NavigateFilters, null);

        return v;
    }

    /**
     * Binds every view and attaches the click handlers that do not depend on form data;
     * data-dependent listeners are attached later by the populate methods.
     */
    private void findViews(View v) {
        mStatusbarView = v.findViewById(R.id.v_statusbar);
        mToolbar = v.findViewById(R.id.vg_search_toolbar);
        mSearchTitleTextView = v.findViewById(R.id.tv_search_title);
        mResetButton = v.findViewById(R.id.bt_search_reset);
        // Reset, back, search and retry are wired once here since their behaviour does not change
        // with the loaded form.
        mResetButton.setOnClickListener(view -> onResetClick());
        v.findViewById(R.id.ib_search_back).setOnClickListener(view -> onCloseClicked());
        mBottomGroup = v.findViewById(R.id.vg_bottom);
        mSearchButton = v.findViewById(R.id.bt_search);
        mSearchButton.setOnClickListener(view -> onSearchClick());
        mReconnectGroup = v.findViewById(R.id.vg_filters_error);
        v.findViewById(R.id.bt_retry).setOnClickListener(view -> onRetryClicked());
        mSwipeLayout = v.findViewById(R.id.srl_search_form);
        mFormScroll = v.findViewById(R.id.sv_search_form);
        mFreeGroup = v.findViewById(R.id.vg_free);
        mPaidGroup = v.findViewById(R.id.vg_paid);
        mGenderGroup = v.findViewById(R.id.vg_gender);
        mGenderTextView = v.findViewById(R.id.tv_gender);
        mGenderSwitch = v.findViewById(R.id.vg_gender_switch);
        mGenderThumb = v.findViewById(R.id.v_gender_thumb);
        mGender1TextView = v.findViewById(R.id.tv_gender_1);
        mGender2TextView = v.findViewById(R.id.tv_gender_2);
        mGender3TextView = v.findViewById(R.id.tv_gender_3);
        mAgeGroup = v.findViewById(R.id.vg_age);
        mAgeSeekBar = v.findViewById(R.id.rsb_age);
        mAgeLabelsGroup = v.findViewById(R.id.vg_age_labels);
        mAgeNameTextView = v.findViewById(R.id.tv_age_name);
        mAgeValueTextView = v.findViewById(R.id.tv_age_value);
        mAgeSwitchGroup = v.findViewById(R.id.vg_age_switch);
        mAgeSwitchTextView = v.findViewById(R.id.tv_age_switch);
        mAgeSwitch = v.findViewById(R.id.sw_age_switch);
        mHeightGroup = v.findViewById(R.id.vg_height);
        mHeightSeekBar = v.findViewById(R.id.rsb_height);
        mPreferencesTextView = v.findViewById(R.id.tv_preferences);
        mHeightLabelsGroup = v.findViewById(R.id.vg_height_labels);
        mHeightNameTextView = v.findViewById(R.id.tv_height_name);
        mHeightValueTextView = v.findViewById(R.id.tv_height_value);
        mCityValueTextView = v.findViewById(R.id.tv_city_value);
        mSearchEditText = v.findViewById(R.id.et_search);
        mEducationTextView = v.findViewById(R.id.tv_education_value);
        mSmokingTextView = v.findViewById(R.id.tv_smoker_value);
        mChildrenTextView = v.findViewById(R.id.tv_children_value);
        mVipWave = v.findViewById(R.id.v_search_vip_wave);
        mVipGroup = v.findViewById(R.id.vg_vip_filters);
        mVipTitle = v.findViewById(R.id.tv_vip_filters_title);
        mVipSubtitle = v.findViewById(R.id.tv_vip_filters_subtitle);
        mVipOverlay = v.findViewById(R.id.vg_vip_overlay);
        // The overlay covers the locked filters and turns any tap on them into the VIP deep link.
        mVipOverlay.setOnClickListener(view -> onVipOverlayClicked());
        mNationalityTextView = v.findViewById(R.id.tv_nationality_value);
        mIndustryTextView = v.findViewById(R.id.tv_industry_value);
        mJobTitleEditText = v.findViewById(R.id.et_job_title);
        mEducationNameEditText = v.findViewById(R.id.et_education_name);
        mCompatibilityGroup = v.findViewById(R.id.vg_compatibilty);
        mAnswersTextView = v.findViewById(R.id.tv_compatibility);
        mAnswersGroup = v.findViewById(R.id.vg_answers);
        mAnswersHintGroup = v.findViewById(R.id.vg_answers_hint);
        mAnswersHintTextView = v.findViewById(R.id.tv_answers_hint);
        mAnswersHintButton = v.findViewById(R.id.bt_answers_hint);
        mAnswersHintGroup.setClickable(true);
        // The hint group's tag is the placeholder's deep-link action, set in
        // populateAnswersFilter; a null or non-String tag makes the tap do nothing. The flag makes
        // refresh reload the form on return.
        mAnswersHintGroup.setOnClickListener(richButtonView -> {
            if (richButtonView.getTag() instanceof String) {
                mShouldRefreshWhenResumed = true;
                DeepLink.handleDeepLink((String) richButtonView.getTag());
                mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.QuizPlaceholderTap, null);
            }
        });
        // The answers group is tagged with the VIP action only while VIP is disabled, so taps on
        // the locked answers open that link; with VIP enabled its tag is null and taps go to the
        // individual answer buttons.
        mAnswersGroup.setOnClickListener(richButtonView -> {
            if (richButtonView.getTag() instanceof String) {
                mShouldRefreshWhenResumed = true;
                DeepLink.handleDeepLink((String) richButtonView.getTag());
            }
        });
        // The button inside the hint forwards to the group's handler, so both share one deep-link
        // path and one analytics event.
        mAnswersHintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnswersHintGroup.performClick();
            }
        });
    }

    /**
     * Opens the VIP deep link behind the overlay on paid filters; before the form has loaded, or
     * when it has no VIP block, the tap does nothing.
     */
    private void onVipOverlayClicked() {
        if (mSearchForm != null && mSearchForm.getVip() != null) {
            mShouldRefreshWhenResumed = true;
            // The flag makes refresh reload the form after returning, so changes made behind the
            // link are picked up.
            DeepLink.handleDeepLink(mSearchForm.getVip().getAction());
        }
    }

    /**
     * Hides the keyboard for each of the three text inputs before closing, since any of them may
     * hold focus.
     */
    private void onCloseClicked() {
        UiUtils.hideSoftKeyboardFromView(mSearchEditText);
        UiUtils.hideSoftKeyboardFromView(mJobTitleEditText);
        UiUtils.hideSoftKeyboardFromView(mEducationNameEditText);
        closeDialog();
    }

    /**
     * Only posts CloseFiltersPageEvent; removing the page is left to the event's subscribers.
     */
    public void closeDialog() {
        EventBus.getDefault().post(new CloseFiltersPageEvent());
    }

    /**
     * Hides the error block and retries; onError shows it again if the retry fails too.
     */
    private void onRetryClicked() {
        mReconnectGroup.setVisibility(View.GONE);
        loadForm();
    }

    /**
     * Sets up the age range bar over option positions and the optional age switch. The bar works
     * in positions 0..size-1; the listener maps positions to option values for the label, and
     * getFiltersMap maps them to option ids.
     */
    private void populateAgeFilter(final ICFilter ageFilter, final ICFilter ageSwitch) {
        if (ageFilter != null) {
            if (ageFilter.isPaid()) {
                // Removing from both groups first guarantees the view has no parent, since addView
                // throws for a child that is already attached; it also makes repeated populate
                // calls land in the same place.
                mFreeGroup.removeView(mAgeGroup);
                mPaidGroup.removeView(mAgeGroup);
                mPaidGroup.addView(mAgeGroup, 2);
            }

            mAgeSeekBar.setVisibility(View.VISIBLE);
            mAgeLabelsGroup.setVisibility(View.VISIBLE);
            mAgeNameTextView.setText(ageFilter.getLabel());
            // Example: seven options give the range 0..6; selecting 2..4 displays the values of
            // options 2 and 4.
            mAgeSeekBar.setRangeValues(0, ageFilter.getOptions().size() - 1);
            mAgeSeekBar.setNotifyWhileDragging(true);
            mAgeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Integer minValue, Integer maxValue) {
                    // The Integer positions are used directly as list indices into the options.
                    String min = ageFilter.getOptions().get(minValue).getValue();
                    String max = ageFilter.getOptions().get(maxValue).getValue();
                    // While dragging, the between label is prefixed, giving text such as "<between
                    // label> 25 - 30", unlike the initial label set below.
                    mAgeValueTextView.setText(String.format(Locale.ENGLISH, "%s %s - %s",
                            ageFilter.getBetweenLabel(), min, max));
                    checkUpdatedFilters();
                }
            });

            // Stored age bounds are matched by option id, like height bounds. If nothing matches,
            // the seek bar keeps its earlier selection.
            for (int i = 0; i < ageFilter.getOptions().size(); i++) {
                // Stored bounds are turned into strings before comparing, so a numeric value in
                // the values map still matches an option id string.
                if (ageFilter.getOptions().get(i).getId().equals(String.valueOf(ageFilter.getValues().get("age_from"))))
                    mAgeSeekBar.setSelectedMinValue(i);
                if (ageFilter.getOptions().get(i).getId().equals(String.valueOf(ageFilter.getValues().get("age_to"))))
                    mAgeSeekBar.setSelectedMaxValue(i);
            }

            // Initial label: a single value when both handles point at the same value, otherwise
            // "min - max" without the between label.
            String minValue = ageFilter.getOptions().get(mAgeSeekBar.getSelectedMinValue()).getValue();
            String maxValue = ageFilter.getOptions().get(mAgeSeekBar.getSelectedMaxValue()).getValue();

            if (maxValue.equals(minValue))
                mAgeValueTextView.setText(String.format(Locale.ENGLISH, "%s", minValue));
            else
                mAgeValueTextView.setText(String.format(Locale.ENGLISH, "%s - %s", minValue, maxValue));
        }

        if (ageSwitch != null) {
            mAgeSwitchGroup.setVisibility(View.VISIBLE);
            mAgeSwitchTextView.setText(ageSwitch.getLabel());
            // The checked state is restored before the new listener is attached, so showing the
            // stored value is not handled as a user change.
            mAgeSwitch.setChecked("1".equals(ageSwitch.getValue()));
            mAgeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Stores "1" or "0" as the age-filter value, then, when an on-label exists,
                    // builds a one-item toast carrying the on or off label.
                    if (mSearchForm != null && mSearchForm.getAgeFilter() != null) {
                        mSearchForm.getAgeFilter().setValue(b ? "1" : "0");
                        checkUpdatedFilters();
                        if (!TextUtils.isEmpty(mSearchForm.getAgeFilter().getLabelOn())) {
                            List<ICToast> list = new ArrayList<>();
                            ICToast toast = new ICToast();
                            toast.setText(b ? mSearchForm.getAgeFilter().getLabelOn() :
                                    mSearchForm.getAgeFilter().getLabelOff());
                            toast.setPhoto("icon-search-settings");
                            list.add(toast);
                            // Posting through mHandler delivers the toast event after the switch
                            // callback has returned.
                            mHandler.post(() -> EventBus.getDefault().post(new ShowToastEvent(list)));
                        }
                    }
                }
            });
        } else {
            // Without a switch filter the row is hidden.
            mAgeSwitchGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Same position-based range bar as age, with extra label cases for open-ended ranges and paid
     * styling that recolors the bar.
     */
    private void populateHeightFilter(final ICFilter heightFilter) {
        if (heightFilter != null) {
            if (heightFilter.isPaid()) {
                // Paid height gets a navy title and a navy bar on white; the free branch only sets
                // the title color.
                mHeightNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorNavy));
                mFreeGroup.removeView(mHeightGroup);
                mPaidGroup.removeView(mHeightGroup);
                mPaidGroup.addView(mHeightGroup, 2);
                mHeightSeekBar.changeColor(ContextCompat.getColor(getContext(), R.color.colorNavy));
                mHeightSeekBar.changeBackgroundColor(Color.WHITE);
            } else {
                mHeightNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.v2_sectionTitle));
            }

            mHeightSeekBar.setVisibility(View.VISIBLE);
            mHeightLabelsGroup.setVisibility(View.VISIBLE);
            mHeightNameTextView.setText(heightFilter.getLabel());
            mHeightSeekBar.setRangeValues(0, heightFilter.getOptions().size() - 1);
            mHeightSeekBar.setNotifyWhileDragging(true);
            mHeightSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Integer minValue, Integer maxValue) {
                    String min = heightFilter.getOptions().get(minValue).getValue();
                    String max = heightFilter.getOptions().get(maxValue).getValue();

                    // Label rules in order: one value when both ends show the same value; just the
                    // min value for the full range; "toLabel max" when only the lower handle is at
                    // the first option; "fromLabel min" when only the upper is at the last;
                    // otherwise "min - max". With five options, positions 0..2 give "toLabel v2"
                    // and 1..4 give "fromLabel v1".
                    if (max.equals(min)) {
                        mHeightValueTextView.setText(String.format(Locale.ENGLISH, "%s", min));
                    } else if (mHeightSeekBar.getSelectedMinValue() == 0 && mHeightSeekBar.getSelectedMaxValue() == heightFilter.getOptions().size() - 1) {
                        mHeightValueTextView.setText(String.format(Locale.ENGLISH, "%s", min));
                    } else if (mHeightSeekBar.getSelectedMinValue() == 0) {
                        mHeightValueTextView.setText(String.format(Locale.ENGLISH, "%s %s", heightFilter.getToLabel(), max));
                    } else if (mHeightSeekBar.getSelectedMaxValue() == heightFilter.getOptions().size() - 1) {
                        mHeightValueTextView.setText(String.format(Locale.ENGLISH, "%s %s", heightFilter.getFromLabel(), min));
                    } else {
                        mHeightValueTextView.setText(String.format(Locale.ENGLISH, "%s - %s", min, max));
                    }
                    checkUpdatedFilters();
                }
            });

            // Unlike age, the ids are compared with the raw map values, so only String values can
            // match.
            for (int i = 0; i < heightFilter.getOptions().size(); i++) {
                if (heightFilter.getOptions().get(i).getId().equals(heightFilter.getValues().get("height_from")))
                    mHeightSeekBar.setSelectedMinValue(i);
                if (heightFilter.getOptions().get(i).getId().equals(heightFilter.getValues().get("height_to")))
                    mHeightSeekBar.setSelectedMaxValue(i);
            }

            // When neither bound matched, or both matched the first option, both handles sit at 0;
            // the upper one is moved to the last option so the bar starts at the full range.
            if (mHeightSeekBar.getSelectedMinValue() == 0 && mHeightSeekBar.getSelectedMaxValue() == 0)
                mHeightSeekBar.setSelectedMaxValue(heightFilter.getOptions().size() - 1);

            // The initial label follows the same rules as the drag listener above.
            String minValue = heightFilter.getOptions().get(mHeightSeekBar.getSelectedMinValue()).getValue();
            String maxValue = heightFilter.getOptions().get(mHeightSeekBar.getSelectedMaxValue()).getValue();

            if (maxValue.equals(minValue)) {
                mHeightValueTextView.setText(String.format(Locale.ENGLISH, "%s", minValue));
            } else if (mHeightSeekBar.getSelectedMinValue() == 0 && mHeightSeekBar.getSelectedMaxValue() == heightFilter.getOptions().size() - 1) {
                mHeightValueTextView.setText(String.format(Locale.ENGLISH, "%s", minValue));
            } else if (mHeightSeekBar.getSelectedMinValue() == 0) {
                mHeightValueTextView.setText(String.format(Locale.ENGLISH, "%s %s", heightFilter.getToLabel(), maxValue));
            } else if (mHeightSeekBar.getSelectedMaxValue() == heightFilter.getOptions().size() - 1) {
                mHeightValueTextView.setText(String.format(Locale.ENGLISH, "%s %s", heightFilter.getFromLabel(), minValue));
            } else {
                mHeightValueTextView.setText(String.format(Locale.ENGLISH, "%s - %s", minValue, maxValue));
            }
        }
    }

    /**
     * Requests the form for the current mode, shows the spinner only when the call takes over a
     * second, and on success replaces both the working form and its baseline before repopulating.
     */
    public void loadForm() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);

        // The form type sent is "matcher" or "wall", chosen by isMatcher.
        performApiCall(mService.getSearchForm(isMatcher ? "matcher" : "wall"), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                // The fragment may have been detached while the call was in flight; the response
                // is applied only while it is still added, but the spinner is cleared either way.
                if (isAdded()) {
                    mSearchForm = (ICSearchFormResponse) response.body();
                    // The baseline is cloned before populateSearchForm because populating attaches
                    // text watchers whose setText runs checkUpdatedFilters, which reads
                    // mInitialSearchForm.
                    mInitialSearchForm = mSearchForm.clone();
                    populateSearchForm();
                }
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, Throwable t) {
                // On failure the form keeps what it showed before and the retry block appears;
                // onRetryClicked hides it and calls loadForm again.
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
                mReconnectGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows nationality as a tappable row that opens a select list; a free filter is moved to the
     * free group, a paid one is not moved here.
     */
    private void populateNationalityFilter(final ICFilter nationalityFilter) {
        if (nationalityFilter != null) {
            if (!nationalityFilter.isPaid()) {
                mPaidGroup.removeView(mNationalityTextView);
                mFreeGroup.removeView(mNationalityTextView);
                // addView without an index appends, so free rows end up in the order their
                // populate methods run: nationality, industry, job title, education name.
                mFreeGroup.addView(mNationalityTextView);
                mNationalityTextView.setBackgroundResource(R.drawable.bt_search_selector);
            }

            mNationalityTextView.setVisibility(View.VISIBLE);
            // hasValidId treats any value other than "0" as chosen, so the text is navy once an
            // option is set and dark gray for "0".
            if (hasValidId(nationalityFilter))
                mNationalityTextView.setTextColor(mNationalityTextView.getContext().getResources().getColor(R.color.colorNavy));
            else
                mNationalityTextView.setTextColor(mNationalityTextView.getContext().getResources().getColor(R.color.colorDarkGray));

            // The placeholder shows when the filter is locked behind disabled VIP, or when no
            // option is chosen ("0" or empty); otherwise the chosen option's display value.
            if (nationalityFilter.isPaid() && !hasAccessToVip())
                mNationalityTextView.setText(nationalityFilter.getPlaceholder());
            else if ("0".equals(nationalityFilter.getValue()) || TextUtils.isEmpty(nationalityFilter.getValue()))
                mNationalityTextView.setText(nationalityFilter.getPlaceholder());
            else
                mNationalityTextView.setText(optionValueForId(nationalityFilter));

            mNationalityTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name set here is how didSelect later tells which filter the selected
                    // option belongs to.
                    nationalityFilter.setName("nationality");
                    openSelectList(nationalityFilter);
                }
            });
        } else {
            mNationalityTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Same row pattern as nationality, routed in didSelect by the name "industry".
     */
    private void populateIndustryFilter(final ICFilter industryFilter) {
        if (industryFilter != null) {
            if (!industryFilter.isPaid()) {
                mPaidGroup.removeView(mIndustryTextView);
                mFreeGroup.removeView(mIndustryTextView);
                mFreeGroup.addView(mIndustryTextView);
                mIndustryTextView.setBackgroundResource(R.drawable.bt_search_selector);
            }

            mIndustryTextView.setVisibility(View.VISIBLE);
            if (hasValidId(industryFilter))
                mIndustryTextView.setTextColor(mIndustryTextView.getContext().getResources().getColor(R.color.colorNavy));
            else
                mIndustryTextView.setTextColor(mIndustryTextView.getContext().getResources().getColor(R.color.colorDarkGray));

            if (industryFilter.isPaid() && !hasAccessToVip())
                mIndustryTextView.setText(industryFilter.getPlaceholder());
            else if ("0".equals(industryFilter.getValue()) || TextUtils.isEmpty(industryFilter.getValue()))
                mIndustryTextView.setText(industryFilter.getPlaceholder());
            else
                mIndustryTextView.setText(optionValueForId(industryFilter));

            mIndustryTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    industryFilter.setName("industry");
                    openSelectList(industryFilter);
                }
            });
        } else {
            mIndustryTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the first-name input; its text is never written into the form, getFiltersMap reads it
     * straight from the EditText.
     */
    private void populateNameField(ICField nameField) {
        if (nameField != null) {
            // The watcher is attached before setText, so loading the stored value also runs
            // checkUpdatedFilters; with the value equal to the baseline it reports no change.
            mSearchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkUpdatedFilters();
                }
            });
            mSearchEditText.setVisibility(View.VISIBLE);
            mSearchEditText.setHint(nameField.getPlaceholder());
            mSearchEditText.setText(nameField.getValue());
        } else {
            mSearchEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the name input for the job title, plus moving a free field into the free
     * group.
     */
    private void populateJobTitleField(ICField nameField) {
        if (nameField != null) {
            if (!nameField.isPaid()) {
                mPaidGroup.removeView(mJobTitleEditText);
                mFreeGroup.removeView(mJobTitleEditText);
                mFreeGroup.addView(mJobTitleEditText);
                mJobTitleEditText.setBackgroundResource(R.drawable.bt_search_selector);
            }
            mJobTitleEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkUpdatedFilters();
                }
            });
            mJobTitleEditText.setVisibility(View.VISIBLE);
            mJobTitleEditText.setHint(nameField.getPlaceholder());
            mJobTitleEditText.setText(nameField.getValue());
        } else {
            mJobTitleEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for the school or university name.
     */
    private void populateEducationNameField(ICField nameField) {
        if (nameField != null) {
            if (!nameField.isPaid()) {
                mPaidGroup.removeView(mEducationNameEditText);
                mFreeGroup.removeView(mEducationNameEditText);
                mFreeGroup.addView(mEducationNameEditText);
                mEducationNameEditText.setBackgroundResource(R.drawable.bt_search_selector);
            }
            mEducationNameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkUpdatedFilters();
                }
            });
            mEducationNameEditText.setVisibility(View.VISIBLE);
            mEducationNameEditText.setHint(nameField.getPlaceholder());
            mEducationNameEditText.setText(nameField.getValue());
        } else {
            mEducationNameEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the answers section in one of three modes: real answers when the form has them, a
     * placeholder with a hint and deep link otherwise, or nothing. Answer buttons are rebuilt from
     * scratch on each call.
     */
    private void populateAnswersFilter(final ICFilterAnswers answersFilter, ICFilterAnswers answersPlaceholder, ICFilter vipFilter) {
        if (answersFilter != null) {
            mAnswersHintGroup.setVisibility(View.GONE);
            mAnswersTextView.setVisibility(View.VISIBLE);
            mAnswersTextView.setText(answersFilter.getLabel());
            // Old buttons are removed first so repeated loads do not stack duplicates.
            mAnswersGroup.removeAllViews();
            mAnswersGroup.setVisibility(View.VISIBLE);
            // One button per option key; the key is the stored value and the map entry is its
            // label, in the map's key iteration order.
            for (String key : answersFilter.getOptions().keySet()) {
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // Inflated against the group for its layout params but not attached; addView at
                // the end of the loop attaches it.
                ViewGroup answerButton = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_answer_button,
                        mAnswersGroup, false);
                TextView answerTextView = answerButton.findViewById(R.id.tv_answer);
                answerTextView.setText(answersFilter.getOptions().get(key));
                answerTextView.setBackgroundResource(R.drawable.bt_search_answer_selector);
                answerButton.setSelected(key.equals(answersFilter.getValue()));

                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.general_half_margin);
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.general_half_margin);
                answerButton.setLayoutParams(layoutParams);

                // Buttons become selectable only while VIP is enabled (enabled == 1); their tag is
                // the option key that updateSelectedAnswer compares against.
                if (vipFilter != null && vipFilter.getEnabled() == 1) {
                    answerButton.setTag(key);
                    answerButton.setOnClickListener(view -> updateSelectedAnswer(view.getTag()));
                }

                mAnswersGroup.addView(answerButton);
            }
            // With VIP disabled the whole group carries the VIP action for the group handler in
            // findViews; otherwise the tag is cleared so group taps do nothing.
            mAnswersGroup.setTag(vipFilter != null && vipFilter.getEnabled() == 0 ? vipFilter.getAction() : null);
        } else if (answersPlaceholder != null) {
            // The hint row is shown only for a non-empty hint; its tag is the placeholder action
            // used by its click handler.
            if (TextUtils.isEmpty(answersPlaceholder.getHint())) {
                mAnswersHintGroup.setVisibility(View.GONE);
            } else {
                mAnswersHintGroup.setTag(answersPlaceholder.getAction());
                mAnswersHintGroup.setVisibility(View.VISIBLE);
                // The hint is parsed as HTML, so markup in it is rendered.
                mAnswersHintTextView.setText(UiUtils.fromHtml(answersPlaceholder.getHint()));
                mAnswersHintButton.setText(answersPlaceholder.getButton());
            }
            mAnswersTextView.setVisibility(View.VISIBLE);
            mAnswersTextView.setText(answersPlaceholder.getLabel());
            mAnswersGroup.removeAllViews();
            mAnswersGroup.setVisibility(View.VISIBLE);

            for (String key : answersPlaceholder.getOptions().keySet()) {
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ViewGroup answerButton = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_answer_button,
                        mAnswersGroup, false);
                TextView answerTextView = answerButton.findViewById(R.id.tv_answer);
                answerTextView.setText(answersPlaceholder.getOptions().get(key));
                answerTextView.setBackgroundResource(R.drawable.bt_search_answer_placeholder);
                answerButton.setSelected(key.equals(answersPlaceholder.getValue()));

                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.general_half_margin);
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.general_half_margin);
                answerButton.setLayoutParams(layoutParams);
                // Every placeholder button opens the same placeholder action and logs the same
                // event as the hint row; none of them change the answer value.
                answerButton.setTag(answersPlaceholder.getAction());
                answerButton.setOnClickListener(view -> {
                    if (view.getTag() instanceof String) {
                        mShouldRefreshWhenResumed = true;
                        DeepLink.handleDeepLink((String) view.getTag());
                        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.QuizPlaceholderTap, null);
                    }
                });

                mAnswersGroup.addView(answerButton);
            }
            // In placeholder mode the group itself carries no action; taps are handled per button.
            mAnswersGroup.setTag(null);
        } else {
            // With neither answers nor placeholder the whole section is hidden and untagged.
            mAnswersHintGroup.setVisibility(View.GONE);
            mAnswersTextView.setVisibility(View.GONE);
            mAnswersGroup.removeAllViews();
            mAnswersGroup.setVisibility(View.GONE);
            mAnswersGroup.setTag(null);
        }
    }

    /**
     * Fills every section from mSearchForm. The call order matters: paid views are inserted at
     * fixed index 2 or 3 of the paid group, so each later insert pushes earlier ones down; with
     * all paid, the order becomes gender, age, height, city, education, smoking, children.
     * populateVipFilters runs last because it dims views by their paid flags.
     */
    private void populateSearchForm() {
        if (mSearchForm != null) {
            // Reports whether the form says a search is active; with no form, false is posted.
            EventBus.getDefault().post(new FilterIsSearching(mSearchForm.isSearching()));
            mSearchTitleTextView.setText(mSearchForm.getTitle());
            mPreferencesTextView.setText(mSearchForm.getSubtitle());
            populateButtons(mSearchForm.getSearch(), mSearchForm.getReset());
            populateChildrenFilter(mSearchForm.getChildren());
            populateSmokingFilter(mSearchForm.getSmoker());
            populateEducationFilter(mSearchForm.getEducation());
            populateCityFilter(mSearchForm.getCity());
            populateHeightFilter(mSearchForm.getHeight());
            populateAgeFilter(mSearchForm.getAge(), mSearchForm.getAgeFilter());
            populateGenderFilter(mSearchForm.getGender());
            populateNationalityFilter(mSearchForm.getNationality());
            populateIndustryFilter(mSearchForm.getIndustry());
            populateNameField(mSearchForm.getText());
            populateJobTitleField(mSearchForm.getJob_title());
            populateEducationNameField(mSearchForm.getEducation_name());
            populateAnswersFilter(mSearchForm.getAnswers(), mSearchForm.getAnswersPlaceholder(), mSearchForm.getVip());
            populateVipFilters(mSearchForm.getVip());
        } else {
            // Empty state: hides the controls that need data, including the search and reset
            // buttons and both VIP sections.
            EventBus.getDefault().post(new FilterIsSearching(false));
            mAgeSeekBar.setVisibility(View.GONE);
            mAgeLabelsGroup.setVisibility(View.GONE);
            mAgeSwitchGroup.setVisibility(View.GONE);
            mHeightSeekBar.setVisibility(View.GONE);
            mHeightLabelsGroup.setVisibility(View.GONE);
            mCityValueTextView.setVisibility(View.GONE);
            mSearchEditText.setVisibility(View.GONE);
            mEducationTextView.setVisibility(View.GONE);
            mSmokingTextView.setVisibility(View.GONE);
            mChildrenTextView.setVisibility(View.GONE);
            mBottomGroup.setVisibility(View.GONE);
            mResetButton.setVisibility(View.GONE);
            mVipGroup.setVisibility(View.GONE);
            mCompatibilityGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the VIP section and its wave, then locks or unlocks paid filters according to
     * vip.getEnabled().
     */
    private void populateVipFilters(ICFilter vip) {
        if (vip != null) {
            mVipGroup.setVisibility(View.VISIBLE);
            mCompatibilityGroup.setVisibility(View.VISIBLE);
            mVipTitle.setText(vip.getTitle());
            mVipSubtitle.setText(vip.getSubtitle());

            int color;
            // The first color string is parsed with Color.parseColor; a missing list or a string
            // it rejects falls back to colorVip, so a bad color never stops the section from
            // drawing.
            try {
                if (vip.getColors() != null && vip.getColors().size() > 0)
                    color = Color.parseColor(vip.getColors().get(0));
                else
                    color = getResources().getColor(R.color.colorVip);
            } catch (Exception exc) {
                color = getResources().getColor(R.color.colorVip);
            }
            // Offset = screen width * first curve value / divisor, with 260 on tablets and 100 on
            // phones; for example 1080 px * 5 / 100 = 54 px.
            int waveOffset;
            if (isTablet) {
                waveOffset = (int) ((mVipWave.getContext().getResources().getDisplayMetrics().widthPixels
                        * ICSessionStorage.getInstance().getSession().getUser().getCurve()[0]) / 260.0);
            } else {
                waveOffset = (int) ((mVipWave.getContext().getResources().getDisplayMetrics().widthPixels
                        * ICSessionStorage.getInstance().getSession().getUser().getCurve()[0]) / 100.0);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mVipWave.getLayoutParams();
            // The negative top margin lifts the wave by waveOffset pixels over the view above it.
            params.topMargin = -waveOffset;
            mVipWave.setLayoutParams(params);
            mVipWave.setCustomColor(color);

            // The header (first child of the VIP group) and the compatibility section share the
            // wave color.
            mVipGroup.getChildAt(0).setBackgroundColor(color);
            mCompatibilityGroup.setBackgroundColor(color);

            // enabled == 0 locks the section: the overlay is shown to catch taps and each paid
            // control is drawn at half opacity. The first-name field is dimmed whatever its paid
            // flag.
            if (vip.getEnabled() == 0) {
                mVipOverlay.setVisibility(View.VISIBLE);
                if (mSearchForm.getGender() != null && mSearchForm.getGender().isPaid())
                    mGenderGroup.setAlpha(0.5f);
                if (mSearchForm.getAge() != null && mSearchForm.getAge().isPaid())
                    mAgeGroup.setAlpha(0.5f);
                if (mSearchForm.getCity() != null && mSearchForm.getCity().isPaid())
                    mCityValueTextView.setAlpha(0.5f);
                if (mSearchForm.getEducation() != null && mSearchForm.getEducation().isPaid())
                    mEducationTextView.setAlpha(0.5f);
                if (mSearchForm.getSmoker() != null && mSearchForm.getSmoker().isPaid())
                    mSmokingTextView.setAlpha(0.5f);
                if (mSearchForm.getChildren() != null && mSearchForm.getChildren().isPaid())
                    mChildrenTextView.setAlpha(0.5f);
                if (mSearchForm.getNationality() != null && mSearchForm.getNationality().isPaid())
                    mNationalityTextView.setAlpha(0.5f);
                if (mSearchForm.getIndustry() != null && mSearchForm.getIndustry().isPaid())
                    mIndustryTextView.setAlpha(0.5f);
                mSearchEditText.setAlpha(0.5f);
                if (mSearchForm.getJob_title() != null && mSearchForm.getJob_title().isPaid())
                    mJobTitleEditText.setAlpha(0.5f);
                if (mSearchForm.getEducation_name() != null && mSearchForm.getEducation_name().isPaid())
                    mEducationNameEditText.setAlpha(0.5f);
                if (mSearchForm.getAnswers() != null && mSearchForm.getAnswers().isPaid())
                    mAnswersGroup.setAlpha(0.5f);
            } else {
                // Any other enabled value unlocks everything and restores full opacity on all
                // controls, paid or not.
                mVipOverlay.setVisibility(View.GONE);
                mGenderGroup.setAlpha(1.0f);
                mAgeGroup.setAlpha(1.0f);
                mCityValueTextView.setAlpha(1.0f);
                mEducationTextView.setAlpha(1.0f);
                mSmokingTextView.setAlpha(1.0f);
                mChildrenTextView.setAlpha(1.0f);
                mNationalityTextView.setAlpha(1.0f);
                mIndustryTextView.setAlpha(1.0f);
                mSearchEditText.setAlpha(1.0f);
                mJobTitleEditText.setAlpha(1.0f);
                mEducationNameEditText.setAlpha(1.0f);
                mAnswersGroup.setAlpha(1.0f);
            }

            // The tooltip is set up only when the form has tip text; its color is the primary
            // color with VIP enabled and the VIP color otherwise.
            if (!TextUtils.isEmpty(mSearchForm.getSearchTip()))
                mSearchFormTooltipController.setupWith(mSearchForm.getSearchTip(),
                        mSearchForm.getSearchTipTimeout(),
                        vip.getEnabled() == 1 ? getResources().getColor(R.color.colorPrimary) : color);
        } else {
            mVipGroup.setVisibility(View.GONE);
            mCompatibilityGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the answers a single-choice group that can be emptied: the tapped button toggles,
     * every other button is cleared, and the result becomes the answers value. With "a" selected,
     * tapping "a" stores "" and tapping "b" selects only "b" and stores "b". Non-String tags are
     * ignored.
     */
    private void updateSelectedAnswer(Object tag) {
        String tagData = "";

        if (tag instanceof String)
            tagData = (String) tag;
        else
            return;

        // Tapping the selected answer again clears the selection
        for (int i = 0; i < mAnswersGroup.getChildCount(); i++) {
            View answerView = mAnswersGroup.getChildAt(i);
            if (tagData.equals(answerView.getTag())) {
                if (answerView.isSelected()) {
                    answerView.setSelected(false);
                    tagData = "";
                } else {
                    answerView.setSelected(true);
                }
            } else {
                answerView.setSelected(false);
            }
        }

        // Buttons get tags only in the real-answers branch of populateAnswersFilter, where the
        // form has answers.
        mSearchForm.getAnswers().setValue(tagData);
        checkUpdatedFilters();
    }

    /**
     * Shows the bar and the reset button only when the form defines them; their tags hold the
     * button actions.
     */
    private void populateButtons(ICButton searchButton, ICButton resetButton) {
        if (searchButton != null) {
            mBottomGroup.setVisibility(View.VISIBLE);
            int height = mBottomGroup.getResources().getDimensionPixelSize(R.dimen.button_height_v4) + mBottomGroup.getResources().getDimensionPixelSize(R.dimen.general_double_margin);
            // The bar is pushed down by the button height plus a double margin, e.g. 144 px + 96
            // px = 240 px, so it starts off-screen; checkUpdatedFilters slides it back to 0 once
            // something has changed.
            mBottomGroup.setTranslationY(height);
            mSearchButton.setTag(searchButton.getAction());
            mSearchButton.setText(searchButton.getLabel());
        }
        if (resetButton != null) {
            mResetButton.setVisibility(View.VISIBLE);
            mResetButton.setTag(resetButton.getAction());
            mResetButton.setText(resetButton.getLabel());
        }
    }

    /**
     * Row for the children filter, opening a select list; a paid filter goes to index 3 of the
     * paid group with the VIP selector background. A null filter leaves the row as it was.
     */
    private void populateChildrenFilter(final ICFilter childrenFilter) {
        if (childrenFilter != null) {
            if (childrenFilter.isPaid()) {
                mFreeGroup.removeView(mChildrenTextView);
                mPaidGroup.removeView(mChildrenTextView);
                mPaidGroup.addView(mChildrenTextView, 3);
                mChildrenTextView.setBackgroundResource(R.drawable.bt_search_vip_selector);
            }

            mChildrenTextView.setVisibility(View.VISIBLE);
            if (hasValidId(childrenFilter))
                mChildrenTextView.setTextColor(mChildrenTextView.getContext().getResources().getColor(R.color.colorNavy));
            else
                mChildrenTextView.setTextColor(mChildrenTextView.getContext().getResources().getColor(R.color.colorDarkGray));

            if (childrenFilter.isPaid() && !hasAccessToVip())
                mChildrenTextView.setText(childrenFilter.getPlaceholder());
            else if ("0".equals(childrenFilter.getValue()) || TextUtils.isEmpty(childrenFilter.getValue()))
                mChildrenTextView.setText(childrenFilter.getPlaceholder());
            else
                mChildrenTextView.setText(optionValueForId(childrenFilter));

            mChildrenTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childrenFilter.setName("children");
                    openSelectList(childrenFilter);
                }
            });
        }
    }

    /**
     * Same row pattern for the smoking filter, routed in didSelect by the name "smoker".
     */
    private void populateSmokingFilter(final ICFilter smokingFilter) {
        if (smokingFilter != null) {
            if (smokingFilter.isPaid()) {
                mFreeGroup.removeView(mSmokingTextView);
                mPaidGroup.removeView(mSmokingTextView);
                mPaidGroup.addView(mSmokingTextView, 3);
                mSmokingTextView.setBackgroundResource(R.drawable.bt_search_vip_selector);
            }

            mSmokingTextView.setVisibility(View.VISIBLE);
            if (hasValidId(smokingFilter))
                mSmokingTextView.setTextColor(mSmokingTextView.getContext().getResources().getColor(R.color.colorNavy));
            else
                mSmokingTextView.setTextColor(mSmokingTextView.getContext().getResources().getColor(R.color.colorDarkGray));

            if (smokingFilter.isPaid() && !hasAccessToVip())
                mSmokingTextView.setText(smokingFilter.getPlaceholder());
            else if ("0".equals(smokingFilter.getValue()) || TextUtils.isEmpty(smokingFilter.getValue()))
                mSmokingTextView.setText(smokingFilter.getPlaceholder());
            else
                mSmokingTextView.setText(optionValueForId(smokingFilter));

            mSmokingTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smokingFilter.setName("smoker");
                    openSelectList(smokingFilter);
                }
            });
        }
    }

    /**
     * Called with the city picked on the cities page. The option's label and value go on the row;
     * getFiltersMap maps the tag value back to an id. If no option has the new id the row keeps
     * its old city.
     */
    public void changeCity(ICFilterOption newCity) {
        for (ICFilterOption option : mSearchForm.getCity().getOptions())
            if (option.getId().equals(newCity.getId())) {
                mCityValueTextView.setText(option.getLabel());
                mCityValueTextView.setTag(option.getValue());
                break;
            }

        // The activity's back handling runs before the change check, whether or not a match was
        // found.
        if (getActivity() != null) getActivity().onBackPressed();

        checkUpdatedFilters();
    }

    /**
     * Shows the current city by matching the filter value to an option id. The row's tag holds the
     * option value, not the id.
     */
    private void populateCityFilter(final ICFilter cityFilter) {
        if (cityFilter != null) {
            if (cityFilter.isPaid()) {
                mFreeGroup.removeView(mCityValueTextView);
                mPaidGroup.removeView(mCityValueTextView);
                mPaidGroup.addView(mCityValueTextView, 2);
                mCityValueTextView.setBackgroundResource(R.drawable.bt_search_vip_selector);
            }
            mCityValueTextView.setVisibility(View.VISIBLE);

            boolean foundCity = false;
            for (ICFilterOption option : mSearchForm.getCity().getOptions())
                if (option.getId().equals(cityFilter.getValue())) {
                    foundCity = true;
                    mCityValueTextView.setText(option.getLabel());
                    mCityValueTextView.setTag(option.getValue());
                    break;
                }

            // When the stored value matches no option id, the first option is shown instead.
            if (!foundCity && mSearchForm.getCity().getOptions() != null && mSearchForm.getCity().getOptions().size() > 0) {
                mCityValueTextView.setText(mSearchForm.getCity().getOptions().get(0).getLabel());
                mCityValueTextView.setTag(mSearchForm.getCity().getOptions().get(0).getValue());
            }


            mCityValueTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a String tag the tap is ignored; an empty tag falls back to the city
                    // id stored on the session user as the preselected id.
                    String id = "";
                    if (mCityValueTextView.getTag() instanceof String) {
                        id = (String) mCityValueTextView.getTag();
                    } else return;

                    if (id.isEmpty()) {
                        id = ICSessionStorage.getInstance().getSession().getUser().getViewCityId();
                    }
                    // The event carries the full option list, the preselected id and the filter's
                    // title and label for the cities page.
                    EventBus.getDefault().post(new OpenFiltersCitiesEvent(mSearchForm.getCity().getOptions(), id,
                            cityFilter.getTitle(), cityFilter.getLabel()));
                }
            });
        }
    }

    /**
     * Pushes a SelectListFragment for the filter into the child container with slide animations
     * and puts it on the back stack, so back and didSelect's pop both close it.
     */
    private void openSelectList(ICFilter filter) {
        FragmentManager fragmentManager;
        if (null != (fragmentManager = getFragmentManager())) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            SelectListFragment fragment = SelectListFragment.Companion.newInstance(filter);
            transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            transaction.add(R.id.child_container, fragment, "select-list-tag");
            transaction.addToBackStack("search");
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of the transaction not being restored with that state.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Only "0" counts as no choice; an empty or null value passes as chosen here, though the
     * populate methods still show the placeholder for empty.
     */
    private boolean hasValidId(ICFilter filter) {
        return !"0".equals(filter.getValue());
    }

    /**
     * Display text for the chosen option: the value of the option whose id equals the filter
     * value, or the filter's own label when none matches.
     */
    private String optionValueForId(ICFilter filter) {
        for (ICFilterOption option : filter.getOptions())
            if (option.getId().equals(filter.getValue()))
                return option.getValue();

        return filter.getLabel();
    }

    /**
     * Access is granted when the form has no VIP block or when it is enabled; only an explicit 0
     * denies it.
     */
    private boolean hasAccessToVip() {
        return mSearchForm.getVip() == null || mSearchForm.getVip().getEnabled() != 0;
    }

    /**
     * Same row pattern for education level, routed in didSelect by the name "education".
     */
    private void populateEducationFilter(final ICFilter educationFilter) {
        if (educationFilter != null) {
            if (educationFilter.isPaid()) {
                mFreeGroup.removeView(mEducationTextView);
                mPaidGroup.removeView(mEducationTextView);
                mPaidGroup.addView(mEducationTextView, 3);
                mEducationTextView.setBackgroundResource(R.drawable.bt_search_vip_selector);
            }

            mEducationTextView.setVisibility(View.VISIBLE);
            if (hasValidId(educationFilter))
                mEducationTextView.setTextColor(mEducationTextView.getContext().getResources().getColor(R.color.colorNavy));
            else
                mEducationTextView.setTextColor(mEducationTextView.getContext().getResources().getColor(R.color.colorDarkGray));

            if (educationFilter.isPaid() && !hasAccessToVip())
                mEducationTextView.setText(educationFilter.getPlaceholder());
            else if ("0".equals(educationFilter.getValue()) || TextUtils.isEmpty(educationFilter.getValue()))
                mEducationTextView.setText(educationFilter.getPlaceholder());
            else
                mEducationTextView.setText(optionValueForId(educationFilter));

            mEducationTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    educationFilter.setName("education");
                    openSelectList(educationFilter);
                }
            });
        }
    }

    /**
     * Moves the thumb over label index and highlights it, then stores that option's id as the
     * gender value. Positions are 0, W + m and 2W + 2m for thumb width W and margin m; with W =
     * 328 and m = 8 that gives 0, 336 and 672 px. Any index above 1 takes the third slot.
     */
    private void switchGender(int index, boolean animated) {
        if (index == 0) {
            // Clicks animate over 200 ms; populateGenderFilter passes false so the stored choice
            // appears at once.
            if (animated)
                mGenderThumb.animate().translationX(0).setDuration(200).start();
            else
                mGenderThumb.setTranslationX(0);

            mGender1TextView.setTextColor(getResources().getColor(R.color.colorWhiteText));
            mGender2TextView.setTextColor(getResources().getColor(R.color.colorButtonTint));
            mGender3TextView.setTextColor(getResources().getColor(R.color.colorButtonTint));

            // The option id is written straight into the form, so getFiltersMap sees the change
            // without reading the thumb.
            mSearchForm.getGender().setValue(mSearchForm.getGender().getOptions().get(0).getId());
        } else if (index == 1) {
            if (animated)
                mGenderThumb.animate().translationX(mThumbFullWidth + getResources().getDimensionPixelSize(R.dimen.filter_multi_thumb_margin)).setDuration(200).start();
            else
                mGenderThumb.setTranslationX(mThumbFullWidth + getResources().getDimensionPixelSize(R.dimen.filter_multi_thumb_margin));

            mGender1TextView.setTextColor(getResources().getColor(R.color.colorButtonTint));
            mGender2TextView.setTextColor(getResources().getColor(R.color.colorWhiteText));
            mGender3TextView.setTextColor(getResources().getColor(R.color.colorButtonTint));

            mSearchForm.getGender().setValue(mSearchForm.getGender().getOptions().get(1).getId());
        } else {
            if (animated)
                mGenderThumb.animate().translationX(2 * mThumbFullWidth + 2 * getResources().getDimensionPixelSize(R.dimen.filter_multi_thumb_margin)).setDuration(200).start();
            else
                mGenderThumb.setTranslationX(2 * mThumbFullWidth + 2 * getResources().getDimensionPixelSize(R.dimen.filter_multi_thumb_margin));

            mGender1TextView.setTextColor(getResources().getColor(R.color.colorButtonTint));
            mGender2TextView.setTextColor(getResources().getColor(R.color.colorButtonTint));
            mGender3TextView.setTextColor(getResources().getColor(R.color.colorWhiteText));

            mSearchForm.getGender().setValue(mSearchForm.getGender().getOptions().get(2).getId());
        }
    }

    /**
     * Builds the three-way gender switch. It reads options 0, 1 and 2 directly, so the filter must
     * offer at least three. The stored value picks the starting slot; if no option id matches, no
     * slot is set and the value is left alone.
     */
    private void populateGenderFilter(ICFilter genderFilter) {
        if (genderFilter != null) {
            if (genderFilter.isPaid()) {
                mFreeGroup.removeView(mGenderGroup);
                mPaidGroup.removeView(mGenderGroup);
                mPaidGroup.addView(mGenderGroup, 2);
            }

            mGenderTextView.setText(genderFilter.getLabel());

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mGenderThumb.getLayoutParams();
            params.width = mThumbFullWidth;
            mGenderThumb.setLayoutParams(params);

            // Each label's tag holds its option id and its text the option's display value.
            mGender1TextView.setTag(genderFilter.getOptions().get(0).getId());
            mGender1TextView.setText(genderFilter.getOptions().get(0).getValue());
            mGender1TextView.setOnClickListener(view -> {
                switchGender(0, true);
                checkUpdatedFilters();
            });

            mGender2TextView.setTag(genderFilter.getOptions().get(1).getId());
            mGender2TextView.setText(genderFilter.getOptions().get(1).getValue());
            mGender2TextView.setOnClickListener(view -> {
                switchGender(1, true);
                checkUpdatedFilters();
            });

            mGender3TextView.setTag(genderFilter.getOptions().get(2).getId());
            mGender3TextView.setText(genderFilter.getOptions().get(2).getValue());
            mGender3TextView.setOnClickListener(view -> {
                switchGender(2, true);
                checkUpdatedFilters();
            });

            for (int i = 0; i < genderFilter.getOptions().size(); i++) {
                ICFilterOption option = genderFilter.getOptions().get(i);
                // A null option id is skipped, so it cannot match a null stored value.
                if (option.getId() != null && option.getId().equals(genderFilter.getValue())) {
                    switchGender(i, false);
                    break;
                }
            }

            mGenderGroup.setVisibility(View.VISIBLE);
        } else {
            mGenderGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Property map for the preference-change analytics events, pairing the new and the previous
     * value.
     */
    private Map<String, String> mapOf(String newValue, String oldValue) {
        Map<String, String> map = new HashMap<>();
        map.put("New value", newValue);
        map.put("Previous value", oldValue);
        return map;
    }

    /**
     * Builds the request map with one key per filter that differs from the baseline form. New
     * values come from bar positions, the EditTexts, the city tag or mSearchForm. With
     * applyFilters true each change is also logged. With a form loaded "search" and "init" are
     * always added, so more than two entries means a real change; without a form the map is empty.
     */
    private Map<String, String> getFiltersMap(boolean applyFilters) {
        Map<String, String> filters = new HashMap<>();

        if (mSearchForm != null) {
            if (mSearchForm.getAge() != null) {
                // Bar positions are turned back into option ids; a lower handle on position 3
                // sends the id of option 3, compared with the stored age_from.
                String newAgeFrom = mSearchForm.getAge().getOptions().get(mAgeSeekBar.getSelectedMinValue()).getId();
                String oldAgeFrom = (String) mInitialSearchForm.getAge().getValues().get("age_from");
                if (!newAgeFrom.equals(oldAgeFrom)) {
                    filters.put("age_from", newAgeFrom);
                    if (applyFilters)
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Age from"),
                                mapOf(newAgeFrom, oldAgeFrom));

                }
                String newAgeTo = mSearchForm.getAge().getOptions().get(mAgeSeekBar.getSelectedMaxValue()).getId();
                String oldAgeTo = (String) mInitialSearchForm.getAge().getValues().get("age_to");
                if (!newAgeTo.equals(oldAgeTo)) {
                    filters.put("age_to", newAgeTo);
                    if (applyFilters)
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Age to"),
                                mapOf(newAgeTo, oldAgeTo));
                }
            }

            if (mSearchForm.getAgeFilter() != null) {
                String newAgeFilter = mSearchForm.getAgeFilter().getValue();
                String oldAgeFilter = mInitialSearchForm.getAgeFilter().getValue();
                // Objects.equals treats two nulls as equal, so an unset switch on both sides
                // reports no change.
                if (!Objects.equals(newAgeFilter, oldAgeFilter)) {
                    filters.put("age_filter", newAgeFilter);
                    if (applyFilters)
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH,
                                "Change '%s' preferences", "Hide me from members outside this age range"),
                                mapOf(newAgeFilter, oldAgeFilter));
                }
            }

            if (mSearchForm.getHeight() != null) {
                String newHeightFrom = mSearchForm.getHeight().getOptions().get(mHeightSeekBar.getSelectedMinValue()).getId();
                String oldHeightFrom = (String) mInitialSearchForm.getHeight().getValues().get("height_from");
                if (!newHeightFrom.equals(oldHeightFrom)) {
                    filters.put("height_from", newHeightFrom);
                    if (applyFilters)
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Height from"),
                                mapOf(newHeightFrom, oldHeightFrom));
                }
                String newHeightTo = mSearchForm.getHeight().getOptions().get(mHeightSeekBar.getSelectedMaxValue()).getId();
                // The full range with no earlier limit keeps the "0" value
                if (mSearchForm.getHeight().getOptions().get(mSearchForm.getHeight().getOptions().size() - 1).getId().equals(newHeightTo) &&
                        newHeightFrom.equals("0") &&
                        ((String) mInitialSearchForm.getHeight().getValues().get("height_to")).equals("0"))
                    newHeightTo = "0";
                // Example: ids "0" through "210" with stored height_to "0"; choosing the full
                // range gives "210" for the top, which the rule above turns back into "0", so no
                // height_to entry is sent.
                String oldHeightTo = (String) mInitialSearchForm.getHeight().getValues().get("height_to");
                if (!newHeightTo.equals(oldHeightTo)) {
                    filters.put("height_to", newHeightTo);
                    if (applyFilters)
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Height to"),
                                mapOf(newHeightTo, oldHeightTo));
                }
            }

            if (mSearchForm.getCity() != null) {
                String id = "";
                String label = "";
                // Maps the row's tag (an option value) back to its option id and label; with no
                // matching option the id stays empty and the city is skipped.
                for (ICFilterOption option : mSearchForm.getCity().getOptions()) {
                    if (mCityValueTextView.getTag() instanceof String && option.getValue().equals((String) mCityValueTextView.getTag())) {
                        id = option.getId();
                        label = option.getLabel();
                        break;
                    }
                }

                if (!TextUtils.isEmpty(id)) {
                    String oldCity = mInitialSearchForm.getCity().getValue();
                    // A city whose id equals the baseline value adds nothing to the map.
                    if (!oldCity.equals(id)) {
                        filters.put("city", id);
                        if (applyFilters)
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "City"),
                                    mapOf(id, oldCity));
                    }

                    // The session user's view city is updated on every call with a matched city,
                    // including the change checks that run while editing, not only on search.
                    ICSessionStorage.getInstance().getSession().getUser().setViewCityId(id);
                    ICSessionStorage.getInstance().getSession().getUser().setViewCityLabel(label);
                }
            }

            if (mSearchForm.getEducation() != null) {
                String newEducation = mSearchForm.getEducation().getValue();
                String oldEducation = mInitialSearchForm.getEducation().getValue();
                if (!newEducation.equals(oldEducation)) {
                    filters.put("education", newEducation);
                    if (applyFilters)
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Education level"),
                                mapOf(newEducation, oldEducation));
                }
            }

            if (mSearchForm.getSmoker() != null) {
                String newSmoker = mSearchForm.getSmoker().getValue();
                String oldSmoker = mInitialSearchForm.getSmoker().getValue();
                if (!newSmoker.equals(oldSmoker)) {
                    filters.put("smoker", newSmoker);
                    if (applyFilters)
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Smoking"),
                                mapOf(newSmoker, oldSmoker));
                }
            }

            if (mSearchForm.getGender() != null) {
                String newGender = mSearchForm.getGender().getValue();
                String oldGender = mInitialSearchForm.getGender().getValue();
                if (!newGender.equals(oldGender)) {
                    filters.put("gender", newGender);
                    if (applyFilters)
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "I'm interested in"),
                                mapOf(newGender, oldGender));
                }
            }

            if (mSearchForm.getChildren() != null) {
                String newChildren = mSearchForm.getChildren().getValue();
                String oldChildren = mInitialSearchForm.getChildren().getValue();
                if (!newChildren.equals(oldChildren)) {
                    filters.put("children", newChildren);
                    if (applyFilters)
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Kids"),
                                mapOf(newChildren, oldChildren));
                }
            }

            // Free text, answers, industry and nationality are read only while VIP is enabled
            // (enabled == 1); otherwise they never reach the map.
            if (mSearchForm.getVip() != null && mSearchForm.getVip().getEnabled() == 1) {
                if (mSearchForm.getText() != null) {
                    // Input is trimmed and a null baseline counts as "", so whitespace-only input
                    // equals an empty stored name.
                    String newText = mSearchEditText.getText().toString().trim();
                    String oldText = mInitialSearchForm.getText().getValue();
                    if (oldText == null) {
                        oldText = "";
                    }
                    if (!newText.equals(oldText)) {
                        filters.put("text", newText);
                        if (applyFilters)
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "First name"),
                                    mapOf(newText, oldText));
                    }
                }

                if (mSearchForm.getEducation_name() != null) {
                    String newEducationText = mEducationNameEditText.getText().toString().trim();
                    String oldEducationText = mInitialSearchForm.getEducation_name().getValue();
                    if (oldEducationText == null) oldEducationText = "";

                    if (!newEducationText.equals(oldEducationText)) {
                        filters.put("education_name", newEducationText);
                        if (applyFilters)
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences",
                                    "School / University"),
                                    mapOf(newEducationText, oldEducationText));
                    }
                }

                if (mSearchForm.getJob_title() != null) {
                    String newJobText = mJobTitleEditText.getText().toString().trim();
                    String oldJobText = mInitialSearchForm.getJob_title().getValue();
                    if (oldJobText == null) oldJobText = "";

                    if (!newJobText.equals(oldJobText)) {
                        filters.put("job_title", newJobText);
                        if (applyFilters)
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences",
                                    "Profession"),
                                    mapOf(newJobText, oldJobText));
                    }
                }

                if (mSearchForm.getAnswers() != null) {
                    String newAnswers = mSearchForm.getAnswers().getValue();
                    String oldAnswers = mInitialSearchForm.getAnswers().getValue();
                    // A null answers value is never sent; clearing the selection stores "", which
                    // is sent when the baseline differs.
                    if (newAnswers != null && !newAnswers.equals(oldAnswers)) {
                        filters.put("answers", newAnswers);
                        if (applyFilters)
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences",
                                    "Answers"),
                                    mapOf(newAnswers, oldAnswers));
                    }
                }

                if (mSearchForm.getIndustry() != null) {
                    String newIndustry = mSearchForm.getIndustry().getValue();
                    String oldIndustry = mInitialSearchForm.getIndustry().getValue();
                    if (!newIndustry.equals(oldIndustry)) {
                        filters.put("industry", newIndustry);
                        if (applyFilters)
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences",
                                    "Industry"),
                                    mapOf(newIndustry, oldIndustry));
                    }
                }

                if (mSearchForm.getNationality() != null) {
                    String newNationality = mSearchForm.getNationality().getValue();
                    String oldNationality = mInitialSearchForm.getNationality().getValue();
                    if (!newNationality.equals(oldNationality)) {
                        filters.put("nationality", newNationality);
                        if (applyFilters)
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences",
                                    "Nationality"),
                                    mapOf(newNationality, oldNationality));
                    }
                }
            }

            // Fixed request flags, added whenever a form is loaded; onSearchClick and
            // checkUpdatedFilters count on them taking exactly two entries.
            filters.put("search", "true");
            filters.put("init", "0");
        }

        return filters;
    }

    /**
     * Sends the changed filters and closes the page; when nothing changed, no ApplyFilterEvent is
     * posted but the page still closes.
     */
    private void onSearchClick() {
        UiUtils.hideSoftKeyboardFromView(mSearchEditText);
        UiUtils.hideSoftKeyboardFromView(mJobTitleEditText);
        UiUtils.hideSoftKeyboardFromView(mEducationNameEditText);
        Map<String, String> filters = getFiltersMap(true);
        // More than two entries means at least one entry besides search and init.
        if (filters.size() > 2)
            EventBus.getDefault().post(new ApplyFilterEvent(filters));
        closeDialog();
    }

    /**
     * Public reload hook: reloads only after a deep link set the flag, clearing it first so one
     * return causes one reload.
     */
    public void refresh() {
        if (mShouldRefreshWhenResumed) {
            mShouldRefreshWhenResumed = false;
            loadForm();
        }
    }

    /**
     * Reset does not touch the form here; it posts ResetFilterEvent and closes the page, leaving
     * the reset to the event's subscribers.
     */
    private void onResetClick() {
        UiUtils.hideSoftKeyboardFromView(mSearchEditText);
        UiUtils.hideSoftKeyboardFromView(mJobTitleEditText);
        UiUtils.hideSoftKeyboardFromView(mEducationNameEditText);
        EventBus.getDefault().post(new ResetFilterEvent());
        closeDialog();
    }

    /**
     * Slides the search bar into view the first time a change exists; the translation check avoids
     * restarting the animation once it is shown. Nothing here moves it back off-screen when
     * changes are undone.
     */
    private void checkUpdatedFilters() {
        Map<String, String> filters = getFiltersMap(false);
        if (filters.size() > 2) {
            if (mBottomGroup.getTranslationY() == 0) return;
            mBottomGroup.animate().translationY(0).setDuration(300).start();
        }
    }

    /**
     * Keyboards are hidden when the page pauses so none stays up over the next screen.
     */
    @Override
    public void onPause() {
        UiUtils.hideSoftKeyboardFromView(mSearchEditText);
        UiUtils.hideSoftKeyboardFromView(mJobTitleEditText);
        UiUtils.hideSoftKeyboardFromView(mEducationNameEditText);
        super.onPause();
    }

    /**
     * Registration follows onStart and onStop so keyboard events reach only a started fragment;
     * the isRegistered checks matter because EventBus throws when one subscriber is registered
     * twice.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * API calls go through a MainActivity host; in any other host the call is not made and neither
     * callback runs.
     */
    @Override
    protected void performApiCall(Call<?> callType, Callback callback) {
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).performApiCall(callType, callback);
    }

    /**
     * Transparent status bar with dark icons, matching the spacer view sized in onCreateView.
     */
    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(getActivity());
        UiUtils.makeStatusBarTextDark(getActivity());
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    /**
     * Called with the option chosen in the select list. The filter's name, set by the row's click
     * handler, routes it to the matching form field, which gets the option id, a color and display
     * text; then the list is popped and changes are rechecked. An unknown name changes nothing but
     * still pops the list.
     */
    public void didSelect(ICFilterOption option, ICFilter filter) {
        if ("education".equals(filter.getName())) {
            // hasValidId, checked after the update, gives navy for a real choice and gray for "0".
            mSearchForm.getEducation().setValue(option.getId());
            if (hasValidId(mSearchForm.getEducation()))
                mEducationTextView.setTextColor(mEducationTextView.getContext().getResources().getColor(R.color.colorNavy));
            else
                mEducationTextView.setTextColor(mEducationTextView.getContext().getResources().getColor(R.color.colorDarkGray));

            mEducationTextView.setText(optionValueForId(mSearchForm.getEducation()));
        } else if ("smoker".equals(filter.getName())) {
            mSearchForm.getSmoker().setValue(option.getId());
            if (hasValidId(mSearchForm.getSmoker()))
                mSmokingTextView.setTextColor(mSmokingTextView.getContext().getResources().getColor(R.color.colorNavy));
            else
                mSmokingTextView.setTextColor(mSmokingTextView.getContext().getResources().getColor(R.color.colorDarkGray));

            mSmokingTextView.setText(optionValueForId(mSearchForm.getSmoker()));
        } else if ("children".equals(filter.getName())) {
            mSearchForm.getChildren().setValue(option.getId());
            if (hasValidId(mSearchForm.getChildren()))
                mChildrenTextView.setTextColor(mChildrenTextView.getContext().getResources().getColor(R.color.colorNavy));
            else
                mChildrenTextView.setTextColor(mChildrenTextView.getContext().getResources().getColor(R.color.colorDarkGray));

            mChildrenTextView.setText(optionValueForId(mSearchForm.getChildren()));
        } else if ("nationality".equals(filter.getName())) {
            mSearchForm.getNationality().setValue(option.getId());
            if (hasValidId(mSearchForm.getNationality()))
                mNationalityTextView.setTextColor(mNationalityTextView.getContext().getResources().getColor(R.color.colorNavy));
            else
                mNationalityTextView.setTextColor(mNationalityTextView.getContext().getResources().getColor(R.color.colorDarkGray));

            mNationalityTextView.setText(optionValueForId(mSearchForm.getNationality()));
        } else if ("industry".equals(filter.getName())) {
            mSearchForm.getIndustry().setValue(option.getId());
            if (hasValidId(mSearchForm.getIndustry()))
                mIndustryTextView.setTextColor(mIndustryTextView.getContext().getResources().getColor(R.color.colorNavy));
            else
                mIndustryTextView.setTextColor(mIndustryTextView.getContext().getResources().getColor(R.color.colorDarkGray));

            mIndustryTextView.setText(optionValueForId(mSearchForm.getIndustry()));
        }

        FragmentManager fragmentManager;
        if (null != (fragmentManager = getFragmentManager())) {
            // popBackStackImmediate removes the select list synchronously, before
            // checkUpdatedFilters runs.
            fragmentManager.popBackStackImmediate();
        }

        checkUpdatedFilters();
    }

    /**
     * Hides the bottom bar while the keyboard is up, posted through mHandler so the change runs
     * after the event is delivered.
     */
    @Subscribe
    public void onEvent(KeyboardShownEvent event) {
        mHandler.post(() -> mBottomGroup.setVisibility(View.GONE));
    }

    /**
     * Shows the bar again when the keyboard hides; its translation is untouched, so a bar still
     * off-screen stays out of view.
     */
    @Subscribe
    public void onEvent(KeyboardHiddenEvent event) {
        mHandler.post(() -> mBottomGroup.setVisibility(View.VISIBLE));
    }
}
