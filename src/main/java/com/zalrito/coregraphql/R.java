package com.zalrito.coregraphql;

public final class R {
    private R() {}
}
