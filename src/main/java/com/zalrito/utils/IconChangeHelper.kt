/*
 * Switches the launcher entry between two activity components by enabling one and disabling the
 * other through PackageManager. Each method enables its target before disabling the other, so the
 * two are never disabled at the same time. DONT_KILL_APP keeps the running process alive while the
 * change is applied. The class names are resolved against the package of the given context.
 */
package com.zalrito.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

class IconChangeHelper(private val context: Context) {

    fun switchAppIconToBlue() {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, "com.zalrito.activity.StartActivityBlue"),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        // Runs second so that a launchable component already exists when this one is turned off.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, "com.zalrito.activity.StartActivityDefault"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    fun switchAppIconToDefault() {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, "com.zalrito.activity.StartActivityDefault"),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        // Mirrors switchAppIconToBlue with the two components swapped.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, "com.zalrito.activity.StartActivityBlue"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
