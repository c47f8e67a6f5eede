/*
 * Stateless singleton click listener for a corner place action: each click passes the place, the
 * context and the Places Material theme style on to zztj.zza.
 */
package com.google.android.libraries.places.widget.model;

import android.content.Context;

import com.google.android.libraries.places.R;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.internal.zztj;

final class zzt implements CornerPlaceAction.OnClickListener {

  static final zzt zza = new zzt();

  private zzt() {}

  @Override
  public final void onClick(Context context, Place place) {
    CornerPlaceAction action = CornerPlaceAction.OPEN_IN_MAPS;
    zztj.zza(place, context, R.style.PlacesMaterialTheme);
  }
}
