/*
 * Empty marker class: it carries no data, so only its type matters.
 */
package com.zalrito.components.membership.billing

class ConfirmNoPurchasesSilentEvent
