/*
 * Shows the activity screen's header and hosts one child fragment under the tag "tag-views": a
 * MessagesListFragment for the "chats" tab, otherwise a ViewsFragment. onCreateView reads the tab
 * and tab type from the arguments, opens the child, then sets the title and the "liked you" badge.
 * Tab type "2" switches to a back button and small title, and hides both the badge and the tab
 * bar. Between onStart and onStop it listens on the default EventBus for refresh, badge and
 * payment events, and several handlers post their work through mHandler. applyTintColorsForScroll
 * passes the scroll offset to a TintRunnable that sets the toolbar shadow.
 */
package com.zalrito.fragment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.components.messages.MessagesListFragment;
import com.zalrito.controller.NavigationController;
import com.zalrito.databinding.FrActivityBinding;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.service.RefreshActivityTabEvent;
import com.zalrito.service.event.RefreshTopTabsEvent;
import com.zalrito.service.event.ShowPaymentAlertEvent;
import com.zalrito.shared.pojo.ICPaymentBanner;
import com.zalrito.translations.domain.repositories.TranslationsRepository;
import com.zalrito.utils.UiUtils;

import java.util.Map;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

public class ActivityFragment extends BaseFragment implements StatusbarUpdater {
    private FrActivityBinding binding;

    private TintRunnable mTintRunnable;

    /**
     * Tab name, "likes" or "chats", compared by string. openViews gives any value other than
     * "chats" a ViewsFragment.
     */
    private String mTab = "likes";
    /**
     * Tab type read from ARG_TAB_TYPE. Only the value "2" is checked: it selects the back-button
     * layout and hides the badge and the tab bar.
     */
    private String mTabType = null;

    /**
     * Resolved through Koin on the first getValue(), so the repository is looked up only when a
     * title or badge label is needed.
     */
    private final Lazy<TranslationsRepository> translations =
            KoinJavaComponent.inject(TranslationsRepository.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FrActivityBinding.inflate(inflater);

        // Sizes the placeholder view to the status bar height so the content starts below the
        // transparent status bar set in applyStatusbarStyle.
        ViewGroup.LayoutParams layoutParams = binding.vStatusbar.getLayoutParams();
        layoutParams.height = UiUtils.getStatusBarHeight(getActivity());
        binding.vStatusbar.setLayoutParams(layoutParams);
        binding.vStatusbar.setVisibility(View.VISIBLE);
        binding.ibBack.setOnClickListener(v -> getActivity().onBackPressed());


        // With arguments, openViews runs on every view creation. Without them it runs only when no
        // "tag-views" child exists yet, so a child already held by the child FragmentManager is
        // kept rather than replaced.
        if (getArguments() != null) {
            mTab = getArguments().getString(ActivityRootFragment.ARG_TAB, "likes");
            mTabType = getArguments().getString(ActivityRootFragment.ARG_TAB_TYPE);
            openViews();
        } else if (getChildFragmentManager().findFragmentByTag("tag-views") == null) {
            openViews();
        }

        //setup title
        if ("likes".equals(mTab)) {
            // Type "2" shows the "you liked" title with no badge. Any other type on the likes tab
            // shows the "liked you" title and passes its badge label, which processCounter fills
            // with the like count.
            if ("2".equals(mTabType)) {
                setupTitle(translations.getValue().youLikedScreenTranslation().getTitle());
                processCounter(null);
            } else {
                setupTitle(translations.getValue().likedYouScreenTranslation().getTitle());
                processCounter(translations.getValue().likedYouScreenTranslation().getBadgeLabel());
            }
        } else {
            setupTitle("");
            processCounter(null);
        }

        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registration lasts only while the fragment is started, so no events arrive while it is
        // stopped. The isRegistered checks keep the calls paired, because EventBus throws when a
        // subscriber registers twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Forwards the resume to the current child by calling its callback directly, then
        // reapplies the transparent status bar with dark text.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("tag-views");
        if (fragment != null) {
            fragment.onResume();
        }

        applyStatusbarStyle();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Forwards the pause to the child the same way onResume forwards the resume.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("tag-views");
        if (fragment != null) {
            fragment.onPause();
        }

    }

