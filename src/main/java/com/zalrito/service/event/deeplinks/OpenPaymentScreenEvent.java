/*
 * Class with an empty body; its type is all it carries.
 */
package com.zalrito.service.event.deeplinks;

public class OpenPaymentScreenEvent {
}
