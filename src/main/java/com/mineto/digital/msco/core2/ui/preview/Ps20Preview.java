/*
 * Marker annotation with no members, kept at runtime for reflection.
 */
package com.mineto.digital.msco.core2.ui.preview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Ps20Preview {
}
