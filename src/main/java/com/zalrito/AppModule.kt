package com.zalrito

import com.apollographql.apollo.ApolloClient
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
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
import com.zalrito.components.dateateight.AccountPushDataSourceImpl
import com.zalrito.components.dateateight.DateAtEightWidgetDataSource
import com.zalrito.components.dateateight.DateAtEightWidgetDataSourceImpl
import com.zalrito.components.dateateight.usecases.GetDateAtEightWidgetUseCase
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
import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.dateateight.domain.DateAtEightDataSourceImpl
import com.zalrito.dateateight.domain.DateAtEightTab
import com.zalrito.dateateight.domain.repositories.AccountPushDataSource
import com.zalrito.dateateight.domain.repositories.DateAtEightPairsRepository
import com.zalrito.dateateight.domain.repositories.DateAtEightPairsRepositoryImpl
import com.zalrito.dateateight.domain.usecases.AcceptDateProposalUseCase
import com.zalrito.dateateight.domain.usecases.AcceptDateUseCase
import com.zalrito.dateateight.domain.usecases.AccountPushSettingUseCase
import com.zalrito.dateateight.domain.usecases.CancelDateProposalUseCase
import com.zalrito.dateateight.domain.usecases.CreateDateProposalUseCase
import com.zalrito.dateateight.domain.usecases.EnrollInDateUseCase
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
import com.zalrito.imagetools.imageloader.GlideImageLoader
import com.zalrito.imagetools.imageloader.ImageLoader
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.restrictions.domain.usecases.GetDateRestrictionsUseCase
import com.zalrito.restrictions.domain.usecases.GetMonetisationUseCase
import com.zalrito.restrictions.domain.usecases.GetRestrictionsUseCase
import com.zalrito.restrictions.repositories.RestrictionsDataSource
import com.zalrito.restrictions.repositories.RestrictionsDataSourceImpl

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
     * Date at Eight (enrolment, list, propose, respond, the home widget's data), the restrictions
     * and wallet they check, and the lifestyle networks.
     */
    private val datesModule = module {
        single<RestrictionsDataSource> { RestrictionsDataSourceImpl(get()) }
        factory { GetRestrictionsUseCase(get()) }
        factory { GetMonetisationUseCase(get()) }
        factory { GetDateRestrictionsUseCase(get()) }
        single { RestrictionsRepository(get(), get(), get()) }
        single<ImageLoader> { GlideImageLoader(androidContext()) }
        single<FaceDetectionService> { VisionFaceDetectionService() }

        single<DateAtEightDataSource> { DateAtEightDataSourceImpl(get()) }
        single<DateAtEightWidgetDataSource> { DateAtEightWidgetDataSourceImpl(get()) }
        single<AccountPushDataSource> { AccountPushDataSourceImpl(get()) }
        factory { GetDateAtEightWidgetUseCase(get()) }
        factory { EnrollInDateUseCase(get()) }
        factory { UnenrollFromDateUseCase(get()) }
        factory { GetDateAtEightTabsUseCase(get()) }
        factory { GetDateAtEightMembersUseCase(get()) }
        factory { GetDateAtEightProposalsUseCase(get()) }
        factory { GetDateUnfinishedProposalUseCase(get()) }
        factory { AcceptDateUseCase(get()) }
        factory { RejectDateUseCase(get()) }
        factory { UnmatchDateUseCase(get()) }
        factory { AcceptDateProposalUseCase(get()) }
        factory { CancelDateProposalUseCase(get()) }
        factory { CreateDateProposalUseCase(get()) }
        factory { GetDateAtEightProposalAvailabilityUseCase(get()) }
        factory { GetAppConfigUseCase(get()) }
        factory { NotificationsPermissionStateUseCase(androidContext()) }
        factory { ShouldShowExplanationUseCase(androidContext()) }
        factory { AccountPushSettingUseCase(get(), get()) }
        single<DateAtEightPairsRepository> {
            DateAtEightPairsRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        factory { get<TranslationsRepository>().dateAtEightTranslation() }
        factory { get<TranslationsRepository>().calendarTranslation() }
        viewModel { DateAtEightEnrolmentViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { params ->
            DateAtEightListViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), params.getOrNull<DateAtEightTab>())
        }
        viewModel { params ->
            DateAtEightProposeViewModel(
                params.getOrNull<String>(), params.get<Boolean>(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
        viewModel { params ->
            DateAtEightRespondProposeViewModel(params.getOrNull<String>(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        single<NetworksDataSource> { NetworksDataSourceImpl(get()) }
        single { LifestylesNetworksRepository() }
        factory { GetNetworksUseCase(get()) }
        factory { GetNetworkBannerUseCase(get()) }
        factory { GetNetworkWallUseCase(get()) }
        factory { GetNetworkQuestionsUseCase(get()) }
        factory { SaveNetworkQuestionsUseCase(get()) }
        factory { GetNetworkWelcomeUseCase(get()) }
        factory { GetNetworkWaitingListUseCase(get()) }
        factory { JoinNetworkUseCase(get()) }
        factory { JoinSomeNetworkUseCase(get()) }
        factory { LeaveNetworkUseCase(get()) }
        factory { ApplyNetworkFilterUseCase(get()) }
        viewModel { LifestylesNetworkViewModel(get()) }
        viewModel { NetworksOverviewViewModel(get(), get(), get()) }
        viewModel { NetworkDescriptionViewModel(get(), get()) }
        viewModel { NetworkQuestionsViewModel(get(), get(), get(), get()) }
        viewModel { NetworkWaitingListViewModel(get(), get(), get()) }
        viewModel { NetworkWelcomeViewModel(get(), get(), get()) }
        viewModel { NetworksInviteViewModel(get(), get(), get(), get()) }
        viewModel { NetworkInviteFriendsViewModel(get()) }
        viewModel { NetworkLoadingViewModel(get(), get(), get()) }
        viewModel { NetworkWallViewModel(get(), get(), get(), get(), get(), get()) }
    }

    private val modules: List<Module>
        get() = listOf(dataModule, appModule, startModule, shellModule, alertsModule, presentersModule, datesModule)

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
