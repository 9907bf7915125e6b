/*
 * A serializable singleton route for the information screen. Every InformationRoute equals any
 * other, shares one constant hash and one printed name, and serializer gives back one lazily built
 * ObjectSerializer tied to INSTANCE.
 */
package app.navigation.routes2;

import java.lang.annotation.Annotation;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class InformationRoute {
    public static final InformationRoute INSTANCE = new InformationRoute();
    /**
     * Built on first use; PUBLICATION permits racing threads to each build one, but only the first
     * published serializer is ever returned.
     */
    public static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("de.tellanex.core.presentation.navigation.Routes.More.Information", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof InformationRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -1777749031;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "Information";
    }
}
