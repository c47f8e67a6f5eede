package com.zalrito.service.event.wall;

import com.zalrito.shared.pojo.ICWallEntry;

/**
 * Indicate Right action on a Wall entry
 */
public class WallRightEvent {
	private ICWallEntry entry;

	/**
	 * Holds the Wall entry that the Right action applies to.
	 */
	public WallRightEvent(ICWallEntry entry) {
		this.entry = entry;
	}

	public ICWallEntry getEntry() {
		return entry;
	}
}
