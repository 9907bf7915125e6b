package de.tellanex.core.data.shoppinglist.android.model

import com.google.firebase.firestore.PropertyName
import androidx.annotation.Keep

/**
 * Firestore-Modell für einen Benutzer einer Einkaufsliste.
 *
 *  - Default-Parameter für alle Felder.
 */
@Keep
data class FirestoreShoppingListUser(
    val uuid: String = "",
    val name: String? = null,
    // Feldname in Firestore explizit als "isAdmin" festgelegt
    @get:PropertyName("isAdmin")
    val isAdmin: Boolean = false
)
