/*
 * Builds and holds the app's dependency graph. An application-wide component creates one provider
 * per shared service, and nested builders create service, activity-retained, activity, view-model,
 * fragment and view components that keep references to their ancestors. Apart from the view-model
 * providers and the retained lifecycle provider, the lower components declare no bindings of their
 * own; they read the application component's public provider fields directly, so they reach the
 * same cached shared instances. Control runs from builder() through build(), whose constructor
 * must run initialize before initialize2. It then passes down through child builders, each of
 * which needs its setter called with a non-null value before build().
 */
package com.norrivan.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.norrivan.app.data.manager.DownloadService;
import com.norrivan.app.data.remote.XtreamStreamParser_Factory;
import com.norrivan.app.data.remote.proxy.NetworkManager;
import com.norrivan.app.data.remote.proxy.NetworkManager_Factory;
import com.norrivan.app.data.remote.proxy.SecureStreamingManager_Factory;
import com.norrivan.app.data.sync.SyncWorkerFactory;
import com.norrivan.app.data.sync.SyncWorkerFactory_Factory;
import com.norrivan.app.di.DatabaseModule_ProvideBoxStoreFactory;
import com.norrivan.app.di.NetworkModule_ProvideCronetEngineFactory;
import com.norrivan.app.di.NetworkModule_ProvideGsonFactory;
import com.norrivan.app.di.NetworkModule_ProvideJsonFactory;
import com.norrivan.app.di.NetworkModule_ProvideOkHttpClientFactory;
import com.norrivan.app.di.NetworkModule_ProvideProxySelectorFactory;
import com.norrivan.app.di.NetworkModule_ProvideTmdbApiFactory;
import com.norrivan.app.di.NetworkModule_ProvideXtreamApiFactory;
import com.norrivan.app.di.RepositoryModule_Companion_ProvideApplicationScopeFactory;
import com.norrivan.app.player.GlobalPlayerState;
import com.norrivan.app.player.GlobalPlayerState_Factory;
import com.norrivan.app.player.MasterPlayerEngine_Factory;
import com.norrivan.app.player.Media3PlayerEngine_Factory;
import com.norrivan.app.player.PlayerEngine;
import com.norrivan.app.player.VlcPlayerEngine_Factory;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.objectbox.BoxStore;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.OkHttpClient;

import java.util.Map;
import java.util.Set;

import unnamed.ActivityComponent;
import unnamed.ActivityRetainedComponent;
import unnamed.AppPreferences;
import unnamed.AppPreferencesFactory;
import unnamed.AppUpdateManager;
import unnamed.AppUpdateManagerFactory;
import unnamed.ApplicationComponent;
import unnamed.BrowseBindings;
import unnamed.BrowseKeyModule;
import unnamed.BrowseLazyKey;
import unnamed.BrowseViewModelFactory;
import unnamed.CatalogBindings;
import unnamed.CatalogCacheFactory;
import unnamed.CatalogKeyModule;
import unnamed.CatalogLazyKey;
import unnamed.CatalogViewModelFactory;
import unnamed.ConfigRepository;
import unnamed.ConfigRepositoryFactory;
import unnamed.ContentBindings;
import unnamed.ContentKeyModule;
import unnamed.ContentLazyKey;
import unnamed.ContentRepositoryFactory;
import unnamed.ContentViewModelFactory;
import unnamed.DownloadManager;
import unnamed.DownloadManagerFactory;
import unnamed.DownloadServiceInjector;
import unnamed.DownloadsBindings;
import unnamed.DownloadsKeyModule;
import unnamed.DownloadsLazyKey;
import unnamed.DownloadsViewModelFactory;
import unnamed.NorriVanAppInjector;
import unnamed.FragmentComponent;
import unnamed.HttpCacheFactory;
import unnamed.LibraryBindings;
import unnamed.LibraryKeyModule;
import unnamed.LibraryLazyKey;
import unnamed.LibraryViewModelFactory;
import unnamed.LocalRepositoryFactory;
import unnamed.MainActivityInjector;
import unnamed.MetadataBindings;
import unnamed.MetadataKeyModule;
import unnamed.MetadataLazyKey;
import unnamed.MetadataViewModelFactory;
import unnamed.PlaybackBindings;
import unnamed.PlaybackKeyModule;
import unnamed.PlaybackLazyKey;
import unnamed.PlaybackViewModelFactory;
import unnamed.PlayerBindings;
import unnamed.PlayerKeyModule;
import unnamed.PlayerLazyKey;
import unnamed.PlayerViewModelFactory;
import unnamed.PreferencesStoreFactory;
import unnamed.ServiceComponent;
import unnamed.SessionBindings;
import unnamed.SessionKeyModule;
import unnamed.SessionLazyKey;
import unnamed.SessionViewModelFactory;
import unnamed.SettingsBindings;
import unnamed.SettingsKeyModule;
import unnamed.SettingsLazyKey;
import unnamed.SettingsViewModelFactory;
import unnamed.SourceBindings;
import unnamed.SourceKeyModule;
import unnamed.SourceLazyKey;
import unnamed.SourceViewModelFactory;
import unnamed.StorageBindings;
import unnamed.StorageKeyModule;
import unnamed.StorageLazyKey;
import unnamed.StorageViewModelFactory;
import unnamed.UserPreferencesFactory;
import unnamed.ViewComponent;
import unnamed.ViewModelComponent;
import unnamed.ViewWithFragmentComponent;
import unnamed.WatchBindings;
import unnamed.WatchKeyModule;
import unnamed.WatchLazyKey;
import unnamed.WatchViewModelFactory;

