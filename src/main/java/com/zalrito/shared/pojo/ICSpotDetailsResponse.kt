package com.zalrito.shared.pojo

import com.zalrito.shared.models.spots.ICSpotCommentsData

/**
 * The spot details screen's data. favorite is 1 for a favourite place and 0 otherwise; the screen
 * flips it in place. commentsData is replaced when the comments are reloaded.
 */
data class ICSpotDetailsResponse(
    val id: Int,
    val title: String?,
    val tag: ICTag?,
    val description: String?,
    val users: ICSpotDetailsWidget?,
    var commentsData: ICSpotCommentsData?,
    val commentsTitle: String?,
    val commentsSeeMore: String?,
    val adress: ICAddress?,
    val location: ICLocation?,
    var favorite: Int,
    val photos: List<String>?,
    val commentPopup: ICCommentPopup?,
    val action: String?,
    val button: ICColorizedButton? = null
) : ICServiceResponse()
