/*
 * True only while the activity is not finishing, not destroyed and not restarting for a
 * configuration change.
 */
package com.zalrito.shared.extensions.activity

import android.app.Activity

fun Activity.isAlive(): Boolean {
    return !isFinishing
        && !isDestroyed
        && !isChangingConfigurations
}
