/*
 * Shows a cancelable bottom sheet with an HTML title, an HTML body whose links open in
 * WebviewActivity, and an optional primary button that only dismisses the sheet. The instance
 * factory packs the title, text and optional button into the fragment arguments. onCreate reads
 * them back into fields, and onViewCreated binds those fields into the inflated views. The fields
 * must be filled in onCreate before setupSubviews reads them, which the fragment lifecycle
 * guarantees.
 */
package com.zalrito.components.membership.tos

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.activity.WebviewActivity
import com.zalrito.databinding.FrTosPromptBinding
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.consumable.ICTosPromptButton
import com.zalrito.utils.UiUtils

class TosPromptFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "TosPromptFragment"
        private const val ARG_TITLE = "arg-title"
        private const val ARG_TEXT = "arg-text"
        private const val ARG_BUTTON = "arg-button"

        /**
         * Title and text must be present because onCreate throws without them; action may be null,
         * and then the button is hidden.
         */
        fun instance(title: String, text: String, action: ICTosPromptButton?): TosPromptFragment {
            val fragmentArgs = Bundle()
            fragmentArgs.putString(ARG_TITLE, title)
            fragmentArgs.putString(ARG_TEXT, text)
            fragmentArgs.putParcelable(ARG_BUTTON, action)
            val instance = TosPromptFragment()
            instance.arguments = fragmentArgs
            return instance
        }
    }

    /**
     * Assigned in onCreateView and read in setupSubviews, so it is only usable once the view
     * exists.
     */
    private lateinit var binding: FrTosPromptBinding
    private lateinit var promptTitle: String
    private lateinit var promptText: String
    private var promptButton: ICTosPromptButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrTosPromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme here is the style set by setStyle in onCreate, which runs before the dialog is
        // created.
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opens fully expanded instead of stopping at the collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        isCancelable = true; // allow cancel by touch outside and back pressed
        // requireNotNull throws IllegalArgumentException with this message, so a fragment built
        // without instance() fails here.
        promptTitle = requireNotNull(arguments?.getString(ARG_TITLE)) { "prompt title should be provided in arguments" }
        promptText = requireNotNull(arguments?.getString(ARG_TEXT)) { "prompt text should be provided in arguments" }
        promptButton = arguments?.getParcelable(ARG_BUTTON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSubviews()
    }

    private fun setupSubviews() {
        binding.tvTitle.text = UiUtils.fromHtml(promptTitle)
        // Each tapped link span starts WebviewActivity with the span's url as the "url" extra.
        UiUtils.setTextViewHTML(binding.tvText, promptText) { span ->
            val intent = Intent(requireActivity(), WebviewActivity::class.java).apply {
                putExtra("url", span.url)
            }
            startActivity(intent)
        }
        configureButton(binding.btPrimary, promptButton)
        // The button does nothing beyond closing the sheet; dismissAllowingStateLoss also works
        // after the host's state has been saved.
        binding.btPrimary.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun configureButton(button: Button, promptButton: ICTosPromptButton?) {
        // With a null promptButton the safe call yields null, and isNullOrBlank is true, so the !!
        // below is reached only when the button and its label are present.
        if (promptButton?.label.isNullOrBlank()) {
            button.makeGone()
        } else {
            button.text = UiUtils.fromHtml(promptButton!!.label)
            button.makeVisible()
        }
    }

}
