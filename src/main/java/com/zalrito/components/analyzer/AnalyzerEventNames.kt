/*
 * Groups fixed event-name strings into nested enums, one per area of the app, and each constant
 * carries its string in the value property. The outer class has no fields or methods of its own.
 * The enums are nested rather than inner, so a caller reaches a name as
 * AnalyzerEventNames.Home.HomeShown.value without creating an AnalyzerEventNames. Two naming
 * styles sit side by side, lower snake_case identifiers and readable phrases with spaces and
 * dashes, sometimes within one enum. A constant's Kotlin name is separate from its value: renaming
 * a constant leaves the emitted string alone, while editing a value changes the string itself.
 */
package com.zalrito.components.analyzer

/**
 * Every nested enum has the same shape, a single val value: String constructor property. Code that
 * reads .value therefore works the same for any group, and a new group fits in beside them if it
 * keeps this shape.
 */
class AnalyzerEventNames {

    /**
     * Registration-flow events. Most values use the reg_ prefix in snake_case, but the eight
     * Facetec and Check Photo entries further down use the phrase form "Registration - <step> -
     * <action>", so a prefix check on reg_ matches none of those eight.
     */
    enum class Registration(val value: String) {
        PhoneNumberVerified("reg_phone_number_verified"),
        ConnectGoogleAccount("reg_connect_google_account"),
        GoogleAccountConnected("reg_google_account_connected"),
        SocialConnectSkipped("reg_social_connect_skipped"),
        IntroContinue("reg_intro_continue"),
        AccountMergedWarning("reg_merged_warning"),
        EmailVerified("reg_email_verified"),
        FirstNameFilled("reg_first_name_filled"),
        CityInfoFilled("reg_city_info_filled"),
        JobInfoFilled("reg_job_info_filled"),
        /**
         * The constant name and the value use different wording here (Birthday against birthdate,
         * and own_gender on the next line), so a search for the emitted string has to use the
         * value, not the constant name.
         */
        BirthdayFilled("reg_birthdate_filled"),
        GenderFilled("reg_own_gender_filled"),
        GenderPreferencesFilled("reg_gender_preferences_filled"),
        HeightFilled("reg_height_filled"),
        ChildrenFilled("reg_children_filled"),
        FamilyPlansFilled("reg_family_plans_filled"),
        DatingIntentionsFilled("reg_dating_intentions_filled"),
        OnboardingSurveyCompleted("reg_onboarding_survey_completed"),
        PhotoIntroContinue("reg_photo_intro_continue"),
        PhotoContinue("reg_photo_continue"),
        AnotherPhotoSelect("reg_another_photo_select"),
        AnotherPhotoGuidelines("reg_another_photo_guide"),
        AnotherPhotoGuidelinesClose("reg_another_photo_guide_close"),
        MainPhotoUploadStarted("reg_main_photo_upload_started"),
        MainPhotoUploadCompleted("reg_main_photo_upload_completed"),
        FaceVerificationIntroContinue("reg_face_verification_intro_continue"),
        FaceVerificationStarted("reg_face_verification_started"),
        FaceVerificationFinished("reg_face_verification_finished"),
        AdditionalPhotoUploadStarted("reg_additional_photo_upload_started"),
        AdditionalPhotoUploadCompleted("reg_additional_photo_upload_completed"),
        MorePhotosContinue("reg_more_photos_continue"),
        /**
         * The value ends in _success without the Action suffix of the constant name.
         */
        FaceVerificationSuccessAction("reg_face_verification_success"),
        /**
         * From here through FacetecStoppedAfterTimeout the values are readable phrases with spaces
         * and " - " separators rather than reg_ identifiers. They are stored and compared as whole
         * strings, spaces included.
         */
        NavigateFacetec("Registration - Facetec - Navigate to facetec start screen"),
        CancelFacetecVerification("Registration - Facetec - Cancel verification"),
        NavigateFacetecRetry("Registration - Facetec - Navigate to facetec retry screen"),
        NavigateToCheckPhoto("Registration - Verification - Navigate to Check Photo screen"),
        FailedFacetecVerification("Registration - Facetec - Fail face verification"),
        PassedFacetecVerification("Registration - Facetec - Pass face verification"),
        FacetecVerificationCameraDenied("Registration - Facetec - Camera permission denied"),
        FacetecStoppedAfterTimeout("Registration - Facetec - Closed after timeout"),
        LivenessCameraAccessDenied("reg_liveness_camera_permission_denied"),
        LivenessCameraAccessGranted("reg_liveness_camera_permission_granted"),
        /**
         * Values are used exactly as written, letter for letter, so changing their spelling
         * changes the event name that gets emitted.
         */
        LivenessCameraScaningCompleted("reg_liveness_face_scaning_compleated"),
        CancelVerification("reg_facetect_cancel_verification"),
        CameraRekognitionAccessDenied("reg_rekognition_camera_access_denied"),
        CameraRekognitionAccessGranted("reg_rekognition_camera_access_granted"),
        MorePhotosAdd("reg_more_photos_add"),
        MorePhotosReplace("reg_more_photos_replace"),
        MorePhotosDelete("reg_more_photos_delete"),
        MorePhotosNotEnoughSoloFaces("reg_more_photos_not_enough_solo_faces"),
        /**
         * This value uses the reg_rekognition_ prefix rather than the reg_more_photos_ prefix of
         * the entries just above it.
         */
        MorePhotosRekognitionNoMatchBetweenPhotos("reg_rekognition_no_match_between_photos")
    }


