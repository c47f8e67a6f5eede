/*
 * Holds every argument of one AdvancedPlaceDetailsCompact call so the composable can be invoked
 * again with the same values. invoke receives the Composer and an integer, adjusts the changed
 * masks and forwards all thirteen arguments plus the masks to AdvancedPlaceDetailsCompactKt. The
 * fields are final, so each invocation replays the same inputs.
 */
package com.google.android.libraries.places.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.google.android.libraries.places.compose.search.SearchMediaOptions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts AdvancedPlaceDetailsCompact with the captured arguments on recomposition.
final class AdvancedPlaceDetailsCompactContent2 implements Function2 {
    private final PlaceReference $place;
    private final Modifier $modifier;
    private final Orientation $orientation;
    private final Set $fields;
    private final boolean $enabled;
    private final boolean $showDetails;
    private final SearchMediaOptions $mediaOptions;
    private final Function1 $onPhotoClick;
    private final Function1 $onReviewClick;
    private final Function1 $onWebsiteClick;
    private final Function1 $onPhoneClick;
    private final Function1 $onDirectionsClick;
    private final Function1 $onShareClick;
    /**
     * Two changed masks are kept because the call has more parameters than one int of
     * per-parameter change flags covers; $$default records which parameters took their default
     * values.
     */
    private final int $$changed;
    private final int $$changed1;
    private final int $$default;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the first mask gets its lowest bit set before updateChangedFlags, which marks this
        // as a forced recomposition; the second mask is normalized without that bit.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int ret = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int i = this.$$default;
        // Argument order must match the AdvancedPlaceDetailsCompact signature exactly, with the
        // Composer and the three masks last.
        AdvancedPlaceDetailsCompactKt.AdvancedPlaceDetailsCompact(this.$place, this.$modifier, this.$orientation, this.$fields, this.$enabled, this.$showDetails, this.$mediaOptions, this.$onPhotoClick, this.$onReviewClick, this.$onWebsiteClick, this.$onPhoneClick, this.$onDirectionsClick, this.$onShareClick, (Composer) obj, $dirty, ret, i);
        return Unit.INSTANCE;
    }

    AdvancedPlaceDetailsCompactContent2(PlaceReference $place, Modifier $modifier, Orientation $orientation, Set $fields, boolean $enabled, boolean $showDetails, SearchMediaOptions $mediaOptions, Function1 $onPhotoClick, Function1 $onReviewClick, Function1 $onWebsiteClick, Function1 $onPhoneClick, Function1 $onDirectionsClick, Function1 $onShareClick, int $changed, int $changed1, int $default) {
        this.$place = $place;
        this.$modifier = $modifier;
        this.$orientation = $orientation;
        this.$enabled = $enabled;
        this.$showDetails = $showDetails;
        this.$mediaOptions = $mediaOptions;
        this.$onPhotoClick = $onPhotoClick;
        this.$onReviewClick = $onReviewClick;
        this.$onWebsiteClick = $onWebsiteClick;
        this.$onPhoneClick = $onPhoneClick;
        this.$onDirectionsClick = $onDirectionsClick;
        this.$onShareClick = $onShareClick;
        this.$fields = $fields;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
        this.$$default = $default;
    }
}
