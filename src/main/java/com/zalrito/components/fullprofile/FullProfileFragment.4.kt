package com.zalrito.components.fullprofile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.zalrito.R
import com.zalrito.components.reporting.ReportingActivity
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.MemberProfileActionButtonsController
import com.zalrito.controller.MemberProfileActionButtonsDelegate
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.databinding.FrMemberFullProfileBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.service.event.wall.UpdateWallCell
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.extensions.view.showProfileTopBanner
import com.zalrito.shared.extensions.view.setupProfileTopBanner
import com.zalrito.shared.models.translations.processed
import com.zalrito.shared.pojo.ICMemberHeaderIncomplete
import com.zalrito.shared.pojo.ICMemberHeaderTop
import org.greenrobot.eventbus.EventBus

class FullProfileFragment : BaseFragment(),
    StatusbarUpdater,
    MemberProfileActionButtonsDelegate,
    PaymentBannerControllerCallback,
    StarSignAnchorViewProvider {



    private lateinit var binding: FrMemberFullProfileBinding

    private lateinit var profileActionButtonsController: MemberProfileActionButtonsController
    private lateinit var userDataModel: UserDataModel
    private lateinit var reportingResult: ActivityResultLauncher<Intent>
    private var source: LikeSource? = null

    /**
     * Returns true only when the incomplete-profile banner is shown.
     */
    private fun checkIncompleteProfile(headerIncomplete: ICMemberHeaderIncomplete?): Boolean {
        return if (null != headerIncomplete && headerIncomplete.enabled) {
            val texts = memberViewModel.userProfileTranslation.headerLayers
            binding.vgIncomplete.tvIncompleteText.text = texts[headerIncomplete.text]

            // The banner starts one own height above its place and slides down over 300 ms. If it
            // has not been measured yet, the offset is 0 and it just appears.
            binding.vgIncomplete.root.translationY = -binding.vgIncomplete.root.measuredHeight.toFloat()
            binding.vgIncomplete.root.makeVisible()
            binding.vgIncomplete.root.animate()
                .translationY(0.0f)
                .setDuration(300L)
                .start()
            true
        } else {
            binding.vgIncomplete.root.makeGone()
            false
        }
    }

    private fun checkTopBanner(
        match: ICMemberHeaderTop?,
        superlike: ICMemberHeaderTop?,
        like: ICMemberHeaderTop?
    ) {
        val matchColor: Int
        val text: String
        // The offset comes from the toolbar's height, not the banner's, so the banner starts
        // behind the toolbar before it is shown.
        val translationY = -binding.vgMatcherToolbar.measuredHeight.toFloat()
        setupProfileTopBanner(binding.vgTopBanner.root, translationY)

        // Only one banner is shown, in the order match, then superlike, then like; any later
        // enabled headers are ignored.
        when {
            match?.enabled == true -> {
                matchColor = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorPrimary5)
                // A missing translation key gives empty text, but the banner is still shown.
                text = memberViewModel.userProfileTranslation.headerLayers[match.text] ?: ""
                showTopBanner(text, matchColor, translationY)
            }
            superlike?.enabled == true -> {
                matchColor = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorTertiary5)
                text = memberViewModel.userProfileTranslation.headerLayers[superlike.text] ?: ""
                showTopBanner(text, matchColor, translationY)
            }
            like?.enabled == true -> {
                matchColor = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorPrimary5)
                text = memberViewModel.userProfileTranslation.headerLayers[like.text] ?: ""
                showTopBanner(text, matchColor, translationY)
            }
            else -> binding.vgTopBanner.root.makeGone()
        }
    }

    private fun showTopBanner(
        text: String,
        matchColor: Int,
        translationY: Float
    ) {
        showProfileTopBanner(
            binding.vgTopBanner.root,
            binding.vgTopBanner.tvTopBanner,
            text.processed(userDataModel.fullProfile?.user?.name),
            binding.vgTopBanner.vLeftCircle,
            binding.vgTopBanner.vRightCircle,
            matchColor,
            translationY
        )
    }

    private fun reportProfile() {
        // Nothing is launched until a profile with a user id is loaded.
        userDataModel.fullProfile?.user?.id?.let {
            reportingResult.launch(ReportingActivity.instance(requireActivity(), it, source))
        }
    }

    private fun unlikeMember(memberId: String?) {
        if (isHidden) return
        // Ignore the event when hidden or when it is about another member than the one shown
        if ((parentFragment?.isHidden == true)
            || (userDataModel.fullProfile != null && memberId != userDataModel.fullProfile?.user?.id)
        ) {
            return
        }
        userDataModel.fullProfile?.user?.let { user ->
            profileActionButtonsController.showLikeButton()

            // Profiles opened from the wall restore the action buttons and clear both bottom
            // margins, replacing the fake chat bar.
            if (source == LikeSource.Wall) {
                binding.vgFakeChatbar.makeGone()
                binding.vgButtons.makeVisible()
                binding.ibSecondaryAction.makeVisible()
                adjustBottomMargin(binding.srlProfile, 0)
                adjustBottomMargin(binding.vgButtons, 0)
            }

            // Posts the memberId that was passed in, which may be null, not the shown user's id.
            EventBus.getDefault().post(UpdateWallCell(memberId, false))
            // The result is observed only to tie the request to the view lifecycle; its value is
            // ignored.
            memberViewModel.removeLike(user.id, LikeSource.Profile).observe(viewLifecycleOwner) {

            }
        }
    }


    private fun adjustBottomMargin(view: View, newValue: Int) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = newValue
        // Assigning the params back makes the view lay itself out again with the new margin.
        view.layoutParams = layoutParams
    }
}
