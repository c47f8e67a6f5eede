/*
 * Adapts a list of filter options to a spinner, with each row showing the option's value text.
 * Both the closed view and the drop-down rows inflate spinner_item_education and hide its second
 * child in some cases. Drop-down rows are tinted by comparing their position with the index stored
 * through setSelection.
 */
package com.zalrito.components.filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrito.R;
import com.zalrito.shared.pojo.ICFilterOption;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class EducationAdapter extends ArrayAdapter<ICFilterOption> {
    /**
     * This field starts at 0, so the first drop-down row is highlighted until setSelection stores
     * another index.
     */
    private int mSelectedIndex;

    public EducationAdapter(Context context, int resource, List<ICFilterOption> objects) {
        super(context, resource, objects);
    }

    @NotNull
    @Override
    public View getView(final int position, View convertView, @NotNull final ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so any visibility
        // change made to an earlier row never carries over. The layout must have a child at index
        // 1.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item_education, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getValue());
        // The second child is always hidden in the closed spinner, whatever position is shown.
        view.getChildAt(1).setVisibility(View.GONE);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NotNull ViewGroup parent) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item_education, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getValue());
        if (position == mSelectedIndex) {
            view.setBackgroundResource(R.color.colorPrimaryLightest);
        } else {
            view.setBackgroundResource(R.color.colorWhiteBg);
        }
        // Only the final row hides its second child. For example, with 4 options only position 3
        // does this.
        if (position == getCount() - 1) {
            view.getChildAt(1).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * This only stores the index and does not request a redraw. The highlight appears the next
     * time getDropDownView builds the rows.
     */
    public void setSelection(int selected) {
        mSelectedIndex = selected;
    }
}
