package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import com.zalrito.R

/**
 * One point of a tips list (photo guidelines): a bullet and the text.
 */
@Composable
fun PointBullet(point: String) {
    PointRow(marker = "•", text = point)
}

/**
 * One tip of the photo intro list, drawn like the photo guideline points.
 */
@Composable
fun PhotoIntroItem(item: String) {
    PointBullet(point = item)
}

/**
 * The point at index of the verification explanation, numbered from 1.
 */
@Composable
fun VerificationExplanationItem(points: List<String>, index: Int) {
    PointRow(marker = "${index + 1}.", text = points[index])
}

@Composable
private fun PointRow(marker: String, text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.general_margin_v5),
                end = dimensionResource(id = R.dimen.general_margin_v5),
                bottom = dimensionResource(id = R.dimen.general_margin_v5)
            )
    ) {
        ParagraphText(
            text = marker,
            weight = ParagraphWeight.Bold,
            size = ParagraphSize.Base,
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.general_margin_v5))
        )
        ParagraphText(
            text = text,
            weight = ParagraphWeight.Regular,
            size = ParagraphSize.Base,
            textAlign = TextAlign.Start,
            modifier = Modifier
        )
    }
}
