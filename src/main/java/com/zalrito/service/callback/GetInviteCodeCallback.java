/*
 * Abstract callback for ICInviteCode results; subclasses also implement setType to receive a share
 * type.
 */
package com.zalrito.service.callback;

import com.zalrito.fragment.InviteFragment;
import com.zalrito.shared.pojo.ICInviteCode;

public abstract class GetInviteCodeCallback extends ICServiceCallback<ICInviteCode> {

    public abstract void setType(InviteFragment.ShareWithType type);
}
