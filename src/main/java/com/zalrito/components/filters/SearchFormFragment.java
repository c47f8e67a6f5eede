/*
 * Shows an editable search-preferences form built from a server response that a view model
 * delivers. Each response is cloned twice: the working copy takes the user's edits, and the
 * baseline copy keeps the starting values. On Search, the two copies are compared into a map of
 * changed parameters, which is handed to a filters manager. onCreateView wires the listeners,
 * sizes the gender thumb and registers the city-picker result observer, then calls loadForm.
 * loadForm observes the view model and calls populateSearchForm, which hands each field to its own
 * populate method. Multi-select fields open a list fragment whose choice comes back as an event
 * bus message handled by didSelect, while the city choice returns as an activity result.
 */
package com.zalrito.components.filters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.zalrito.R;
import com.zalrito.activity.MainActivity;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.citylist.CitiesIntentObserver;
import com.zalrito.components.selectlist.SelectListFilterOptionChosen;
import com.zalrito.components.selectlist.SelectListFragment;
import com.zalrito.databinding.FrSearchFormBinding;
import com.zalrito.databinding.LayoutLifestyleFilterOptionBinding;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.service.event.KeyboardHiddenEvent;
import com.zalrito.service.event.KeyboardShownEvent;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICField;
import com.zalrito.shared.pojo.ICFilter;
import com.zalrito.shared.pojo.ICFilterOption;
import com.zalrito.shared.pojo.ICLifestylesFilter;
import com.zalrito.shared.pojo.ICLifestylesFilterOption;
import com.zalrito.shared.pojo.ICSearchFormCompleteProfile;
import com.zalrito.shared.pojo.ICSearchFormResponse;
import com.zalrito.shared.pojo.ICSingleSelectFilter;
import com.zalrito.shared.pojo.ICSlideFilter;
import com.zalrito.shared.pojo.ICSwitchFilter;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.FontsManager;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;

public class SearchFormFragment extends BaseFragment implements StatusbarUpdater {

    /**
     * Bundle key for the trigger type; getInstance writes it and getTrigger reads it back, so the
     * two must keep using this same constant.
     */
    private static final String ARG_TRIGGER = "arg-trigger";

    /**
     * Assigned in onCreateView and read by every populate method and listener, so none of them may
     * run before the view is inflated.
     */
    private FrSearchFormBinding binding;
    private CitiesIntentObserver citiesIntentObserver;
    /**
     * Working copy of the form, cloned from each response in loadForm and then changed in place by
     * the gender, age-switch, lifestyle and select-list handlers. It stays null until the first
     * response arrives, and populateSearchForm hides the form while it is null.
     */
    private ICSearchFormResponse mSearchForm;
    /**
     * Baseline clone of the same response, left untouched by edits. getFiltersMap compares each
     * working value against it, so it must be set whenever mSearchForm comes from a response.
     */
    private ICSearchFormResponse mInitialSearchForm;
    /**
     * Pixel width of one gender segment. It is used both as the thumb's layout width and as the
     * translation step between segments; onCreateView computes it before any populate call reads
     * it.
     */
    private int mThumbFullWidth;

    /**
     * Set just before a deep link leaves this screen (VIP overlay, or a lifestyle chip with no
     * options), so that refresh() reloads the form exactly once on return.
     */
    private boolean mShouldRefreshWhenResumed = false;