    /**
     * Age-check outcomes. These values share no common prefix. Three end in _continue and one ends
     * in _block, which is the only value here that names a blocking result.
     */
    enum class AgeSignals(val value: String) {
        NoAgePopup("no_age_popup_continue"),
        AgePopupUnder18("age_popup_under_18_block"),
        AgePopupAbove18("age_popup_above_18_continue"),
        AgeSignalsDisabled("age_restrictions_disabled_continue"),
    }


    /**
     * Home-screen events. Most widget values follow home_widget_<name>_clicked, and a few entries
     * carry a %number% placeholder instead of a fixed string.
     */
    enum class Home(val value: String) {
        HomeShown("home_shown"),
        HomeScreenScrolledEnd("home_scrolled_to_end"),
        /**
         * The value holds the literal token %number%, and nothing in this enum substitutes it. A
         * caller that replaces it, for example with value.replace("%number%", "3"), gets
         * "daily_picks_members_3". Without that step the token is emitted unchanged.
         */
        DailyPicksMembers("daily_picks_members_%number%"),
        /**
         * The same %number% token sits in the middle of this value. Substituting 2 gives
         * "daily_picks_members_card_2_clicked".
         */
        DailyPicksMembersClicked("daily_picks_members_card_%number%_clicked"),
        DailyPicksScrolledEnd("home_daily_picks_scrolled_to_end"),
        DailyPicksHidden("home_daily_picks_hidden"),
        NetworkWidgetClicked("home_widget_network_clicked"),
        EventWidgetClicked("home_widget_event_clicked"),
        ArticleWidgetClicked("home_widget_discover_article_clicked"),
        BoostWidgetClicked("home_widget_boost_clicked"),
        SuperlikesWidgetClicked("home_widget_superlikes_clicked"),
        PaymentWidgetClicked("home_widget_payment_clicked"),
        SpotWidgetClicked("home_widget_spot_clicked"),
        SpotWidgetMemberClicked("home_widget_spot_member_clicked"),
        /**
         * This value differs from SpotWidgetClicked only by the plural "spots", and the trip
         * entries below follow the same pattern. The two strings are easy to confuse when edited.
         */
        SpotWidgetAllClicked("home_widget_spots_clicked"),
        TripWidgetClicked("home_widget_trip_clicked"),
        TripWidgetMemberClicked("home_widget_trip_member_clicked"),
        TripWidgetAllClicked("home_widget_trips_clicked"),
        MembersOnlineClicked("home_widget_online_clicked"),
        MembersNewClicked("home_widget_new_clicked"),
        MembersNearbyClicked("home_widget_nearby_clicked"),
        MembersFewMembers("home_widget_few_members")
    }


