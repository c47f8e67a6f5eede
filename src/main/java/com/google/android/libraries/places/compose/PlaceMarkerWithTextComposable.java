/*
 * Replays the PlaceMarker overload that takes a place reference, icon, title, highlight flag,
 * click and long-click callbacks and info-window content. The constructor stores those values with
 * the changed and default masks. invoke forwards them, together with the Composer passed as its
 * first argument.
 */
package com.google.android.libraries.places.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.google.android.libraries.places.compose.marker.MarkerIcon;
import com.google.android.libraries.places.compose.marker.MarkerText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts PlaceMarker with the captured arguments on recomposition.
final class PlaceMarkerWithTextComposable implements Function2 {
    private final PlaceReference $place;
    private final MarkerIcon $icon;
    private final Modifier $modifier;
    private final MarkerText $title;
    private final boolean $highlighted;
    private final Function1 $onClick;
    private final Function1 $onLongClick;
    /**
     * Composable content for the info window, which is forwarded as is and not run here.
     */
    private final Function2 $infoWindowContent;
    private final int $$changed;
    private final int $$default;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The changed mask is ORed with 1 and normalized inline before the call, as in the other
        // restart lambdas; a single changed mask is passed here.
        PlaceMarkerKt.PlaceMarker(this.$place, this.$icon, this.$modifier, this.$title, this.$highlighted, this.$onClick, this.$onLongClick, this.$infoWindowContent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }

    PlaceMarkerWithTextComposable(PlaceReference $place, MarkerIcon $icon, Modifier $modifier, MarkerText $title, boolean $highlighted, Function1 $onClick, Function1 $onLongClick, Function2 $infoWindowContent, int $changed, int $default) {
        this.$place = $place;
        this.$icon = $icon;
        this.$modifier = $modifier;
        this.$title = $title;
        this.$highlighted = $highlighted;
        this.$onClick = $onClick;
        this.$onLongClick = $onLongClick;
        this.$infoWindowContent = $infoWindowContent;
        this.$$changed = $changed;
        this.$$default = $default;
    }
}
