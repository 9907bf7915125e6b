/*
 * Builds one dependency per call, chosen by the integer id fixed at construction, so a single
 * InstanceProvider class serves nineteen bindings (ids 0 through 18). Each branch assembles its
 * object from appModule: the application context, shared helpers such as storageSettings() or
 * valueWrapper(), and other providers whose get() results are cast to the type the branch needs.
 * Several branches first pull a SessionState from appModule.sessionProvider, so that provider runs
 * before their own work. Any other id ends in an AssertionError carrying the id.
 */
package app.di

import analytics.AnalyticsHolder
import android.app.Application
import android.content.Context
import android.os.Build
import app.firebase.AppOptions
import app.firebase.BackgroundStateListener
import app.firebase.DataRefreshCollector
import app.firebase.SessionState
import app.loyalty3.LoyaltyStore
import cache.CacheStore
import checks.Checks
import com.google.android.gms.common.internal.Q_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsSDK
import config.ConfigSync
import coroutines.CoroutineHelpers
import coroutines.ErrorKey
import datacollection.DataCollectionManager
import events.Event
import failure.Failures
import flags.RemoteFlags
import flow.EventStreams
import flow.MutableEventStream
import flow.ReadOnlyEventStream
import handlers.ErrorHandler
import handling.DefaultHandler
import http.HttpClient
import imageloader.ImageLoaderBuilder
import imaging.ContextImageSource
import inject.CachingLazy
import inject.InstanceProvider
import interceptors.ImageRequestInterceptor
import java.util.Objects
import lazyutil.LazyFactory
import logging.Logger
import options.LoaderOptions
import params.IntParam
import persistence.PreferenceStore
import registry.ComponentSet
import result.InitializedValue
import result.LazyValue
import result.ResultHelper
import service.DatabaseProvider
import service.JsonService
import service.ServiceRunner
import services.ServiceContainer
import startup.ContainerValueFactory
import startup.DispatcherFactory
import startup.RemoteConfigSetupTask
import storage.StorageSettings
import support.Defaults
import tasks.ConfigComponent
import tasks.ConfigHolder
import analytics.AnalyticsTracker
import wrap.ValueWrapper

/**
 * id selects the branch of get(); appModule supplies the context, helpers and the other providers
 * that the branches read.
 */
class ServiceProvider(@JvmField val appModule: AppModule, @JvmField val id: Int) : InstanceProvider {

