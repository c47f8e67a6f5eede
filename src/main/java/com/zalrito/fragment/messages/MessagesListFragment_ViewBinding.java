/*
 * Binds the message list screen's views into a MessagesListFragment: the status bar view, toolbar,
 * search bar, list, reconnect warning and banner. It also attaches debounced click handlers for
 * search, search cancel and retry. The constructor fills each field by id and keeps an extra
 * reference to every view it gives a listener. Unbind later nulls the fields and removes those
 * three listeners. It may run only once, since it clears its fragment reference and a second call
 * throws.
 */
package com.zalrito.fragment.messages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class MessagesListFragment_ViewBinding implements Unbinder {
    private MessagesListFragment target;

    /**
     * References to the three clickable views, kept only so unbind can detach their listeners.
     */
    private View view7f1101ae;

    private View view7f1100d1;

    private View view7f11005a;

    /**
     * If any id is missing from source, or is bound to a view of another type, the lookup throws
     * with the field or method name from its description.
     */
    public MessagesListFragment_ViewBinding(final MessagesListFragment target, View source) {
        this.target = target;

        View view;
        // Bound as an untyped View, so any view type is accepted for this id.
        target.mStatusbarView = Utils.findRequiredView(source, R.id.statusbar, "field 'mStatusbarView'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.vg_messages_toolbar, "field 'mToolbar'", ViewGroup.class);
        target.mSearchGroup = Utils.findRequiredViewAsType(source, R.id.vg_messages_search, "field 'mSearchGroup'", ViewGroup.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.et_messages_search, "field 'mSearchEdit'", EditText.class);
        // The cancel text is both a field and a click target. It is looked up once and cast for
        // the field, and the raw view is stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_messages_search_cancel, "field 'mSearchCancel' and method 'onSearchCancelClicked'");
        target.mSearchCancel = Utils.castView(view, R.id.tv_messages_search_cancel, "field 'mSearchCancel'", TextView.class);
        view7f1100d1 = view;
        // Debounced, so rapid repeat taps call onSearchCancelClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_search, "field 'mSearchButton' and method 'onSearchClicked'");
        target.mSearchButton = Utils.castView(view, R.id.ib_search, "field 'mSearchButton'", ImageButton.class);
        view7f1101ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_messages_title, "field 'mTitleTextView'", TextView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_messages, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mMessagesView = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'mMessagesView'", RecyclerView.class);
        target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.vg_warning, "field 'mReconnectGroup'", ViewGroup.class);
        // The banner group and button are bound as fields only; no listener is attached to the
        // button here.
        target.mWallBannerGroup = Utils.findRequiredViewAsType(source, R.id.vg_banner, "field 'mWallBannerGroup'", ViewGroup.class);
        target.mWallBannerButton = Utils.findRequiredViewAsType(source, R.id.bt_banner, "field 'mWallBannerButton'", Button.class);
        // The retry text gets a listener but no fragment field.
        view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onRetryClicked'");
        view7f11005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClicked();
            }
        });
    }

    /**
     * Nulls every field set in the constructor, then removes each listener so the captured
     * fragment is no longer reachable from these views.
     */
    @Override
    public void unbind() {
        MessagesListFragment target = this.target;
        // Guards against a second call, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusbarView = null;
        target.mToolbar = null;
        target.mSearchGroup = null;
        target.mSearchEdit = null;
        target.mSearchCancel = null;
        target.mSearchButton = null;
        target.mTitleTextView = null;
        target.mSwipeLayout = null;
        target.mMessagesView = null;
        target.mReconnectGroup = null;
        target.mWallBannerGroup = null;
        target.mWallBannerButton = null;

        view7f1100d1.setOnClickListener(null);
        view7f1100d1 = null;
        view7f1101ae.setOnClickListener(null);
        view7f1101ae = null;
        view7f11005a.setOnClickListener(null);
        view7f11005a = null;
    }
}
