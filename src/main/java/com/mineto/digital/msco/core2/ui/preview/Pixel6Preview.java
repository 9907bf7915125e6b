/*
 * Runtime-retained marker annotation with no members, visible to reflection.
 */
package com.mineto.digital.msco.core2.ui.preview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Pixel6Preview {
}
