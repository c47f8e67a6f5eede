/*
 * Asks for the filters page, with a flag for matcher mode.
 */
package com.zalrito.filters.event

class OpenFiltersPageEvent(val matcherMode: Boolean)
