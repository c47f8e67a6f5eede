package com.android.dx.mockito.inline;

public final class R {
    private R() {}
}
