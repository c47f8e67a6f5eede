/*
 * Shows a welcome screen for the network banner held in the repository and returns that network's
 * id to the calling activity. onViewCreated moves the title below the status bar, observes the
 * view model's data, then starts a load for the banner's id. The observer drives the loading
 * animation, the text and image, and the reconnect panel. Retry reruns the load, and the action
 * button sets RESULT_OK with a networkId extra and finishes the activity.
 */
package com.zalrito.components.lsnetwork.welcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalrito.R
import com.zalrito.databinding.FragmentNetworkWelcomeBinding
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkWelcomeFragment : Fragment() {

    private lateinit var binding: FragmentNetworkWelcomeBinding
    val viewModel by viewModel<NetworkWelcomeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNetworkWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast needs the title's parent to supply margin params; for example, a 24px status
        // bar and a 56px toolbar give a top margin of 24 + 2 × 56 = 136px.
        val params = binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin =
            UiUtils.getStatusBarHeight(requireContext()) +
                    (view.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) * 2)
        binding.tvTitle.layoutParams = params
        setupViewModel()
        loadData()

        binding.vgReconnect.btRetry.setOnClickListener { loadData() }
        binding.btAction.setOnClickListener {
            // With no banner, the result carries 0 as the id.
            val networkId = viewModel.lifestylesNetworksRepository.networkBanner.value?.id ?: 0
            val data = Intent()
            data.putExtra("networkId", networkId)
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }

    private fun loadData() {
        // With no banner nothing runs: no request and no loading state, and the button text and
        // ring stay as inflated.
        viewModel.lifestylesNetworksRepository.networkBanner.value?.let {
            binding.btAction.text = viewModel.translationsRepository.networksTranslation().networkWelcomeScreen.button
            viewModel.loadWelcome(it.id)
            // The ring fades in after a 300 ms delay and is fully shown at 1000 ms.
            binding.vRing.animate().alpha(1f).setStartDelay(300).setDuration(700L).start()
        }
    }

    private fun setupViewModel() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed; on SUCCESS, a
        // missing payload sets empty title and description text.
        viewModel.data.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> showLoading().also { hideReconnect() }
                Status.SUCCESS -> {
                    binding.tvTitle.text = it.data?.title
                    binding.tvDescription.text = it.data?.message
                    binding.ivPhoto.loadImage(it.data?.background)
                    hideLoading()
                    hideReconnect()
                }
                Status.ERROR -> hideLoading().also { showReconnect() }
            }
        })
    }

    private fun showLoading() {
        // Resetting alpha to zero makes each show fade in from transparent.
        binding.loadingAnimation.alpha = 0f
        binding.loadingAnimation.makeVisible()
        binding.loadingAnimation.animate().alpha(1f).setDuration(300L).start()
    }

    private fun hideLoading() {
        // The view is made gone only when the 150 ms fade ends.
        binding.loadingAnimation.animate().alpha(0f).setDuration(150L).withEndAction {
            binding.loadingAnimation.makeGone()
        }.start()
    }

    private fun hideReconnect() {
        binding.vgReconnect.root.makeGone()
    }

    private fun showReconnect() {
        binding.vgReconnect.root.makeVisible()
    }

    companion object {
        fun instance() = NetworkWelcomeFragment()
    }
}
