/*
 * Contract between ProfilePresenter and the profile screen. The presenter calls the setup methods
 * to push status bar and header colours, toolbar state, name, photo, progress, widgets, plan info,
 * bottom button and settings items. A null argument is passed to clear a section.
 */
package com.zalrito.components.profiletab

import com.zalrito.shared.models.profile.ICMenuPopupItem
import com.zalrito.shared.models.profile.widget.ICPriceButton
import com.zalrito.shared.models.profile.widget.ICProfilePlanInfo
import com.zalrito.shared.models.profile.widget.ICProfileSmallWidget
import com.zalrito.shared.models.profile.widget.ICProfileWidget

interface ProfileView {
    fun prepareStatusbar()
    fun prepareWidgetsView()

    fun setupProgress(value: Int)
    fun setupPhoto(path: String?)
    fun setupName(name: String?, role: String?)
    fun setupStatusbarColor(color: Int)
    fun setupHeaderColor(color: Int)
    fun setupScrollColor(color: Int)
    fun setupToolbarState(collapsed: Boolean)
    /**
     * Widget lists may contain null entries, and the small-widget list itself may be null.
     */
    fun setupWidgets(widgets: List<ICProfileWidget?>, smallWidgets: List<ICProfileSmallWidget?>?)
    fun setupProfileInfo(profileInfo: ICProfilePlanInfo?)
    fun setupBottomButton(button: ICPriceButton?)
    fun setupBottomButtonText(text: String?)
    fun setupBottomText(text: String?)

    fun setupSettingsAction(data: List<ICMenuPopupItem>?)
}
