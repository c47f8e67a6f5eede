/*
 * Defines the screen that TrialPresenter drives: it sets texts, shows or hides the purchase
 * buttons, closes toward a URL, asks to reconnect, and requests product details by ID.
 */
package com.zalrito.components.trial

import com.zalrito.shared.pojo.ICTos

interface TrialView {
    fun setupTitle(text: String)
    fun setupBenefits(items: List<String>?)
    fun setupOfferDescription(description: String?)
    fun setupRenews(renews: String?)
    fun showButtonGroup()
    fun hideButtonGroup()
    fun setupButton(text: String)
    fun closeAndOpen(url: String?)
    fun showReconnect()
    fun restart()
    fun checkDimensions()
    fun setupTos(tos: ICTos?)
    fun checkProductDetails(ids: List<String>)
}
