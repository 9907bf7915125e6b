/*
 * Bundles Firebase and auth settings, and its toString always reports the Prod kind and a fixed
 * OAuth client id string.
 */
package config

data class Environment(
    val firebaseConfig: FirebaseConfig,
    val auth: Auth,
) {
    override fun toString(): String =
        "Environment(id=" + EnvironmentKind.Prod + ", firebaseConfig=" + firebaseConfig +
            ", oAuthClientId=000000000000-placeholder.apps.googleusercontent.com, auth=" + auth + ")"
}
