/*
 * Holds the app's shared objects, each behind a Provider from cached that builds it on the first
 * get and returns that one instance afterwards. Providers call each other's get inside their
 * lambdas, so chains such as the auth objects are built on demand in the order they are first
 * needed. The same instances reach view models through ViewModelComponentImpl, activity scopes
 * through DependencyContainer and other callers through the interface overrides, and of finds this
 * component from any Context.
 */
package app.di

import android.content.Context
import adjust.AdjustFramework
import analytics.AnalyticsTracker
import app.logging.CrashLogger
import app.sync.SyncHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.crashlytics.FirebaseCrashlytics
import analytics.ContextProvider
import config.AnalyticsConfig
import config.ConsentSettings
import di.AppComponent
import firebase.FirebaseAnalyticsFramework
import firebase.TrackerFramework
import kotlinx.coroutines.MainScope
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.account.AccountRepository
import app.coupon.mapping.CategoryMapper
import app.coupon.mapping.CouponMapper
import app.coupon.mapping.StatusMapper
import app.loyalty4.LoyaltyCouponRepository
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import java.time.ZoneId
import time.TimeConverter
import app.api.ApiClient
import app.consent.ConsentRepository
import app.preferences.PreferenceStore
import app.settings.SettingsSource
import app.ui6.CategorySelection
import app.user.UserRepository
import app.usercentrics.UsercentricsState
import com.google.firebase.auth.FirebaseAuth
import config.ConfigHolder
import de.tellanex.core.data.consent.android.UsercentricsInitializer
import de.tellanex.feature.scanandgo.ScanAndGoInitializer
import entitlements.EntitlementRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import feedback.AppDistributionFeedbackInitializer
import javax.inject.Provider
import linkhandler.DynamicLinksHandler

/**
 * The application's singleton component: builds each shared object once, on first use. The
 * Application creates it; activities, initializers and screens take their objects from it.
 */
