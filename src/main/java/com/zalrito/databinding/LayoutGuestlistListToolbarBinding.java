/*
 * Gives typed access to the guest-list toolbar layout: add and back images, a progress bar, a
 * check-in label, an event name and a ticket label, all under a FrameLayout root. The inflate
 * overloads load R.layout.layout_guestlist_list_toolbar, optionally attach the root to a parent,
 * and call bind. bind resolves the six children by id in declaration order and stops at the first
 * one that is missing, reporting its resource name in the exception. A binding it returns
 * therefore has every view present.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LayoutGuestlistListToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The root itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final NKBoldTextView tvCheckins;

  @NonNull
  public final NKNormalTextView tvEventName;

  @NonNull
  public final NKNormalTextView tvTickets;

  private LayoutGuestlistListToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivBack,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout toolbar,
      @NonNull NKBoldTextView tvCheckins, @NonNull NKNormalTextView tvEventName,
      @NonNull NKNormalTextView tvTickets) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvCheckins = tvCheckins;
    this.tvEventName = tvEventName;
    this.tvTickets = tvTickets;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuestlistListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuestlistListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_guestlist_list_toolbar, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestlistListToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the id is stored in id, so the exit path can report it; for example, if
    // progressBar is absent, the message names progressBar, and tv_checkins and later views are
    // never searched.
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is taken by cast instead of lookup; a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout toolbar = (FrameLayout) rootView;

      id = R.id.tv_checkins;
      NKBoldTextView tvCheckins = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckins == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      NKNormalTextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_tickets;
      NKNormalTextView tvTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvTickets == null) {
        break missingId;
      }

      return new LayoutGuestlistListToolbarBinding((FrameLayout) rootView, ivAdd, ivBack,
          progressBar, toolbar, tvCheckins, tvEventName, tvTickets);
    }
    // Turns the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
