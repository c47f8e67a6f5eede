/*
 * Captures one PlaceMarker call's state, modifier, highlight flag and Compose masks so that invoke
 * can run it again with the Composer it is handed.
 */
package com.google.android.libraries.places.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts PlaceMarker with the captured arguments on recomposition.
final class PlaceMarkerComposable implements Function2 {
    private final PlaceMarkerState $markerState;
    private final Modifier $modifier;
    private final boolean $highlighted;
    private final int $$changed;
    private final int $$default;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Setting bit 0 of the changed mask before normalizing marks the replay as forced;
        // $$default is passed on unchanged, so parameters that were defaulted stay defaulted.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        PlaceMarkerKt.PlaceMarker(this.$markerState, this.$modifier, this.$highlighted, (Composer) obj, $dirty, i);
        return Unit.INSTANCE;
    }

    PlaceMarkerComposable(PlaceMarkerState $markerState, Modifier $modifier, boolean $highlighted, int $changed, int $default) {
        this.$markerState = $markerState;
        this.$modifier = $modifier;
        this.$highlighted = $highlighted;
        this.$$changed = $changed;
        this.$$default = $default;
    }
}
