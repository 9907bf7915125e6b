/*
 * Hosts the app's Compose UI and forwards launch and later intents to it through observable state.
 * Hilt injects the fields from a context-available listener, before onCreate uses them. onCreate
 * then starts orientation observing, sets the content and seeds intentState. In beta builds it may
 * also show the feedback notification, asking for the Android 13 notification permission first
 * where needed.
 */
package de.tellanex.app.main.view

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import config.ConfigHolder
import dagger.hilt.android.AndroidEntryPoint
import de.tellanex.app.R
import feedback.AppDistributionFeedbackInitializer
import javax.inject.Inject
import app.di.FeatureFlagsProvider
import app.raffle2.ActivityInitializer
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.raffle2.MainActivityContent
import config.RunConfig
import kotlinx.coroutines.launch
import linkhandler.DynamicLinksHandler
import orientation.ScreenOrientationActivityTrait

private const val BUILD_TYPE = "release"

@AndroidEntryPoint
class MainActivity : ComponentActivity(), GeneratedComponentManager<FeatureFlagsProvider> {

    /**
     * Each lateinit field throws if it is read before the injection listener has run.
     */
    @Inject
    lateinit var appDistributionFeedbackInitializer: AppDistributionFeedbackInitializer

    @Inject
    lateinit var screenOrientationActivityTrait: ScreenOrientationActivityTrait

    @Inject
    lateinit var dynamicLinksHandler: DynamicLinksHandler

    @Inject
    lateinit var configHolder: ConfigHolder

    @Inject
    lateinit var runConfig: RunConfig

    /** Set by ActivityInitializer once the fields are injected. */
    var injected = false

    init {
        // Member injection runs when the activity gets its context, before onCreate.
        addOnContextAvailableListener(ActivityInitializer(this, 0))
    }

    // Built by Hilt's manager from the application's component through the activity's retained component.
    private val activityComponent by lazy { ActivityComponentManager(this).generatedComponent() as FeatureFlagsProvider }

    /**
     * The lazy delegate builds the component on the first call and returns that same instance on
     * every later call.
     */
    override fun generatedComponent() = activityComponent

    /**
     * Holds the newest intent as snapshot state, so Compose code that reads it recomposes when it
     * changes; it is null until onCreate sets it.
     */
    val intentState = mutableStateOf<Intent?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate inflates any window decor, or it would not
        // apply.
        setTheme(R.style.Theme_Penny)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val trait = screenOrientationActivityTrait
        // Observation runs in the trait's own scope rather than the activity lifecycle, so its
        // lifetime follows that scope.
        trait.scope.launch {
            trait.observe(this@MainActivity)
        }

        setContent {
            MainActivityContent(this@MainActivity, 2)()
        }

        intent?.let {
            intentState.value = it
        }

        val initializer = appDistributionFeedbackInitializer
        // feedback notifications are only offered in beta builds
        if (BUILD_TYPE == "beta") {
            val feedback = initializer.feedback
            // Below API 33, posting notifications needs no runtime permission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                feedback.showNotification()
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")
                == PackageManager.PERMISSION_GRANTED
            ) {
                feedback.showNotification()
            } else {
                // Android 13+ needs the runtime notification permission first
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                    if (granted) {
                        initializer.feedback.showNotification()
                    }
                }.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The platform does not update getIntent() here, so a new intent reaches the UI only
        // through intentState.
        intentState.value = intent
    }
}
