/*
 * Shows a bottom sheet that displays a network's invite code with translated texts, and copies the
 * code to the clipboard when the code row is tapped. The factory stores the name and code in the
 * arguments bundle. onCreate reads them back into fields, and onViewCreated fills the views from
 * the view model's translations repository. The sheet opens fully expanded, and the close button
 * dismisses it.
 */
package com.zalrito.components.lsnetwork.invitefriends

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.databinding.FrNetworkFriendsInviteBinding
import com.zalrito.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkInviteFriendsFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "NetworkInviteFriendsFragment"

        private const val ARG_CODE = "arg-code"
        private const val ARG_NAME = "arg-name"

        @JvmStatic
        fun instance(networkName: String, networkCode: String): NetworkInviteFriendsFragment {
            return NetworkInviteFriendsFragment().apply {
                arguments = bundleOf(
                    ARG_CODE to networkCode,
                    ARG_NAME to networkName)
            }
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    //region Dependencies
    val viewModel: NetworkInviteFriendsViewModel by viewModel()
    //endregion

    //region Data
    private var networkName = ""
    private var networkCode = ""
    //endregion

    //region Views
    private lateinit var binding: FrNetworkFriendsInviteBinding
    //endregion

    //region Life Cycle
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet opens at full height, and skipCollapsed makes it skip the collapsed state when
        // it is being hidden.
        return super.onCreateDialog(savedInstanceState).apply {
            if (this is BottomSheetDialog) {
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments become empty strings rather than null, so the views below always get
        // text.
        networkCode = arguments?.getString(ARG_CODE).orEmpty()
        networkName = arguments?.getString(ARG_NAME).orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrNetworkFriendsInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleViews()
    }
    //endregion

    //region Handle
    private fun handleViews() = with(binding) {
        inviteTitle.text = viewModel.translationsRepository.networksTranslation().networkInvites.inviteFriendsTitle
        // The name is wrapped in bold tags before the HTML is parsed. For example, "Join %name%"
        // with the name "Run" renders "Join Run" with Run in bold.
        inviteSubtitle.text = UiUtils.fromHtml(
                viewModel.translationsRepository.networksTranslation().networkInvites.inviteFriendsText
                        .replace("%name%", "<b>${networkName}</b>"))
        inviteInfo.text = viewModel.translationsRepository.networksTranslation().networkInvites.inviteFriendsSubtext

        inviteNegative.text = viewModel.translationsRepository.networksTranslation().networkInvites.inviteFriendsButtonClose

        tvCode.text = networkCode
        vgCode.setOnClickListener {
            // Disabling the row blocks repeated taps while the copy confirmation replaces the
            // code, until the delayed reset enables it again.
            vgCode.isEnabled = false
            tvCode.text = viewModel.translationsRepository.networksTranslation().networkInvites.inviteFriendsCopyResult

            // copy to clipboard
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("invite-code", networkCode)
            clipboard.setPrimaryClip(clip)

            // After 5000 ms on the main thread, the row shows the code again and accepts taps.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                tvCode.text = networkCode
                vgCode.isEnabled = true
            }, 5000)
        }

        inviteNegative.setOnClickListener {
            dismiss()
        }
    }
    //endregion Handle
}
