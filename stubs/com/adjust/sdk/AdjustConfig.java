// Stand-in for the Adjust attribution SDK (see Adjust.java): the SDK configuration.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final Context context;
    private final String appToken;
    private final String environment;

    /**
     * Takes any token and environment; the Adjust SDK checks both and refuses an invalid
     * configuration.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public String getAppToken() { return appToken; }

    public String getEnvironment() { return environment; }
}
