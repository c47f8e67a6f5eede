/*
 * Shows the screen for a hidden account: a header with name, round photo and an optional deep-link
 * button, an optional title and HTML body, and a button that asks the view model to unhide the
 * account. The fragment implements the HiddenView setup callbacks, which fill views that
 * onCreateView first blanks or hides. The presenter is built from the stored session with this
 * fragment as its view. Session refresh after activation and logout from the overflow menu are
 * announced as EventBus events, not handled here.
 */
package com.zalrito.components.auth.hidden;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrito.R;
import com.zalrito.databinding.FrHiddenBinding;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.service.event.LogoutUserEvent;
import com.zalrito.service.event.RefreshSessionEvent;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;

public class HiddenFragment extends BaseFragment implements HiddenView {

    /**
     * Assigned in onCreateView, so every listener and setup callback that reads views through it
     * depends on inflation having run.
     */
    private FrHiddenBinding binding;

    private HiddenViewModel mViewModel;
    /**
     * Built from the session stored when the view is created; the header button asks it for its
     * deep-link uri on each tap.
     */
    private HiddenPresenter mHiddenPresenter;

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout
        binding = FrHiddenBinding.inflate(inflater, container, false);

        // Setup onClickListeners
        binding.header.ibMore.setOnClickListener(view -> onMoreClicked());
        binding.header.btHeaderAction.setOnClickListener(view -> {
            // The uri is fetched at tap time; a null or empty uri makes the tap do nothing.
            String uri = mHiddenPresenter.getHeaderAction();
            if (!TextUtils.isEmpty(uri)) {
                DeepLink.handleDeepLink(uri);
            }
        });
        binding.btActivate.setOnClickListener(view -> activateAction());
        
        // Placeholders
        binding.header.ivPhoto.setImageDrawable(null);
        // These stay hidden unless a setup callback makes them visible; setupTitle and setupText
        // skip empty strings, so empty content leaves them hidden.
        binding.header.btHeaderAction.setVisibility(View.GONE);
        binding.tvHeader.setVisibility(View.GONE);
        binding.tvBody.setVisibility(View.GONE);
        
        setupStatusBar();

        // Prepare view model
        mViewModel = new HiddenViewModel();

        // Prepare presenter
        mHiddenPresenter = new HiddenPresenter(ICSessionStorage.getInstance().getSession(), this);

        // Return view root
        return binding.getRoot();
    }

    private void activateAction() {
        // The busy state is cleared on every emission, including a null response, so the button
        // never stays busy after an answer arrives.
        UiUtils.setBusy(true, null, binding.btActivate);

        // Each tap starts a new unhide call and observation, tied to the view lifecycle so it
        // stops delivering once the view is destroyed.
        mViewModel.unhide().observe(getViewLifecycleOwner(), response -> {
            UiUtils.setBusy(false, null, binding.btActivate);

            if (response != null) {
                // Only a non-null response counts as success and triggers a session refresh; null
                // just re-enables the button.
                EventBus.getDefault().post(new RefreshSessionEvent());
            }
        });
    }

    private void setupStatusBar() {
        // The cast requires vSpace to sit in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.vSpace.getLayoutParams();
        // Sizing the spacer to the status bar height keeps the header below the status bar.
        params.height = UiUtils.getStatusBarHeight(binding.vSpace.getContext());
        binding.vSpace.setBackgroundResource(R.color.colorPrimary5);
        binding.vSpace.setLayoutParams(params);
    }

    @Override
    public void setupHeaderButton(ICButton button) {
        // Setup header button
        binding.header.btHeaderAction.setText(button.getLabel());
        binding.header.btHeaderAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupName(String name) {
        // Setup name
        binding.header.tvName.setText(name);
    }

    @Override
    public void setupText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Setup text
            binding.tvBody.setText(UiUtils.fromHtml(text));
            binding.tvBody.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // Setup title
            binding.tvHeader.setText(UiUtils.fromHtml(title));
            binding.tvHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupAction(ICButton button) {
        // Setup action
        binding.btActivate.setText(button.getLabel());
    }

    @Override
    public void setupPhoto(String url) {
        ImageViewExtKt.loadBitmap(binding.header.ivPhoto, this, url, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The bitmap can arrive after the fragment is detached, when getResources() would
                // throw, so the result is dropped then.
                if (HiddenFragment.this.isAdded()) {
                    // Setup profile photo
                    RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                    roundedDrawable.setCircular(true);
                    binding.header.ivPhoto.setImageDrawable(roundedDrawable);
                }
            }

            // On clear or failure the photo keeps the null drawable set in onCreateView.
            @Override
            public void onLoadCleared(Drawable placeholder) {}

            @Override
            public void onLoadFailed(Drawable errorDrawable) {}
        });
    }

    private void onMoreClicked() {
        // Without a context the fragment is detached and the tap is ignored.
        if (getContext() != null) {
            PopupMenu popup = new PopupMenu(getContext(), binding.header.ibMore);
            popup.getMenuInflater().inflate(R.menu.menu_auth, popup.getMenu());
            if (ICSessionStorage.getInstance().getSession() != null) {
                // Relabels whichever item is first in menu_auth; with no session the menu keeps
                // its default title.
                popup.getMenu().getItem(0).setTitle(ICSessionStorage.getInstance().getSession().getLabel("logout-label"));
            }
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.menu_item_logout) {
                    EventBus.getDefault().post(new LogoutUserEvent());
                    // Returning true consumes the logout tap; any other item falls through
                    // unhandled.
                    return true;
                } else {
                    return false;
                }
            });
            popup.show();
        }
    }
}
