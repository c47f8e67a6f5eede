/*
 * Shows an invite screen whose type comes from the fragment arguments and whose content is loaded
 * through InviteViewModel. onCreateView inflates the binding, builds an InvitePresenter with the
 * type and this fragment as its InviteView, sets up share handling, subscribes to the view model
 * and logs a navigation event; onViewCreated wires the clicks and then requests the data. A
 * SUCCESS emission hands the data to the presenter, and the populate and handleCode overrides are
 * how it writes back into the views. The binding and presenter must exist before setupViewModel
 * and logEvent run, because both read them.
 */
package com.zalrito.components.invite

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.databinding.FrInviteBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.invite.ICInviteScreenButton
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import org.koin.android.ext.android.inject

class InviteFragment : BaseFragment(), StatusbarUpdater, InviteView {

    private lateinit var binding: FrInviteBinding
    private val analyzer: AnalyzerTool by inject()
    private lateinit var presenter: InvitePresenter
    private var isTablet: Boolean = false
    /**
     * Created in onCreateView; handleCode calls it, so a share attempt before the view exists
     * would throw an uninitialized-property error.
     */
    private lateinit var shareInviteCodeLifecycleObserver: ShareInviteLifecycleObserver
    val viewModel: InviteViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FrInviteBinding.inflate(inflater, container, false)
        // The default covers a missing key and the elvis covers absent arguments, so a fragment
        // created without arguments gets "menu".
        val type = arguments?.getString(ARG_TYPE, TYPE_MENU) ?: TYPE_MENU
        // Built before setupViewModel and logEvent, which both read presenter.
        presenter = InvitePresenter(type, this)
        // Leave the screen once the invite code has been shared
        shareInviteCodeLifecycleObserver = ShareInviteLifecycleObserver(
            requireActivity().activityResultRegistry,
            { result ->
                if (result?.resultCode == AppCompatActivity.RESULT_OK) {
                    // Only a RESULT_OK result leaves the screen; a cancelled or null result keeps
                    // the user here.
                    onBackButtonClicked()
                }
            },
            { result ->
                if (result == true) {
                    // The second callback reports a Boolean, and only an explicit true leaves the
                    // screen.
                    onBackButtonClicked()
                }
            }
        )
        // The observer unregisters a share receiver still pending when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(shareInviteCodeLifecycleObserver)
        // Runs after the binding is inflated, since every status branch of the observer touches
        // binding views.
        setupViewModel()
        logEvent()
        isTablet = UiUtils2.isTablet(requireActivity())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vgReconnect.btRetry.setOnClickListener {
            onRetryClicked()
        }
        binding.ibBack.setOnClickListener {
            onBackButtonClicked()
        }
        binding.ivIcon.setOnClickListener {
            onGeneralShareClicked()
        }
        binding.btAction.setOnClickListener {
            onGeneralShareClicked()
        }
        binding.btSecondary.setOnClickListener {
            onBackButtonClicked()
        }
        setupStatusBar()
        setupRefreshLayout()
        // Called last, so the click listeners and refresh layout are ready before the first
        // LOADING emission arrives.
        loadData()
    }

    override fun onResume() {
        super.onResume()
        UiUtils.hideSoftKeyboardFromView(view)
    }

    private fun showLoading() {
        // Returns early when the fragment is detached, so a late emission does not touch the
        // views; the other view methods use the same guard.
        if (!isAdded) {
            return
        }
        binding.srlInvite.isRefreshing = true
    }

    private fun setupViewModel() {
        // LOADING shows the spinner and hides the reconnect view, ERROR swaps them, and SUCCESS
        // hides both before passing the data on.
        viewModel.screen.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                    binding.vgReconnect.root.makeGone()
                }
                Status.ERROR -> {
                    hideLoading()
                    binding.vgReconnect.root.makeVisible()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    binding.vgReconnect.root.makeGone()
                    // it.data is passed as it is, so the presenter receives whatever the SUCCESS
                    // state carries.
                    presenter.processData(it.data, requireContext())
                }
            }
        })
    }

    private fun setupStatusBar() {
        binding.vStatusbar.layoutParams = binding.vStatusbar.layoutParams.apply {
            height = UiUtils.getStatusBarHeight(binding.vStatusbar.context)
        }
    }

    private fun setupRefreshLayout() {
        binding.srlInvite.setColorSchemeResources(
                R.color.colorPrimary5,
                R.color.colorSecondary5,
                R.color.colorTertiary5
        )
        // Disabled so the user cannot pull to refresh; the layout serves only as a progress
        // indicator driven by showLoading and hideLoading.
        binding.srlInvite.isEnabled = false
    }

    private fun hideLoading() {
        if (!isAdded) {
            return
        }
        binding.srlInvite.isRefreshing = false
    }

    private fun loadData() {
        viewModel.getInvitesScreen(presenter.type)
    }

    private fun logEvent() {
        val params = HashMap<String, String>()
        params["Source"] = presenter.type
        analyzer.logEvent(
                AnalyzerEventNames.Invite.NavigateInvite.value,
                params
        )
    }

    private fun onRetryClicked() {
        binding.vgReconnect.root.makeGone()
        // The reconnect view is hidden at once, before the LOADING emission would hide it again.
        loadData()
    }

    private fun onBackButtonClicked() {
        activity?.onBackPressed()
    }

    private fun onGeneralShareClicked() {
        // The presenter produces the code, which comes back through handleCode; the share event is
        // logged whether or not sharing starts.
        presenter.processCode()

        analyzer.logEvent(
                AnalyzerEventNames.Invite.InviteGeneralShare.value,
                null
        )
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextLight(activity)
    }

    override fun hasTabbar(): Boolean {
        return false
    }

    override fun populateBackgroundImage(path: String) {
        if (!isAdded) {
            return
        }
        // An empty path hides the header instead of loading nothing into it.
        if (path.isEmpty()) {
            binding.ivHeader.makeGone()
            return
        }
        binding.ivHeader.loadImage(path)
        binding.ivHeader.makeVisible()
    }

    override fun populateCode(code: String?) {
    }

    /**
     * Visibility is left unchanged, so a header hidden earlier by an empty path stays hidden after
     * this call.
     */
    override fun populateBackgroundImage(drawable: Drawable) {
        if (!isAdded) {
            return
        }
        binding.ivHeader.setImageDrawable(drawable)
    }

    override fun populateButtons(buttons: List<ICInviteScreenButton>) {
        if (!isAdded) {
            return
        }
        // Only the first two entries are used: an empty list hides both buttons, one entry shows
        // only btAction, and three or more show both while ignoring the rest.
        val primaryButton = buttons.firstOrNull()

        if (primaryButton == null) {
            binding.btAction.makeGone()
            binding.btSecondary.makeGone()
        } else {
            binding.btAction.text = UiUtils.fromHtml(primaryButton.label);
            binding.btAction.makeVisible()

        // The secondary button is considered only when a primary exists, so btSecondary is never
        // shown alone.
        val secondaryButton = if(buttons.size > 1) buttons[1] else null

            if (secondaryButton == null) {
                binding.btSecondary.makeGone()
            } else {
                binding.btSecondary.text = UiUtils.fromHtml(secondaryButton.label);
                binding.btSecondary.makeVisible()
            }
        }
    }

    override fun handleCode(code: String, message: String, title: String?) {
        if (activity == null) {
            return
        }
        // A null title is passed as an empty string; the observer carries out the share and
        // reports back through the callbacks set up in onCreateView.
        shareInviteCodeLifecycleObserver.shareInviteCode(requireActivity(), title ?: "", message, code)
    }

    /**
     * Mirrors the ERROR and SUCCESS handling of the reconnect view, but has no isAdded guard.
     */
    override fun invitesLoaded(success: Boolean) {
        if (success) {
            binding.vgReconnect.root.makeGone()
        } else {
            binding.vgReconnect.root.makeVisible()
        }
    }

    override fun populateIcon(path: String) {
        if (!isAdded) {
            return
        }
        // One path feeds all three icon views, so they are always shown or hidden together.
        if (path.isEmpty()) {
            binding.ivIcon.makeGone()
            binding.ivIcon2.makeGone()
            binding.ivIcon3.makeGone()
            return
        }
        binding.ivIcon.loadImage(path)
        binding.ivIcon2.loadImage(path)
        binding.ivIcon3.loadImage(path)
        binding.ivIcon.makeVisible()
        binding.ivIcon2.makeVisible()
        binding.ivIcon3.makeVisible()
    }

    override fun populateContentTitle(title: String) {
        if (!isAdded) {
            return
        }
        // An empty title hides the view; otherwise the text is parsed as HTML.
        if (title.isEmpty()) {
            binding.tvSlideTitle.makeGone()
            return
        }
        binding.tvSlideTitle.makeVisible()
        binding.tvSlideTitle.text = UiUtils.fromHtml(title)
    }

    override fun populateContentText(text: String) {
        if (!isAdded) {
            return
        }
        if (text.isEmpty()) {
            binding.tvSlideText.makeGone()
            return
        }
        binding.tvSlideText.makeVisible()
        binding.tvSlideText.text = UiUtils.fromHtml(text)
    }

    companion object {
        /**
         * Possible values of ARG_TYPE; TYPE_MENU is the fallback used in onCreateView and is sent
         * as the Source parameter of the navigation event.
         */
        const val TYPE_MENU = "menu"
        const val TYPE_MATCH = "match"
        const val TYPE_MESSAGE = "message"
        const val TYPE_INVITE = "invite"

        const val ARG_TYPE = "arg_type"
    }
}