    private void openViews() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment;
        // For chats, an attached MessagesListFragment is reused and only resumed. Likes always
        // gets a fresh ViewsFragment that replaces whatever is under the tag.
        if ("chats".equals(mTab)) {
            fragment = fragmentManager.findFragmentByTag("tag-views");
            if (fragment != null && fragment.isAdded() && fragment instanceof MessagesListFragment) {
                fragment.onResume();
                return;
            }
            fragment = new MessagesListFragment();
        } else {
            fragment = new ViewsFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString(ActivityRootFragment.ARG_TAB, mTab);
        // The type is passed under the key "arg-type", which differs from the ARG_TAB_TYPE key
        // used to read it in onCreateView.
        bundle.putString("arg-type", mTabType);
        fragment.setArguments(bundle);
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.vg_activity, fragment, "tag-views");
        // commitAllowingStateLoss lets this run after the state has been saved without throwing,
        // at the cost that the change can be lost when the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(getActivity());
        UiUtils.makeStatusBarTextDark(getActivity());
    }

    @Override
    public boolean hasTabbar() {
        return !"2".equals(mTabType);
    }

    /*
    Events
    =============================================================================================
     */

    @Subscribe
    public void onEvent(final RefreshActivityTabEvent event) {
        // Skips the refresh when this fragment, its parent or its grandparent is hidden, when
        // NavigationController reports it as the top fragment, or when it is detached. For
        // example, with the parent tab hidden behind another tab, nothing is posted.
        if (isHidden()
                || getParentFragment() != null && getParentFragment().isHidden()
                || getParentFragment() != null
                && getParentFragment().getParentFragment() != null
                && getParentFragment().getParentFragment().isHidden()
                || NavigationController.getTopFragment(getFragmentManager()) == this
                || !isAdded()
                || getActivity() == null) {
            return;
        }

        mHandler.post(() -> {
            // Attachment is checked again because the fragment can be detached between posting and
            // running.
            if (!isAdded() || getActivity() == null) {
                return;
            }

            Fragment fragment = getChildFragmentManager().findFragmentByTag("tag-views");
            if (fragment != null && fragment.isAdded() && fragment instanceof ViewsFragment) {
                // Refreshes only when the event's type equals the ViewsFragment's tab counter, so
                // an event for another list is ignored.
                if (event.getType().equals((((ViewsFragment) fragment).getTabCounter()))) {
                    ((ViewsFragment) fragment).refreshWithIndicator();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(final RefreshTopTabsEvent event) {
        mHandler.post(() -> {
            // An empty badge is filled at once. A badge that already shows text is updated 4000 ms
            // later.
            if (TextUtils.isEmpty(binding.tvActivityBadge.getText().toString())) {
                processCounter(translations.getValue().likedYouScreenTranslation().getBadgeLabel());
                return;
            }
            mHandler.postDelayed(() ->
                    processCounter(translations.getValue().likedYouScreenTranslation().getBadgeLabel()), 4000);
        });
    }

    @Subscribe
    public void onEvent(final ShowPaymentAlertEvent event) {
        // Uses the same hidden and top-fragment checks as the tab refresh handler, and runs
        // directly on the posting thread.
        if (isHidden()
                || getParentFragment() != null && getParentFragment().isHidden()
                || getParentFragment() != null
                && getParentFragment().getParentFragment() != null
                && getParentFragment().getParentFragment().isHidden()
                || NavigationController.getTopFragment(getFragmentManager()) == this) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag("tag-views");
        if (fragment != null && fragment.isAdded() && fragment instanceof ViewsFragment) {
            ICPaymentBanner banner = ((ViewsFragment) fragment).getBanner();
            // A missing banner or an empty action does nothing. Otherwise the action is handed to
            // DeepLink.
            if (banner != null && !TextUtils.isEmpty(banner.getAction())) {
                DeepLink.handleDeepLink(banner.getAction());
            }
        }
    }

    public void setupTitle(String title) {
        // Type "2" shows the back button and the small title. Other types show the large title.
        if ("2".equals(mTabType)) {
            binding.ibBack.setVisibility(View.VISIBLE);
            binding.tvActivitySmallTitle.setVisibility(View.VISIBLE);
            binding.tvActivityTitle.setVisibility(View.GONE);
        } else {
            binding.ibBack.setVisibility(View.GONE);
            binding.tvActivitySmallTitle.setVisibility(View.GONE);
            binding.tvActivityTitle.setVisibility(View.VISIBLE);
        }

        // Both title views get the same text, so the visibility switch alone decides which one the
        // user sees.
        binding.tvActivityTitle.setText(title);
        binding.tvActivitySmallTitle.setText(title);
    }

    private void processCounter(String likedYouScreenText) {
        int counter = 0;

        // An empty label or type "2" clears and hides the badge before the counter is read.
        if (TextUtils.isEmpty(likedYouScreenText) || "2".equals(mTabType)) {
            binding.tvActivityBadge.setText("");
            binding.tvActivityBadge.setVisibility(View.GONE);
            return;
        }

        // The count is the "like" entry of the application's top counters. A null map or a missing
        // key leaves it at 0, which also hides the badge.
        Map<String, Integer> topCounts = ICApplication.get().getTopCounters();
        if (topCounts != null && topCounts.containsKey("like")) {
            counter = topCounts.get("like");
        }

        if (counter == 0) {
            binding.tvActivityBadge.setText("");
            binding.tvActivityBadge.setVisibility(View.GONE);
            return;
        }

        // Resolve "{{one|several}}" plural blocks and the %number% placeholder
        StringBuilder text = new StringBuilder(likedYouScreenText);
        // Each "{{...}}" block must contain a "|"; an unclosed "{{" stays. A count of 2 or more
        // picks the second form, otherwise the first. For example, "%number% {{like|likes}}" with
        // 3 gives "3 likes", and with 1 gives "1 like".
        while (text.toString().contains("{{")) {
            int indexBeforeOffset = text.toString().indexOf("{{");
            int indexAfterOffset = text.toString().indexOf("}}", indexBeforeOffset + 2);
            if (indexAfterOffset < 0) {
                break;
            }
            String pluralsText = text.toString().substring(indexBeforeOffset + 2, indexAfterOffset);
            String[] plurals = pluralsText.split("\\|");
            String oneText = plurals[0];
            String sevTexV = plurals[1];
            // Each pass replaces every %number% in the whole text. It then puts the chosen form in
            // place of the block's inner text and drops the first "{{" and "}}", so the loop ends
            // once no closed block is left.
            text = new StringBuilder(text.toString().replace("%number%", counter + ""));
            text = new StringBuilder(text.toString()
                    .replace(pluralsText, counter >= 2 ? sevTexV : oneText)
                    .replaceFirst("\\{\\{", "")
                    .replaceFirst("\\}\\}", ""));
        }
        binding.tvActivityBadge.setText(text.toString());
        binding.tvActivityBadge.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the toolbar elevation shadow for the given scroll offset
     *
     * @param overallYScroll int
     */
    public void applyTintColorsForScroll(int overallYScroll) {
        // Cancels any pending runnable before posting the new one. Several scroll offsets that
        // arrive before the handler runs therefore collapse into one update with the latest value.
        if (mTintRunnable != null) {
            mHandler.removeCallbacks(mTintRunnable);
        }
        mTintRunnable = new TintRunnable(overallYScroll, binding.vgActivityToolbar);
        mHandler.post(mTintRunnable);
    }

    public int getHeaderBottomEdge() {
        int[] location = new int[2];
        return location[1];
    }
}