    /**
     * Single-entry groups like this one and Matcher keep each area's names in their own namespace,
     * even when an area has just one event.
     */
    enum class SocialEventDetails(val value: String) {
        Shown("social_event_details_shown")
    }

    enum class Matcher(val value: String) {
        MatcherModeClose("matcher_mode_closed")
    }


    /**
     * Member-profile interactions in snake_case. The values do not share the member_profile
     * wording of the enum name.
     */
    enum class MemberProfile(val value: String) {
        ZodiacCompatibilityLearnMore("zodiac_compatibility_more"),
        ChangedPhoto("changed_photo_gallery"),
        ChatBarClicked("chatbar_clicked")

    }

    /**
     * Intro-screen events in phrase form. The first six values start with "Intro - ", but the
     * invitation-sheet values put the action word first ("Open - Invitation Sheet"), and the last
     * two start with "Invite - ".
     */
    enum class Intro(val value: String) {
        LandingPage("Intro - Landing page"),
        LandingPagePhoneClick("Intro - Phone - Click action"),
        LandingPageGoogleClick("Intro - Google Sign in"),
        SourceReminderPopup("Intro - Different source popup"),
        SourceReminderYes("Intro - Continue with different source"),
        SourceReminderNo("Intro - Cancel different source"),
        InviteBottomSheetOpen("Open - Invitation Sheet"),
        InviteBottomSheetClose("Close - Invitation Sheet"),
        InviteBottomSheetNoCode("No code - Invitation Sheet"),
        InviteBottomSheetError("Error - Invitation Sheet"),
        InviteScreenApplyNow("Invite - Apply for Membership"),
        InviteScreenApplyWithCode("Invite - Apply with code")
    }


    /**
     * Mirrors the first six Intro entries one for one, with "Login" in place of "Intro". Values
     * such as SourceReminderPopup therefore stay distinct between the two enums even though the
     * constant names match.
     */
    enum class Login(val value: String) {
        LoginPage("Login - Login page"),
        LoginPagePhoneClick("Login - Phone - Click action"),
        LoginPageGoogleClick("Login - Google Sign in"),
        SourceReminderPopup("Login - Different source popup"),
        SourceReminderYes("Login - Continue with different source"),
        SourceReminderNo("Login - Cancel different source")
    }