    /**
     * Keeps no state of its own between calls; ids 2, 8 and 9 fetch existing process-wide
     * instances where present, so repeated calls for them can return the same object.
     */
    override fun get(): Any? {
        return when (id) {
            // Builds an image loader whose only non-empty component list holds one request
            // interceptor; the mapper, keyer, fetcher factory and decoder factory lists stay
            // empty.
            0 -> {
                val context = appModule.contextModule.context
                Checks.requireProvided(context)
                val module = appModule
                val applicationContext = module.contextModule.context
                // Both checks read the same contextModule.context, so the image source and the
                // loader builder receive the same context.
                Checks.requireProvided(applicationContext)
                val imageSource = ContextImageSource(applicationContext)
                val wrapper = module.valueWrapper()
                val dispatcher = DispatcherFactory.create()
                val state = StorageSettings(10, wrapper, dispatcher)
                val interceptor = ImageRequestInterceptor(imageSource, state)
                val interceptors = ArrayList<Any?>()
                val mappers = ArrayList<Any?>()
                val keyers = ArrayList<Any?>()
                val fetcherFactories = ArrayList<Any?>()
                val decoderFactories = ArrayList<Any?>()
                interceptors.add(interceptor)
                val interceptorList = Logger.immutableCopy(interceptors)
                val mapperList = Logger.immutableCopy(mappers)
                val keyerList = Logger.immutableCopy(keyers)
                val fetcherList = Logger.immutableCopy(fetcherFactories)
                val decoderList = Logger.immutableCopy(decoderFactories)
                val components = ComponentSet(interceptorList, mapperList, keyerList, fetcherList, decoderList)
                // Built from the same AppModule.createNetworkInterceptors() setup as the plain
                // client of id 16.
                val clientBuilder = AppModule.createNetworkInterceptors()
                val client = HttpClient(clientBuilder)
                val builder = ImageLoaderBuilder(context)
                builder.components = components
                builder.callFactory = InitializedValue(client)
                // The first copy starts from the builder's current defaults.
                val compressor = LoaderOptions.copy(builder.defaults as LoaderOptions, false, true, 32511)
                builder.defaults = compressor
                // The second copy starts from the first copy's result, not from builder.defaults,
                // so it keeps the first change; its first flag is true on API 28 and above and
                // false below.
                builder.defaults = LoaderOptions.copy(compressor, Build.VERSION.SDK_INT >= 28, false, 32639)
                builder.build()
            }
            // Creates ConfigSync with a fresh scope, reads the "firebase" config from the
            // session's ConfigComponent and launches RemoteConfigSetupTask in that scope with an
            // ErrorHandler; config is returned as soon as the launch call returns.
            1 -> {
                val firebaseApp = appModule.sessionProvider.get() as SessionState
                val defaults = Defaults()
                val coroutineScope = CoroutineHelpers.newScope()
                val analyticsClient = ConfigSync(firebaseApp, defaults, coroutineScope)
                val config = (firebaseApp.get(ConfigComponent::class.java) as ConfigComponent).get("firebase")
                val errorKey = ErrorKey.instance
                CoroutineHelpers.launch(
                    coroutineScope,
                    ErrorHandler(errorKey, 1),
                    null,
                    RemoteConfigSetupTask(analyticsClient, config, null),
                    2
                )
                config
            }
            // Returns the default SessionState, creating and registering it when
            // SessionState.getInstance() fails, and then writes the data collection setting on it.
            2 -> {
                val module = appModule
                val context = module.contextModule.context
                Checks.requireProvided(context)
                val state = module.storageSettings()
                val serviceContainer = ServiceContainer()
                serviceContainer.context = context
                serviceContainer.state = state
                // Both values come from ContainerValueFactory, told apart by index 0 and 1; the
                // options are read only inside the creation branch below.
                serviceContainer.cachedValue = LazyFactory.create(ContainerValueFactory(serviceContainer, 0))
                serviceContainer.firebaseOptions = LazyFactory.create(ContainerValueFactory(serviceContainer, 1))

                // A failing getInstance() is turned into a failure value instead of propagating,
                // and exceptionOrNull below decides whether the creation path runs.
                var firebaseApp: Any? = try {
                    SessionState.getInstance()
                } catch (throwable: Throwable) {
                    Failures.create(throwable)
                }

                // No default app yet: create and register it.
                if (ResultHelper.exceptionOrNull(firebaseApp) != null) {
                    var firebaseContext = serviceContainer.context as Context
                    val firebaseOptions = (serviceContainer.firebaseOptions as LazyValue).getValue() as AppOptions
                    val lock = SessionState.lock
                    val listenerRef = BackgroundStateListener.instanceRef
                    if (firebaseContext.applicationContext is Application) {
                        val application = firebaseContext.applicationContext as Application
                        // compareAndSet(null, ...) lets exactly one thread install the listener;
                        // if another thread wins first, the reference becomes non-null and the
                        // loop exits without registering a second one.
                        if (listenerRef.get() == null) {
                            val backgroundState = BackgroundStateListener()
                            do {
                                if (listenerRef.compareAndSet(null, backgroundState)) {
                                    com.google.android.gms.common.api.internal.d_2.b(application)
                                    com.google.android.gms.common.api.internal.d_2.e.a(backgroundState)
                                    break
                                }
                            } while (listenerRef.get() == null)
                        }
                    }

                    // Falls back to the given context only when applicationContext is null.
                    if (firebaseContext.applicationContext != null) {
                        firebaseContext = firebaseContext.applicationContext
                    }

                    // Creating the app and putting it into instances both happen under
                    // SessionState.lock, so they form one step for any code that holds the same
                    // lock.
                    val createdApp = synchronized(lock) {
                        val instances = SessionState.instances
                        Q_2.l(
                            "FirebaseApp name " + "[DEFAULT]" + " already exists!",
                            !instances.containsKey("[DEFAULT]")
                        )
                        Q_2.k(firebaseContext, "Application context cannot be null.")
                        val app = SessionState(firebaseContext, "[DEFAULT]", firebaseOptions)
                        instances.put("[DEFAULT]", app)
                        app
                    }

                    // Runs after the lock is released.
                    createdApp.initializeAll()
                    firebaseApp = createdApp
                }

                val finalFirebaseApp = firebaseApp as SessionState
                // Fixed to false, so enabled below is always false: the preference is written as
                // false on every call, and an event is published only when the manager is
                // currently enabled (true then false publishes once; later calls find false and
                // publish nothing).
                val dataCollectionEnabled: Boolean? = false
                finalFirebaseApp.checkNotDeleted()
                val dataCollectionManager = finalFirebaseApp.dataCollectionProvider.get() as DataCollectionManager

                synchronized(dataCollectionManager) {
                    // Comparing with true treats a null Boolean as false.
                    val enabled = true == dataCollectionEnabled
                    dataCollectionManager.preferences.edit()
                        .putBoolean("firebase_data_collection_default_enabled", enabled)
                        .apply()
                    // Re-entering the monitor this thread already holds does not block, since JVM
                    // monitors are reentrant.
                    synchronized(dataCollectionManager) {
                        if (dataCollectionManager.enabled != enabled) {
                            dataCollectionManager.enabled = enabled
                            val collector = dataCollectionManager.publisher
                            val refreshCollector = DataRefreshCollector(enabled)
                            collector.publish(Event(refreshCollector))
                        }
                    }
                }

                finalFirebaseApp
            }
            // Builds a preference store from the application context and the module's shared
            // storage settings.
            3 -> {
                val context = appModule.contextModule.context
                Checks.requireProvided(context)
                val state = appModule.storageSettings()
                PreferenceStore(context, state)
            }
            4 -> CacheStore()
            // The JsonService comes from appModule's provider, so building this runner also
            // triggers the id 6 style construction if that provider needs it.
            5 -> ServiceRunner(
                CoroutineHelpers.newScope(),
                appModule.jsonServiceProvider.get() as JsonService,
                IntParam(6)
            )
            6 -> {
                // Builds a JsonService from app info, app provider, a DatabaseProvider, defaults,
                // a compat helper and a doubly wrapped deferred provider.
                val appInfo = AppModule.createAppInfo(appModule)
                val appProvider = appModule.appProvider()
                val context = appModule.contextModule.context
                Checks.requireProvided(context)
                val databaseHelper = DatabaseProvider(context, 0)
                val defaults = Defaults()
                val helper = appModule.appCompatHelper()
                val provider = appModule.deferredProvider
                val candidate: Any = provider
                // An existing CachingLazy is reused as is, so the provider is not wrapped twice;
                // Objects.requireNonNull throws NullPointerException on a null provider before
                // wrapping.
                val lazyProvider = if (candidate is CachingLazy) candidate
                else CachingLazy(Objects.requireNonNull(provider))
                val wrapper = ValueWrapper(lazyProvider)
                // The inner wrapper is wrapped again, with 20 passed alongside it.
                val outerWrapper = ValueWrapper(wrapper, 20)
                JsonService(appInfo, appProvider, databaseHelper, defaults, helper, outerWrapper)
            }
            7 -> {
                val context = appModule.contextModule.context
                Checks.requireProvided(context)
                val store = LoyaltyStore(context)
                store
            }
            8 -> {
                val usercentrics: UsercentricsSDK = Usercentrics.getInstance()
                // Fails the call if the Usercentrics SDK returns no instance.
                Checks.requireProvided(usercentrics)
                usercentrics
            }
            9 -> {
                // The result is discarded; the call only makes that provider run before
                // SessionState.getInstance() is read below.
                appModule.sessionProvider.get() as SessionState
                // Double-checked locking: the outer check skips the lock once the instance exists,
                // and the inner check under AnalyticsHolder.lock stops two threads from each
                // creating a FirebaseAnalytics instance.
                if (AnalyticsHolder.instance == null) {
                    synchronized(AnalyticsHolder.lock) {
                        if (AnalyticsHolder.instance == null) {
                            val instance = SessionState.getInstance()
                            instance.checkNotDeleted()
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(instance.applicationContext)
                        }
                    }
                }
                // Non-null here because the block above sets the holder whenever it was empty.
                val analytics = AnalyticsHolder.instance!!
                AnalyticsTracker(analytics)
            }
            10 -> DefaultHandler()
            11 -> {
                val coroutineScope = CoroutineHelpers.newScope()
                val config = appModule.configHolderProvider.get() as ConfigHolder
                RemoteFlags(coroutineScope, config)
            }
            // Exposes the mutable stream from primaryEventsProvider through a read-only wrapper;
            // ids 14 and 17 do the same for the secondary and tertiary providers.
            12 -> {
                val channel = appModule.primaryEventsProvider.get() as MutableEventStream
                ReadOnlyEventStream(channel)
            }
            // Ids 13, 15 and 18 each build a new stream with identical arguments.
            13 -> EventStreams.create(0, 0, null, 7)
            14 -> {
                val channel = appModule.secondaryEventsProvider.get() as MutableEventStream
                ReadOnlyEventStream(channel)
            }
            15 -> EventStreams.create(0, 0, null, 7)
            // A standalone client with the same interceptor setup as the one passed to the image
            // loader in id 0.
            16 -> {
                val clientBuilder = AppModule.createNetworkInterceptors()
                HttpClient(clientBuilder)
            }
            17 -> {
                val channel = appModule.tertiaryEventsProvider.get() as MutableEventStream
                ReadOnlyEventStream(channel)
            }
            18 -> EventStreams.create(0, 0, null, 7)
            else -> throw AssertionError(id)
        }
    }
}
