/*
 * Shows a full-screen match screen: the member's big photo fills the background, a face cropped
 * from that photo appears as four stacked circles that grow in one after another, and a title
 * whose words slide up in turn sits above an action button. The photo is fetched twice, by
 * GlideImage for display and by imageLoader so faceDetectionService can find a face, whose crop is
 * kept in faceBitmap state. The circles are composed only once that crop exists, and
 * rememberRippleStates times their entrance. In inspection mode a bundled drawable and fixed
 * circle states replace loading, detection and animation.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.zalrito.dateateight.propose

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideImage
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zalrito.coredesignsystem.SecondaryTokenButton
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.textBackground
import com.zalrito.dateateight.R
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.facedetection.MockFaceDetectionService
import com.zalrito.imagetools.imageloader.ImageLoader
import com.zalrito.imagetools.imageloader.MockImageLoader
import com.zalrito.imagetools.imageloader.getRectangleFromBitmap
import com.zalrito.shared.models.member.MemberUser
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

@Composable
fun ItsADateScreen(
    member: MemberUser,
    title: String,
    button: String,
    action: () -> Unit,
    imageLoader: ImageLoader,
    faceDetectionService: FaceDetectionService
) {
    // Holds the face crop; it stays null until a face is found, so no circles are drawn for photos
    // without a detected face.
    var faceBitmap = remember { mutableStateOf<Bitmap?>(null) }
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Previews get static circles; the 1x1 bitmap is only there to satisfy the parameter,
        // since RippleCircle draws the drawable instead in inspection mode.
        if (LocalInspectionMode.current) {
            Image(
                painter = painterResource(R.drawable.image_last_card),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            val rippleStates = rememberRippleStates()
            rippleStates.forEachIndexed { index, state ->
                RippleCircle(
                    scope = this,
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
                    state = state,
                    withShadow = index != 0
                )
            }
        } else {
            GlideImage(
                model = member.bigPhoto,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

            // Keyed on the photo URL, so a new URL starts a new load and detection.
            LaunchedEffect(member.bigPhoto) {
                imageLoader.load(url = member.bigPhoto) {
                    // Once a crop has been stored, later load callbacks are ignored, so the first
                    // detected face wins.
                    if (faceBitmap.value != null) return@load
                    // Only BitmapDrawable results reach face detection; any other drawable type
                    // leaves faceBitmap null and no circles appear.
                    if (it is BitmapDrawable) {
                        it.bitmap.let { bitmap ->
                            faceDetectionService.process(bitmap) { face ->
                                if (face == null) return@process
                                // The crop is cut from the loaded bitmap using the face
                                // rectangle's left, top, width and height.
                                val fbitmap = it.bitmap
                                faceBitmap.value = fbitmap?.getRectangleFromBitmap(
                                    x = face.left,
                                    y = face.top,
                                    width = face.width(),
                                    height = face.height(),
                                )
                            }
                        }
                    }
                }
            }

            // rememberRippleStates is called here, so its delay timer starts when the crop
            // appears, not when the screen opens.
            faceBitmap.value?.let { bitmap ->
                val rippleStates = rememberRippleStates()

                // Index 0 is the largest circle and is drawn first, so smaller circles sit on top;
                // only the largest one has no shadow.
                rippleStates.forEachIndexed { index, state ->
                    RippleCircle(
                        scope = this,
                        bitmap = bitmap,
                        state = state,
                        withShadow = index != 0
                    )
                }
            }
        }

        // Background strip over the lower 40% of the screen, placed behind the title and button.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.4f)
                .background(textBackground())
        )
        // BOTTOM CONTENT
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(start = 16.dp, end = 16.dp, bottom = 6.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(100.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Starts with no extra delay, so the first word animates as soon as the screen
            // composes.
            SlideUpWordsText(
                text = title,
                fontToken = ICFontToken.DisplayToken(ICFontToken.Display.hero),
                colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                startDelay = 0.milliseconds,
                modifier = Modifier.fillMaxWidth()
            )

            SecondaryTokenButton(
                text = button,
                modifier = Modifier.fillMaxWidth(),
                onClick = action
            )
        }
    }
}

/**
 * Takes the parent BoxScope so it can center itself with align inside the screen's Box.
 */