    /**
     * Approved-member events, mostly as readable phrases containing spaces, slashes, apostrophes
     * and ellipses. These characters are part of the value and must be kept exactly.
     */
    enum class Approved(val value: String) {
        Start("Start as an approved member"),
        RevertSkippedProfile("Revert Skipped profile"),
        ShowMatchesPlaceholder("Show matches placeholder"),
        NavigateSubscriptions("Navigate to Subscription Plans screen"),
        PurchasedSubscription("Purchase a paid subscription"),
        PurchasingSubscription("Purchasing subscription"),
        NavigateMessagesTab("Navigate to my Messages screen"),
        NavigateIncomingLikesTab("Navigate to my likes screen"),
        NavigateOutgoingLikesTab("Navigate to you liked screen"),
        NavigateMatcher("Navigate to Matcher mode screen"),
        NavigateFilters("Navigate to Filters screen"),
        NavigateDiscover("Navigate to Discover screen"),
        /**
         * The value holds a %s format specifier. If it is passed through String.format(value,
         * "Events"), the result is "Navigate to Events (Discover) screen". Used without
         * formatting, the literal %s is emitted.
         */
        NavigateDiscoverSection("Navigate to %s (Discover) screen"),
        LaunchApp("Launch app externally"),
        EditPhotoNoFace("Add/Update 'Main Profile photo' failed"),
        StartConversationFromReply("Start conversation from a reply"),
        NavigateToEditProfile("Navigate to Edit Profile"),
        AddUpdateProfilePhoto("Add/Update Profile photo"),
        AddUpdateAboutMe("Add/Update 'About me'"),
        AddUpdateCities("Add/Update Favorite cities"),
        AddUpdateFreeTime("Add/Update I spend my free time"),
        AddUpdatePlaces("Add/Update The best places to go"),
        AddUpdateClearQuiz("Add/Update/clear 'Quiz answers'"),
        UpdateProfession("Update my 'Profession'"),
        AddUpdateEducattionLevel("Add/Update Education level"),
        AddUpdateEducattionName("Add/Update 'School / University'"),
        AddUpdateIndustry("Add/Update 'Industry'"),
        UpdateCity("Update 'City'"),
        AddUpdateNationality("Add/Update 'Nationality'"),
        AddUpdateHeight("Add/Update 'Height'"),
        AddUpdateSmoking("Add/Update 'Smoking'"),
        AddUpdateChildren("Add/Update 'Kids'"),
        AddUpdateGender("Add/Update Gender"),
        AddUpdateZodiac("Add/Update Zodiac"),
        AddUpdateBranca("Add/Update Branca Lover"),
        AddUpdateNeighbourhood("Add/Update Neighbourhood"),
        AddUpdateNeighbourhoodToggle("Add/Update Neighbourhood Show"),
        AddUpdateLanguages("Add/Update Languages"),
        AddUpdateFamilyPlans("Add/Update Family Plans"),
        AddUpdatePets("Add/Update Pets"),
        AddUpdateDrinking("Add/Update Drinking"),
        AddUpdateDrugs("Add/Update Drugs"),
        AddUpdateExercise("Add/Update Exercise"),
        AddUpdateDiet("Add/Update Diet"),
        AddUpdateReligion("Add/Update Religion"),
        AddUpdatePolitics("Add/Update Politics"),
        AddUpdateWhoIsUpForAnything("Add/Update Who's up for...(anything)"),
        AddUpdateWhoIsUpForDrinks("Add/Update Who's up for... Drinks"),
        AddUpdateWhoIsUpForCoffee("Add/Update Who's up for... Coffee"),
        AddUpdateWhoIsUpForDinner("Add/Update Who's up for... Dinner"),
        AddRemoveInstagram("Add/Remove Instagram"),
        AddUpdateTrips("Add/Update trips"),
        AddUpdateSpots("Add/Update spots"),
        AllowDisableLocationOnMap("Allow/Disable showing location on map"),
        ViewOwnProfile("View my own profile"),
        QuizPlaceholderTap("Quiz placeholder tap"),
        EndOldChat("End conversation reason old message"),
        ConnectedGoogle("Google connected"),
        OpenSubscriptionsSettings("Open subscriptions settings"),
        /**
         * The last four entries switch to snake_case values, unlike the phrase values above them
         * in the same enum.
         */
        OpenFullscreenPhotoGallery("open_fullscreen_photo_gallery"),
        NetworkJoinClicked("network_start_application_form_clicked"),
        NetworkApplyClicked("network_submit_application_form_clicked"),
        InAppRedirect("in_app_redirect")
    }


    /**
     * Badge actions for add, update and skip, each with its own phrase value.
     */
    enum class Vaccinated(val value: String) {
        AddBadge("Add Vaccinated badge"),
        UpdateBadge("Update Vaccinated badge"),
        SkipBadge("Skip Vaccinated badge")
    }


    enum class PopularityScore(val value: String) {
        PopularityScoreTooltipClicked("popularity_score_tooltip_clicked")
    }


    /**
     * The constant is named TrialUsed, but its value reads "Show trial warning". The value is what
     * identifies the event.
     */
    enum class Trial(val value: String) {
        TrialUsed("Show trial warning")
    }


