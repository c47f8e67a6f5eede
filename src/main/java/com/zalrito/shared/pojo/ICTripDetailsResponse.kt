/*
 * Models a trip-details service response; Gson fills addTrip from the hyphenated add-trip key, and
 * widgets is the only non-null list.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

class ICTripDetailsResponse(val title: String,
                            val description: String?,
                            val photos: List<String>?,
                            @SerializedName("add-trip") val addTrip: ICAddTrip?,
                            val widgets: List<ICDiscoveringWidget>,
                            val button: ICBanner?) : ICServiceResponse()
