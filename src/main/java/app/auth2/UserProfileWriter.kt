/*
 * Merges a map of user fields into the users document named by uid and suspends until the
 * Firestore write task completes.
 */
package app.auth2

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

class UserProfileWriter(
    private val firestore: FirebaseFirestore,
    private val uid: String,
    private val userData: Map<String, Any?>
) {
    suspend fun CoroutineScope.writeUserProfile(): Void? {
        val users = firestore.collection("users")
        val userDoc = users.document(uid)
        // SetOptions.merge() keeps existing fields that userData does not name instead of
        // replacing the whole document.
        val task: Task<Void> = userDoc.set(userData, SetOptions.merge())
        return task.await()
    }
}