    /**
     * Undo, Boosts, DateCoins and Superlike share one six-step shape: open plans, confirm plan,
     * cancel plan, confirm purchase, cancel purchase and use. Only the leading word of each value
     * changes, so a new purchasable item can follow the same layout.
     */
    enum class Undo(val value: String) {
        OpenUndoPlans("Undos plans open"),
        ConfirmUndoPlan("Undos plans confirm"),
        CancelUndoPlan("Undos plans cancel"),
        ConfirmUndoPurchase("Undos purchase confirm"),
        CancelUndoPurchase("Undos purchase cancel"),
        UseUndo("Undo use")
    }


    enum class Boosts(val value: String) {
        OpenBoostPlans("Boosts plans open"),
        ConfirmBoostPlan("Boosts plans confirm"),
        CancelBoostPlan("Boosts plans cancel"),
        ConfirmBoostPurchase("Boosts purchase confirm"),
        CancelBoostPurchase("Boosts purchase cancel"),
        UseBoost("Boosts use")
    }


    enum class DateCoins(val value: String) {
        OpenDateCoinPlans("Date coin plans open"),
        ConfirmDateCoinPlan("Date coin plans confirm"),
        CancelDateCoinPlan("Date coin plans cancel"),
        ConfirmDateCoinPurchase("Date coin purchase confirm"),
        CancelDateCoinPurchase("Date coin purchase cancel"),
        UseDateCoin("Date coin use")
    }


    enum class Superlike(val value: String) {
        OpenSuperlikePlans("Superlike plans open"),
        ConfirmSuperlikePlan("Superlike plans confirm"),
        CancelSuperlikePlan("Superlike plans cancel"),
        ConfirmSuperlikePurchase("Superlike purchase confirm"),
        CancelSuperlikePurchase("Superlike purchase cancel"),
        UseSuperlike("Superlike use")
    }


    /**
     * Invite-screen events in the "Invites - <action>" phrase form.
     */
    enum class Invite(val value: String) {
        NavigateInvite("Invites - Navigate to Invite screen"),
        InviteGeneralShare("Invites - Invite via Share popup")
    }

    /**
     * Generic bottom-sheet events. The values name no screen or sheet, so the value alone does not
     * tell one sheet from another.
     */
    enum class Other(val value: String) {
        BottomSheetOpen("BottomSheet - Open"),
        BottomSheetPositive("BottomSheet - Positive"),
        BottomSheetNegative("BottomSheet - Negative")
    }

    /**
     * One value per bottom tab, five in all, each ending in _tab.
     */
    enum class BottomTabs(val value: String) {
        MatcherTab("matcher_mode_tab"),
        LikesTab("likes_tab"),
        HomeTab("home_tab"),
        MessagesTab("messages_tab"),
        ProfileTab("profile_tab")
    }

    /**
     * Network-wall events. All values but the last use the network_wall_ prefix, while
     * LeaveNetwork emits network_leave_circle_clicked. A constant named Empty still carries a
     * non-empty value.
     */
    enum class Network(val value: String) {
        Empty("network_wall_empty"),
        NavigateToMembers("network_wall_members"),
        NavigateToInviteFriends("network_wall_invite_friends"),
        NavigateToEvents("network_wall_events"),
        NavigateToFeedback("network_wall_feedback"),
        NavigateToBack("network_wall_go_back"),
        NavigateToPromotionEvent("network_wall_promotion"),
        LeaveNetwork("network_leave_circle_clicked")
    }

    enum class Conversation(val value: String) {
        MessageSentFromChatBar("message_sent_from_chatbar")
    }

    enum class IceBreaker(val value: String) {
        Open("ice_breaker_open"),
        Close("ice_breaker_close"),
        Send("ice_breaker_send"),
        Change("ice_breaker_change")
    }

    /**
     * Enrolment events. The first two values start with home_widget_ like the Home widgets, and
     * the rest use date_enrol_.
     */
    enum class DateAtEight(val value: String) {
        WidgetInitialDiscover("home_widget_date_initial_discover"),
        WidgetActiveDiscover("home_widget_date_active_discover"),
        ExplainerContinue("date_enrol_explainer_continue"),
        NotificationsEnabled("date_enrol_notifications_enabled"),
        ActivityContinue("date_enrol_activity_continue"),
        CityChangeError("date_enrol_city_change_error"),
        Complete("date_enrol_complete")
    }

