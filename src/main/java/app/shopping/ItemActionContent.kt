/*
 * Builds the restart lambda for two composables with different argument types: kind 0 runs
 * ShoppingItemsKt.shoppingItem again, and kind 1 runs SignInScreens.showImageSection. The fields
 * are typed Any so that one class can hold either set of arguments. Each constructor fixes kind,
 * and invoke casts the fields back to the types its branch needs.
 */
package app.shopping

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.auth4.SignInScreens
import app.shoppinglist.ShoppingListItem

class ItemActionContent private constructor(private val kind: Int, private val enabled: Boolean, private val modifier: Modifier, private val changed: Int, private val item: Any, private val onClick: Any, private val onCodeSizeChanged: Any?, private val bottomContent: Any?) : Function2<Composer, Int, Unit> {
    constructor(item: ShoppingListItem, onClick: () -> Unit, modifier: Modifier, onCodeSizeChanged: () -> Unit, enabled: Boolean, bottomContent: Boolean?, changed: Int) : this(0, enabled, modifier, changed, item, onClick, onCodeSizeChanged, bottomContent)
    /**
     * In this constructor the onClick parameter carries a String and bottomContent carries a
     * composable lambda, in the slots where showImageSection expects them.
     */
    constructor(enabled: Boolean, item: Bitmap, onClick: String, onCodeSizeChanged: Function1<*, *>, modifier: Modifier, bottomContent: Function2<Composer, Int, Unit>, changed: Int) : this(1, enabled, modifier, changed, item, onClick, onCodeSizeChanged, bottomContent)
    override fun invoke(composer: Composer, force: Int): Unit {
        // The fields hold different argument types depending on the kind.
        when (kind) {
            // Each cast matches the type stored by the kind 0 constructor; the lambda casts are
            // unchecked because of generic erasure.
            0 -> ShoppingItemsKt.shoppingItem(item as ShoppingListItem, onClick as () -> Unit, modifier, onCodeSizeChanged as () -> Unit, enabled, bottomContent as Boolean?, composer, updateChangedFlags(changed or 1))
            else -> SignInScreens.showImageSection(enabled, item as Bitmap, onClick as String, onCodeSizeChanged as Function1<Any?, Unit>, modifier, bottomContent as Function2<Composer, Int, Unit>, composer, updateChangedFlags(changed or 1))
        }

        return Unit
    }
}
