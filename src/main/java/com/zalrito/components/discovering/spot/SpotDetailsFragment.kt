/*
 * Shows one spot's details, identified by the "id" argument and loaded through SpotViewModel, as a
 * photo carousel header, a details list and an optional bottom action button. The view model's
 * details LiveData drives the progress indicator. On success it either rebuilds the whole screen
 * through populate, or only refreshes the existing list when the response carries comments.
 * Toggling the favorite is handed to the hosting context, and the icon flips only when a
 * SwapFavoritePlaceEvent arrives over EventBus, which the fragment listens to only between onStart
 * and onStop.
 */
package com.zalrito.components.discovering.spot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.discovering.DiscoveringWidgetActionsHandler
import com.zalrito.components.discovering.details.DiscoveringBaseDetailsFragment
import com.zalrito.components.discovering.details.DiscoveringDetailsPhotosAdapter
import com.zalrito.databinding.FrSpotDetailsBinding
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent
import com.zalrito.shared.Status
import com.zalrito.shared.pojo.ICSpotDetailsResponse
import com.zalrito.utils.hapticFeedback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpotDetailsFragment : DiscoveringBaseDetailsFragment() {

    companion object {

        /**
         * Stores the id under the "id" key, which refresh and ctaAction read back; without it both
         * of them do nothing.
         */
        fun newInstance(id: String): SpotDetailsFragment {
            val fragment = SpotDetailsFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FrSpotDetailsBinding
    private val viewModel: SpotViewModel by viewModel()


    private lateinit var spotDetailsAdapter: SpotDetailsAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrSpotDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The observer is bound to the view lifecycle, so a recreated view gets its own observer
        // and stale bindings are not updated.
        viewModel.details.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.ERROR -> {
                    binding.progress.visibility = View.GONE
                }
                Status.LOADING -> {
                    binding.progress.visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    binding.progress.visibility = View.GONE

                    it.data?.let { response ->

                        // A response carrying comments refreshes the existing list, building it first if this view has none
                        if (response.commentsData == null) {
                            populate(response)
                        } else {
                            // After the view is recreated the field can still hold the old adapter
                            // while the newly inflated rvSpot has none, so the list is rebuilt
                            // before the comments are applied.
                            if (!::spotDetailsAdapter.isInitialized || binding.rvSpot.adapter !== spotDetailsAdapter) {
                                populate(response)
                            }
                            refreshListWithComments(response)
                        }
                    }
                }
            }
        })

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // EventBus throws when the same subscriber is registered twice, hence the isRegistered
        // guards on both sides.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun refreshListWithComments(data: ICSpotDetailsResponse) {
        spotDetailsAdapter.refreshData(data)
    }

    private fun populate(data: ICSpotDetailsResponse) {
        binding.ibCta.isEnabled = true
        binding.tvTitle.text = data.title

        // Puts the CTA's centre on the header's bottom edge, e.g. headerHeight 600 and actionSize
        // 120 give a translation of 540.
        binding.ibCta.translationY = (headerHeight - actionSize / 2).toFloat()

        // Only a value of exactly 1 counts as favorite; any other value shows the empty icon.
        if (data.favorite == 1) {
            binding.ibCta.setImageResource(R.drawable.ic_favorite_on_big)
        } else {
            binding.ibCta.setImageResource(R.drawable.ic_favorite_off_blue)
        }
        binding.ibCta.visibility = View.VISIBLE

        data.photos?.let { photos ->
            photosAdapter = DiscoveringDetailsPhotosAdapter(photos, null)
            binding.rvPhotos.adapter = photosAdapter

            binding.rvPhotos.layoutManager = WrapLinearLayoutManager(binding.rvPhotos.context, RecyclerView.HORIZONTAL, false)
            binding.rvPhotos.setHasFixedSize(true)
            // A SnapHelper refuses to attach to a RecyclerView that already has a fling listener,
            // so the previous helper is detached before a new one is created on a repeated
            // populate.
            snapHelper?.attachToRecyclerView(null)
            snapHelper = PagerSnapHelper()

            // The page indicator is hidden only when there is exactly one photo.
            if (photos.size == 1) {
                binding.piPhotos.visibility = View.GONE
            } else {
                binding.piPhotos.visibility = View.VISIBLE
            }

            snapHelper?.attachToRecyclerView(binding.rvPhotos)

            binding.piPhotos.attachTo(binding.rvPhotos)
        }

        // Removing the decoration first keeps repeated populate calls from stacking the same
        // divider, and its header flag is reset to match the header shown below.
        binding.rvSpot.removeItemDecoration(divider)
        // Without photos the toolbar is shown fully opaque in place of the header.
        if (data.photos.isNullOrEmpty()) {
            binding.vgToolbar.alpha = 1f
            binding.vgToolbar.visibility = View.VISIBLE
            binding.vgHeader.visibility = View.GONE
            divider.setHasHeader(false)
        } else {
            binding.vgToolbar.alpha = 0f
            binding.vgToolbar.visibility = View.GONE
            binding.vgHeader.visibility = View.VISIBLE
            divider.setHasHeader(true)
        }
        binding.rvSpot.addItemDecoration(divider)

        spotDetailsAdapter = SpotDetailsAdapter(data)
        binding.rvSpot.adapter = spotDetailsAdapter

        val button = data.button
        if (button != null) {
            binding.btAction.visibility = View.VISIBLE
            binding.btAction.text = button.title
            // The button's action is kept on the view's tag rather than in a field.
            binding.btAction.tag = button.action
        } else {
            binding.btAction.visibility = View.GONE
        }
    }

    override fun ctaButton(): ImageButton = binding.ibCta

    override fun backButton(): ImageButton = binding.ibBack

    override fun statusbarView(): View = binding.vStatusbar

    override fun headerGroup(): View = binding.vgHeader

    override fun toolbarGroup(): View = binding.vgToolbar

    override fun recyclerView(): RecyclerView = binding.rvSpot

    override fun reconnectGroup(): View = binding.vgReconnect.root

    override fun bottomButton(): Button? = binding.btAction

    /**
     * Loads details for the stored id; with no arguments or no id it does nothing.
     */
    override fun refresh() {
        arguments?.let {
            it.getString("id")?.let { id ->
                viewModel.loadDetails(id)
            }
        }
    }

    override fun ctaAction() {
        arguments?.let {
            it.getString("id")?.let { id ->

                val currentValue = viewModel.spotDetailsIsFavorite
                val popup = viewModel.spotCommentPopup

                // Unfavoriting, or having no comment popup, swaps at once: the host posts
                // SwapFavoritePlaceEvent right away. Otherwise the popup is handed over and posts it
                // once done. Either way nothing changes here; onEvent swaps the state and the icon.
                (context as? DiscoveringWidgetActionsHandler)?.swapWidgetFavoritePlace(id, viewModel.spotDetailsTitle, (viewModel.spotDetailsPhotos?.firstOrNull()
                    ?: ""), currentValue, if (currentValue) null else popup)
            }
        }
    }

    /**
     * Only gives haptic feedback and sets the icon; the favorite state in the view model is left
     * unchanged.
     */
    fun switchFavorite(value: Boolean) {
        binding.ibCta.hapticFeedback()
        if (value) {
            binding.ibCta.setImageResource(R.drawable.ic_favorite_on_big)
        } else {
            binding.ibCta.setImageResource(R.drawable.ic_favorite_off_blue)
        }
    }

    @Subscribe
    fun onEvent(event: SwapFavoritePlaceEvent) {
        // The view model flips its own flag, while the icon follows event.value, so the two agree
        // only if the event carries the new state.
        viewModel.swapFavorite()
        switchFavorite(event.value)
    }

}
