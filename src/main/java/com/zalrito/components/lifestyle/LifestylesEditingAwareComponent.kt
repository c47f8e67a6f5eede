/*
 * Lets a component be told that the lifestyles were updated.
 */
package com.zalrito.components.lifestyle

interface LifestylesEditingAwareComponent {
    fun lifestylesUpdated()
}
