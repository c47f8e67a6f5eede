/*
 * Shows a horizontally snapping carousel of daily pick cards plus one countdown timer card, which
 * comes first unless some item has interaction "none", in which case it comes last.
 * DailyPicksSection sizes every card from the screen width, reports the first fully visible
 * carousel position through scrolledAction, and keeps two five-slot lists: loaded drawables and
 * face-cropped bitmaps, both indexed by item position. A real item card asks for its image while
 * its drawable slot is empty. The loader callback stores the drawable and then runs face detection
 * to store a crop, dropping results whose photo no longer matches that index. DailyPicksItemCard
 * draws either the full photo with text overlays or a blurred backdrop with a circular portrait,
 * and items with user id 0 show a shimmer placeholder.
 */
package com.zalrito.components.home.sections.dailypicks

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zalrito.R
import com.zalrito.components.registerslider.components.BiggerSize
import com.zalrito.components.registerslider.components.FunctionalSize
import com.zalrito.components.registerslider.components.FunctionalWeight
import com.zalrito.components.registerslider.components.ParagraphSize
import com.zalrito.components.registerslider.components.ParagraphWeight
import com.zalrito.components.registerslider.components.BiggerText
import com.zalrito.components.registerslider.components.FunctionalText
import com.zalrito.components.registerslider.components.ParagraphText
import com.zalrito.coredesignsystem.textBackground
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.imagetools.imageloader.getRectangleFromBitmap
import com.zalrito.imagetools.imageloader.ImageLoader
import com.zalrito.shared.extensions.toRemainingSeconds
import com.zalrito.shared.models.home.ICDailyPicksItem
import com.zalrito.shared.models.translations.HomeScreenDailyPicksTranslation
import com.zalrito.utils.compose.shimmer

/**
 * Builds the section and owns all shared image state; the child cards only read slots from it and
 * call back through loadImageAction and action. Items whose user id is 0 are treated as
 * placeholders, and scroll reports start only once at least one item has a non-zero id.
 */
