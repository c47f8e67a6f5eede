/*
 * Has no constructor arguments: member stays null until setMember is called, and getMember returns
 * the last value set.
 */
package com.zalrito.service.event;

import com.zalrito.shared.pojo.ICMember;

public class ShowPaymentAlertEvent {

    private ICMember member;

    public ICMember getMember() {
        return member;
    }

    public void setMember(ICMember member) {
        this.member = member;
    }
}
