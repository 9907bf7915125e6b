/*
 * Returns a value chosen by an integer kind on every call. The values are fresh Compose state
 * holders, JSON element serializer descriptors, date and time values, or object serializers for
 * route objects. Each call builds new state holders and reads the clock again, so a caller that
 * needs one stable value must keep the first result itself. Kinds 0, 1 and 26 return the shared
 * result variable, and the other kinds return directly.
 */
package app.ui.screen

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.animation.AnimationDefaults
import app.json.ArrayElementSerializer
import app.json.LiteralElementSerializer
import app.json.NullElementSerializer
import app.json.ObjectElementSerializer
import app.json.PrimitiveElementSerializer
import app.main.view.MainRoutes
import app.main.view.MainTabs
import app.shoppinglist.SearchTab
import app.shoppinglist.options.ShoppingListOptionsRoutes
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.JsonNull

/**
 * Supplier of initial and lazily created values; [kind] chooses which value is produced.
 */
class DefaultValueProvider(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // This stays Unit unless kind 1 replaces it, so kinds 0 and 26 yield Unit.
        var result: Any = Unit
        when (kind) {
            0 -> {}
            1 -> result = mutableStateOf(false)
            2 -> return mutableStateOf(false)
            3 -> return mutableStateOf(false)
            4 -> return mutableStateOf(true)
            5 -> return PrimitiveElementSerializer.descriptor
            6 -> return NullElementSerializer.descriptor
            7 -> return LiteralElementSerializer.descriptor
            8 -> return ObjectElementSerializer.descriptor
            9 -> return ArrayElementSerializer.descriptor
            10 -> {
                // JsonNull is only evaluated here, and its value is discarded before the
                // serializer object is returned.
                JsonNull
                return NullElementSerializer
            }
            11 -> {
                // The start value is read and dropped, so this kind always yields 0.0f.
                AnimationDefaults.start
                return 0.0f
            }
            12 -> return mutableStateOf(false)
            // Prints a short weekday name, then day and month without leading zeros, in German.
            // For example, day 3 of month 6 prints as "3.6." after the weekday.
            13 -> return DateTimeFormatter.ofPattern("EE d.M.", Locale.GERMAN)
            14 -> return LocalDateTime.now()
            15 -> return mutableStateOf(SearchTab.Suggestions)
            16 -> return mutableStateOf(false)
            17 -> return mutableStateOf(false)
            // Each route object gets an ObjectSerializer built from its serial name string, the
            // object instance and an empty annotation array, and a new one is created on every
            // call.
            18 -> return ObjectSerializer("de.tellanex.app.main.view.MainRoutes.Benefits", MainRoutes.Benefits, arrayOf())
            19 -> return ObjectSerializer("de.tellanex.app.main.view.MainRoutes.Code", MainRoutes.Code, arrayOf())
            20 -> return ObjectSerializer(
                "de.tellanex.app.main.view.MainRoutes.LoyaltyCode", MainRoutes.LoyaltyCode, arrayOf()
            )
            21 -> return ObjectSerializer("de.tellanex.app.main.view.MainRoutes.Main", MainRoutes.Main, arrayOf())
            22 -> return ObjectSerializer("de.tellanex.app.main.view.MainRoutes.MyPenny", MainRoutes.MyPenny, arrayOf())
            23 -> return ObjectSerializer("de.tellanex.app.main.view.MainRoutes.Offers", MainRoutes.Offers, arrayOf())
            24 -> return ObjectSerializer(
                "de.tellanex.app.main.view.MainRoutes.ShoppingList", MainRoutes.ShoppingList, arrayOf()
            )
            25 -> return mutableLongStateOf(0L)
            26 -> {
                // The items value is read and dropped, and result is still Unit at this point.
                MainTabs.items
                return result
            }
            27 -> return Instant.now()
            // Kind 28 is the last explicit case, so 29 and any unlisted value, negative ones
            // included, reach the MyLists serializer in the else branch.
            28 -> return ObjectSerializer(
                "de.tellanex.feature.shoppinglist.view.screens.options.ShoppingListOptionsRoutes.Invite",
                ShoppingListOptionsRoutes.Invite, arrayOf()
            )
            else -> return ObjectSerializer(
                "de.tellanex.feature.shoppinglist.view.screens.options.ShoppingListOptionsRoutes.MyLists",
                ShoppingListOptionsRoutes.MyLists, arrayOf()
            )
        }
        return result
    }
}
