/*
 * Carries no data; only its type signals opening messages search.
 */
package com.zalrito.filters.event

class OpenMessagesSearchEvent()
