/*
 * Renders one registration step that asks for a photo. It shows a step progress bar, a title and
 * body text, the photo or a placeholder, action buttons and an optional upload bar. All values
 * come from the caller, and the error flag recolours the text, borders the photo and adds a second
 * button wired to errorAction. The photo is fetched by Glide into two remembered states. So the
 * first composition for a new URL only starts the load, and the picture appears on the
 * recomposition that those state writes trigger.
 */
package com.zalrito.components.registerslider.components

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zalrito.R
import java.util.Locale

@Composable
fun PhotoScreen(
        progress: Float,
        uploadProgress: Int,
        title: String,
        text: String,
        photo: String?,
        error: Boolean,
        button: String,
        buttonLoading: Boolean,
        guidelinesButton: String,
        nextAction: () -> Unit,
        errorAction: () -> Unit
) {
    val density = LocalDensity.current

    // Both branches keep full width and the 0.88235294117647 width-to-height ratio, so a 300dp
    // wide photo is about 340dp tall. The error branch only adds a 2dp vermilion border.
    val modifier = if (error) {
        Modifier
                .fillMaxWidth()
                .aspectRatio(0.88235294117647f)
                .border(2.dp, colorResource(R.color.colorVermilion5))
    } else {
        Modifier
                .fillMaxWidth()
                .aspectRatio(0.88235294117647f)
    }
    // photoToLoad records the URL the cached drawable was loaded for, and image holds that
    // drawable. Both survive recomposition but are lost when the screen leaves composition.
    val photoToLoad = remember { mutableStateOf<String?>(null) }
    val image = remember { mutableStateOf<Drawable?>(null) }

    // Only the top system-bar inset is applied. Density converts its pixel value, and the bottom
    // is left to the fixed spacers at the end of the column.
    Column(Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets(top = WindowInsets.systemBars.getTop(density)))
            .padding(
                    start = dimensionResource(R.dimen.general_margin_v5),
                    top = 6.dp,
                    end = dimensionResource(R.dimen.general_margin_v5),
                    bottom = 0.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
        // The fixed 50dp box centres the step bar. The caller's progress is drawn as a fraction,
        // where 0.3 fills 30%.
        Box(Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.general_margin_v5)), contentAlignment = Alignment.Center) {
            LinearProgressIndicator(
                    progress = progress, Modifier
                    .fillMaxWidth(), color = colorResource(R.color.colorPrimary5),
                    backgroundColor = colorResource(R.color.colorGreyMid),
                    strokeCap = StrokeCap.Round
            )
        }
        // Locale.ROOT keeps the uppercased title the same whatever the device language is.
        BiggerText(title.uppercase(Locale.ROOT), BiggerSize.H3,
                Modifier
                        .fillMaxWidth()
                        .padding(
                                start = dimensionResource(R.dimen.general_margin_v5),
                                top = dimensionResource(R.dimen.general_margin_and_half_v5),
                                end = dimensionResource(R.dimen.general_margin_v5),
                                bottom = dimensionResource(R.dimen.general_half_margin_v5)
                        ),
                color = if (error) colorResource(R.color.colorVermilion5) else colorResource(R.color.colorPrimary5))
        ParagraphText(text, ParagraphWeight.Regular, ParagraphSize.Base,
                modifier = Modifier
                        .padding(
                                start = dimensionResource(R.dimen.general_margin_v5),
                                end = dimensionResource(R.dimen.general_margin_v5)
                        )
                        .fillMaxWidth(),
                color = if (error) colorResource(R.color.colorVermilion5) else colorResource(R.color.colorPrimary5))
        Spacer(Modifier.height(dimensionResource(R.dimen.general_margin_and_half_v5)))
        Box(
                Modifier
                        .padding(horizontal = 46.dp)
                        .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
        ) {
            // A null or blank URL both fall through to the placeholder drawable, which gets the
            // same size and error border as a real photo.
            if (photo != null && !photo.isNullOrBlank()) {
                // The cached drawable is shown only when it belongs to the current URL. After
                // photo changes, the old drawable is kept but skipped, a new load is started, and
                // nothing is drawn in the box until it finishes.
                if (image.value != null && photoToLoad.value == photo) {
                    Image(
                            painter = rememberDrawablePainter(image.value),
                            null,
                            modifier = modifier,
                            contentScale = ContentScale.Crop,
                    )
                } else {
                    // Remember the drawable together with the URL it was loaded for
                    Glide.with(LocalContext.current).load(photo)
                            .into(object : CustomTarget<Drawable?>() {
                                // The URL is written before the drawable. Both writes are observed
                                // state, so the next recomposition sees a matching pair and takes
                                // the Image branch.
                                override fun onResourceReady(resource: Drawable,
                                                             transition: Transition<in Drawable?>?) {
                                    photoToLoad.value = photo
                                    image.value = resource
                                }

                                // The remembered drawable is left in place when Glide clears the
                                // target.
                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                }
            } else
                Image(
                        painter = painterResource(R.drawable.im_inactive_member),
                        null,
                        modifier = modifier,
                        contentScale = ContentScale.Crop,
                )
        }
        // The weighted spacer takes all leftover height, which pushes the buttons and upload bar
        // to the bottom of the screen.
        Spacer(Modifier.weight(1f))
        // The guidelines button exists only in the error state, above the primary button.
        if (error) {
            GrayButton(guidelinesButton) { errorAction() }
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.general_half_margin_v5)))
        PrimaryButton(button, loading = buttonLoading) { nextAction() }
        // uploadProgress is treated as a percentage, so 45 draws 0.45 of the bar, and 0 or less
        // hides the bar. The bottom gap is three-quarters of a margin with the bar and a full
        // margin without it.
        if (uploadProgress > 0) {
            LinearProgressIndicator(
                    progress = uploadProgress.toFloat() / 100, Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.general_quarter_margin_v5)),
                    color = colorResource(R.color.colorSecondary5),
                    backgroundColor = colorResource(R.color.colorGreyMid),
                    strokeCap = StrokeCap.Round
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.general_three_quarters_margin_v5)))
        } else
            Spacer(Modifier.height(dimensionResource(R.dimen.general_margin_v5)))
    }
}


/**
 * The preview shows the error state with no photo: a bordered placeholder, vermilion text and the
 * guidelines button, with no upload bar. The trailing lambda is errorAction.
 */
@Preview
@Composable
fun PhotoScreenPreview() {
    PhotoScreen(0.3f, 0,
            "looks good", "You can add more photos after verification", null, true, "Continue", false, "See our guidelines", { }) {
    }
}
