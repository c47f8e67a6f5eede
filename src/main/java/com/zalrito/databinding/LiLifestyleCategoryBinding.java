/*
 * Binds the li_lifestyle_category layout: a LinearLayout root holding a RecyclerView of items and
 * three text views for the category header, title and description. inflate builds the view tree
 * and passes it to bind, which looks up the four children in a fixed order and throws on the first
 * one missing, so a returned binding never holds a null field. The RecyclerView is only exposed
 * here; no adapter is set in this class.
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
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;
import com.zalrito.widget.v5.TitleTextView;

public final class LiLifestyleCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLifestyleItems;

  @NonNull
  public final ParagraphRegularTextView tvCategoryDescription;

  @NonNull
  public final BiggerTitleTextView tvCategoryHeader;

  @NonNull
  public final TitleTextView tvCategoryTitle;

  private LiLifestyleCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLifestyleItems,
      @NonNull ParagraphRegularTextView tvCategoryDescription,
      @NonNull BiggerTitleTextView tvCategoryHeader, @NonNull TitleTextView tvCategoryTitle) {
    this.rootView = rootView;
    this.rvLifestyleItems = rvLifestyleItems;
    this.tvCategoryDescription = tvCategoryDescription;
    this.tvCategoryHeader = tvCategoryHeader;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiLifestyleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is created unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiLifestyleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned for bind; attaching is left to
    // addView, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.li_lifestyle_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiLifestyleCategoryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below can report which id failed; with the
    // RecyclerView and the description present but tv_category_header absent, the message names
    // tv_category_header.
    int id;
    missingId: {
      id = R.id.rv_lifestyle_items;
      RecyclerView rvLifestyleItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLifestyleItems == null) {
        break missingId;
      }

      id = R.id.tv_category_description;
      ParagraphRegularTextView tvCategoryDescription =
          (ParagraphRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryDescription == null) {
        break missingId;
      }

      id = R.id.tv_category_header;
      BiggerTitleTextView tvCategoryHeader =
          (BiggerTitleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TitleTextView tvCategoryTitle = (TitleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      // The root type is enforced only by this cast, which throws ClassCastException if the root
      // is not a LinearLayout.
      return new LiLifestyleCategoryBinding((LinearLayout) rootView, rvLifestyleItems,
          tvCategoryDescription, tvCategoryHeader, tvCategoryTitle);
    }
    // Reached only by a break; turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
