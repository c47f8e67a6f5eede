package com.zalrito.helper

/**
 * The searchable lists (cities, select lists) use the app's divider line between rows.
 */
typealias SearchListDecoration = DividerItemDecoration
