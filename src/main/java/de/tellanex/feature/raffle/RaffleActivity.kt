package de.tellanex.feature.raffle

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.di.FeatureFlagsProvider
import app.raffle2.ActivityInitializer
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import de.tellanex.app.R
import session.RunConfigScope
import theme.AppTheme

/** The raffle game, started by the root graph's activity destination for a Raffle route. */
class RaffleActivity : ComponentActivity(), GeneratedComponentManager<FeatureFlagsProvider> {

    lateinit var runConfigScope: RunConfigScope

    var injected = false

    init {
        addOnContextAvailableListener(ActivityInitializer(this, 2))
    }

    private val activityComponent by lazy { ActivityComponentManager(this).generatedComponent() as FeatureFlagsProvider }

    override fun generatedComponent() = activityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Penny)
        super.onCreate(savedInstanceState)
        setContent { AppTheme { } }
    }
}
