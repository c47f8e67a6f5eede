/*
 * Shows a loading screen for one network, identified by the string id in its arguments, then
 * routes the user onward. If the repository's cached banners contain that id, it routes without a
 * request. Otherwise it observes the view model's data and calls loadNetwork to fetch it. A live
 * network with an approved user opens the network wall inside MainActivity's child container. Any
 * other banner is posted to the repository and opens LifestylesNetworkActivity, whose OK result
 * carrying a network id opens the wall too.
 */
package com.zalrito.components.lsnetwork.loading

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.zalrito.R
import com.zalrito.activity.MainActivity
import com.zalrito.components.lsnetwork.LifestylesNetworkActivity
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.components.lsnetwork.wall.NetworkWallFragment
import com.zalrito.databinding.FragmentNetworkLoadingBinding
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICNetworkBannerResponse
import com.zalrito.shared.pojo.NetworkBanner
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkLoadingFragment : Fragment() {

    private lateinit var binding: FragmentNetworkLoadingBinding
    private lateinit var networkId: String
    /**
     * Registered in onViewCreated; its callback passes every result to handleNetworkResult.
     */
    private lateinit var networkResult: ActivityResultLauncher<Intent>

    /**
     * Read for cached banners and written with the banner being opened in
     * LifestylesNetworkActivity.
     */
    private val lifestylesNetworksRepository: LifestylesNetworksRepository by inject()
    private val viewModel: NetworkLoadingViewModel by viewModel()

    companion object {

        const val ARG_ID = "network-id"
        // The id must be numeric text, because each use parses it with toInt, which throws
        // NumberFormatException otherwise.
        fun instance(id: String) = NetworkLoadingFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ID, id)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before loadData, since the cached path can call openNetwork and launch the
        // activity at once.
        networkResult =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    handleNetworkResult(it)
                }

        // A fragment created without the id argument fails here rather than later.
        networkId = arguments?.getString(ARG_ID)
                ?: throw IllegalArgumentException("Network ID should be passed inside arguments")

        loadData()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentNetworkLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun loadData() {
        // A banner already cached in the repository skips the request and the network opens
        // straight away. This fragment pops itself only for a live, approved network, so a
        // launched activity can still deliver its result here. The return stops the observer and
        // the load from starting.
        lifestylesNetworksRepository.networkBanners.value?.firstOrNull {
            it.id == networkId.toInt()
        }?.let {
            if (it.networkStatus() == NetworkBanner.NetworkStatus.Live &&
                    it.userStatus() == NetworkBanner.UserStatus.Approved) {
                parentFragmentManager.popBackStack()
            }
            openNetwork(it)

            return
        }

        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.data.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.ERROR -> {
                    hideLoading()
                    // A failed load removes this screen, leaving the user on the previous one.
                    parentFragmentManager.popBackStack()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    (it.data as? ICNetworkBannerResponse)?.let { networkBannerResponse ->
                        openNetwork(networkBannerResponse.data.network)
                    } ?: run {
                        // The wall itself loaded, so the user is a member: as for a cached
                        // approved banner, this screen pops itself and the wall opens.
                        parentFragmentManager.popBackStack()
                        openApproved(networkId.toInt())
                    }
                }
            }
        })

        viewModel.loadNetwork(networkId.toInt())
    }

    private fun showLoading() {
        // Alpha is reset to 0 first so each showLoading fades in from fully hidden, over 300 ms.
        binding.loadingAnimation.alpha = 0f
        binding.loadingAnimation.makeVisible()
        binding.loadingAnimation.animate()
            .alpha(1f)
            .setDuration(300)
            .start()
    }

    private fun hideLoading() {
        // Fades out in 150 ms and only then marks the view gone, so the animation stays visible
        // while it fades.
        binding.loadingAnimation.animate()
            .alpha(0f)
            .setDuration(150)
            .withEndAction {
                binding.loadingAnimation.makeGone()
            }
            .start()
    }

    private fun openNetwork(networkBanner: NetworkBanner) {
        // Both checks must pass; for example, a live network with a user who is not approved still
        // goes to the activity.
        if (networkBanner.networkStatus() == NetworkBanner.NetworkStatus.Live &&
                networkBanner.userStatus() == NetworkBanner.UserStatus.Approved) {
            openApproved(networkBanner.id)
        } else {
            // The banner is posted to the repository before the activity is launched.
            lifestylesNetworksRepository.networkBanner.postValue(networkBanner)
            networkResult.launch(LifestylesNetworkActivity.instance(requireContext()))
        }
    }

    private fun handleNetworkResult(result: ActivityResult) {
        // Cancelled results, results without data and results without a networkId extra open
        // nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                if (it.hasExtra("networkId")) {
                    // The default of 0 is never returned here, because hasExtra was checked first.
                    openApproved(it.getIntExtra("networkId", 0))
                }

            }
        }
    }

    private fun openApproved(networkId: Int) {
        // If the host is not MainActivity or has no current back stack name, nothing opens.
        val backstack = (activity as? MainActivity)?.currentBackstack() ?: return
        parentFragmentManager
                .beginTransaction()
                .apply {
                    // Sets the enter, exit, pop-enter and pop-exit animations, so going back also
                    // fades.
                    setCustomAnimations(
                            R.anim.fade_in,
                            R.anim.fade_out,
                            R.anim.fade_in,
                            R.anim.fade_out
                    )
                    // The back stack name is used both as the fragment tag and as the back stack
                    // entry name. The wall is added rather than replacing, so fragments already in
                    // the container stay beneath it.
                    add(R.id.child_container, NetworkWallFragment.instance(networkId), backstack)
                    addToBackStack(backstack)
                }
                .commit()
    }
}
