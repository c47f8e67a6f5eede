/*
 * Drives a ConsumableView from a ConsumableScreen. attachTo stores the view, the type and the id,
 * trigger and source params, then asks the view to check the consumable. process then reports the
 * load result and fills in the title, text, type-specific images, buttons and either single or
 * bundle mode. attachTo must run before process because view and type are lateinit.
 */
package com.zalrito.components.consumable

import com.zalrito.R
import com.zalrito.shared.models.consumable.ConsumableScreen
import com.zalrito.shared.models.consumable.ConsumableType

import java.util.HashMap

import org.koin.core.component.KoinComponent

class ConsumablePresenter : KoinComponent {
    private lateinit var view: ConsumableView
    lateinit var type: ConsumableType
        private set
    var consumableId: String? = null
        private set
    var trigger: String? = null
        private set
    var source: String? = null
        private set

    /**
     * A null params map leaves consumableId, trigger and source all null.
     */
    fun attachTo(view: ConsumableView, type: ConsumableType, params: HashMap<String, String>?) {
        this.view = view
        this.type = type
        this.consumableId = params?.get("id")
        this.trigger = params?.get("trigger")
        this.source = params?.get("source")

        // Let the view check the consumable
        view.checkConsumable(consumableId)
    }

    fun process(screen: ConsumableScreen?) {
        // A null screen reports an error and configures nothing else.
        if (screen == null) {
            view.loadDataError()
            return
        } else {
            view.loadDataSuccess()
        }

        // Configure basics
        view.configureTitle(screen.title)
        view.configureText(screen.text)

        // The images depend on the type; Undo reuses the Boost picture and header.
        when (type) {
            ConsumableType.Superlike -> {
                view.configurePicture(R.drawable.ic_superlike)
                view.configureHeader(R.drawable.image_superlikes_header)
            }
            ConsumableType.Boost -> {
                view.configurePicture(R.drawable.icon_boost)
                view.configureHeader(R.drawable.image_boosts_header)
            }
            ConsumableType.Undo -> {
                view.configurePicture(R.drawable.icon_boost)
                view.configureHeader(R.drawable.image_boosts_header)
            }
            ConsumableType.DateCoin -> {
                view.configurePicture(R.drawable.icon_consumable_date_coin)
                view.configureHeader(R.drawable.image_boosts_header)
            }
        }

        // Configure buttons
        view.configureButtons(screen.buttons)

        // Determine product mode and available buttons
        val products = screen.products
        // Zero products pass null to single mode, one product passes that product, and two or more
        // switch to bundle mode.
        if (products == null || products.isEmpty()) {
            // No bundles
            view.configureSingleBoostMode(products?.firstOrNull())
        } else if (products.size == 1) {
            // Just one product, no bundles
            view.configureSingleBoostMode(products.first())
        } else {
            // There are bundles
            view.configureBundlesBoostMode(products)
        }
    }

    /**
     * This only records the id; nothing is sent to the view.
     */
    fun select(id: String) {
        this.consumableId = id
    }
}
