/*
 * Registers the application instance with ContextProvider in its constructor, which runs before
 * onCreate.
 */
package com.mineto.digital.msco.util;

import android.app.Application;

import com.mineto.digital.msco.util.util.ContextProvider;

public class BaseApplication extends Application {
    public static final int $stable = 0;

    public BaseApplication() {
        ContextProvider.Companion.setContext(this);
    }
}
