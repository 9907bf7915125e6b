/*
 * Pairs an entitlement repository with an app context in one immutable holder.
 */
package app.config2;

import context.AppContext;

import entitlements.EntitlementRepository;

public final class ConfigContext {
    public final EntitlementRepository config;
    public final AppContext context;

    public ConfigContext(EntitlementRepository config, AppContext context) {
        this.config = config;
        this.context = context;
    }
}
