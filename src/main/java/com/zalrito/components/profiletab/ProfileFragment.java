/*
 * Shows the profile tab screen by wiring click and scroll listeners and observing the profile view
 * model. Each successful response goes to a presenter attached to this fragment as its
 * ProfileView, and the ProfileView methods below fill the header, progress bar, widget carousels,
 * bottom button and settings action. A loading animation appears only if loading lasts more than
 * one second. EventBus events received between onStart and onStop refresh prices, redraw carousels
 * or reload the profile. Click targets for the settings icon and bottom button are kept as view
 * tags and resolved through DeepLink.
 */
package com.zalrito.components.profiletab;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.filters.FiltersManager;
import com.zalrito.components.filters.FiltersManagerListener;
import com.zalrito.components.filters.SearchFormFragment;
import com.zalrito.components.filters.SearchFormTrigger;
import com.zalrito.components.filters.SearchViewModel;
import com.zalrito.components.membership.manager.ConsumableDetailsLoadedEvent;
import com.zalrito.components.membership.manager.SkuDetailsLoadedEvent;
import com.zalrito.components.profiletab.widgets.ProfileSmallWidgetsAdapter;
import com.zalrito.components.profiletab.widgets.ProfileSmallWidgetsCallback;
import com.zalrito.components.profiletab.widgets.ProfileWidgetsAdapter;
import com.zalrito.components.profiletab.widgets.ProfileWidgetsCallback;
import com.zalrito.components.profiletab.widgets.SmallWidgetDecorator;
import com.zalrito.components.selectlist.RefreshProfile;
import com.zalrito.controller.NotificationsWidgetController;
import com.zalrito.controller.NotificationsWidgetControllerListener;
import com.zalrito.controller.TabController;
import com.zalrito.databinding.FrProfileBinding;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.WrapLinearLayoutManager;
import com.zalrito.service.event.RefreshShortcutsEvent;
import com.zalrito.service.event.profile.ProfileFillProgressLimitCrossedEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.models.profile.ICMenuPopupItem;
import com.zalrito.shared.models.profile.widget.ICPriceButton;
import com.zalrito.shared.models.profile.widget.ICProfilePlanInfo;
import com.zalrito.shared.models.profile.widget.ICProfileSmallWidget;
import com.zalrito.shared.models.profile.widget.ICProfileWidget;
import com.zalrito.shared.pojo.ICProfileResponse;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

public class ProfileFragment extends BaseFragment implements StatusbarUpdater, ProfileView, ProfileWidgetsCallback, ProfileSmallWidgetsCallback, FiltersManagerListener, NotificationsWidgetControllerListener {

