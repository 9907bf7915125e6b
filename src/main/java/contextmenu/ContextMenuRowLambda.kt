/*
 * Serves two roles, chosen by kind. Kind 0 is a composable row body: it reads its label from a
 * composable source, requires that label to be non-blank and draws it with ListItemContent. Any
 * other kind takes a start and end offset and converts them to original text positions unless the
 * third argument says they already are. It then applies them as the new selection of an editable
 * text value and returns whether the selection was applied.
 */
package contextmenu

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.text.EditorState
import app.text.HandleMode
import app.text.selection.EditorSelectionManager

/**
 * The five Any fields hold different types per kind; in the selection role, source is an
 * OffsetMapping, selection a TextFieldValue, handle an EditorSelectionManager and holder an
 * EditorState.
 */
class ContextMenuRowLambda(private val source: Any, private val selectable: Boolean, private val selection: Any, private val handle: Any, private val holder: Any, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        var result = true
        when (kind) {
            0 -> {
                val scope = p1 as ContextMenuScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When neither the 2 nor the 4 bit is set, the composer is asked whether scope
                // changed, and 4 is recorded for changed or 2 for unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Masking with 0x13 keeps the 1, 2 and 16 bits; a result of 18 means the 2 and 16
                // bits are set and the 1 bit is clear, so a skipping composer reuses the previous
                // group.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = (source as (Composer, Int) -> String).invoke(composer, 0)
                    check(label.isNotBlank()) { "Label must not be blank" }
                    // Shifting left by 6 and masking with 0x380 moves the scope's change bits up;
                    // for example, changed 4 becomes 256 and 2 becomes 128.
                    ListItemContent(label, selectable, scope, selection as Modifier, handle as Function3<*, *, *, *>, holder as () -> Unit, composer, changed shl 6 and 0x380)
                }
                return Unit
            }
            else -> {
                var start = (p1 as Number).toInt()
                var end = (p2 as Number).toInt()
                val isOriginal = p3 as Boolean
                val mapping = source as OffsetMapping
                // Unless p3 marks the offsets as original, each end is mapped back separately
                // through the OffsetMapping before it is compared.
                if (!isOriginal) {
                    start = mapping.transformedToOriginal(start)
                }
                if (!isOriginal) {
                    end = mapping.transformedToOriginal(end)
                }
                // A non-selectable field ignores the request and returns false.
                if (selectable) {
                    val value = selection as TextFieldValue
                    // A range equal to the current selection is not reapplied and yields false.
                    if (start != value.selection.start || end != value.selection.end) {
                        val min = minOf(start, end)
                        val manager = handle as EditorSelectionManager
                        // Negative or past-the-end ranges hide the toolbar and handles and return
                        // false; for example, start 3 and end 12 on a 10-character text fail the
                        // max check.
                        if (min >= 0) {
                            val max = maxOf(start, end)
                            val text = value.annotatedString
                            if (max <= text.text.length) {
                                // A non-empty range given in transformed coordinates enters
                                // selection mode, while a collapsed range or one given in original
                                // coordinates hides the toolbar and handles instead; either way,
                                // the new value keeps the text and replaces only the selection.
                                if (!isOriginal && start != end) {
                                    manager.enterSelectionMode(true)
                                } else {
                                    manager.setShowFloatingToolbar(false)
                                    manager.setHandleState(HandleMode.None)
                                }
                                (holder as EditorState).onValueChange.invoke(TextFieldValue(text, TextRange(start, end)))
                            } else {
                                manager.setShowFloatingToolbar(false)
                                manager.setHandleState(HandleMode.None)
                                result = false
                            }
                        } else {
                            manager.setShowFloatingToolbar(false)
                            manager.setHandleState(HandleMode.None)
                            result = false
                        }
                    } else {
                        result = false
                    }
                } else {
                    result = false
                }
                return result
            }
        }
    }
}
