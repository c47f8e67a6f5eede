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
import android.content.Context
import com.zalrito.components.dailypicks.DailyPicksRepository
import com.zalrito.components.discovering.event.comments.data.SharedPreferencesSocialEventCommentsSeenStore
import com.zalrito.components.discovering.event.comments.data.SocialEventCommentsSeenStore
import com.zalrito.components.discovering.event.comments.domain.SocialEventCommentsDataSource
import com.zalrito.components.discovering.event.comments.domain.SocialEventCommentsDataSourceImpl
import com.zalrito.components.discovering.event.comments.domain.usecases.GetSocialEventCommentsUseCase
import com.zalrito.components.discovering.event.comments.domain.usecases.PostSocialEventCommentUseCase
import com.zalrito.components.discovering.event.comments.domain.usecases.ReplyToSocialEventCommentUseCase
import com.zalrito.components.discovering.event.details.domain.SocialEventDetailsDataSource
import com.zalrito.components.discovering.event.details.domain.SocialEventDetailsDataSourceImpl
import com.zalrito.components.discovering.event.details.domain.usecases.ApplyForSocialEventAttendanceUseCase
import com.zalrito.components.discovering.event.details.domain.usecases.GetSocialEventDetailsUseCase
import com.zalrito.components.discovering.event.details.domain.usecases.LeaveSocialEventAttendanceUseCase
import com.zalrito.components.discovering.event.details.ui.EventDetailsViewModel
import com.zalrito.components.discovering.model.DiscoveringViewModel
import com.zalrito.components.discovering.domain.repositories.DiscoveringDataSource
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
import com.zalrito.components.favorites.FavoritesViewModel
import com.zalrito.components.favorites.data.repositories.FavoritesRemoteDataSource
import com.zalrito.components.favorites.data.repositories.FavoritesRemoteDataSourceImpl
import com.zalrito.components.favorites.data.repositories.FavoritesRepositoryImpl
import com.zalrito.components.favorites.domain.repositories.FavoritesRepository
import com.zalrito.components.favorites.domain.usecases.GetFavoritesUseCase
import com.zalrito.components.filters.SearchViewModel
import com.zalrito.components.filters.data.FiltersDataSource
import com.zalrito.components.filters.data.FiltersDataSourceImpl
import com.zalrito.components.filters.usecases.GetFiltersUseCase
import com.zalrito.components.filters.usecases.UpdateFiltersUseCase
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
import com.zalrito.components.members.domain.usecases.GetMembersUseCase
import com.zalrito.components.members.domain.repositories.MembersDataSource
import com.zalrito.components.members.repositories.MembersDataSourceImpl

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
     * Home feed and discover: home sections and widgets, daily picks, member lists, discover with
     * its spots, trips and social events, favourites and search filters.
     */
    private val homeModule = module {
        single<HomeDataSource> { HomeDataSourceImpl(get()) }
        single<LegacySyncDataSource> { LegacySyncDataSourceImpl(get()) }
        single<LegacySyncRepository> { LegacySyncRepositoryImpl(get()) }
        factory { LegacySyncUseCase(get()) }
        factory { HomeSectionsUseCase(get()) }
        factory { HomeScreenEventsWidgetUseCase(get()) }
        factory { HomeContentWidgetUseCase(get()) }
        factory { HomeTripsUseCase(get()) }
        factory { HomeNetworkBannersUseCase(get()) }
        factory { HomeSpotsUseCase(get()) }
        factory { DailyPicksUseCase(get()) }
        single { DailyPicksRepository() }
        single { MembersRepository() }
        single<MembersDataSource> { MembersDataSourceImpl(get()) }
        factory { GetMembersUseCase(get()) }
        viewModel {
            HomeViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }

        single<DiscoveringDataSource> { DiscoveringDataSourceImpl(get()) }
        factory { GetDiscoveringUseCase(get()) }
        factory { DiscoveringViewModel(get()) }
        factory { DiscoveringSearchPresenter() }
        factory { ShowFavIconTooltipUseCase() }

        single<SpotDetailsRemoteDataSource> { SpotDetailsRemoteDataSourceImpl(get()) }
        single<SpotsRepository> { SpotsRepositoryImpl(get()) }
        single<SpotCommentsDataSource> { SpotCommentsDataSourceImpl(get()) }
        single { SpotCommentsRepository() }
        factory { GetSpotDetailsUseCase(get()) }
        factory { GetSpotCommentsUseCase(get()) }
        viewModel { SpotViewModel(get(), get(), get(), get()) }

        single<TripDetailsRemoteDataSource> { TripDetailsRemoteDataSourceImpl(get()) }
        single<TripsRepository> { TripsRepositoryImpl(get()) }
        factory { GetTripDetailsUseCase(get()) }
        factory { AddTripUseCase(get()) }

        single<SocialEventDetailsDataSource> { SocialEventDetailsDataSourceImpl(get()) }
        single<SocialEventCommentsDataSource> { SocialEventCommentsDataSourceImpl(get()) }
        single<SocialEventCommentsSeenStore> {
            SharedPreferencesSocialEventCommentsSeenStore(
                androidContext().getSharedPreferences("social-event-comments-seen", Context.MODE_PRIVATE)
            )
        }
        factory { GetSocialEventDetailsUseCase(get()) }
        factory { ApplyForSocialEventAttendanceUseCase(get()) }
        factory { LeaveSocialEventAttendanceUseCase(get()) }
        factory { GetSocialEventCommentsUseCase(get()) }
        factory { PostSocialEventCommentUseCase(get()) }
        factory { ReplyToSocialEventCommentUseCase(get()) }
        viewModel { params ->
            EventDetailsViewModel(
                params.getOrNull(), get(), get(), get(), get(), get(), get(), get(),
                { ICSessionStorage.getInstance().session?.user?.id },
            )
        }

        single<FavoritesRemoteDataSource> { FavoritesRemoteDataSourceImpl(get()) }
        single<FavoritesRepository> { FavoritesRepositoryImpl(get()) }
        factory { GetFavoritesUseCase(get()) }
        viewModel { FavoritesViewModel() }

        single<FiltersDataSource> { FiltersDataSourceImpl(get()) }
        factory { GetFiltersUseCase(get()) }
        factory { UpdateFiltersUseCase(get()) }
        single { SearchViewModel(get(), get(), get()) }
    }

    private val modules: List<Module>
        get() = listOf(dataModule, appModule, startModule, shellModule, alertsModule, presentersModule, homeModule)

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
