/*
 * Response payload extending ICServiceResponse; only title is required, and search can be
 * reassigned later.
 */
package com.zalrito.shared.pojo

data class ICDiscoveringResponse(
    val title: String,
    val picture: String?, val text: String?,
    val navigation: ICDiscoveringNavigation?,
    val widgets: List<ICDiscoveringWidget>?,
    var search: ICDiscoveringSearch?
) : ICServiceResponse()
