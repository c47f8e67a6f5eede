/*
 * Carries no data; only its type signals closing the filters page.
 */
package com.zalrito.filters.event

class CloseFiltersPageEvent()
