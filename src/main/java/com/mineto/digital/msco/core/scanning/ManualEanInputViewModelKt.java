/*
 * Empty final class; it declares no fields or methods.
 */
package com.mineto.digital.msco.core.scanning;

public final class ManualEanInputViewModelKt {
}
