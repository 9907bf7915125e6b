/*
 * Wraps a single WrapperAdapter that is set at construction and never changed.
 */
package app.result;

import app.wrap.WrapperAdapter;

/**
 * Holds the wrapper information data.
 */
public final class ResultHolder {

    public final WrapperAdapter wrapperConfig;

    public ResultHolder(WrapperAdapter wrapperAdapter) {
        this.wrapperConfig = wrapperAdapter;
    }
}
