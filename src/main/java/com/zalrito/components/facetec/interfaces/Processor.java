package com.zalrito.components.facetec.interfaces;

/**
 * A FaceTec session processor; the screen reads its outcome once the session activity returns.
 */
public abstract class Processor {
    public abstract boolean isSuccess();

    public abstract boolean isRetryTimeoutReached();
}
