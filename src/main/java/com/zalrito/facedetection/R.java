package com.zalrito.facedetection;

public final class R {
    private R() {
    }
}
