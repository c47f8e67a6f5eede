package com.google.android.libraries.places.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.compose.action.CornerAction
import com.google.android.libraries.places.compose.action.MainAction
import com.google.android.libraries.places.compose.search.MediaSearchResult
import com.google.android.libraries.places.compose.search.SearchMediaOptions
import com.google.android.libraries.places.internal.zzbvk
import com.google.android.libraries.places.internal.zzbwx
import com.google.android.libraries.places.internal.zzmq
import com.google.android.libraries.places.internal.zznh
import com.google.android.libraries.places.internal.zzni
import com.google.android.libraries.places.internal.zzpe
import com.google.android.libraries.places.internal.zzpn
import com.google.android.libraries.places.widget.internal.placedetails.zzcw
import com.google.android.libraries.places.widget.internal.placedetails.zzp
import com.google.android.libraries.places.widget.internal.placedetails.zzr
import java.util.UUID

/**
 * Composable to display basic details for a place in a compact layout.
 *
 * @param reference Refers to a place of interest.
 * @param modifier Used to configure this composable.
 * @param orientation Specifies the [Orientation] of this composable.
 * @param fieldSet Custom set of elements that [AdvancedPlaceDetailsCompact] displays. If not
 * specified, [AdvancedPlaceDetailsCompactContent.STANDARD_CONTENT] is used.
 * @param enabled Configures the interaction mode of this composable.
 * @param collapsed if `true`, the composable is in a collapsed state.
 * @param options Used to configure media search.
 * @param onMediaSearch Callback triggered after a user action to search for media.
 * @param mainActions Used to provide a list of [MainAction]s to display in the main content
 *   area of the composable.
 * @param cornerActions Used to provide a list of [CornerAction]s to display in the corner
 *   area of the composable.
 * @param onWebsiteClick Callback triggered after a user performs an action to open the place's
 * website.
 * @param onError Callback invoked when an error prevents proper execution.
 * @param slotsBuilder Consumer callback to register extra lambdas that allow customizations to
 * some parts of this composable.
 */
@Composable
public fun AdvancedPlaceDetailsCompact(
  reference: PlaceReference,
  modifier: Modifier = Modifier,
  orientation: Orientation = Orientation.VERTICAL,
  fieldSet: Set<AdvancedPlaceDetailsCompactContent> = AdvancedPlaceDetailsCompactContent.STANDARD_CONTENT,
  enabled: Boolean = false,
  collapsed: Boolean = false,
  options: SearchMediaOptions? = null,
  onMediaSearch: ((result: MediaSearchResult) -> Unit)? = null,
  mainActions: (Place) -> List<MainAction> = { listOf(MainAction.OpenInMaps()) },
  cornerActions: (Place) -> List<CornerAction> = { emptyList() },
  onWebsiteClick: ((place: Place) -> Unit)? = null,
  onError: ((exception: ApiException) -> Unit)? = null,
  slotsBuilder: PlaceDetailsCompactContentSlots.() -> Unit = {},
) {
  val context = LocalContext.current
  // rememberSaveable keeps the same id across recomposition and saved-state restore, so the keys
  // built from it below stay stable instead of changing with a fresh UUID.
  val sessionId = rememberSaveable { UUID.randomUUID().toString() }
  // The key string is the prefix plus the session id, so it differs only between instances holding
  // different saved ids.
  val parentVM = zzj.zza(zzcw::class.java, "PlacesSessionViewModel_" + sessionId)
  // Recomputed only when parentVM or context changes.
  val configModule =
    remember(parentVM, context) {
      // The !! throws NullPointerException if zze() returns null.
      parentVM.zza(
        zzni.zzd(context.applicationContext)
          .apply { zzc(zznh.PLACES_UI_KIT) }
          .zze()!!,
        zzbvk.ADVANCED_PLACE_DETAILS,
        null,
      )
    }
  // Rebuilt only when configModule or context changes, so dataService is looked up again only
  // then.
  val factory = remember(configModule, context) {
    val dataService: zzmq = zzbwx.zza(
      configModule,
      zzmq::class.java,
    )
    zzr(context, dataService.zzd())
  }
  // The key joins the session id and reference.toString(), so a different reference gives a new
  // key while the same reference keeps the old one.
  val placeDetailsVM = zzj.zza(
    zzp::class.java,
    "AdvancedPlaceDetailsCompact_" + sessionId + "_" + reference.toString(),
    factory,
  )
  // Not remembered, so slotsBuilder runs again on every recomposition.
  val slots = zzpn().apply(slotsBuilder)
  zzpe.zza(
    reference,
    placeDetailsVM,
    modifier,
    fieldSet,
    orientation,
    enabled,
    collapsed,
    options,
    onMediaSearch,
    mainActions,
    cornerActions,
    onWebsiteClick,
    onError,
    slots.zza(),
    slots.zzb(),
  )
}
