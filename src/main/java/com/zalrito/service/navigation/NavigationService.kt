/*
 * Registers itself for network location updates only when coarse location permission is granted
 * and the network provider is on. Each reported location goes to the repository on an IO
 * coroutine. The subscribed flag prevents a second registration and tells onDestroy whether to
 * unregister.
 */
package com.zalrito.service.navigation

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Bound by MainActivity while it is visible. Once the location permission is granted,
 * MainActivity calls [subscribeToLocationUpdates]; every location the system reports is sent to
 * the server (v4/location).
 */
class NavigationService : Service(), LocationListener {

    private val repository: DataRepository by inject()
    private val binder = LocalBinder()
    /**
     * SupervisorJob keeps one failed send from cancelling the scope and the sends after it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * This is true only after requestLocationUpdates succeeded. A call that returned early can
     * simply be repeated later.
     */
    private var subscribed = false

    inner class LocalBinder : Binder() {
        fun getServiceInstance(): NavigationService = this@NavigationService
    }

    override fun onBind(intent: Intent?): IBinder = binder

    fun subscribeToLocationUpdates() {
        // Without permission the method returns quietly. The caller can call again once the
        // permission is granted.
        if (subscribed || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val locationManager = getSystemService(LocationManager::class.java) ?: return
        // A disabled provider leaves subscribed false, so a later call can still register.
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return
        }
        // Updates come at most every 900000 ms (15 minutes) and after 500 m. They are delivered on
        // the main looper, so onLocationChanged runs on the main thread and hands the send to IO.
        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER, UPDATE_INTERVAL_MS, UPDATE_DISTANCE_M, this, Looper.getMainLooper()
        )
        subscribed = true
    }

    override fun onLocationChanged(location: Location) {
        scope.launch {
            // A failed send is dropped; the next location update sends again.
            runCatching { repository.location(location.latitude, location.longitude) }
        }
    }

    override fun onDestroy() {
        if (subscribed) {
            getSystemService(LocationManager::class.java)?.removeUpdates(this)
            subscribed = false
        }
        // Cancelling the scope drops any sends still running. It comes after removeUpdates, so no
        // new location can launch into it.
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 15 * 60 * 1000L
        const val UPDATE_DISTANCE_M = 500f
    }
}
