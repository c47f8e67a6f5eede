/*
 * Gives only the first RecyclerView item a top offset equal to a wave height; every other item
 * gets zero on all sides. The wave height is computed once, in the constructor, from the session
 * user's curve values and the screen width.
 */
package com.zalrito.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.shared.storage.ICSessionStorage;

public class WaveListItemDecorator extends RecyclerView.ItemDecoration {

  private final int waveHeight;

  public WaveListItemDecorator(Context context) {
    ICSessionStorage sessionStorage = ICSessionStorage.getInstance();
    // Treats curve[0] as a percentage of the display width and truncates the result: 7 on a 1080
    // px wide screen gives 75.6, stored as 75. Needs a session whose user has a curve array of at
    // least one element.
    waveHeight = (int) (sessionStorage.getSession().getUser().getCurve()[0] * context.getResources().getDisplayMetrics().widthPixels / 100.0);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int itemPosition = parent.getChildAdapterPosition(view);
    if (itemPosition == 0) { // first item
      outRect.left = 0;
      outRect.right = 0;
      outRect.top = this.waveHeight;
      outRect.bottom = 0;
    } else {
      outRect.left = 0;
      outRect.right = 0;
      outRect.top = 0;
      outRect.bottom = 0;
    }
  }
}
