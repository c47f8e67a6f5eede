/*
 * Builds the app's Koin dependency graph from seven module values and starts or restarts it as one
 * global context. Data sources and repositories are declared single, one instance per context
 * shared by every injection. Use cases and presenters are factory, built anew on each request.
 * Screens obtain view models through viewModel definitions, and a constructor argument written as
 * get() is resolved by the type of the parameter it fills. Koin builds each instance only when it
 * is first asked for, so a type with no binding fails on that first request rather than inside
 * start.
 */
package com.zalrito

import com.zalrito.components.chat.domain.repositories.ChatRepository
import com.zalrito.components.chat.repositories.ChatRepositoryImpl
import com.zalrito.components.messages.domain.usecases.GetMoreMatchesUseCase
import com.zalrito.components.invite.InviteViewModel
import com.zalrito.components.reporting.ReportingViewModel
import com.zalrito.components.member.domain.usecases.ShowVerifiedBadgeTooltipUseCase
import com.zalrito.components.favorites.data.repositories.FavoritesRemoteDataSource
import com.zalrito.components.favorites.domain.repositories.FavoritesRepository
import com.zalrito.components.favorites.domain.usecases.GetFavoritesUseCase
import com.zalrito.components.discovering.event.comments.domain.usecases.GetSocialEventCommentsUseCase
import com.zalrito.components.discovering.event.comments.domain.usecases.PostSocialEventCommentUseCase
import com.zalrito.components.discovering.event.comments.domain.usecases.ReplyToSocialEventCommentUseCase
import com.zalrito.components.discovering.event.comments.domain.SocialEventCommentsDataSource
import com.zalrito.components.discovering.event.details.domain.usecases.ApplyForSocialEventAttendanceUseCase
import com.zalrito.components.discovering.event.details.domain.usecases.LeaveSocialEventAttendanceUseCase
import com.zalrito.components.lifestyle.LifestylesIntroViewModel
import com.zalrito.components.lifestyle.domain.usecases.LifestylesIntroUseCase
import com.zalrito.shared.storage.ICSessionStorage
import com.apollographql.apollo.ApolloClient
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.zalrito.adjust.AdjustEventService
import com.zalrito.components.activity.ActivityViewModel
import com.zalrito.components.activity.data.repositories.ActivityRemoteDataSource
import com.zalrito.components.activity.data.repositories.ActivityRemoteDataSourceImpl
import com.zalrito.components.activity.data.repositories.ActivityRepositoryImpl
import com.zalrito.components.activity.domain.repositoties.ActivityRepository
import com.zalrito.components.activity.domain.usecases.GetActivityUseCase
import com.zalrito.components.activity.domain.usecases.ShowNameIconTooltipUseCase
import com.zalrito.components.alerts.AlertsQueue
import com.zalrito.components.alerts.AlertsService
import com.zalrito.components.alerts.AlertsServiceImpl
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.analyzer.FirebaseAnalyzer
import com.zalrito.components.auth.code.CodeViewModel
import com.zalrito.components.auth.data.repositories.AuthDataSource
import com.zalrito.components.auth.data.repositories.AuthDataSourceImpl
import com.zalrito.components.auth.domain.usecases.GetSessionUseCase
import com.zalrito.components.auth.domain.usecases.GoogleAuthUseCase
import com.zalrito.components.auth.domain.usecases.GoogleConnectUseCase
import com.zalrito.components.auth.facebook.FacebookViewModel
import com.zalrito.components.auth.facebook.data.repository.FacebookRepositoryImpl
import com.zalrito.components.auth.facebook.domain.repository.FacebookRepository
import com.zalrito.components.auth.facebook.domain.usecases.LoginFacebookUseCase
import com.zalrito.components.auth.intro.GoogleViewModel
import com.zalrito.components.auth.intro.IntroViewModel
import com.zalrito.components.auth.intro.data.repositories.IntroDataSource
import com.zalrito.components.auth.intro.data.repositories.IntroDataSourceImpl
import com.zalrito.components.auth.intro.domain.usecases.GetIntroUseCase
import com.zalrito.components.auth.linkedin.data.repository.LinkedInRepositoryImpl
import com.zalrito.components.auth.linkedin.domain.repository.LinkedInRepository
import com.zalrito.components.auth.linkedin.domain.usecases.LoginLinkedInUseCase
import com.zalrito.components.auth.login.LoginViewModel
import com.zalrito.components.auth.login.data.repositories.VerificationEmailDataSource
import com.zalrito.components.auth.login.data.repositories.VerificationEmailDataSourceImpl
import com.zalrito.components.auth.login.domain.usecases.GetEmailScreenUseCase
import com.zalrito.components.auth.login.domain.usecases.VerifyEmailCodeUseCase
import com.zalrito.components.auth.login.domain.usecases.VerifyEmailUseCase
import com.zalrito.components.auth.phone.PhoneViewModel
import com.zalrito.components.auth.phone.domain.usecases.AuthWithSmsUseCase
import com.zalrito.components.auth.phone.domain.usecases.RequestSmsCodeUseCase
import com.zalrito.components.auth.waiting.data.repositories.SurveyDataSource
import com.zalrito.components.auth.waiting.data.repositories.SurveyDataSourceImpl
import com.zalrito.components.auth.waiting.data.repositories.SurveyRepositoryImpl
import com.zalrito.components.auth.waiting.domain.repositories.SurveyRepository
import com.zalrito.components.auth.waiting.domain.usecases.GetBrandSurveyUseCase
import com.zalrito.components.billing.data.repositories.ReceiptRemoteDataSource
import com.zalrito.components.billing.data.repositories.ReceiptRemoteDataSourceImpl
import com.zalrito.components.billing.domain.usecases.SubmitAlternativeReceiptUseCase
import com.zalrito.components.billing.domain.usecases.SubmitReceiptUseCase
import com.zalrito.components.billing.domain.usecases.UseConsumableUseCase
import com.zalrito.components.chat.ChatViewModel
import com.zalrito.components.chat.domain.usecases.DeclineChatUseCase
import com.zalrito.components.chat.domain.usecases.DeleteChatUseCase
import com.zalrito.components.chat.domain.usecases.PinChatUseCase
import com.zalrito.components.chat.domain.usecases.UnpinChatUseCase
import com.zalrito.components.citylist.CitiesPresenter
import com.zalrito.components.consumable.ConsumablePresenter
import com.zalrito.components.consumable.ConsumableViewModel
import com.zalrito.components.consumable.data.repositories.ConsumableRemoteDataSource
import com.zalrito.components.consumable.data.repositories.ConsumableRemoteDataSourceImpl
import com.zalrito.components.consumable.data.repositories.ConsumableRepositoryImpl
import com.zalrito.components.consumable.domain.repositories.ConsumableRepository
import com.zalrito.components.consumable.domain.usecases.BoostConsumeActionUseCase
import com.zalrito.components.consumable.domain.usecases.GetConsumableUseCase
import com.zalrito.components.consumable.domain.usecases.UndoConsumeActionUseCase
import com.zalrito.components.dailypicks.DailyPicksRepository
import com.zalrito.components.dateateight.AccountPushDataSourceImpl
import com.zalrito.components.dateateight.DateAtEightWidgetDataSource
import com.zalrito.components.dateateight.DateAtEightWidgetDataSourceImpl
import com.zalrito.components.dateateight.usecases.GetDateAtEightWidgetUseCase
import com.zalrito.components.discovering.domain.repositories.DiscoveringDataSource
import com.zalrito.components.discovering.event.details.domain.SocialEventDetailsDataSource
import com.zalrito.components.discovering.event.details.domain.SocialEventDetailsDataSourceImpl
import com.zalrito.components.discovering.event.details.domain.usecases.GetSocialEventDetailsUseCase
import com.zalrito.components.discovering.event.domain.EventsRepository
import com.zalrito.components.discovering.event.domain.usecases.GetEventDetailsUseCase
import com.zalrito.components.discovering.event.repositories.EventDetailsRemoteDataSource
import com.zalrito.components.discovering.event.repositories.EventsRepositoryImpl
import com.zalrito.components.discovering.model.DiscoveringViewModel
import com.zalrito.components.discovering.repositories.DiscoveringDataSourceImpl
import com.zalrito.components.discovering.search.DiscoveringSearchPresenter
import com.zalrito.components.discovering.spot.SpotViewModel
import com.zalrito.components.discovering.spot.domain.SpotsRepository
import com.zalrito.components.discovering.spot.domain.usecases.GetSpotCommentsUseCase
import com.zalrito.components.discovering.spot.domain.usecases.GetSpotDetailsUseCase
import com.zalrito.components.discovering.spot.repositories.SpotCommentsDataSource
import com.zalrito.components.discovering.spot.repositories.SpotCommentsDataSourceImpl
import com.zalrito.components.discovering.spot.repositories.SpotCommentsRepository
import com.zalrito.components.discovering.spot.repositories.SpotDetailsRemoteDataSource
import com.zalrito.components.discovering.spot.repositories.SpotDetailsRemoteDataSourceImpl
import com.zalrito.components.discovering.spot.repositories.SpotsRepositoryImpl
import com.zalrito.components.discovering.trip.data.repositories.TripDetailsRemoteDataSource
import com.zalrito.components.discovering.trip.data.repositories.TripDetailsRemoteDataSourceImpl
import com.zalrito.components.discovering.trip.data.repositories.TripsRepositoryImpl
import com.zalrito.components.discovering.trip.domain.TripsRepository
import com.zalrito.components.discovering.trip.domain.usecases.AddTripUseCase
import com.zalrito.components.discovering.trip.domain.usecases.GetTripDetailsUseCase
import com.zalrito.components.discovering.usecases.GetDiscoveringUseCase
import com.zalrito.components.discovering.usecases.ShowFavIconTooltipUseCase
import com.zalrito.components.editemail.datasource.SaveUserEmailSettingsDataSource
import com.zalrito.components.editemail.datasource.SaveUserEmailSettingsDataSourceImpl
import com.zalrito.components.editemail.datasource.UserEmailSettingsDataSource
import com.zalrito.components.editemail.datasource.UserEmailSettingsDataSourceImpl
import com.zalrito.components.editemail.usecases.SaveUserEmailSettingsUseCase
import com.zalrito.components.editemail.usecases.UserEmailSettingsUseCase
import com.zalrito.components.editemail.viewModel.UserEmailSettingsViewModel
import com.zalrito.components.editor.EditProfileViewModel
import com.zalrito.components.editor.PhotosViewModel
import com.zalrito.components.editor.domain.repositories.ProfileEditorDataSource
import com.zalrito.components.editor.domain.usecases.DeletePhotoUseCase
import com.zalrito.components.editor.domain.usecases.GetEditPhotosUseCase
import com.zalrito.components.editor.domain.usecases.GetEditProfileUseCase
import com.zalrito.components.editor.domain.usecases.OrderPhotosUseCase
import com.zalrito.components.editor.domain.usecases.PerformProfileActionUseCase
import com.zalrito.components.editor.domain.usecases.SavePhotoUseCase
import com.zalrito.components.editor.domain.usecases.SaveProfileMultiselectUseCase
import com.zalrito.components.editor.domain.usecases.SaveProfileUseCase
import com.zalrito.components.editor.profileprompts.data.ProfilePromptsDataSource
import com.zalrito.components.editor.profileprompts.data.ProfilePromptsDataSourceImpl
import com.zalrito.components.editor.profileprompts.data.ProfilePromptsRepositoryImpl
import com.zalrito.components.editor.profileprompts.domain.repositories.ProfilePromptsRepository
import com.zalrito.components.editor.profileprompts.domain.usecases.LoadProfilePromptsOptionsUseCase
import com.zalrito.components.editor.profileprompts.domain.usecases.ReplaceProfilePromptUseCase
import com.zalrito.components.editor.profileprompts.domain.usecases.SaveProfilePromptUseCase
import com.zalrito.components.editor.repositories.ProfileEditorDataSourceImpl
import com.zalrito.components.facetec.FacetecViewModel
import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.components.facetec.data.repositories.RegistrationDataSourceImpl
import com.zalrito.components.facetec.domain.usecases.FaceVerificationRegistrationUseCase
import com.zalrito.components.facetec.domain.usecases.FacetecSessionTokenUseCase
import com.zalrito.components.facetec.domain.usecases.UploadFaceVerificationSelfieUseCase
import com.zalrito.components.favorites.FavoritesViewModel
import com.zalrito.components.filters.FiltersManager
import com.zalrito.components.filters.SearchViewModel
import com.zalrito.components.filters.data.FiltersDataSource
import com.zalrito.components.filters.data.FiltersDataSourceImpl
import com.zalrito.components.filters.usecases.GetFiltersUseCase
import com.zalrito.components.filters.usecases.UpdateFiltersUseCase
import com.zalrito.components.fullprofile.FullProfilePresenter
import com.zalrito.components.fullscreenalert.data.AlertRemoteDataSource
import com.zalrito.components.fullscreenalert.data.AlertRemoteDataSourceImpl
import com.zalrito.components.fullscreenalert.data.AlertRepositoryImpl
import com.zalrito.components.fullscreenalert.domain.AlertOpenUseCase
import com.zalrito.components.fullscreenalert.domain.AlertRepository
import com.zalrito.components.home.HomeViewModel
import com.zalrito.components.home.data.HomeDataSource
import com.zalrito.components.home.data.HomeDataSourceImpl
import com.zalrito.components.home.data.LegacySyncDataSource
import com.zalrito.components.home.data.LegacySyncDataSourceImpl
import com.zalrito.components.home.members.MembersRepository
import com.zalrito.components.home.repository.LegacySyncRepository
import com.zalrito.components.home.repository.LegacySyncRepositoryImpl
import com.zalrito.components.home.usecases.DailyPicksUseCase
import com.zalrito.components.home.usecases.HomeContentWidgetUseCase
import com.zalrito.components.home.usecases.HomeNetworkBannersUseCase
import com.zalrito.components.home.usecases.HomeScreenEventsWidgetUseCase
import com.zalrito.components.home.usecases.HomeSectionsUseCase
import com.zalrito.components.home.usecases.HomeSpotsUseCase
import com.zalrito.components.home.usecases.HomeTripsUseCase
import com.zalrito.components.home.usecases.LegacySyncUseCase
import com.zalrito.components.invite.domain.repositories.InvitesRepository
import com.zalrito.components.invite.domain.usecases.ApplyInviteCodeUseCase
import com.zalrito.components.invite.domain.usecases.GetInvitesScreenUseCase
import com.zalrito.components.invite.repositories.InvitesRemoteDataSource
import com.zalrito.components.invite.repositories.InvitesRemoteDataSourceImpl
import com.zalrito.components.invite.repositories.InvitesRepositoryImpl
import com.zalrito.components.lifestyle.LifestylesViewModel
import com.zalrito.components.lifestyle.MyLifestylesViewModel
import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.components.lifestyle.domain.usecases.AutoSaveLifestylesUseCase
import com.zalrito.components.lifestyle.domain.usecases.DeleteLifestyleQuestionAnswerUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetLifestyleQuestionAnswerUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetLifestyleRandomQuestionUseCase
import com.zalrito.components.lifestyle.domain.usecases.SaveLifestyleQuestionUseCase
import com.zalrito.components.lifestyle.domain.usecases.UpdateLifestyleQuestionAnswerUseCase
import com.zalrito.components.lifestyle.LifestyleQuestionViewModel
import com.zalrito.components.lifestyle.domain.usecases.GetLifestyleQuestionsAnswersIdsUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetLifestylesEditProfileDataUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetLifestylesEditProfileScreenUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetLifestylesUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetMyLifestylesUseCase
import com.zalrito.components.lifestyle.domain.usecases.SaveLifestylesUseCase
import com.zalrito.components.lifestyle.repositories.LifestylesDataSourceImpl
import com.zalrito.components.likes.domain.usecases.RemoveLikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveDislikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveLikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveSuperlikeUseCase
import com.zalrito.components.likes.repositories.LikesRemoteDataSource
import com.zalrito.components.likes.repositories.LikesRemoteDataSourceImpl
import com.zalrito.components.lsnetwork.LifestylesNetworkViewModel
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.components.lsnetwork.description.NetworkDescriptionViewModel
import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.components.lsnetwork.domain.usecases.ApplyNetworkFilterUseCase
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworkBannerUseCase
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworkQuestionsUseCase
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworkWaitingListUseCase
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworkWallUseCase
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworkWelcomeUseCase
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworksUseCase
import com.zalrito.components.lsnetwork.domain.usecases.JoinNetworkUseCase
import com.zalrito.components.lsnetwork.domain.usecases.JoinSomeNetworkUseCase
import com.zalrito.components.lsnetwork.domain.usecases.LeaveNetworkUseCase
import com.zalrito.components.lsnetwork.domain.usecases.SaveNetworkQuestionsUseCase
import com.zalrito.components.lsnetwork.invite.NetworksInviteViewModel
import com.zalrito.components.lsnetwork.invitefriends.NetworkInviteFriendsViewModel
import com.zalrito.components.lsnetwork.loading.NetworkLoadingViewModel
import com.zalrito.components.lsnetwork.overview.NetworksOverviewViewModel
import com.zalrito.components.lsnetwork.questions.NetworkQuestionsViewModel
import com.zalrito.components.lsnetwork.repositories.NetworksDataSourceImpl
import com.zalrito.components.lsnetwork.waitinglist.NetworkWaitingListViewModel
import com.zalrito.components.lsnetwork.wall.NetworkWallViewModel
import com.zalrito.components.lsnetwork.welcome.NetworkWelcomeViewModel
import com.zalrito.components.main.DeviceViewModel
import com.zalrito.components.main.EndpointActionViewModel
import com.zalrito.components.main.TrackingViewModel
import com.zalrito.components.main.data.repositories.DeviceRemoteDataSource
import com.zalrito.components.main.data.repositories.DeviceRemoteDataSourceImpl
import com.zalrito.components.main.data.repositories.DeviceRepositoryImpl
import com.zalrito.components.main.data.repositories.EndpointActionRemoteDataSource
import com.zalrito.components.main.data.repositories.EndpointActionRemoteDataSourceImpl
import com.zalrito.components.main.data.repositories.EndpointActionRepositoryImpl
import com.zalrito.components.main.domain.repositories.DeviceRepository
import com.zalrito.components.main.domain.repositories.EndpointActionRepository
import com.zalrito.components.main.domain.usecases.DeviceIdfaUseCase
import com.zalrito.components.main.domain.usecases.EndpointActionUseCase
import com.zalrito.components.matchalert.MatchAlertManager
import com.zalrito.components.matcher.MatcherPresenter
import com.zalrito.components.matcherMode.MatchesViewModel
import com.zalrito.components.matcherMode.data.MatchRecommendationsDataSource
import com.zalrito.components.matcherMode.data.MatchRecommendationsDataSourceImpl
import com.zalrito.components.matcherMode.data.MatchRecommendationsScreenDataSourceImpl
import com.zalrito.components.matcherMode.data.UserProfileDataSource
import com.zalrito.components.matcherMode.data.UserProfileDataSourceImpl
import com.zalrito.components.matcherMode.repository.MatchRecommendationsRepository
import com.zalrito.components.matcherMode.repository.MatchRecommendationsRepositoryImpl
import com.zalrito.components.matcherMode.repository.MatchRecommendationsScreenRepository
import com.zalrito.components.matcherMode.repository.MatchRecommendationsScreenRepositoryImpl
import com.zalrito.components.matcherMode.repository.MatchesRepository
import com.zalrito.components.matcherMode.repository.UserProfileRepository
import com.zalrito.components.matcherMode.repository.UserUserProfileRepositoryImpl
import com.zalrito.components.matcherMode.usecases.ImmediateLikeAvailableUseCase
import com.zalrito.components.matcherMode.usecases.MatchRecommendationsScreenUseCase
import com.zalrito.components.matcherMode.usecases.MatchRecommendationsUseCase
import com.zalrito.components.matcherMode.usecases.ProfileUseCase
import com.zalrito.components.member.MemberViewModel
import com.zalrito.components.member.data.MemberRemoteDataSource
import com.zalrito.components.member.data.MemberRemoteDataSourceImpl
import com.zalrito.components.member.data.MemberRepositoryImpl
import com.zalrito.components.member.domain.repositories.MemberRepository
import com.zalrito.components.member.domain.usecases.SwapFavoriteUseCase
import com.zalrito.components.member.domain.usecases.SwapIgnoreUseCase
import com.zalrito.components.members.domain.repositories.MembersDataSource
import com.zalrito.components.members.domain.usecases.GetMembersUseCase
import com.zalrito.components.members.domain.usecases.LoadMoreMembersUseCase
import com.zalrito.components.members.repositories.MembersDataSourceImpl
import com.zalrito.components.membership.MembershipViewModel
import com.zalrito.components.membership.billing.BillingRepository
import com.zalrito.components.membership.billing.BillingViewModel
import com.zalrito.components.membership.domain.repositories.MembershipDataSource
import com.zalrito.components.membership.domain.usecases.CancelSubscriptionUseCase
import com.zalrito.components.membership.domain.usecases.CloseMembershipUseCase
import com.zalrito.components.membership.domain.usecases.GetMembershipUseCase
import com.zalrito.components.membership.domain.usecases.GetSubscriptionUseCase
import com.zalrito.components.membership.management.SubsManagementViewModel
import com.zalrito.components.membership.manager.PlansViewModel
import com.zalrito.components.membership.repositories.MembershipDataSourceImpl
import com.zalrito.components.membership.result.MembershipResultViewModel
import com.zalrito.components.messages.MessagesViewModel
import com.zalrito.components.messages.domain.repositories.MessagesRepository
import com.zalrito.components.messages.domain.usecases.GetMessagesInfoUseCase
import com.zalrito.components.messages.domain.usecases.GetMessagesMatchesUseCase
import com.zalrito.components.messages.domain.usecases.GetMessagesUseCase
import com.zalrito.components.messages.repositories.MessagesRemoteDataSource
import com.zalrito.components.messages.repositories.MessagesRemoteDataSourceImpl
import com.zalrito.components.messages.repositories.MessagesRepositoryImpl
import com.zalrito.components.offers.OffersPresenter
import com.zalrito.components.offers.data.repositories.OffersRemoteDataSource
import com.zalrito.components.offers.data.repositories.OffersRepositoryImpl
import com.zalrito.components.offers.data.repositories.TrialRemoteDataSource
import com.zalrito.components.offers.domain.repositories.OffersRepository
import com.zalrito.components.offers.domain.usecases.GetOffersUseCase
import com.zalrito.components.offers.repositories.OffersRemoteDataSourceImpl
import com.zalrito.components.profiletab.ProfilePresenter
import com.zalrito.components.profiletab.ProfileViewModel
import com.zalrito.components.profiletab.domain.usecases.GetProfileUseCase
import com.zalrito.components.profiletab.repositories.ProfileRemoteDataSource
import com.zalrito.components.profiletab.repositories.ProfileRemoteDataSourceImpl
import com.zalrito.components.profiletab.settings.SettingsViewModel
import com.zalrito.components.profiletab.settings.data.repositories.SettingsRemoteDataSource
import com.zalrito.components.profiletab.settings.data.repositories.SettingsRemoteDataSourceImpl
import com.zalrito.components.profiletab.settings.data.repositories.SettingsRepositoryImpl
import com.zalrito.components.profiletab.settings.domain.repositories.SettingsRepository
import com.zalrito.components.profiletab.settings.domain.usecases.GetSettingsUseCase
import com.zalrito.components.profiletab.settings.domain.usecases.HideAccountUseCase
import com.zalrito.components.profiletab.settings.domain.usecases.SavePushTokenUseCase
import com.zalrito.components.profiletab.settings.domain.usecases.SaveSettingsFieldUseCase
import com.zalrito.components.registerslider.RegistrationViewModel
import com.zalrito.components.registerslider.domain.usecases.DeleteProfilePhotoUseCase
import com.zalrito.components.registerslider.domain.usecases.GetFaceVerificationSessionUseCase
import com.zalrito.components.registerslider.domain.usecases.GetRegistrationConfigUseCase
import com.zalrito.components.registerslider.domain.usecases.GetRegistrationStateUseCase
import com.zalrito.components.registerslider.domain.usecases.GetRekognitionSessionResultUseCase
import com.zalrito.components.registerslider.domain.usecases.ReplaceProfilePhotoUseCase
import com.zalrito.components.registerslider.domain.usecases.RequestEmailConnectCodeUseCase
import com.zalrito.components.registerslider.domain.usecases.RequestSmsConnectCodeUseCase
import com.zalrito.components.registerslider.domain.usecases.SubmitRegistrationUseCase
import com.zalrito.components.registerslider.domain.usecases.UpdateProfileUseCase
import com.zalrito.components.registerslider.domain.usecases.UploadProfilePhotoUseCase
import com.zalrito.components.registerslider.domain.usecases.VerifyEmailConnectCodeUseCase
import com.zalrito.components.registerslider.domain.usecases.VerifySmsConnectCodeUseCase
import com.zalrito.components.reporting.ReportingPresenter
import com.zalrito.components.survey.SurveyViewModel
import com.zalrito.components.trial.TrialPresenter
import com.zalrito.components.trial.domain.repositories.TrialRepository
import com.zalrito.components.trial.domain.usescases.GetTrialUseCase
import com.zalrito.components.trial.repositories.TrialRemoteDataSourceImpl
import com.zalrito.components.trial.repositories.TrialRepositoryImpl
import com.zalrito.config.ConfigRepository
import com.zalrito.config.ConfigRepositoryImpl
import com.zalrito.config.ConfigViewModel
import com.zalrito.coregraphql.GraphQLClientFactory
import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.dateateight.domain.DateAtEightDataSourceImpl
import com.zalrito.dateateight.domain.repositories.AccountPushDataSource
import com.zalrito.dateateight.domain.repositories.DateAtEightPairsRepository
import com.zalrito.dateateight.domain.repositories.DateAtEightPairsRepositoryImpl
import com.zalrito.dateateight.domain.usecases.AcceptDateProposalUseCase
import com.zalrito.dateateight.domain.usecases.AcceptDateUseCase
import com.zalrito.dateateight.domain.usecases.AccountPushSettingUseCase
import com.zalrito.dateateight.domain.usecases.CancelDateProposalUseCase
import com.zalrito.dateateight.domain.usecases.EnrollInDateUseCase
import com.zalrito.dateateight.domain.usecases.CreateDateProposalUseCase
import com.zalrito.dateateight.domain.usecases.GetAppConfigUseCase
import com.zalrito.dateateight.domain.usecases.GetDateAtEightMembersUseCase
import com.zalrito.dateateight.domain.usecases.GetDateAtEightProposalAvailabilityUseCase
import com.zalrito.dateateight.domain.usecases.GetDateAtEightProposalsUseCase
import com.zalrito.dateateight.domain.usecases.GetDateAtEightTabsUseCase
import com.zalrito.dateateight.domain.usecases.GetDateUnfinishedProposalUseCase
import com.zalrito.dateateight.domain.usecases.NotificationsPermissionStateUseCase
import com.zalrito.dateateight.domain.usecases.RejectDateUseCase
import com.zalrito.dateateight.domain.usecases.ShouldShowExplanationUseCase
import com.zalrito.dateateight.domain.usecases.UnenrollFromDateUseCase
import com.zalrito.dateateight.domain.usecases.UnmatchDateUseCase
import com.zalrito.dateateight.enrolment.DateAtEightEnrolmentViewModel
import com.zalrito.dateateight.list.DateAtEightListViewModel
import com.zalrito.dateateight.propose.DateAtEightProposeViewModel
import com.zalrito.dateateight.propose.respond.DateAtEightRespondProposeViewModel
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.facedetection.VisionFaceDetectionService
import com.zalrito.fcm.FCMViewModel
import com.zalrito.fcm.data.repository.FCMRepositoryImpl
import com.zalrito.features.FeaturesViewModel
import com.zalrito.features.data.repositories.FeaturesRemoteDataSource
import com.zalrito.features.data.repositories.FeaturesRemoteDataSourceImpl
import com.zalrito.features.data.repositories.FeaturesRepositoryImpl
import com.zalrito.features.domain.repositories.FeaturesRepository
import com.zalrito.features.domain.usecases.ReportFeatureProblemUseCase
import com.zalrito.imagetools.imageloader.GlideImageLoader
import com.zalrito.imagetools.imageloader.ImageLoader
import com.zalrito.logger.ICErrorLogger
import com.zalrito.logger.ICLogger
import com.zalrito.me.MeRepository
import com.zalrito.me.MeRepositoryImpl
import com.zalrito.me.domain.MeDataSource
import com.zalrito.me.domain.MeDataSourceImpl
import com.zalrito.navigation.NavigationManager
import com.zalrito.network.BackendRepository
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.restrictions.domain.usecases.GetDateRestrictionsUseCase
import com.zalrito.restrictions.domain.usecases.GetMonetisationUseCase
import com.zalrito.restrictions.domain.usecases.GetRestrictionsUseCase
import com.zalrito.restrictions.repositories.RestrictionsDataSource
import com.zalrito.restrictions.repositories.RestrictionsDataSourceImpl
import com.zalrito.service.age.AgeSignalsService
import com.zalrito.service.age.RealAgeSignalsService
import com.zalrito.shared.repository.DataRepository
import com.zalrito.shared.storage.DataStorage
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.shared.storage.SessionStorage
import com.zalrito.toasts.ToastsManager
import com.zalrito.translations.TranslationsViewModel
import com.zalrito.translations.domain.repositories.TranslationsDataSource
import com.zalrito.translations.domain.repositories.TranslationsRepository
import com.zalrito.translations.domain.usecases.GetTranslationUseCase
import com.zalrito.translations.repostitories.TranslationsDataSourceImpl
import com.zalrito.translations.repostitories.TranslationsRepositoryImpl
import com.zalrito.utils.IconChangeHelper
import com.zalrito.utils.ThemeContext
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import android.content.Context
import com.zalrito.components.discovering.event.comments.data.SharedPreferencesSocialEventCommentsSeenStore
import com.zalrito.components.discovering.event.comments.data.SocialEventCommentsSeenStore
import com.zalrito.components.discovering.event.comments.domain.SocialEventCommentsDataSourceImpl
import com.zalrito.components.discovering.event.details.ui.EventDetailsViewModel
import com.zalrito.components.favorites.data.repositories.FavoritesRemoteDataSourceImpl
import com.zalrito.components.favorites.data.repositories.FavoritesRepositoryImpl