/**
 * Hilt component graph for {@link NorriVanApp}.
 */
public abstract class HiltComponents {
    /**
     * Starts with an empty builder. The caller must supply an ApplicationContextModule before
     * build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder(null);
    }

    /**
     * Collects the one module the application component needs. The setter rejects null at once;
     * whether a module was set at all is only checked in build().
     */
    public static final class Builder {
        /**
         * Stays null until applicationContextModule(...) is called. A second call replaces the
         * earlier module.
         */
        public ApplicationContextModule applicationContextModule;

        /**
         * The marker argument is ignored and the call delegates to the no-argument constructor, so
         * callers can pass null here, as builder() does.
         */
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        public Builder applicationContextModule(ApplicationContextModule module) {
            // checkNotNull throws NullPointerException on null, so a null module fails here rather
            // than later inside build().
            applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Each call creates a fresh ApplicationComponentImpl with its own providers, so calling
         * build() twice yields two independent graphs with separate cached instances.
         */
        public ApplicationComponent build() {
            // Throws IllegalStateException when the module was never set.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new ApplicationComponentImpl(applicationContextModule);
        }

        public Builder() {}
    }

    /**
     * Application-wide scope with one provider field per shared binding. The constructor fills the
     * fields, and child components read them through their applicationComponent reference rather
     * than copying them, so every scope shares the same cached objects.
     */
    public static final class ApplicationComponentImpl extends ApplicationComponent {
        /**
         * All provider fields are null until both initialize calls in the constructor finish. Most
         * are wrapped in DoubleCheck.provider, which builds the instance on the first get() and
         * returns that same object afterwards. applicationProvider and preferencesStoreProvider
         * are left unwrapped.
         */
        public Provider preferencesStoreProvider;
        public Provider userPreferencesProvider;
        public Provider httpCacheProvider;
        public Provider contextProvider;
        public Provider appPreferencesProvider;
        public Provider proxySelectorProvider;
        public Provider okHttpClientProvider;
        public Provider jsonProvider;
        public Provider configRepositoryProvider;
        public Provider secureStreamingManagerProvider;
        public Provider networkManagerProvider;
        public Provider boxStoreProvider;
        public Provider globalPlayerStateProvider;
        public Provider cronetEngineProvider;
        public Provider media3PlayerEngineProvider;
        public Provider vlcPlayerEngineProvider;
        public Provider masterPlayerEngineProvider;
        public Provider appUpdateManagerProvider;
        public Provider localRepositoryProvider;
        public Provider applicationScopeProvider;
        public Provider downloadManagerProvider;
        public Provider gsonProvider;
        public Provider tmdbApiProvider;
        public Provider xtreamApiProvider;
        public Provider xtreamStreamParserProvider;
        public Provider contentRepositoryProvider;
        public Provider applicationProvider;
        public Provider catalogCacheProvider;
        public Provider syncWorkerFactoryProvider;
        /**
         * Handed to child builders so that they hold this component; it is the same object as
         * this.
         */
        public final ApplicationComponentImpl self = this;

        /**
         * The order matters. initialize2 reads contentRepositoryProvider, tmdbApiProvider,
         * okHttpClientProvider and other fields that initialize assigns, so running it first would
         * pass null providers to its factories.
         */
        public ApplicationComponentImpl(ApplicationContextModule applicationContextModule) {
            initialize(applicationContextModule);
            initialize2(applicationContextModule);
        }

        @Override
        public void inject(NorriVanApp norriVanApp) {
            // Delegates to injectNorriVanApp and ignores the returned instance.
            injectNorriVanApp(norriVanApp);
        }

