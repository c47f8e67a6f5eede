/*
 * Shows a Compose screen of network banners and routes each tap either straight into an approved
 * network or through a separate activity whose result may open one. onCreate registers the result
 * launcher before any view exists. onCreateView forwards the selected banner from the view model's
 * LiveData back into the view model and builds the Compose tree. handleNetworkResult reads the
 * network id the launched activity returns.
 */
package com.zalrito.components.lsnetwork.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zalrito.R
import com.zalrito.activity.MainActivity
import com.zalrito.components.lsnetwork.LifestylesNetworkActivity
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.pojo.NetworkBanner
import com.zalrito.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworksOverviewFragment : BaseFragment(), StatusbarUpdater  {

    /**
     * Koin supplies this view model, and both the LiveData observer and the Compose content use
     * it.
     */
    private val viewModel by viewModel<NetworksOverviewViewModel>()

    private lateinit var networkResult: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration has to happen in onCreate, before the fragment starts, because the activity
        // result API rejects later registration; this guarantees the launcher is ready when a
        // banner is tapped.
        networkResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleNetworkResult(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        container?.setBackgroundResource(R.color.windowBackgroundColor)

        // Observing with viewLifecycleOwner ties the observer to this view, so recreating the view
        // from the back stack does not stack duplicate observers.
        viewModel.getSelectedBanner().observe(viewLifecycleOwner) { viewModel.updateBanner(it) }

        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle instead of when the
            // window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                MaterialTheme {
                    NetworksOverviewBase(
                        viewModel = viewModel,
                        itemAction = { onClickNetworkBanner: NetworkBanner ->
                            val status = onClickNetworkBanner.networkStatus()
                            if (status == NetworkBanner.NetworkStatus.Live && onClickNetworkBanner.userStatus() == NetworkBanner.UserStatus.Approved) {
                                val mainActivity = activity as? MainActivity
                                mainActivity?.openApprovedNetwork(onClickNetworkBanner.id)
                            } else {
                                // The banner is stored before launching, so the view model already
                                // holds the selection when the activity starts.
                                viewModel.selectNetworkBanner(onClickNetworkBanner)
                                networkResult.launch(LifestylesNetworkActivity.instance(requireContext()))
                            }
                        },
                        inviteAction = { DeepLink.handleDeepLink("zalrito://network-invite") },
                        backAction = { parentFragmentManager.popBackStack() }
                    )
                }
            }
        }
    }

    private fun handleNetworkResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The presence check comes first because getIntExtra falls back to a default; without
            // it, a result with no id would open network 0.
            if (result.data?.hasExtra("networkId") == true) {
                val networkId = result.data?.getIntExtra("networkId", 0) ?: 0
                val mainActivity = activity as? MainActivity
                mainActivity?.openApprovedNetwork(networkId)
            }
        }
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(activity)
        UiUtils.makeStatusBarTextDark(activity)
    }

    /**
     * This screen hides the tab bar.
     */
    override fun hasTabbar(): Boolean { return false }
}
