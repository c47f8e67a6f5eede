package com.zalrito.imagetools;

public final class R {

    private R() {
        // block utility class instantiation.
    }
}
