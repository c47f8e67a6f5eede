/*
 * Shows a prompt to update the app when the networks repository holds a network banner.
 * onCreateView inflates the view binding, and onViewCreated then uses it. onViewCreated pushes the
 * title down, fills the texts from the networks translations, fades in a ring view, and wires the
 * button. The button opens the app's store listing, or the web store page if no store app can open
 * it, and then finishes the host activity.
 */
package com.zalrito.components.lsnetwork.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zalrito.R
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.databinding.FragmentNetworkUpdateBinding
import com.zalrito.translations.domain.repositories.TranslationsRepository
import com.zalrito.utils.UiUtils

import org.koin.android.ext.android.inject

class NetworkUpdateFragment : Fragment() {

    /**
     * This is set in onCreateView, which runs before onViewCreated, so the binding is never read
     * before it is assigned.
     */
    private lateinit var binding: FragmentNetworkUpdateBinding
    private val lifestylesNetworksRepository: LifestylesNetworksRepository by inject()
    private val translationsRepository: TranslationsRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The title is moved below the status bar plus two toolbar heights. For example, a 24
            // px status bar and a 56 px toolbar give a top margin of 136 px.
            topMargin = UiUtils.getStatusBarHeight(requireContext()) + 2 * view.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
            binding.tvTitle.layoutParams = this
        }
        loadData()
        binding.btAction.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity?.packageName}")))
            } catch (e: ActivityNotFoundException) {
                // No store app installed, open the store page in a browser instead
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity?.packageName}")))
            }
            // This runs after either intent starts, so the screen closes whichever way the store
            // page opened.
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNetworkUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun loadData() {
        // If there is no banner value, the whole block is skipped and the views keep their layout
        // defaults.
        lifestylesNetworksRepository.networkBanner.value?.apply {
            binding.btAction.text = translationsRepository.networksTranslation().networkUpdateScreen.button
            binding.vRing.animate().alpha(1.0f).setStartDelay(300).setDuration(700).start()
            binding.tvTitle.text = translationsRepository.networksTranslation().networkUpdateScreen.title
            // The translated text carries a %name% placeholder, which is swapped for the banner's
            // name.
            binding.tvDescription.text = translationsRepository.networksTranslation().networkUpdateScreen.text.replace("%name%", this.name)
        }
    }

    companion object {
        fun instance(): NetworkUpdateFragment {
            return NetworkUpdateFragment()
        }
    }
}
