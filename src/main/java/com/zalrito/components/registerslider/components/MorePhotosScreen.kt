/*
 * Builds a registration step that collects up to six photos in two rows of three slots. It also
 * shows a step progress bar, a title, a hint or error line, a tips button, a continue button, an
 * optional upload bar and an optional skip button. Slot i always reads photos[i]. It shows a
 * FilledPhoto when a drawable loaded from that same URL is held in remembered state. Otherwise it
 * starts a Glide load whose callback stores the drawable and URL, which triggers recomposition,
 * and it shows an EmptyPhoto until then. Every tap is passed to the caller's lambdas; the screen
 * never edits the photo list itself.
 */
package com.zalrito.components.registerslider.components

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zalrito.R
import com.zalrito.view.DashedBorderBox

@Composable
fun MorePhotosScreen(
    progress: Float,
    uploadProgress: Int,
    title: String,
    moreText: String,
    photos: List<String>,
    tipsButton: String,
    button: String,
    canSkip: Boolean,
    buttonSkip: String,
    enabled: Boolean,
    buttonLoading: Boolean,
    error: String?,
    firstPhotoEditable: Boolean,
    photoAction: () -> Unit,
    deleteAction: (String) -> Unit,
    replaceAction: (String) -> Unit,
    tipsAction: () -> Unit,
    continueAction: () -> Unit
) {

    // Each loaded image is kept together with the URL it was loaded from,
    // so a slot only shows an image that still matches the current photo list.
    val photo1 = remember { mutableStateOf<Drawable?>(null) }
    val photo2 = remember { mutableStateOf<Drawable?>(null) }
    val photo3 = remember { mutableStateOf<Drawable?>(null) }
    val photo4 = remember { mutableStateOf<Drawable?>(null) }
    val photo5 = remember { mutableStateOf<Drawable?>(null) }
    val photo6 = remember { mutableStateOf<Drawable?>(null) }
    // For example, if the caller removes photos[1], the URL at index 1 becomes the one that was at
    // index 2. urlPic2 still holds the old URL, so slot 2 drops to EmptyPhoto and reloads instead
    // of showing the removed image.
    val urlPic1 = remember { mutableStateOf<String?>(null) }
    val urlPic2 = remember { mutableStateOf<String?>(null) }
    val urlPic3 = remember { mutableStateOf<String?>(null) }
    val urlPic4 = remember { mutableStateOf<String?>(null) }
    val urlPic5 = remember { mutableStateOf<String?>(null) }
    val urlPic6 = remember { mutableStateOf<String?>(null) }

    // The density converts the status bar inset into pixels for WindowInsets. Only the top inset
    // is applied, so the bottom buttons are not padded above the navigation bar.
    val density = LocalDensity.current

    // With five or six photos, the corner button on a filled slot deletes that photo and shows the
    // delete icon. With four or fewer it replaces the photo and shows the refresh icon. For
    // example, size 5 gives deleteAction and size 4 gives replaceAction.
    val shouldRemove = photos.size > 4

    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets(
                    top = WindowInsets.systemBars.getTop(density),
                    right = 0,
                    left = 0,
                    bottom = 0
                )
            )
            .padding(
                start = dimensionResource(id = R.dimen.general_margin_v5),
                end = dimensionResource(id = R.dimen.general_margin_v5),
                top = 6.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bar sits in a fixed 50dp box, and its progress value is used as given, in the
        // indicator's 0 to 1 range.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.general_margin_v5)),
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
        // uppercase() here is locale-invariant, so the title is uppercased the same way on every
        // device locale.
        BiggerText(
            text = title.uppercase(),
            size = BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.general_margin_v5),
                    end = dimensionResource(id = R.dimen.general_margin_v5),
                    top = dimensionResource(id = R.dimen.general_margin_and_half_v5),
                    bottom = dimensionResource(id = R.dimen.general_half_margin_v5)
                )
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_double_margin_v5)))
        // First row, for indexes 0 to 2. Each slot has weight 1f, so the three slots share the
        // width equally.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.general_half_margin_v5)),
            verticalAlignment = Alignment.Top
        ) {
            val image1 = photo1.value
            // Both a loaded drawable and a URL match are required. A drawable left over from an
            // earlier list is ignored until a load for the current URL finishes.
            if (image1 != null && urlPic1.value == photos.getOrNull(0)) {
                // The first slot gets a corner button only when firstPhotoEditable is true. It can
                // delete only when it is also editable and there are more than four photos.
                FilledPhoto(editable = firstPhotoEditable, removable = firstPhotoEditable && shouldRemove, image = image1) {
                    if (firstPhotoEditable) {
                        // The list is read when the tap happens, from the photos captured by this
                        // composition. If index 0 is gone by then, the tap does nothing.
                        val photo = photos.getOrNull(0) ?: return@FilledPhoto
                        if (shouldRemove) deleteAction(photo) else replaceAction(photo)
                    }
                }
            } else {
                // A missing or blank URL starts no load, so the slot stays an empty, tappable
                // placeholder.
                photos.getOrNull(0)?.let { url ->
                    if (url.isNotBlank()) {
                        // The request is issued during composition, each time this branch is
                        // composed without a matching drawable, using the Compose context's Glide
                        // instance.
                        Glide.with(LocalContext.current)
                            .load(url)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    // Writing both states triggers recomposition. The check at the
                                    // top of the slot then passes as long as index 0 still holds
                                    // this URL.
                                    photo1.value = resource
                                    urlPic1.value = url
                                }

                                // Nothing is cleared here, so the last drawable stays in state
                                // after Glide releases the target. The URL check is what keeps it
                                // from showing for another photo.
                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }
                }
                // Shown both while a load is pending and when there is no photo. A tap calls
                // photoAction to add a photo.
                EmptyPhoto(photoAction)
            }
            val image2 = photo2.value
            if (image2 != null && urlPic2.value == photos.getOrNull(1)) {
                // Slots after the first are always editable. Only shouldRemove decides whether
                // their button deletes or replaces.
                FilledPhoto(editable = true, removable = shouldRemove, image = image2) {
                    val photo = photos.getOrNull(1) ?: return@FilledPhoto
                    if (shouldRemove) deleteAction(photo) else replaceAction(photo)
                }
            } else {
                // Same loading path as the first slot, writing into photo2 and urlPic2.
                photos.getOrNull(1)?.let { url ->
                    if (url.isNotBlank()) {
                        Glide.with(LocalContext.current)
                            .load(url)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    photo2.value = resource
                                    urlPic2.value = url
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }
                }
               EmptyPhoto(photoAction)
            }
            val image3 = photo3.value
            if (image3 != null && urlPic3.value == photos.getOrNull(2)) {
                FilledPhoto(editable = true, removable = shouldRemove, image = image3) {
                    val photo = photos.getOrNull(2) ?: return@FilledPhoto
                    if (shouldRemove) deleteAction(photo) else replaceAction(photo)
                }
            } else {
                // Same loading path, writing into photo3 and urlPic3.
                photos.getOrNull(2)?.let { url ->
                    if (url.isNotBlank()) {
                        Glide.with(LocalContext.current)
                            .load(url)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    photo3.value = resource
                                    urlPic3.value = url
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }
                }
                EmptyPhoto(photoAction)
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_half_margin_v5)))
        // Second row, for indexes 3 to 5, laid out the same way as the first row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.general_half_margin_v5)),
            verticalAlignment = Alignment.Top
        ) {
            val image4 = photo4.value
            if (image4 != null && urlPic4.value == photos.getOrNull(3)) {
                FilledPhoto(editable = true, removable = shouldRemove, image = image4) {
                    val photo = photos.getOrNull(3) ?: return@FilledPhoto
                    if (shouldRemove) deleteAction(photo) else replaceAction(photo)
                }
            } else {
                // Same loading path, writing into photo4 and urlPic4.
                photos.getOrNull(3)?.let { url ->
                    if (url.isNotBlank()) {
                        Glide.with(LocalContext.current)
                            .load(url)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    photo4.value = resource
                                    urlPic4.value = url
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }
                }
              EmptyPhoto(photoAction)
            }
            val image5 = photo5.value
            if (image5 != null && urlPic5.value == photos.getOrNull(4)) {
                if (photos.getOrNull(4).isNullOrBlank()) {
                    EmptyPhoto(photoAction)
                } else {
                    FilledPhoto(editable = true, removable = shouldRemove, image = image5) {
                        val photo = photos.getOrNull(4) ?: return@FilledPhoto
                        if (shouldRemove) deleteAction(photo) else replaceAction(photo)
                    }
                }
            } else {
                // Same loading path, writing into photo5 and urlPic5.
                photos.getOrNull(4)?.let { url ->
                    if (url.isNotBlank()) {
                        Glide.with(LocalContext.current)
                            .load(url)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    photo5.value = resource
                                    urlPic5.value = url
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }
                }
               EmptyPhoto(photoAction)
            }
            val image6 = photo6.value
            if (image6 != null && urlPic6.value == photos.getOrNull(5)) {
                if (photos.getOrNull(5).isNullOrBlank()) {
                    EmptyPhoto(photoAction)
                } else {
                    FilledPhoto(editable = true, removable = shouldRemove, image = image6) {
                        val photo = photos.getOrNull(5) ?: return@FilledPhoto
                        if (shouldRemove) deleteAction(photo) else replaceAction(photo)
                    }
                }
            } else {
                // Same loading path, writing into photo6 and urlPic6.
                photos.getOrNull(5)?.let { url ->
                    if (url.isNotBlank()) {
                        Glide.with(LocalContext.current)
                            .load(url)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    photo6.value = resource
                                    urlPic6.value = url
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }
                }
               EmptyPhoto(photoAction)
            }
        }
        // A non-blank error replaces the hint. With no error, the hint shows only while there are
        // fewer than four photos. For example, three photos show moreText and four show nothing.
        if (error.isNullOrBlank()) {
            if (photos.size < 4) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_half_margin_v5)))
                FunctionalText(
                    text = moreText,
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.Small,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.colorGreyDark)
                )
            }
        } else {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_half_margin_v5)))
            // The error is shown in the vermilion colour with extra side padding, so a long
            // message wraps more narrowly than the hint.
            FunctionalText(
                text = error,
                weight = FunctionalWeight.Regular,
                size = FunctionalSize.Small,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 50.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.colorVermilion5)
            )
        }
        // This weighted spacer takes all the free height in the Column. It pushes the tips,
        // continue and skip controls to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        GrayButton(
            text = tipsButton,
            weight = FunctionalWeight.Regular,
            fontSize = 16,
            onClick = tipsAction,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_half_margin_v5)))
        PrimaryButton(
            text = button,
            enabled = enabled,
            loading = buttonLoading,
            onClick = continueAction,
        )
        // uploadProgress is read as a percentage. For example, 45 becomes 0.45 on the bar, and 0
        // or less hides the bar.
        if (uploadProgress > 0) {
            LinearProgressIndicator(
                progress = uploadProgress / 100f,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.general_quarter_margin_v5)),
                color = colorResource(id = R.color.colorSecondary5),
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
            // Without a skip button under it, the upload bar gets extra bottom space. With one,
            // the skip button sits right below the bar.
            if (!canSkip) Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_three_quarters_margin_v5)))
        } else {
            // With no upload bar, the gap before the bottom edge or the skip button depends on
            // canSkip: a quarter margin if it can skip, a full margin if not.
            if (canSkip) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_quarter_margin_v5)))
            } else {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
            }
        }
        // The skip button calls the same continueAction as the primary button, so the caller gets
        // the same callback for both.
        if (canSkip) {
            GrayButton(
                text = buttonSkip,
                onClick = continueAction,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
        }
    }
}

