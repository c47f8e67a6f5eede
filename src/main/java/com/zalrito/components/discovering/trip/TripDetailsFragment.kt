/*
 * Shows the details of one trip, fetched by the id stored in the fragment's arguments. refresh()
 * asks TripViewModel to load that id, and the observer set in onViewCreated calls populate on each
 * SUCCESS result that carries data, which fills the title, header button, photo pager, trip list
 * and bottom button. The view accessors give the base class the bound views. While the fragment is
 * started it is registered on the default EventBus, so favorite swaps update the view model and
 * redraw the list. Tapping a photo opens the gallery at that photo.
 */
package com.zalrito.components.discovering.trip

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.activity.ImageGalleryActivity
import com.zalrito.components.discovering.details.DiscoveringBaseDetailsFragment
import com.zalrito.components.discovering.details.DiscoveringDetailsPhotosAdapter
import com.zalrito.databinding.FrTripDetailsBinding
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent
import com.zalrito.shared.Status
import com.zalrito.shared.pojo.ICTripDetailsResponse
import com.zalrito.utils.UiUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TripDetailsFragment : DiscoveringBaseDetailsFragment(), View.OnClickListener {

    private val viewModel : TripViewModel by viewModels()

    private lateinit var binding: FrTripDetailsBinding
    private lateinit var adapter: TripDetailsAdapter
    private var isTablet: Boolean = false

    // Fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrTripDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // LOADING and ERROR do nothing here, and a SUCCESS with null data is ignored.
        viewModel.details.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    it.data?.let {
                        populate(it)
                    }
                }
                Status.ERROR -> {
                }
            }
        }

        // populate passes isTablet to TripDetailsAdapter, so it must be set before a SUCCESS
        // result is drawn.
        isTablet = UiUtils2.isTablet(requireActivity())
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // Registration lasts only from onStart to onStop. The isRegistered checks stop a second
        // register or unregister of the same subscriber.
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

    private fun populate(data: ICTripDetailsResponse) {
        binding.ibCta.setEnabled(true)
        binding.tvTitle.text = data.title
        // The header button is shifted down to sit across the header's bottom edge. For example,
        // headerHeight 300 and actionSize 56 give 300 - 28 = 272.
        binding.ibCta.translationY = (headerHeight - actionSize / 2).toFloat()
        // Header CTA
        if (data.addTrip != null) {
            binding.ibCta.visibility = View.VISIBLE
        } else {
            binding.ibCta.visibility = View.GONE
        }
        // Photos
        val photos = data.photos
        if (photos != null) {
            photosAdapter = DiscoveringDetailsPhotosAdapter(photos, this@TripDetailsFragment)
            binding.rvPhotos.adapter = photosAdapter
            binding.rvPhotos.layoutManager = WrapLinearLayoutManager(binding.rvPhotos.context, RecyclerView.HORIZONTAL, false)
            binding.rvPhotos.setHasFixedSize(true)
            // populate runs on every SUCCESS, so the previous snap helper is detached before a new
            // one is attached to the same list.
            snapHelper?.attachToRecyclerView(null)
            snapHelper = PagerSnapHelper()
            // The page indicator is hidden for exactly one photo. An empty non-null list still
            // shows it, but the header holding it is hidden further down.
            if (photos.size == 1) {
                binding.piPhotos.visibility = View.GONE
            } else {
                binding.piPhotos.visibility = View.VISIBLE
            }
            snapHelper?.attachToRecyclerView(binding.rvPhotos)
            binding.piPhotos.attachTo(binding.rvPhotos)
        }
        // Details
        binding.rvTrip.removeItemDecoration(divider)
        val photos2 = data.photos
        // The header is shown only when photos are non-null and non-empty, and the divider is told
        // whether a header row is present.
        if (photos2 != null && !photos2.isEmpty()) {
            binding.vgHeader.visibility = View.VISIBLE
            divider.setHasHeader(true)
        } else {
            binding.vgHeader.visibility = View.GONE
            divider.setHasHeader(false)
        }
        // The divider was removed just before being added here, so repeated populate calls do not
        // stack the same decoration.
        binding.rvTrip.addItemDecoration(divider)
        adapter = TripDetailsAdapter(data, isTablet)
        binding.rvTrip.adapter = adapter
        // Bottom Button
        val button = data.button
        if (button != null) {
            binding.btAction.visibility = View.VISIBLE
            binding.btAction.text = button.title
            // The bottom button keeps its action in its tag, so whoever handles the click can read
            // it.
            binding.btAction.tag = button.action
        } else {
            binding.btAction.visibility = View.GONE
        }
    }

    // Abstracts
    override fun ctaButton(): ImageButton { return binding.ibCta }

    override fun backButton(): ImageButton { return binding.ibBack }

    override fun statusbarView(): View { return binding.vStatusbar }

    override fun headerGroup(): View { return binding.vgHeader }

    override fun toolbarGroup(): View { return binding.vgToolbar }

    override fun recyclerView(): RecyclerView { return binding.rvTrip }

    override fun reconnectGroup(): View { return binding.vgReconnect.root }

    override fun bottomButton(): Button { return binding.btAction }

    override fun refresh() {
        // Without an "id" argument, nothing is loaded.
        arguments?.getString("id")?.let {
            viewModel.loadDetails(it)
        }
    }

    override fun ctaAction() {
        arguments?.getString("id")?.let {
            // The title and labels come from the view model, so they reflect the last loaded
            // details.
            EventBus.getDefault().post(OpenCreateTripEvent(it, viewModel.getTripDetailsTitle(), viewModel.getTripDetailsLabels()))
        }
    }

    override fun onClick(view: View?) {
        if (isAdded && activity != null) {
            // Photo views carry their photo string as tag. Views with no tag or a non-String tag
            // are ignored.
            val tag = view?.tag as? String
            if (tag != null) {
                // Open preview
                viewModel.getTripDetailsPhotos()?.let { list ->
                    val intent = Intent(activity, ImageGalleryActivity::class.java)
                    intent.putStringArrayListExtra("bundle-photos", ArrayList(list))
                    // The gallery always gets the full list. The start index is added only when
                    // the tapped photo is found in it.
                    val index = list.indexOf(tag)
                    if (index >= 0) {
                        intent.putExtra("bundle-photo-index", index)
                    }
                    startActivityForResult(intent, 801)
                    activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
        }
    }

    // Event Bus
    @Subscribe
    fun onEvent(event: SwapFavoritePlaceEvent) {
        viewModel.swapFavoritePlace(event.id, event.value)
        // adapter is assigned only in populate, so it is updated only once a SUCCESS result has
        // arrived.
        if (::adapter.isInitialized) {
            adapter.updateItems()
        }
    }

    companion object {
        /**
         * The id is stored under "id", the key that refresh and ctaAction read.
         */
        fun newInstance(id: String): TripDetailsFragment {
            val frg = TripDetailsFragment()
            val args = Bundle()
            args.putString("id", id)
            frg.arguments = args
            return frg
        }
    }
}
