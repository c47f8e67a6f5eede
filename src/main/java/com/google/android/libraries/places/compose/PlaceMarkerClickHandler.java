/*
 * Click callback for a place marker. It first runs the zza().zzc() hook when the state is a zzrm,
 * then passes the marker's Place to the caller's onClick, and skips the callback while getPlace
 * returns null.
 */
package com.google.android.libraries.places.compose;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.internal.zzrm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class PlaceMarkerClickHandler implements Function0 {
    private final PlaceMarkerState $markerState;
    private final Function1 $onClick;

    @Override
    public final Object invoke() {
        PlaceMarkerState markerState = this.$markerState;
        zzrm internalState;
        if (markerState instanceof zzrm) {
            internalState = (zzrm) markerState;
        } else {
            internalState = null;
        }
        if (internalState != null) {
            internalState.zza().zzc();
        }
        // markerState is dereferenced here whatever the type check above found, so it must be
        // non-null.
        Place place = markerState.getPlace();
        if (place != null) {
            this.$onClick.invoke(place);
        }
        return Unit.INSTANCE;
    }

    PlaceMarkerClickHandler(PlaceMarkerState $markerState, Function1 $onClick) {
        this.$markerState = $markerState;
        this.$onClick = $onClick;
    }
}
