/*
 * Holds four collaborators fixed at construction: Settings as config, CompositeHandler as logger,
 * ProgressDialogState as navigator, and Analytics.
 */
package app.screen;

import app.analytics.Analytics;
import app.content.CompositeHandler;
import app.libraries.ProgressDialogState;
import app.settings.Settings;

public final class ScreenDependencies {

    public final Settings config;

    public final CompositeHandler logger;

    public final ProgressDialogState navigator;

    public final Analytics analytics;

    /**
     * Parameter order differs from field order: the CompositeHandler comes last.
     */
    public ScreenDependencies(Settings config, ProgressDialogState navigator, Analytics analytics, CompositeHandler logger) {
        this.config = config;
        this.navigator = navigator;
        this.analytics = analytics;
        this.logger = logger;
    }
}
