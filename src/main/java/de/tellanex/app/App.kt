/*
 * Application class that serves the Hilt singleton component through GeneratedComponentManager.
 */
package de.tellanex.app

import app.di.SingletonComponentImpl
import com.mineto.digital.msco.util.BaseApplication
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application: holds the singleton component. It is made on first request, as the startup
 * initializers ask for it before onCreate runs.
 */
class App : BaseApplication(), GeneratedComponentManager<SingletonComponentImpl> {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * component.
     */
    private val component by lazy { SingletonComponentImpl(this) }

    override fun generatedComponent(): SingletonComponentImpl = component
}
