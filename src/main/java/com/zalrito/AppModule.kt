package com.zalrito

import com.apollographql.apollo.ApolloClient
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.zalrito.components.activity.ActivityViewModel
import com.zalrito.components.activity.data.repositories.ActivityRemoteDataSource
import com.zalrito.components.activity.data.repositories.ActivityRemoteDataSourceImpl
import com.zalrito.components.activity.data.repositories.ActivityRepositoryImpl
import com.zalrito.components.activity.domain.repositoties.ActivityRepository
import com.zalrito.components.activity.domain.usecases.GetActivityUseCase
import com.zalrito.components.activity.domain.usecases.ShowNameIconTooltipUseCase
import com.zalrito.components.chat.ChatViewModel
import com.zalrito.components.chat.domain.repositories.ChatRepository
import com.zalrito.components.chat.domain.usecases.DeclineChatUseCase
import com.zalrito.components.chat.domain.usecases.DeleteChatUseCase
import com.zalrito.components.chat.domain.usecases.PinChatUseCase
import com.zalrito.components.chat.domain.usecases.UnpinChatUseCase
import com.zalrito.components.chat.repositories.ChatRepositoryImpl
import com.zalrito.components.invite.InviteViewModel
import com.zalrito.components.invite.domain.repositories.InvitesRepository
import com.zalrito.components.invite.domain.usecases.ApplyInviteCodeUseCase
import com.zalrito.components.invite.domain.usecases.GetInvitesScreenUseCase
import com.zalrito.components.invite.repositories.InvitesRemoteDataSource
import com.zalrito.components.invite.repositories.InvitesRemoteDataSourceImpl
import com.zalrito.components.invite.repositories.InvitesRepositoryImpl
import com.zalrito.components.likes.domain.usecases.RemoveLikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveDislikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveLikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveSuperlikeUseCase
import com.zalrito.components.likes.repositories.LikesRemoteDataSource
import com.zalrito.components.likes.repositories.LikesRemoteDataSourceImpl
import com.zalrito.components.matchalert.MatchAlertManager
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
import com.zalrito.components.member.domain.usecases.ShowVerifiedBadgeTooltipUseCase
import com.zalrito.components.member.domain.usecases.SwapFavoriteUseCase
import com.zalrito.components.member.domain.usecases.SwapIgnoreUseCase
import com.zalrito.components.messages.MessagesViewModel
import com.zalrito.components.messages.domain.repositories.MessagesRepository
import com.zalrito.components.messages.domain.usecases.GetMessagesInfoUseCase
import com.zalrito.components.messages.domain.usecases.GetMessagesMatchesUseCase
import com.zalrito.components.messages.domain.usecases.GetMessagesUseCase
import com.zalrito.components.messages.domain.usecases.GetMoreMatchesUseCase
import com.zalrito.components.messages.repositories.MessagesRemoteDataSource
import com.zalrito.components.messages.repositories.MessagesRemoteDataSourceImpl
import com.zalrito.components.messages.repositories.MessagesRepositoryImpl
import com.zalrito.components.reporting.ReportingViewModel
import com.zalrito.components.alerts.AlertsQueue
import com.zalrito.components.alerts.AlertsService
import com.zalrito.components.alerts.AlertsServiceImpl
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.analyzer.FirebaseAnalyzer
import com.zalrito.components.facetec.data.repositories.RegistrationDataSourceImpl
import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.components.filters.FiltersManager
import com.zalrito.components.fullscreenalert.data.AlertRemoteDataSource
import com.zalrito.components.fullscreenalert.data.AlertRemoteDataSourceImpl
import com.zalrito.components.fullscreenalert.data.AlertRepositoryImpl
import com.zalrito.components.fullscreenalert.domain.AlertOpenUseCase
import com.zalrito.components.fullscreenalert.domain.AlertRepository
import com.zalrito.components.fullprofile.FullProfilePresenter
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
import com.zalrito.components.registerslider.domain.usecases.GetRegistrationConfigUseCase
import com.zalrito.components.reporting.ReportingPresenter
import com.zalrito.config.ConfigRepository
import com.zalrito.config.ConfigRepositoryImpl
import com.zalrito.config.ConfigViewModel
import com.zalrito.coregraphql.GraphQLClientFactory
import com.zalrito.fcm.FCMViewModel
import com.zalrito.fcm.data.repository.FCMRepositoryImpl
import com.zalrito.logger.ICErrorLogger
import com.zalrito.logger.ICLogger
import com.zalrito.me.MeRepository
import com.zalrito.me.MeRepositoryImpl
import com.zalrito.me.domain.MeDataSource
import com.zalrito.me.domain.MeDataSourceImpl
import com.zalrito.navigation.NavigationManager
import com.zalrito.network.BackendRepository
import com.zalrito.shared.repository.DataRepository
import com.zalrito.shared.storage.DataStorage
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.shared.storage.SessionStorage
import com.zalrito.toasts.ToastsManager
import com.zalrito.translations.TranslationsViewModel
import com.zalrito.translations.domain.repositories.TranslationsDataSource
import com.zalrito.translations.domain.repositories.TranslationsRepository
import com.zalrito.translations.domain.usecases.GetTranslationUseCase
import com.zalrito.translations.repostitories.TranslationsDataSourceImpl
import com.zalrito.translations.repostitories.TranslationsRepositoryImpl
import com.zalrito.utils.IconChangeHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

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
        single<DataStorage> { ICDataStorage.getInstance() }
        single<SessionStorage> { ICSessionStorage.getInstance() }
        single<ClearableCookieJar> {
            PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(androidContext()))
        }
        single<DataRepository> { BackendRepository(get(), get(), get()) }
        single<ApolloClient> {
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
        single { ICErrorLogger() }
        single { ICLogger() }
        single<AnalyzerTool> { FirebaseAnalyzer(androidContext()) }
        single { IconChangeHelper(androidContext()) }
        single { FiltersManager() }
        single { ToastsManager() }
        single { NavigationManager() }
    }

    /**
     * The start: app config and translations, loaded by StartActivity.
     */
    private val startModule = module {
        single<ConfigRepository> { ConfigRepositoryImpl() }
        single<RegistrationDataSource> { RegistrationDataSourceImpl(get()) }
        factory { GetRegistrationConfigUseCase(get()) }
        viewModel { ConfigViewModel(get(), get(), get()) }

        single<TranslationsRepository> { TranslationsRepositoryImpl() }
        single<TranslationsDataSource> { TranslationsDataSourceImpl(get()) }
        factory { GetTranslationUseCase(get()) }
        viewModel { TranslationsViewModel(get(), get(), get()) }

        single<MeDataSource> { MeDataSourceImpl(get()) }
        single<MeRepository> { MeRepositoryImpl(get()) }
    }

    /**
     * The main shell's calls at start (device id, tracking, server-named actions) and the push
     * token.
     */
    private val shellModule = module {
        single<DeviceRemoteDataSource> { DeviceRemoteDataSourceImpl(get()) }
        single<DeviceRepository> { DeviceRepositoryImpl(get()) }
        factory { DeviceIdfaUseCase(get()) }
        viewModel { DeviceViewModel() }
        viewModel { TrackingViewModel() }

        single<EndpointActionRemoteDataSource> { EndpointActionRemoteDataSourceImpl(get()) }
        single<EndpointActionRepository> { EndpointActionRepositoryImpl(get()) }
        factory { EndpointActionUseCase(get()) }
        viewModel { EndpointActionViewModel() }

        single { FCMRepositoryImpl(get()) }
        viewModel { FCMViewModel() }
    }

    /**
     * Server-driven alerts: the queue fed by the response interceptor and callbacks, and the
     * service that hands the current alert to the screens.
     */
    private val alertsModule = module {
        single { AlertsQueue() }
        single { AlertsServiceImpl() } bind AlertsService::class
        single<AlertRemoteDataSource> { AlertRemoteDataSourceImpl(get()) }
        single<AlertRepository> { AlertRepositoryImpl(get()) }
        factory { AlertOpenUseCase(get()) }
    }

    /**
     * Presenters of screens opened from the shell.
     */
    private val presentersModule = module {
        factory { FullProfilePresenter() }
        factory { ReportingPresenter() }
    }

    /**
     * Members and likes: the matcher, member actions (like, skip, superlike, favourite, hide), the
     * likes grid and the match alert.
     */
    private val membersModule = module {
        single { MatchesRepository() }
        single<UserProfileDataSource> { UserProfileDataSourceImpl(get()) }
        single<UserProfileRepository> { UserUserProfileRepositoryImpl(get()) }
        factory { ProfileUseCase(get()) }
        single<MatchRecommendationsDataSource> { MatchRecommendationsDataSourceImpl(get()) }
        single<MatchRecommendationsRepository> { MatchRecommendationsRepositoryImpl(get()) }
        factory { MatchRecommendationsUseCase(get()) }
        single { MatchRecommendationsScreenDataSourceImpl(get()) }
        single<MatchRecommendationsScreenRepository> { MatchRecommendationsScreenRepositoryImpl(get()) }
        factory { MatchRecommendationsScreenUseCase(get()) }
        factory { ImmediateLikeAvailableUseCase(get()) }
        viewModel {
            MatchesViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get())
        }

        single<LikesRemoteDataSource> { LikesRemoteDataSourceImpl(get()) }
        factory { SaveLikeUseCase(get()) }
        factory { SaveSuperlikeUseCase(get()) }
        factory { SaveDislikeUseCase(get()) }
        factory { RemoveLikeUseCase(get()) }

        single<MemberRemoteDataSource> { MemberRemoteDataSourceImpl(get()) }
        single<MemberRepository> { MemberRepositoryImpl(get()) }
        factory { SwapFavoriteUseCase(get()) }
        factory { SwapIgnoreUseCase(get()) }
        factory { ShowVerifiedBadgeTooltipUseCase() }
        viewModel {
            MemberViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get())
        }

        single<ActivityRemoteDataSource> { ActivityRemoteDataSourceImpl(get()) }
        single<ActivityRepository> { ActivityRepositoryImpl(get()) }
        factory { GetActivityUseCase(get()) }
        factory { ShowNameIconTooltipUseCase() }
        viewModel { ActivityViewModel() }

        single { MatchAlertManager(get(), get()) }
    }

    /**
     * Messages: conversations and new matches, chat actions, reporting and invites.
     */
    private val messagesModule = module {
        single<MessagesRemoteDataSource> { MessagesRemoteDataSourceImpl(get()) }
        single<MessagesRepository> { MessagesRepositoryImpl(get()) }
        factory { GetMessagesUseCase(get()) }
        factory { GetMessagesMatchesUseCase(get()) }
        factory { GetMessagesInfoUseCase(get()) }
        factory { GetMoreMatchesUseCase(get()) }
        viewModel { MessagesViewModel(get(), get(), get()) }

        single<ChatRepository> { ChatRepositoryImpl(get()) }
        factory { PinChatUseCase(get()) }
        factory { UnpinChatUseCase(get()) }
        factory { DeleteChatUseCase(get()) }
        factory { DeclineChatUseCase(get()) }
        viewModel { ChatViewModel() }

        viewModel { ReportingViewModel() }

        single<InvitesRemoteDataSource> { InvitesRemoteDataSourceImpl(get()) }
        single<InvitesRepository> { InvitesRepositoryImpl(get()) }
        factory { GetInvitesScreenUseCase(get()) }
        factory { ApplyInviteCodeUseCase(get()) }
        viewModel { InviteViewModel() }
    }

    private val modules: List<Module>
        get() = listOf(dataModule, appModule, startModule, shellModule, alertsModule, presentersModule,
            membersModule, messagesModule)

    fun start() {
        startKoin {
            androidContext(ICApplication.get())
            modules(modules)
        }
    }

    fun restart() {
        stopKoin()
        start()
    }
}
