/*
 * Groups gender lists by integer key in separate binary and non-binary maps.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

data class InterestedInGenders(
    val binary: Map<Int, List<ICGender>>,
    @SerializedName("non-binary") val nonBinary: Map<Int, List<ICGender>>
)
