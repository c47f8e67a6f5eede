/*
 * Shows a spot's comments as a full-screen list, with its title and data taken from the shared
 * SpotViewModel. On view creation it builds the list from the view model's commentsData and adds a
 * scroll listener that asks the view model for more comments as the user nears the end. An
 * observer on the view model's details LiveData then pushes the refreshed list into the adapter,
 * or builds the list first if there was no data at creation. Tapping a comment routes a user deep
 * link built from that comment's user id.
 */
package com.zalrito.components.discovering.spot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.databinding.FrSpotMoreCommentsBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.Status
import com.zalrito.shared.models.spots.Comment
import com.zalrito.utils.UiUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

class SpotCommentsFragment : BaseFragment(), StatusbarUpdater {

    companion object {
        fun newInstance() = SpotCommentsFragment()
    }

    private val spotViewModel: SpotViewModel by viewModel()
    private lateinit var binding: FrSpotMoreCommentsBinding
    private lateinit var commentsAdapter: SpotCommentsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrSpotMoreCommentsBinding.inflate(inflater)

        binding.tvCommentsTitle.text = spotViewModel.spotCommentsTitle
        binding.ibBackBtn.setOnClickListener { activity?.onBackPressed() }
        UiUtils.applyElevationWithLightBottomShadow(binding.appBarLayout)
        // The top padding equals the status bar height, so the app bar's content starts below the
        // status bar.
        binding.appBarLayout.setPadding(0, UiUtils.getStatusBarHeight(activity), 0, 0)

        loadComments()
        // The observer is registered after the first build, so a SUCCESS update finds
        // commentsAdapter already set whenever data existed at creation.
        listenToMoreComments()

        return binding.root
    }

    /**
     * Does nothing while commentsData is null, which leaves commentsAdapter uninitialized until
     * refreshComments calls this again.
     */
    private fun loadComments() {
        val commentsData = spotViewModel.commentsData
        if (commentsData != null) {
            val comments = commentsData.comments
            binding.moreCommentsRecyclerView.layoutManager =
                WrapLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            commentsAdapter = SpotCommentsAdapter(false, comments, {
                // The click handler relies on the adapter storing the Comment in the clicked
                // view's tag.
                val tag = it.tag as Comment
                DeepLink.handleDeepLink("zalrito://user/${tag.user.userId}")
            })
            binding.moreCommentsRecyclerView.adapter = commentsAdapter

            binding.moreCommentsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItemCount = manager.itemCount
                    val lastVisible = manager.findLastVisibleItemPosition()
                    // This triggers within ten rows of the end: with 30 items and the last visible
                    // index at 20, 20 + 10 >= 30. It runs on every scroll callback inside that
                    // zone.
                    val endHasBeenReached = lastVisible + 10 >= totalItemCount
                    if (endHasBeenReached) {
                        spotViewModel.getMoreComments()
                    }
                }
            })
        }
    }

    private fun listenToMoreComments() {
        spotViewModel.details.observe(viewLifecycleOwner) {
            when (it.status) {
                // Only a successful load changes the list; errors and loading states leave it as
                // it is.
                Status.ERROR -> { }
                Status.LOADING -> { }
                Status.SUCCESS -> refreshComments()
            }
        }
    }

    private fun refreshComments() {
        val commentsData = spotViewModel.commentsData
        if (commentsData != null) {
            val comments = commentsData.comments
            // The whole current comments list is handed to the adapter, not just the newly fetched
            // part.
            if (::commentsAdapter.isInitialized) commentsAdapter.appendNewData(comments) else loadComments()
        }
    }

    /**
     * As a StatusbarUpdater, this screen asks for dark status-bar text and no tab bar.
     */
    override fun applyStatusbarStyle() = UiUtils.makeStatusBarTextDark(activity)
    override fun hasTabbar() = false

}
