/*
 * Feeds intro slides to a fragment pager: getItem converts the pager position with
 * LoopViewPager.toRealPosition against getCount, then builds an IntroSlideFragment from that
 * slide's text and front values.
 */
package com.zalrito.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalrito.fragment.IntroSlideFragment;
import com.zalrito.loopviewpager.LoopViewPager;
import com.zalrito.shared.pojo.ICSlide;

import java.util.ArrayList;
import java.util.List;

public class IntroPagerAdapter extends FragmentStatePagerAdapter {
	
	private List<ICSlide> mArray = null;
	
	public IntroPagerAdapter(final FragmentManager fm, final ArrayList<ICSlide> array) {
		super(fm);
		this.mArray = array;
	}

	@Override
	public Fragment getItem(final int position) {
		final int pos = LoopViewPager.toRealPosition(position, getCount());
		// The modulo folds the converted index back into the list's range before both lookups.
		return IntroSlideFragment.newInstance(this.mArray.get(pos%this.mArray.size()).getText(), this.mArray.get(pos%this.mArray.size()).getFront());
	}

	@Override
	public int getCount() {
		return this.mArray == null ? 0 : this.mArray.size();
	}
}
