/*
 * Both helpers build toward a toolbar that extends under the status bar: decorate lets the window
 * draw behind the system bars, and prepareToolbar grows the toolbar and pushes its children down
 * to match.
 */
package com.zalrito.extensions.activity

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.utils.UiUtils

fun AppCompatActivity.decorate() {
    // From API 35 this does nothing. API 30 to 34 uses setDecorFitsSystemWindows, and older
    // versions use the layout flags.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}

fun BaseAPIActivity.prepareToolbar(toolbar: Toolbar) {
    val statusBarHeight = UiUtils.getStatusBarHeight(toolbar.context)
    val toolbarContentHeight = toolbar.context.resources
        .getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)

    val toolbarParams = toolbar.layoutParams
    // Example: a 56 px content height and a 24 px status bar give an 80 px toolbar, with each
    // child kept at 56 px and given a 24 px top margin.
    toolbarParams.height = toolbarContentHeight + statusBarHeight

    toolbar.children.forEach { child: View ->
        child.layoutParams?.height = toolbarContentHeight
        (child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            statusBarHeight
    }

    // Reassigning the params requests a new layout with the changed height.
    toolbar.layoutParams = toolbarParams

    val backButton = toolbar.findViewById<View?>(R.id.ib_back)
    backButton?.setOnClickListener {
        onBackPressed()
    }

    toolbar.title = ""
    UiUtils.applyElevationWithLightBottomShadow(toolbar)
}
