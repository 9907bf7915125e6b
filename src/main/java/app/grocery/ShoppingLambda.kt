/*
 * One FlowCollector class serves as the body of several flow operators and collect blocks. The
 * constructor fixes kind and three untyped slots, and each emit casts those slots back to what
 * that kind expects, so objects of the wrong type fail only at the first emitted value. Kinds 4, 5
 * and 6 come through the secondary constructors, which reorder their arguments so the downstream
 * collector or emit context lands in first.
 */
package app.grocery

import X.z0_2
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch
import matching.SearchMatchComparator
import ordering.ItemComparator
import preferences.BooleanSetting
import q0.B_2
import q0.q_2
import settings.SettingsStore
import shoppinglist.ShoppingListItemType
import app.shoppinglist.ShoppingListProductSuggestionCategory
import app.shoppinglist.ShoppingListProductSuggestionItem
import t0.T_2
import t0.Y_2
import w2.b_2

/**
 * Flow collector shared by several collect blocks; [kind] selects which one runs and
 * [first], [second] and [third] hold the values that block captured.
 */
class ShoppingLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * The argument order differs from the slots: downstream goes to first, the flag to second and
     * the predicate to third, matching the kind 5 branch.
     */
    constructor(
        matched: Ref.BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean
    ) : this(downstream, matched, predicate, 5)

    constructor(
        distinct: DistinctFlowImpl<Any?>,
        previousKey: Ref.ObjectRef<Any?>,
        downstream: FlowCollector<Any?>
    ) : this(downstream, distinct, previousKey, 4)

    /**
     * Captures the emit context and its thread context elements, and wraps downstream.emit in a
     * lambda so that kind 6 can call it inside that context.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext
    ) : this(emitContext, threadContextElements(emitContext), emitRef(downstream), 6)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {  // sorted suggestions, led by a custom entry for the typed name when none matches it
                val searched = third as String
                // sortedWith is stable, so the last sort, by search match, decides the order and
                // the two earlier sorts only break its ties.
                val suggestions = (value as List<ShoppingListProductSuggestionItem>)
                    .sortedWith(SuggestionComparator(0))
                    .sortedWith(SuggestionComparator(1))
                    .sortedWith(SearchMatchComparator(searched, 2))
                    .toMutableList()
                // Case is ignored, so searching "milk" finds a suggestion named "Milk" and no
                // custom entry is added.
                val firstMatch = suggestions.firstOrNull { it.name.equals(searched, ignoreCase = true) }
                val downstream = first as FlowCollector<Any?>
                if (firstMatch == null) {
                    val viewModel = second as ShoppingListViewModel
                    // With no current list nothing is injected and the sorted suggestions are
                    // emitted as they are.
                    val list = viewModel.listRepository.currentList(false)
                    if (list != null) {
                        val quantityTypes = viewModel.quantityTypeRepository.getQuantityTypes(list, searched)
                        val customType = quantityTypes.firstOrNull { it.type == ShoppingListItemType.Custom }
                        // A Custom quantity type for the name wins; otherwise the view model's
                        // default quantity type uuid is used.
                        val uuid = customType?.uuid ?: viewModel.defaultQuantityTypeUuid
                        val injected = ShoppingListProductSuggestionItem(
                            uuid,
                            searched,
                            null,
                            -1,
                            true,
                            null,
                            searched,
                            emptyMap(),
                            emptyList(),
                            null,
                            "AMOUNT",
                        )
                        suggestions.add(0, injected)
                    }
                }
                downstream.emit(suggestions)
            }
            1 -> {
                // The predicate is read from the State on each true value, so a replaced predicate
                // applies from the next emission; a false value always clears the state.
                val enabled = if (value as Boolean) {
                    val predicate = (third as State<(Any?, Any?) -> Boolean>).value
                    val holder = second as z0_2
                    predicate.invoke(holder.a.z(), holder.d_3.value)
                } else false
                (first as MutableState<Boolean>).value = enabled
            }
            2 -> {  // stored flag, true when nothing is stored
                val key = (second as SettingsStore).keyFor(third as BooleanSetting)
                // The cast to Boolean? throws if the key holds a value of another type.
                val stored = (value as b_2).c(key) as Boolean?
                val downstream = first as FlowCollector<Any?>
                downstream.emit(stored ?: true)
            }
            3 -> {
                val interaction = value as Interaction
                val interactions = first as MutableList<Interaction>
                // Each end event removes the start event it refers to, so the list keeps only
                // interactions still in progress, in the order they began.
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
                // Null when nothing is active; the launched block is not awaited, so emit returns
                // at once.
                val last = interactions.lastOrNull()
                val animatable = third as B_2
                (second as CoroutineScope).launch(
                    block = q_2(animatable, last, null) as suspend CoroutineScope.() -> Unit
                )
            }
            4 -> {  // emits only when the key differs from the previous one
                val distinct = second as DistinctFlowImpl<Any?>
                // Only the selected key is compared, while the full value is emitted.
                val key = distinct.keySelector(value)
                val previousKey = third as Ref.ObjectRef<Any?>
                val previous = previousKey.element
                // NULL marks that nothing was emitted yet, so the first value always passes; for
                // example keys 1, 1, 2 emit the first and third values.
                if (previous === NULL || !distinct.areEquivalent(previous, key)) {
                    previousKey.element = key
                    (first as FlowCollector<Any?>).emit(value)
                }
            }
            5 -> {  // drops values until the predicate first fails
                val matched = second as Ref.BooleanRef
                val downstream = first as FlowCollector<Any?>
                // Once set, the flag stays true and later values pass without calling the
                // predicate; for example with predicate it < 3 and values 1, 5, 2, only 5 and 2
                // pass.
                if (matched.element) {
                    downstream.emit(value)
                } else if (!(third as suspend (Any?) -> Boolean).invoke(value)) {
                    matched.element = true
                    downstream.emit(value)
                }
            }
            6 -> {
                // Runs the wrapped downstream emit under the captured context and its thread
                // context elements, without redispatching.
                withContextUndispatched(
                    first as CoroutineContext,
                    value,
                    second as Any,
                    third as suspend (Any?) -> Unit
                )
            }
            7 -> {  // suggestions matching the name, plus those whose search object has the name as key
                val categories = value as List<ShoppingListProductSuggestionCategory>
                val searched = third as String
                val nameMatches = categories.flatMap { it.suggestions }
                    .filter { it.name.contains(searched, ignoreCase = true) }
                    .distinctBy { it.uuid }
                    .sortedWith(ItemComparator(21))
                val keyMatches = categories.flatMap { it.suggestions }
                    .filter { it.searchObject.containsKey(searched) }
                    .map { it.copy(name = it.searchObject[searched] ?: it.name) }
                // distinctBy keeps the first occurrence, and name matches come first, so a
                // suggestion found both ways keeps its original name.
                val results = (nameMatches + keyMatches)
                    .distinctBy { it.uuid }
                    .sortedWith(ItemComparator(22))
                (first as FlowCollector<Any?>).emit(results)
            }
            else -> {
                // Reached for every kind not handled above; it tracks interactions as kind 3 does
                // but takes a Y_2 from third and launches a T_2 block.
                val interaction = value as Interaction
                val interactions = first as MutableList<Interaction>
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
                val last = interactions.lastOrNull()
                val animatable = third as Y_2
                (second as CoroutineScope).launch(
                    block = T_2(animatable, last, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}

/**
 * Adapts a collector to the plain suspend function shape that kind 6 passes as its block.
 */
private fun emitRef(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
