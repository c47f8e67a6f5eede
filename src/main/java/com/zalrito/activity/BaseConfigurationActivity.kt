/*
 * Activities extending this class keep text at a font scale of 1.0, whatever scale the system
 * configuration carries.
 */
package com.zalrito.activity

import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity

/**
 * A base activity that ignores the user's font size selection.
 */
open class BaseConfigurationActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        val overrideConfiguration = Configuration(newBase.resources.configuration)
        overrideConfiguration.fontScale = 1.0f
        // Applied before super.attachBaseContext so the copied configuration is in place when the
        // activity's resources are built.
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }
}
