/*
 * Base activity that keeps an indefinite top snackbar on screen while the app reports itself
 * offline. onCreate registers two receivers: one for the system connectivity broadcast, and one
 * for the app's own reachability ON and OFF actions. Both are unregistered in onDestroy. onResume
 * re-syncs the bar with ICApplication's current online state, so a change missed while paused is
 * corrected. Subclasses can call setOfflineViewVisibility or showOfflineBar directly.
 */
package com.zalrito.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.receiver.InternetReachabilityReceiver;
import com.zalrito.utils.UiUtils;
import com.zalrito.widget.TopSnackbar;

public class NetworkConnectionActivity extends BaseConfigurationActivity {

    /**
     * Listens for the system connectivity broadcast; its handling lives in its own class.
     */
    private final InternetReachabilityReceiver mInternetReachabilityReceiver = new InternetReachabilityReceiver();
    /**
     * Null whenever no offline bar is shown; created once by showOfflineBar and reused until
     * dismissed.
     */
    private TopSnackbar mOfflineSnack;

    /**
     * Maps the reachability actions to online state: OFF shows the bar and ON removes it. Any
     * other action is ignored.
     */
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zalrito.action.reachability_OFF".equals(intent.getAction())) {
                setOfflineViewVisibility(false);
            } else if ("com.zalrito.action.reachability_ON".equals(intent.getAction())) {
                setOfflineViewVisibility(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(mInternetReachabilityReceiver, intentFilter);

        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.zalrito.action.reachability_ON");
        intentFilter2.addAction("com.zalrito.action.reachability_OFF");

        // On API 33 and later, registering a receiver for non-system broadcasts uses the overload
        // with a flags argument.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mBroadcastReceiver, intentFilter2, 4);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Catches a reachability change broadcast while the activity was paused.
        setOfflineViewVisibility(ICApplication.get().isOnline());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registrations in onCreate; each receiver must be unregistered exactly
        // once.
        unregisterReceiver(mInternetReachabilityReceiver);
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * The parameter means online. True dismisses and clears any bar, and false shows it.
     */
    protected void setOfflineViewVisibility(boolean set) {
        if (set) {
            if (mOfflineSnack != null) {
                // A failed dismiss is only logged; the field is cleared either way, so the next
                // offline event builds a fresh bar.
                try {
                    mOfflineSnack.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mOfflineSnack = null;
            }
        } else {
            showOfflineBar();
        }
    }

    public int getStatusBarHeight() {
        return UiUtils.getStatusBarHeight(this);
    }

    protected void showOfflineBar() {
        // Height is the toolbar height plus the status bar height, so the bar also covers the
        // status bar area. The cast assumes FrameLayout layout params on the snackbar view.
        if (mOfflineSnack == null) {
            mOfflineSnack = TopSnackbar.make(getWindow().getDecorView(), getString(R.string.system_no_internet), Snackbar.LENGTH_INDEFINITE);
            View sbv = mOfflineSnack.getView();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sbv.getLayoutParams();
            lp.height = getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) + getStatusBarHeight();
            sbv.setLayoutParams(lp);
            sbv.setBackgroundResource(R.color.blueGrey);
            ((TextView) sbv.findViewById(com.google.android.material.R.id.snackbar_text)).setTextColor(
                    getResources().getColor(R.color.colorWhiteText));
        }
        // Called on every offline event, including when the bar already exists.
        mOfflineSnack.show();
    }
}