@Composable
private fun RippleCircle(
    scope: BoxScope,
    bitmap: Bitmap,
    state: RippleState,
    withShadow: Boolean
) {
    with(scope) {
        val resources = LocalContext.current.resources

        // Scale is applied in graphicsLayer, which changes drawing but not layout, so a 1.9 scale
        // draws a circle about 1.14 times the screen width (0.6 × 1.9) and may spill past the
        // edges. The shadow comes before clip so it draws outside the circle.
        val modifier = Modifier
            .fillMaxWidth(0.6f)
            .graphicsLayer(
                scaleX = state.scale,
                scaleY = state.scale,
                alpha = state.alpha
            )
            .aspectRatio(1f)
            .align(Alignment.Center)
            .then(if (withShadow) Modifier.shadow(10.dp, CircleShape)
            else Modifier)
            .clip(CircleShape)
            .background(Color.Gray)

        if (LocalInspectionMode.current) {
            Image(
                painter = painterResource(R.drawable.image_last_card),
                contentDescription = null,
                modifier = modifier
            )
        } else {
            // The bitmap is wrapped in a new BitmapDrawable each composition so it can be painted
            // and cropped to fill the circle.
            Image(
                painter = rememberDrawablePainter(
                    drawable = BitmapDrawable(resources, bitmap)
                ),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Returns one animated scale and alpha per entry of RippleScales, in the same order.
 */
@Composable
private fun rememberRippleStates(): List<RippleState> {
    // Previews return the final scales at full opacity, so the effect, delays and springs below
    // never run there.
    if (LocalInspectionMode.current) {
        return RippleScales.map {
            RippleState(
                scale = it,
                alpha = 1f
            )
        }
    }

    // step counts how many circles are revealed; it reaches 1 at 1000 ms, 2 at 1150 ms, 3 at 1400
    // ms and 4 at 1750 ms.
    val step = remember { mutableIntStateOf(0) }

    LaunchedEffect(Unit) {
        delay(1000.milliseconds)
        step.intValue = 1
        delay(150.milliseconds)
        step.intValue = 2
        delay(250.milliseconds)
        step.intValue = 3
        delay(350.milliseconds)
        step.intValue = 4
    }

    // One damping ratio per circle, matched by index to RippleScales, so both lists must keep the
    // same size; the outer circles bounce more, while the innermost one settles without overshoot.
    val dampingRatios = listOf(.5f, .5f, .75f, 1f)

    // A circle shows once step exceeds lastIndex minus its index. With lastIndex 3, index 3 (scale
    // 1f) appears at step 1 and index 0 (scale 1.9f) only at step 4, so circles reveal from the
    // inside out.
    return RippleScales.mapIndexed { index, targetScale ->
        val isVisible = step.intValue > RippleScales.lastIndex - index

        // Hidden circles target scale 3f, so each one shrinks from three times size to its target
        // with a slow, low-stiffness spring.
        val scale by animateFloatAsState(
            targetValue = if (isVisible) targetScale else 3f,
            animationSpec = spring(
                dampingRatio = dampingRatios[index],
                stiffness = 50f
            )
        )

        // Fades in over 700 ms as the circle starts to shrink.
        val alpha by animateFloatAsState(
            targetValue = if (isVisible) 1f else 0f,
            animationSpec = androidx.compose.animation.core.tween(700)
        )

        RippleState(scale, alpha)
    }
}

/**
 * Target scales from the outermost circle to the innermost, relative to a circle 0.6 of the screen
 * width.
 */
private val RippleScales = listOf(1.9f, 1.6f, 1.3f, 1f)

/**
 * Splits text on single spaces, drops empty pieces, and gives each word its own progress from 0 to
 * 1. At 0 the word sits 40 dp lower and is invisible; at 1 it is in place.
 */
@Composable
private fun SlideUpWordsText(
    text: String,
    fontToken: ICFontToken,
    colorToken: ICColorToken,
    startDelay: Duration,
    modifier: Modifier = Modifier,
    wordDelay: Duration = 300.milliseconds
) {
    val isInspection = LocalInspectionMode.current
    val words = remember(text) { text.split(" ").filter { it.isNotBlank() } }
    val density = LocalDensity.current
    val translationYPx = with(density) { 40.dp.toPx() }

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally)
    ) {
        words.forEachIndexed { index, word ->
            // Animation progress for each word
            val progress = remember(text) { Animatable(if (isInspection) 1f else 0f) }

            LaunchedEffect(text) {
                // Word start times are staggered: with the default 300 ms, the third word (index
                // 2) begins at startDelay plus 600 ms.
                delay(startDelay + (wordDelay * index))
                progress.animateTo(
                    targetValue = 1f,
                    animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f)
                )
            }

            TokenText(
                text = word,
                fontToken = fontToken,
                colorToken = colorToken,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                modifier = Modifier.graphicsLayer {
                    // The spring can overshoot past 1, which briefly lifts the word above its rest
                    // position.
                    translationY = (1f - progress.value) * translationYPx
                    // Clamped because overshoot would otherwise push alpha above 1.
                    alpha = progress.value.coerceIn(0f, 1f)
                }
            )
        }
    }
}

/**
 * Preview uses mock loader and detection services together with a mock member; inspection mode
 * swaps in the bundled drawable.
 */
@Composable
@Preview
fun ItsADateScreenPreview() {
    ItsADateScreen(
        member = MemberUser.mock(),
        title = "IT'S A DATE!",
        button = "Let's plan",
        action = {},
        imageLoader = MockImageLoader(),
        faceDetectionService = MockFaceDetectionService()
    )
}
