/*
 * Shows the options of one gender filter as a list and marks as selected the option whose id
 * matches the filter's current value. A factory stores the filter in the fragment arguments.
 * onCreateView reads it back, takes the service from the host when that host is a BaseAPIActivity,
 * binds views, sets the toolbar title and fills the list. The back button hands control to the
 * activity's back handling, and the fragment asks for a tabbar and a transparent status bar with
 * dark text.
 */
package com.zalrito.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.adapter.GendersAdapter;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.shared.pojo.ICFilter;
import com.zalrito.shared.pojo.ICFilterOption;
import com.zalrito.shared.service.ICService;
import com.zalrito.utils.UiUtils;

public class GendersFragment extends BaseFragment implements StatusbarUpdater {

    private static final String ARG_FILTER = "arg-filter";

    @BindView(R.id.rv_genders)
    protected RecyclerView mGendersView;

    @BindView(R.id.tv_toolbar_title)
    protected TextView mToolbarTitle;

    private ICService mService;
    private ICFilter mGenderFilter;

    /**
     * Passing the filter through arguments instead of a constructor lets Android restore it when
     * it recreates the fragment; onCreateView throws if it is missing.
     */
    public static GendersFragment getInstance(@NonNull ICFilter genderFilter) {
        GendersFragment fragment = new GendersFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable(ARG_FILTER, genderFilter);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_genders, container, false);

        // This check runs before any use of the filter, so a fragment built without the factory
        // fails at once instead of failing on a null filter further down.
        if (getArguments() == null || !getArguments().containsKey(ARG_FILTER)) {
            throw new IllegalArgumentException("ICFilter should be provided inside fragment arguments");
        }

        // mService stays null when the host is any other activity type.
        if (getLifecycleActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getLifecycleActivity()).getService();
        }

        mGenderFilter = getArguments().getParcelable(ARG_FILTER);

        // Binding must come before the title and layout manager calls, because they use the bound
        // fields.
        ButterKnife.bind(this, rootView);

        mToolbarTitle.setText(mGenderFilter.getTitle());
        mGendersView.setLayoutManager(new WrapLinearLayoutManager(getLifecycleActivity()));

        populateGenders();

        return rootView;
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }

    @OnClick(R.id.btn_back)
    protected void onBackClicked() {
        // Skips the back action when the fragment is not attached to an activity.
        if (!isAdded()) { return; }

        getLifecycleActivity().onBackPressed();
    }

    private void populateGenders() {

        // Each option is reset, so only options whose id equals the filter value end up selected,
        // and none is selected if nothing matches. The flags change the options held by the filter
        // object itself.
        for (ICFilterOption genderOption : mGenderFilter.getOptions()) {
            if (genderOption.getId().equals(mGenderFilter.getValue())) {
                genderOption.setSelected(true);
            } else {
                genderOption.setSelected(false);
            }
        }

        GendersAdapter adapter = new GendersAdapter(mGenderFilter.getOptions());
        mGendersView.setAdapter(adapter);
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(getLifecycleActivity());
        UiUtils.makeStatusBarTextDark(getLifecycleActivity());
    }
}
