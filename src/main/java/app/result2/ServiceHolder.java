/*
 * Builds one static S0_2 at class load, wrapping a BenefitsRouteFactory constructed with 18.
 */
package app.result2;

import benefit.BenefitsRouteFactory;

import w0.S0_2;

public abstract class ServiceHolder {
    public static final S0_2 service;

    static {
        BenefitsRouteFactory factory = new BenefitsRouteFactory(18);
        service = new S0_2(factory);
    }
}
