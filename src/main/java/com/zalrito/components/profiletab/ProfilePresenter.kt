/*
 * Drives a ProfileView from session data and profile responses. attachTo must run first, because
 * it sets the lateinit view that every other method uses; it seeds name and photo from the session
 * and clears the remaining sections. process then fills those sections from a response, keeps the
 * bottom button and the photo deep link, and fills the button's price. scrollTo switches the
 * header between transparent and the base colour. Prices come from MembershipPlansManager, and
 * BillingViewModel is asked to load the plan details when they are not yet known.
 */
package com.zalrito.components.profiletab

import android.app.Application
import android.graphics.Color

import com.zalrito.ICApplication
import com.zalrito.components.membership.billing.BillingViewModel
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.models.profile.widget.ICPriceButton
import com.zalrito.shared.pojo.ICProfileResponse
import com.zalrito.shared.storage.ICSessionStorage

class ProfilePresenter {

    /**
     * Starts at None, so attachTo paints the header transparent.
     */
    private var scrollState = ScrollState.None
    private lateinit var view: ProfileView
    private var bottomButton: ICPriceButton? = null

    private var photoAction: String? = null

    /**
     * Created together with the presenter, from the application object returned by
     * ICApplication.get().
     */
    private val billingViewModel: BillingViewModel =
        BillingViewModel(ICApplication.get() as Application)

    var color: Int = 0
        private set

    fun attachTo(view: ProfileView, baseColor: Int) {
        this.view = view
        this.color = baseColor
        view.prepareStatusbar()
        view.prepareWidgetsView()
        view.setupProgress(0)

        // A missing session, user or field falls back to an empty string.
        view.setupPhoto(ICSessionStorage.getInstance().session?.user?.photo ?: "")
        view.setupName(ICSessionStorage.getInstance().session?.user?.firstname ?: "", null)

        view.setupStatusbarColor(color)
        view.setupHeaderColor(colorForState(scrollState))
        view.setupToolbarState(false)
        // Placeholder state until process is called with a response.
        view.setupWidgets(emptyList(), null);
        view.setupProfileInfo(null)
        view.setupBottomButton(null)
        view.setupSettingsAction(null)
        view.setupBottomText(null)
    }

    fun process(profileResponse: ICProfileResponse) {
        view.setupName(profileResponse.profile.name, profileResponse.profile.role)
        view.setupPhoto(profileResponse.profile.photo)
        this.photoAction = profileResponse.profile.action

        view.setupWidgets(profileResponse.widgets ?: emptyList(), profileResponse.smallWidgets);
        view.setupProfileInfo(profileResponse.planInfo)
        view.setupScrollColor(color)
        view.setupBottomButton(profileResponse.planInfo?.button)
        this.bottomButton = profileResponse.planInfo?.button
        // Only a button that needs a price triggers a lookup here, with loading allowed when the
        // details are not yet known.
        if (profileResponse.planInfo?.button?.needsPrice() == true) {
            checkPrice(profileResponse.planInfo?.button?.plan, true)
        }
        // Fullness is a fraction scaled to a percentage: 0.42 becomes 42. A missing value becomes
        // 10.
        view.setupProgress(((profileResponse.profile.fullness?.value ?: 0.1f) * 100).toInt())
        view.setupSettingsAction(profileResponse.settings?.data)
        view.setupBottomText(profileResponse.planInfo?.bottomText)
    }

    fun scrollTo(scrollY: Int, headerHeight: Int) {
        // With headerHeight 400, scrollY 199 keeps None (transparent header, expanded toolbar),
        // while 200 switches to Half.
        if (scrollY < headerHeight / 2) {
            scrollState = ScrollState.None
            view.setupToolbarState(false)
        } else {
            scrollState = ScrollState.Half
            view.setupToolbarState(true)
        }
        view.setupHeaderColor(colorForState(scrollState))
    }

    /**
     * Passes loadPlan false, so this only rereads the cache and never starts a billing request.
     */
    fun refreshPricesIfRequired() {
        bottomButton?.let {
            checkPrice(it.plan, false)
        }
    }

    fun performPhotoAction() {
        photoAction?.let {
            DeepLink.handleDeepLink(it)
        }
    }

    private fun colorForState(state: ScrollState) = when(state) {
        ScrollState.None -> Color.TRANSPARENT
        ScrollState.Half -> color
    }

    // Fills the "%full-price%" placeholder of the button title, or requests the plan details when unknown
    private fun checkPrice(productId: String?, loadPlan: Boolean) {
        productId?.let {
            // A blank product id is ignored.
            if (it.isBlank()) {
                return@let
            }
            val details = MembershipPlansManager.getInstance().find(it)
            if (details == null) {
                if (loadPlan) {
                    loadPlan(it)
                }
            } else {
                // Uses the formatted price of the first pricing phase of the first offer. If any
                // part is missing, the placeholder is replaced with an empty string.
                view.setupBottomButtonText(bottomButton?.title?.replace("%full-price%",
                    details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: "") ?: "")
            }
        }
    }

    private fun loadPlan(productId: String) {
        billingViewModel.loadDetails(listOf(productId))
    }

    enum class ScrollState {
        None, Half
    }
}
