package com.zalrito.me;

public final class R {

	private R() {
		// Forbid instantiation
	}
}
