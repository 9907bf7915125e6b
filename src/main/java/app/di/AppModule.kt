/*
 * Wires the application's object graph. Cached providers hand out long-lived objects such as the
 * Firebase app, while factory methods build repositories, mappers and services fresh on each call
 * and draw the shared pieces from those providers. Auth, Firestore and Functions clients come from
 * per-app components and are pointed at local emulators when the resolved environment sets
 * usesEmulator. Environment and emulator host are read by blocking on suspend calls, so any
 * factory that reaches a Firebase client blocks its caller until configuration is available.
 */
package app.di

import adapters.PairAdapter
import androidx.appcompat.widget.h1_2
import appcheck.AppCheckInstance
import base.ContextHolder
import base.Lazies
import buildinfo.BuildInfo
import callbacks.Callback
import catalog.CatalogService
import checks.Checks
import clock.SystemClock
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzaec
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import components.RegisteredComponent
import composite.CompositeSource
import composition.Combined
import config.ConfigStore
import config.Environment
import config.RequestHeaders
import conversion.Converter
import converters.ValueConverter
import data.AppDataStore
import database.LocalDatabase
import datasource.FirestoreDataSource
import de.tellanex.core.data.market.android.EffectiveOpeningHoursMapper
import de.tellanex.core.data.market.android.FirestoreMarketMapper
import de.tellanex.core.data.market.android.RegularOpeningHoursMapper
import defaults.DefaultValue
import documents.DocumentMapper
import emulator.EmulatorSettings
import environment.EnvironmentSource
import featureflags.FeatureFlags
import features.Feature
import firestoreconfig.FirestoreComponent
import firestoreconfig.FirestoreSettings
import firestoreconfig.FirestoreSettingsBuilder
import flagstore.FlagStore
import format.Formatter
import functions.FunctionsClient
import functions.FunctionsComponent
import gateways.Gateway
import http.HttpClientBuilder
import inject.CachingProviders
import inject.InstanceProvider
import java.time.ZoneId
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import lists.ListSource
import local.LocalStore
import logging.LoggingInterceptor
import logs.LogWriter
import mappers.AmountMapper
import mappers.DateMapper
import mappers.DateParser
import mappers.EntryMapper
import mappers.FieldMapper
import mappers.ItemMapper
import mappers.OfferMapper
import mappers.TextMapper
import modules.DefaultModules
import network.NetworkClient
import parsers.RecordParser
import pricemapping.DiscountMapper
import pricemapping.PriceMapper
import pricemapping.UnitMapper
import pricing.PricingSource
import products.ProductRepository
import records.RecordMapper
import registry.FlagRegistry
import remote.RemoteConfigStore
import remoteconfig.RemoteConfigProvider
import repositories.CompositeRepository
import repository.FirestoreRepository
import retry.RetryStrategy
import schedules.ScheduleMapper
import services.ServiceWrapper
import settings.SettingSource
import setup.AuthInterceptor
import setup.SetupModule
import shared.DataStoreFlag
import shared.StaticValue
import sources.DataSource
import storage.KeyValueStore
import sync.SyncHandler
import time.TimeZoneProvider
import timing.Timer
import tokens.TokenSource
import toggles.FeatureToggle
import wrappers.Wrapper

/**
 * Holds the application context that every factory touching local storage, data stores or country
 * lists reads through context.applicationContext.
 */
class AppModule(val context: ContextHolder) : SingletonComponent() {

    val self: AppModule = this

