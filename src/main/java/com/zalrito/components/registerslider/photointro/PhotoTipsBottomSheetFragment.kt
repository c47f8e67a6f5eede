/*
 * Bottom sheet listing photo tips for a registering step. It opens fully expanded, puts the step's
 * slide title in its toolbar and shows the tips through RegisteringPhotoIntroSlideAdapter without
 * that adapter's header. The step and listener must be set through instance() before the sheet is
 * shown, because onViewCreated reads both. The adapter's action callback forwards to the
 * listener's secondary action with the same step, and the close button dismisses the sheet.
 */
package com.zalrito.components.registerslider.photointro

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.registerslider.RegisteringSlideViewListener
import com.zalrito.databinding.FrPhotoTipsBinding
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.RegisteringStep

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PhotoTipsBottomSheetFragment : BottomSheetDialogFragment(), KoinComponent {

    lateinit var step: RegisteringStep

    private val analyzer: AnalyzerTool by inject()

    lateinit var listener: RegisteringSlideViewListener

    private lateinit var binding: FrPhotoTipsBinding

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // Skipping the collapsed state means a drag down hides the sheet rather than stopping
            // at peek height. Together with the expanded state, the sheet opens at full height.
            // Both settings apply only when the dialog really is a BottomSheetDialog.
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here and read in onViewCreated, so that method must not run
        // before this one.
        binding = FrPhotoTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only instance() sets step and listener, so a sheet the system recreates (rotation,
        // process restore) has neither and closes.
        if (!::step.isInitialized || !::listener.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        with(binding) {
            toolbarLabel.text = step.getSlide().title
            photoHintsRecyclerView.layoutManager = WrapLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            photoHintsRecyclerView.setHasFixedSize(true)
            // Tapping the adapter's action calls onSecondaryAction with this sheet's step; nothing
            // here dismisses the sheet afterwards.
            photoHintsRecyclerView.adapter = RegisteringPhotoIntroSlideAdapter(step, showHeader = false) { listener.onSecondaryAction(step) }
            closeBtn.setOnClickListener { dismiss() }
        }
    }


    companion object {

        const val TAG = "PhotoTipsBottomSheetFragment"

        /**
         * Use this instead of the bare constructor, because it assigns both lateinit fields that
         * onViewCreated requires.
         */
        fun instance(step1: RegisteringStep, listener1: RegisteringSlideViewListener): PhotoTipsBottomSheetFragment {
            val fragment = PhotoTipsBottomSheetFragment()
            fragment.step = step1
            fragment.listener = listener1
            return fragment
        }
    }
}
