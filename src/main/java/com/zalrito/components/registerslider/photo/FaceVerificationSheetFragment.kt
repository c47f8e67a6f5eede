/*
 * Presents face-verification sheets as swipeable pages in a bottom sheet and reports through
 * Callback whether the user chose to proceed. onCreate reads the sheets from the arguments, and
 * onViewCreated builds one FaceSheetFragment page per sheet. Each page selection rewires the
 * title, icon and primary button. Only the primary button on the second page sets proceed before
 * dismissing, so onDismiss reports false for every other way of closing.
 */
package com.zalrito.components.registerslider.photo

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.zalrito.R
import com.zalrito.databinding.FrPhotoVerificationSheetBinding
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICFaceVerificationsSheet
import com.zalrito.utils.UiUtils

class FaceVerificationSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "FaceVerificationSheetFragment"
        const val ARG_SHEETS = "arg-sheets"

        fun instance(
            sheets: ArrayList<ICFaceVerificationsSheet>,
            resultCallback: Callback?,
        ) = FaceVerificationSheetFragment().also { fragment ->
            fragment.callback = resultCallback
            fragment.arguments = Bundle().also {
                it.putParcelableArrayList(ARG_SHEETS, sheets)
            }
        }
    }

    interface Callback {
        fun actionTriggered(proceed: Boolean)
    }

    private lateinit var binding: FrPhotoVerificationSheetBinding

    private var callback: Callback? = null

    private lateinit var parentLayout: View

    private var facetecSheets: ArrayList<ICFaceVerificationsSheet> = arrayListOf()

    /**
     * Becomes true only through the primary button on the second page, and is read in onDismiss.
     */
    private var proceed = false

    /**
     * Sizing runs in the show listener, after the dialog's content is in place. If the
     * design_bottom_sheet view is not found, the listener returns and the default sizing stays.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                parentLayout = bottomSheetDialog.findViewById<View?>(
                    com.google.android.material.R.id.design_bottom_sheet,
                ) ?: return@setOnShowListener

                val behaviour = BottomSheetBehavior.from(parentLayout)
                val layoutParams = parentLayout.layoutParams
                // The height follows the content, and the sheet opens expanded. Setting the peek
                // height to the full display height means a collapsed sheet is no shorter than
                // content that fits on screen.
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
                parentLayout.layoutParams = layoutParams
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.peekHeight = bottomSheetDialog.context.resources.displayMetrics.heightPixels
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FrPhotoVerificationSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set here, before onCreateDialog builds the dialog, for the theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)

        // Same API 33 split as in FaceSheetFragment, but a missing list falls back to empty
        // instead of throwing, which leaves the pager with no pages.
        facetecSheets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(ARG_SHEETS, ICFaceVerificationsSheet::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList(ARG_SHEETS)
        } ?: arrayListOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSubviews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the primary button, the close button or any other
        // close, and passes the current proceed value.
        callback?.actionTriggered(proceed)
    }

    private fun setupSubviews() {
        // Null items become an empty list, because FaceSheetFragment throws when its list argument
        // is absent.
        val fragments = facetecSheets.map {
            FaceSheetFragment.newInstance(it.items ?: emptyList())
        }
        binding.sheetsViewPager.adapter = FaceVerificationSheetAdapter(fragments, this)

        binding.sheetsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val sheet = facetecSheets[position]

                binding.tvTitle.text = sheet.title
                if (sheet.icon != null) {
                    binding.ivIcon.loadImage(sheet.icon)
                    binding.ivIcon.makeVisible()
                } else {
                    binding.ivIcon.makeGone()
                }

                binding.btPrimary.configureButton(sheet.button)
                // The listener is replaced on each page change, so its when sees the selected
                // position. Position 0 scrolls smoothly to page 1, position 1 sets proceed and
                // dismisses, and any later page does nothing.
                binding.btPrimary.setOnClickListener {
                    when (position) {
                        0 -> binding.sheetsViewPager.setCurrentItem(1, true)
                        1 -> {
                            proceed = true
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        })

        // The empty configure callback leaves the tabs without text, so the TabLayout only marks
        // which page is shown.
        TabLayoutMediator(
            binding.tabsIndicator,
            binding.sheetsViewPager,
        ) { _, _ -> }.attach()

        binding.closeSheetBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * A null button or a blank label hides the button. Otherwise the label goes through
     * UiUtils.fromHtml and the button is shown.
     */
    private fun Button.configureButton(alertButton: ICFaceVerificationsSheet.Button?) {
        val text = alertButton?.label
        if (text.isNullOrBlank()) {
            makeGone()
        } else {
            this.text = UiUtils.fromHtml(text)
            makeVisible()
        }
    }
}
