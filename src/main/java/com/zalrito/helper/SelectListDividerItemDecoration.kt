package com.zalrito.helper

/**
 * The select-field lists use the app's divider line between rows.
 */
typealias SelectListDividerItemDecoration = DividerItemDecoration
