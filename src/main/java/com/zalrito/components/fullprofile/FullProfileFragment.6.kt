package com.zalrito.components.fullprofile

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zalrito.R
import com.zalrito.activity.ImageGalleryActivity
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.components.starsign.StarSignDialogFragment
import com.zalrito.controller.MemberProfileActionButtonsDelegate
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.controller.PlaceholderScreenController
import com.zalrito.databinding.FrMemberFullProfileBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICStarSign
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils

// Part of the full profile screen. This section shows the inactive-member layout setup,
// fills in the current member's details, tints the toolbar and status bar as the user
// scrolls, opens the star sign popup, launches the photo gallery and requests the next profile.
// Members used here but declared in other parts of the class:
//   private fun getMemberViewModel(): MemberViewModel
class FullProfileFragment : BaseFragment(), StatusbarUpdater,
    MemberProfileActionButtonsDelegate, PaymentBannerControllerCallback,
    StarSignAnchorViewProvider {

    //region Members

    private var currentMember: ICMember? = null

    private var overallYScroll = 0

    private lateinit var binding: FrMemberFullProfileBinding

    private lateinit var userDataModel: UserDataModel

    private lateinit var screenPlaceholderController: PlaceholderScreenController

    private var starSignAnchorView: View? = null

    private var source: LikeSource? = null

    private var wallType: String? = null

    //endregion

    //region Methods

    private fun prepareInactive() {
        val layoutParams = binding.tvInactiveTitle.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin equals the status bar height so the title clears the status bar.
        layoutParams.topMargin = UiUtils.getStatusBarHeight(context)
        binding.tvInactiveTitle.layoutParams = layoutParams
        binding.btInactiveAction.setOnClickListener { v ->
            val url = v.tag as? String
            if (url != null) {
                // The screen is closed first in both branches, and only then is the tag's URL
                // handed to DeepLink. A tag that is not a String just closes the screen.
                activity?.onBackPressed()
                DeepLink.handleDeepLink(url)
            } else {
                activity?.onBackPressed()
            }
        }
    }

    private fun populateCurrentMember(member: ICMember) {
        currentMember = member
        screenPlaceholderController.hideScreen()
        val adapter =
            binding.rvProfile.adapter as FullProfileAdapter
        adapter.setupWith(
            context,
            member,
            userDataModel.fullProfile,
            false,
            source
        )
        binding.tvProfileTitle.text = UiUtils.getUserNameAndAge(member.name, member.age)
        userDataModel.loadUser(member.id, false)
        // The action buttons only become usable once a member is shown.
        binding.ibMainAction.isEnabled = true
        binding.ibSecondaryAction.isEnabled = true
        applyTintColorsForScroll()
    }

    private fun applyTintColorsForScroll() {
        // The work needs the activity and resources, so it is skipped when the fragment is not
        // attached.
        if (isAdded) {
            val contextResources = binding.rvProfile.context.resources
            val toolbarHeight =
                contextResources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
            val realMaxHeight = (toolbarHeight
                    + UiUtils.getStatusBarHeight(binding.rvProfile.context))
            // This is 1.5 times the screen width minus the scroll so far, so it shrinks as the
            // list scrolls. For example, a width of 1080 px scrolled by 1000 px gives 1620 - 1000
            // = 620.
            val actualScroll = (binding.rvProfile.context.resources.displayMetrics.widthPixels * 3 / 2
                    - overallYScroll)
            // While more than the toolbar plus status bar height is left, the toolbar stays
            // transparent. A forbidden screen always takes the opaque branch.
            if (actualScroll > realMaxHeight && !screenPlaceholderController.isForbidden()) {
                // Transparent Colors
                binding.vgMatcherToolbar.setBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        Color.WHITE,
                        0
                    )
                )
                val colorStateListBack = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.ibBack.context,
                        R.color.colorWhite
                    )
                )
                binding.ibBack.imageTintList = colorStateListBack
                binding.ibMore.imageTintList = colorStateListBack
                binding.ibBack.isActivated = false
                binding.ibMore.isActivated = false
                binding.tvProfileTitle.setTextColor(Color.WHITE)
                binding.tvProfileTitle.makeGone()
                binding.vGradient.makeVisible()
                UiUtils.makeStatusBarTextLight(activity)
                // The hidden title is parked two toolbar heights down, off its resting place.
                binding.tvProfileTitle.translationY = 2.0f * toolbarHeight
            } else {
                // The alpha ramps from 0 when actualScroll equals realMaxHeight up to 255 when it
                // reaches 0. For example, realMaxHeight 200 and actualScroll 50 gives 191. A
                // negative actualScroll pushes it past 255, and so does a forbidden screen, which
                // lands here with actualScroll above realMaxHeight; both fall to the opaque branch
                // below.
                val alpha = (255 * (1.0f - actualScroll.toFloat() / realMaxHeight)).toInt()
                if (alpha <= 255 && alpha >= 0) {
                    binding.vgMatcherToolbar.setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            Color.WHITE,
                            alpha
                        )
                    )
                } else {
                    binding.vgMatcherToolbar.setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            Color.WHITE, 255
                        )
                    )
                }
                val colorStateListBack = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.ibBack.context,
                        R.color.colorPrimary5
                    )
                )
                binding.ibBack.imageTintList = colorStateListBack
                binding.ibMore.imageTintList = colorStateListBack
                binding.ibBack.isActivated = true
                binding.ibMore.isActivated = true
                binding.tvProfileTitle.setTextColor(
                    ContextCompat.getColor(
                        binding.tvProfileTitle.context,
                        R.color.colorPrimary5
                    )
                )
                binding.vGradient.makeGone()
                binding.tvProfileTitle.makeVisible()
                binding.vgMatcherToolbar.animate()
                UiUtils.makeStatusBarTextDark(activity)
                // The title slides up with the scroll and stops at 0. For example, toolbarHeight
                // 150 and actualScroll -100 gives 200; from actualScroll -300 downward it rests at
                // 0.
                val translationY = (actualScroll + toolbarHeight * 2).toFloat()
                if (translationY > 0.0f) {
                    binding.tvProfileTitle.translationY = translationY
                } else {
                    binding.tvProfileTitle.translationY = 0.0f
                }
            }
        }
    }

    private fun showStarSignPopUp(destinationView: View, starSignMatch: ICStarSign) {
        // The anchor is stored before the dialog opens, because the dialog asks this fragment for
        // it through setAnchorViewProviderCallback.
        starSignAnchorView = destinationView

        val starSign = getMemberViewModel().userProfileTranslation.starSign
        val dialogContent =
            (starSign.signMessages[starSignMatch.message] as String?) ?: ""
        val currentUserStarSign = ICSessionStorage.getInstance().session?.user?.starSignName
        val dialogTitle = String.format(
            getString(R.string.star_sign_title),
            starSign.signNames[currentUserStarSign],
            starSign.signNames[starSignMatch.sign]
        )

        val starDialog = StarSignDialogFragment.newInstance(
            dialogTitle,
            starSignMatch.score,
            dialogContent,
            starSign.compatibilityFooter
        )

        starDialog.setAnchorViewProviderCallback(this)
        starDialog.show(parentFragmentManager, "StarSignDialog")
    }

    private fun openGalleryActivity(photo: String) {
        if (isAdded) {
            val photoList: ArrayList<String> = userDataModel.originalPhotos
            val galleryIntent = Intent(
                activity, ImageGalleryActivity::class.java
            )
            galleryIntent.putStringArrayListExtra("bundle-photos", photoList)
            galleryIntent.putExtra(
                "bundle-photo-reply", userDataModel.fullProfile?.user?.photoReply as Parcelable?
            )
            galleryIntent.putExtra(
                "bundle-photo-blur", userDataModel.fullProfile?.photoBlur as Parcelable?
            )
            val startPhoto = photoList.indexOf(photo)
            // A photo not found in the list sends no index extra.
            if (startPhoto >= 0) {
                galleryIntent.putExtra("bundle-photo-index", startPhoto)
            }
            startActivityForResult(galleryIntent, 801)
            // This replaces the default activity transition with a fade.
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    private fun loadWallNextUserIfAvailable(like: Boolean) {
        // currentMember is still null if no member has been populated yet.
        getMemberViewModel().checkNextProfile(currentMember, like, wallType)
    }
    //endregion
}
