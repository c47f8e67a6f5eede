/*
 * Shows a superlike prompt as a bottom sheet and reports which of its buttons closed it. The
 * factory puts the prompt into the arguments and keeps the result callback in a field.
 * onCreateView reads the prompt back and builds a SuperlikeInsteadPromptPresenter, whose prepare()
 * in onViewCreated calls configureTitle, configureText and configureButtons on this fragment. A
 * button click stores the model carried in that button's tag and dismisses the sheet, and
 * onDismiss then hands the model's type and action to the callback.
 */
package com.zalrito.components.likepopup.superlikeprompt

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.databinding.FrSuperlikeInsteadPromptBinding
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICSuperlikePrompt
import com.zalrito.utils.UiUtils

class SuperlikeInsteadPromptFragment() : BottomSheetDialogFragment(), SuperlikeInsteadPromptView {


    companion object {

        fun instance(prompt: ICSuperlikePrompt, resultCallback: SuperlikeInsteadPromptFragmentCallback?): SuperlikeInsteadPromptFragment {

            val args = Bundle().apply {
                putParcelable(ARG_DATA, prompt)
            }

            return SuperlikeInsteadPromptFragment().apply {
                arguments = args
                // The callback lives only in this field and not in the arguments Bundle, so only
                // the instance built here holds it.
                callback = resultCallback
            }
        }

        private const val ARG_DATA = "arg-data"
        const val TAG = "SuperlikeInsteadPromptFragment"
    }

    private lateinit var binding: FrSuperlikeInsteadPromptBinding
    private lateinit var presenter: SuperlikeInsteadPromptPresenter
    /**
     * Stays null until a button is clicked, so a dismissal without a click reports no button.
     */
    private var actionToPerform: ICSuperlikePrompt.Button? = null
    private var callback: SuperlikeInsteadPromptFragmentCallback? = null

    private lateinit var parentLayout: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            // If the sheet container cannot be found, the listener returns and none of the size or
            // state changes below are made.
            parentLayout = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(parentLayout)
            // Assigning the changed params back to the view applies the wrap-content height to the
            // sheet.
            parentLayout.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                parentLayout.layoutParams = this
            }
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Setting the peek height to the full screen height keeps the sheet from resting half
            // open.
            behavior.peekHeight = d.context.resources.displayMetrics.heightPixels
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // From API 33 the typed getParcelable overload is used, and a missing prompt on either
        // path throws.
        val prompt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_DATA, ICSuperlikePrompt::class.java) ?: throw IllegalArgumentException("SuperlikeInsteadPromptFragment should have ICSuperlikePrompt in arguments")
        } else {
            arguments?.getParcelable<ICSuperlikePrompt>(ARG_DATA) ?: throw IllegalArgumentException("SuperlikeInsteadPromptFragment should have ICSuperlikePrompt in arguments")
        }

        binding = FrSuperlikeInsteadPromptBinding.inflate(inflater, container, false)

        // The presenter is created here because onViewCreated calls prepare() on it and its
        // callbacks write into the binding inflated just above.
        presenter = SuperlikeInsteadPromptPresenter(this, prompt)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.zalrito.R.style.BottomSheetDialogTheme)
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.prepare()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including back press or swipe, and sends an empty type and a
        // null action when no button was clicked.
        callback?.actionTriggered(actionToPerform?.type ?: "", actionToPerform?.action)
    }

    private fun configureButton(button: Button, model: ICSuperlikePrompt.Button?) {

        // A missing model or blank text hides the button entirely instead of showing an empty one.
        if (model == null || TextUtils.isEmpty(model.text)) {
            button.makeGone()
            return
        }

        button.text = UiUtils.fromHtml(model.text)
        // The model is kept as the tag so that the click listener can read back which button was
        // pressed.
        button.tag = model
        button.makeVisible()

    }

    override fun configureTitle(title: String) {
        binding.tvTitle.text = UiUtils.fromHtml(title)
    }

    override fun configureText(text: String) {
        binding.tvText.text = UiUtils.fromHtml(text)
    }

    override fun configureButtons(buttons: List<ICSuperlikePrompt.Button>) {

        // Buttons are mapped by list position: index 0 goes to superlike, 1 to like and 2 to
        // cancel. A two-item list therefore hides the cancel button.
        configureButton(binding.btSuperlike, if(buttons.size > 0) buttons[0] else null)
        configureButton(binding.btLike, if(buttons.size > 1) buttons[1] else null)
        configureButton(binding.btCancel, if(buttons.size > 2) buttons[2] else null)

        binding.btSuperlike.setOnClickListener {
            actionToPerform = it.tag as? ICSuperlikePrompt.Button
            dismissAllowingStateLoss()
        }

        binding.btLike.setOnClickListener {
            actionToPerform = it.tag as? ICSuperlikePrompt.Button
            dismissAllowingStateLoss()
        }

        binding.btCancel.setOnClickListener {
            actionToPerform = it.tag as? ICSuperlikePrompt.Button
            dismissAllowingStateLoss()
        }

    }

    interface SuperlikeInsteadPromptFragmentCallback {
        fun actionTriggered(type: String, action: String?)
    }
}
