/*
 * Adds vertical spacing to RecyclerView items: the first item gets top padding equal to the
 * toolbar tabs height, the last gets bottom padding equal to the bottom tab bar height, and all
 * others get no offset.
 */
package com.zalrito.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;

public class MessagesInActivityDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int itemPosition = parent.getChildAdapterPosition(view);
    if (itemPosition == 0) { // first item
      outRect.left = 0;
      outRect.right = 0;
      outRect.bottom = 0;
      outRect.top = view.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height);
    } else if (parent.getAdapter() != null && itemPosition == parent.getAdapter().getItemCount() - 1) { //last item
      outRect.left = 0;
      outRect.right = 0;
      outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_height_v2);
      outRect.top = 0;
    } else {
      super.getItemOffsets(outRect, view, parent, state);
    }
  }
}
