/*
 * Adapts ICProfileFieldOption items to a Spinner, drawing each one with spinner_item_edit_profile
 * and showing the option's getValue() text. getView draws the closed spinner with a right-side
 * "disclosure" icon and always hides the layout's second child. getDropDownView draws list rows
 * with padding and highlights the row whose value equals mSelectedValue. It shows the second child
 * on every row but the last, so callers should call setSelectedValue when the choice changes for
 * the highlight to follow.
 */
package com.zalrito.components.profiletab.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrito.R;
import com.zalrito.shared.pojo.ICProfileFieldOption;
import com.zalrito.utils.IconUtils;

import java.util.List;

public class EditProfileSpinnerAdapter extends ArrayAdapter<ICProfileFieldOption> {

    /**
     * Compared with each option's getValue(); it must not be null, since getDropDownView calls
     * equals on it.
     */
    private String mSelectedValue;

    public EditProfileSpinnerAdapter(Context context, int layoutId, List<ICProfileFieldOption> items, String selectedValue) {
        super(context, layoutId, items);

        mSelectedValue = selectedValue;
    }

    @Override
    public View getView(int position, View dropView, ViewGroup parent) {

        // Reuses the recycled view when one is given and inflates only when there is none.
        if (dropView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dropView = vi.inflate(R.layout.spinner_item_edit_profile, parent, false);
        }

        TextView textView = dropView.findViewById(android.R.id.text1);
        IconUtils.applyScaledLeftAndRawRight(textView, "", "disclosure", IconUtils.ScaleMode.EDIT_PROFILE);
        textView.setText(getItem(position).getValue());

        ViewGroup parentView = (ViewGroup) dropView;
        // The layout root must be a ViewGroup with at least two children, and the second is always
        // hidden in the closed spinner.
        parentView.getChildAt(1).setVisibility(View.GONE);

        return dropView;
    }

    @Override
    public View getDropDownView(int position, View dropView, ViewGroup parent) {
        if (dropView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dropView = vi.inflate(R.layout.spinner_item_edit_profile, parent, false);
        }

        TextView textView = dropView.findViewById(android.R.id.text1);
        textView.setText(getItem(position).getValue());

        int margin = textView.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin);
        // Vertical padding is half the margin: a general_margin of 16px gives 16px at the sides
        // and 8px at the top and bottom.
        int marginVert = margin / 2;
        textView.setPadding(margin, marginVert, margin, marginVert);

        // Passes empty names for both sides, where getView asks for a right-side "disclosure"
        // icon.
        IconUtils.applyScaledSideDrawables(textView, "", "", IconUtils.ScaleMode.EDIT_PROFILE);

        // Both branches set a background, so a reused row never keeps the highlight of a row it
        // showed before.
        if (mSelectedValue.equals(getItem(position).getValue())) {
            textView.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimaryLightest));
        } else {
            textView.setBackgroundColor(getContext().getResources().getColor(R.color.colorWhiteBg));
        }

        // With 3 items, rows 0 and 1 show child 1 and row 2 hides it; the else branch restores it
        // on a reused view that last showed the final row.
        if (position == getCount() - 1) {
            ViewGroup parentView = (ViewGroup) dropView;
            parentView.getChildAt(1).setVisibility(View.GONE);
        } else {
            ((ViewGroup) dropView).getChildAt(1).setVisibility(View.VISIBLE);
        }

        return dropView;
    }

    public void setSelectedValue(String selectedValue) {
        mSelectedValue = selectedValue;
    }
}
