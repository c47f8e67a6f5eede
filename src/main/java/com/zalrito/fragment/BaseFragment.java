/*
 * Serves as the base for tab-aware fragments. It takes the service from a BaseAuthActivity host
 * and, in onCreate, posts a show-tabs or hide-tabs event on the default EventBus according to the
 * subclass's hasTabbar. It also offers helpers that toggle a busy state on a spinner and a button,
 * check whether a package is installed, pass API calls to whichever known activity hosts the
 * fragment, and show a warning snackbar sized to cover the status bar and toolbar.
 */
package com.zalrito.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalrito.R;
import com.zalrito.activity.MainActivity;
import com.zalrito.components.auth.BaseAuthActivity;
import com.zalrito.service.event.HideTabsEvent;
import com.zalrito.service.event.ShowTabsEvent;
import com.zalrito.shared.TabbarContaining;
import com.zalrito.shared.service.ICService;
import com.zalrito.utils.UiUtils;
import com.zalrito.widget.TopSnackbar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class BaseFragment extends Fragment implements TabbarContaining {

    /**
     * Set by setBusy, so subclasses can check it to ignore repeated actions.
     */
    protected boolean mIsBusy;
    /**
     * Null unless the host activity is a BaseAuthActivity when onCreate runs.
     */
    protected ICService mService;
    /**
     * The field is static, so one Handler is shared by every instance. Its no-argument constructor
     * binds it to the looper of the thread that initializes the class.
     */
    protected static Handler mHandler = new Handler();

    @Override
    public abstract boolean hasTabbar();

    /**
     * The activity this fragment is attached to, or null while it is not attached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof BaseAuthActivity) {
            mService = ((BaseAuthActivity) getActivity()).getService();
        }

        // Each creation tells the host through the EventBus whether to show or hide the tab bar.
        if (hasTabbar()) {
            EventBus.getDefault().post(new ShowTabsEvent());
        } else {
            EventBus.getDefault().post(new HideTabsEvent());
        }
    }

    /**
     * When busy text is given, the current label is saved in the tv_tag tag and replaced. Clearing
     * busy restores the saved label. For example, "Send" with busy text "Sending" shows "Sending",
     * and setBusy(false) shows "Send" again.
     */
    protected void setBusy(final boolean isBusy, final View spinner, final Button button, final String busyText) {
        mIsBusy = isBusy;
        if (spinner != null) {
            if (isBusy) {
                spinner.setVisibility(View.VISIBLE);
            } else {
                spinner.setVisibility(View.GONE);
            }
        }
        if (button != null) {
            button.setEnabled(!isBusy);
            if (busyText != null && isBusy) {
                button.setTag(R.id.tv_tag, button.getText().toString());
                button.setText(Html.fromHtml(busyText));
            } else if (!isBusy && button.getTag(R.id.tv_tag) != null) {
                button.setText(Html.fromHtml(button.getTag(R.id.tv_tag).toString()));
            }
        }
    }

    /**
     * The argument is used as a package name. The result is false when the package is not
     * installed or the fragment has no activity.
     */
    protected boolean isPackageAvailable(final String uri) {
        if (getActivity() != null) {
            final PackageManager pm = getActivity().getPackageManager();
            try {
                pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    protected void performApiCall(final Call<?> serviceCall, final Callback callback) {
        // BaseAuthActivity is checked first. If the host is neither type, the call is never run
        // and the callback is never invoked.
        if (getActivity() instanceof BaseAuthActivity) {
            ((BaseAuthActivity) getActivity()).performApiCall(serviceCall, callback);
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).performApiCall(serviceCall, callback);
        }
    }

    public void showWarning(final String message) {
        if (getActivity() != null) {
            // A null message becomes "Error", and a duration of 0 is passed.
            final TopSnackbar topSnackbar = TopSnackbar.make(getActivity().getWindow().getDecorView(), message == null ? "Error" : message, 0);
            final View snackbarView = topSnackbar.getView();
            FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            // The snackbar height is the status bar height plus the toolbar height, so the warning
            // covers both. The cast assumes the snackbar's parent uses FrameLayout parameters.
            parentParams.height = UiUtils.getStatusBarHeight(getActivity()) + UiUtils.getToolBarHeight(getActivity());
            snackbarView.setLayoutParams(parentParams);
            snackbarView.setBackgroundResource(R.color.colorAccent);
            final TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextColor(getResources().getColor(R.color.colorWhiteText));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
            textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.snackbar_button_padding));
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            topSnackbar.show();
        }
    }
}