    /**
     * Providers wrapped in CachingProviders.cached reuse their cached result on repeated get()
     * calls; firebaseApp is read by every Firebase factory and by getAppCheck.
     */
    val firebaseApp: InstanceProvider = CachingProviders.cached(LazyHolder(this, 2))
    /**
     * createNotificationHelper casts this provider's value to NetworkClient, so any other type
     * fails with ClassCastException.
     */
    val tokenProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 1))
    /**
     * Unlike most neighbours, this holder and retryProvider are not wrapped in
     * CachingProviders.cached.
     */
    val marketDataProvider: LazyHolder = LazyHolder(this, 0)
    /**
     * createSyncService casts this provider's value to RemoteConfigStore.
     */
    val remoteConfigProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 3))
    val sessionProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 4))
    /**
     * createRemoteStore reads this cached provider, so every remote store it builds wraps the same
     * LocalDatabase result.
     */
    val databaseProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 7))
    val retryProvider: LazyHolder = LazyHolder(this, 8)
    val authProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 6))
    val firestoreProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 5))
    val functionsProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 9))
    val loggerProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 10))
    /**
     * createFeatureFlags casts this provider's value to RemoteConfigProvider and reads the remote
     * toggle keys through it.
     */
    val featureFlagsProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 11))
    val timeZoneProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 13))
    val networkProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 12))
    val authConfigProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 15))
    val storageProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 14))
    val cacheProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 16))
    val clientProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 18))
    val gatewayProvider: InstanceProvider = CachingProviders.cached(LazyHolder(this, 17))

    companion object {
        // The lookup is locked on the AppCheckInstance class, so concurrent callers run it one at
        // a time, and runCatching turns any exception into a null result.
        @JvmStatic
        fun getAppCheck(module: AppModule): AppCheckInstance? {
            val app = module.firebaseApp.get() as FirebaseApp
            // A missing component yields null instead of an exception
            return runCatching {
                synchronized(AppCheckInstance::class.java) {
                    app.get(AppCheckInstance::class.java)
                }
            }.getOrNull()
        }

        // A fresh gateway over Auth and Functions is combined with a Firestore-backed source whose
        // documents go through createMarketMapper; only the Firestore client underneath is shared
        // app-wide.
        @JvmStatic
        fun createOfferRepository(module: AppModule): CompositeRepository =
            CompositeRepository(
                20,
                module.createAuthFunctionsGateway(),
                DataSource(
                    27,
                    module.createFirestore(),
                    createMarketMapper(),
                ),
            )

        @JvmStatic
        fun createBackoffPolicy(): TextMapper =
            TextMapper(ValueConverter(4))

        // The top-level mapper and the effective-hours mapper each get their own Berlin zone
        // provider, while the regular-hours mapper takes a SystemClock instead.
        @JvmStatic
        fun createMarketMapper(): FirestoreMarketMapper =
            FirestoreMarketMapper(
                createBerlinTimeZone(),
                RegularOpeningHoursMapper(
                    SystemClock(),
                    Formatter(1),
                ),
                EffectiveOpeningHoursMapper(
                    createBerlinTimeZone(),
                    Formatter(1),
                ),
            )

        // Each call wraps a new provider around the same region zone; a region ID, unlike a fixed
        // offset, follows daylight saving changes.
        @JvmStatic
        fun createBerlinTimeZone(): TimeZoneProvider =
            TimeZoneProvider(
                ZoneId.of("Europe/Berlin"),
            )

        @JvmStatic
        fun createNetworkInterceptors(): HttpClientBuilder {
            val interceptor = LoggingInterceptor(
                LogWriter(8),
            )
            interceptor.level = 1

            val headers = RequestHeaders()

            // Callback receives this same Combined, so second refers back to its owner; first is
            // filled with the headers before that link is made.
            val combined = Combined()
            combined.first = headers
            combined.second = Lazies.create(
                Callback(combined, 4),
            )

            val authInterceptor = AuthInterceptor(combined)

            val builder = HttpClientBuilder()

            // Logging is added before authentication, so the builder's list holds the two
            // interceptors in that order.
            builder.interceptors.add(interceptor)
            builder.interceptors.add(authInterceptor)

            return builder
        }
    }

    /**
     * The source reads through the default Firestore and Functions clients, which the component
     * caches share across calls; the timer and retry strategy are new each time.
     */
    fun createCatalogService(): ServiceWrapper =
        ServiceWrapper(
            CompositeSource(
                createFirestore(),
                createFunctions(),
                Timer(
                    ValueConverter(19),
                    24,
                ),
                RetryStrategy(18),
            ),
            18,
        )

    /**
     * The whole offer-mapping tree is rebuilt on every call. Every ValueConverter(4) and
     * createBackoffPolicy() leaf is a separate instance, so branches share no mapper state. Only
     * the Firestore and Functions clients are shared, because they come from per-app component
     * caches.
     */
    fun createFirestoreDataSource(): FirestoreDataSource {
        val appContext = context.applicationContext
        // Each context-based factory passes the application context through Checks.checkProvided
        // before building anything from it.
        Checks.checkProvided(appContext)
        return FirestoreDataSource(
            AppDataStore(
                appContext,
                createFirestore(),
                createFunctions(),
                OfferMapper(
                    ValueConverter(4),
                    FieldMapper(ValueConverter(4)),
                    FieldMapper(ValueConverter(4)),
                    CompositeSource(
                        ValueConverter(4),
                        FieldMapper(ValueConverter(4)),
                        AmountMapper(),
                        createBackoffPolicy(),
                    ),
                    createBerlinTimeZone(),
                    AmountMapper(),
                    EntryMapper(
                        ValueConverter(4),
                        createBackoffPolicy(),
                    ),
                    EntryMapper(
                        ValueConverter(4),
                        createBackoffPolicy(),
                    ),
                    SyncHandler(
                        ValueConverter(4),
                        createBackoffPolicy(),
                        DefaultValue(8),
                        15,
                    ),
                    Combined(
                        ValueConverter(4),
                        createBackoffPolicy(),
                    ),
                    PairAdapter(
                        18,
                        ValueConverter(4),
                        createBackoffPolicy(),
                    ),
                    ItemMapper(ValueConverter(4)),
                    PairAdapter(
                        20,
                        FieldMapper(ValueConverter(4)),
                        AmountMapper(),
                    ),
                    Converter(
                        createBackoffPolicy(),
                        23,
                    ),
                    ItemMapper(ValueConverter(4)),
                ),
                DateMapper(
                    DateParser(),
                    ValueConverter(4),
                    createBerlinTimeZone(),
                ),
                PairAdapter(
                    19,
                    SetupModule.serializer(),
                    RecordMapper(
                        RecordParser(
                            ValueConverter(4),
                            FieldMapper(ValueConverter(4)),
                            FieldMapper(ValueConverter(4)),
                        ),
                        ItemMapper(ValueConverter(4)),
                    ),
                ),
                Combined(
                    SetupModule.serializer(),
                    ItemMapper(ValueConverter(4)),
                ),
                Combined(
                    SetupModule.serializer(),
                    DateMapper(
                        DateParser(),
                        ValueConverter(4),
                        createBerlinTimeZone(),
                    ),
                ),
            ),
        )
    }

    /**
     * Each call builds a new gateway. The FirebaseAuth and Functions it receives are the per-app
     * instances, and reaching them re-resolves the environment by blocking.
     */
    fun createAuthFunctionsGateway(): Gateway =
        Gateway(
            Combined(
                createFirebaseAuth(),
                createFunctions(),
            ),
            21,
        )

    /**
     * Pairs the Auth-and-Functions gateway with a second gateway over the default Firestore
     * instance.
     */
    fun createAuthGateway(): Combined =
        Combined(
            createAuthFunctionsGateway(),
            Gateway(
                createFirestore(),
                23,
            ),
        )

    fun createLocalStore(): LocalStore {
        val appContext = context.applicationContext
        Checks.checkProvided(appContext)
        return LocalStore(appContext, 4)
    }

    /**
     * One SettingSource is nested inside another, and each of the two gets its own SystemClock.
     */
    fun createPreferences(): SettingSource {
        val appContext = context.applicationContext
        Checks.checkProvided(appContext)
        return SettingSource(
            1,
            SettingSource(
                appContext,
                SystemClock(),
            ),
            SystemClock(),
        )
    }

    /**
     * tokenProvider must yield a NetworkClient, or the cast throws ClassCastException.
     */
    fun createNotificationHelper(): Wrapper =
        Wrapper(
            TokenSource(
                tokenProvider.get() as NetworkClient,
            ),
            12,
        )

    /**
     * Document dates are mapped in the Berlin zone through the shared Firestore and Functions
     * clients; the local side gets its own LocalStore, built with a different second argument than
     * the one in createLocalStore.
     */
    fun createFirestoreRepository(): FirestoreRepository {
        val remoteStore = h1_2(
            createFirestore(),
            createFunctions(),
            DocumentMapper(
                createBerlinTimeZone(),
                ValueConverter(4),
            ),
            9,
        )
        val appContext = context.applicationContext
        Checks.checkProvided(appContext)
        return FirestoreRepository(
            remoteStore,
            LocalStore(appContext, 7),
        )
    }

    fun createCountryList(): ListSource {
        val appContext = context.applicationContext
        Checks.checkProvided(appContext)
        val holder = ContextHolder(appContext, 3)
        // Adding an empty list with plus returns a new list holding the same default modules, so
        // ListSource never receives DefaultModules.all itself.
        val modules = DefaultModules.all + emptyList()
        return ListSource(8, holder, modules)
    }

    fun createFeatureFlags(): FeatureFlags {
        // Four toggles read local flags from the flags data store. Each flag gets the store from
        // its own getFlagsDataStore call.
        val brochureQuantityFlag = DataStoreFlag("FLAG_BROCHURE_QUANTITY_BUTTON", getFlagsDataStore())
        val loyaltyFlag = DataStoreFlag("FLAG_LOYALTY", getFlagsDataStore())
        val newCodeScreenFlag = DataStoreFlag("FLAG_NEW_CODE_SCREEN", getFlagsDataStore())
        val roundUpFlag = DataStoreFlag("FLAG_ROUND_UP", getFlagsDataStore())
        // The other five toggles read their state from remote config under the listed keys.
        val remoteConfig = featureFlagsProvider.get() as RemoteConfigProvider
        // A LinkedHashMap keeps the array order. If two toggles shared a key, the later one would
        // replace the earlier value but keep the first position.
        val map = LinkedHashMap<Feature, FeatureToggle>()
        val toggles = arrayOf(
            FeatureToggle(
                Feature.EmployeeCard,
                SettingSource(3, remoteConfig, "feature_toggle_employee_card"),
            ),
            FeatureToggle(
                Feature.PaybackVouchers,
                SettingSource(3, remoteConfig, "feature_toggle_payback_burn"),
            ),
            FeatureToggle(
                Feature.Usercentrics,
                SettingSource(3, remoteConfig, "feature_toggle_usercentrics"),
            ),
            FeatureToggle(
                Feature.BrochureQuantityButton,
                brochureQuantityFlag,
            ),
            FeatureToggle(
                Feature.GfkTracking,
                SettingSource(3, remoteConfig, "feature_toggle_tracking_gfk"),
            ),
            FeatureToggle(
                Feature.Loyalty,
                loyaltyFlag,
            ),
            FeatureToggle(
                Feature.NewCodeScreen,
                newCodeScreenFlag,
            ),
            FeatureToggle(
                Feature.GlueckspennyPennyLogin,
                SettingSource(3, remoteConfig, "feature_toggle_glueckspenny_penny_login"),
            ),
            FeatureToggle(
                Feature.RoundUp,
                roundUpFlag,
            ),
        )
        // Index the toggles by their feature key
        map.putAll(toggles.asList().map { it.key to it })
        // This throws IllegalArgumentException only if no toggle ends up in the map; nine toggles
        // with distinct keys give nine entries.
        require(map.isNotEmpty()) { "Flags must not be empty" }
        // toMap copies the entries, so the registry holds a snapshot that later changes to map
        // would not reach.
        val registry = FlagRegistry(map.toMap(), 18)
        val flags = FeatureFlags(registry)
        return FeatureFlags(flags as Any)
    }

    fun getFlagsDataStore(): KeyValueStore {
        val appContext = context.applicationContext
        Checks.checkProvided(appContext)
        // The store comes from FlagStore's flagsDataStore extension on the application context.
        return with(FlagStore) { appContext.flagsDataStore }
    }

    /**
     * Returns the per-app FirebaseAuth. It is redirected to an emulator on port 9099 only when the
     * resolved environment sets usesEmulator.
     */
    fun createFirebaseAuth(): FirebaseAuth {
        val app = firebaseApp.get() as FirebaseApp
        val environmentSource = createAppEnvironment()
        val hostSource = Wrapper(createCountryList(), 8)

        // runBlocking makes the current thread wait until config() completes, and any exception
        // from config() propagates out of this factory.
        val config = runBlocking(EmptyCoroutineContext) { environmentSource.config() }

        val auth = FirebaseAuth.getInstance(app)

        if (config.environment.usesEmulator) {
            val host = runBlocking(EmptyCoroutineContext) { hostSource.emulatorHost() }
            // checkNotEmpty throws for a null or empty host, so no emulator address is applied
            // without one.
            Preconditions.checkNotEmpty(host)
            zzaec.zza(auth.a, host, 9099)
        }

        return auth
    }

    /**
     * Every call rebuilds the settings from the environment: an emulator host on port 8080 without
     * TLS, or default settings otherwise. It then returns the single default Firestore instance
     * held by the app's component.
     */
    fun createFirestore(): FirebaseFirestore {
        val app = firebaseApp.get() as FirebaseApp
        val environmentSource = createAppEnvironment()
        val hostSource = Wrapper(createCountryList(), 8)

        val settings: FirestoreSettings
        // The config is read again here, independently of the other factories, and blocks the
        // caller in the same way.
        if (runBlocking(EmptyCoroutineContext) { environmentSource.config() }.environment.usesEmulator) {
            // Emulator connection on port 8080 without TLS
            val host = runBlocking(EmptyCoroutineContext) { hostSource.emulatorHost() }
            val builder = FirestoreSettingsBuilder()
            val hostAndPort = "$host:8080"
            Checks.checkNotNull(hostAndPort, "Provided host must not be null.")
            builder.host = hostAndPort
            builder.sslEnabled = false
            settings = builder.build()
        } else {
            settings = FirestoreSettingsBuilder().build()
        }

        // The component keeps one instance per database name. Creating the "(default)" entry while
        // holding the component's lock stops two threads from each building and storing their own
        // instance.
        val component = app.get(FirestoreComponent::class.java)
        Checks.checkNotNull(component, "Firestore component is not present.")
        val firestore: FirebaseFirestore = synchronized(component) {
            var instance = component.instances["(default)"]
            if (instance == null) {
                instance = FirebaseFirestore.c(
                    component.context,
                    component.app,
                    component.authProvider,
                    component.appCheckProvider,
                    component.metadataProvider,
                )
                component.instances["(default)"] = instance
            }
            instance
        }

        // The check throws only when i is non-null and the settings held in h differ from the ones
        // built here. Repeated calls that derive settings from the same environment pass the check
        // and just reassign h.
        synchronized(firestore.b) {
            if (firestore.i != null && !firestore.h.equals(settings)) {
                throw IllegalStateException("FirebaseFirestore has already been started and its settings can no longer be changed. You can only call setFirestoreSettings() before calling any other methods on a FirebaseFirestore object.")
            }
            firestore.h = settings
        }
        return firestore
    }

    /**
     * Returns the component's Functions instance for the europe-west1 region. That instance is
     * created once under the component lock and then reused.
     */
    fun createFunctions(): FunctionsClient {
        val app = firebaseApp.get() as FirebaseApp
        val environmentSource = createAppEnvironment()
        val hostSource = Wrapper(createCountryList(), 8)

        val config = runBlocking(EmptyCoroutineContext) { environmentSource.config() }

        // Reading the static field initialises the client class first
        FunctionsClient.providerInstalled
        val component = app.get(FunctionsComponent::class.java)
        Preconditions.checkNotNull(component, "Functions component does not exist.")
        val functions: FunctionsClient = synchronized(component) {
            var instance = component.instances["europe-west1"]
            if (instance == null) {
                instance = component.factory.create()
                component.instances["europe-west1"] = instance
            }
            instance
        }

        // Emulator settings are assigned on every call in emulator mode, replacing any earlier
        // value on the shared instance.
        if (config.environment.usesEmulator) {
            val host = runBlocking(EmptyCoroutineContext) { hostSource.emulatorHost() }
            functions.emulatorSettings = EmulatorSettings(host)
        }

        return functions
    }

    /**
     * The !! turns a null endpoint into a NullPointerException. The handler is given a second,
     * separate EnvironmentSource rather than the one queried here.
     */
    fun createSyncService(): SyncHandler {
        val remoteConfig = remoteConfigProvider.get() as RemoteConfigStore
        val environmentSource = createAppEnvironment()
        val endpoint = runBlocking(EmptyCoroutineContext) { environmentSource.endpoint() }!!
        return SyncHandler(
            remoteConfig,
            endpoint,
            createAppEnvironment(),
        )
    }

    /**
     * Release builds always resolve to Environment.Prod, and debuggable builds take the first
     * branch. A new EnvironmentSource is created on every call.
     */
    fun createAppEnvironment(): EnvironmentSource =
        EnvironmentSource(
            8,
            createCountryList(),
            if (BuildInfo.isDebuggable(SetupModule.buildFlavor())) {
                // The configured environment name is empty, so the emulator is never selected
                if ("".equals("emulator")) Environment.Emulator else Environment.Pre
            } else {
                Environment.Prod
            },
        )

    fun getFirebaseComponent(): RegisteredComponent {
        val app = firebaseApp.get() as FirebaseApp
        return app.get(RegisteredComponent::class.java)
    }

    /**
     * The pricing service and remote store are built fresh, though the store's database comes from
     * the cached databaseProvider.
     */
    fun createAppRepository(): ProductRepository =
        ProductRepository(
            createPricingService(),
            createRemoteStore(),
        )

    /**
     * Every collaborator is built fresh here. createRemoteStore runs twice, directly and through
     * createAppRepository, which gives two wrappers over the same cached database. The Firebase
     * factories run many times, each blocking on environment config.
     */
    fun createCountryCatalog(): CatalogService =
        CatalogService(
            createCountryCatalogSource(),
            createCustomerRepository(),
            ServiceWrapper(
                createAuthGateway(),
                7,
            ),
            createLocalStore(),
            createAppRepository(),
            createFeatureFlags(),
            StaticValue(28),
            createFirestoreRepository(),
            createRemoteStore(),
        )

    fun createCountryCatalogSource(): ListSource =
        ListSource(
            27,
            createAuthFunctionsGateway(),
            createCatalogService(),
        )

    fun createAnalyticsLogger(): ConfigStore {
        val appContext = context.applicationContext
        Checks.checkProvided(appContext)
        return ConfigStore(
            LocalStore(appContext, 6),
        )
    }

    /**
     * The Firestore data source and the gateway are separate new instances on each call.
     */
    fun createCustomerRepository(): CompositeRepository =
        CompositeRepository(
            4,
            createFirestoreDataSource(),
            createAuthFunctionsGateway(),
        )

    /**
     * Prices are mapped in the Berlin zone; the schedule mapper gets its own provider for that
     * zone, and a second UnitMapper sits next to the price mapper.
     */
    fun createPricingService(): ServiceWrapper =
        ServiceWrapper(
            PricingSource(
                createFirestore(),
                createFunctions(),
                PriceMapper(
                    createBerlinTimeZone(),
                    ValueConverter(4),
                    ScheduleMapper(
                        createBerlinTimeZone(),
                    ),
                    UnitMapper(),
                    DiscountMapper(),
                ),
                UnitMapper(),
            ),
            11,
        )

    /**
     * Each call creates a new wrapper, but databaseProvider is cached, so every wrapper gets the
     * same LocalDatabase result.
     */
    fun createRemoteStore(): h1_2 =
        h1_2(
            databaseProvider.get() as LocalDatabase,
        )
}
