package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

/**
 * Photo list with autoscroll setting, plus optional blur from the "photo-blur" JSON key.
 */
data class ICConversationPhotoGallery(val photos: List<String>, val autoscroll: Int, @SerializedName("photo-blur") val blur: ICPhotoBlur?)