/**
 * Draws a loaded photo cropped to fill a weighted slot, using the same width-to-height ratio as
 * EmptyPhoto so both rows stay aligned. As a RowScope extension it can use weight. photoAction
 * runs only from the corner button, which appears only when editable. The button's icon shows
 * delete when removable is true and refresh otherwise.
 */
@Composable
fun RowScope.FilledPhoto(editable: Boolean, removable: Boolean, image: Drawable, photoAction: () -> Unit) {
    Box(
        modifier = Modifier
            .aspectRatio(0.84615386f)
            .weight(1f),
        contentAlignment = Alignment.BottomEnd
    ) {
        Image(
            painter = rememberDrawablePainter(image),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        if (editable) {
            // The 30dp round button is offset 5dp right and down from the bottom-end corner, so it
            // overlaps the slot's edge.
            SmallFloatingActionButton(
                onClick = photoAction,
                modifier = Modifier
                    .size(30.dp)
                    .offset(
                        x = 5.dp,
                        y = 5.dp
                    ),
                shape = CircleShape,
                containerColor = colorResource(id = R.color.colorWhite)
            ) {
                Image(
                    painter = painterResource(
                        if (removable) R.drawable.ic_delete_photo else R.drawable.ic_refresh
                    ),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * An empty slot with a dashed grey border on white, the same size as a filled one. Tapping
 * anywhere in it calls photoAction.
 */
@Composable
fun RowScope.EmptyPhoto(photoAction: () -> Unit) {
    // Wraps the box in a default MaterialTheme.
    MaterialTheme {
        DashedBorderBox(
            modifier = Modifier
                .aspectRatio(0.84615386f)
                .weight(1f)
                .background(colorResource(id = R.color.colorWhite))
                .clickable(onClick = photoAction),
            contentAlignment = Alignment.Center,
            color = colorResource(id = R.color.colorGreyMid),
            strokeWidth = 2.dp,
            dashLength = 5.dp,
            gapLength = 5.dp
        ) {}
    }
}

/**
 * With an empty photo list, all six slots are empty and no Glide request is made. Because 0 is
 * below four and there is no error, the hint is shown. canSkip is true and uploadProgress is 0, so
 * the skip button appears and the upload bar does not.
 */
@Preview
@Composable
fun MorePhotosScreenPreview() {
    val photos = emptyList<String>()
    MorePhotosScreen(
        progress = 0.3f,
        uploadProgress = 0,
        title = "looks good",
        moreText = "Add at least 3 more pictures",
        photos = photos,
        tipsButton = "You can add more photos after verification",
        button = "continue",
        canSkip = true,
        buttonSkip = "skip for now",
        enabled = false,
        buttonLoading = false,
        error = null,
        firstPhotoEditable = true,
        photoAction = { },
        deleteAction = {},
        replaceAction = {},
        tipsAction = {},
        continueAction = {}
    )
}
