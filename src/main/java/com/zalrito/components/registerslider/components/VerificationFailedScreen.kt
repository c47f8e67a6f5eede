/*
 * Builds the Compose screen shown when a verification attempt fails. From top to bottom it shows a
 * step progress bar, a title and message, two photo tiles side by side, an info line, a button
 * held at the bottom, and an upload bar that appears only while an upload is running. Each tile
 * downloads its photo with Glide into remembered state and shows a placeholder until the drawable
 * arrives. The right tile shows trailImage directly whenever it is given.
 */
package com.zalrito.components.registerslider.components

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zalrito.R

/**
 * progress is passed to the indicator unchanged, while uploadProgress is an integer percentage
 * that is scaled down further below.
 */
@Composable
fun VerificationFailedScreen(
    progress: Float,
    uploadProgress: Int,
    title: String,
    text: String,
    photoLeft: String,
    photoRight: String,
    trailImage: Bitmap?,
    info: String,
    button: String,
    buttonLoading: Boolean,
    photoAction: () -> Unit
) {

    // Each downloaded drawable is stored with the path it came from, so a drawable from an earlier
    // photoLeft is never shown once the argument changes.
    var leftImagePath = remember { mutableStateOf<String?>(null) }

    val leftImage: MutableState<Drawable?> = remember { mutableStateOf(null) }
    val rightImage: MutableState<Drawable?> = remember { mutableStateOf(null) }
    val rightImagePath = remember { mutableStateOf<String?>(null) }

    // Both tiles use the same aspect ratio and differ only in border colour: rightModifer
    // (vermilion) is applied to the left tile and rightBuilder (tertiary) to the right one.
    val rightModifer = Modifier.aspectRatio(0.9030612f).border(1.dp, colorResource(R.color.colorVermilion5))
    val rightBuilder = Modifier.aspectRatio(0.9030612f).border(1.dp, colorResource(R.color.colorTertiary5))

    // Only the top system-bar inset is applied as padding, so the content starts below the status
    // area but may extend into the bottom inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets(top = WindowInsets.systemBars.getTop(LocalDensity.current)))
            .padding(
                start = dimensionResource(R.dimen.general_margin_v5),
                end = dimensionResource(R.dimen.general_margin_v5),
                top = 6.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The fixed 50dp height plus inner padding leaves a thin bar centred vertically in the
        // Box.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center
        ) {
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorPrimary5),
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
        }

        // The title is upper-cased here, so callers pass it in normal case.
        BiggerText(
            title.uppercase(),
            BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.general_margin_v5),
                    end = dimensionResource(id = R.dimen.general_margin_v5),
                    top = dimensionResource(id = R.dimen.general_margin_and_half_v5),
                    bottom = dimensionResource(id = R.dimen.general_half_margin_v5),
                ),
            color = colorResource(id = R.color.colorVermilion5)
        )

        ParagraphText(
            text,
            weight = ParagraphWeight.Regular,
            size = ParagraphSize.Base,
            color = colorResource(id = R.color.colorVermilion5)
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_double_margin_v5)))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.general_half_margin_v5)
            ),
        ) {
            // The cached drawable is used only when one exists and was loaded from the current
            // photoLeft. Otherwise a new load is started and the placeholder is drawn in the
            // meantime.
            if (leftImage.value != null && leftImagePath.value == photoLeft) {
                Image(
                    painter = rememberDrawablePainter(drawable = leftImage.value),
                    contentDescription = null,
                    modifier = rightModifer.weight(1f),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Load the photo asynchronously and show a placeholder until it is ready
                Glide.with(LocalContext.current).load(photoLeft).into(object : CustomTarget<Drawable>() {
                    // Writing the path and the drawable to state triggers recomposition. On that
                    // pass the check above matches and the real photo replaces the placeholder.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        leftImage.value = null
                        leftImagePath.value = photoLeft
                        leftImage.value = resource
                    }

                    // Nothing is done when Glide clears the target, so the last drawable stays in
                    // state.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
                // The placeholder has no ContentScale.Crop, unlike the loaded photo, so it is
                // drawn with the default fit inside the same bordered frame.
                Image(
                    painter = painterResource(id = R.drawable.im_inactive_member),
                    contentDescription = null,
                    modifier = rightModifer.weight(1f),
                )
            }

            // A supplied trailImage takes precedence: photoRight is then neither loaded nor shown.
            if (trailImage == null) {
                // As with the left tile, the cached drawable is shown only if it was loaded from
                // the current photoRight.
                if (rightImage.value == null || rightImagePath.value != photoRight) {
                    // This mirrors the left-tile callback. The right path and drawable are stored
                    // together so the mismatch check above stops once this photo has arrived.
                    Glide.with(LocalContext.current).load(photoRight).into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            rightImage.value = null
                            rightImagePath.value = photoRight
                            rightImage.value = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                    Image(
                        painter = painterResource(id = R.drawable.im_inactive_member),
                        contentDescription = null,
                        modifier = rightBuilder.weight(1f),
                    )
                } else {
                    Image(
                        painter = rememberDrawablePainter(drawable = rightImage.value),
                        contentDescription = null,
                        modifier = rightBuilder.weight(1f),
                        contentScale = ContentScale.Crop
                    )
                }
            } else {
                // The bitmap is wrapped in a new BitmapPainter on each composition and cropped to
                // fill the tile.
                Image(
                    painter = BitmapPainter(trailImage.asImageBitmap()),
                    contentDescription = null,
                    modifier = rightBuilder.weight(1f),
                    contentScale = ContentScale.Crop
                )
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_margin_v5)))

        // The info line is bold and uses the same vermilion colour as the title and message.
        FunctionalText(
            info, FunctionalWeight.Bold, FunctionalSize.Base,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.colorVermilion5)
        )

        // This weighted spacer takes all remaining height in the column, which pushes the button
        // and the upload bar to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // The button label, the loading flag and photoAction are passed straight through from this
        // screen's parameters.
        PrimaryButton(button, false, buttonLoading, photoAction)

        // The upload bar appears only for positive values. At 0 the else branch keeps a plain gap
        // below the button instead.
        if (uploadProgress > 0) {
            // The percentage is converted to a fraction, for example 45 becomes 0.45.
            LinearProgressIndicator(
                progress = uploadProgress / 100f,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.general_quarter_margin_v5)),
                color = colorResource(id = R.color.colorSecondary5),
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
            // The spacer heights differ between the two branches, so the bottom gap changes when
            // the upload bar is shown.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_three_quarters_margin_v5)))
        } else {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_margin_v5)))
        }


    }
}

/**
 * Renders the screen with fixed sample text, zero upload progress and no trail image, so the
 * upload bar is hidden and the right tile goes down the photoRight loading path.
 */
@Composable
fun VerificationFailedScreenPreview() {
    // The trailing lambda is passed as photoAction and does nothing.
    VerificationFailedScreen(
        photoLeft = "",
        photoRight = "",
        trailImage = null,
        button = "Continue",
        info = "blablablalba",
        uploadProgress = 0,
        title = "looks good",
        text = "You can add more photos after verification",
        buttonLoading = false,
        progress = 0.3f
    ) {

    }
}
