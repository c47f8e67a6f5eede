package com.zalrito.navigation;

public final class R {

	private R() {
		// Forbid instantiation
	}
}
