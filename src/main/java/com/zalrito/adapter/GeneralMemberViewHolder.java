package com.zalrito.adapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.shared.pojo.ConsumableIcon;

/**
 * Base holder for member rows. name is left for subclasses to assign. While it is null,
 * shouldShowNameTooltip returns false.
 */
public class GeneralMemberViewHolder extends RecyclerView.ViewHolder {

    public TextView name;

    public GeneralMemberViewHolder(View view) {
        super(view);
    }

    public void setupTrailingIcon(TextView textView, ConsumableIcon icon) {
        // Cleared first so a recycled view drops the previous icon. None and unlisted values end
        // with no icon.
        textView.setCompoundDrawables(null, null, null, null);
        if (icon != ConsumableIcon.None) {

            switch (icon) {
                case Boost:
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_list_boost, 0);
                    return;
                case Superlike:
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_list_superlike, 0);
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Tooltip is shown when the name has a trailing icon and the item, extended by a double margin,
     * reaches below the given height.
     * @return whether tooltip should be shown next to label
     */
    public boolean shouldShowNameTooltip(int recyclerHeight) {
        if (name == null) {
            return false;
        }
        // Index 2 is the right drawable in the left, top, right, bottom order.
        Drawable trailingDrawable = name.getCompoundDrawables()[2];
        if (trailingDrawable == null) {
            return false;
        }

        int[] location = new int[2];
        itemView.getLocationInWindow(location);
        // location[1] is the item's top edge in window coordinates. Example: top 1800 px plus a 32
        // px margin gives 1832, and against a height of 1820 that returns true.
        int bottom = location[1] + itemView.getContext().getResources().getDimensionPixelSize(R.dimen.general_double_margin);
        return bottom > recyclerHeight;
    }

    protected void setupBackground(boolean isUnread, View itemContainer) {
        if (isUnread) {
            itemContainer.setBackgroundResource(R.color.colorMessageUnread);
        } else {
            // Unread rows get a flat colour. Other rows resolve the theme's
            // selectableItemBackground so they keep the standard touch feedback.
            TypedValue outValue = new TypedValue();
            itemContainer.getContext().getTheme().resolveAttribute(
                    android.R.attr.selectableItemBackground, outValue, true);
            itemContainer.setBackgroundResource(outValue.resourceId);
        }
    }

}
