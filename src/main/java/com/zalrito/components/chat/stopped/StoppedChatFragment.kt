/*
 * Shows a bottom sheet that the user cannot cancel, built from an ICConversationFinished parcel
 * and a name that instance() puts into the fragment arguments. onCreate reads the parcel and
 * throws if it is missing. onViewCreated then fills in the title, the HTML body and up to two
 * buttons. Tapping a button stores that button's action in closeAction and dismisses the sheet,
 * and onDismiss passes closeAction to the callback. The callback is a plain field set only by
 * instance(), so a fragment the system recreates has none.
 */
package com.zalrito.components.chat.stopped

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.databinding.FrStoppedChatBinding
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICConversationFinished
import com.zalrito.shared.pojo.ICConversationFinishedButton
import com.zalrito.utils.UiUtils

class StoppedChatFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FrStoppedChatBinding
    private lateinit var stopped: ICConversationFinished
    private var closeAction: String? = null
    private var callback: StoppedChatFragmentCallback? = null

    interface StoppedChatFragmentCallback {
        fun actionTriggered(action: String?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrStoppedChatBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // Back presses and outside taps do not dismiss the sheet, so the buttons are the intended
        // way out.
        isCancelable = false
        // Reading this in onCreate means setupSubviews can rely on stopped being initialised.
        stopped = arguments?.getParcelable(ARG_DATA) ?: throw IllegalArgumentException("ICConversationFinished should be provided in arguments")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing name becomes an empty string, which namedTitle and namedText still receive.
        val name = arguments?.getString(ARG_NAME) ?: ""
        setupSubviews(name)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, and closeAction is null unless the tapped button carried a
        // non-null action.
        callback?.actionTriggered(closeAction)
    }

    // - Private implementations

    private fun setupSubviews(name: String) {
        binding.tvTitle.text = stopped.namedTitle(name)
        binding.tvText.text = UiUtils.fromHtml(stopped.namedText(name))
        // getOrNull hides a button when the list has fewer than two entries, instead of throwing.
        configureButton(binding.btPrimary, stopped.buttons.getOrNull(0))
        configureButton(binding.btSecondary, stopped.buttons.getOrNull(1))
        binding.btPrimary.setOnClickListener {
            // The direct index relies on the button being visible only when entry 0 exists, and a
            // null action leaves closeAction unchanged.
            stopped.buttons[0].action?.let { closeAction = it }
            dismissAllowingStateLoss()
        }
        binding.btSecondary.setOnClickListener {
            stopped.buttons[1].action?.let { closeAction = it }
            dismissAllowingStateLoss()
        }
    }

    private fun configureButton(button: Button, dialogButton: ICConversationFinishedButton?) {
        // A button with a null or empty label is hidden even if it has an action.
        if (dialogButton == null || TextUtils.isEmpty(dialogButton.label)) {
            // Invisible button
            button.makeGone()
        } else {
            button.text = UiUtils.fromHtml(dialogButton.label)
            button.tag = dialogButton.action
            button.makeVisible()
        }
    }

    companion object {
        const val TAG = "StoppedChatFragment"

        private const val ARG_NAME = "arg-name"
        private const val ARG_DATA = "arg-data"

        /**
         * The callback is attached to the instance, not the arguments Bundle.
         */
        fun instance(stopped: ICConversationFinished, name: String, resultCallback: StoppedChatFragmentCallback?): StoppedChatFragment {
            val bundle = Bundle()
            bundle.putParcelable(ARG_DATA, stopped)
            bundle.putString(ARG_NAME, name)
            val fragment = StoppedChatFragment()
            fragment.arguments = bundle
            fragment.callback = resultCallback
            return fragment
        }
    }

}
