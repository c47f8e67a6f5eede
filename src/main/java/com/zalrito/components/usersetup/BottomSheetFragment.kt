/*
 * Shows a bottom sheet dialog whose title, text and two button labels come from a string map
 * supplied by the caller. It logs the opening and each button press to the analytics tool. The
 * caller must call setBottomSheetParams before the view is created, because onViewCreated reads
 * the lateinit map at once. When the dialog is shown, the sheet container is resized to wrap its
 * content and forced into the expanded state. The positive button passes the map's positive-action
 * entry to the deep link handler, while the negative button logs and dismisses.
 */
package com.zalrito.components.usersetup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.databinding.FrBottomSheetFragmentBinding
import com.zalrito.deeplinking.DeepLink

import org.koin.java.KoinJavaComponent

/**
 * Dialog for improving profile status
 */
class BottomSheetFragment: BottomSheetDialogFragment() {

    companion object {
        const val TAG: String = "BottomSheetFragment"
    }

    /**
     * Resolved lazily from Koin, so the analyzer is looked up on the first logEvent call and
     * reused afterwards.
     */
    private val mAnalyzer: Lazy<AnalyzerTool> = KoinJavaComponent.inject(AnalyzerTool::class.java)
    private lateinit var binding: FrBottomSheetFragmentBinding
    private lateinit var  parentLayout: View
    private lateinit var information: Map<String, String>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Layout changes are applied when the dialog is shown, using the Material bottom sheet
        // container found by its library id; if it is not found, the sheet keeps its default size
        // and state.
        dialog.setOnShowListener { typedDialog ->
            val dialog = typedDialog as BottomSheetDialog

            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener

            parentLayout = bottomSheet
            val behaviour = BottomSheetBehavior.from(bottomSheet)

            // Wrapping content makes the sheet only as tall as its layout needs.
            val layoutParams = parentLayout.layoutParams
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            parentLayout.layoutParams = layoutParams

            // With peek height set to the full screen height, even the collapsed state is as tall
            // as the screen, so the whole sheet stays visible.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.peekHeight = dialog.context?.resources?.displayMetrics?.heightPixels!!
        }

        return dialog
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrBottomSheetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAnalyzer.value.logEvent(AnalyzerEventNames.Other.BottomSheetOpen.value, null)
        loadInformation()
        handleViews()
    }

    /**
     * A key missing from the map yields null, which leaves that view with empty text.
     */
    private fun loadInformation() {
        binding.bsTitle.text = information["title"]
        binding.bsText.text = information["text"]
        binding.bsActionPositive.text = information["positive"]
        binding.bsActionNegative.text = information["negative"]
    }

    private fun handleViews() {
        binding.bsActionNegative.setOnClickListener {
            mAnalyzer.value.logEvent(AnalyzerEventNames.Other.BottomSheetNegative.value, null)
            dismiss()
        }

        binding.bsActionPositive.setOnClickListener {
            mAnalyzer.value.logEvent(AnalyzerEventNames.Other.BottomSheetPositive.value, null)
            // The sheet is not dismissed here, and the handler receives null if the map has no
            // positive-action entry.
            DeepLink.handleDeepLink(information["positive-action"])
        }
    }

    /**
     * Must be called before the fragment's view is created; otherwise loadInformation reads an
     * uninitialised lateinit property and throws.
     */
    fun setBottomSheetParams(information: Map<String, String>) {
        this.information = information
    }

}
