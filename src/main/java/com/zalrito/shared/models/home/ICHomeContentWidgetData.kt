/*
 * Lists the articles that the home content widget carries.
 */
package com.zalrito.shared.models.home

import com.google.gson.annotations.SerializedName

data class ICHomeContentWidgetData(
    @SerializedName(value = "articles") val articles: List<ICHomeContentWidgetArticle>,
)
