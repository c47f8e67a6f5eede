/*
 * Drives an in-screen dialog panel. The constructor binds the views and hides the panel.
 * populateDialog fills the title, up to two action buttons and a grid of members from an ICDialog
 * and a member list. The button handlers then open the URL stored on each button through DeepLink.
 * The URLs travel from populateDialog to the click handlers on the buttons' tags, not in fields.
 * mIsForbidden is true after populateDialog and false after hideDialog, and callers can also read
 * or set it directly.
 */
package com.zalrito.controller;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrito.R;
import com.zalrito.adapter.ViewsBlurredAdapter;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.InviteFragment;
import com.zalrito.helper.FacebookPhotoItemDecorator;
import com.zalrito.shared.pojo.ICDialog;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.utils.UiUtils;

import java.util.List;

public class PlaceholderDialogController {

    @BindView(R.id.vg_views_dialog)
    protected ViewGroup mDialogGroup;

    @BindView(R.id.v_views_dialog_wave)
    protected View mWaveView;

    @BindView(R.id.vg_views_dialog_top)
    protected View mDialogTopGroup;

    @BindView(R.id.tv_dialog_title)
    protected TextView mDialogTitleTextView;

    @BindView(R.id.bt_action1)
    protected Button mDialogAction1Button;
    @BindView(R.id.orContainer)
    protected ViewGroup mOrGroup;
    @BindView(R.id.tv_or)
    protected TextView mOrLabel;
    @BindView(R.id.bt_action2)
    protected Button mDialogAction2Button;

    @BindView(R.id.rv_members)
    protected RecyclerView mDialogMembersView;

    /**
     * mDialog and mEntries are kept for the getters; mEntries is also the list handed to the
     * members adapter.
     */
    private ICDialog mDialog;
    private List<ICMember> mEntries;
    private boolean mIsForbidden;
    /**
     * When mType is non-null, its value is appended to deep links from the first button.
     * populateDialog may store null, which turns this off.
     */
    private InviteFragment.Type mType;

    public PlaceholderDialogController(View rootView) {
        ButterKnife.bind(this, rootView);

        // By default the wave view is pushed down by the toolbar tabs height. setCustomTopMargin
        // can replace this margin later.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mWaveView.getLayoutParams();
        layoutParams.topMargin = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height);
        mWaveView.setLayoutParams(layoutParams);

        // The panel starts hidden and not forbidden until populateDialog is called.
        hideDialog();
    }

    public void setCustomTopMargin(int topMarginPx) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mWaveView.getLayoutParams();
        layoutParams.topMargin = topMarginPx;
        mWaveView.setLayoutParams(layoutParams);
    }

    public void hideDialog() {
        mIsForbidden = false;
        mDialogGroup.setVisibility(View.GONE);
    }

    public void populateDialog(ICDialog dialog, List<ICMember> entries, InviteFragment.Type type) {
        mDialog = dialog;
        mEntries = entries;
        mType = type;

        mDialogGroup.setVisibility(View.VISIBLE);
        UiUtils.applyElevationWithLightBottomShadow(mDialogTopGroup, mDialogTopGroup.getContext().getResources().getDimension(R.dimen.general_half_margin));

        mDialogTitleTextView.setText(Html.fromHtml(dialog.getText()));
        // Only the first two buttons of the dialog are used, and any further entries are ignored.
        // The or-label text is set whenever at least one button exists, but its group is shown
        // only when there are two.
        if (dialog.getButtons() != null && dialog.getButtons().size() > 0) {

            mDialogAction1Button.setText(dialog.getButtons().get(0).getLabel());
            mDialogAction1Button.setTag(dialog.getButtons().get(0).getUrl());
            mDialogAction1Button.setVisibility(View.VISIBLE);
            mOrLabel.setText(dialog.getOrLabel());

            if (dialog.getButtons().size() > 1) {
                mDialogAction2Button.setText(dialog.getButtons().get(1).getLabel());
                mDialogAction2Button.setTag(dialog.getButtons().get(1).getUrl());
                mOrGroup.setVisibility(View.VISIBLE);
                mDialogAction2Button.setVisibility(View.VISIBLE);
            } else {
                // hide, only one button
                mOrGroup.setVisibility(View.GONE);
                mDialogAction2Button.setVisibility(View.GONE);
            }
        } else {
            // hide buttons
            mDialogAction1Button.setVisibility(View.GONE);
            mOrGroup.setVisibility(View.GONE);
            mDialogAction2Button.setVisibility(View.GONE);
        }

        if (entries.size() > 0) {
            // Members are laid out four per row. The same 4 goes to the item decorator, so the
            // spacing matches the column count.
            GridLayoutManager lm = new GridLayoutManager(mDialogMembersView.getContext(), 4);
            mDialogMembersView.setLayoutManager(lm);
            mDialogMembersView.setVisibility(View.VISIBLE);
            // This method adds only one decoration, so removing index 0 before adding keeps
            // repeated populateDialog calls from stacking the spacing.
            if (mDialogMembersView.getItemDecorationCount() > 0) {
                mDialogMembersView.removeItemDecorationAt(0);
            }
            mDialogMembersView.addItemDecoration(new FacebookPhotoItemDecorator(4, mDialogMembersView.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin)));
            final ViewsBlurredAdapter viewsBlurredAdapter = new ViewsBlurredAdapter(mEntries);
            mDialogMembersView.setAdapter(viewsBlurredAdapter);
            // view type 1 spans the whole row, view type 2 takes a single cell
            lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, a type 1 item followed by six type 2 items gives a full-width
                    // row, then a row of four cells, then a row of two.
                    switch (viewsBlurredAdapter.getItemViewType(position)) {
                        case 1:
                            return 4;
                        case 2:
                            return 1;
                        default:
                            return -1;
                    }
                }
            });

        } else {
            mDialogMembersView.setVisibility(View.GONE);
        }

        // This is set after every view is filled and marks the panel as shown until hideDialog or
        // setForbidden changes it.
        mIsForbidden = true;
    }

    public boolean isForbidden() {
        return mIsForbidden;
    }

    @OnClick(R.id.bt_action1)
    protected void onDialogAction1Click() {
        // The URL comes from the tag set in populateDialog. When a type is known and
        // DeepLink.isOnlyDeepLink accepts the URL, the type is added as a query parameter, using &
        // if the URL already has a query. For example, x?a=1 becomes x?a=1&type=v, and x becomes
        // x?type=v.
        String action1ButtonUrl = (String) mDialogAction1Button.getTag();
        if (mType != null && DeepLink.isOnlyDeepLink(action1ButtonUrl)) {
            action1ButtonUrl += (action1ButtonUrl.contains("?") ? "&" : "?") + "type=" + mType.value;
        }
        DeepLink.handleDeepLink(action1ButtonUrl);
    }

    @OnClick(R.id.bt_action2)
    public void onDialogAction2Click() {
        // The second button's URL is passed on as is, without the type parameter.
        DeepLink.handleDeepLink((String) mDialogAction2Button.getTag());
    }

    public void setForbidden(boolean forbidden) {
        mIsForbidden = forbidden;
    }

    public ICDialog getDialog() {
        return mDialog;
    }

    public List<ICMember> getEntries() {
        return mEntries;
    }
}
