package com.mineto.digital.msco.core.product;

/**
 * Holds file-level constants of the offline product cache.
 */
public final class OfflineProductCacheKt {
    /**
     * Maximum number of retries after which we give up fetching the fallback product list.
     */
    private static final int maxNumFallbackJobRetries = 3;
}
