/*
 * Stores one reusable composable lambda that draws the search drawable at a fixed 16 dp size.
 */
package com.zalrito.dateateight.enrolment.place

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zalrito.dateateight.R

object `ComposableSingletons$EnrollmentPlaceScreenKt` {
    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    internal val `lambda$-1899574283`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}
