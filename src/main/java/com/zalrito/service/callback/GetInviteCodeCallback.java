package com.zalrito.service.callback;

import com.zalrito.fragment.InviteFragment;

/**
 * Abstract so each share flow supplies its own type handling.
 */
public abstract class GetInviteCodeCallback extends ICServiceCallback {

    public abstract void setType(InviteFragment.ShareWithType type);
}