    /**
     * Chooses which thumb-width formula onCreateView applies.
     */
    private boolean isTablet = false;
    /**
     * Koin lazy injection: the view model is resolved on the first getValue() call and then reused
     * for this fragment's lifetime.
     */
    private final Lazy<SearchViewModel> searchViewModel = KoinJavaComponent.inject(SearchViewModel.class);
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);
    /**
     * Receives the final parameter map from onSearchClick and the reset request from onResetClick.
     */
    private final Lazy<FiltersManager> mFiltersManager = KoinJavaComponent.inject(FiltersManager.class);
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Runnables posted here from event bus callbacks therefore run on that thread, after the
     * current dispatch returns.
     */
    private final Handler mHandler = new Handler();

    /**
     * Factory that stores only the trigger's type string in the arguments, so it survives
     * recreation through the framework's no-argument constructor.
     */
    public static SearchFormFragment getInstance(SearchFormTrigger trigger) {
        SearchFormFragment fragment = new SearchFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TRIGGER, trigger.getType());
        fragment.setArguments(bundle);
        return fragment;
    }

    // Lifecycle methods

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle bundle) {

        // Inflated without a parent; the root is returned at the end of this method for the
        // framework to attach.
        binding = FrSearchFormBinding.inflate(layoutInflater);

        // Listeners are wired before any data exists. Search then closes without sending anything,
        // because getFiltersMap returns an empty map when mSearchForm is null. The VIP overlay
        // checks for null itself.
        clickListeners();

        // Sizes the top spacer to the status bar height so the toolbar sits below it.
        ViewGroup.LayoutParams layoutParams = binding.vStatusbar.getLayoutParams();
        layoutParams.height = UiUtils.getStatusBarHeight(binding.vStatusbar.getContext());
        binding.vStatusbar.setLayoutParams(layoutParams);
        binding.vStatusbar.setVisibility(View.VISIBLE);

        UiUtils.applyElevationWithLightBottomShadow(binding.vgSearchToolbar);
        // The refresh layout serves only as a loading spinner: pull-to-refresh is disabled on the
        // next line, and setRefreshing is driven by the view model's loading flag.
        binding.srlSearchForm.setColorSchemeResources(R.color.colorPrimary5, R.color.colorSecondary5, R.color.colorTertiary5);
        binding.srlSearchForm.setEnabled(false);

        // The metrics are filled only when the fragment is attached; otherwise widthPixels stays 0
        // and the width formulas below work from 0.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        if(getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        }

        isTablet = UiUtils2.Companion.isTablet(getActivity());

        if(isTablet) {
            // Tablet case: 570dp is converted to pixels and subtracted twice from the screen
            // width. For example, at density 1 on a 1280px-wide screen, 1280 - 2*570 = 140px.
            int dialogWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 570, getResources().getDisplayMetrics());
            mThumbFullWidth = displaymetrics.widthPixels - 2 * dialogWidth;
        }
        else {
            // Phone case: a third of the screen width minus four thumb margins. For example,
            // 1080px wide with a 12px margin gives 1080/3 - 4*12 = 360 - 48 = 312px.
            mThumbFullWidth = displaymetrics.widthPixels / 3 - 4 * getResources().getDimensionPixelSize(R.dimen.filter_multi_thumb_margin);
        }

        UiUtils.applyElevationWithLightBottomShadow(binding.vgSearchToolbar);
        // Shadow above the bottom button bar; the keyboard events later hide and show this same
        // bar.
        UiUtils.applyElevationWithLightTopShadow(binding.vgBottom);

        // Registers against the activity's result registry. The Kotlin callback forwards the
        // result to handleCitiesResult and returns null to satisfy its Unit return type from Java.
        citiesIntentObserver = new CitiesIntentObserver(requireActivity().getActivityResultRegistry(),
                                    result -> { handleCitiesResult(result); return null; });

        // start observing the loading state after 100 milliseconds
        LifecycleOwner loadingOwner = getViewLifecycleOwner();
        // The owner is captured before the 100ms delay. If the view is already destroyed when the
        // runnable runs, LiveData ignores an observe call with a destroyed owner, so no update
        // reaches a dead binding.
        new Handler().postDelayed(() -> searchViewModel.getValue().getLoading()
                .observe(loadingOwner, b ->
                        binding.srlSearchForm.setRefreshing(b)), 100);


        // start observing for data

        populateSearchForm();
        // The populateSearchForm call just above runs with whatever mSearchForm holds: null on
        // first creation hides the form, and a kept copy from an earlier view is redrawn. The
        // fresh load then repopulates when its response arrives.
        loadForm(getTrigger());

        // Logs an analytics event each time the view is created, including on recreation.
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.NavigateFilters, null);

        return binding.getRoot();
    }

    /**
     * Wires the five fixed buttons; per-field listeners are set in the populate methods because
     * they need the field data.
     */
    private void clickListeners() {
        binding.btSearchReset.setOnClickListener(view -> onResetClick());
        binding.ibSearchBack.setOnClickListener(view -> onCloseClicked());
        binding.btSearch.setOnClickListener(view -> onSearchClick());
        binding.vgReconnect.btRetry.setOnClickListener(view -> onRetryClicked());
        binding.vgVipOverlay.setOnClickListener(view -> onVipOverlayClicked());
    }

    /**
     * Does nothing until a form with a VIP block exists. The refresh flag is set before following
     * the deep link, so returning through refresh() reloads the form with the possibly changed
     * access.
     */
    private void onVipOverlayClicked() {
        if(mSearchForm != null && mSearchForm.getVip() != null) {
            mShouldRefreshWhenResumed = true;
            DeepLink.handleDeepLink(mSearchForm.getVip().getAction());
        }
    }

    /**
     * Hides the keyboard from each of the three text inputs before closing, since any of them may
     * hold focus.
     */
    private void onCloseClicked() {
        // close keyboard
        UiUtils.hideSoftKeyboardFromView(binding.etSearch);
        UiUtils.hideSoftKeyboardFromView(binding.etJobTitle);
        UiUtils.hideSoftKeyboardFromView(binding.etEducationName);
        closeDialog();
    }

    /**
     * Closing goes through the activity's back-press handling, so what gets dismissed depends on
     * that handling. Search and reset reuse this after sending their parameters.
     */
    public void closeDialog() {
        if(getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Hides the reconnect panel and repeats the load with the same trigger.
     */
    private void onRetryClicked() {
        binding.vgReconnect.getRoot().setVisibility(View.GONE);
        loadForm(getTrigger());
    }

    /**
     * Returns "unknown" when there are no arguments or the key is missing, so loadFilters always
     * receives a non-null trigger.
     */
    private String getTrigger() {
        if (getArguments() != null && getArguments().getString(ARG_TRIGGER) != null) {
            return getArguments().getString(ARG_TRIGGER, "unknown");
        } else
            return "unknown";
    }

    /**
     * Slider positions are indices into the option list. For example, five options give a range of
     * 0..4, and each label is looked up by index, so the options must be non-empty. The switch row
     * is shown or hidden independently of the slider.
     */
    private void populateAgeFilter(ICSlideFilter slideFilter, ICSwitchFilter switchFilter) {
        if(slideFilter != null) {
            binding.rsbAge.setVisibility(View.VISIBLE);
            binding.vgAgeLabels.setVisibility(View.VISIBLE);

            binding.tvAgeName.setText(slideFilter.getLabel());
            binding.rsbAge.setRangeValues(0, slideFilter.getOptions().size() - 1);

            binding.rsbAge.setNotifyWhileDragging(true);

            // The slider reports Integer indices, which the casts rely on. During drags the label
            // is prefixed with the between label: with "Between", "25" and "30" the text becomes
            // "Between 25 - 30".
            binding.rsbAge.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> {
                String minLabel = slideFilter.getOptions().get((Integer) minValue).getValue();
                String maxLabel = slideFilter.getOptions().get((Integer) maxValue).getValue();

                binding.tvAgeValue.setText(String.format(Locale.ENGLISH, "%s %s - %s", slideFilter.getBetweenLabel(), minLabel, maxLabel));
                checkUpdatedFilters();
            });

            // Initialize labels.
            String minLabel = slideFilter.getOptions().get(binding.rsbAge.getSelectedMinValue().intValue()).getValue();
            // The initial label reads the thumb positions loadForm has already set. When both
            // thumbs land on options with the same label, a single value is shown instead of a
            // range.
            String maxLabel = slideFilter.getOptions().get(binding.rsbAge.getSelectedMaxValue().intValue()).getValue();
            if (Objects.equals(maxLabel, minLabel))
                binding.tvAgeValue.setText(String.format(Locale.ENGLISH, "%s", minLabel));
            else
                binding.tvAgeValue.setText(String.format(Locale.ENGLISH, "%s - %s", minLabel, maxLabel));
        }

        // The switch is checked when the value is the string "1"; any other value, including null,
        // leaves it off. Because setChecked runs before the new listener is attached, the initial
        // state does not trigger that listener.
        if(switchFilter != null) {
            binding.vgAgeSwitch.setVisibility(View.VISIBLE);
            binding.tvAgeSwitch.setText(switchFilter.getLabel());
            binding.swAgeSwitch.setChecked("1".equals(switchFilter.getValue()));

            // The listener re-reads the age filter from mSearchForm rather than using the captured
            // argument, so it writes "1" or "0" into whichever working copy is current.
            binding.swAgeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (mSearchForm != null && mSearchForm.getAgeFilter() != null) {
                    mSearchForm.getAgeFilter().setValue(isChecked ? "1" : "0");
                    checkUpdatedFilters();
                    // A toast is raised only when an on-label exists; its text is the on or off
                    // label for the new state. It is posted through the handler so it goes out
                    // after the checked-change callback returns.
                    if (!TextUtils.isEmpty(mSearchForm.getAgeFilter().getLabelOn())) {
                        List<ICToast> toasts = new ArrayList<>();
                        ICToast toast = new ICToast();
                        toast.setText(isChecked ? mSearchForm.getAgeFilter().getLabelOn() : mSearchForm.getAgeFilter().getLabelOff());
                        toast.setPhoto("icon-search-settings");
                        toasts.add(toast);
                        mHandler.post(() -> EventBus.getDefault().post(new ShowToastEvent(toasts)));
                    }
                }
            });

            // With no action the overlay is hidden; with an action, tapping the overlay follows
            // that deep link.
            if (TextUtils.isEmpty(switchFilter.getAction()))
                binding.vAgeCompleteOverlay.setVisibility(View.GONE);
            else {
                binding.vAgeCompleteOverlay.setOnClickListener(v -> DeepLink.handleDeepLink(switchFilter.getAction()));
                binding.vAgeCompleteOverlay.setVisibility(View.VISIBLE);
            }
        }
        else {
            // No switch filter in the response means the whole switch row is hidden.
            binding.vgAgeSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Every populate call first detaches the row from both containers: a view can have only one
     * parent, and addView throws if the view is still attached elsewhere. Paid placement inserts
     * the row at index 0 of the paid container, while free placement appends it.
     */
    private void populateHeightFilter(ICSlideFilter slideFilter) {
        if (slideFilter != null) {
            binding.vgFree.removeView(binding.vgHeight);
            binding.vgPaid.removeView(binding.vgHeight);
            if(slideFilter.isPaid())
                binding.vgPaid.addView(binding.vgHeight, 0);
            else
                binding.vgFree.addView(binding.vgHeight);
                
            binding.rsbHeight.setVisibility(View.VISIBLE);
            binding.vgHeightLabels.setVisibility(View.VISIBLE);

            String heightTitle = slideFilter.getLabel();

            binding.tvHeightName.setText(heightTitle);

            // Same index scheme as age: one slider step per option.
            binding.rsbHeight.setRangeValues(0, slideFilter.getOptions().size()-1);
            binding.rsbHeight.setNotifyWhileDragging(true);

            // Label rules, tried in order, for six options at indices 0..5: equal labels show one
            // label; thumbs at 0 and 5 show only the first label; 0 and 3 show the to-label plus
            // option 3; 2 and 5 show the from-label plus option 2; 1 and 3 show "1 - 3" using
            // their labels.
            binding.rsbHeight.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> {
                String minLabel = slideFilter.getOptions().get((Integer) minValue).getValue();
                String maxLabel = slideFilter.getOptions().get((Integer) maxValue).getValue();

                if (maxLabel.equals(minLabel))
                    binding.tvHeightValue.setText(String.format(Locale.ENGLISH, "%s", minLabel));
                else if (binding.rsbHeight.getSelectedMinValue().intValue() == 0 && binding.rsbHeight.getSelectedMaxValue().intValue() == slideFilter.getOptions().size()-1)
                    binding.tvHeightValue.setText(String.format(Locale.ENGLISH, "%s", minLabel));
                else if (binding.rsbHeight.getSelectedMinValue().intValue() == 0)
                    binding.tvHeightValue.setText(String.format(Locale.ENGLISH, "%s %s", slideFilter.getToLabel(), maxLabel));
                else if (binding.rsbHeight.getSelectedMaxValue().intValue() == slideFilter.getOptions().size()-1)
                    binding.tvHeightValue.setText(String.format(Locale.ENGLISH, "%s %s", slideFilter.getFromLabel(), minLabel));
                else
                    binding.tvHeightValue.setText(String.format(Locale.ENGLISH, "%s - %s", minLabel, maxLabel));

                checkUpdatedFilters();
            });

            // Repeats the drag-time rules for the initial positions, so any change to the label
            // format must be made in both places.
            String minLabel = slideFilter.getOptions().get(binding.rsbHeight.getSelectedMinValue().intValue()).getValue();
            String maxLabel = slideFilter.getOptions().get(binding.rsbHeight.getSelectedMaxValue().intValue()).getValue();
            if (Objects.equals(maxLabel, minLabel))
                binding.tvHeightValue.setText(String.format(Locale.ENGLISH, "%s", minLabel));
            else if (binding.rsbHeight.getSelectedMinValue().intValue() == 0 && binding.rsbHeight.getSelectedMaxValue().intValue() == slideFilter.getOptions().size()-1)
                binding.tvHeightValue.setText(String.format(Locale.ENGLISH, "%s", minLabel));
            else if (binding.rsbHeight.getSelectedMinValue().intValue() == 0)
                binding.tvHeightValue.setText(String.format(Locale.ENGLISH, "%s %s", slideFilter.getToLabel(), maxLabel));
            else if (binding.rsbHeight.getSelectedMaxValue().intValue() == slideFilter.getOptions().size()-1)
                binding.tvHeightValue.setText(String.format(Locale.ENGLISH, "%s %s", slideFilter.getFromLabel(), minLabel));
            else
                binding.tvHeightValue.setText(String.format(Locale.ENGLISH, "%s - %s", minLabel, maxLabel));
        }
    }

    /**
     * Removes only observers tied to this view owner, then registers one observer. The fetch is
     * started at the end, after observation is in place.
     */
    public void loadForm(String trigger) {
        // Each call replaces the previous observer with one tied to the view's lifecycle; the
        // isAdded check skips updates once the fragment is detached.
        LifecycleOwner viewOwner = getViewLifecycleOwner();
        searchViewModel.getValue().getSearchFormData().removeObservers(viewOwner);
        searchViewModel
                .getValue()
                .getSearchFormData()
                .observe(viewOwner, getSearchFormResponse -> {

            // check if fragment is still attached

            if(isAdded()) {
                // Cloning keeps the object held by the LiveData free of UI edits, so a
                // re-delivered value still carries the server's state.
                mSearchForm = getSearchFormResponse.clone();

                if(mSearchForm.getAge() != null) {
                    // The range is set before the selections so the matched indices fall inside
                    // it.
                    binding.rsbAge.setRangeValues(0, mSearchForm.getAge().getOptions().size() - 1);

                    for (int i = 0; i < mSearchForm.getAge().getOptions().size(); i++) {
                        // Age bounds are matched on option id, like height below. The stored bound
                        // goes through String.valueOf so non-string values compare too. When
                        // nothing matches, this loop leaves the thumb where it is.
                        if (mSearchForm.getAge().getOptions().get(i).getId().equals(String.valueOf(mSearchForm.getAge().getValues().get("age_from")))) {
                            binding.rsbAge.setSelectedMinValue(i);
                        }
                        if (mSearchForm.getAge().getOptions().get(i).getId().equals(String.valueOf(mSearchForm.getAge().getValues().get("age_to")))) {
                            binding.rsbAge.setSelectedMaxValue(i);
                        }
                    }
                }
                    
                    // Height bounds are matched by direct equality of option id against the stored
                    // value, with no string conversion. An unmatched bound leaves that thumb where
                    // it was.
                    if(mSearchForm.getHeight() != null) {
                        binding.rsbHeight.setRangeValues(0, mSearchForm.getHeight().getOptions().size()-1);

                        for (int i = 0; i < mSearchForm.getHeight().getOptions().size(); i++) {
                            if(mSearchForm.getHeight().getOptions().get(i).getId().equals(mSearchForm.getHeight().getValues().get("height_from"))) {
                                binding.rsbHeight.setSelectedMinValue(i);
                            }

                            if (mSearchForm.getHeight().getOptions().get(i).getId().equals(mSearchForm.getHeight().getValues().get("height_to"))) {
                                binding.rsbHeight.setSelectedMaxValue(i);
                            }
                        }

                        // Both thumbs still at 0 are read as "no height bound", so the max thumb
                        // moves to the last option. For example, with eight options the slider
                        // ends up at 0..7.
                        if(binding.rsbHeight.getSelectedMinValue().intValue() == 0 && binding.rsbHeight.getSelectedMaxValue().intValue() == 0) {
                            binding.rsbHeight.setSelectedMaxValue(mSearchForm.getHeight().getOptions().size()-1);
                        }
                    }
                    // The baseline is cloned from the raw response, not from mSearchForm, so thumb
                    // moves and later edits never reach it.
                    mInitialSearchForm = getSearchFormResponse.clone();
                    // Populating after the thumbs are placed lets the initial age and height
                    // labels read the matched positions.
                    populateSearchForm();
                }
            });
        // Starts the fetch; its result, or the loading flag, comes back through the LiveData
        // observed above.
        searchViewModel.getValue().loadFilters(trigger);
    }

    /**
     * Fields handled this way repeat one pattern: move the row into the paid or free container,
     * style the text by whether a valid selection exists, choose the text, show an optional tag,
     * and open the select list on tap. Inserting at index 3 needs the paid container to already
     * hold at least three children, or addView throws.
     */
    private void populateZodiacFilter(ICFilter filter) {
        if (filter != null) {
            binding.vgPaid.removeView(binding.vgZodiacValue);
            binding.vgFree.removeView(binding.vgZodiacValue);
            if(filter.isPaid())
                binding.vgPaid.addView(binding.vgZodiacValue, 3);
            else
                binding.vgFree.addView(binding.vgZodiacValue);
                
            binding.vgZodiacValue.setVisibility(View.VISIBLE);
            // A valid selection gets the primary colour and the bold typeface; otherwise the text
            // is grey with the medium typeface.
            if (filter.hasValidSelection()) {
                binding.tvZodiacValue.setTextColor(binding.tvZodiacValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvZodiacValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
            }
            else {
                binding.tvZodiacValue.setTextColor(binding.tvZodiacValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvZodiacValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
            }

            // The placeholder alone is shown when the field is paid without VIP access, or when
            // nothing is selected. Otherwise the text is "placeholder: selection", for example
            // "Zodiac: X" where X is whatever getSelectedOptionsString returns.
            if (filter.isPaid() && !hasAccessToVip()) {
                binding.tvZodiacValue.setText(filter.getPlaceholder());
            } else if (!filter.hasValidSelection()) {
                binding.tvZodiacValue.setText(filter.getPlaceholder());
            } else {
                // Inside this branch hasValidSelection is true, so optionValueForId returns the
                // selection string, never the placeholder.
                binding.tvZodiacValue.setText(filter.getPlaceholder() + ": " + optionValueForId(filter));
            }

            // An empty or null tag hides the tag view, and a non-empty tag is shown as given.
            if (TextUtils.isEmpty(filter.getTag())) {
                binding.tvZodiacValueTag.setVisibility(View.GONE);
            } else {
                binding.tvZodiacValueTag.setText(filter.getTag());
                binding.tvZodiacValueTag.setVisibility(View.VISIBLE);
            }

            // The name is set on the same filter object that lives in mSearchForm just before
            // opening, because didSelect routes the chosen options by this name.
            binding.vgZodiacValue.setOnClickListener((option) -> {
                filter.setName("zodiac");
                openSelectList(filter);
            });
        } else
            binding.vgZodiacValue.setVisibility(View.GONE);
    }

    /**
     * Same row pattern as zodiac; the name "dating_intentions" routes the result in didSelect.
     */
    private void populateDatingIntentionsFilter(ICFilter filter) {
        if (filter != null) {
            binding.vgPaid.removeView(binding.vgDatingIntentionsValue);
            binding.vgFree.removeView(binding.vgDatingIntentionsValue);
            if(filter.isPaid())
                binding.vgPaid.addView(binding.vgDatingIntentionsValue, 3);
            else
                binding.vgFree.addView(binding.vgDatingIntentionsValue);

            binding.vgDatingIntentionsValue.setVisibility(View.VISIBLE);

            if (filter.hasValidSelection()) {
                binding.tvDatingIntentionsValue.setTextColor(binding.tvDatingIntentionsValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvDatingIntentionsValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
            }
            else {
                binding.tvDatingIntentionsValue.setTextColor(binding.tvDatingIntentionsValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvDatingIntentionsValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
            }

            // Locked paid fields show only the placeholder, so no selection leaks into the text.
            if (filter.isPaid() && !hasAccessToVip()) {
                    binding.tvDatingIntentionsValue.setText(filter.getPlaceholder());
            } else if (!filter.hasValidSelection()) {
                binding.tvDatingIntentionsValue.setText(filter.getPlaceholder());
            } else {
                binding.tvDatingIntentionsValue.setText(filter.getPlaceholder() + ": " + optionValueForId(filter));
            }

            if(TextUtils.isEmpty(filter.getTag()))
                binding.tvDatingIntentionsValueTag.setVisibility(View.GONE);
            else {
                binding.tvDatingIntentionsValueTag.setText(filter.getTag());
                binding.tvDatingIntentionsValueTag.setVisibility(View.VISIBLE);
            }

            binding.vgDatingIntentionsValue.setOnClickListener((option) -> {
                filter.setName("dating_intentions");
                openSelectList(filter);
            });
        } else
            binding.vgDatingIntentionsValue.setVisibility(View.GONE);
    }

    /**
     * Same row pattern; the name "politics" routes the result in didSelect.
     */
    private void populatePoliticsFilter(ICFilter filter) {
        if (filter != null) {
            binding.vgPaid.removeView(binding.vgPoliticsValue);
            binding.vgFree.removeView(binding.vgPoliticsValue);
            if (filter.isPaid())
                binding.vgPaid.addView(binding.vgPoliticsValue, 3);
            else
                binding.vgFree.addView(binding.vgPoliticsValue);

            binding.vgPoliticsValue.setVisibility(View.VISIBLE);

            if (filter.hasValidSelection()) {
                binding.tvPoliticsValue.setTextColor(binding.tvPoliticsValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvPoliticsValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
            }
            else {
                binding.tvPoliticsValue.setTextColor(binding.tvPoliticsValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvPoliticsValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
            }

            if (filter.isPaid() && !hasAccessToVip()) {
                binding.tvPoliticsValue.setText(filter.getPlaceholder());
            } else if (!filter.hasValidSelection()) {
                binding.tvPoliticsValue.setText(filter.getPlaceholder());
            } else {
                binding.tvPoliticsValue.setText(filter.getPlaceholder() + ": " + optionValueForId(filter));
            }

            if (TextUtils.isEmpty(filter.getTag())) {
                binding.tvPoliticsValueTag.setVisibility(View.GONE);
            } else {
                binding.tvPoliticsValueTag.setText(filter.getTag());
                binding.tvPoliticsValueTag.setVisibility(View.VISIBLE);
            }

            binding.vgPoliticsValue.setOnClickListener((option) -> {
                filter.setName("politics");
                openSelectList(filter);
            });
        } else
            binding.vgPoliticsValue.setVisibility(View.GONE);
    }

    /**
     * Same row pattern; the name "religion" routes the result in didSelect.
     */
    private void populateReligionFilter(ICFilter filter) {
        if (filter != null) {
            binding.vgPaid.removeView(binding.vgReligionValue);
            binding.vgFree.removeView(binding.vgReligionValue);
            if(filter.isPaid())
                binding.vgPaid.addView(binding.vgReligionValue, 3);
            else
                binding.vgFree.addView(binding.vgReligionValue);

            binding.vgReligionValue.setVisibility(View.VISIBLE);
            if (filter.hasValidSelection()) {
                binding.tvReligionValue.setTextColor(binding.tvReligionValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvReligionValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
            }
            else {
                binding.tvReligionValue.setTextColor(binding.tvReligionValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvReligionValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
            }

            if (filter.isPaid() && !hasAccessToVip()) {
                binding.tvReligionValue.setText(filter.getPlaceholder());
            } else if (!filter.hasValidSelection()) {
                binding.tvReligionValue.setText(filter.getPlaceholder());
            } else {
                binding.tvReligionValue.setText(filter.getPlaceholder() + ": " + optionValueForId(filter));
            }

            if (TextUtils.isEmpty(filter.getTag())) {
                binding.tvReligionValueTag.setVisibility(View.GONE);
            } else {
                binding.tvReligionValueTag.setText(filter.getTag());
                binding.tvReligionValueTag.setVisibility(View.VISIBLE);
            }

            binding.vgReligionValue.setOnClickListener((option) -> {
                filter.setName("religion");
                openSelectList(filter);
            });
        } else
            binding.vgReligionValue.setVisibility(View.GONE);
    }

    /**
     * Same row pattern, except that a filter carrying an action follows that deep link on tap
     * instead of opening the list. getFiltersMap also skips this field whenever an action is
     * present.
     */
    private void populateNationalityFilter(ICFilter filter) {
        if (filter != null) {
            binding.vgPaid.removeView(binding.vgNationalityValue);
            binding.vgFree.removeView(binding.vgNationalityValue);
            if(filter.isPaid())
                binding.vgPaid.addView(binding.vgNationalityValue, 3);
            else
                binding.vgFree.addView(binding.vgNationalityValue);

            binding.vgNationalityValue.setVisibility(View.VISIBLE);
            if (filter.hasValidSelection()) {
                binding.tvNationalityValue.setTextColor(binding.tvNationalityValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvNationalityValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
            }
            else {
                binding.tvNationalityValue.setTextColor(binding.tvNationalityValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvNationalityValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
            }

            if (filter.isPaid() && !hasAccessToVip()) {
                binding.tvNationalityValue.setText(filter.getPlaceholder());
            } else if (!filter.hasValidSelection()) {
                binding.tvNationalityValue.setText(filter.getPlaceholder());
            } else {
                binding.tvNationalityValue.setText(filter.getPlaceholder() + ": " + optionValueForId(filter));
            }

            if (TextUtils.isEmpty(filter.getTag())) {
                binding.tvNationalityValueTag.setVisibility(View.GONE);
            } else {
                binding.tvNationalityValueTag.setText(filter.getTag());
                binding.tvNationalityValueTag.setVisibility(View.VISIBLE);
            }

            // The action is checked at tap time on the captured filter, so it reflects the filter
            // as populated.
            binding.vgNationalityValue.setOnClickListener((option) -> {
                if (!TextUtils.isEmpty(filter.getAction())) {
                    DeepLink.handleDeepLink(filter.getAction());
                }
                else {
                    filter.setName("nationality");
                    openSelectList(filter);
                }
            });
        } else
            binding.vgNationalityValue.setVisibility(View.GONE);
    }

    /**
     * Same pattern as nationality: an action sends the tap to a deep link, and getFiltersMap
     * ignores the field while the action is set.
     */
    private void populateIndustryFilter(ICFilter filter) {
        if (filter != null) {
            binding.vgPaid.removeView(binding.vgIndustryValue);
            binding.vgFree.removeView(binding.vgIndustryValue);
            if(filter.isPaid())
                binding.vgPaid.addView(binding.vgIndustryValue, 3);
            else
                binding.vgFree.addView(binding.vgIndustryValue);

            binding.vgIndustryValue.setVisibility(View.VISIBLE);
            if (filter.hasValidSelection()) {
                binding.tvIndustryValue.setTextColor(binding.tvIndustryValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvIndustryValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
            }                        else {
                binding.tvIndustryValue.setTextColor(binding.tvIndustryValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvIndustryValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
            }

            if (filter.isPaid() && !hasAccessToVip()) {
                binding.tvIndustryValue.setText(filter.getPlaceholder());
            } else if (!filter.hasValidSelection()) {
                binding.tvIndustryValue.setText(filter.getPlaceholder());
            } else {
                binding.tvIndustryValue.setText(filter.getPlaceholder() + ": " + optionValueForId(filter));
            }

            if (TextUtils.isEmpty(filter.getTag())) {
                binding.tvIndustryValueTag.setVisibility(View.GONE);
            } else {
                binding.tvIndustryValueTag.setText(filter.getTag());
                binding.tvIndustryValueTag.setVisibility(View.VISIBLE);
            }

            binding.vgIndustryValue.setOnClickListener((option) -> {
                if (!TextUtils.isEmpty(filter.getAction())) {
                    DeepLink.handleDeepLink(filter.getAction());
                }
                else {
                    filter.setName("industry");
                    openSelectList(filter);
                }
            });
        } else
            binding.vgIndustryValue.setVisibility(View.GONE);
    }

    /**
     * The name input is not moved between containers and stays where the layout places it. Its
     * edits are read straight from the view in getFiltersMap, only while VIP is enabled.
     */
    private void populateNameField(ICField edit) {
        if (edit != null) {
            binding.etSearch.setVisibility(View.VISIBLE);
            binding.etSearch.setHint(edit.getPlaceholder());
            // The value is set before the new watcher is added, so filling the field does not call
            // this watcher.
            binding.etSearch.setText(edit.getValue());

            binding.etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only toggles the reset button; the typed text is read from the view at
                    // search time, not stored here.
                    checkUpdatedFilters();
                }
            });
        }
        else
            binding.etSearch.setVisibility(View.GONE);
    }

    /**
     * Job title is placed like the select rows, at index 3 of the paid container or appended to
     * the free one. Its text is read from the view at search time.
     */
    private void populateJobTitleField(ICField edit) {
        if (edit != null) {
            binding.vgPaid.removeView(binding.etJobTitle);
            binding.vgFree.removeView(binding.etJobTitle);
            if(edit.isPaid())
                binding.vgPaid.addView(binding.etJobTitle, 3);
            else
                binding.vgFree.addView(binding.etJobTitle);

            binding.etJobTitle.setVisibility(View.VISIBLE);
            binding.etJobTitle.setHint(edit.getPlaceholder());
            binding.etJobTitle.setText(edit.getValue());

            binding.etJobTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    checkUpdatedFilters();
                }
            });

            // With an action, the input cannot take focus and a tap follows the deep link instead.
            // getFiltersMap then skips job title entirely.
            if(!TextUtils.isEmpty(edit.getAction())) {
                binding.etJobTitle.setFocusable(false);
                binding.etJobTitle.setOnClickListener(view -> DeepLink.handleDeepLink(edit.getAction()));
            }
        }
        else
            binding.etJobTitle.setVisibility(View.GONE);
    }

    /**
     * School or university input, placed like job title. Its text is sent only while VIP is
     * enabled.
     */
    private void populateEducationNameField(ICField edit) {
        if (edit != null) {
            binding.vgPaid.removeView(binding.etEducationName);
            binding.vgFree.removeView(binding.etEducationName);
            if(edit.isPaid())
                binding.vgPaid.addView(binding.etEducationName, 3);
            else
                binding.vgFree.addView(binding.etEducationName);

            binding.etEducationName.setVisibility(View.VISIBLE);
            binding.etEducationName.setHint(edit.getPlaceholder());
            binding.etEducationName.setText(edit.getValue());

            binding.etEducationName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    checkUpdatedFilters();
                }
            });
        }
        else
            binding.etEducationName.setVisibility(View.GONE);
    }

    /**
     * Call order matters: height, city and the preferences label insert at index 0, lifestyles at
     * index 1 and most others at index 3 of the paid container. Each later insert shifts earlier
     * ones, so reordering these calls changes the on-screen order. VIP styling runs last because
     * it restyles views that the earlier calls filled.
     */
    private void populateSearchForm() {

        // A null form means nothing has been received yet, so the else branch hides the
        // data-driven views instead.
        if(mSearchForm != null) {

            // top filter
            binding.tvSearchTitle.setText(mSearchForm.getTitle());

            // bottom
            populateButtons(mSearchForm.getSearch(), mSearchForm.getReset());

            // gender
            populateGenderFilter(mSearchForm.getGender());

            // complete prof title
            populateCompleteProfileTitle(mSearchForm.getFreeWithCompleteProfile());

            // age
            populateAgeFilter(mSearchForm.getAge(), mSearchForm.getAgeFilter());
            
            // school/uni
            populateEducationNameField(mSearchForm.getEducation_name());

            // education level
            populateEducationFilter(mSearchForm.getEducation());

            // Politics
            populatePoliticsFilter(mSearchForm.getPolitics());

            // Industry
            populateIndustryFilter(mSearchForm.getIndustry());

            // job title
            populateJobTitleField(mSearchForm.getJob_title());

            // zodiac
            populateZodiacFilter(mSearchForm.getZodiac());

            // citizenship
            populateNationalityFilter(mSearchForm.getNationality());

            // religion
            populateReligionFilter(mSearchForm.getReligion());

            // smoker
            populateSmokingFilter(mSearchForm.getSmoker());

            // children
            populateChildrenFilter(mSearchForm.getChildren());

            // Dating intentions
            populateDatingIntentionsFilter(mSearchForm.getDatingIntentions());

            // lifestyles
            populateLifestyles(mSearchForm.getLifestyles());

            // height
            populateHeightFilter(mSearchForm.getHeight());

            // name
            populateNameField(mSearchForm.getText());

            // city
            populateCityFilter(mSearchForm.getCity(), mSearchForm.getVip());

            // vip
            populateVipFilters(mSearchForm.getVip()); // with preferences (vip filters)

            // Runs once after all fields are filled, so the reset button matches the view model's
            // state.
            checkUpdatedFilters();
        } else {
            // hide displayed views

            binding.vgCompleteProfileTitle.setVisibility(View.GONE);

            // age
            binding.rsbAge.setVisibility(View.GONE);
            // The slider's label row is hidden along with the slider itself.
            binding.vgAgeLabels.setVisibility(View.GONE);
            // The age switch row is hidden too, since no age filter is available.
            binding.vgAgeSwitch.setVisibility(View.GONE);


            // height
            binding.rsbHeight.setVisibility(View.GONE);
            // The height label row is hidden along with its slider.
            binding.vgHeightLabels.setVisibility(View.GONE);

            // city
            binding.tvCityValue.setVisibility(View.GONE);

            // name
            binding.etSearch.setVisibility(View.GONE);

            // education
            binding.vgEducationValue.setVisibility(View.GONE);

            // smoker
            binding.vgSmokerValue.setVisibility(View.GONE);

            // children
            binding.vgChildrenValue.setVisibility(View.GONE);

            // hide reset and update buttons
            binding.vgBottom.setVisibility(View.GONE);

            // vip fllters
            binding.vgVipFilters.setVisibility(View.GONE);

            // reset and update buttons
            binding.btSearchReset.setVisibility(View.GONE);
        }
    }

    /**
     * Works in two modes. If the filter has no options, its items are shown as display-only chips,
     * and tapping one opens the profile editor. If options exist, each becomes a toggle chip that
     * edits the working copy. Clearing the flow first keeps repopulation from stacking duplicate
     * chips.
     */
    private void populateLifestyles(ICLifestylesFilter filter) {
        if (filter != null) {
            binding.vgPaid.removeView(binding.vgLifestyles);
            binding.vgFree.removeView(binding.vgLifestyles);
            if (filter.isPaid())
                binding.vgPaid.addView(binding.vgLifestyles, 1);
            else
                binding.vgFree.addView(binding.vgLifestyles);

            binding.tvLifestylesTitle.setText(filter.getLabel());
            binding.vgLifestylesFlow.removeAllViews();

            // A null or empty option list picks the display-only mode.
            if (filter.getOptions() == null || filter.getOptions().isEmpty()) {
                for (ICLifestylesFilterOption item : filter.getItems()) {

                    LayoutLifestyleFilterOptionBinding optionBinding = LayoutLifestyleFilterOptionBinding
                            .inflate(getLayoutInflater(), binding.vgLifestylesFlow, false);

                    optionBinding.vgTooltip.setText(item.getValue());
                    optionBinding.getRoot().setOnClickListener(view -> {
                        // no options available: open the profile editor instead
                        mShouldRefreshWhenResumed = true;
                        DeepLink.handleDeepLink("zalrito://edit-profile");
                    });

                    // These chips are never selected, carry the activated state and have no
                    // compound drawables.
                    optionBinding.getRoot().setSelected(false);
                    optionBinding.getRoot().setActivated(true);
                    optionBinding.getRoot().setCompoundDrawables(null, null, null, null);
                    binding.vgLifestylesFlow.addView(optionBinding.getRoot());
                }
            } else {
                for (ICLifestylesFilterOption item : filter.getOptions()) {

                    LayoutLifestyleFilterOptionBinding optionBinding = LayoutLifestyleFilterOptionBinding
                            .inflate(getLayoutInflater(), binding.vgLifestylesFlow, false);

                    optionBinding.vgTooltip.setText(item.getValue());
                    // The tag holds the option, and activated chips are ignored. The new id list
                    // is built from the working copy, the pressed id is toggled in it, and the
                    // filter is replaced with a clone of the captured filter carrying that list.
                    // For example, values [3, 7]: tapping 7 gives [3], then tapping 5 gives [3,
                    // 5].
                    optionBinding.getRoot().setOnClickListener(v -> {
                        ICLifestylesFilterOption pressedItem = (ICLifestylesFilterOption) v.getTag();
                        if (v.isActivated())
                            return;

                        v.setSelected(!v.isSelected());

                        ArrayList<Integer> newValues;
                        // A null value list starts from empty, so the first tap simply adds the
                        // id.
                        if (mSearchForm.getLifestyles().getValues() == null) {
                            newValues = new ArrayList<>();
                        } else {
                            newValues = new ArrayList<>(mSearchForm.getLifestyles().getValues());
                        }

                        if (newValues.contains(pressedItem.getId())) {
                            // Integer.valueOf makes this remove(Object), which removes the id by
                            // value; remove(int) would remove by position instead.
                            newValues.remove(Integer.valueOf(pressedItem.getId()));
                        } else {
                            newValues.add(pressedItem.getId());
                        }
                        mSearchForm.setLifestyles(filter.clone(newValues));
                        checkUpdatedFilters();
                    });
                    // The tag is set after the listener is attached but read only at click time,
                    // so the order is harmless.
                    optionBinding.getRoot().setTag(item);

                    // A chip starts selected only when the filter's values contain its id; null
                    // values leave every chip unselected.
                    if (filter.getValues() != null && filter.getValues().contains(item.getId())) {
                        optionBinding.getRoot().setSelected(true);
                    } else
                        optionBinding.getRoot().setSelected(false);

                    binding.vgLifestylesFlow.addView(optionBinding.getRoot());
                }
            }
            binding.vgLifestyles.setVisibility(View.VISIBLE);
        } else {
            binding.vgLifestyles.setVisibility(View.GONE);
            binding.vgLifestylesFlow.removeAllViews();
        }
    }

    /**
     * An icon of 0 yields no drawable, which clears the end-side drawable. Otherwise the drawable
     * is tinted with the given colour resource and set as the end drawable, replacing any previous
     * one.
     */
    private void applyStyle(TextView view, int icon, int tint) {
        Drawable drawable = icon != 0 ? ContextCompat.getDrawable(view.getContext(), icon) : null;
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(view.getContext(), tint));
        }
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * A disabled VIP block (enabled == 0) shows the locked overlay, puts grey lock icons on paid
     * fields and gold locks on fields gated by an incomplete profile. Any other enabled value
     * removes the overlay, restores disclosure arrows, and keeps gold locks only where a field
     * carries an action. With no VIP block the section is hidden and field styles are left as they
     * were.
     */
    private void populateVipFilters(ICFilter vipFilters) {
        if(vipFilters != null) {
            binding.tvVipFiltersTitle.setVisibility(View.VISIBLE);
            binding.vgVipFilters.setVisibility(View.VISIBLE);
            binding.tvVipFiltersTitle.setText(vipFilters.getTitle());
            binding.tvVipFiltersSubtitle.setText(vipFilters.getSubtitle());
            if(vipFilters.getEnabled() == 0) {
                // The closed-filters icon sits at the start of the title in the locked state.
                binding.tvVipFiltersTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filters_closed, 0, 0, 0);
                binding.vgVipOverlay.setVisibility(View.VISIBLE);

                // free | paid fields
                if(mSearchForm.getCity() != null && mSearchForm.getCity().isPaid()) {
                    applyStyle(binding.tvCityValue, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                }
                if (mSearchForm.getEducation() != null && mSearchForm.getEducation().isPaid()) {
                    applyStyle(binding.tvEducationValue, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                }
                if (mSearchForm.getSmoker() != null && mSearchForm.getSmoker().isPaid()) {
                    applyStyle(binding.tvSmokerValue, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                }
                if (mSearchForm.getChildren() != null && mSearchForm.getChildren().isPaid()) {
                    applyStyle(binding.tvChildrenValue, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                }
                // Nationality is resolved in order: paid gives a grey lock; otherwise an
                // incomplete-profile block that is not enabled gives a gold lock; otherwise a grey
                // disclosure arrow.
                if (mSearchForm.getNationality() != null && mSearchForm.getNationality().isPaid()) {
                    applyStyle(binding.tvNationalityValue, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                } else if (mSearchForm.getFreeWithCompleteProfile() != null && !mSearchForm.getFreeWithCompleteProfile().getEnabled()) {
                    applyStyle(binding.tvNationalityValue, R.drawable.ic_filters_lock, R.color.colorGold5);
                } else {
                    applyStyle(binding.tvNationalityValue, R.drawable.ic_disclosure_v5, R.color.colorGreyDark);
                }

                // Industry follows the same three-step choice as nationality.
                if (mSearchForm.getIndustry() != null && mSearchForm.getIndustry().isPaid()) {
                    applyStyle(binding.tvIndustryValue, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                } else if (mSearchForm.getFreeWithCompleteProfile() != null && !mSearchForm.getFreeWithCompleteProfile().getEnabled()) {
                    applyStyle(binding.tvIndustryValue, R.drawable.ic_filters_lock, R.color.colorGold5);
                } else {
                    applyStyle(binding.tvIndustryValue, R.drawable.ic_disclosure_v5, R.color.colorGreyDark);
                }

                if (mSearchForm.getReligion() != null && mSearchForm.getReligion().isPaid()) {
                    applyStyle(binding.tvReligionValue, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                }

                if (mSearchForm.getPolitics() != null && mSearchForm.getPolitics().isPaid()) {
                    applyStyle(binding.tvPoliticsValue, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                }

                if (mSearchForm.getZodiac() != null && mSearchForm.getZodiac().isPaid()) {
                    applyStyle(binding.tvZodiacValue, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                }

                if (mSearchForm.getDatingIntentions() != null && mSearchForm.getDatingIntentions().isPaid()) {
                    applyStyle(binding.tvDatingIntentionsValue, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                }

                // The name input is locked in this state whether or not its field is paid.
                applyStyle(binding.etSearch, R.drawable.ic_filters_lock, R.color.colorGreyMid);

                // Job title follows the same three steps, except that the unlocked case shows no
                // icon at all.
                if (mSearchForm.getJob_title() != null && mSearchForm.getJob_title().isPaid()) {
                    applyStyle(binding.etJobTitle, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                } else if (mSearchForm.getFreeWithCompleteProfile() != null && !mSearchForm.getFreeWithCompleteProfile().getEnabled()) {
                    applyStyle(binding.etJobTitle, R.drawable.ic_filters_lock, R.color.colorGold5);
                } else {
                    applyStyle(binding.etJobTitle, 0, R.color.colorGreyDark);
                }

                if (mSearchForm.getEducation_name() != null && mSearchForm.getEducation_name().isPaid()) {
                    applyStyle(binding.etEducationName, R.drawable.ic_filters_lock, R.color.colorGreyMid);
                }

            }
            else {
                // The unlocked state hides the title's lock row and the overlay, and brings the
                // gender block back to full opacity.
                binding.tvVipFiltersTitle.setVisibility(View.GONE);
                binding.vgVipOverlay.setVisibility(View.GONE);
                binding.vgGender.setAlpha(1.0f);

                // City shows no icon when unlocked.
                applyStyle(binding.tvCityValue, 0, R.color.colorGreyDark);
                applyStyle(binding.tvEducationValue, R.drawable.ic_disclosure_v5, R.color.colorGreyDark);
                applyStyle(binding.tvSmokerValue, R.drawable.ic_disclosure_v5, R.color.colorGreyDark);
                applyStyle(binding.tvChildrenValue, R.drawable.ic_disclosure_v5, R.color.colorGreyDark);
                // An empty action gives the arrow. A set action, or a null nationality filter,
                // falls to the else branch and shows a gold lock.
                if (mSearchForm.getNationality() != null && TextUtils.isEmpty(mSearchForm.getNationality().getAction())) {
                    applyStyle(binding.tvNationalityValue, R.drawable.ic_disclosure_v5, R.color.colorGreyDark);
                } else {
                    applyStyle(binding.tvNationalityValue, R.drawable.ic_filters_lock, R.color.colorGold5);
                }

                // Same rule as nationality: an empty action gives the arrow, otherwise a gold
                // lock.
                if (mSearchForm.getIndustry() != null && TextUtils.isEmpty(mSearchForm.getIndustry().getAction())) {
                    applyStyle(binding.tvIndustryValue, R.drawable.ic_disclosure_v5, R.color.colorGreyDark);
                } else {
                    applyStyle(binding.tvIndustryValue, R.drawable.ic_filters_lock, R.color.colorGold5);
                }

                applyStyle(binding.tvReligionValue, R.drawable.ic_disclosure_v5, R.color.colorGreyDark);
                applyStyle(binding.tvZodiacValue, R.drawable.ic_disclosure_v5, R.color.colorGreyDark);
                applyStyle(binding.tvDatingIntentionsValue, R.drawable.ic_disclosure_v5, R.color.colorGreyDark);
                applyStyle(binding.tvPoliticsValue, R.drawable.ic_disclosure_v5, R.color.colorGreyDark);
                applyStyle(binding.etSearch, 0, R.color.colorGreyDark);
                // Job title without an action has no icon; with an action, or when the field is
                // null, it shows a gold lock.
                if (mSearchForm.getJob_title() != null && TextUtils.isEmpty(mSearchForm.getJob_title().getAction())) {
                    applyStyle(binding.etJobTitle, 0, R.color.colorGreyDark);
                } else {
                    applyStyle(binding.etJobTitle, R.drawable.ic_filters_lock, R.color.colorGold5);
                }
                applyStyle(binding.etEducationName, 0, R.color.colorGreyDark);
            }
        }
        else {
            // No VIP block: both the title and the VIP section are hidden.
            binding.tvVipFiltersTitle.setVisibility(View.GONE);
            binding.vgVipFilters.setVisibility(View.GONE);
        }
    }

    /**
     * Each button is only ever shown here, never hidden, and its action is stored as its tag. A
     * null button leaves that view as it was.
     */
    private void populateButtons(ICButton actionBtn, ICButton clearBtn) {

        if (actionBtn != null) {
            binding.vgBottom.setVisibility(View.VISIBLE);
            binding.btSearch.setTag(actionBtn.getAction());
            binding.btSearch.setText(actionBtn.getLabel());
        }

        if (clearBtn != null) {
            binding.btSearchReset.setVisibility(View.VISIBLE);
            binding.btSearchReset.setTag(clearBtn.getAction());
            binding.btSearchReset.setText(clearBtn.getLabel());
        }
    }

    /**
     * Same row pattern as the other select fields, without tag handling. A null filter leaves the
     * row's visibility unchanged.
     */
    private void populateChildrenFilter(ICFilter filter) {
        if (filter != null) {
            binding.vgFree.removeView(binding.vgChildrenValue);
            binding.vgPaid.removeView(binding.vgChildrenValue);
            if(filter.isPaid())
                binding.vgPaid.addView(binding.vgChildrenValue, 3);
            else
                binding.vgFree.addView(binding.vgChildrenValue);

            binding.vgChildrenValue.setVisibility(View.VISIBLE);
            if (filter.hasValidSelection()) {
                binding.tvChildrenValue.setTextColor(binding.tvChildrenValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvChildrenValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
            }                        else {
                binding.tvChildrenValue.setTextColor(binding.tvChildrenValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvChildrenValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
            }

            if (filter.isPaid() && !hasAccessToVip()) {
                binding.tvChildrenValue.setText(filter.getPlaceholder());
            } else if (!filter.hasValidSelection()) {
                binding.tvChildrenValue.setText(filter.getPlaceholder());
            } else {
                binding.tvChildrenValue.setText(filter.getPlaceholder() + ": " + optionValueForId(filter));
            }

            // The name "children" routes the result in didSelect.
            binding.vgChildrenValue.setOnClickListener((option) -> {
                filter.setName("children");
                openSelectList(filter);
            });
        }
    }

    /**
     * Same row pattern as children; the name "smoker" routes the result in didSelect.
     */
    private void populateSmokingFilter(ICFilter filter) {
        if (filter != null) {

            binding.vgFree.removeView(binding.vgSmokerValue);
            binding.vgPaid.removeView(binding.vgSmokerValue);
            if(filter.isPaid())
                binding.vgPaid.addView(binding.vgSmokerValue, 3);
            else
                binding.vgFree.addView(binding.vgSmokerValue);

            binding.vgSmokerValue.setVisibility(View.VISIBLE);
            if (filter.hasValidSelection()) {
                binding.tvSmokerValue.setTextColor(binding.tvSmokerValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvSmokerValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
            }                        else {
                binding.tvSmokerValue.setTextColor(binding.tvSmokerValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvSmokerValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
            }

            if (filter.isPaid() && !hasAccessToVip()) {
                binding.tvSmokerValue.setText(filter.getPlaceholder());
            } else if (!filter.hasValidSelection()) {
                binding.tvSmokerValue.setText(filter.getPlaceholder());
            } else {
                binding.tvSmokerValue.setText(filter.getPlaceholder() + ": " + optionValueForId(filter));
            }

            binding.vgSmokerValue.setOnClickListener((option) -> {
                filter.setName("smoker");
                openSelectList(filter);
            });
        }
    }

    // applies the chosen city option and refreshes the reset button

    public void changeCity(ICFilterOption option) {
        // Finds the option with the same id, shows its label and stores its value as the tag,
        // which getFiltersMap later maps back to an id. This needs mSearchForm and its city filter
        // to be non-null. With no match the display is unchanged, but the reset button is still
        // refreshed.
        for (ICFilterOption low : mSearchForm.getCity().getOptions()) {
            if (low.getId().equals(option.getId())) {
                binding.tvCityValue.setText(low.getLabel());
                binding.tvCityValue.setTag(low.getValue());

                // The fixed city id literal compared here gets the grey, medium-typeface look;
                // every other city gets the primary, bold look.
                if ("Inner Circle".equals(low.getId())) {
                    // The colour comes from the smoker view's context; any view's context resolves
                    // the same resources.
                    binding.tvCityValue.setTextColor(binding.tvSmokerValue.getContext().getResources().getColor(R.color.colorGreyDark));
                    binding.tvCityValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
                }
                else {
                    binding.tvCityValue.setTextColor(binding.tvSmokerValue.getContext().getResources().getColor(R.color.colorPrimary5));
                    binding.tvCityValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
                }
                break;
            }
        }
        
        checkUpdatedFilters();
    }

    /**
     * Paid placement moves both the preferences label and the city value to the top of the paid
     * container. Inserting city at 0 and then preferences at 0 leaves the preferences label first
     * and the city second. A free filter keeps both where the layout puts them.
     */
    private void populateCityFilter(ICSingleSelectFilter filter, ICFilter vipFilter) {

        if (filter != null) {

            // The preferences label shows the form's subtitle whenever a city filter exists.
            binding.tvPreferences.setText(mSearchForm.getSubtitle());
            if(filter.isPaid()) {
                binding.vgFree.removeView(binding.tvPreferences);
                binding.vgFree.removeView(binding.tvCityValue);
                binding.vgPaid.removeView(binding.tvPreferences);
                binding.vgPaid.removeView(binding.tvCityValue);
                binding.vgPaid.addView(binding.tvCityValue, 0);
                binding.vgPaid.addView(binding.tvPreferences, 0);
            }

            binding.tvCityValue.setVisibility(View.VISIBLE);
            boolean found = false;
            // The current city is matched by option id. The label is displayed, and the option
            // value goes into the tag for the click handler and getFiltersMap.
            for (ICFilterOption low : mSearchForm.getCity().getOptions()) {
                if (low.getId().equals(filter.getValue())) {
                    binding.tvCityValue.setText(low.getLabel());
                    binding.tvCityValue.setTag(low.getValue());
                    found = true;
                    break;
                }
            }

            // fall back to the first option when the selected city is not in the list
            if (!found && mSearchForm.getCity().getOptions() != null && mSearchForm.getCity().getOptions().size() > 0) {
                binding.tvCityValue.setText(mSearchForm.getCity().getOptions().get(0).getLabel());
                binding.tvCityValue.setTag(mSearchForm.getCity().getOptions().get(0).getValue());
            }

            // blocked values logic
            if(filter.isPaid()) {
                // A paid city is highlighted only when VIP is absent or enabled and the value is
                // not the fixed city id literal; otherwise it looks unselected. A free city is
                // always highlighted.
                if((vipFilter == null || vipFilter.getEnabled() != 0) && !"Inner Circle".equals(filter.getValue())) {
                    binding.tvCityValue.setTextColor(binding.tvSmokerValue.getContext().getResources().getColor(R.color.colorPrimary5));
                    binding.tvCityValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
                }
                else {
                    binding.tvCityValue.setTextColor(binding.tvSmokerValue.getContext().getResources().getColor(R.color.colorGreyDark));
                    binding.tvCityValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
                }
            }
            else {
                binding.tvCityValue.setTextColor(binding.tvSmokerValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvCityValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
            }

            // Taps do nothing unless the tag is a String, so no picker opens when neither the
            // match nor the fallback set one.
            binding.tvCityValue.setOnClickListener((v) -> {

                if(binding.tvCityValue.getTag() instanceof String) {
                    String value = (String) binding.tvCityValue.getTag();

                    // An empty tag falls back to the session user's view city id as the picker's
                    // initial value.
                    if(TextUtils.isEmpty(value)) {
                        value = ICSessionStorage.getInstance().getSession().getUser().getViewCityId();
                    }

                    // The cast requires the option list to be an actual ArrayList, or it throws
                    // ClassCastException. The picker's result arrives in handleCitiesResult.
                    citiesIntentObserver.start(requireContext(), (ArrayList<ICFilterOption>) mSearchForm.getCity().getOptions(), value, filter.getTitle(), filter.getLabel());
                }
            });
        }
    }

    /**
     * Focus is cleared and the keyboard hidden before the list slides in. The list is added over
     * the container in the parent manager, and didSelect pops it once a choice is made.
     */
    private void openSelectList(ICFilter aFilter) {
        // close keyboard
        if(getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().clearFocus();

            UiUtils.hideSoftKeyboardFromView(getActivity().getWindow().getDecorView());
        }

        FragmentTransaction trans = getParentFragmentManager().beginTransaction();
        SelectListFragment fragment = SelectListFragment.Companion.newInstance(aFilter);

        trans.setCustomAnimations(R.anim.slide_in_right_child,
                R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent,
                R.anim.slide_out_right_child);
        // It is added, not replaced, so this form stays in place underneath.
        trans.add(R.id.child_container, fragment, "select-list-tag");
        // The "search" back-stack entry lets back press, and the pop in didSelect, remove the list
        // again.
        trans.addToBackStack("search");
        // commitAllowingStateLoss lets the transaction run even after state is saved, at the cost
        // of it not being restored.
        trans.commitAllowingStateLoss();
    }

    /**
     * Returns the placeholder when there is no valid selection, otherwise the selection string.
     */
    private String optionValueForId(ICFilter filter) {

        if (!filter.hasValidSelection()) {
            return filter.getPlaceholder();
        } else {
            return filter.getSelectedOptionsString();
        }
    }

    /**
     * Access counts as granted when there is no VIP block or its enabled value is non-zero. This
     * needs mSearchForm to be non-null.
     */
    private boolean hasAccessToVip() {
        return mSearchForm.getVip() == null || mSearchForm.getVip().getEnabled() != 0;
    }
    /**
     * Same row pattern as children; the name "education" routes the result in didSelect.
     */
    private void populateEducationFilter(ICFilter filter) {
        if (filter != null) {
            binding.vgFree.removeView(binding.vgEducationValue);
            binding.vgPaid.removeView(binding.vgEducationValue);
            if(filter.isPaid())
                binding.vgPaid.addView(binding.vgEducationValue, 3);
            else
                binding.vgFree.addView(binding.vgEducationValue);

            binding.vgEducationValue.setVisibility(View.VISIBLE);
            if (filter.hasValidSelection()) {
                binding.tvEducationValue.setTextColor(binding.tvEducationValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvEducationValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
            }
            else {
                binding.tvEducationValue.setTextColor(binding.tvEducationValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvEducationValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
            }

            if (filter.isPaid() && !hasAccessToVip()) {
                    binding.tvEducationValue.setText(filter.getPlaceholder());
            } else if (!filter.hasValidSelection()) {
                binding.tvEducationValue.setText(filter.getPlaceholder());
            } else {
                binding.tvEducationValue.setText(filter.getPlaceholder() + ": " + optionValueForId(filter));
            }

            binding.vgEducationValue.setOnClickListener((option) -> {
                filter.setName("education");
                openSelectList(filter);
            });
        }
    }

    /**
     * Index 0 and 1 pick the first two segments; any other index picks the third. The thumb moves
     * to index times the segment width: with 312px that is 0, 312 or 624px. The highlighted label
     * turns white, and the chosen option's id is written into the working copy, so the gender
     * filter needs at least three options.
     */
    private void switchGender(int filterIndex, boolean animated) {

        if (filterIndex == 0) {
            // Taps animate over 200ms, while the initial placement from populateGenderFilter jumps
            // directly.
            if (animated) {
                binding.vGenderThumb.animate().translationX(0).setDuration(200).start();
            } else {
                binding.vGenderThumb.setTranslationX(0);
            }
            binding.tvGender1.setTextColor(getResources().getColor(R.color.colorWhiteText));
            binding.tvGender2.setTextColor(getResources().getColor(R.color.colorPrimary5));
            binding.tvGender3.setTextColor(getResources().getColor(R.color.colorPrimary5));

            mSearchForm.getGender().setValue(mSearchForm.getGender().getOptions().get(0).getId());

        }
        else if (filterIndex == 1) {
            if (animated) {
                binding.vGenderThumb.animate().translationX(mThumbFullWidth).setDuration(200).start();
            } else {
                binding.vGenderThumb.setTranslationX(mThumbFullWidth);
            }
            binding.tvGender1.setTextColor(getResources().getColor(R.color.colorPrimary5));
            binding.tvGender2.setTextColor(getResources().getColor(R.color.colorWhiteText));
            binding.tvGender3.setTextColor(getResources().getColor(R.color.colorPrimary5));

            mSearchForm.getGender().setValue(mSearchForm.getGender().getOptions().get(1).getId());
        }
        else {
            if (animated) {
                binding.vGenderThumb.animate().translationX(2 * mThumbFullWidth).setDuration(200).start();
            } else {
                binding.vGenderThumb.setTranslationX(2 * mThumbFullWidth);
            }
            binding.tvGender1.setTextColor(getResources().getColor(R.color.colorPrimary5));
            binding.tvGender2.setTextColor(getResources().getColor(R.color.colorPrimary5));
            binding.tvGender3.setTextColor(getResources().getColor(R.color.colorWhiteText));

            mSearchForm.getGender().setValue(mSearchForm.getGender().getOptions().get(2).getId());
        }
    }

    /**
     * The banner is shown only when the block exists and is not enabled; otherwise it is hidden.
     */
    private void populateCompleteProfileTitle(ICSearchFormCompleteProfile aFilter) {
        if (aFilter != null && !aFilter.getEnabled()) {
            binding.tvCompleteProfileTitle.setText(aFilter.getTitle());
            binding.vgCompleteProfileTitle.setVisibility(View.VISIBLE);
        }
        else
            binding.vgCompleteProfileTitle.setVisibility(View.GONE);
    }

    /**
     * The control has exactly three segments, read from options 0 to 2, so fewer than three
     * options throws. Each tap switches the segment and refreshes the reset button.
     */
    private void populateGenderFilter(ICSingleSelectFilter filter) {
        if (filter != null) {
            binding.tvGender.setText(filter.getLabel());

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.vGenderThumb.getLayoutParams();
            // The thumb takes the segment width computed in onCreateView, which also sets the
            // translation step in switchGender.
            lp.width = mThumbFullWidth; //due to margins & left padding
            binding.vGenderThumb.setLayoutParams(lp);

            binding.tvGender1.setTag(filter.getOptions().get(0).getId());
            binding.tvGender1.setText(filter.getOptions().get(0).getValue());
            binding.tvGender1.setOnClickListener(v -> {
                switchGender(0, true);
                checkUpdatedFilters();
            });

            binding.tvGender2.setTag(filter.getOptions().get(1).getId());
            binding.tvGender2.setText(filter.getOptions().get(1).getValue());
            binding.tvGender2.setOnClickListener(v -> {
                switchGender(1, true);
                checkUpdatedFilters();
            });

            binding.tvGender3.setTag(filter.getOptions().get(2).getId());
            binding.tvGender3.setText(filter.getOptions().get(2).getValue());
            binding.tvGender3.setOnClickListener(v -> {
                switchGender(2, true);
                checkUpdatedFilters();
            });

            // The first option whose id equals the current value is placed without animation. If
            // none matches, the thumb stays where it is and the value is not rewritten.
            for(int i = 0; i < filter.getOptions().size(); i++) {
                ICFilterOption option = filter.getOptions().get(i);
                if (option.getId() != null && option.getId().equals(filter.getValue())) {
                    switchGender(i, false);
                    break;
                }
            }

            binding.vgGender.setVisibility(View.VISIBLE);
        } else
            binding.vgGender.setVisibility(View.GONE);
    }

    /**
     * Builds the analytics payload for one change, with the new value under one key and the
     * previous value under the other.
     */
    private Map<String, String> mapOf(String key, String key1) {
        Map<String, String> eventValues = new HashMap<>();
        eventValues.put("New value", key);
        eventValues.put("Previous value", key1);
        return eventValues;
    }

    /**
     * Compares each field of the working copy, or its view, with the baseline, and puts only the
     * changed fields in the map. A non-null form always adds the two fixed markers, so an empty
     * map means no form. With trackChanges, each change is also logged. The city step writes to
     * the session user whether or not the city changed.
     */
    private Map<String, Object> getFiltersMap(boolean trackChanges) {

        Map<String, Object> map = new HashMap<>();

        if (mSearchForm != null) {
            if(mSearchForm.getAge() != null) {
                // Age values are taken from the thumb positions, not from the copy's stored
                // values. For example, a min thumb at index 2 sends option 2's id whenever it
                // differs from the baseline's age_from.
                String newAgeValueMin = mSearchForm.getAge().getOptions().get(binding.rsbAge.getSelectedMinValue().intValue()).getId();
                String oldAgeValueMin = mInitialSearchForm.getAge().getValues().get("age_from");
                if(!newAgeValueMin.equals(oldAgeValueMin)) {
                    map.put("age_from", newAgeValueMin);
                    if (trackChanges) {
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Age from"), mapOf(newAgeValueMin, oldAgeValueMin));
                    }
                }

                String newAgeValueMax = mSearchForm.getAge().getOptions().get(binding.rsbAge.getSelectedMaxValue().intValue()).getId();
                String oldAgeValueMax = mInitialSearchForm.getAge().getValues().get("age_to");
                if(!newAgeValueMax.equals(oldAgeValueMax)) {
                    map.put("age_to", newAgeValueMax);
                    if (trackChanges) {
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Age to"), mapOf(newAgeValueMax, oldAgeValueMax));
                    }
                }
            }

            // Objects.equals tolerates a null switch value on either side.
            if(mSearchForm.getAgeFilter() != null) {
                String newAgeSwitchValue = mSearchForm.getAgeFilter().getValue();
                String oldAgeSwitchValue = mInitialSearchForm.getAgeFilter().getValue();
                if(!Objects.equals(newAgeSwitchValue, oldAgeSwitchValue)) {
                    map.put("age_filter", newAgeSwitchValue);
                    if (trackChanges) {
                        mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Hide me from members outside this age range"), mapOf(newAgeSwitchValue, oldAgeSwitchValue));
                    }
                }
            }
                
                // Height, like age, is taken from the thumb positions rather than from stored
                // values.
                if(mSearchForm.getHeight() != null) {
                    String newHeightValueFrom = mSearchForm.getHeight().getOptions().get(binding.rsbHeight.getSelectedMinValue().intValue()).getId();
                    String oldHeightValueFrom = mInitialSearchForm.getHeight().getValues().get("height_from");
                    if(!newHeightValueFrom.equals(oldHeightValueFrom)) {
                        map.put("height_from", newHeightValueFrom);
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Height from"), mapOf(newHeightValueFrom, oldHeightValueFrom));
                        }
                    }

                    String newHeightValueTo = mSearchForm.getHeight().getOptions().get(binding.rsbHeight.getSelectedMaxValue().intValue()).getId();
                    String lastHeightId = mSearchForm.getHeight().getOptions().get(mSearchForm.getHeight().getOptions().size()-1).getId();
                    String oldHeightValueTo = mInitialSearchForm.getHeight().getValues().get("height_to");

                    // A full range that loadForm widened from 0..0 is turned back into "0" so it
                    // is not reported as a change. For example, baseline from "0" and to "0", with
                    // the max thumb moved to the last option: the to value is rewritten to "0" and
                    // nothing is sent.
                    if(lastHeightId.equals(newHeightValueTo) && newHeightValueFrom.equals("0") && oldHeightValueTo.equals("0")) {
                        newHeightValueTo = "0";
                    }
                    if (!newHeightValueTo.equals(oldHeightValueTo)) {
                        map.put("height_to", newHeightValueTo);
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Height to"), mapOf(newHeightValueTo, oldHeightValueTo));
                        }
                    }
                }
                // The city id is recovered by matching the tag against option values, since the
                // tag holds the option value rather than its id.
                String newCityId = "";
                String newCityLabel = "";
                if(mSearchForm.getCity() != null) {
                    for (ICFilterOption option : mSearchForm.getCity().getOptions()) {
                        if (binding.tvCityValue.getTag() instanceof String && option.getValue().equals(binding.tvCityValue.getTag())) {
                            newCityId = option.getId();
                            newCityLabel = option.getLabel();
                            break;
                        }
                    }

                    // An empty id means the tag matched no option, so neither the map nor the
                    // session is touched.
                    if (!TextUtils.isEmpty(newCityId)) {
                        String oldCityId = mInitialSearchForm.getCity().getValue();
                        if (!oldCityId.equals(newCityId)) {
                            map.put("city", newCityId);
                            if (trackChanges) {
                                mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "City"), mapOf(newCityId, oldCityId));
                            }
                        }
                        // The session user's view city is overwritten on each run with a matched
                        // city, even on the non-tracking path.
                        ICSessionStorage.getInstance().getSession().getUser().setViewCityId(newCityId);
                        ICSessionStorage.getInstance().getSession().getUser().setViewCityLabel(newCityLabel);
                    }
                }

                // Select fields compare their values string for change detection, but send the
                // separate submit values in the map.
                if(mSearchForm.getZodiac() != null) {
                    String newZodiacValue = mSearchForm.getZodiac().getValuesString();
                    String oldZodiacValue = mInitialSearchForm.getZodiac().getValuesString();
                    if(!newZodiacValue.equals(oldZodiacValue)) {
                        map.put("zodiac", mSearchForm.getZodiac().getSubmitValues());
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Zodiac"), mapOf(newZodiacValue, oldZodiacValue));
                        }
                    }
                }

                if(mSearchForm.getDatingIntentions() != null) {
                    String newDatingIntentionsValue = mSearchForm.getDatingIntentions().getValuesString();
                    String oldDatingIntentionsValue = mInitialSearchForm.getDatingIntentions().getValuesString();
                    if(!newDatingIntentionsValue.equals(oldDatingIntentionsValue)) {
                        map.put("dating_intentions", mSearchForm.getDatingIntentions().getSubmitValues());
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Dating intentions"), mapOf(newDatingIntentionsValue, oldDatingIntentionsValue));
                        }
                    }
                }

                if(mSearchForm.getPolitics() != null) {
                    String newPoliticsValue = mSearchForm.getPolitics().getValuesString();
                    String oldPoliticsValue = mInitialSearchForm.getPolitics().getValuesString();
                    if(!newPoliticsValue.equals(oldPoliticsValue)) {
                        map.put("politics", mSearchForm.getPolitics().getSubmitValues());
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Politics"), mapOf(newPoliticsValue, oldPoliticsValue));
                        }
                    }
                }

                if(mSearchForm.getReligion() != null) {
                    String newReligionValue = mSearchForm.getReligion().getValuesString();
                    String oldReligionValue = mInitialSearchForm.getReligion().getValuesString();
                    if(!newReligionValue.equals(oldReligionValue)) {
                        map.put("religion", mSearchForm.getReligion().getSubmitValues());
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Religion"), mapOf(newReligionValue, oldReligionValue));
                        }
                    }
                }

                if(mSearchForm.getEducation() != null) {
                    String newEducationValue = mSearchForm.getEducation().getValuesString();
                    String oldEducationValue = mInitialSearchForm.getEducation().getValuesString();
                    if(!newEducationValue.equals(oldEducationValue)) {
                        map.put("education", mSearchForm.getEducation().getSubmitValues());
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Education level"), mapOf(newEducationValue, oldEducationValue));
                        }
                    }
                }

                if(mSearchForm.getSmoker() != null) {
                    String newSmokerValue = mSearchForm.getSmoker().getValuesString();
                    String oldSmokerValue = mInitialSearchForm.getSmoker().getValuesString();
                    if(!newSmokerValue.equals(oldSmokerValue)) {
                        map.put("smoker", mSearchForm.getSmoker().getSubmitValues());
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Smoking"), mapOf(newSmokerValue, oldSmokerValue));
                        }
                    }
                }

                // Gender's working value is written by switchGender, so it differs from the
                // baseline only after a segment tap.
                if (mSearchForm.getGender() != null) {
                    String newGenderValue = mSearchForm.getGender().getValue();
                    String oldGenderValue = mInitialSearchForm.getGender().getValue();
                    if (!newGenderValue.equals(oldGenderValue)) {
                        map.put("gender", newGenderValue);
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "I'm interested in"), mapOf(newGenderValue, oldGenderValue));
                        }
                    }
                }

                if(mSearchForm.getChildren() != null) {
                    String newChildrenValue = mSearchForm.getChildren().getValuesString();
                    String oldChildrenValue = mInitialSearchForm.getChildren().getValuesString();
                    if(!newChildrenValue.equals(oldChildrenValue)) {
                        map.put("children", mSearchForm.getChildren().getSubmitValues());
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Kids"), mapOf(newChildrenValue, oldChildrenValue));
                        }
                    }
                }

                // Job title is compared as trimmed view text against the baseline, with a null
                // baseline treated as empty. It is skipped entirely while an action is set.
                if(mSearchForm.getJob_title() != null && TextUtils.isEmpty(mSearchForm.getJob_title().getAction())) {
                    String newJobTitleValue = binding.etJobTitle.getText().toString().trim();
                    String oldJobTitleValue = mInitialSearchForm.getJob_title().getValue();
                    if(oldJobTitleValue == null) {
                        oldJobTitleValue = "";
                    }
                    if(!newJobTitleValue.equals(oldJobTitleValue)) {
                        map.put("job_title", newJobTitleValue);
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Profession"), mapOf(newJobTitleValue, oldJobTitleValue));
                        }
                    }
                }

                if(mSearchForm.getIndustry() != null && TextUtils.isEmpty(mSearchForm.getIndustry().getAction())) {
                    String newIndustryValue = mSearchForm.getIndustry().getValuesString();
                    String oldIndustryValue = mInitialSearchForm.getIndustry().getValuesString();
                    if(!newIndustryValue.equals(oldIndustryValue)) {
                        map.put("industry", mSearchForm.getIndustry().getSubmitValues());
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Industry"), mapOf(newIndustryValue, oldIndustryValue));
                        }
                    }
                }

                if(mSearchForm.getNationality() != null && TextUtils.isEmpty(mSearchForm.getNationality().getAction())) {
                    String newNationalityValue = mSearchForm.getNationality().getValuesString();
                    String oldNationalityValue = mInitialSearchForm.getNationality().getValuesString();
                    if(!newNationalityValue.equals(oldNationalityValue)) {
                        map.put("nationality", mSearchForm.getNationality().getSubmitValues());
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Nationality"), mapOf(newNationalityValue, oldNationalityValue));
                        }
                    }
                }

                // Lifestyles are compared as sets, so order does not count as a change; the set is
                // sent as a list.
                if(mSearchForm.getLifestyles() != null && TextUtils.isEmpty(mSearchForm.getLifestyles().getAction())) {
                    Set<String> submitValues = mSearchForm.getLifestyles().getSubmitValues();
                    Set<String> lastValues = mInitialSearchForm.getLifestyles().getSubmitValues();
                    if(!submitValues.equals(lastValues)) {
                        map.put("lifestyles", new ArrayList<>(submitValues));
                        if (trackChanges) {
                            mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "Lifestyles"), mapOf(submitValues.toString(), lastValues.toString()));
                        }
                    }
                }

                // Name and school inputs count only when the VIP block's enabled value is exactly
                // 1.
                if(mSearchForm.getVip() != null && mSearchForm.getVip().getEnabled() == 1) {

                    if (mSearchForm.getText() != null) {
                        // Check name
                        String newNameValue = binding.etSearch.getText().toString().trim();
                        String oldNameValue = mInitialSearchForm.getText().getValue();
                        if (oldNameValue == null) {
                            oldNameValue = "";
                        }

                        if (!newNameValue.equals(oldNameValue)) {
                            map.put("text", newNameValue);
                            if (trackChanges) {
                                mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "First name"), mapOf(newNameValue, oldNameValue));
                            }
                        }
                    }

                    if (mSearchForm.getEducation_name() != null) {
                        // school / uni
                        String newEducationNameValue = binding.etEducationName.getText().toString().trim();
                        String oldEducationNameValue = mInitialSearchForm.getEducation_name().getValue();
                        if (oldEducationNameValue == null) {
                            oldEducationNameValue = "";
                        }
                        if (!newEducationNameValue.equals(oldEducationNameValue)) {
                            map.put("education_name", newEducationNameValue);
                            if (trackChanges) {
                                mAnalyzer.getValue().logEvent(String.format(Locale.ENGLISH, "Change '%s' preferences", "School / University"), mapOf(newEducationNameValue, oldEducationNameValue));
                            }
                        }
                    }
                }
            // These two markers are always present, which is why onSearchClick needs more than two
            // entries before sending.
            map.put("search", "true");
            map.put("init", "0");
        }
        return map;
    }

    /**
     * Builds the map with analytics tracking on, and sends it only when some field actually
     * changed; it always closes afterwards.
     */
    private void onSearchClick() {
        UiUtils.hideSoftKeyboardFromView(binding.etSearch);
        UiUtils.hideSoftKeyboardFromView(binding.etJobTitle);
        UiUtils.hideSoftKeyboardFromView(binding.etEducationName);

        Map<String, Object> filtersToSend = getFiltersMap(true);
        // More than two entries means at least one real change besides the two markers. The map is
        // copied into a new HashMap before it is handed over.
        if (filtersToSend.size() > 2) {
            mFiltersManager.getValue().updateSearchParams(new HashMap<>(filtersToSend));
        }
        closeDialog();
    }

    /**
     * Reloads only if a deep link set the flag, and clears the flag first so repeated calls reload
     * once.
     */
    public void refresh() {
        if(mShouldRefreshWhenResumed) {
            mShouldRefreshWhenResumed = false;
            loadForm(getTrigger());
        }
    }

    /**
     * Reset sends only the reset marker, whatever the form currently holds, and then closes.
     */
    private void onResetClick() {
        // close keyboard
        UiUtils.hideSoftKeyboardFromView(binding.etSearch);
        UiUtils.hideSoftKeyboardFromView(binding.etJobTitle);
        UiUtils.hideSoftKeyboardFromView(binding.etEducationName);

        HashMap<String, Object> params = new HashMap<>();
        params.put("reset", "true");

        mFiltersManager.getValue().updateSearchParams(params);
        closeDialog();
    }

    /**
     * Visibility follows the view model's searching flag alone; local edits that have not been
     * sent do not affect it.
     */
    private void checkUpdatedFilters() {
        if(searchViewModel.getValue().isSearching()) {
            binding.btSearchReset.setVisibility(View.VISIBLE);
        } else {
            binding.btSearchReset.setVisibility(View.GONE);
        }
    }

    // Override lifecycle methods from Android

    @Override
    public void onPause() {
        // close keyboard
        UiUtils.hideSoftKeyboardFromView(binding.etSearch);
        // Keyboards are hidden before pausing so none stays open over the next screen.
        UiUtils.hideSoftKeyboardFromView(binding.etJobTitle);
        UiUtils.hideSoftKeyboardFromView(binding.etEducationName);
        super.onPause();
    }

    /**
     * Unregisters when stopped. Select-list and keyboard events posted while stopped are therefore
     * not received, and the guard avoids unregistering twice.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * The guard matters because the event bus throws when an already registered subscriber
     * registers again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Calls are forwarded only when the host is MainActivity; under any other host they are not
     * performed.
     */
    @Override
    protected void performApiCall(Call<?> aCall, Callback aCallBack) {
        if (getActivity() instanceof MainActivity)
            ((MainActivity)getActivity()).performApiCall(aCall, aCallBack);
    }

    /**
     * Asks for dark status bar text over this light screen.
     */
    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(getActivity());
    }

    /**
     * Routes chosen options by the name the row's click handler set. It stores the options in the
     * matching working filter, hides that row's tag, and restyles and relabels the row. Unknown
     * names change nothing but still pop the list and refresh the reset button.
     */
    public void didSelect(List<ICFilterOption> aSelectedOptions, ICFilter aFilter) {
        if ("education".equals(aFilter.getName())) {
            mSearchForm.getEducation().setSelectedOptions(aSelectedOptions);
            if (mSearchForm.getEducation().hasValidSelection()) {
                binding.tvEducationValueTag.setVisibility(View.GONE);

                binding.tvEducationValue.setTextColor(binding.tvEducationValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvEducationValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));

                binding.tvEducationValue.setText(mSearchForm.getEducation().getPlaceholder() + ": " + mSearchForm.getEducation().getSelectedOptionsString());
            }
            else {
                binding.tvEducationValue.setTextColor(binding.tvEducationValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvEducationValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));

                // This branch has no valid selection, so optionValueForId returns just the
                // placeholder.
                binding.tvEducationValue.setText(optionValueForId(mSearchForm.getEducation()));
            }
        }
        else if ("smoker".equals(aFilter.getName())) {
            mSearchForm.getSmoker().setSelectedOptions(aSelectedOptions);
            if (mSearchForm.getSmoker().hasValidSelection()) {
                binding.tvSmokerValueTag.setVisibility(View.GONE);

                binding.tvSmokerValue.setTextColor(binding.tvSmokerValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvSmokerValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));

                binding.tvSmokerValue.setText(mSearchForm.getSmoker().getPlaceholder() + ": " + mSearchForm.getSmoker().getSelectedOptionsString());
            }
            else {
                binding.tvSmokerValue.setTextColor(binding.tvSmokerValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvSmokerValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));

                binding.tvSmokerValue.setText(optionValueForId(mSearchForm.getSmoker()));
            }
        }
        else if ("children".equals(aFilter.getName())) {
            mSearchForm.getChildren().setSelectedOptions(aSelectedOptions);
            if (mSearchForm.getChildren().hasValidSelection()) {
                binding.tvChildrenValueTag.setVisibility(View.GONE);

                binding.tvChildrenValue.setTextColor(binding.tvChildrenValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvChildrenValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));

                binding.tvChildrenValue.setText(mSearchForm.getChildren().getPlaceholder() + ": " + mSearchForm.getChildren().getSelectedOptionsString());
            }
            else {
                binding.tvChildrenValue.setTextColor(binding.tvChildrenValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvChildrenValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));

                binding.tvChildrenValue.setText(optionValueForId(mSearchForm.getChildren()));
            }
        }
        else if ("nationality".equals(aFilter.getName())) {
            mSearchForm.getNationality().setSelectedOptions(aSelectedOptions);
            if (mSearchForm.getNationality().hasValidSelection()) {
                binding.tvNationalityValueTag.setVisibility(View.GONE);

                binding.tvNationalityValue.setTextColor(binding.tvNationalityValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvNationalityValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));

                binding.tvNationalityValue.setText(mSearchForm.getNationality().getPlaceholder() + ": " + mSearchForm.getNationality().getSelectedOptionsString());
            }
            else {
                binding.tvNationalityValue.setTextColor(binding.tvNationalityValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvNationalityValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));

                binding.tvNationalityValue.setText(optionValueForId(mSearchForm.getNationality()));
            }
        }
        else if ("industry".equals(aFilter.getName())) {
            mSearchForm.getIndustry().setSelectedOptions(aSelectedOptions);
            if (mSearchForm.getIndustry().hasValidSelection()) {
                binding.tvIndustryValueTag.setVisibility(View.GONE);

                binding.tvIndustryValue.setTextColor(binding.tvIndustryValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvIndustryValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));

                binding.tvIndustryValue.setText(mSearchForm.getIndustry().getPlaceholder() + ": " + mSearchForm.getIndustry().getSelectedOptionsString());
            }
            else {
                binding.tvIndustryValue.setTextColor(binding.tvIndustryValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvIndustryValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));

                binding.tvIndustryValue.setText(optionValueForId(mSearchForm.getIndustry()));
            }
        }
        else if ("zodiac".equals(aFilter.getName())) {
            mSearchForm.getZodiac().setSelectedOptions(aSelectedOptions);
            if (mSearchForm.getZodiac().hasValidSelection()) {
                binding.tvZodiacValueTag.setVisibility(View.GONE);

                binding.tvZodiacValue.setTextColor(binding.tvZodiacValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvZodiacValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));

                binding.tvZodiacValue.setText(mSearchForm.getZodiac().getPlaceholder() + ": " + mSearchForm.getZodiac().getSelectedOptionsString());
            }
            else {
                binding.tvZodiacValue.setTextColor(binding.tvZodiacValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvZodiacValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));

                binding.tvZodiacValue.setText(optionValueForId(mSearchForm.getZodiac()));
            }
        }
        else if ("dating_intentions".equals(aFilter.getName())) {
            mSearchForm.getDatingIntentions().setSelectedOptions(aSelectedOptions);
            if (mSearchForm.getDatingIntentions().hasValidSelection()) {
                binding.tvDatingIntentionsValueTag.setVisibility(View.GONE);

                binding.tvDatingIntentionsValue.setTextColor(binding.tvDatingIntentionsValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvDatingIntentionsValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));

                binding.tvDatingIntentionsValue.setText(mSearchForm.getDatingIntentions().getPlaceholder() + ": " + mSearchForm.getDatingIntentions().getSelectedOptionsString());
            }
            else {
                binding.tvDatingIntentionsValue.setTextColor(binding.tvDatingIntentionsValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvDatingIntentionsValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));

                binding.tvDatingIntentionsValue.setText(optionValueForId(mSearchForm.getDatingIntentions()));
            }
        }
        else if ("religion".equals(aFilter.getName())) {
            mSearchForm.getReligion().setSelectedOptions(aSelectedOptions);
            if (mSearchForm.getReligion().hasValidSelection()) {
                binding.tvReligionValueTag.setVisibility(View.GONE);

                binding.tvReligionValue.setTextColor(binding.tvReligionValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvReligionValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));

                binding.tvReligionValue.setText(mSearchForm.getReligion().getPlaceholder() + ": " + mSearchForm.getReligion().getSelectedOptionsString());
            }
            else {
                binding.tvReligionValue.setTextColor(binding.tvReligionValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvReligionValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));

                binding.tvReligionValue.setText(optionValueForId(mSearchForm.getReligion()));
            }
        }
        else if ("politics".equals(aFilter.getName())) {
            mSearchForm.getPolitics().setSelectedOptions(aSelectedOptions);
            if (mSearchForm.getPolitics().hasValidSelection()) {
                binding.tvPoliticsValueTag.setVisibility(View.GONE);

                binding.tvPoliticsValue.setTextColor(binding.tvPoliticsValue.getContext().getResources().getColor(R.color.colorPrimary5));
                binding.tvPoliticsValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));

                binding.tvPoliticsValue.setText(mSearchForm.getPolitics().getPlaceholder() + ": " + mSearchForm.getPolitics().getSelectedOptionsString());
            }
            else {
                binding.tvPoliticsValue.setTextColor(binding.tvPoliticsValue.getContext().getResources().getColor(R.color.colorGreyDark));
                binding.tvPoliticsValue.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));

                binding.tvPoliticsValue.setText(optionValueForId(mSearchForm.getPolitics()));
            }
        }

        // pop the fragment from stack
        FragmentManager fm = getFragmentManager();
        // This pops the list fragment that openSelectList pushed onto the back stack, returning to
        // the form.
        if(fm != null)
            fm.popBackStackImmediate();

        checkUpdatedFilters();
    }

    /**
     * Only an OK result with data is handled, and the city is read from the "extra-new-city"
     * extra; a missing extra is ignored.
     */
    private void handleCitiesResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            ICFilterOption newCity = result.getData().getParcelableExtra("extra-new-city");
            if (newCity != null) {
                changeCity(newCity);
            }
        }
    }

    // EVENT BUS METHODS

    @Subscribe
    public void onEvent(KeyboardShownEvent e) {

        // Hides the bottom bar while the keyboard is shown. The handler post moves the view change
        // onto the handler's looper, whichever thread posted the event.
        mHandler.post(() -> {
            binding.vgBottom.setVisibility(View.GONE);
        });
    }

    /**
     * Shows the bottom bar again once the keyboard is hidden.
     */
    @Subscribe
    public void onEvent(KeyboardHiddenEvent e) {

        mHandler.post(() -> {
            binding.vgBottom.setVisibility(View.VISIBLE);
        });
    }

    /**
     * didSelect is deferred through the handler, so its immediate back-stack pop runs after the
     * event dispatch has returned.
     */
    @Subscribe
    public void onEvent(SelectListFilterOptionChosen e) {
        mHandler.post(() -> {
            didSelect(e.getOptions(), e.getFilter());
        });
    }

    /**
     * Tells the base fragment to show no tab bar on this screen.
     */
    @Override
    public boolean hasTabbar() {
        return false; // No tabbar for filters
    }
}
