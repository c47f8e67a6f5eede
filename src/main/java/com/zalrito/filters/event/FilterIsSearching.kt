/*
 * Carries one flag, value, for the filter searching state.
 */
package com.zalrito.filters.event

class FilterIsSearching(val value: Boolean)