class SingletonComponentImpl(val context: Context) :
    AppInitializers(),
    AppComponent,
    ScanAndGoInitializer.ScanAndGoComponent {

    val dynamicLinksHandlerProvider: Provider<DynamicLinksHandler> = cached { DynamicLinksHandler(context) }
    val appDistributionFeedbackProvider: Provider<AppDistributionFeedbackInitializer> =
        cached { AppDistributionFeedbackInitializer(context) }
    val configHolderProvider: Provider<ConfigHolder> = cached { ConfigHolder() }
    /**
     * One AppContainer serves the whole app, so a raffle id set from one screen is seen by every
     * observer.
     */
    val appContainerProvider: Provider<AppContainer> = cached { AppContainer() }
    val preferenceStoreProvider: Provider<PreferenceStore> = cached { PreferenceStore(context) }
    /**
     * The shared FirebaseAuth that the entitlement, auth and view model providers use.
     */
    val firebaseAuthProvider: Provider<FirebaseAuth> = cached { FirebaseAuth.getInstance() }
    val accountRepositoryProvider: Provider<AccountRepository> = cached { AccountRepository() }
    val settingsSourceProvider: Provider<SettingsSource> = cached { SettingsSource() }
    /**
     * The system property is read once, at the first get; changing it later does not affect the
     * client already cached.
     */
    val apiClientProvider: Provider<ApiClient> = cached { ApiClient(System.getProperty(API_BASE_URL, "https://api.app.example/")) }
    val consentRepositoryProvider: Provider<ConsentRepository> = cached { ConsentRepository() }
    val usercentricsStateProvider: Provider<UsercentricsState> = cached { UsercentricsState() }
    val userRepositoryProvider: Provider<UserRepository> = cached { UserRepository(context) }
    val categorySelectionProvider: Provider<CategorySelection> = cached { CategorySelection() }
    val userSessionProvider: Provider<config.UserSession> = cached { config.UserSession(context) }
    val prefsStoreProvider: Provider<storage.PrefsStore> = cached {
        // PrefsStore receives a function rather than a value, so the employee card flag is read
        // from Remote Config whenever the store calls it, not when the store is built.
        storage.PrefsStore(context) { com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("feature_toggle_employee_card") }
    }
    val entitlementRepositoryProvider: Provider<EntitlementRepository> = cached {
        EntitlementRepository(FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance(), firebaseAuthProvider.get())
    }
    val loyaltyCouponRepositoryProvider: Provider<LoyaltyCouponRepository> = cached {
        // CouponMapper and the repository each get their own StatusMapper, and the TimeConverter
        // takes the device zone as it is at the first get.
        LoyaltyCouponRepository(
            FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance(),
            CouponMapper(TimeConverter(ZoneId.systemDefault()), StatusMapper(), CategoryMapper()), StatusMapper()
        )
    }

    /** Remote Config's real-time updates: the keys of each update, once its values are active. */
    val remoteConfigUpdatesProvider: Provider<app.remoteconfig.FlowHolder> = cached {
        app.remoteconfig.FlowHolder(MainScope(), com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance())
    }
    /** Play's in-app update service (a test may put Play's fake in its place before the first use). */
    var appUpdateManagerProvider: Provider<AppUpdateManager> = cached { AppUpdateManagerFactory.create(context) }
    /** The account login (AppAuth) against the provider that the setting "tellanex.auth.issuer" names. */
    val authConfigProvider: Provider<net.openid.appauth.AppAuthConfiguration> = cached {
        // Only the connection builder is set; all other options keep AppAuth's defaults.
        net.openid.appauth.AppAuthConfiguration.Builder().setConnectionBuilder(identity.LoopbackConnectionBuilder).build()
    }
    val authStateRepositoryProvider: Provider<app.auth.AuthStateRepository> = cached { app.auth.AuthStateRepository(context) }
    val authRepositoryProvider: Provider<app.auth.AuthRepository> = cached { app.auth.AuthRepository(authStateRepositoryProvider.get()) }
    /**
     * AuthRepository and AuthSessionManager share the one AuthStateRepository, so both see the
     * same stored auth state.
     */
    val authSessionManagerProvider: Provider<app.auth3.AuthSessionManager> = cached {
        app.auth3.AuthSessionManager(
            authStateRepositoryProvider.get(), authConfigProvider.get(), authRepositoryProvider.get(),
            FirebaseFunctions.getInstance(), context, firebaseAuthProvider.get()
        )
    }

    /** Raffle events shared between the raffle screens and the main screen. */
    val raffleCancelEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Neither flow replays, so an event emitted while nobody collects is lost; the one-slot buffer
     * lets a single tryEmit succeed while a collector is still busy.
     */
    val rafflePrizeShownEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun applicationContext(): Context = context

    /** The retained component of an activity (kept across configuration changes by Hilt's manager). */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        // The holder is ignored and the builder returns itself.
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

        // Every build makes a new DependencyContainer over this same singleton component.
        override fun build(): DependencyContainer = DependencyContainer(this@SingletonComponentImpl)
    }

    // The startup initializers' objects.
    val firebaseAppProvider: Provider<FirebaseApp> = cached { FirebaseApp.initializeApp(context) ?: FirebaseApp.getInstance() }
    /**
     * Returns the same UserSession instance that userSessionProvider hands out.
     */
    override fun settingsRepository(): config.UserSession = userSessionProvider.get()
    override fun firebaseAppCheck(): FirebaseAppCheck = FirebaseAppCheck.getInstance()
    /**
     * Not cached: each call builds a new SyncHolder.
     */
    override fun initInjection() = SyncHolder("https://login.app.example/.well-known/openid-configuration")
    override val analyticsConfig by lazy { AnalyticsConfig() }
    /**
     * Reading adobeFramework first also builds analyticsConfig, which it receives.
     */
    override val adobeFramework by lazy { AnalyticsTracker(MainScope(), ContextProvider(), analyticsConfig) }
    /**
     * The lambda passes the enabled flag it receives straight to Crashlytics collection, while
     * sandboxFramework below only logs it.
     */
    override val crashlyticsFramework by lazy { TrackerFramework { FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(it) } }
    override val firebaseAnalyticsFramework by lazy { FirebaseAnalyticsFramework(FirebaseAnalytics.getInstance(context)) }
    override val sandboxFramework by lazy { TrackerFramework { enabled -> CrashLogger.log("Sandbox tracking enabled: $enabled") } }
    override val adjustFramework by lazy { AdjustFramework() }
    override val consentSettings by lazy { ConsentSettings(context) }

    /**
     * Returns the provider itself, so callers share the one UsercentricsState with
     * usercentricsStateProvider.
     */
    override val sessionProvider: Provider<UsercentricsState> get() = usercentricsStateProvider

    /** Where the run configuration is read from. */
    fun configProvider(): ConfigHolder = configHolderProvider.get()

    companion object {
        /** Setting that points the app's API client at another server, e.g. one on this machine. */
        const val API_BASE_URL = "tellanex.api.baseUrl"

        /** The component of the application that [context] belongs to. */
        fun of(context: Context): SingletonComponentImpl =
            (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl

        /** One instance per component, made on the first get. */
        fun <T> cached(create: () -> T): Provider<T> {
            // lazy's default mode is synchronized, so concurrent first gets still build only one
            // instance; if create throws, nothing is stored and the next get tries again.
            val value = lazy(create)
            return Provider { value.value }
        }
    }
}
