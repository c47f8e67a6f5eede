// Stand-in for it.sephiroth.android.library.xtooltip (tooltip library; not served by the registry
// here). Which touches close a tooltip, and whether the closing touch is consumed.
package it.sephiroth.android.library.xtooltip;

/**
 * Unlike the library, offers no ready-made policies such as TOUCH_ANYWHERE_CONSUME; a policy here
 * comes only from its Builder, with all three flags false unless set.
 */
public class ClosePolicy {

    private final boolean mInside;
    private final boolean mOutside;
    private final boolean mConsume;

    ClosePolicy(boolean inside, boolean outside, boolean consume) {
        mInside = inside;
        mOutside = outside;
        mConsume = consume;
    }

    public boolean inside() {
        return mInside;
    }

    public boolean outside() {
        return mOutside;
    }

    public boolean consume() {
        return mConsume;
    }

    public static class Builder {
        private boolean mInside;
        private boolean mOutside;
        private boolean mConsume;

        public Builder inside(boolean value) {
            mInside = value;
            return this;
        }

        public Builder outside(boolean value) {
            mOutside = value;
            return this;
        }

        public Builder consume(boolean value) {
            mConsume = value;
            return this;
        }

        public ClosePolicy build() {
            return new ClosePolicy(mInside, mOutside, mConsume);
        }
    }
}
