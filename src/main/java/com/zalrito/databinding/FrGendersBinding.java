/*
 * Binds the fr_genders layout: a LinearLayout root with one required RecyclerView, rv_genders. The
 * binding is reached through inflate or directly through bind, and bind throws if that list is
 * absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class FrGendersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGenders;

  private FrGendersBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGenders) {
    this.rootView = rootView;
    this.rvGenders = rvGenders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrGendersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrGendersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_genders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrGendersBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block. The null check throws directly, and the
    // message carries the full resource name of rv_genders.
    int id = R.id.rv_genders;
    RecyclerView rvGenders = ViewBindings.findChildViewById(rootView, id);
    if (rvGenders == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the root element to be a LinearLayout. Otherwise ClassCastException is thrown
    // even though rv_genders was found.
    return new FrGendersBinding((LinearLayout) rootView, rvGenders);
  }
}