@Composable
fun DailyPicksSection(
    items: List<ICDailyPicksItem>,
    timeRemaining: Long?,
    imageLoader: ImageLoader,
    faceDetectionService: FaceDetectionService,
    translations: HomeScreenDailyPicksTranslation,
    itemAction: (ICDailyPicksItem) -> Unit,
    scrolledAction: (index: Int) -> Unit
) {
    val listState = rememberLazyListState()
    // Derived from the lazy list's layout info, so it recomputes on scroll but only triggers
    // recomposition when the resulting index changes. The index counts every LazyRow entry,
    // including the timer card when it is placed first.
    val currentPage = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val vil = layoutInfo.visibleItemsInfo

            // Nothing is laid out yet, so there is no page and -1 is used.
            if (vil.isEmpty()) {
                -1
            } else {
                val item = vil[0]
                val offset = item.offset

                // The first visible item counts only when its leading edge is not clipped. For
                // example, with viewportStartOffset 0 and item offsets -40 and 262, the first item
                // is partly scrolled off, so the second item's index is used.
                if (offset >= layoutInfo.viewportStartOffset) {
                    item.index
                } else {
                    // A single visible item that is clipped on the left gives -1, the same value
                    // as an empty viewport.
                    if (vil.size > 1) { // Ensure there's more than one visible item
                        vil[1].index
                    } else {
                        -1
                    }
                }
            }
        }
    }
    val configuration = LocalConfiguration.current
    val space = dimensionResource(id = R.dimen.general_margin_and_half_v5)

    // Width and height are derived from the screen width in dp. For example, a 393dp screen gives
    // 393 / 1.3013245 ≈ 302dp wide and 302 × 1.6655629 ≈ 503dp tall. Every card type, including
    // the timer and loading cards, uses these same dimensions.
    val width = configuration.screenWidthDp / 1.3013245f
    val height = width * 1.6655629f
    // Slots are replaced with a new list rather than edited in place, so that MutableState sees a
    // new value and the cards recompose with the filled slot.
    val images = remember { mutableStateOf(List<Drawable?>(5) { null }) }
    // Holds face-cropped portraits at the same indexes as images; a null slot means no crop yet or
    // no face found.
    val imagesCropped = remember { mutableStateOf(List<Bitmap?>(5) { null }) }
    val bigPhotos = items.map { it.user.bigPhoto }
    // Async loader and face-detection callbacks read this instead of bigPhotos, so they compare
    // against the latest photo list and not the one captured when the request started.
    val currentPhotos = rememberUpdatedState(bigPhotos)
    // Any item with interaction "none" moves the timer card from the start of the row to the end.
    val hasNoneInteraction = items.firstOrNull { it.interaction == "none" } != null
    val hasRealUser = items.firstOrNull { it.user.id != 0L } != null
    // Keyed on the photo URL list, so any change in photos or their order clears both caches.
    // Without this, an image could stay in a slot whose item now has a different photo.
    LaunchedEffect(bigPhotos) {
        images.value = List(5) { null }
        imagesCropped.value = List(5) { null }
    }
    // The effect restarts each time currentPage changes and reports it shifted by one. Page 2 is
    // reported as 3, and the -1 "no page" value is reported as 0. It is skipped while every item
    // is a placeholder.
    if (hasRealUser) {
        LaunchedEffect(currentPage.value) {
            scrolledAction(currentPage.value + 1)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = space)
    ) {
        BiggerText(
            text = translations.title,
            size = BiggerSize.H2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(space),
            color = colorResource(id = R.color.colorPrimary5),
            textAlign = TextAlign.Start
        )
        // Snaps flings to item boundaries, so a scroll normally settles with one card aligned and
        // currentPage moves by whole cards.
        val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(
                horizontal = dimensionResource(id = R.dimen.general_margin_v5),
            ),
            horizontalArrangement = Arrangement.spacedBy(
                space = dimensionResource(id = R.dimen.general_margin_v5),
            ),
            flingBehavior = flingBehavior
        ) {
            // Timer card at the start of the row when no item has interaction "none".
            if (!hasNoneInteraction) {
                item {
                    DailyPicksTimerCard(
                        width = width.dp,
                        height = height.dp,
                        translations.availableIn,
                        timeRemaining ?: 0L
                    )
                }
            }
            // The index here is the position in items, not in the LazyRow. It is the slot used in
            // images and imagesCropped, so it stays correct whether or not the timer card comes
            // first.
            items.forEachIndexed { index, dailyPick ->
                item {
                    // User id 0 marks a placeholder pick, which gets the shimmer card and never
                    // starts an image load.
                    if (dailyPick.user.id == 0L) {
                        DailyPicksItemCardLoading(
                            width = width.dp,
                            height = height.dp,
                        )
                    } else {
                        // Remembered with these keys, so the same lambda instance is reused across
                        // recompositions until the pick, its index or a service changes.
                        val loadImageAction = remember(
                            imageLoader,
                            dailyPick,
                            index,
                            faceDetectionService
                        ) {
                            // Loads the big photo, stores it in this item's slot, and then, if no
                            // crop exists yet, runs face detection on the bitmap and stores the
                            // crop in the same slot.
                            fun() {
                                imageLoader.load(dailyPick.user.bigPhoto) { drawable ->
                                    if (currentPhotos.value.getOrNull(index) != dailyPick.user.bigPhoto) return@load
                                    // The slot is written from the latest images value at callback
                                    // time, so results for other indexes written meanwhile are
                                    // kept.
                                    images.value = images.value.toMutableList().also {
                                        it[index] = drawable
                                    }
                                    // Face detection runs only once per slot; a later reload of
                                    // the drawable reuses the existing crop.
                                    if (imagesCropped.value[index] == null) {
                                        (drawable as? BitmapDrawable)?.also { bitmapDrawable ->
                                            val bitmap = bitmapDrawable.bitmap
                                            faceDetectionService.process(bitmap) { faceRect ->
                                                if (currentPhotos.value.getOrNull(index) != dailyPick.user.bigPhoto) return@process
                                                // A null rectangle means no face was reported, and
                                                // the crop slot stays null.
                                                faceRect?.let {
                                                    // Cuts the face rectangle out of the source bitmap,
                                                    // passing its left and top corner followed by its
                                                    // width and height.
                                                    val bitmapCropped =
                                                        bitmapDrawable.bitmap?.let { source ->
                                                            getRectangleFromBitmap(
                                                                source,
                                                                faceRect.left,
                                                                faceRect.top,
                                                                faceRect.width(),
                                                                faceRect.height()
                                                            )
                                                        }
                                                    // Copy-then-assign, as with images, so the card
                                                    // recomposes with the new crop.
                                                    imagesCropped.value =
                                                        imagesCropped.value.toMutableList()
                                                            .also {
                                                                it[index] = bitmapCropped
                                                            }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Remembered so the card's click handler keeps the same instance until
                        // itemAction or the pick changes.
                        val action = remember(itemAction, dailyPick) {
                            fun() {
                                itemAction(dailyPick)
                            }
                        }
                        // At most three labels are passed. The card reads its slots from state
                        // here, so a slot filled later recomposes this item.
                        DailyPicksItemCard(
                            width = width.dp,
                            height = height.dp,
                            youLikedTranslation = translations.youLiked,
                            name = dailyPick.user.name,
                            interaction = dailyPick.interaction,
                            labels = dailyPick.user.labels().take(3),
                            lifestyles2 = dailyPick.sortedLifestyles2(),
                            lifestyles3 = dailyPick.sortedLifestyles3(),
                            image = images.value[index],
                            loadImageAction = loadImageAction,
                            imageCropped = imagesCropped.value[index],
                            action = action,
                        )
                    }
                }
            }
            // Timer card at the end of the row when some item has interaction "none".
            if (hasNoneInteraction) {
                item {
                    DailyPicksTimerCard(
                        width = width.dp,
                        height = height.dp,
                        translations.availableIn,
                        timeRemaining ?: 0L
                    )
                }
            }
        }
    }
}

/**
 * Draws one pick card. When interaction is "none" it shows the full photo with lifestyle lines and
 * labels. Otherwise it shows a blurred photo behind a circular portrait with a like or skip badge.
 * The image and crop come from the section's slots, and the card never stores them itself.
 */
@Composable
fun DailyPicksItemCard(
    width: Dp,
    height: Dp,
    youLikedTranslation: String,
    name: String,
    interaction: String,
    labels: List<String>,
    lifestyles2: List<String>,
    lifestyles3: List<String>,
    image: Drawable?,
    loadImageAction: () -> Unit,
    imageCropped: Bitmap?,
    action: () -> Unit
) {
    val resources = LocalContext.current.resources
    Box(
        modifier = Modifier
            .size(width = width, height = height)
            .clickable { action() },
        contentAlignment = Alignment.Center
    ) {
        // Calling this during composition is what fills the image slot through the section's
        // state. Until the slot is filled, the painters below receive a null drawable.
        if (image == null) {
            loadImageAction()
        }
        // Only the exact string "none" selects the full-photo layout; every other value falls
        // through to the blurred layout.
        if (interaction == "none") {
            Image(
                painter = rememberDrawablePainter(drawable = image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Darkened backdrop over the lower half of the card, drawn before the text column so
            // the text sits on top of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(fraction = 0.5f)
                    .align(
                        alignment = Alignment.BottomCenter
                    )
                    .background(
                        textBackground()
                    )
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(
                        alignment = Alignment.BottomCenter
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Limited to one line, so entries that don't fit on that line are not shown. Blank
                // strings are filtered out before indexing, so the first non-blank entry gets the
                // larger gold H2 style and the rest use white H3 shifted up 2dp.
                FlowRow(
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.general_half_margin_v5)
                        )
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = dimensionResource(id = R.dimen.general_half_margin_v5)
                    ),
                    itemVerticalAlignment = Alignment.Bottom,
                    maxLines = 1
                ) {
                    lifestyles2.filter { it.isNotBlank() }.forEachIndexed { index, text ->
                        if (index == 0) {
                            BiggerText(
                                text = text,
                                size = BiggerSize.H2,
                                color = colorResource(id = R.color.colorGold5),
                                maxLines = 1
                            )
                        } else {
                            BiggerText(
                                text = text,
                                size = BiggerSize.H3,
                                color = colorResource(id = R.color.colorWhite),
                                modifier = Modifier
                                    .offset(y = (-2).dp),
                                maxLines = 1
                            )
                        }
                    }
                }
                // Same one-line layout for lifestyles3, with the styles reversed: the first entry
                // is larger and white, and the rest are smaller and gold, all italic.
                FlowRow(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.general_half_margin_v5),
                            end = dimensionResource(id = R.dimen.general_half_margin_v5),
                            bottom = dimensionResource(id = R.dimen.general_margin_v5)
                        )
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = dimensionResource(id = R.dimen.general_half_margin_v5)
                    ),
                    itemVerticalAlignment = Alignment.Bottom,
                    maxLines = 1
                ) {
                    lifestyles3.filter { it.isNotBlank() }.forEachIndexed { index, text ->
                        if (index == 0) {
                            ParagraphText(
                                text = text,
                                weight = ParagraphWeight.Regular,
                                size = ParagraphSize.XLarge,
                                color = colorResource(id = R.color.colorWhite),
                                fontStyle = FontStyle.Italic
                            )
                        } else {
                            ParagraphText(
                                text = text,
                                weight = ParagraphWeight.Regular,
                                size = ParagraphSize.Large,
                                fontStyle = FontStyle.Italic,
                                modifier = Modifier
                                    .offset(y = (-2).dp),
                                color = colorResource(id = R.color.colorGold5)
                            )
                        }
                    }
                }
                // Fixed-height bar in the primary color. SpaceBetween spreads the (at most three)
                // uppercased labels across its full width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            height = dimensionResource(
                                id = R.dimen.general_margin_and_half_v5
                            )
                        )
                        .background(
                            color = colorResource(id = R.color.colorPrimary5)
                        )
                        .padding(
                            horizontal = 6.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    labels.forEach { label ->
                        FunctionalText(
                            text = label.uppercase(),
                            weight = FunctionalWeight.Regular,
                            size = FunctionalSize.Small,
                            color = Color.White
                        )
                    }
                }
            }
        } else {
            // The same photo, heavily blurred with a rectangular edge treatment, serves as the
            // backdrop, so the blur stays inside the card bounds.
            Image(
                painter = rememberDrawablePainter(drawable = image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .blur(
                        radiusX = 90.dp,
                        radiusY = 90.dp,
                        edgeTreatment = BlurredEdgeTreatment(RectangleShape)
                    ),
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(
                        alignment = Alignment.Center
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Prefers the face crop for the circle and falls back to the whole photo, cropped
                // to a square, when no crop exists.
                if (imageCropped != null) {
                    Box(
                        modifier = Modifier
                            .padding(40.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The bitmap is wrapped in a new BitmapDrawable with the context resources
                        // so it can go through the same drawable painter as the uncropped image.
                        Image(
                            painter = rememberDrawablePainter(
                                drawable = BitmapDrawable(
                                    resources,
                                    imageCropped
                                )
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .clip(CircleShape)
                                .align(alignment = Alignment.Center),
                            contentScale = ContentScale.Crop,
                        )
                        // Only "liked" gets the like badge. Every other non-"none" value shows the
                        // skip badge.
                        if (interaction == "liked") {
                            Image(
                                painter = painterResource(id = R.drawable.icon_daily_picks_like),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .align(alignment = Alignment.BottomEnd)
                                    .offset(
                                        x = -dimensionResource(
                                            id = R.dimen.general_margin_and_half_v5
                                        )
                                    ),
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.icon_daily_picks_skip),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .align(alignment = Alignment.BottomEnd)
                                    .offset(
                                        x = -dimensionResource(
                                            id = R.dimen.general_margin_and_half_v5
                                        )
                                    ),
                            )
                        }
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .padding(40.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = rememberDrawablePainter(drawable = image),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .clip(CircleShape)
                                .align(alignment = Alignment.Center),
                            contentScale = ContentScale.Crop,
                        )
                        if (interaction == "liked") {
                            Image(
                                painter = painterResource(id = R.drawable.icon_daily_picks_like),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .align(alignment = Alignment.BottomEnd)
                                    .offset(
                                        x = -dimensionResource(
                                            id = R.dimen.general_margin_and_half_v5
                                        )
                                    ),
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.icon_daily_picks_skip),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .align(alignment = Alignment.BottomEnd)
                                    .offset(
                                        x = -dimensionResource(
                                            id = R.dimen.general_margin_and_half_v5
                                        )
                                    ),
                            )
                        }
                    }
                }
                if (interaction == "liked") {
                    // The %name% placeholder in the translation is replaced with the pick's name.
                    val youLiked = youLikedTranslation.replace("%name%", name)
                    FunctionalText(
                        text = youLiked,
                        weight = FunctionalWeight.Regular,
                        size = FunctionalSize.Base,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(
                                y = -dimensionResource(id = R.dimen.general_margin_and_half_v5)
                            ),
                        color = Color.White
                    )
                } else {
                    // A single-space line in the same style keeps the column height equal to that
                    // of liked cards, so the circle sits in the same place.
                    FunctionalText(
                        text = " ",
                        weight = FunctionalWeight.Regular,
                        size = FunctionalSize.Base,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(
                                y = -dimensionResource(id = R.dimen.general_margin_and_half_v5)
                            ),
                        color = Color.White
                    )
                }
            }
        }
    }
}

/**
 * Static timer card that reuses the backdrop from the item cards. The %time% placeholder in text
 * is replaced with the value from toRemainingSeconds, wrapped in a font tag with a color
 * attribute.
 */
@Composable
fun DailyPicksTimerCard(width: Dp, height: Dp, text: String, expiresAt: Long) {
    Box(
        modifier = Modifier
            .size(width = width, height = height),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.image_daily_picks),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.5f)
                .align(
                    alignment = Alignment.BottomCenter
                )
                .background(
                    textBackground()
                )
        )
        // The section passes 0 when timeRemaining is null, so in that case only the image and
        // backdrop are drawn, with no text.
        if (expiresAt > 0) {
            val remainingTime = expiresAt.toRemainingSeconds()
            // The bottom padding is four times the standard margin, which lifts the text well
            // above the card's lower edge and into the darkened half.
            BiggerText(
                text = text.replace("%time%", """<font color="#FFB642">${remainingTime}</font>"""),
                size = BiggerSize.H5,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(
                        alignment = Alignment.BottomCenter
                    )
                    .padding(
                        start = dimensionResource(id = R.dimen.general_margin_v5),
                        end = dimensionResource(id = R.dimen.general_margin_v5),
                        bottom = dimensionResource(id = R.dimen.general_margin_v5).times(4)
                    ),
                color = colorResource(id = R.color.colorWhite),
            )
        }
    }
}

/**
 * Placeholder of the same size as a real card, drawn as a shimmering empty box, for picks whose
 * user id is 0.
 */
@Composable
fun DailyPicksItemCardLoading(width: Dp, height: Dp) {
    Box(
        modifier = Modifier
            .size(width = width, height = height)
            .shimmer(),
    )
}
