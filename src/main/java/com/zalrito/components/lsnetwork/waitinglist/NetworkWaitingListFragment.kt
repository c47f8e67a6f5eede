/*
 * Shows a waiting-list screen for the network banner the repository currently holds. onCreateView
 * inflates the binding, and onViewCreated places the title, subscribes to the view model's data
 * and then starts a load. loadData fills the texts from translations and asks the view model to
 * fetch by banner id. The observer maps the LOADING, ERROR and SUCCESS events onto the loading
 * animation, the reconnect group and the background photo. Retry runs loadData again, and the
 * action button goes back.
 */
package com.zalrito.components.lsnetwork.waitinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalrito.R
import com.zalrito.databinding.FragmentNetworkWaitinglistBinding
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkWaitingListFragment : Fragment() {
    /**
     * Assigned in onCreateView and read by every later method, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: FragmentNetworkWaitinglistBinding
    val viewModel: NetworkWaitingListViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNetworkWaitinglistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Push the title below the status bar and twice the toolbar height
        (binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // For example, a 24px status bar and a 56px toolbar give a top margin of 24 + 2 * 56 =
            // 136px.
            topMargin = UiUtils.getStatusBarHeight(requireContext()) + 2 * view.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
        }.let {
            binding.tvTitle.layoutParams = it
        }

        setupViewModel()
        loadData()

        binding.vgReconnect.btRetry.setOnClickListener {
            loadData()
        }

        binding.btAction.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun loadData() {
        // With no banner value nothing happens here: the texts stay unset, no request is made, and
        // retry does nothing either.
        viewModel.lifestylesNetworksRepository.networkBanner.value?.let { banner ->
            binding.tvTitle.text = viewModel.translationsRepository.networksTranslation().networkWaitingListScreen.title
            binding.tvDescription.text = viewModel.translationsRepository.networksTranslation().networkWaitingListScreen.text
            binding.btAction.text = viewModel.translationsRepository.networksTranslation().networkWaitingListScreen.button
            viewModel.loadWaitingList(banner.id)
            // Fades the ring in on each call, retries included; once alpha reaches 1, later calls
            // leave it fully visible.
            binding.vRing.animate().alpha(1f).setStartDelay(300).setDuration(700).start()
        }
    }

    private fun setupViewModel() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume for a
        // recreated view.
        viewModel.data.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> {
                    hideReconnect()
                    showLoading()
                }
                Status.ERROR -> {
                    hideLoading()
                    showReconnect()
                }
                Status.SUCCESS -> {
                    // Reconnect is not hidden here because the LOADING event before this one
                    // already hid it.
                    binding.ivPhoto.loadImage(it.data?.background)
                    hideLoading()
                }
            }
        })
    }

    private fun showLoading() {
        // Resets alpha to 0 so the fade-in starts from invisible, even if an earlier fade-out was
        // cut short.
        binding.loadingAnimation.alpha = 0f
        binding.loadingAnimation.makeVisible()
        binding.loadingAnimation.animate().alpha(1f).setDuration(300).start()
    }

    private fun hideLoading() {
        // makeGone waits for the end action so the view fades out before it leaves the layout.
        binding.loadingAnimation.animate().alpha(0f).setDuration(150).withEndAction { binding.loadingAnimation.makeGone() }.start()
    }

    private fun hideReconnect() {
        binding.vgReconnect.root.makeGone()
    }

    private fun showReconnect() {
        binding.vgReconnect.root.makeVisible()
    }

    companion object {
        fun instance(): NetworkWaitingListFragment {
            return NetworkWaitingListFragment()
        }
    }
}
