/*
 * Adapter that shows filter options in a spinner by their value text. The drop-down rows highlight
 * the option at the index last passed to setSelection and hide the divider on the last row, while
 * the closed spinner row always hides it.
 */
package com.zalrito.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrito.R;
import com.zalrito.shared.pojo.ICFilterOption;

import java.util.List;

public class EducationAdapter extends ArrayAdapter<ICFilterOption> {
	/**
	 * Index of the drop-down row to highlight; it starts at 0, so the first row is highlighted
	 * until setSelection is called.
	 */
	private int mSelectedIndex;

	public EducationAdapter(Context context, int textViewResourceId, List<ICFilterOption> objects) {
		super(context, textViewResourceId, objects);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item_education, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText(this.getItem(position).getValue());
		// The closed spinner shows a single row, so its second child is always hidden here.
		view.getChildAt(1).setVisibility(View.GONE);
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item_education, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText(this.getItem(position).getValue());
		if (position == mSelectedIndex) {
			view.setBackgroundResource(R.color.colorPrimaryLightest);
		} else {
			view.setBackgroundResource(R.color.colorWhiteBg);
		}

		//Hide divider for the last item
		if (position == (getCount() - 1)) {
			view.getChildAt(1).setVisibility(View.GONE);
		}
		return view;
	}

	/*
	* Indicate current chosen value
	* */
	public void setSelection(int index) {
		mSelectedIndex = index;
	}
}
