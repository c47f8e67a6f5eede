package com.zalrito.translations;

public final class R {
    private R() {
    }
}
