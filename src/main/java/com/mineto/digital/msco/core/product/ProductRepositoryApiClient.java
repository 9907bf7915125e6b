/*
 * Starts a product lookup for an identifier and scanned code, returning nothing.
 */
package com.mineto.digital.msco.core.product;

import com.mineto.digital.msco.util.scanner.ScannedCode;

public interface ProductRepositoryApiClient {
    void call(ProductIdentifier productIdentifier, ScannedCode scannedCode);
}
