/*
 * Displays an app update passed in through the launching intent and lets the user either dismiss
 * it or go to the store listing. Callers build the intent with instance, and onCreate reads the
 * update back from the same extra key. onCreate then styles the status bar and inflates the layout
 * before filling the views, since setupSubviews needs both binding and update set. Closing records
 * the update's version as skipped in the shared data storage, while the primary button opens the
 * store and finishes.
 */
package com.zalrito.components.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup

import com.zalrito.activity.BaseToastActivity
import com.zalrito.databinding.AcUpdateBinding
import com.zalrito.extensions.activity.decorate
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICUpdate
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.utils.UiUtils

/**
 * Activity that shows information about new app update and propose to navigate to Play Store
 */
class UpdateActivity: BaseToastActivity() {

    companion object {
        /**
         * The same key writes the extra in instance and reads it in onCreate, so both sides must
         * agree.
         */
        private const val EXTRA_UPDATE = "extra-update"

        fun instance(context: Context, update: ICUpdate): Intent {
            val intent = Intent(context, UpdateActivity::class.java)
            intent.putExtra(EXTRA_UPDATE, update)
            return intent
        }
    }

    private lateinit var binding: AcUpdateBinding
    private lateinit var update: ICUpdate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        decorate()

        // A missing extra crashes the activity at start with IllegalArgumentException instead of
        // showing an empty screen.
        update = intent.getParcelableExtra(EXTRA_UPDATE)
            ?: throw IllegalArgumentException("UpdateActivity should have ICUpdate in extras")

        // Transparency is applied only below API 35, while light status bar text is applied on
        // every version.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            UiUtils.makeStatusBarTransparent(this)
        }
        UiUtils.makeStatusBarTextLight(this)

        binding = AcUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupSubviews()
    }

    private fun setupSubviews() {
        // The close button's top margin equals the status bar height, so a 24dp bar pushes it down
        // 24dp below the status bar content.
        val statusBarHeight = UiUtils.getStatusBarHeight(this)

        val layoutParams = (binding.ibClose.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = statusBarHeight
        }
        binding.ibClose.layoutParams = layoutParams

        binding.tvTitle.text = update.title
        binding.tvText.text = UiUtils.fromHtml(update.text)

        update.icon?.let {
            binding.ivIcon.makeVisible()
            binding.ivIcon.loadImage(it)
        } ?: binding.ivIcon.makeGone()

        binding.btPrimaryAction.text = UiUtils.fromHtml(update.positive)

        binding.ibClose.setOnClickListener {
            // Only the close button marks this version as skipped; leaving through the store
            // button does not.
            ICDataStorage.getInstance().markVersionAsSkipped(update.version)
            onBackPressed()
        }

        binding.btPrimaryAction.setOnClickListener {
            navigateToPlayStore()
        }
    }

    private fun navigateToPlayStore() {
        // Tries the store app's market URI first and, if no activity handles it, opens the web
        // listing for the same package name.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${packageName}")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
                )
            )
        }
        // Finishes after either attempt, so returning from the store does not land back on this
        // screen.
        finish()
    }
}
