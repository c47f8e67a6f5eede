/*
 * Shows a searchable list of city options, with the option whose id matches the selected city
 * marked, under a toolbar that gains elevation once the list scrolls. The options come either from
 * the arguments built by newInstance or, when no arguments were set, from a params request through
 * the activity's service. Both routes end in populate, which sets the title, hint and adapter and
 * wires the search box to filter that adapter as the text changes. While a request runs, a
 * runnable posted on mHandler shows the refresh indicator only if the request takes longer than
 * one second. A failed request reveals a reconnect group, and clicking it retries.
 */
package com.zalrito.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.adapter.CitiesAdapter;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.DividerItemDecoration;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.shared.pojo.ICFilterOption;
import com.zalrito.shared.pojo.ICParamsResponse;
import com.zalrito.shared.service.ICService;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@Deprecated()
public class CitiesFragment extends BaseFragment implements StatusbarUpdater {

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String ARG_OPTIONS = "arg-options";
    private static final String ARG_CITY = "arg-city";
    private static final String ARG_TITLE = "arg-title";
    private static final String ARG_LABEL = "arg-label";

    RecyclerView mCitiesView;
    ViewGroup mReconnectGroup;
    ViewGroup mSearchGroup;
    View mStatusbarView;
    View mToolbar;
    SwipeRefreshLayout mSwipeLayout;
    TextView mToolbarTitle;
    EditText mSearchEdit;

    /**
     * Latest vertical scroll offset of the list in pixels, compared with the double-margin
     * dimension to decide the toolbar elevation.
     */
    private int mOverallYScroll = 0;
    /**
     * Id of the city to mark as selected; when it is null, no option's id equals it, so nothing is
     * marked.
     */
    private String mSelectedCity;

    /**
     * Set only when the host activity is a BaseAPIActivity; loadCities uses it without a null
     * check, so the remote path needs such a host.
     */
    private ICService mService;

