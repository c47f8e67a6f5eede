/*
 * Immutable event carrying an ICLogin and an array of doubles.
 */
package com.zalrito.service.event.intro;

import com.zalrito.shared.pojo.ICLogin;

public class OpenLoginScreen {

    private final ICLogin mLogin;

    private final double[] mCurve;

    public OpenLoginScreen(ICLogin login, double[] curve) {
        mLogin = login;

        // The array is kept by reference, so any later change to it by the sender shows through
        // getCurve.
        mCurve = curve;
    }

    public ICLogin getLogin() {
        return mLogin;
    }

    public double[] getCurve() {
        return mCurve;
    }
}
