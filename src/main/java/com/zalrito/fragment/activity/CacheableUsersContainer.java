package com.zalrito.fragment.activity;

import com.zalrito.shared.models.messages.ICMessagesInfoBanner;
import com.zalrito.shared.pojo.ICDialog;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICPaymentBanner;
import com.zalrito.shared.pojo.ICScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen whose members, dialog, placeholder and banners can be read out and put back
 * (populate), so the screen can be restored without reloading.
 */
public interface CacheableUsersContainer {

    List<ICMember> getEntries();

    List<ICMember> getDialogEntries();

    ICScreen getPlaceholderScreen();

    ICDialog getPlaceholderDialog();

    ICPaymentBanner getBanner();

    String getLast();

    ICMessagesInfoBanner getInfoBanner();

    void populate(ArrayList<ICMember> users, ICDialog dialog, ArrayList<ICMember> dialogUsers, ICScreen screen,
                  ICPaymentBanner paymentBanner, ICMessagesInfoBanner infoBanner);
}
