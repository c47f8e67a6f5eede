/*
 * Wraps one Facebook AppEventsLogger, created from the constructor's context, to record custom
 * app-flow events, several of which are paired with a standard AppEventsConstants event. Some
 * milestones are also forwarded to FirebaseEventService. The Registered and Registering Firebase
 * events are guarded by ICDataStorage flags, while activate and logAppPaid send to Firebase on
 * every call.
 */
package com.zalrito.utils.facebook

import android.app.Application
import android.content.Context

import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.utils.fir.FirebaseEventService

class FacebookEventService(val context: Context) {

    private val logger: AppEventsLogger

    init {
        logger = AppEventsLogger.newLogger(context)
    }

    /**
     * Logs the Firebase Approved event every time it is called, whereas logAppApproved reports
     * only to Facebook.
     */
    fun activate(application: Application) {
        AppEventsLogger.activateApp(application)
        FirebaseEventService.logNewEvent(FirebaseEventService.EventType.Approved, context)
    }

    fun logAppIntro() {
        logger.logEvent(FB_EVENT_APP_INTRO)
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT)
    }

    fun logAppLogin() {
        logger.logEvent(FB_EVENT_APP_LOGIN)
    }

    fun logAppAuthenticated() {
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
    }

    fun logAppRegistered() {
        logger.logEvent(FB_EVENT_APP_REGISTERED)
        logger.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE)
        // The flag is set before logging, so the Firebase Registered event goes out at most once
        // while the stored flag persists, yet both Facebook events are logged on every call.
        if (ICDataStorage.getInstance().isRegisteredSeen().not()) {
            ICDataStorage.getInstance().setRegisteredSeen()
            FirebaseEventService.logNewEvent(FirebaseEventService.EventType.Registered, context)
        }
    }

    fun logAppRegistering() {
        logger.logEvent(FB_EVENT_APP_REGISTERING)
        logger.logEvent(AppEventsConstants.EVENT_NAME_SCHEDULE)
        // Same once-only guard as in logAppRegistered, using the separate registering flag.
        if (ICDataStorage.getInstance().isRegisteringSeen().not()) {
            ICDataStorage.getInstance().setRegisteringSeen()
            FirebaseEventService.logNewEvent(FirebaseEventService.EventType.Registering, context)
        }
    }

    fun logAppApproved() {
        logger.logEvent(FB_EVENT_APP_APPROVED)
    }

    fun logAppPaymentStart() {
        logger.logEvent(FB_EVENT_APP_PAYMENT_START)
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT)
    }

    fun logAppHidden() {
        logger.logEvent(FB_EVENT_APP_HIDDEN)
    }

    fun logAppInvite() {
        logger.logEvent(FB_EVENT_APP_INVITE)
        logger.logEvent(AppEventsConstants.EVENT_NAME_CONTACT)
    }

    fun logAppInviteAction(action: String) {
        // The action is appended with no separator, so an action of "Sent" produces the event name
        // "AppInviteSent".
        logger.logEvent(FB_EVENT_APP_INVITE + action)
    }

    /**
     * Sends only to Firebase, with the price attached; the Facebook logger is not used here.
     */
    fun logAppPaid(price: String){
        FirebaseEventService.logNewEvent(FirebaseEventService.EventType.Paid, price, context)
    }

    companion object {

        private val FB_EVENT_APP_INTRO = "AppIntro"
        private val FB_EVENT_APP_LOGIN = "AppLogin"
        private val FB_EVENT_APP_REGISTERING = "AppRegistering"
        private val FB_EVENT_APP_REGISTERED = "AppRegistered"
        /**
         * The approved event is named "AppLoginApproved", not "AppApproved".
         */
        private val FB_EVENT_APP_APPROVED = "AppLoginApproved"
        private val FB_EVENT_APP_PAYMENT_START = "AppPaymentStart"
        private val FB_EVENT_APP_HIDDEN = "AppHidden"
        private val FB_EVENT_APP_INVITE = "AppInvite"

    }

}