    public static CitiesFragment newInstance(List<ICFilterOption> options, String selectedCity,
                                             String title, String searchLabel) {
        CitiesFragment fragment = new CitiesFragment();
        // Arguments are set only for a non-empty list, so a null or empty list leaves the fragment
        // without arguments and onCreateView falls back to fetching from the service.
        if (options != null && options.size() > 0) {
            Bundle args = new Bundle();
            // The cast requires the caller's list to be an ArrayList, because it is stored in the
            // bundle as a parcelable array list.
            args.putParcelableArrayList(ARG_OPTIONS, (ArrayList<ICFilterOption>) options);
            args.putString(ARG_CITY, selectedCity);
            args.putString(ARG_TITLE, title);
            args.putString(ARG_LABEL, searchLabel);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_cities, container, false);

        if (getActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity)getActivity()).getService();
        }

        bindViews(view);

        // Sizes the placeholder view to the status bar height so content starts below the
        // transparent status bar that applyStatusbarStyle sets up.
        ViewGroup.LayoutParams params = mStatusbarView.getLayoutParams();
        params.height = UiUtils.getStatusBarHeight(mStatusbarView.getContext());
        mStatusbarView.setLayoutParams(params);
        mStatusbarView.setVisibility(View.VISIBLE);

        // Swipe layout setup
        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorAccent);
        // The swipe gesture is turned off, so the layout serves only as a loading indicator that
        // mLoadingRunnable and the request callbacks switch on and off.
        mSwipeLayout.setEnabled(false);

        mCitiesView.setLayoutManager(new WrapLinearLayoutManager(getActivity()));
        mCitiesView.addItemDecoration(new DividerItemDecoration(getActivity()));
        mCitiesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOverallYScroll < 0) mOverallYScroll = 0;
                // Reads the list's absolute offset instead of adding up dy, then lets
                // applyTintColorsForScroll compare it with the threshold.
                mOverallYScroll = recyclerView.computeVerticalScrollOffset();

                applyTintColorsForScroll();
            }
        });

        // Arguments exist only when newInstance received options, so this branch shows them at
        // once without any request.
        if (getArguments() != null) {
            mSelectedCity = getArguments().getString(ARG_CITY);
            if (getArguments().containsKey(ARG_OPTIONS)) {
                populate(getArguments().getParcelableArrayList(ARG_OPTIONS),
                        getArguments().getString(ARG_TITLE),
                        getArguments().getString(ARG_LABEL));
            }
        } else {
            // Without arguments the list is fetched through the service after a 150 ms delay
            // posted on mHandler.
            loadCitiesDelayed();
        }

        return view;
    }

    private void applyTintColorsForScroll() {
        if (isAdded()) {
            // Example: with the threshold dimension at 32 px, an offset of 40 px gives the toolbar
            // a 15 dp shadowed elevation, and scrolling back to 32 px or less removes it; the
            // isAdded check skips this once the fragment is detached.
            if (mOverallYScroll > mCitiesView.getContext().getResources().getDimensionPixelSize(R.dimen.general_double_margin)) {
                UiUtils.applyElevationWithDarkBottomShadow(mToolbar, UiUtils2.Companion.dpToPx(mSearchGroup.getContext(), 15.0f));
            } else {
                UiUtils.removeElevation(mToolbar);
            }
        }
    }

    private void bindViews(View view) {
        mStatusbarView = view.findViewById(R.id.view_statusbar);
        mToolbar = view.findViewById(R.id.toolbar);
        mSwipeLayout = view.findViewById(R.id.swipe_layout);
        mCitiesView = view.findViewById(R.id.rv_cities);
        mToolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        mSearchGroup = view.findViewById(R.id.ll_search);
        mSearchEdit = view.findViewById(R.id.et_search);
        mReconnectGroup = view.findViewById(R.id.group_reconnect_error);

        view.findViewById(R.id.group_reconnect_error)
                .setOnClickListener(v -> onRetryClicked());
        view.findViewById(R.id.iv_back)
                .setOnClickListener(v -> onBackClicked());
    }

    void onRetryClicked() {
        // Hides the error group before reloading; onError shows it again if the retry also fails.
        mReconnectGroup.setVisibility(View.GONE);
        loadCities();
    }

    private void loadCitiesDelayed() {
        mHandler.postDelayed(this::loadCities, 150);
    }

    void onBackClicked() {
        if (isAdded() && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void loadCities() {
        // Loading spinner
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000); // 1 sec

        performApiCall(mService.params(), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                ICParamsResponse paramsResponse = (ICParamsResponse) response.body();
                // A null body still clears the spinner below, but it leaves the list unchanged and
                // shows no error group.
                if (paramsResponse != null) {
                    List<ICFilterOption> options = paramsResponse.getViewCityIds();
                    populate(options, paramsResponse.getTitle(), paramsResponse.getLabel());
                }
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, Throwable t) {
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
                mReconnectGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    private void populate(List<ICFilterOption> options, String title, String searchHint) {
        mToolbarTitle.setText(title);
        mSearchEdit.setHint(searchHint);

        if (options != null) {
            for (ICFilterOption option : options) {
                // Only options whose id equals mSelectedCity are flagged, and every other flag is
                // reset, which clears selections left over from earlier use of the same objects;
                // getId must not return null here.
                if (option.getId().equals(mSelectedCity)) {
                    option.setSelected(true);
                } else {
                    option.setSelected(false);
                }
            }
            // A fresh adapter replaces any previous one; the text listener below looks up the
            // current adapter at each change instead of holding this instance.
            mCitiesView.setAdapter(new CitiesAdapter(options));
        }
        mSearchGroup.setVisibility(View.VISIBLE);

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text on every change; for example, typing "Ro" ends
                // with filter("Ro").
                if (mCitiesView.getAdapter() instanceof CitiesAdapter) {
                    CitiesAdapter adapter = (CitiesAdapter) mCitiesView.getAdapter();
                    adapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only hides the keyboard, because filtering already happened while
            // typing; returning true consumes the action, and other actions return false so
            // default handling continues.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UiUtils.hideSoftKeyboardFromView(v);
                return true;
            }
            return false;
        });
    }

    /**
     * Posted by loadCities with a one-second delay and removed on success or error, so a quick
     * response never shows the refresh indicator.
     */
    private final Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(getActivity());
        UiUtils.makeStatusBarTextDark(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clears focus and hides the keyboard when the fragment stops, so the keyboard does not
        // stay open over the next screen.
        mSearchEdit.clearFocus();
        UiUtils.hideSoftKeyboardFromView(mSearchEdit);
    }
}
