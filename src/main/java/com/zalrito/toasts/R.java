package com.zalrito.toasts;

public final class R {
    private R() {
    }
}
