/*
 * Holds a Firebase Functions client, wrapped in Services, for its caller.
 */
package app.util2

import com.google.firebase.functions.FirebaseFunctions

/** The slot machine's way to the app's Firebase services (the prize unlock). */
class ListMapper(val firebase: Services) {
    class Services(val functions: FirebaseFunctions)
}
