package com.zalrito.components.fullprofile

import android.content.Intent
import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewPropertyAnimator
import androidx.core.view.ViewCompat
import com.zalrito.R
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.MemberProfileActionButtonsController
import com.zalrito.controller.MemberProfileActionButtonsDelegate
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.databinding.FrMemberFullProfileBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICMember
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus

class FullProfileFragment : BaseFragment(), StatusbarUpdater,
	MemberProfileActionButtonsDelegate,
	PaymentBannerControllerCallback,
	StarSignAnchorViewProvider {

	private fun handleSuperlikeAction(data: Intent?) {
		// A non-blank superlike-action deep link takes over: buttons are re-enabled, the pending
		// superlike is stored, and the like-button hiding and animations below are skipped.
		data?.getStringExtra("extra-superlike-action")?.takeIf { it.isNotBlank() }?.let {
			DeepLink.handleDeepLink(it)
			binding.ibMainAction.isEnabled = true
			binding.ibSecondaryAction.isEnabled = true
			getPresenter().savePendingSuperlike(data.getStringExtra("extra-superliked-user"))
			return
		}
		// A missing extra counts as a plain like, not a superlike.
		profileActionButtonsController.hideLikeButton(data?.getBooleanExtra("extra-superlike", false)
		                                              ?: false)
		(binding.rvProfile.adapter as? FullProfileAdapter)?.hideHorizontalButtonsAfterLike()
		// Only the Wall source loads the next user and runs the transition and circle animations;
		// any other source stops after the buttons are hidden.
		if (source != LikeSource.Wall) {
			return
		} else {
			loadWallNextUserIfAvailable(true)
		}
		animateTransition()
		if (data?.getBooleanExtra("extra-superlike", false) == true) {
			animateSuperlikeCircle()
		} else {
			animateLikeCircle()
		}
	}

	private fun setupObservers() {
		getMemberViewModel().nextProfile.observe(viewLifecycleOwner) { profileData: ICMember? ->
			profileData?.let(::populateCurrentMember)
		}
		getMemberViewModel().shouldBeClosed.observe(viewLifecycleOwner) { shouldBeClosed: Boolean? ->
			if (shouldBeClosed == true) {
				// activity is null once the fragment is detached, and then nothing happens.
				activity?.onBackPressed()
			}
		}
	}

	private lateinit var binding: FrMemberFullProfileBinding
	private lateinit var profileActionButtonsController: MemberProfileActionButtonsController
	private lateinit var userDataModel: UserDataModel
	private var source: LikeSource? = null

	override fun onResume() {
		super.onResume()
		reloadProfileIfRequired()
	}

	override fun onStop() {
		super.onStop()
		// Paired with onStart, so events arrive only while the fragment is started.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this)
		}
	}

	override fun onStart() {
		super.onStart()
		// EventBus throws if the same subscriber registers twice, so register only when not
		// already registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
	}

	private fun setupTopBanner() {
		val topBannerHeight = binding.rvProfile.context.resources.getDimensionPixelSize(R.dimen.profile_header_top_banner_height)
		val topBannerSnapOffset = binding.rvProfile.context.resources.getDimensionPixelSize(R.dimen.general_half_margin_v5)
		val toolbarHeight = binding.rvProfile.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) +
				UiUtils.getStatusBarHeight(binding.rvProfile.context)
		val layoutParams = binding.vgTopBanner.root.layoutParams as ViewGroup.MarginLayoutParams
		// Tucks the banner behind the toolbar so its bottom edge sits topBannerSnapOffset above
		// the toolbar's bottom, e.g. toolbar 80px, offset 8px, banner 100px gives a top margin of
		// -28px.
		layoutParams.topMargin = toolbarHeight - topBannerSnapOffset - topBannerHeight
		binding.vgTopBanner.root.makeGone()
		ViewCompat.setElevation(binding.vgTopBanner.root, 20f)
		// The 42dp rounded outline shapes the shadow cast by the 20f elevation. The size is read
		// from the view at call time.
		binding.vgTopBanner.root.outlineProvider = object : ViewOutlineProvider() {
			override fun getOutline(view: View, outline: Outline) {
				val width = view.width
				val height = view.height
				val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				                                             42f,
				                                             binding.vgTopBanner.root.context.resources.displayMetrics)
				outline.setRoundRect(0, 0, width, height, cornerRadius)
			}
		}
	}

	private fun hideMultiAction() {
		if (profileActionButtonsController.skipVisible) {
			binding.ibSecondaryAction.makeVisible()
			binding.ibSecondaryAction.animate().alpha(1f).setDuration(150)
				.start()
		}
		binding.ibSuperlike.animate().translationY(0f).setDuration(150).withEndAction {
			binding.ibSuperlike.makeGone()
		}.start()
		binding.ibChat.animate().translationY(0f).translationX(0f).setDuration(150).withEndAction {
			binding.ibChat.makeGone()
		}.start()
		binding.vLongTouch.makeGone()
	}

	private fun showMultiAction() {
		if (profileActionButtonsController.skipVisible) {
			// The fade ends in invisible rather than gone, so the button keeps its layout space.
			binding.ibSecondaryAction.animate().alpha(0f).setDuration(150).withEndAction {
				binding.ibSecondaryAction.makeInvisible()
			}.start()
		}

		binding.ibSuperlike.makeVisible()
		// Spreads the buttons out: superlike moves 90dp up, chat 37dp up and 83dp left.
		// hideMultiAction animates both back to zero.
		binding.ibSuperlike.animate().translationY(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		                                                                      -90f,
		                                                                      resources.displayMetrics))
			.setDuration(150).start()
		binding.ibChat.makeVisible()
		binding.ibChat.animate()
			.translationY(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
			                                        -37f,
			                                        resources.displayMetrics))
			.translationX(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
			                                        -83f,
			                                        resources.displayMetrics)).setDuration(150)
			.start()

		binding.vLongTouch.makeVisible()
	}

	private fun setupIncompleteBanner() {
		val incompleteBannerHeight = binding.rvProfile.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) +
				UiUtils.getStatusBarHeight(binding.rvProfile.context)
		// Covers the toolbar plus the status bar.
		binding.vgIncomplete.root.layoutParams.height = incompleteBannerHeight
		binding.vgIncomplete.root.makeGone()
		binding.vgIncomplete.ibIncompleteClose.setOnClickListener {
			val animation: ViewPropertyAnimator = binding.vgIncomplete.root.animate()
			// Slides the banner up by its full measured height before hiding it, then re-checks
			// which top banner to show from the header layers.
			animation.translationY(-binding.vgIncomplete.root.measuredHeight.toFloat())
				.setDuration(400).withEndAction {
					binding.vgIncomplete.root.makeGone()
					checkTopBanner(userDataModel.getFullProfile()?.user?.headerLayers?.yourMatch,
					               userDataModel.getFullProfile()?.user?.headerLayers?.superlikedYou,
					               userDataModel.getFullProfile()?.user?.headerLayers?.likedYou)
				}.start()
		}
		binding.vgIncomplete.ibIncompleteEdit.setOnClickListener {
			DeepLink.handleDeepLink("zalrito://edit-profile")
			binding.vgIncomplete.root.makeGone()
		}
	}

}
