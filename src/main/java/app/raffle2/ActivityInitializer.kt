/*
 * Sets up an activity once its context is available, with kind choosing the activity class and the
 * setup. Kind 0 fills MainActivity's fields from its generated component. Kind 1 clears the
 * AppCompat entry from the saved-state registry. Any other kind builds RaffleActivity's
 * RunConfigScope. The target is cast to the class its kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.raffle2

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import app.di.FeatureFlagsProvider
import config.RunConfig
import de.tellanex.app.main.view.MainActivity
import de.tellanex.feature.raffle.RaffleActivity
import kotlinx.coroutines.MainScope
import session.RunConfigScope

class ActivityInitializer(
    private val target: ComponentActivity,
    private val kind: Int,
) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // Member injection runs only once per activity instance.
                if (!activity.injected) {
                    // The flag is set before the providers run, so if one of them throws, later
                    // calls skip injection instead of retrying it.
                    activity.injected = true
                    val component = activity.generatedComponent() as FeatureFlagsProvider
                    // Handler, feedback initializer and config holder come from the component's
                    // scope, while the orientation trait comes from the component itself;
                    // RunConfig is a new instance.
                    val singletonComponent = component.scope
                    activity.dynamicLinksHandler = singletonComponent.dynamicLinksHandlerProvider.get()
                    activity.appDistributionFeedbackInitializer =
                        singletonComponent.appDistributionFeedbackProvider.get()
                    activity.configHolder = singletonComponent.configHolderProvider.get()
                    activity.screenOrientationActivityTrait = component.screenOrientationActivityTrait()
                    activity.runConfig = RunConfig()
                }
                return
            }

            1 -> {
                val activity = target as AppCompatActivity
                val savedStateRegistry = activity.savedStateRegistry
                // consumeRestoredStateForKey removes the entry from the registry once it is read;
                // the returned bundle is not used.
                savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat")
                return
            }

            else -> {
                val activity = target as RaffleActivity
                if (!activity.injected) {
                    activity.injected = true
                    val component = activity.generatedComponent() as FeatureFlagsProvider
                    val runConfig = RunConfig()
                    val configProvider = component.scope.configProvider()
                    val scope = MainScope()
                    activity.runConfigScope = RunConfigScope(runConfig, configProvider, scope)
                }
                return
            }
        }
    }
}
