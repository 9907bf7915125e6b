/*
 * Reads the platform emoji consistency set through reflection and falls back to an empty set when
 * it cannot be read or holds an unexpected element. A Modifier extension adds a two-color
 * background only when both colors of a BackgroundColors convert.
 */
package emoji.ui

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import colors.toPaddingColor
import app.prize.BackgroundColors
import java.lang.reflect.Method
import java.util.Collections

object EmojiConsistencyUtils
{
    @JvmField
    var names: Array<String>? = null

    fun loadEmojiConsistencySet(): Set<*>
    {
        return try
        {
            // The class is looked up by name at run time, so devices without it throw here and
            // reach the catch below.
            val emojiConsistencyMethod: Method = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
            // The method is static, so the receiver is null; a null result is handled like an
            // empty set.
            val invoke: Any = emojiConsistencyMethod.invoke(null) ?:
            return Collections.emptySet<Any?>()
            val set: Set<*> = invoke as Set<*>
            val emojiConsistencySetIterator = set.iterator()
            while (emojiConsistencySetIterator.hasNext())
            {
                // Any entry that is not a code point array invalidates the whole set.
                if (emojiConsistencySetIterator.next() !is IntArray)
                {
                    return Collections.emptySet<Any?>()
                }
            }
            set
        } catch (th: Throwable) {
            Collections.emptySet<Any?>()
        }
    }

    fun Modifier.applyPadding(modifier: BackgroundColors): Modifier {
        var modifier2: Modifier? = null
        val startColor = modifier.startColor.toPaddingColor()
        val endColor = modifier.endColor.toPaddingColor()
        if ((startColor != null) && (endColor != null)) {
            // background is called on the receiver, so the incoming modifier chain is kept and the
            // background is added after it.
            modifier2 = background(
                W9.a_2.i(
                    listOf(
                        startColor, endColor
                    ), 0.0f, 14
                )
            )
        }
        // If either color fails to convert, the receiver comes back unchanged.
        return modifier2?: this
    }
}