    /**
     * The constant names ProfileClicked, Unmatch, UnmatchConfirm and WidgetClicked repeat across
     * the DateAtEight enums. The enclosing enum must be named to tell them apart, and their values
     * differ by the propose, browse, respond or new_pair segment.
     */
    enum class DateAtEightPropose(val value: String) {
        PlanDateClicked("date_propose_plan_date_clicked"),
        Continue("date_propose_continue"),
        ProfileClicked("date_propose_profile_clicked"),
        LockClicked("date_propose_lock_clicked"),
        AddAvailabilityClicked("date_propose_add_avail_clicked"),
        AvailabilitySelected("date_propose_availability_selected"),
        LocationContinue("date_propose_location_continue"),
        Sent("date_propose_sent"),
        Unmatch("date_propose_unmatch"),
        UnmatchConfirm("date_propose_unmatch_confirm")
    }

    /**
     * Browse-screen events, all under the date_browse_ prefix.
     */
    enum class DateAtEightBrowse(val value: String) {
        NewDates("date_browse_new_dates"),
        Proposals("date_browse_proposals"),
        MyDates("date_browse_my_dates"),
        Unenroll("date_browse_unenroll"),
        ProfileClicked("date_browse_profile_clicked"),
        ScrolledToEnd("date_browse_scrolled_to_end"),
        NewDatesEmpty("date_browse_new_dates_empty")
    }

    /**
     * Respond-flow events under date_respond_. Unmatch and UnmatchConfirm here emit different
     * strings from the identically named entries in DateAtEightPropose.
     */
    enum class DateAtEightRespond(val value: String) {
        WidgetClicked("date_respond_widget_clicked"),
        Opened("date_respond_opened"),
        ProfileClicked("date_respond_profile_clicked"),
        DotsClicked("date_respond_dots_clicked"),
        AlternativeClicked("date_respond_alternative_clicked"),
        Accepted("date_respond_accepted"),
        AddToCalendar("date_respond_add_to_calendar"),
        Unmatch("date_respond_unmatch"),
        UnmatchConfirm("date_respond_unmatch_confirm")
    }

    /**
     * Holds only the new-pair widget click, whose value sits under date_new_pair_.
     */
    enum class DateAtEightNewPairs(val value: String) {
        WidgetClicked("date_new_pair_widget_clicked")
    }

    /**
     * Lifestyle events use three prefixes: lifestyles_, my_lifestyles_, and the singular
     * lifestyle_ for the question screens. Some constant names also differ from their values, for
     * example CategoriesClosed emits _close and SaveLifestyles emits lifestyles_saved.
     */
    enum class Lifestyles(val value: String) {
        IntroOpen("lifestyles_intro_open"),
        IntroAction("lifestyles_intro_action"),
        CategoriesOpen("lifestyles_categories_open"),
        CategoriesClosed("lifestyles_categories_close"),
        CategoriesShowMore("lifestyles_categories_show_more"),
        SaveLifestyles("lifestyles_saved"),
        MyLifestylesOpen("my_lifestyles_open"),
        MyLifestylesClose("my_lifestyles_close"),
        MyLifestylesClick("my_lifestyles_item_click"),
        QuestionScreenOpen("lifestyle_question_open"),
        QuestionSaved("lifestyle_question_saved"),
        QuestionScreenClosed("lifestyle_question_closed"),
        QuestionDeleted("lifestyle_question_deleted"),
        QuestionUpdated("lifestyle_question_updated"),
        MyLifestylesAddMoreClick("my_lifestyles_add_more_click"),
        MyLifestylesEditAnswerClick("my_lifestyles_edit_answer_item_click"),
        LifestylesDeleteAnswerClick("lifestyles_delete_answer_click"),
        LifestylesEditAnswerClick("lifestyles_edit_answer_click")
    }

}
