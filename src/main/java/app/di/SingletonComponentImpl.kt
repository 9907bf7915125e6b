package app.di

import android.content.Context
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
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import feedback.AppDistributionFeedbackInitializer
import javax.inject.Provider
import linkhandler.DynamicLinksHandler

/**
 * The application's singleton component: builds each shared object once, on first use. The
 * Application creates it; activities, initializers and screens take their objects from it.
 */
class SingletonComponentImpl(val context: Context) :
    GeneratedComponent,
    UsercentricsInitializer.UsercentricsService,
    ScanAndGoInitializer.ScanAndGoComponent {

    val dynamicLinksHandlerProvider: Provider<DynamicLinksHandler> = cached { DynamicLinksHandler(context) }
    val appDistributionFeedbackProvider: Provider<AppDistributionFeedbackInitializer> =
        cached { AppDistributionFeedbackInitializer(context) }
    val configHolderProvider: Provider<ConfigHolder> = cached { ConfigHolder() }
    val appContainerProvider: Provider<AppContainer> = cached { AppContainer() }
    val preferenceStoreProvider: Provider<PreferenceStore> = cached { PreferenceStore(context) }
    val firebaseAuthProvider: Provider<FirebaseAuth> = cached { FirebaseAuth.getInstance() }
    val accountRepositoryProvider: Provider<AccountRepository> = cached { AccountRepository() }
    val settingsSourceProvider: Provider<SettingsSource> = cached { SettingsSource() }
    val apiClientProvider: Provider<ApiClient> = cached { ApiClient(System.getProperty(API_BASE_URL, "https://api.app.example/")) }
    val consentRepositoryProvider: Provider<ConsentRepository> = cached { ConsentRepository() }
    val usercentricsStateProvider: Provider<UsercentricsState> = cached { UsercentricsState() }
    val userRepositoryProvider: Provider<UserRepository> = cached { UserRepository(context) }
    val categorySelectionProvider: Provider<CategorySelection> = cached { CategorySelection() }
    val entitlementRepositoryProvider: Provider<EntitlementRepository> = cached {
        EntitlementRepository(FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance(), firebaseAuthProvider.get())
    }
    val loyaltyCouponRepositoryProvider: Provider<LoyaltyCouponRepository> = cached {
        LoyaltyCouponRepository(
            FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance(),
            CouponMapper(TimeConverter(ZoneId.systemDefault()), StatusMapper(), CategoryMapper()), StatusMapper()
        )
    }

    /** Raffle events shared between the raffle screens and the main screen. */
    val raffleCancelEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val rafflePrizeShownEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun applicationContext(): Context = context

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
            val value = lazy(create)
            return Provider { value.value }
        }
    }
}
