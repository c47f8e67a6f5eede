package com.zalrito.components.fullprofile

import android.os.Bundle
import android.view.View
import com.zalrito.components.profiletab.editor.EditProfilePhotosUpdatedEvent
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.MemberProfileActionButtonsDelegate
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICMember
import org.greenrobot.eventbus.Subscribe

class FullProfileFragment : BaseFragment(), StatusbarUpdater,
    MemberProfileActionButtonsDelegate,
    PaymentBannerControllerCallback,
    StarSignAnchorViewProvider {

    private var source: LikeSource? = null
    private var wallType: String? = null
    private var likesEventPayload: String? = null
    private var shouldReloadProfileOnResume = false
    private var starSignAnchorView: View? = null

    @Subscribe
    fun onEvent(event: EditProfilePhotosUpdatedEvent) {
        // Only raises a flag; nothing is reloaded inside the event callback itself, so repeated
        // photo events still lead to a single pending reload.
        shouldReloadProfileOnResume = true
    }

    override fun getAnchorView(): View? {
        // Null until an anchor view has been assigned.
        return starSignAnchorView
    }

    override fun hasTabbar(): Boolean {
        return false
    }

    companion object {
        fun newInstance(user: ICMember, source: LikeSource, likesEventPayload: String?, wallType: String? = null): FullProfileFragment {
            val instance = FullProfileFragment()
            val bundle = Bundle()
            // These argument keys must match the ones used when the arguments are read back, or
            // the values are silently lost.
            bundle.putParcelable("arg-user", user)
            bundle.putSerializable("arg-source", source)
            // A null payload is still stored under its key.
            bundle.putString("arg-likes-event-payload", likesEventPayload)
            // The wall type is only passed on when it has visible content
            if (!wallType.isNullOrBlank()) bundle.putString("arg-wall-type", wallType)
            instance.arguments = bundle
            return instance
        }
    }

}
