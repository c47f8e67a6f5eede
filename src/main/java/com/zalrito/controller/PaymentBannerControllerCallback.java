/*
 * Declares a callback that hands a payment banner on for its action.
 */
package com.zalrito.controller;

import com.zalrito.shared.pojo.ICPaymentBanner;

public interface PaymentBannerControllerCallback {
    void bannerAction(ICPaymentBanner banner);
}
