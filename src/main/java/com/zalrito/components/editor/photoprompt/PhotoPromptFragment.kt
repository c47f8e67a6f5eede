/*
 * Shows a photo prompt as a bottom sheet, with an HTML title and up to two buttons. instance()
 * places the prompt in the arguments and sets the result callback directly on the fragment.
 * onCreate reads the prompt back, and onViewCreated fills the views from it. On dismissal,
 * onDismiss reports a positive result only if the primary button closed the sheet; every other way
 * of closing it reports negative. The callback is held in a plain field, so a fragment recreated
 * by the system has none and reports nothing.
 */
package com.zalrito.components.editor.photoprompt

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.databinding.FrPhotoPromptBinding
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.editprofile.ICPhotoPrompt
import com.zalrito.utils.UiUtils

class PhotoPromptFragment : BottomSheetDialogFragment() {
    // 0 = closed via the primary button, 1 = any other dismissal
    private var closeAction = 1

    private lateinit var binding:FrPhotoPromptBinding
    private var callback: PhotoPromptFragmentCallback? = null
    private lateinit var prompt:ICPhotoPrompt

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrPhotoPromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // Opens the sheet fully expanded rather than at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run here, before onCreateDialog builds the dialog with theme, or the
        // bottom sheet theme is not applied.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        isCancelable = true
        // A fragment created without instance() has no prompt and fails at once here.
        prompt =  arguments?.getParcelable(ARG_DATA) ?: throw IllegalArgumentException("ICPhotoPrompt should be provided in arguments")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSubviews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Back, outside taps and swipes leave closeAction at 1, so they count as negative just
        // like the secondary button.
        if(closeAction == 0) callback?.positiveActionTriggered() else callback?.negativeActionTriggered()
    }

    private fun setupSubviews() {
        binding.tvTitle.text = UiUtils.fromHtml(prompt.title)
        // Button 0 is primary and button 1 is secondary. A shorter list hides the buttons it
        // lacks, so an empty list shows only the title.
        configureButton(binding.btPrimary, if (prompt.buttons.isNotEmpty()) prompt.buttons[0] else null)
        configureButton(binding.btSecondary, if (prompt.buttons.size > 1) prompt.buttons[1] else null)
        binding.btPrimary.setOnClickListener {
            closeAction = 0
            // Dismissing while allowing state loss avoids an exception if the click arrives after
            // the fragment's state was saved.
            dismissAllowingStateLoss()
        }
        binding.btSecondary.setOnClickListener {
            closeAction = 1
            dismissAllowingStateLoss()
        }
    }

    private fun configureButton(button: Button, promptButton: ICPhotoPrompt.Button?) {
        // A null button or an empty label hides the button instead of showing a blank one.
        if (promptButton == null || TextUtils.isEmpty(promptButton.label)) {
            button.makeGone()
            return
        }

        button.text = UiUtils.fromHtml(promptButton.label)
        button.makeVisible()
    }

    interface PhotoPromptFragmentCallback {
        fun positiveActionTriggered()
        fun negativeActionTriggered()
    }

    companion object {
        fun instance(stopped: ICPhotoPrompt, resultCallback: PhotoPromptFragmentCallback?): PhotoPromptFragment {
            val bundle = Bundle()
            bundle.putParcelable(ARG_DATA, stopped)

            val fragment = PhotoPromptFragment()
            fragment.arguments = bundle
            // The callback is set on the instance and not written into the bundle.
            fragment.callback = resultCallback

            return fragment
        }
        const val TAG = "PhotoPromptFragment"
        private const val ARG_DATA = "arg-data"
    }
}