        /**
         * Only wiring happens here. DoubleCheck.provider stores the factory and constructs
         * nothing, so no service object exists until some get() call. Statements follow the
         * dependency order: each provider is assigned before any later statement passes it on, so
         * reordering can hand a null field to a factory.
         */
        public final void initialize(ApplicationContextModule applicationContextModule) {
            // contextProvider is assigned inside the argument expression. It is therefore set
            // before AppPreferencesFactory.create receives it and before the statements below read
            // the field.
            appPreferencesProvider = DoubleCheck.provider(AppPreferencesFactory.create(contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule)));
            // The local alias and the field hold the same wrapped provider. The alias is only
            // there to be passed on the next statement; the same pattern repeats for json,
            // secureStreamingManager, cronetEngine, vlcPlayerEngine, applicationScope, gson and
            // xtreamStreamParser.
            Provider proxySelector = proxySelectorProvider = DoubleCheck.provider(NetworkModule_ProvideProxySelectorFactory.create());
            // Takes contextProvider and the proxy selector. Every network-facing service below
            // receives this same okHttpClientProvider, so once it is created they all share one
            // client.
            okHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(contextProvider, proxySelector));
            Provider json = jsonProvider = DoubleCheck.provider(NetworkModule_ProvideJsonFactory.create());
            // Needs okHttpClientProvider and the JSON provider, so it must stay below both of
            // them.
            configRepositoryProvider = DoubleCheck.provider(ConfigRepositoryFactory.create(contextProvider, okHttpClientProvider, json));
            Provider secureStreamingManager = secureStreamingManagerProvider = DoubleCheck.provider(SecureStreamingManager_Factory.create());
            // Receives the same memoized AppPreferences and ConfigRepository providers that later
            // feed the application object, so the manager and the app see one instance of each.
            networkManagerProvider = DoubleCheck.provider(NetworkManager_Factory.create(contextProvider, appPreferencesProvider, configRepositoryProvider, secureStreamingManager));
            // A single store provider shared by the local repository, download manager, stream
            // parser, content repository, sync worker factory, MainActivity and most view models.
            boxStoreProvider = DoubleCheck.provider(DatabaseModule_ProvideBoxStoreFactory.create(contextProvider));
            globalPlayerStateProvider = DoubleCheck.provider(GlobalPlayerState_Factory.create());
            Provider cronetEngine = cronetEngineProvider = DoubleCheck.provider(NetworkModule_ProvideCronetEngineFactory.create(contextProvider));
            // The Media3 engine gets the shared client, preferences, global player state and
            // Cronet engine. It must be assigned before the master engine, which takes this
            // provider as an argument.
            media3PlayerEngineProvider = DoubleCheck.provider(Media3PlayerEngine_Factory.create(contextProvider, okHttpClientProvider, appPreferencesProvider, globalPlayerStateProvider, cronetEngine));
            Provider vlcPlayerEngine = vlcPlayerEngineProvider = DoubleCheck.provider(VlcPlayerEngine_Factory.create(contextProvider));
            // The master engine is composed from both engine providers plus context and
            // preferences. MainActivity and the player and playback view models all receive this
            // provider, so they share one master engine.
            masterPlayerEngineProvider = DoubleCheck.provider(MasterPlayerEngine_Factory.create(contextProvider, appPreferencesProvider, media3PlayerEngineProvider, vlcPlayerEngine));
            appUpdateManagerProvider = DoubleCheck.provider(AppUpdateManagerFactory.create(contextProvider, okHttpClientProvider));
            localRepositoryProvider = DoubleCheck.provider(LocalRepositoryFactory.create(boxStoreProvider));
            // Shared scope provider. Among the bindings here, only the download manager receives
            // it.
            Provider applicationScope = applicationScopeProvider = DoubleCheck.provider(RepositoryModule_Companion_ProvideApplicationScopeFactory.create());
            downloadManagerProvider = DoubleCheck.provider(DownloadManagerFactory.create(contextProvider, boxStoreProvider, appPreferencesProvider, okHttpClientProvider, applicationScope));
            Provider gson = gsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create());
            // The TMDB and Xtream APIs both take the shared client and the same Gson provider. The
            // next statement reads gsonProvider through the field, which is the same object as the
            // local gson.
            tmdbApiProvider = DoubleCheck.provider(NetworkModule_ProvideTmdbApiFactory.create(okHttpClientProvider, gson));
            xtreamApiProvider = DoubleCheck.provider(NetworkModule_ProvideXtreamApiFactory.create(okHttpClientProvider, gsonProvider));
            Provider xtreamStreamParser = xtreamStreamParserProvider = DoubleCheck.provider(XtreamStreamParser_Factory.create(boxStoreProvider, gsonProvider));
            // All six inputs are assigned above, so this must stay after the Xtream, parser and
            // TMDB providers.
            contentRepositoryProvider = DoubleCheck.provider(ContentRepositoryFactory.create(xtreamApiProvider, boxStoreProvider, okHttpClientProvider, configRepositoryProvider, xtreamStreamParser, tmdbApiProvider));
            // Left unwrapped, so each get() calls the module factory again instead of returning a
            // stored result.
            applicationProvider = ApplicationContextModule_ProvideApplicationFactory.create(applicationContextModule);
            // Depends on contentRepositoryProvider, so it must come after that provider is
            // assigned.
            catalogCacheProvider = DoubleCheck.provider(CatalogCacheFactory.create(contextProvider, contentRepositoryProvider));
        }

        /**
         * Second wiring step. Every field it reads (context, client, content repository,
         * preferences, TMDB API, box store) is set by initialize.
         */
        public final void initialize2(ApplicationContextModule applicationContextModule) {
            // The provider is kept unwrapped and cast to PreferencesStoreFactory so it can be
            // passed as that type to UserPreferencesFactory.create. The cast fails at runtime if
            // create returns any other Provider type.
            PreferencesStoreFactory preferencesStoreFactory = (PreferencesStoreFactory) (preferencesStoreProvider = PreferencesStoreFactory.create(contextProvider));
            // The memoized user preferences are built from the unwrapped preferences-store
            // factory. Only the playback view model consumes them.
            userPreferencesProvider = DoubleCheck.provider(UserPreferencesFactory.create(contextProvider, preferencesStoreFactory));
            // Combines context with the shared client. The settings view model is the only
            // consumer shown.
            httpCacheProvider = DoubleCheck.provider(HttpCacheFactory.create(contextProvider, okHttpClientProvider));
            // The worker factory takes four shared providers and is itself injected into the
            // application object.
            syncWorkerFactoryProvider = DoubleCheck.provider(SyncWorkerFactory_Factory.create(contentRepositoryProvider, appPreferencesProvider, tmdbApiProvider, boxStoreProvider));
        }

        /**
         * Fills five fields of the application from application-wide providers. These are the only
         * bindings the application object itself receives.
         */
        public final NorriVanApp injectNorriVanApp(NorriVanApp instance) {
            // Each get() forces creation of a memoized object. The first injection therefore
            // builds the preferences, network manager, config repository, client and worker
            // factory, together with everything they depend on, such as the secure streaming
            // manager and the content repository.
            NorriVanAppInjector.injectPreferences(instance, (AppPreferences) appPreferencesProvider.get());
            NorriVanAppInjector.injectNetworkManager(instance, (NetworkManager) networkManagerProvider.get());
            NorriVanAppInjector.injectConfigRepository(instance, (ConfigRepository) configRepositoryProvider.get());
            NorriVanAppInjector.injectOkHttpClient(instance, (OkHttpClient) okHttpClientProvider.get());
            NorriVanAppInjector.injectWorkerFactory(instance, (SyncWorkerFactory) syncWorkerFactoryProvider.get());
            return instance;
        }

        /**
         * Returns an empty immutable set, so no entries are registered for this setting.
         */
        @Override
        public Set getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Each call gives a new builder bound to this component. The caller must set a
         * SavedStateHandleHolder before build().
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(self, null);
        }

        /**
         * Each call gives a new builder. A Service must be set before build().
         */
        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(self, null);
        }
    }

    /**
     * Service scope. It declares no providers and reads the download manager from the application
     * component.
     */
    public static final class ServiceCImpl extends ServiceComponent {
        public final ServiceCImpl self = this;
        public final ApplicationComponentImpl applicationComponent;

        public ServiceCImpl(ApplicationComponentImpl applicationComponent, Service service) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public void inject(DownloadService downloadService) {
            injectDownloadService(downloadService);
        }

        public final DownloadService injectDownloadService(DownloadService instance) {
            // Pulls the application-wide DownloadManager, so the service and every view model
            // given downloadManagerProvider share one instance.
            DownloadServiceInjector.injectDownloadManager(instance, (DownloadManager) applicationComponent.downloadManagerProvider.get());
            return instance;
        }
    }

    /**
     * Activity-retained scope. It adds only the retained lifecycle provider and passes itself and
     * the application component on to activity builders.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedComponent {
        /**
         * Memoized per retained component, so repeated getActivityRetainedLifecycle calls return
         * one lifecycle object. A new retained component gets its own lifecycle.
         */
        public Provider activityRetainedLifecycleProvider;
        public final ActivityRetainedCImpl self = this;
        public final ApplicationComponentImpl applicationComponent;

        public ActivityRetainedCImpl(ApplicationComponentImpl applicationComponent, SavedStateHandleHolder savedStateHandleHolder) {
            this.applicationComponent = applicationComponent;
            initialize(savedStateHandleHolder);
        }

        public final void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            activityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
        }

        /**
         * The activity builder receives both ancestors, so the activity component and everything
         * below it can reach the application and retained providers.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(applicationComponent, self, null);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first call creates the lifecycle, and later calls return the same object.
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }
    }

    /**
     * View-model scope, built from one SavedStateHandle and one ViewModelLifecycle. None of the
     * providers created here are wrapped in DoubleCheck, so this component stores no instances
     * itself. Each get() goes to the matching factory, which receives the application-wide
     * memoized providers.
     */
    public static final class ViewModelCImpl extends ViewModelComponent {
        /**
         * All thirteen view-model providers and savedStateHandleProvider are assigned in
         * initialize, and they are null until the constructor returns.
         */
        public Provider metadataViewModelProvider;
        public Provider downloadsViewModelProvider;
        public Provider libraryViewModelProvider;
        public Provider savedStateHandleProvider;
        public Provider playerViewModelProvider;
        public Provider catalogViewModelProvider;
        public Provider contentViewModelProvider;
        public Provider sessionViewModelProvider;
        public Provider playbackViewModelProvider;
        public Provider storageViewModelProvider;
        public Provider browseViewModelProvider;
        public Provider watchViewModelProvider;
        public Provider settingsViewModelProvider;
        public Provider sourceViewModelProvider;
        public final ViewModelCImpl self = this;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;

        public ViewModelCImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        /**
         * Builds a new immutable map on every call, pairing each Bindings KEY with its provider;
         * the expected size matches the thirteen puts. Guava's build() throws
         * IllegalArgumentException when two keys are equal, so any added view model needs a
         * distinct KEY and its own put here.
         */
        public ImmutableMap viewModelProviderMap() {
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(13);
            builder.put(MetadataBindings.KEY, metadataViewModelProvider);
            builder.put(DownloadsBindings.KEY, downloadsViewModelProvider);
            builder.put(LibraryBindings.KEY, libraryViewModelProvider);
            builder.put(PlayerBindings.KEY, playerViewModelProvider);
            builder.put(CatalogBindings.KEY, catalogViewModelProvider);
            builder.put(ContentBindings.KEY, contentViewModelProvider);
            builder.put(SessionBindings.KEY, sessionViewModelProvider);
            builder.put(PlaybackBindings.KEY, playbackViewModelProvider);
            builder.put(StorageBindings.KEY, storageViewModelProvider);
            builder.put(BrowseBindings.KEY, browseViewModelProvider);
            builder.put(WatchBindings.KEY, watchViewModelProvider);
            builder.put(SettingsBindings.KEY, settingsViewModelProvider);
            builder.put(SourceBindings.KEY, sourceViewModelProvider);
            return builder.build();
        }

        /**
         * Every factory receives providers, not instances, so nothing is constructed here. Six
         * view models (player, content, session, playback, browse, watch) also take the
         * SavedStateHandle provider. The other seven depend only on application-wide bindings.
         */
        public final void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            // The local aliases such as forMetadata all point at the same applicationComponent and
            // only shorten the argument lists.
            ApplicationComponentImpl forMetadata = applicationComponent;
            metadataViewModelProvider = MetadataViewModelFactory.create(forMetadata.boxStoreProvider, forMetadata.localRepositoryProvider, forMetadata.downloadManagerProvider, forMetadata.tmdbApiProvider, forMetadata.configRepositoryProvider, forMetadata.appPreferencesProvider, forMetadata.contentRepositoryProvider);
            downloadsViewModelProvider = DownloadsViewModelFactory.create(applicationComponent.downloadManagerProvider);
            libraryViewModelProvider = LibraryViewModelFactory.create(applicationComponent.boxStoreProvider);
            // Wraps the handle that the builder already checked for null. It must be assigned
            // before any factory that takes it, because each factory receives the field's value at
            // the moment of the call. All six consuming view models in this component get this one
            // provider, and so the same handle.
            InstanceFactory savedStateHandleInstance = (InstanceFactory) (savedStateHandleProvider = InstanceFactory.create(savedStateHandle));
            ApplicationComponentImpl forPlayer = applicationComponent;
            // savedStateHandleInstance is the same object as savedStateHandleProvider, cast to
            // InstanceFactory.
            playerViewModelProvider = PlayerViewModelFactory.create(forPlayer.boxStoreProvider, forPlayer.masterPlayerEngineProvider, forPlayer.globalPlayerStateProvider, forPlayer.contentRepositoryProvider, forPlayer.appPreferencesProvider, forPlayer.applicationProvider, savedStateHandleInstance);
            ApplicationComponentImpl forCatalog = applicationComponent;
            // The catalog view model receives the unwrapped applicationProvider alongside the
            // memoized catalog cache.
            catalogViewModelProvider = CatalogViewModelFactory.create(forCatalog.contentRepositoryProvider, forCatalog.configRepositoryProvider, forCatalog.appPreferencesProvider, forCatalog.catalogCacheProvider, forCatalog.applicationProvider);
            ApplicationComponentImpl forContent = applicationComponent;
            // The content view model shares the SavedStateHandle provider with the other five
            // consumers in this component.
            contentViewModelProvider = ContentViewModelFactory.create(forContent.boxStoreProvider, forContent.contentRepositoryProvider, forContent.downloadManagerProvider, savedStateHandleProvider);
            ApplicationComponentImpl forSession = applicationComponent;
            sessionViewModelProvider = SessionViewModelFactory.create(forSession.applicationProvider, forSession.boxStoreProvider, forSession.localRepositoryProvider, forSession.globalPlayerStateProvider, savedStateHandleProvider);
            ApplicationComponentImpl forPlayback = applicationComponent;
            // Playback is the only view model here given userPreferencesProvider, and it takes the
            // longest list: nine providers.
            playbackViewModelProvider = PlaybackViewModelFactory.create(forPlayback.masterPlayerEngineProvider, forPlayback.globalPlayerStateProvider, forPlayback.boxStoreProvider, forPlayback.userPreferencesProvider, forPlayback.localRepositoryProvider, forPlayback.downloadManagerProvider, forPlayback.contentRepositoryProvider, forPlayback.appPreferencesProvider, savedStateHandleProvider);
            storageViewModelProvider = StorageViewModelFactory.create(applicationComponent.boxStoreProvider);
            ApplicationComponentImpl forBrowse = applicationComponent;
            browseViewModelProvider = BrowseViewModelFactory.create(forBrowse.boxStoreProvider, forBrowse.contentRepositoryProvider, forBrowse.downloadManagerProvider, forBrowse.localRepositoryProvider, savedStateHandleProvider);
            ApplicationComponentImpl forWatch = applicationComponent;
            watchViewModelProvider = WatchViewModelFactory.create(forWatch.applicationProvider, forWatch.boxStoreProvider, forWatch.localRepositoryProvider, forWatch.globalPlayerStateProvider, savedStateHandleProvider);
            ApplicationComponentImpl forSettings = applicationComponent;
            // Settings is the only view model given httpCacheProvider, appUpdateManagerProvider,
            // okHttpClientProvider and contextProvider directly.
            settingsViewModelProvider = SettingsViewModelFactory.create(forSettings.boxStoreProvider, forSettings.contentRepositoryProvider, forSettings.appPreferencesProvider, forSettings.configRepositoryProvider, forSettings.appUpdateManagerProvider, forSettings.downloadManagerProvider, forSettings.httpCacheProvider, forSettings.okHttpClientProvider, forSettings.contextProvider);
            ApplicationComponentImpl forSource = applicationComponent;
            // The source view model needs only four application-wide providers and no
            // SavedStateHandle.
            sourceViewModelProvider = SourceViewModelFactory.create(forSource.boxStoreProvider, forSource.contentRepositoryProvider, forSource.appPreferencesProvider, forSource.configRepositoryProvider);
        }

        /**
         * Returns an empty map, so no view model in this graph is registered for assisted
         * creation.
         */
        @Override
        public Map getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * Wraps a freshly built provider map in LazyClassKeyMap, so the map is rebuilt on every
         * call.
         */
        @Override
        public Map getHiltViewModelMap() {
            return LazyClassKeyMap.of(viewModelProviderMap());
        }
    }

    /**
     * Activity scope. It injects MainActivity from application singletons and supplies view-model
     * keys and builders to itself and its fragments. It holds no providers of its own.
     */
    public static final class ActivityCImpl extends ActivityComponent {
        public final ActivityCImpl self = this;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;

        public ActivityCImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, Activity activity) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        /**
         * All six fields come from application-wide memoized providers, so the activity receives
         * the same AppPreferences and ConfigRepository objects as the application object. The
         * player engine is the master engine, handed over as a PlayerEngine.
         */
        public final MainActivity injectMainActivity(MainActivity instance) {
            MainActivityInjector.injectBoxStore(instance, (BoxStore) applicationComponent.boxStoreProvider.get());
            MainActivityInjector.injectGlobalPlayerState(instance, (GlobalPlayerState) applicationComponent.globalPlayerStateProvider.get());
            MainActivityInjector.injectPlayerEngine(instance, (PlayerEngine) applicationComponent.masterPlayerEngineProvider.get());
            MainActivityInjector.injectPreferences(instance, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            MainActivityInjector.injectConfigRepository(instance, (ConfigRepository) applicationComponent.configRepositoryProvider.get());
            MainActivityInjector.injectAppUpdateManager(instance, (AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            return instance;
        }

        /**
         * Pairs each LazyKey KEY with the value from its KeyModule. The thirteen-entry map is
         * rebuilt on every call, and a repeated key would make build() throw.
         */
        public ImmutableMap viewModelKeyMap() {
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(13);
            builder.put(MetadataLazyKey.KEY, MetadataKeyModule.provide());
            builder.put(DownloadsLazyKey.KEY, DownloadsKeyModule.provide());
            builder.put(LibraryLazyKey.KEY, LibraryKeyModule.provide());
            builder.put(PlayerLazyKey.KEY, PlayerKeyModule.provide());
            builder.put(CatalogLazyKey.KEY, CatalogKeyModule.provide());
            builder.put(ContentLazyKey.KEY, ContentKeyModule.provide());
            builder.put(SessionLazyKey.KEY, SessionKeyModule.provide());
            builder.put(PlaybackLazyKey.KEY, PlaybackKeyModule.provide());
            builder.put(StorageLazyKey.KEY, StorageKeyModule.provide());
            builder.put(BrowseLazyKey.KEY, BrowseKeyModule.provide());
            builder.put(WatchLazyKey.KEY, WatchKeyModule.provide());
            builder.put(SettingsLazyKey.KEY, SettingsKeyModule.provide());
            builder.put(SourceLazyKey.KEY, SourceKeyModule.provide());
            return builder.build();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // The fragment builder gets this activity component as its parent, alongside the
            // application and retained ancestors.
            return new FragmentCBuilder(applicationComponent, activityRetainedComponent, self, null);
        }

        /**
         * Each call builds a new key map and a new ViewModelCBuilder. That builder arrives with
         * neither a SavedStateHandle nor a lifecycle set, and both must be supplied before its
         * build() succeeds.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    new ViewModelCBuilder(applicationComponent, activityRetainedComponent, null));
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Returns a new, unset builder tied to this component's application and retained
            // ancestors; this activity component is not passed along.
            return new ViewModelCBuilder(applicationComponent, activityRetainedComponent, null);
        }

        @Override
        public Map getViewModelKeys() {
            // Same LazyClassKeyMap wrapping as the view-model map, applied to the key map.
            return LazyClassKeyMap.of(viewModelKeyMap());
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // The view builder receives all three ancestors.
            return new ViewCBuilder(applicationComponent, activityRetainedComponent, self, null);
        }
    }

    /**
     * View scope. It stores its three ancestors and declares no bindings.
     */
    public static final class ViewCImpl extends ViewComponent {
        public final ViewCImpl self = this;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public final ActivityCImpl activityComponent;

        public ViewCImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityComponent, View view) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }
    }

    /**
     * Fragment scope. It stores its ancestors and declares no bindings.
     */
    public static final class FragmentCImpl extends FragmentComponent {
        public final FragmentCImpl self = this;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public final ActivityCImpl activityComponent;

        public FragmentCImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityComponent, Fragment fragment) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity component, so fragments use the activity's view-model keys
            // and a builder bound to the same application and retained components.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // The child builder receives all four ancestors, including this fragment component.
            return new ViewWithFragmentCBuilder(applicationComponent, activityRetainedComponent, activityComponent, self, null);
        }
    }

    /**
     * View-inside-fragment scope. It stores four ancestors and declares no bindings.
     */
    public static final class ViewWithFragmentCImpl extends ViewWithFragmentComponent {
        public final ViewWithFragmentCImpl self = this;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public final ActivityCImpl activityComponent;
        public final FragmentCImpl fragmentComponent;

        public ViewWithFragmentCImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityComponent, FragmentCImpl fragmentComponent, View view) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Service builder. The service starts null; service(...) rejects null at once, and build()
     * throws IllegalStateException if it was never set. Each build() returns a new ServiceCImpl.
     */
    public static final class ServiceCBuilder implements ServiceComponentBuilder {
        public Service service;
        public final ApplicationComponentImpl applicationComponent;

        public ServiceCBuilder(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ServiceComponent build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(applicationComponent, service);
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = (Service) Preconditions.checkNotNull(service);
            return this;
        }

        /**
         * The marker is ignored; the call delegates to the one-argument constructor.
         */
        public ServiceCBuilder(ApplicationComponentImpl applicationComponent, DefaultConstructorMarker marker) {
            this(applicationComponent);
        }
    }

    /**
     * Both the handle and the lifecycle must be set. build() checks them in that order, so a
     * missing handle is reported before a missing lifecycle.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        public SavedStateHandle savedStateHandle;
        public ViewModelLifecycle viewModelLifecycle;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;

        public ViewModelCBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // Each build() yields a new view-model component with its own providers and its own
            // SavedStateHandle provider.
            return new ViewModelCImpl(applicationComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            // Rejects null at once, so build() can only fail for a value that was never set.
            this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        /**
         * The marker is ignored; the call delegates to the two-argument constructor.
         */
        public ViewModelCBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, DefaultConstructorMarker marker) {
            this(applicationComponent, activityRetainedComponent);
        }
    }

    /**
     * View builder. The view must be set, non-null, before build().
     */
    public static final class ViewCBuilder implements ViewComponentBuilder {
        public View view;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public final ActivityCImpl activityComponent;

        public ViewCBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            // Each build() yields a new view component sharing the same three ancestors.
            return new ViewCImpl(applicationComponent, activityRetainedComponent, activityComponent, view);
        }

        @Override
        public ViewCBuilder view(View view) {
            this.view = (View) Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * The marker is ignored; the call delegates to the three-argument constructor.
         */
        public ViewCBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityComponent, DefaultConstructorMarker marker) {
            this(applicationComponent, activityRetainedComponent, activityComponent);
        }
    }

    /**
     * Builder for a view inside a fragment. It carries all four ancestors, and build() needs a
     * non-null view.
     */
    public static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
        public View view;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public final ActivityCImpl activityComponent;
        public final FragmentCImpl fragmentComponent;

        public ViewWithFragmentCBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityComponent, FragmentCImpl fragmentComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }

        @Override
        public ViewWithFragmentComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            this.view = (View) Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * The marker is ignored; the call delegates to the four-argument constructor.
         */
        public ViewWithFragmentCBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityComponent, FragmentCImpl fragmentComponent, DefaultConstructorMarker marker) {
            this(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponent);
        }
    }

    /**
     * Builds the fragment scope. A Fragment must be set before build().
     */
    public static final class FragmentCBuilder implements FragmentComponentBuilder {
        public Fragment fragment;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public final ActivityCImpl activityComponent;

        public FragmentCBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponent build() {
            // Throws IllegalStateException when fragment(...) was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(applicationComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
            return this;
        }

        /**
         * The marker is ignored; the call delegates to the three-argument constructor.
         */
        public FragmentCBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityComponent, DefaultConstructorMarker marker) {
            this(applicationComponent, activityRetainedComponent, activityComponent);
        }
    }

    /**
     * Activity builder. The activity must be set, non-null, before build().
     */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {
        public Activity activity;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;

        public ActivityCBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Each build() yields a new activity component over the same application and retained
            // ancestors.
            return new ActivityCImpl(applicationComponent, activityRetainedComponent, activity);
        }

        /**
         * The marker is ignored; the call delegates to the two-argument constructor.
         */
        public ActivityCBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedCImpl activityRetainedComponent, DefaultConstructorMarker marker) {
            this(applicationComponent, activityRetainedComponent);
        }
    }

    /**
     * Retained builder. build() needs a SavedStateHandleHolder, and each call yields a retained
     * component with its own lifecycle provider.
     */
    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        public SavedStateHandleHolder savedStateHandleHolder;
        public final ApplicationComponentImpl applicationComponent;

        public ActivityRetainedCBuilder(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ActivityRetainedComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(applicationComponent, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        /**
         * The marker is ignored; the call delegates to the one-argument constructor.
         */
        public ActivityRetainedCBuilder(ApplicationComponentImpl applicationComponent, DefaultConstructorMarker marker) {
            this(applicationComponent);
        }
    }
}