    /**
     * Koin lazies resolve their instance on the first getValue call, not when the fragment is
     * constructed.
     */
    public final Lazy<ProfilePresenter> mPresenter = KoinJavaComponent.inject(ProfilePresenter.class);
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);
    private final Lazy<ProfileViewModel> mProfileViewModel = KoinJavaComponent.inject(ProfileViewModel.class);
    private final Lazy<FiltersManager> mFiltersManager = KoinJavaComponent.inject(FiltersManager.class);
    private final Lazy<SearchViewModel> searchViewModel = KoinJavaComponent.inject(SearchViewModel.class);

    /**
     * Computed in onCreateView and passed to both widget adapters when they are built in
     * setupWidgets.
     */
    private Boolean isTablet = false;

    private NotificationsWidgetController mNotificationsWidgetController;

    /**
     * Fades the loading animation in over 400 ms. startLoading posts it with a 1 s delay and
     * hideLoading cancels it, so loads that finish sooner never show it.
     */
    private final Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            binding.loadingAnimation.setAlpha(0.0f);
            binding.loadingAnimation.setVisibility(View.VISIBLE);
            binding.loadingAnimation.animate().alpha(1.0f).setDuration(400).start();
        }
    };

    private FrProfileBinding binding;
    private PagerSnapHelper mWidgetsSnapHelper;

    /**
     * Consumed once: the next loadProfile call resets it to false and returns without loading.
     */
    private boolean mShouldSkipRefresh = false;
    /**
     * Last progress seen while the session allows refresh. Zero means nothing is recorded yet, so
     * the first value never posts the threshold-crossing event.
     */
    private int mLastProfileProgress = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FrProfileBinding.inflate(inflater, container, false);

        // Both setup calls dereference binding, so they must follow the inflate above.
        setupViews();
        setupViewModel();

        mNotificationsWidgetController = new NotificationsWidgetController(binding.getRoot(), this);
        // The presenter is attached, with the window background colour, before loadProfile so that
        // a SUCCESS result has a presenter to process it.
        mPresenter.getValue().attachTo(this, ContextCompat.getColor(binding.getRoot().getContext(), R.color.windowBackgroundColor));

        loadProfile();

        isTablet = UiUtils2.Companion.isTablet(requireActivity());

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because EventBus throws if the same subscriber registers twice, for
        // example when onStart runs again without a matching onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean hasTabbar() {
        return true;
    }

    private void setupViews() {
        binding.vgReconnect.btRetry.setOnClickListener(v -> {
            onRetryClicked();
        });

        binding.ibEdit.setOnClickListener(v -> {
            onEditProfileAction();
        });

        binding.ibSettings.setOnClickListener(v -> onSettingsAction());

        // Every scroll change reports the current offset and the header's measured height to the
        // presenter.
        binding.svMain.getViewTreeObserver().addOnScrollChangedListener(() -> {

            int scrollY = binding.svMain.getScrollY();
            mPresenter.getValue().scrollTo(scrollY, binding.vgHeader.getMeasuredHeight());

        });

        binding.ivPhoto.setOnClickListener(v -> onEditProfileAction());
        binding.btBottomAction.setOnClickListener(v -> onBottomButtonAction());

        binding.ibFilters.setOnClickListener(v -> onFiltersAction());
    }

    private void setupViewModel() {

        // LOADING only schedules the delayed indicator. SUCCESS restyles the status bar, passes
        // non-null data to the presenter and posts RefreshShortcutsEvent with the ghost flag.
        // ERROR shows the reconnect panel. Success with null data still hides the loader.
        mProfileViewModel.getValue().getProfile().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.getStatus()) {
                case LOADING:
                    startLoading();
                    break;
                case SUCCESS:
                    applyStatusbarStyle();
                    ICProfileResponse output = resource.getData();
                    if (output != null) {
                        mPresenter.getValue().process(output);
                        EventBus.getDefault().post(new RefreshShortcutsEvent(output.getGhost(), false));
                    }
                    hideLoading();
                    break;
                case ERROR:
                    hideLoading();
                    binding.vgReconnect.getRoot().setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        });

        mFiltersManager.getValue().isSearching().observe(getViewLifecycleOwner(), selected -> binding.ibFilters.setSelected(selected));

        // A pending filter refresh reuses the same delayed indicator as a profile load.
        mFiltersManager.getValue().getNeedsRefresh().observe(getViewLifecycleOwner(), refresh -> {
            if (refresh)
                startLoading();
            else
                hideLoading();
        });
    }

    /**
     * On Clicks Actions
     */
    private void onBottomButtonAction() {
        // The tag holds the price button action stored by setupBottomButton. Any non-String tag,
        // including null, makes the click do nothing.
        if (binding.btBottomAction.getTag() instanceof String) {
            DeepLink.handleDeepLink((String) binding.btBottomAction.getTag());
        }
    }

    private void onEditProfileAction() {
        DeepLink.handleDeepLink("zalrito://edit-profile");
    }

    private void onFiltersAction() {

        // The search form is added over this screen in the parent's child_container and pushed
        // under the profile back-stack name, so Back returns here. commitAllowingStateLoss avoids
        // an exception if the state is already saved, but the transaction may then be lost.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right_child,
                R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent,
                R.anim.slide_out_right_child);
        transaction.add(R.id.child_container, SearchFormFragment.getInstance(SearchFormTrigger.Profile), TabController.SelectedTab.PROFILE.backstack);
        transaction.addToBackStack(TabController.SelectedTab.PROFILE.backstack);
        transaction.commitAllowingStateLoss();
    }

    private void onSettingsAction() {
        if (binding.ibSettings.getTag() instanceof String) {
            DeepLink.handleDeepLink((String) binding.ibSettings.getTag());
        } else if (binding.ibSettings.getTag() instanceof List) {
            List<ICMenuPopupItem> items = (List<ICMenuPopupItem>) binding.ibSettings.getTag();

            PopupMenu popupMenu = new PopupMenu(getActivity(), binding.ibSettings);

            for (ICMenuPopupItem item : items) {
                String action = item.getAction();

                // Items with an empty action get no menu entry and so cannot be chosen.
                if (!TextUtils.isEmpty(action)) {
                    MenuItem menuItem = popupMenu.getMenu().add(item.getLabel());

                    // Any action containing "remove" shows its label in opaque red (ARGB
                    // 0xFFFF0000).
                    if (action.contains("remove")) {
                        SpannableString spannableString = new SpannableString(item.getLabel());
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFFF0000);
                        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 0);
                        menuItem.setTitle(spannableString);
                    }
                }
            }

            popupMenu.setOnMenuItemClickListener(menuItem -> {

                // The clicked entry is matched back to its item by label text. toString drops the
                // red span, so coloured entries still match. With duplicate labels, the first item
                // in the list wins.
                for (ICMenuPopupItem item : items) {
                    if (item.getLabel().equals(menuItem.getTitle().toString())) {
                        DeepLink.handleDeepLink(item.getAction());
                        break;
                    }
                }

                // Returning true marks the click as consumed.
                return true;
            });
            popupMenu.show();
        }
    }

    private void onRetryClicked() {
        // The reconnect panel is hidden before retrying, and the ERROR branch shows it again if
        // the retry fails.
        binding.vgReconnect.getRoot().setVisibility(View.GONE);
        loadProfile();
    }

    private void loadProfile() {
        if (mShouldSkipRefresh) {
            mShouldSkipRefresh = false;
            return;
        }

        // A widgets list with no adapter means no profile has been shown yet, so the status bar
        // style is applied before the data arrives.
        if (binding.rvWidgets.getAdapter() == null) {
            applyStatusbarStyle();
        }

        mProfileViewModel.getValue().loadProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 402 reloads the profile whatever its result code or data. Other codes are
        // passed to the base class.
        if (requestCode == 402) {
            loadProfile();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Public actions
     */

    public void reloadData() {
        loadProfile();
    }

    public void handleParams(Map<String, String> params) {

        // A null or empty map is ignored. The only key read is "anchor".
        if (params == null || params.isEmpty())
            return;

        if ("profile-info".equals(params.get("anchor"))) {

            // Scrolls so the profile info block sits just below the toolbar. For example, a block
            // at y = 900 under a 150 px toolbar scrolls to 750.
            float scrollTo = binding.vProfileInfo.getY() - binding.vgToolbar.getMeasuredHeight();
            binding.svMain.smoothScrollTo(0, (int) scrollTo);
        }
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(getActivity());
        UiUtils.makeStatusBarTextDark(getActivity());

        // The controller is null until onCreateView creates it, so early calls fall back to the
        // window background colour.
        if (mNotificationsWidgetController != null && mNotificationsWidgetController.isShown()) {
            setupStatusbarColor(ContextCompat.getColor(getContext(), R.color.colorVermilion5));
        } else {
            setupStatusbarColor(ContextCompat.getColor(getContext(), R.color.windowBackgroundColor));
        }
    }

    public void resetFiltering() {
        searchViewModel.getValue().resetFiltering();
    }

    @Override
    public void checkFilters() {
        // Nothing happens unless the manager reports a search is due. The search parameters are
        // pushed only when this fragment is nested in a parent fragment.
        if (!mFiltersManager.getValue().shouldSearch())
            return;

        if (getParentFragment() != null)
            searchViewModel.getValue().updateFilters(mFiltersManager.getValue().emitSearchParams());
    }

    @Override
    public void interestSaved(String type, String categoryId) {

    }

    @Override
    public void interestCleared(String categoryId) {

    }

    @Override
    public void textSaved(String property, String text, String placeholder, String successFormat) {
    }

    /**
     * Events
     */
    @Subscribe
    public void onEvent(SkuDetailsLoadedEvent event) {
        // @Subscribe uses EventBus's default posting thread mode, so the presenter call is handed
        // to mHandler instead of running on the poster's thread.
        mHandler.post(() -> mPresenter.getValue().refreshPricesIfRequired());
    }

    @Subscribe
    public void onEvent(ConsumableDetailsLoadedEvent event) {
        // Each carousel is checked separately because the small-widgets adapter is set only once a
        // non-empty list has arrived.
        if (binding.rvWidgets != null && binding.rvWidgets.getAdapter() != null) {
            mHandler.post(() -> binding.rvWidgets.getAdapter().notifyDataSetChanged());
        }

        if (binding.rvSmallWidgets.getAdapter() != null) {
            mHandler.post(() -> binding.rvSmallWidgets.getAdapter().notifyDataSetChanged());
        }
    }

    @Subscribe
    public void onEvent(RefreshProfile event) {
        // Reloads only when neither this fragment nor its parent, if it has one, is hidden.
        if (!isHidden() &&
                (getParentFragment() == null || !getParentFragment().isHidden()))
            loadProfile();
    }

    /**
     * Presenter actions
     */
    @Override
    public void prepareStatusbar() {
        // Sizes the status bar spacer view to the device's status bar height.
        ViewGroup.LayoutParams params = binding.vStatusbar.getLayoutParams();
        params.height = UiUtils.getStatusBarHeight(binding.vStatusbar.getContext());
        binding.vStatusbar.setLayoutParams(params);
    }

    @Override
    public void prepareWidgetsView() {
        // The snap helper is created here but attached in setupWidgets, so this must run before
        // setupWidgets receives a non-empty list.
        mWidgetsSnapHelper = new PagerSnapHelper();
        binding.rvWidgets.addItemDecoration(new SmallWidgetDecorator(
                getResources().getDimensionPixelSize(R.dimen.new_general_margin),
                getResources().getDimensionPixelSize(R.dimen.general_margin)));
        binding.rvWidgets.setLayoutManager(new WrapLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        binding.rvSmallWidgets.addItemDecoration(new SmallWidgetDecorator(
                getResources().getDimensionPixelSize(R.dimen.new_general_margin),
                getResources().getDimensionPixelSize(R.dimen.general_margin)));
        binding.rvSmallWidgets.setLayoutManager(new WrapLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void setupHeaderColor(int color) {
        binding.vgToolbar.setBackgroundColor(color);
    }

    @Override
    public void setupStatusbarColor(int color) {
        binding.vStatusbar.setBackgroundColor(color);
    }

    @Override
    public void setupBottomButton(ICPriceButton priceButton) {
        // Hidden when there is no price button or the fragment is not attached. Otherwise the
        // blank title is preferred unless it is empty, and the action is stored as the click tag.
        if (priceButton == null || !isAdded()) {
            binding.btBottomAction.setVisibility(View.GONE);
        } else {
            binding.btBottomAction.setText(TextUtils.isEmpty(priceButton.getTitleBlank()) ? priceButton.getTitle() : priceButton.getTitleBlank());
            binding.btBottomAction.setVisibility(View.VISIBLE);
            binding.btBottomAction.setTag(priceButton.getAction());
        }
    }

    @Override
    public void setupBottomButtonText(String titleBlank) {
        binding.btBottomAction.setText(titleBlank);
    }

    @Override
    public void setupScrollColor(int color) {
        binding.svMain.setBackgroundColor(color);
    }

    @Override
    public void setupPhoto(String photo) {
        ImageViewExtKt.loadImage(binding.ivPhoto, photo);
    }

    @Override
    public void setupName(String name, String inviteStatus) {

        binding.tvName.setText(name);
        binding.tvTitleName.setText(name);
        binding.tvRole.setText(inviteStatus);
    }

    @Override
    public void setupProgress(int progress) {
        // Progress changes are tracked only when a session exists and allows profile refresh.
        if (ICSessionStorage.getInstance().getSession() != null &&
                ICSessionStorage.getInstance().getSession().canRefreshProfile()) {
            int threshold = ICSessionStorage.getInstance().getSession().getFillProfileThresholdPercent();
            // Posts when progress reaches or crosses the threshold in either direction from a
            // recorded nonzero value. With a threshold of 70: 60→75 posts, 70→80 posts, 60→65 does
            // not, and 0→75 does not.
            if (mLastProfileProgress > 0 && progress != mLastProfileProgress &&
                    ((progress >= threshold && mLastProfileProgress <= threshold) ||
                            (progress <= threshold && mLastProfileProgress >= threshold))) {
                // While hidden, the method returns here, leaving both mLastProfileProgress and the
                // bar unchanged.
                if (isHidden() || (getParentFragment() != null && getParentFragment().isHidden()))
                    return;
                EventBus.getDefault().post(new ProfileFillProgressLimitCrossedEvent());
            }

            mLastProfileProgress = progress;
        }


        // Animates only when the bar currently reads zero, as on the first fill. Later updates
        // jump straight to the new value.
        if (binding.bar.getProgress() == 0.0f) {
            binding.bar.setProgressWithAnimation(progress);
        } else {
            binding.bar.setProgress(progress);
        }

        // The doubled percent sign prints a literal one, so 75 becomes "75%".
        binding.tvBarValue.setText(String.format(Locale.getDefault(), "%d%%", progress));
    }

    @Override
    public void setupToolbarState(boolean titleName) {
        // The toolbar shows the name and a bottom shadow when titleName is true, and otherwise
        // drops both.
        if (titleName) {
            binding.tvTitleName.setVisibility(View.VISIBLE);
            UiUtils.applyElevationWithLightBottomShadow(binding.vgToolbar);
        } else {
            binding.tvTitleName.setVisibility(View.GONE);
            UiUtils.removeElevation(binding.vgToolbar);
        }
    }

    @Override
    public void setupWidgets(List<ICProfileWidget> widgets, List<ICProfileSmallWidget> smallWidgets) {

        // widgets must be non-null because isEmpty is called on it directly. Each call builds a
        // fresh adapter.
        if (widgets.isEmpty()) {
            binding.rvWidgets.setVisibility(View.GONE);
            binding.piWidgets.setVisibility(View.GONE);
        } else {
            binding.rvWidgets.setVisibility(View.VISIBLE);
            binding.piWidgets.setVisibility(View.VISIBLE);

            binding.rvWidgets.setAdapter(new ProfileWidgetsAdapter(widgets, isTablet, this));
            binding.piWidgets.attachTo(binding.rvWidgets);

            // The page indicator is attached but then hidden when there is only one widget.
            if (widgets.size() < 2) {
                binding.piWidgets.setVisibility(View.GONE);
            }

            mWidgetsSnapHelper.attachToRecyclerView(binding.rvWidgets);
        }

        // Unlike widgets, the small-widget list may be null and is then treated as empty.
        if (smallWidgets == null || smallWidgets.isEmpty()) {
            binding.rvSmallWidgets.setVisibility(View.GONE);
        } else {
            binding.rvSmallWidgets.setAdapter(new ProfileSmallWidgetsAdapter(smallWidgets, isTablet, this));
            binding.rvSmallWidgets.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupBottomText(String bottomText) {
        if (bottomText != null) {
            binding.tvBottomText.setVisibility(View.VISIBLE);
            // The text is parsed as HTML before display. A null value hides the view.
            binding.tvBottomText.setText(UiUtils.fromHtml(bottomText));
        } else {
            binding.tvBottomText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupProfileInfo(ICProfilePlanInfo profilePlanInfo) {
        // Skipped when the fragment is not attached.
        if (isAdded()) {
            binding.vProfileInfo.setupWith(profilePlanInfo);
        }
    }

    @Override
    public void setupSettingsAction(List<ICMenuPopupItem> settingsItems) {
        // A null or empty list falls back to the plain settings deep link used by
        // onSettingsAction.
        if (settingsItems == null || settingsItems.isEmpty()) {
            binding.ibSettings.setTag("zalrito://settings");
        } else {
            binding.ibSettings.setTag(settingsItems);
        }
    }

    private void startLoading() {
        // Removing the pending callback first makes repeated calls restart the 1 s delay instead
        // of queuing several fade-ins.
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    private void hideLoading() {
        // Cancels a fade-in that has not started yet and hides an animation already showing.
        mHandler.removeCallbacks(mLoadingRunnable);
        binding.loadingAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onNotificationsWidgetHidden() {
        // Restores the normal status bar colour once the notification widget no longer covers it.
        applyStatusbarStyle();
    }
}
