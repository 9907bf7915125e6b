/*
 * A serializable singleton route for account management. Every AccountManagementRoute compares
 * equal to any other, hashes to one constant and prints as a fixed name, and serializer hands out
 * one lazily built ObjectSerializer bound to INSTANCE.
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
public final class AccountManagementRoute {
    public static final AccountManagementRoute INSTANCE = new AccountManagementRoute();
    /**
     * PUBLICATION mode lets racing threads each build a serializer, but all of them get the first
     * value that was published.
     */
    public static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("de.tellanex.core.presentation.navigation.Routes.More.AccountManagement", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof AccountManagementRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 1586336573;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "AccountManagement";
    }
}
