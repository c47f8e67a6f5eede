/*
 * Shows the screen from which a hidden user can unhide or log out, filling a header button,
 * circular photo, name, title, body and activate button from the stored session. Inflation,
 * service lookup and view binding happen once in onCreateView. The activate button sends an unhide
 * request through the service and, on success, posts a RefreshSessionEvent on the EventBus. The
 * overflow button opens a menu whose logout item posts a LogoutUserEvent, and onResume logs an
 * app-hidden event.
 */
package com.zalrito.fragment.intro;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.event.LogoutUserEvent;
import com.zalrito.service.event.RefreshSessionEvent;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.facebook.FacebookEventService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class HiddenFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.bt_header_action)
    protected Button mHeaderButton;

    @BindView(R.id.v_space)
    protected View mTopSpaceView;

    @BindView(R.id.bt_more)
    protected ImageButton mMoreButton;

    @BindView(R.id.iv_image)
    protected ImageView mPhotoImageView;

    @BindView(R.id.tv_name)
    protected TextView mNameView;

    @BindView(R.id.tv_title)
    protected TextView mTitleView;

    @BindView(R.id.tv_body)
    protected TextView mTextView;

    @BindView(R.id.bt_activate)
    protected Button mActivateButton;

    /**
     * Created in onCreateView from the bound space view's context, so onResume relies on
     * onCreateView having run first.
     */
    private FacebookEventService mFacebookEventService;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fr_hidden, container, false);
        // The service is taken from the host only when it is a BaseAPIActivity; otherwise the
        // inherited service field is left as it was.
        if (getLifecycleActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getLifecycleActivity()).getService();
        }
        // Binding must precede every use of the @BindView fields below.
        ButterKnife.bind(this, root);

        mFacebookEventService = new FacebookEventService(mTopSpaceView.getContext());

        // The cast assumes the space view sits in a LinearLayout; giving it the status bar height
        // pushes the content below the status bar, with the gap painted navy.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTopSpaceView.getLayoutParams();
        params.height = UiUtils.getStatusBarHeight(getContext());
        mTopSpaceView.setBackgroundResource(R.color.colorNavy);
        mTopSpaceView.setLayoutParams(params);

        // Clears the layout's image so the view stays empty unless the session photo loads.
        mPhotoImageView.setImageDrawable(null);

        // With no session the views keep their layout defaults and the activate button gets no
        // click listener.
        final ICSession session = ICSessionStorage.getInstance().getSession();
        if (session != null) {
            // The action is kept as the button's tag; with no user or no user button the header
            // button is hidden.
            if (session.getUser() != null && session.getUser().getButton() != null) {
                mHeaderButton.setText(session.getUser().getButton().getLabel());
                mHeaderButton.setTag(session.getUser().getButton().getAction());
                mHeaderButton.setVisibility(View.VISIBLE);
            } else {
                mHeaderButton.setVisibility(View.GONE);
            }

            // Name and photo are set only when the user has a non-empty photo URL; otherwise the
            // name view keeps its layout text.
            if (session.getUser() != null && !TextUtils.isEmpty(session.getUser().getPhoto())) {
                mNameView.setText(UiUtils.getSpannableSingleColorUser(session.getUser().getFirstname(), Integer.valueOf(session.getUser().getAge())));

                ImageLoader.getInstance().displayImage(session.getUser().getPhoto(), mPhotoImageView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // The view check ignores callbacks for any other view, and isAdded guards
                        // getResources, which throws once the fragment is detached.
                        if (bitmap != null && view == mPhotoImageView) {
                            if (isAdded()) {
                                RoundedBitmapDrawable roundedBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                roundedBitmapDrawable.setCircular(true);
                                mPhotoImageView.setImageDrawable(roundedBitmapDrawable);
                            }
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }

            // Title and body are parsed as HTML and hidden when empty or null, since
            // TextUtils.isEmpty treats null as empty.
            if (!TextUtils.isEmpty(session.getTitle())) {
                mTitleView.setText(Html.fromHtml(session.getTitle()));
                mTitleView.setVisibility(View.VISIBLE);
            } else {
                mTitleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(session.getText())) {
                mTextView.setText(Html.fromHtml(session.getText()));
                mTextView.setVisibility(View.VISIBLE);
            } else {
                mTextView.setVisibility(View.GONE);
            }
            mActivateButton.setOnClickListener(this);
            // Without a non-empty session label the activate button keeps its layout text.
            if (session.getButton() != null && !TextUtils.isEmpty(session.getButton().getLabel())) {
                mActivateButton.setText(session.getButton().getLabel());
            }
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged on every resume, not once per creation.
        mFacebookEventService.logAppHidden();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_activate:
                // Busy state is set before the request and cleared in both callbacks, so the
                // button recovers whether the call succeeds or fails.
                UiUtils.setBusy(true, null, mActivateButton);

                performApiCall(mService.unhide(), new ICServiceCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        UiUtils.setBusy(false, null, mActivateButton);

                        // Only a successful unhide posts the refresh; an error just restores the
                        // button.
                        EventBus.getDefault().post(new RefreshSessionEvent());
                    }

                    @Override
                    public void onError(Response response, Throwable throwable) {
                        UiUtils.setBusy(false, null, mActivateButton);
                    }
                });
                break;
        }
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @OnClick(R.id.bt_more)
    protected void onMoreClicked() {
        // Skips building the popup when the fragment has no context, such as after it is detached.
        if (getContext() != null) {
            PopupMenu popup = new PopupMenu(getContext(), mMoreButton);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_auth, popup.getMenu());
            // When a session exists, the first menu item's title becomes the session's
            // "logout-label" text; otherwise the menu resource title stays.
            if (ICSessionStorage.getInstance().getSession() != null) {
                popup.getMenu().getItem(0).setTitle(ICSessionStorage.getInstance().getSession().getLabel("logout-label"));
            }

            // Only the logout item is handled; returning false leaves other items unconsumed.
            popup.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.menu_item_logout) {
                    EventBus.getDefault().post(new LogoutUserEvent());
                    return true;
                } else {
                    return false;
                }
            });

            popup.show();
        }
    }
}
