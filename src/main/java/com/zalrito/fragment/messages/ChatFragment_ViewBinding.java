/*
 * Binds the chat screen's views from a root view into the fields of a ChatFragment and connects
 * six clickable views to its handler methods. The constructor looks up each view by resource id
 * and writes it to the matching fragment field. For each clickable view it also keeps its own
 * reference, so unbind can later detach that listener. Each listener calls back into the fragment
 * it captured, so unbind should run once: it nulls the fragment's fields, and a second call
 * throws.
 */
package com.zalrito.fragment.messages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class ChatFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. Unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private ChatFragment target;

    /**
     * One reference per view given a click listener below, six in all, held only so unbind can
     * clear each listener.
     */
    private View view7f1100b8;
    private View view7f110120;
    private View view7f1101cf;
    private View view7f110083;
    private View view7f1100da;
    private View view7f11005a;

    /**
     * Every lookup is required. If an id is absent from source, or the view has the wrong type,
     * the call throws, and its message names the field or method from the description string. The
     * layout therefore must contain each id used here.
     */
    public ChatFragment_ViewBinding(final ChatFragment target, View source) {
        this.target = target;

        View view;
        target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.vg_warning, "field 'mReconnectGroup'", ViewGroup.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mChatGroup = Utils.findRequiredViewAsType(source, R.id.vg_chat, "field 'mChatGroup'", ViewGroup.class);
        // Bound as a plain View with no type check, unlike the typed lookups around it.
        target.mChatInputGroup = Utils.findRequiredView(source, R.id.vg_chat_input, "field 'mChatInputGroup'");
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
        target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mSubtitleTextView'", TextView.class);
        // A view that is both a field and a click target is fetched once untyped and cast for the
        // field. The untyped reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_user, "field 'mUserImageView' and method 'onPhotoClicked'");
        target.mUserImageView = Utils.castView(view, R.id.iv_user, "field 'mUserImageView'", ImageView.class);
        view7f1101cf = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onPhotoClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoClicked();
            }
        });
        // The swipe-refresh layout serves as both a field and a click target, so a tap on the
        // layout calls onScreenListClicked.
        view = Utils.findRequiredView(source, R.id.srl_chat, "field 'mSwipeLayout' and method 'onScreenListClicked'");
        target.mSwipeLayout = Utils.castView(view, R.id.srl_chat, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        view7f1100b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScreenListClicked();
            }
        });
        target.mChatView = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mChatView'", RecyclerView.class);
        target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mMessageEditText'", EditText.class);
        // Debounced like the others, so rapid taps on send produce one onSendClicked call rather
        // than one per tap.
        view = Utils.findRequiredView(source, R.id.iv_send, "field 'mSendButton' and method 'onSendClicked'");
        target.mSendButton = Utils.castView(view, R.id.iv_send, "field 'mSendButton'", ImageView.class);
        view7f110120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClicked();
            }
        });
        // Views bound only for a click, with no fragment field, are stored solely so unbind can
        // remove their listeners.
        view = Utils.findRequiredView(source, R.id.vg_chat_placeholder, "method 'onScreenClicked'");
        view7f110083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScreenClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onRetryClicked'");
        view7f11005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackButtonClicked'");
        view7f1100da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
    }

    /**
     * Clears the fragment's view fields and detaches every listener this binding set, so neither
     * the views nor the listeners keep the fragment reachable.
     */
    @Override
    public void unbind() {
        ChatFragment target = this.target;
        // A second unbind finds target already null and throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field writes, so the guard above trips on any later call.
        this.target = null;

        target.mReconnectGroup = null;
        target.mToolbar = null;
        target.mChatGroup = null;
        target.mChatInputGroup = null;
        target.mTitleTextView = null;
        target.mSubtitleTextView = null;
        target.mUserImageView = null;
        target.mSwipeLayout = null;
        target.mChatView = null;
        target.mMessageEditText = null;
        target.mSendButton = null;

        // Each listener captured target, so removing it drops the reference to the fragment that
        // the view held through this binding.
        view7f1101cf.setOnClickListener(null);
        view7f1101cf = null;
        view7f1100b8.setOnClickListener(null);
        view7f1100b8 = null;
        view7f110120.setOnClickListener(null);
        view7f110120 = null;
        view7f110083.setOnClickListener(null);
        view7f110083 = null;
        view7f11005a.setOnClickListener(null);
        view7f11005a = null;
        view7f1100da.setOnClickListener(null);
        view7f1100da = null;
    }
}
