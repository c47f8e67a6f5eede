/*
 * Shows a bottom sheet the user cannot cancel, asking them to confirm a filter choice. Its title,
 * text and button labels come from an ICFilterConfirmation filled in with a person's name, and it
 * can show a photo. instance() packs the confirmation, name, photo and user id into the arguments
 * bundle and sets the result callback directly on the fragment. onCreate reads the confirmation
 * back and onViewCreated fills the views. Each button stores its choice in sheetAction and
 * dismisses the sheet, and onDismiss turns that value into a callback call, so the caller hears
 * the result only as the sheet closes.
 */
package com.zalrito.components.chat.quality

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.databinding.FrQualitySelectionBinding
import com.zalrito.service.event.deeplinks.OpenMemberProfile
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICFilterConfirmation
import com.zalrito.shared.pojo.ICMember
import com.zalrito.utils.UiUtils

import org.greenrobot.eventbus.EventBus

class QualitySelectionFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Tag string a caller can use when showing the sheet.
         */
        const val TAG = "QualitySelectionFragment"

        private const val ARG_DATA = "arg-data"
        private const val ARG_NAME = "arg-name"
        private const val ARG_PHOTO = "arg-photo"
        private const val ARG_USER_ID = "arg-user-id"

        /**
         * Only the confirmation is required. Photo and userId may be null, which hides the photo
         * or turns off opening the profile.
         */
        fun instance(
            selection: ICFilterConfirmation,
            name: String,
            photo: String?,
            userId: String?,
            resultCallback: QualitySelectionFragmentCallback?
        ): QualitySelectionFragment {
            val bundle = Bundle().apply {
                putParcelable(ARG_DATA, selection)
                putString(ARG_NAME, name)
                putString(ARG_PHOTO, photo)
                putString(ARG_USER_ID, userId)
            }
            val fragment = QualitySelectionFragment()
            fragment.arguments = bundle
            // The callback is kept only in this field and is not in the bundle, so a fragment
            // rebuilt from its arguments alone starts with a null callback.
            fragment.callback = resultCallback
            return fragment
        }
    }

    private lateinit var binding: FrQualitySelectionBinding
    private var callback: QualitySelectionFragmentCallback? = null
    /**
     * Set in onCreate and read in setupSubviews, which runs after onCreate.
     */
    private lateinit var confirmation: ICFilterConfirmation

    // 1 = negative button pressed, 2 = positive button pressed
    private var sheetAction = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrQualitySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // Back press and tapping outside cannot close the sheet, so it closes only through the
        // photo or the buttons, which all call dismissAllowingStateLoss.
        isCancelable = false

        // Missing arguments throw here instead of failing later when the views are filled.
        confirmation = arguments?.getParcelable<ICFilterConfirmation>(ARG_DATA)
            ?: throw IllegalArgumentException("ICFilterConfirmation should be provided in arguments")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing name falls back to an empty string, and that string is used in every label.
        val name = arguments?.getString(ARG_NAME) ?: ""
        val photo = arguments?.getString(ARG_PHOTO)
        val userId = arguments?.getString(ARG_USER_ID)

        setupSubviews(name, photo, userId)
    }

    /**
     * Dismissing by a photo tap leaves sheetAction at 0, so neither callback method runs in that
     * case.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (sheetAction == 1) {
            callback?.negativeActionTriggered()
        } else if (sheetAction == 2) {
            callback?.positiveActionTriggered()
        }
        super.onDismiss(dialog)
    }

    private fun setupSubviews(name: String, photo: String?, userId: String?) {
        binding.tvTitle.text = confirmation.namedTitle(name)
        binding.tvText.text =
            UiUtils.fromHtml(confirmation.namedText(name))

        // A blank photo string counts as no photo and hides both the image and its companion view.
        if (!photo.isNullOrBlank()) {
            binding.ivPhoto.loadImage(this, photo)
            binding.ivPhoto.visibility = View.VISIBLE
            binding.vPhoto.visibility = View.VISIBLE
        } else {
            binding.ivPhoto.visibility = View.GONE
            binding.vPhoto.visibility = View.GONE
        }

        // Button labels may contain HTML, so they go through UiUtils.fromHtml just like the body
        // text.
        binding.btPrimary.text =
            UiUtils.fromHtml(confirmation.namedPositive(name))
        binding.btSecondary.text =
            UiUtils.fromHtml(confirmation.namedNegative(name))

        binding.ivPhoto.setOnClickListener {
            // Without a user id the tap only closes the sheet. With one, it posts
            // OpenMemberProfile with a minimal ICMember whose photo is used for both sizes.
            if (userId != null) {
                val member = ICMember().apply {
                    this.name = name
                    this.id = userId
                    this.photo = photo
                    this.bigPhoto = photo
                }
                EventBus.getDefault()
                    .post(OpenMemberProfile(member, LikeSource.QualityPrompt, null, null))
            }
            dismissAllowingStateLoss()
        }
        binding.btPrimary.setOnClickListener {
            // Only the value is recorded here. The callback runs later, in onDismiss.
            sheetAction = 2
            dismissAllowingStateLoss()
        }
        binding.btSecondary.setOnClickListener {
            sheetAction = 1
            dismissAllowingStateLoss()
        }
    }

    /**
     * Implemented by the caller to receive the button result after the sheet has been dismissed.
     */
    interface QualitySelectionFragmentCallback {
        fun positiveActionTriggered()
        fun negativeActionTriggered()
    }
}
