/*
 * Stateless singleton click listener for a place action: each click passes the place, the context
 * and the Places Material theme style on to zztj.zzc.
 */
package com.google.android.libraries.places.widget.model;

import android.content.Context;

import com.google.android.libraries.places.R;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.internal.zztj;

final class zzx implements PlaceAction.OnClickListener {

  static final zzx zza = new zzx();

  private zzx() {}

  @Override
  public final void onClick(Context context, Place place) {
    PlaceAction action = PlaceAction.OPEN_IN_MAPS;
    zztj.zzc(place, context, R.style.PlacesMaterialTheme);
  }
}