/**
 * The Koin graph of the app. [ICApplication] creates it and calls [start] in onCreate; [restart]
 * rebuilds every singleton, so that the repositories and the Apollo client read the server URL
 * stored since (they read it once, when they are built).
 *
 * Each part of the app binds what its screens inject in its own module below, from the real
 * implementation.
 */
class AppModule {

    /**
     * Storage, session cookies, the REST repository and the GraphQL client.
     */
    private val dataModule = module {
        // ICDataStorage.getInstance() runs when DataStorage is first requested and again after
        // restart, because the new context holds no instance yet. The single only keeps what
        // getInstance returns, so whether restart yields a different object is up to getInstance,
        // not Koin.
        single<DataStorage> { ICDataStorage.getInstance() }
        // Registered only under SessionStorage, so a constructor parameter typed as
        // ICSessionStorage itself would not resolve to this definition. The event details view
        // model below reads ICSessionStorage.getInstance() directly instead of through this
        // binding.
        single<SessionStorage> { ICSessionStorage.getInstance() }
        // Bound only as ClearableCookieJar. A request for the plain OkHttp CookieJar type finds
        // nothing here, even though the object implements it.
        single<ClearableCookieJar> {
            // SetCookieCache holds cookies in memory and SharedPrefsCookiePersistor writes them to
            // SharedPreferences under the application context. A jar rebuilt after restart or in a
            // new process therefore loads the saved cookies back rather than starting empty.
            PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(androidContext()))
        }
        // Each of the three positional get() calls is resolved by the type of the
        // BackendRepository parameter at that position, not by the order of the definitions above.
        // As a single, every consumer of DataRepository shares this one object until restart.
        single<DataRepository> { BackendRepository(get(), get(), get()) }
        // Built on the first request for ApolloClient, not at start. The server URL is read once
        // at that moment and kept for the life of the context, which is why the class relies on
        // restart to pick up a changed URL.
        single<ApolloClient> {
            // The !! throws if storage returns null for the server URL. The error surfaces at
            // whichever injection first asks for ApolloClient, often deep inside the construction
            // of a data source. The first argument is resolved by the factory's parameter type;
            // the last passes the build's debug flag.
            GraphQLClientFactory.create(
                get(),
                get<DataStorage>().getCurrentServerUrl("production")!!,
                BuildConfig.DEBUG
            )
        }
    }

    /**
     * App-wide helpers and in-memory state holders.
     */
    private val appModule = module {
        // Declared with no binding type, so ICErrorLogger and ICLogger can be injected only under
        // their own class names, each as one shared instance.
        single { ICErrorLogger() }
        single { ICLogger() }
        // Every request for AnalyzerTool gets the same FirebaseAnalyzer, created with the
        // application context. Changing the analytics backend means replacing only this line.
        single<AnalyzerTool> { FirebaseAnalyzer(androidContext()) }
        // Receives the application context, not an activity, so this single does not hold a screen
        // alive while it is kept.
        single { IconChangeHelper(androidContext()) }
        // FiltersManager, ToastsManager and NavigationManager are built without arguments and kept
        // as one object each per context. Every constructor parameter of these types receives the
        // same instance, and restart replaces it with a fresh, empty one.
        single { FiltersManager() }
        single { ToastsManager() }
        single { NavigationManager() }
    }

    /**
     * The start: app config and translations, loaded by StartActivity.
     */
    private val startModule = module {
        // ConfigRepositoryImpl takes no constructor arguments here. Any state it holds lives only
        // as long as this context, so restart begins with a new instance.
        single<ConfigRepository> { ConfigRepositoryImpl() }
        // Although bound in the start module, this data source is visible to every other module.
        // Koin keeps one namespace per context, so use cases in the screens module that ask for
        // its type receive this same single.
        single<RegistrationDataSource> { RegistrationDataSourceImpl(get()) }
        // A factory, so each consumer gets its own use case object. The one argument comes from
        // get() by the constructor's parameter type.
        factory { GetRegistrationConfigUseCase(get()) }
        // The three get() calls are matched by parameter type. A new ConfigViewModel parameter of
        // a type bound nowhere here still compiles, but fails when the screen first requests the
        // view model.
        viewModel { ConfigViewModel(get(), get(), get()) }

        // One TranslationsRepository per context. The two factories at the end of the Date at
        // Eight group call methods on this same instance, so they read whatever it holds at the
        // moment they are asked.
        single<TranslationsRepository> { TranslationsRepositoryImpl() }
        // The data source is a separate single from the repository. The use case next to it
        // reaches whichever of the two its constructor parameter is typed as.
        single<TranslationsDataSource> { TranslationsDataSourceImpl(get()) }
        factory { GetTranslationUseCase(get()) }
        // viewModel definitions give one instance per ViewModelStoreOwner, so a configuration
        // change reuses the view model instead of re-running this lambda.
        viewModel { TranslationsViewModel(get(), get(), get()) }

        // The data source must be resolvable by its type before MeRepositoryImpl can be built.
        // Both are lazy, so declaring them in this order is not required for that.
        single<MeDataSource> { MeDataSourceImpl(get()) }
        // One MeRepository per context, shared by the Date at Eight view models that inject it.
        single<MeRepository> { MeRepositoryImpl(get()) }
    }

    /**
     * The main shell's calls at start (device id, tracking, server-named actions) and the push
     * token.
     */
    private val shellModule = module {
        // The data source and the repository are separate singles, so DeviceRepositoryImpl keeps
        // the same data source object for its whole life.
        single<DeviceRemoteDataSource> { DeviceRemoteDataSourceImpl(get()) }
        single<DeviceRepository> { DeviceRepositoryImpl(get()) }
        // A factory, so each request builds a new DeviceIdfaUseCase over the shared repository.
        factory { DeviceIdfaUseCase(get()) }
        // DeviceViewModel, TrackingViewModel, EndpointActionViewModel and FCMViewModel are built
        // with no constructor arguments. Nothing in this module is passed into them through their
        // constructors.
        viewModel { DeviceViewModel() }
        viewModel { TrackingViewModel() }

        // The same three-layer chain as the device calls: a single remote data source, a single
        // repository wrapping it, and a use case built per request.
        single<EndpointActionRemoteDataSource> { EndpointActionRemoteDataSourceImpl(get()) }
        single<EndpointActionRepository> { EndpointActionRepositoryImpl(get()) }
        factory { EndpointActionUseCase(get()) }
        viewModel { EndpointActionViewModel() }

        // Bound under the concrete FCMRepositoryImpl only. An injection that asks for an interface
        // it implements does not resolve to this definition.
        single { FCMRepositoryImpl(get()) }
        viewModel { FCMViewModel() }
    }

    /**
     * Server-driven alerts: the queue fed by the response interceptor and callbacks, and the
     * service that hands the current alert to the screens.
     */
    private val alertsModule = module {
        // The single returns the existing AlertsQueue.instance rather than constructing a queue.
        // Code reading AlertsQueue.instance and code injecting AlertsQueue therefore reach the
        // same object, and restart only re-reads that property.
        single { AlertsQueue.instance }
        // bind registers the same single under both AlertsServiceImpl and AlertsService. Either
        // type yields one shared instance, not two separate ones.
        single { AlertsServiceImpl() } bind AlertsService::class
        // The remote data source and repository for full-screen alerts follow the
        // single-over-single pattern, so all alert screens share them.
        single<AlertRemoteDataSource> { AlertRemoteDataSourceImpl(get()) }
        single<AlertRepository> { AlertRepositoryImpl(get()) }
        // A factory, so every screen that opens an alert gets its own use case object over the
        // shared AlertRepository.
        factory { AlertOpenUseCase(get()) }
    }

    /**
     * Presenters of screens opened from the shell.
     */
    private val presentersModule = module {
        // Presenters are factories: each injection builds a new presenter, so no presenter state
        // carries from one screen instance to the next.
        factory { FullProfilePresenter() }
        factory { ReportingPresenter() }
    }

    /**
     * The screens of every tab and of the screens opened from them: their view models, presenters,
     * use cases, repositories and data sources, each from its implementation (grouped by area).
     */
    private val screensModule = module {
        // chat, favourites, event comments, invite, reporting, lifestyles intro: bound by their parts
        single<ChatRepository> { ChatRepositoryImpl(get()) }
        // The single ChatRepository just above is built lazily with its one argument from get().
        // This use case, the chat use cases further down, and any other holder of that type all
        // share it.
        factory { GetMoreMatchesUseCase(get()) }
        // InviteViewModel and ReportingViewModel take no constructor arguments here, so their
        // dependencies are not supplied by this module through constructors.
        viewModel { InviteViewModel() }
        viewModel { ReportingViewModel() }
        // Built with no arguments on every request, so it carries no injected state.
        factory { ShowVerifiedBadgeTooltipUseCase() }
        // The favourites chain runs from the remote data source (a single) through the repository
        // (a single wrapping it) to the use case (a new instance per request). Each link is
        // resolved by its parameter type.
        single<FavoritesRemoteDataSource> { FavoritesRemoteDataSourceImpl(get()) }
        single<FavoritesRepository> { FavoritesRepositoryImpl(get()) }
        factory { GetFavoritesUseCase(get()) }
        // One comments data source per context, shared by the three comment use cases below. Each
        // of them is a factory that holds a reference to it.
        single<SocialEventCommentsDataSource> { SocialEventCommentsDataSourceImpl(get()) }
        // Getting, posting and replying are separate use cases, so a view model that needs all
        // three asks for three get() values.
        factory { GetSocialEventCommentsUseCase(get()) }
        factory { PostSocialEventCommentUseCase(get()) }
        factory { ReplyToSocialEventCommentUseCase(get()) }
        // Kept as a single so that all screens write their seen state through one store object.
        single<SocialEventCommentsSeenStore> {
            // The SharedPreferences file name is fixed here and the file is private to the app.
            // The seen state persists across restart and process death, and changing this name
            // would start from an empty file.
            SharedPreferencesSocialEventCommentsSeenStore(
                androidContext().getSharedPreferences("social-event-comments-seen", android.content.Context.MODE_PRIVATE)
            )
        }
        // The first argument comes from params.getOrNull(), so it is null when the screen passes
        // no matching value through parametersOf. The next seven are resolved by parameter type.
        // The final lambda reads the session's user id each time it is invoked, giving the current
        // user (or null when there is no session or user) rather than the one present at
        // construction.
        viewModel { params ->
            EventDetailsViewModel(
                params.getOrNull(), get(), get(), get(), get(), get(), get(), get(),
                { ICSessionStorage.getInstance().session?.user?.id },
            )
        }
        // A factory over one argument from get(). The view model on the next line receives a fresh
        // instance of this use case whenever it is built.
        factory { LifestylesIntroUseCase(get()) }
        // Both arguments are positional get() calls matched by type.
        viewModel { LifestylesIntroViewModel(get(), get()) }
        // adjust
        single { AdjustEventService() }
        // activity
        viewModel { ActivityViewModel() }
        // Named arguments such as service = get() tie each value to a constructor parameter by
        // name. Renaming that parameter breaks the build instead of silently passing a value
        // elsewhere.
        single<ActivityRemoteDataSource> { ActivityRemoteDataSourceImpl(service = get()) }
        // The repository wraps the single data source above. Both live until restart, so anything
        // cached in them is shared by every activity screen.
        single<ActivityRepository> { ActivityRepositoryImpl(remoteDataSource = get()) }
        // The use case is rebuilt on each request, but the activityRepository it receives is
        // always the single above.
        factory { GetActivityUseCase(activityRepository = get()) }
        // Takes no arguments, so every request yields an independent, empty use case.
        factory { ShowNameIconTooltipUseCase() }
        // auth
        viewModel { CodeViewModel(authWithSmsUseCase = get(), getSessionUseCase = get(), translationsRepository = get()) }
        // One auth data source for the session, Google auth and Google connect use cases below.
        // All three take it through dataSource = get().
        single<AuthDataSource> { AuthDataSourceImpl(service = get()) }
        factory { GetSessionUseCase(dataSource = get()) }
        // GoogleAuthUseCase and GoogleConnectUseCase are distinct factories over the same data
        // source, and GoogleViewModel takes both as authUseCase and connectUseCase.
        factory { GoogleAuthUseCase(dataSource = get()) }
        factory { GoogleConnectUseCase(dataSource = get()) }
        viewModel { FacebookViewModel() }
        // The Facebook and LinkedIn repositories each take a dataRepository from get(), resolved
        // by the parameter's type like any other argument.
        single<FacebookRepository> { FacebookRepositoryImpl(dataRepository = get()) }
        factory { LoginFacebookUseCase(repository = get()) }
        // Five named dependencies. The analyzerTool and errorLogger arguments are filled from the
        // app-wide singles when their parameter types match those bindings.
        viewModel { GoogleViewModel(getSessionUseCase = get(), authUseCase = get(), connectUseCase = get(), analyzerTool = get(), errorLogger = get()) }
        // The ageSignalsService argument is bound near the end of this module. Definition order
        // inside or across modules does not matter, because get() resolves when the view model is
        // built.
        viewModel { IntroViewModel(getIntroUseCase = get(), ageSignalsService = get(), analyzer = get()) }
        single<IntroDataSource> { IntroDataSourceImpl(service = get()) }
        factory { GetIntroUseCase(dataSource = get()) }
        single<LinkedInRepository> { LinkedInRepositoryImpl(dataRepository = get()) }
        factory { LoginLinkedInUseCase(repository = get()) }
        // Four use cases, each a fresh factory instance per LoginViewModel. All the email ones
        // share the single VerificationEmailDataSource declared next.
        viewModel { LoginViewModel(verifyEmailUseCase = get(), verifyEmailCodeUseCase = get(), getEmailScreenUseCase = get(), getSessionUseCase = get()) }
        single<VerificationEmailDataSource> { VerificationEmailDataSourceImpl(service = get()) }
        // The email screen, verify-code and verify-email use cases share the one
        // VerificationEmailDataSource, each receiving it as dataSource.
        factory { GetEmailScreenUseCase(dataSource = get()) }
        factory { VerifyEmailCodeUseCase(dataSource = get()) }
        factory { VerifyEmailUseCase(dataSource = get()) }
        // PhoneViewModel and CodeViewModel both take a translationsRepository. When that parameter
        // is typed as TranslationsRepository, both get the single from the start module.
        viewModel { PhoneViewModel(requestSmsCodeUseCase = get(), translationsRepository = get()) }
        // AuthWithSmsUseCase takes a dataSource, while RequestSmsCodeUseCase below takes a
        // repository. Each resolves to whatever binding its parameter's type names.
        factory { AuthWithSmsUseCase(dataSource = get()) }
        factory { RequestSmsCodeUseCase(repository = get()) }
        // Data source and repository for the brand survey are singles. GetBrandSurveyUseCase is
        // also a dependency of RegistrationViewModel.
        single<SurveyDataSource> { SurveyDataSourceImpl(service = get()) }
        single<SurveyRepository> { SurveyRepositoryImpl(remoteDataSource = get()) }
        factory { GetBrandSurveyUseCase(repository = get()) }
        // billing
        single<ReceiptRemoteDataSource> { ReceiptRemoteDataSourceImpl(service = get()) }
        // Both receipt use cases take receiptDataSource = get() and share the single
        // ReceiptRemoteDataSource above.
        factory { SubmitAlternativeReceiptUseCase(receiptDataSource = get()) }
        factory { SubmitReceiptUseCase(receiptDataSource = get()) }
        // UseConsumableUseCase takes its billingRepository from get(), which resolves by the
        // parameter's type among the definitions in these modules.
        factory { UseConsumableUseCase(billingRepository = get()) }
        // chat
        viewModel { ChatViewModel() }
        // The four chat action use cases are factories sharing the single ChatRepository bound at
        // the top of this module.
        factory { DeclineChatUseCase(chatRepository = get()) }
        factory { DeleteChatUseCase(chatRepository = get()) }
        factory { PinChatUseCase(chatRepository = get()) }
        factory { UnpinChatUseCase(chatRepository = get()) }
        // citylist
        factory { CitiesPresenter() }
        // consumable
        factory { ConsumablePresenter() }
        // ConsumableViewModel takes no constructor arguments, while ConsumablePresenter above is a
        // new instance on every injection.
        viewModel { ConsumableViewModel() }
        // Single remote data source and single repository, so boost, get and undo all act through
        // the same repository object.
        single<ConsumableRemoteDataSource> { ConsumableRemoteDataSourceImpl(service = get()) }
        single<ConsumableRepository> { ConsumableRepositoryImpl(remoteDataSource = get()) }
        // Boost, get and undo are separate factories, each holding consumableRepository = get().
        factory { BoostConsumeActionUseCase(consumableRepository = get()) }
        factory { GetConsumableUseCase(consumableRepository = get()) }
        factory { UndoConsumeActionUseCase(consumableRepository = get()) }
        // dailypicks
        single { DailyPicksRepository() }
        // dateateight
        single<DateAtEightWidgetDataSource> { DateAtEightWidgetDataSourceImpl(apollo = get()) }
        // Built per request over the widget data source bound just above, which itself takes an
        // apollo argument from get().
        factory { GetDateAtEightWidgetUseCase(dataSource = get()) }
        // A second, separate Date at Eight data source single. The widget uses its own
        // DateAtEightWidgetDataSource, not this one.
        single<DateAtEightDataSource> { DateAtEightDataSourceImpl(apollo = get()) }
        // Imported from the dateateight component package while its interface comes from the
        // dateateight domain package; Koin only links them through this binding.
        single<AccountPushDataSource> { AccountPushDataSourceImpl(service = get()) }
        // A single built from nine dependencies, seven of them factory use cases. Each of those
        // use cases is created once for this repository and kept for its whole life rather than
        // rebuilt per call. It also holds the RestrictionsRepository single, so both share one
        // restrictions object.
        single<DateAtEightPairsRepository> { DateAtEightPairsRepositoryImpl(restrictionsRepository = get(), getDateAtEightMembersUseCase = get(), getDateAtEightProposalsUseCase = get(), acceptDateUseCase = get(), rejectDateUseCase = get(), unmatchDateUseCase = get(), getDateUnfinishedProposalUseCase = get(), acceptDateProposalUseCase = get(), cancelDateProposalUseCase = get()) }
        factory { AcceptDateProposalUseCase(dataSource = get()) }
        factory { AcceptDateUseCase(dataSource = get()) }
        // Takes sessionStorage as well as the data source, resolved by type like the other
        // arguments.
        factory { AccountPushSettingUseCase(dataSource = get(), sessionStorage = get()) }
        factory { CancelDateProposalUseCase(dataSource = get()) }
        // Enrolment and unenrolment are separate use cases. The enrolment view model takes the
        // first, and the list view model takes the unenroll one.
        factory { EnrollInDateUseCase(dataSource = get()) }
        factory { GetAppConfigUseCase(dataSource = get()) }
        factory { CreateDateProposalUseCase(dataSource = get()) }
        factory { GetDateAtEightMembersUseCase(dataSource = get()) }
        factory { GetDateAtEightProposalAvailabilityUseCase(dataSource = get()) }
        factory { GetDateAtEightProposalsUseCase(dataSource = get()) }
        factory { GetDateAtEightTabsUseCase(dataSource = get()) }
        factory { GetDateUnfinishedProposalUseCase(dataSource = get()) }
        // NotificationsPermissionStateUseCase and ShouldShowExplanationUseCase below receive the
        // application context given to startKoin, not an activity.
        factory { NotificationsPermissionStateUseCase(context = androidContext()) }
        factory { RejectDateUseCase(dataSource = get()) }
        factory { ShouldShowExplanationUseCase(context = androidContext()) }
        factory { UnenrollFromDateUseCase(dataSource = get()) }
        factory { UnmatchDateUseCase(dataSource = get()) }
        // Seven named dependencies. The translations argument comes from the factory that calls
        // dateAtEightTranslation() when its parameter has that return type.
        viewModel { DateAtEightEnrolmentViewModel(shouldShowExplanationUseCase = get(), notificationsPermissionStateUseCase = get(), accountPushSettingUseCase = get(), enrollInDateUseCase = get(), translations = get(), meRepository = get(), analyzer = get()) }
        // initialTab comes from params.getOrNull(), so opening the list without passing a tab
        // through parametersOf yields null rather than an error.
        viewModel { params -> DateAtEightListViewModel(dateAtEightPairsRepository = get(), getDateAtEightTabsUseCase = get(), unenrollFromDateUseCase = get(), restrictionsRepository = get(), meRepository = get(), translations = get(), calendarTranslation = get(), analyzer = get(), toastsManager = get(), navigationManager = get(), initialTab = params.getOrNull()) }
        // proposalUuid is optional in the same way, via params.getOrNull(). The other ten
        // arguments come from the graph, including the shared pairs repository, ToastsManager and
        // NavigationManager.
        viewModel { params -> DateAtEightRespondProposeViewModel(proposalUuid = params.getOrNull(), pairsRepository = get(), meRepository = get(), restrictionsRepository = get(), getProposalAvailabilityUseCase = get(), getAppConfigUseCase = get(), translations = get(), calendarTranslations = get(), toastsManager = get(), navigationManager = get(), analyzer = get()) }
        // pairUuid uses getOrNull() and may be null, but unfinished uses params.get(). Building
        // this view model without a parameter of unfinished's type throws when the screen requests
        // it.
        viewModel { params -> DateAtEightProposeViewModel(pairUuid = params.getOrNull(), unfinished = params.get(), pairsRepository = get(), meRepository = get(), restrictionsRepository = get(), getProposalAvailabilityUseCase = get(), createDateProposalUseCase = get(), getAppConfigUseCase = get(), translations = get(), calendarTranslations = get(), toastsManager = get(), navigationManager = get(), analyzer = get()) }
        // A factory bound under the return type of dateAtEightTranslation(). Each request calls
        // the method on the single TranslationsRepository again, so a view model built after new
        // translations load sees them, while one built earlier keeps the value it received.
        factory { get<TranslationsRepository>().dateAtEightTranslation() }
        // Same pattern for calendarTranslation(). View models whose calendarTranslation or
        // calendarTranslations parameter has this return type receive it.
        factory { get<TranslationsRepository>().calendarTranslation() }
        // discovering
        single<DiscoveringDataSource> { DiscoveringDataSourceImpl(service = get()) }
        // The social event details data source takes apollo = get() and is shared by the apply,
        // get and leave use cases below.
        single<SocialEventDetailsDataSource> { SocialEventDetailsDataSourceImpl(apollo = get()) }
        factory { ApplyForSocialEventAttendanceUseCase(dataSource = get()) }
        factory { GetSocialEventDetailsUseCase(dataSource = get()) }
        factory { LeaveSocialEventAttendanceUseCase(dataSource = get()) }
        // EventsRepositoryImpl takes remoteDataSource = get(). This resolves by the parameter's
        // type, which must have a binding somewhere in these modules when the repository is first
        // built.
        single<EventsRepository> { EventsRepositoryImpl(remoteDataSource = get()) }
        factory { GetEventDetailsUseCase(eventsRepository = get()) }
        // DiscoveringViewModel takes one use case, built afresh for each view model instance.
        viewModel { DiscoveringViewModel(getDiscoveringUseCase = get()) }
        factory { DiscoveringSearchPresenter() }
        // SpotViewModel takes the spot details and comments use cases plus the
        // SpotCommentsRepository single, so all spot screens share that one repository.
        viewModel { SpotViewModel(getSpotDetailsUseCase = get(), getSpotCommentsUseCase = get(), spotCommentsRepository = get(), analyzer = get()) }
        single<SpotsRepository> { SpotsRepositoryImpl(remoteDataSource = get()) }
        factory { GetSpotCommentsUseCase(spotCommentsDataSource = get()) }
        factory { GetSpotDetailsUseCase(spotsRepository = get()) }
        single<SpotCommentsDataSource> { SpotCommentsDataSourceImpl(service = get()) }
        // Built with no arguments as one per context. Whatever it holds is shared by every
        // SpotViewModel until restart.
        single { SpotCommentsRepository() }
        single<SpotDetailsRemoteDataSource> { SpotDetailsRemoteDataSourceImpl(service = get()) }
        // The trip details data source and the trips repository over it are singles. Adding a trip
        // and reading trip details go through the same repository object.
        single<TripDetailsRemoteDataSource> { TripDetailsRemoteDataSourceImpl(service = get()) }
        single<TripsRepository> { TripsRepositoryImpl(remoteDataSource = get()) }
        factory { AddTripUseCase(tripsRepository = get()) }
        factory { GetTripDetailsUseCase(tripsRepository = get()) }
        // GetDiscoveringUseCase is declared after DiscoveringViewModel uses it. Lazy resolution
        // makes that order harmless.
        factory { GetDiscoveringUseCase(dataSource = get()) }
        factory { ShowFavIconTooltipUseCase() }
        // editemail
        single<SaveUserEmailSettingsDataSource> { SaveUserEmailSettingsDataSourceImpl(service = get()) }
        // Reading and saving email settings use two separate data source singles, each wrapped by
        // its own use case.
        single<UserEmailSettingsDataSource> { UserEmailSettingsDataSourceImpl(service = get()) }
        factory { SaveUserEmailSettingsUseCase(saveUserEmailSettingsDataSource = get()) }
        factory { UserEmailSettingsUseCase(dataSource = get()) }
        // The save use case is passed as saveUserEmailSettingsUSeCase, the name of the constructor
        // parameter as declared.
        viewModel { UserEmailSettingsViewModel(userEmailSettingsUseCase = get(), saveUserEmailSettingsUSeCase = get()) }
        // editor
        viewModel { EditProfileViewModel(getEditProfileUseCase = get(), getEditPhotosUseCase = get(), performProfileActionUseCase = get(), saveProfileMultiselectUseCase = get(), saveProfileUseCase = get(), lifestylesEditProfileDataUseCase = get(), lifestylesEditProfileScreenUseCase = get(), deleteLifestylesQuestionAnswerUseCase = get(), translationsRepository = get()) }
        // PhotosViewModel takes no constructor arguments. EditProfileViewModel just above takes
        // nine dependencies, mixing editor, lifestyle and translation bindings.
        viewModel { PhotosViewModel() }
        // One editor data source shared by all eight photo and profile use cases below, each of
        // which is rebuilt per request.
        single<ProfileEditorDataSource> { ProfileEditorDataSourceImpl(service = get()) }
        factory { DeletePhotoUseCase(dataSource = get()) }
        factory { GetEditPhotosUseCase(dataSource = get()) }
        factory { GetEditProfileUseCase(dataSource = get()) }
        factory { OrderPhotosUseCase(dataSource = get()) }
        factory { PerformProfileActionUseCase(dataSource = get()) }
        factory { SavePhotoUseCase(dataSource = get()) }
        factory { SaveProfileMultiselectUseCase(dataSource = get()) }
        factory { SaveProfileUseCase(dataSource = get()) }
        // Profile prompts form their own chain: a data source single, a repository single over it,
        // and three use cases each holding that repository.
        single<ProfilePromptsDataSource> { ProfilePromptsDataSourceImpl(service = get()) }
        single<ProfilePromptsRepository> { ProfilePromptsRepositoryImpl(remoteDataSource = get()) }
        factory { LoadProfilePromptsOptionsUseCase(repository = get()) }
        factory { ReplaceProfilePromptUseCase(repository = get()) }
        factory { SaveProfilePromptUseCase(repository = get()) }
        // facetec
        viewModel { FacetecViewModel() }
        // Two of the three face verification use cases take a dataSource.
        // FacetecSessionTokenUseCase takes no arguments.
        factory { FaceVerificationRegistrationUseCase(dataSource = get()) }
        factory { FacetecSessionTokenUseCase() }
        factory { UploadFaceVerificationSelfieUseCase(dataSource = get()) }
        // favorites
        viewModel { FavoritesViewModel() }
        // filters
        viewModel { SearchViewModel(searchFormUseCase = get(), updateFiltersUseCase = get(), filtersManager = get()) }
        // The filters data source single feeds both filter use cases. SearchViewModel takes the
        // search form use case, the update use case and the filters manager.
        single<FiltersDataSource> { FiltersDataSourceImpl(service = get()) }
        factory { GetFiltersUseCase(dataSource = get()) }
        factory { UpdateFiltersUseCase(dataSource = get()) }
        // home
        viewModel { HomeViewModel(legacySyncUseCase = get(), homeSectionsUseCase = get(), homeScreenEventsWidgetUseCase = get(), homeContentWidgetUseCase = get(), homeTripsUseCase = get(), homeNetworkBannersUseCase = get(), homeSpotsUseCase = get(), dailyPicksUseCase = get(), getMembersUseCase = get(), getDateAtEightWidgetUseCase = get(), restrictionsRepository = get(), translationsRepository = get(), lifestylesNetworksRepository = get(), dailyPicksRepository = get(), membersRepository = get(), dateAtEightPairsRepository = get(), faceDetectionService = get(), imageLoader = get(), analyzerTool = get()) }
        // HomeViewModel above takes nineteen dependencies. Its use cases are fresh per view model,
        // while its repositories, the face detection service and the image loader are singles
        // shared with other screens.
        single<HomeDataSource> { HomeDataSourceImpl(service = get()) }
        // The legacy sync data source is wrapped by LegacySyncRepositoryImpl, which in turn is
        // wrapped by LegacySyncUseCase. All three resolve in sequence when HomeViewModel is first
        // built.
        single<LegacySyncDataSource> { LegacySyncDataSourceImpl(service = get()) }
        // Built with no arguments as one per context. Every view model and the match alert manager
        // that inject this type share the same instance.
        single { MembersRepository() }
        single<LegacySyncRepository> { LegacySyncRepositoryImpl(dataSource = get()) }
        // Five home use cases take homeSectionsDataSource = get(), and HomeContentWidgetUseCase
        // takes homeDataSource = get(). Each is resolved by the parameter's type.
        factory { DailyPicksUseCase(homeSectionsDataSource = get()) }
        factory { HomeContentWidgetUseCase(homeDataSource = get()) }
        factory { HomeNetworkBannersUseCase(homeSectionsDataSource = get()) }
        factory { HomeScreenEventsWidgetUseCase(repository = get()) }
        factory { HomeSectionsUseCase(homeSectionsDataSource = get()) }
        factory { HomeSpotsUseCase(homeSectionsDataSource = get()) }
        factory { HomeTripsUseCase(homeSectionsDataSource = get()) }
        factory { LegacySyncUseCase(repository = get()) }
        // invite
        single<InvitesRepository> { InvitesRepositoryImpl(remoteDataSource = get()) }
        // InvitesRepository is declared before its data source on the last line of this group.
        // Lazy resolution builds the data source on the repository's first request.
        factory { ApplyInviteCodeUseCase(repository = get()) }
        factory { GetInvitesScreenUseCase(repository = get()) }
        single<InvitesRemoteDataSource> { InvitesRemoteDataSourceImpl(service = get()) }
        // lifestyle
        viewModel { LifestylesViewModel(translationsRepository = get(), getLifestylesUseCase = get(), getMyLifestylesUseCase = get(), autoSaveLifestylesUseCase = get(), saveLifestylesUseCase = get(), sessionStorage = get()) }
        // MyLifestylesViewModel and LifestylesViewModel both take getMyLifestylesUseCase, each
        // receiving its own instance of that factory.
        viewModel { MyLifestylesViewModel(translationsRepository = get(), getMyLifestylesUseCase = get(), getLifestyleQuestionsAnswersIdsUseCase = get()) }
        // One lifestyles data source per context, taking the service, the session storage and the
        // data storage. Every lifestyle use case in this group holds it.
        single<LifestylesDataSource> { LifestylesDataSourceImpl(service = get(), sessionStorage = get(), storage = get()) }
        factory { AutoSaveLifestylesUseCase(dataSource = get()) }
        factory { DeleteLifestyleQuestionAnswerUseCase(dataSource = get()) }
        factory { GetLifestyleQuestionsAnswersIdsUseCase(dataSource = get()) }
        factory { GetLifestylesEditProfileDataUseCase(dataSource = get()) }
        factory { GetLifestylesEditProfileScreenUseCase(dataSource = get()) }
        factory { GetLifestylesUseCase(dataSource = get()) }
        factory { GetLifestyleRandomQuestionUseCase(dataSource = get()) }
        factory { GetLifestyleQuestionAnswerUseCase(dataSource = get()) }
        factory { SaveLifestyleQuestionUseCase(dataSource = get()) }
        factory { UpdateLifestyleQuestionAnswerUseCase(dataSource = get()) }
        // Seven positional get() calls. Their meaning depends only on the types of
        // LifestyleQuestionViewModel's parameters, so two parameters of the same type receive the
        // same binding.
        viewModel { LifestyleQuestionViewModel(get(), get(), get(), get(), get(), get(), get()) }
        // GetMyLifestylesUseCase and SaveLifestylesUseCase are declared after the view models that
        // use them, which lazy resolution allows.
        factory { GetMyLifestylesUseCase(dataSource = get()) }
        factory { SaveLifestylesUseCase(dataSource = get()) }
        // likes
        factory { RemoveLikeUseCase(dataSource = get()) }
        // The four like use cases are factories over one LikesRemoteDataSource single, declared
        // after them.
        factory { SaveDislikeUseCase(dataSource = get()) }
        factory { SaveLikeUseCase(dataSource = get()) }
        factory { SaveSuperlikeUseCase(dataSource = get()) }
        single<LikesRemoteDataSource> { LikesRemoteDataSourceImpl(service = get()) }
        // lsnetwork
        viewModel { LifestylesNetworkViewModel(lifestylesNetworksRepository = get()) }
        // Built with no arguments as one per context. The network view models that take
        // lifestylesNetworksRepository or networksRepository of this type share it, and so see the
        // same network state.
        single { LifestylesNetworksRepository() }
        viewModel { NetworkDescriptionViewModel(lifestylesNetworksRepository = get(), translationsRepository = get()) }
        // One networks data source for all eleven network use cases below, each rebuilt per
        // request.
        single<NetworksDataSource> { NetworksDataSourceImpl(service = get()) }
        factory { ApplyNetworkFilterUseCase(dataSource = get()) }
        factory { GetNetworkBannerUseCase(dataSource = get()) }
        factory { GetNetworkQuestionsUseCase(dataSource = get()) }
        factory { GetNetworkWaitingListUseCase(dataSource = get()) }
        factory { GetNetworkWallUseCase(dataSource = get()) }
        factory { GetNetworkWelcomeUseCase(dataSource = get()) }
        factory { GetNetworksUseCase(dataSource = get()) }
        factory { JoinNetworkUseCase(dataSource = get()) }
        factory { JoinSomeNetworkUseCase(dataSource = get()) }
        factory { LeaveNetworkUseCase(dataSource = get()) }
        factory { SaveNetworkQuestionsUseCase(dataSource = get()) }
        // NetworksInviteViewModel takes both JoinNetworkUseCase and JoinSomeNetworkUseCase, two
        // separate factories over the same data source.
        viewModel { NetworksInviteViewModel(lifestylesNetworksRepository = get(), translationsRepository = get(), joinNetworkUseCase = get(), joinSomeNetworkUseCase = get()) }
        viewModel { NetworkInviteFriendsViewModel(translationsRepository = get()) }
        viewModel { NetworkLoadingViewModel(getNetworkWallUseCase = get(), getNetworkBannerUseCase = get(), networksRepository = get()) }
        // NetworksOverviewViewModel takes a translation argument. Its parameter type decides which
        // binding fills it, for example one of the translation factories when the types match.
        viewModel { NetworksOverviewViewModel(getNetworksUseCase = get(), lifestylesNetworksRepository = get(), translation = get()) }
        viewModel { NetworkQuestionsViewModel(lifestylesNetworksRepository = get(), translationsRepository = get(), getNetworkQuestionsUseCase = get(), saveNetworkQuestionsUseCase = get()) }
        viewModel { NetworkWaitingListViewModel(lifestylesNetworksRepository = get(), translationsRepository = get(), getNetworkWaitingListUseCase = get()) }
        // NetworkWallViewModel takes analytics = get(), resolved by parameter type like the other
        // arguments. When that type is AnalyzerTool, it receives the app-wide FirebaseAnalyzer.
        viewModel { NetworkWallViewModel(getNetworkWallUseCase = get(), leaveNetworkUseCase = get(), applyNetworkFilterUseCase = get(), networksRepository = get(), analytics = get(), translationsRepository = get()) }
        viewModel { NetworkWelcomeViewModel(lifestylesNetworksRepository = get(), translationsRepository = get(), getNetworkWelcomeUseCase = get()) }
        // matchalert
        single { MatchAlertManager(matchesRepository = get(), membersRepository = get()) }
        // matcher
        factory { MatcherPresenter() }
        // matcherMode
        viewModel { MatchesViewModel(matchesRepository = get(), profileUseCase = get(), likeUseCase = get(), superLikeUseCase = get(), disLikeUserCase = get(), toggleIgnoreUseCase = get(), toggleFavoriteUseCase = get(), matchRecommendationsUseCase = get(), matchRecommendationsScreenUseCase = get(), updateFiltersUseCase = get(), immediateLikeAvailableUseCase = get(), translationsRepository = get(), filtersManager = get(), dailyPicksRepository = get(), restrictionsRepository = get(), membersRepository = get()) }
        // MatchesViewModel above takes sixteen dependencies, including the shared filters manager,
        // daily picks, restrictions and members singles. Its like and profile use cases are fresh
        // per view model.
        single<MatchRecommendationsDataSource> { MatchRecommendationsDataSourceImpl(service = get()) }
        // Bound under the concrete MatchRecommendationsScreenDataSourceImpl only. A constructor
        // asking for an interface type does not resolve to it.
        single { MatchRecommendationsScreenDataSourceImpl(service = get()) }
        single<UserProfileDataSource> { UserProfileDataSourceImpl(service = get()) }
        single<MatchRecommendationsRepository> { MatchRecommendationsRepositoryImpl(dataSource = get()) }
        single<MatchRecommendationsScreenRepository> { MatchRecommendationsScreenRepositoryImpl(dataSource = get()) }
        // One MatchesRepository per context, shared by MatchesViewModel, MemberViewModel and the
        // match alert manager through matchesRepository = get().
        single { MatchesRepository() }
        single<UserProfileRepository> { UserUserProfileRepositoryImpl(dataSource = get()) }
        // Takes only sessionStorage, so whether an immediate like is available is derived from
        // session data rather than from a network call made by this definition.
        factory { ImmediateLikeAvailableUseCase(sessionStorage = get()) }
        factory { MatchRecommendationsScreenUseCase(repository = get()) }
        factory { MatchRecommendationsUseCase(repository = get()) }
        factory { ProfileUseCase(repository = get()) }
        // member
        viewModel { MemberViewModel(swapIgnoreUseCase = get(), swapFavoriteUseCase = get(), saveLikeUseCase = get(), saveSuperlikeUseCase = get(), saveDislikeUseCase = get(), removeLikeUseCase = get(), matchesRepository = get(), dailyPicksRepository = get(), membersRepository = get(), immediateLikeAvailableUseCase = get(), loadMoreMembersUseCase = get(), dateAtEightPairsRepository = get(), translationsRepository = get(), matchesViewModel = get(), navigationManager = get()) }
        // MemberViewModel above takes fifteen dependencies, including matchesViewModel = get().
        // The member remote data source and repository here are singles shared by the swap use
        // cases.
        single<MemberRemoteDataSource> { MemberRemoteDataSourceImpl(service = get()) }
        single<MemberRepository> { MemberRepositoryImpl(remoteDataSource = get()) }
        // SwapFavoriteUseCase and SwapIgnoreUseCase each hold the same single MemberRepository.
        factory { SwapFavoriteUseCase(memberRepository = get()) }
        factory { SwapIgnoreUseCase(memberRepository = get()) }
        // members
        single<MembersDataSource> { MembersDataSourceImpl(apollo = get()) }
        // GetMembersUseCase is taken by HomeViewModel and LoadMoreMembersUseCase by
        // MemberViewModel. Both wrap the single MembersDataSource above.
        factory { GetMembersUseCase(dataSource = get()) }
        factory { LoadMoreMembersUseCase(dataSource = get()) }
        // membership
        viewModel { MembershipViewModel(getMembershipUseCase = get(), closeMembershipUseCase = get()) }
        // androidApplication() requires the context passed to startKoin to be an Application. Here
        // that is ICApplication.get(), and the single BillingRepository keeps it for the life of
        // the context.
        single { BillingRepository(application = androidApplication()) }
        // BillingViewModel is handed the application directly as app rather than the
        // BillingRepository single.
        viewModel { BillingViewModel(app = androidApplication()) }
        // The membership data source single backs all four membership use cases below.
        single<MembershipDataSource> { MembershipDataSourceImpl(service = get()) }
        factory { CancelSubscriptionUseCase(dataSource = get()) }
        factory { CloseMembershipUseCase(dataSource = get()) }
        factory { GetMembershipUseCase(dataSource = get()) }
        factory { GetSubscriptionUseCase(dataSource = get()) }
        // SubsManagementViewModel takes getSubscriptions and cancelSubscription, which resolve to
        // the subscription use cases by their parameter types.
        viewModel { SubsManagementViewModel(getSubscriptions = get(), cancelSubscription = get(), analyzer = get(), translationsRepository = get()) }
        viewModel { PlansViewModel() }
        // MembershipResultViewModel takes the ConfigRepository bound in the start module, since
        // all modules share one context.
        viewModel { MembershipResultViewModel(translationsRepository = get(), configRepository = get()) }
        // messages
        viewModel { MessagesViewModel(getMessagesUseCase = get(), getMatchesUseCase = get(), getMessagesInfoUseCase = get()) }
        // The messages repository is declared before its remote data source at the end of this
        // group. Each of the three messages use cases holds the repository single.
        single<MessagesRepository> { MessagesRepositoryImpl(remoteDataSource = get()) }
        factory { GetMessagesInfoUseCase(messagesRepository = get()) }
        factory { GetMessagesMatchesUseCase(messagesRepository = get()) }
        factory { GetMessagesUseCase(messagesRepository = get()) }
        single<MessagesRemoteDataSource> { MessagesRemoteDataSourceImpl(service = get()) }
        // offers
        factory { OffersPresenter() }
        // TrialRemoteDataSource is an offers-package interface bound to an implementation from the
        // trial package. Anything asking for that interface gets this single.
        single<OffersRemoteDataSource> { OffersRemoteDataSourceImpl(service = get()) }
        single<TrialRemoteDataSource> { TrialRemoteDataSourceImpl(service = get()) }
        // OffersRepositoryImpl takes remoteDataSource = get(), and GetOffersUseCase below takes a
        // consumableRepository argument. Each resolves by its parameter's type.
        single<OffersRepository> { OffersRepositoryImpl(remoteDataSource = get()) }
        factory { GetOffersUseCase(consumableRepository = get()) }
        // profiletab
        factory { ProfilePresenter() }
        // ProfileViewModel takes no constructor arguments. ProfilePresenter above is a new
        // instance on every injection.
        viewModel { ProfileViewModel() }
        factory { GetProfileUseCase(dataSource = get()) }
        single<ProfileRemoteDataSource> { ProfileRemoteDataSourceImpl(service = get()) }
        viewModel { SettingsViewModel(getSettingsUseCase = get(), saveSettingsUseCase = get(), hideAccountUseCase = get(), savePushTokenUseCase = get()) }
        // Settings remote data source and repository are singles. The four settings use cases each
        // hold that repository.
        single<SettingsRemoteDataSource> { SettingsRemoteDataSourceImpl(service = get()) }
        single<SettingsRepository> { SettingsRepositoryImpl(remoteDataSource = get()) }
        factory { GetSettingsUseCase(settingsRepository = get()) }
        factory { HideAccountUseCase(settingsRepository = get()) }
        // Saving the push token goes through the same settings repository as every other settings
        // call.
        factory { SavePushTokenUseCase(settingsRepository = get()) }
        factory { SaveSettingsFieldUseCase(settingsRepository = get()) }
        // registerslider
        viewModel { RegistrationViewModel(getRegistrationStateUseCase = get(), getRegistrationConfigUseCase = get(), updateProfileUseCase = get(), requestEmailConnectCodeUseCase = get(), verifyEmailConnectCodeUseCase = get(), requestSmsConnectCodeUseCase = get(), verifySmsConnectCodeUseCase = get(), deletePhotoUseCase = get(), replacePhotoUseCase = get(), uploadPhotoUseCase = get(), getBrandSurveyUseCase = get(), submitRegistrationUseCase = get(), getFaceVerificationSessionUseCase = get(), getRekognitionSessionResultUseCase = get(), analyzerTool = get(), translationsRepository = get(), configRepository = get(), faceDetectionService = get()) }
        // RegistrationViewModel above takes eighteen dependencies. Its twelve registration use
        // cases are declared here, each a factory taking a dataSource = get() resolved by its
        // parameter type.
        factory { DeleteProfilePhotoUseCase(dataSource = get()) }
        factory { GetFaceVerificationSessionUseCase(dataSource = get()) }
        factory { GetRegistrationStateUseCase(dataSource = get()) }
        // GetFaceVerificationSessionUseCase and GetRekognitionSessionResultUseCase are separate
        // factories, both passed to RegistrationViewModel.
        factory { GetRekognitionSessionResultUseCase(dataSource = get()) }
        factory { ReplaceProfilePhotoUseCase(dataSource = get()) }
        factory { RequestEmailConnectCodeUseCase(dataSource = get()) }
        factory { RequestSmsConnectCodeUseCase(dataSource = get()) }
        factory { SubmitRegistrationUseCase(dataSource = get()) }
        factory { UpdateProfileUseCase(dataSource = get()) }
        factory { UploadProfilePhotoUseCase(dataSource = get()) }
        factory { VerifyEmailConnectCodeUseCase(dataSource = get()) }
        // Email and SMS connect codes each have a request use case and a verify use case, four
        // factories in all.
        factory { VerifySmsConnectCodeUseCase(dataSource = get()) }
        // survey
        viewModel { SurveyViewModel(translationsRepository = get()) }
        // trial
        factory { TrialPresenter(translationsRepository = get()) }
        // TrialPresenter above is a factory taking translationsRepository. TrialRepositoryImpl
        // takes remoteDataSource = get(), resolved by the parameter's type.
        single<TrialRepository> { TrialRepositoryImpl(remoteDataSource = get()) }
        factory { GetTrialUseCase(repository = get()) }
        // facedetection
        single<FaceDetectionService> { VisionFaceDetectionService() }
        // features
        viewModel { FeaturesViewModel() }
        // The features chain is a data source single, a repository single, and a report use case
        // built per request. FeaturesViewModel above takes no constructor arguments.
        single<FeaturesRemoteDataSource> { FeaturesRemoteDataSourceImpl(service = get()) }
        single<FeaturesRepository> { FeaturesRepositoryImpl(remoteDataSource = get()) }
        factory { ReportFeatureProblemUseCase(repository = get()) }
        // imagetools
        single<ImageLoader> { GlideImageLoader(context = androidContext()) }
        // restrictions
        single { RestrictionsRepository(getRestrictionsUseCase = get(), getMonetisationUseCase = get(), getDateAtEightRestrictionsUseCase = get()) }
        // The three restriction use cases are factories, but RestrictionsRepository above is a
        // single. It receives one instance of each at construction and keeps them.
        factory { GetDateRestrictionsUseCase(dataSource = get()) }
        factory { GetMonetisationUseCase(dataSource = get()) }
        factory { GetRestrictionsUseCase(dataSource = get()) }
        // One restrictions data source single, taking apollo = get(). It is shared by all three
        // restriction use cases.
        single<RestrictionsDataSource> { RestrictionsDataSourceImpl(apollo = get()) }
        // service
        single<AgeSignalsService> { RealAgeSignalsService(context = androidContext()) }
        // utils
        single { ThemeContext(context = androidContext()) }
    }

    /**
     * A getter, so each read builds a new list of the same seven module values. The order in the
     * list does not affect resolution, because get() looks definitions up by type across all
     * loaded modules.
     */
    private val modules: List<Module>
        get() = listOf(dataModule, appModule, startModule, shellModule, alertsModule, presentersModule, screensModule)

    /**
     * startKoin sets up one global context for the process. Calling start again while that context
     * is running throws, which is why restart stops it first.
     */
    fun start() {
        startKoin {
            // ICApplication.get() becomes the context returned by every androidContext() and
            // androidApplication() call in the modules above.
            androidContext(ICApplication.get())
            // Loads all seven modules into the new context. No instance is created at this point,
            // since none of the definitions asks to be built at start.
            modules(modules)
        }
    }

    /**
     * View models and other objects already holding dependencies from the old context keep those
     * references. Only injections made after the restart receive the new singles.
     */
    fun restart() {
        // stopKoin closes the global context and drops every single and its cached instance, so
        // the next get() of any single runs its definition again.
        stopKoin()
        // Starts a fresh context from the same modules. Singles such as the ApolloClient are
        // rebuilt only when next requested.
        start()
    }
}
