package com.google.android.libraries.places.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.compose.marker.MarkerIcon
import com.google.android.libraries.places.compose.marker.MarkerText
import com.google.android.libraries.places.internal.zzqz
import com.google.android.libraries.places.internal.zzrb
import com.google.android.libraries.places.internal.zzrm

/**
 * Composable for displaying a marker for a place.
 *
 * @param state [PlaceMarkerState] containing all state required to present this marker.
 * @param modifier [Modifier] to be applied to the displayed marker.
 * @param highlighted Whether the displayed marker should appear highlighted or unhighlighted.
 */
@Composable
fun PlaceMarker(
  state: PlaceMarkerState,
  modifier: Modifier = Modifier,
  highlighted: Boolean = true,
) {
  // Any state that is not a zzrm, is not loaded, or whose zzf() is null renders as a 1dp spacer
  // with cleared semantics, so the placeholder takes almost no space and exposes nothing to
  // accessibility services.
  if (state !is zzrm || !state.isLoaded || state.zzf() == null) {
    // Still waiting on place to load, return an empty marker.
    Spacer(modifier =
      modifier
        .size(1.dp)
        .clearAndSetSemantics(NoOpSemanticsClearAction),
    )
  } else {
    // State is ready, show the marker!
    zzqz.zze(
      place = state.zzf(),
      icon = state.icon,
      text = state.text,
      modifier = modifier,
      isOn = highlighted,
      infoWindowExceptionDictionary = state.zzs(),
      infoWindowSheetState = state.zzk(),
    )
  }
}

/**
 * Composable for creating, remembering, and updating a [PlaceMarkerState] used for rendering a
 * [PlaceMarker].
 *
 * @param reference [PlaceReference] to use when fetching the data displayed by this marker.
 * @param icon [MarkerIcon] to display for this marker under certain conditions.
 * @param text [MarkerText] to display for this marker under certain conditions.
 * @param onLongClick Callback to be invoked with a [Place] when this marker is long-clicked.
 *     May be null.
 * @param infoWindowContent Callback taking a [Place] and an [Exception], handed to the marker
 *     state. May be null.
 */
@Composable

fun rememberPlaceMarkerState(
  reference: PlaceReference,
  icon: MarkerIcon,
  text: MarkerText? = null,
  onLongClick: ((Place) -> Unit)? = null,
  infoWindowContent: ((Place, Exception) -> Unit)? = null,
): PlaceMarkerState {
  // Keyed on reference only: an equal reference reuses the existing state, while a different
  // reference builds a fresh one with a new fetcher.
  val state =
    remember(reference) {
      zzrm(
        reference = reference,
        baseIcon = icon,
        baseText = text,
        fetcher = zzrb(
          baseIcon = icon,
          baseText = text,
          fields = null,
        ),
      )
    }

  // Called on every recomposition, not only at creation, so later icon, text and callback
  // arguments are passed to the state that remember kept.
  state.zzb(icon)
  state.zzc(text)
  state.zzm(onLongClick, infoWindowContent)

  return state
}

/**
 * Displays a single [MarkerIcon] and [MarkerText] for the place given by [reference].
 *
 * Once the place has loaded and [onClick] is set, the marker becomes clickable as a button.
 *
 * @param reference [PlaceReference] to use when fetching the data displayed by this marker.
 * @param icon [MarkerIcon] to display for this marker under certain conditions.
 * @param modifier [Modifier] to be applied to the displayed marker.
 * @param text [MarkerText] to display for this marker under certain conditions.
 * @param highlighted Whether the displayed marker should appear highlighted or unhighlighted.
 * @param onClick Callback to be invoked with the loaded [Place] when this marker is clicked.
 *     May be null.
 * @param onLongClick Callback to be invoked with a [Place] when this marker is long-clicked.
 *     May be null.
 * @param infoWindowContent Callback taking a [Place] and an [Exception], handed to the marker
 *     state. May be null.
 */
@Composable

fun PlaceMarker(
  reference: PlaceReference,
  icon: MarkerIcon,
  modifier: Modifier = Modifier,
  text: MarkerText? = null,
  highlighted: Boolean = true,
  onClick: ((Place) -> Unit)? = null,
  onLongClick: ((Place) -> Unit)? = null,
  infoWindowContent: ((Place, Exception) -> Unit)? = null,
) {
  // State for this marker.
  val state = rememberPlaceMarkerState(
    reference = reference,
    icon = icon,
    text = text,
    onLongClick = onLongClick,
    infoWindowContent = infoWindowContent,
  )

  // Taps pass through until the place has loaded and onClick is given; only then does the marker
  // become clickable.
  val updatedModifier =
    if (!state.isLoaded || state.place == null || onClick == null) {
      modifier
    } else {
      // Remembered per state and onClick to keep the lambda stable; it notifies the internal state
      // first, then reads state.place at click time, so a null place never reaches onClick.
      val onClickCallback: () -> Unit = remember(state, onClick) {
        {
          (state as? zzrm)?.zza()?.zzc()
          state.place?.let { onClick(it) }
        }
      }
      // No indication means no ripple, and Role.Button lets accessibility services announce the
      // marker as a button.
      modifier.clickable(
        indication = null,
        interactionSource = null,
        role = Role.Button,
        onClick = onClickCallback,
      )
    }

  // Show marker with the updated modifier.
  PlaceMarker(
    state = state,
    modifier = updatedModifier,
    highlighted = highlighted,
  )
}
