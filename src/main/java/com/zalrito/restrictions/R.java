package com.zalrito.restrictions;

public final class R {

	private R() {
		// Forbid instantiation
	}
}
