/*
 * Routes a one-argument call, bound to a receiver fixed at construction, to one of twelve
 * behaviours picked by kind, casting both the argument and the receiver to the types that branch
 * expects. Most branches set a navigation value, launch a coroutine block in the receiver's
 * viewModelScope, or call straight into a handler. Only kind 5 returns something other than Unit:
 * a Boolean telling whether a hardware key event was consumed. Kind 5 also reads and updates the
 * dead-key state kept on the KeyInputHandler, so an accent key and the following key must arrive
 * in order to combine.
 */
package app.offers2

import android.content.Intent
import android.net.Uri
import android.view.KeyCharacterMap
import androidx.lifecycle.viewModelScope
import errors.ErrorHandler
import keycommands.KeyCommandAction
import keyinput.KeyEventWrapper
import keyinput.KeyEvents
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import launcher.IntentLauncher
import app.analytics2.EventMapper
import rewards.OfferBlock
import app.coupon.RewardsViewModel
import selection.PreparedSelection
import shopping.ShoppingIndexBlock
import shopping.ShoppingResultBlock
import shopping.ShoppingTextBlock
import app.shopping.ui.ShoppingViewModel
import app.shoppinglist.ShoppingList
import textfield.KeyInputHandler
import textinput.CommitTextCommand
import textlayout.TextRange
import util.CrashLogger

/**
 * Bound member reference taking one argument; [kind] selects which member runs.
 */
class ActionDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.i_2(arity, flags, owner, boundReceiver, name, signature), Function1<Any?, Any?> {
    /**
     * If kind does not agree with the bound receiver or the argument type, the casts in its branch
     * throw ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Parse the link and open it externally; unparsable links are ignored
                val input = p1 as String
                val vm = receiver as RaffleViewModel
                val uriResult = try {
                    Result.success(Uri.parse(input))
                } catch (t: Throwable) {
                    Result.failure(t)
                }
                if (uriResult.isSuccess) {
                    val uri = uriResult.getOrThrow()
                    val action = ExternalLink(uri)
                    // Only a successful parse reaches this line, and it overwrites the view
                    // model's navigation value with the new ExternalLink.
                    vm.navigation.value = action
                }
                return Unit
            }
            1 -> {
                val input = p1 as String
                val vm = receiver as RaffleViewModel
                // Returns right after launching, so the caller gets Unit before SubmitTextBlock
                // has handled the text in the view model scope.
                vm.viewModelScope.launch(block = SubmitTextBlock(vm, input, null))
                return Unit
            }
            2 -> {
                val input = p1 as String
                val vm = receiver as RaffleViewModel
                // Follows the same launch-and-return pattern as kind 1, but uses ApplyTextBlock.
                vm.viewModelScope.launch(block = ApplyTextBlock(vm, input, null))
                return Unit
            }
            3 -> {
                val shoppingList = p1 as ShoppingList
                val vm = receiver as RaffleViewModel
                val currentState = vm.uiState.value as UiState
                val alertDetails = currentState.shoppingListState.selected
                // Switching happens only when a list is already selected and differs by id from
                // the chosen one. With nothing selected, or with the same id picked again, nothing
                // happens. The block receives both the new list and the old selection.
                if (alertDetails != null && alertDetails.id != shoppingList.id) {
                    vm.viewModelScope.launch(block = SwitchShoppingListBlock(vm, shoppingList, alertDetails, null))
                }
                return Unit
            }
            4 -> {
                val mapper = p1 as EventMapper
                val vm = receiver as RaffleViewModel
                vm.viewModelScope.launch(block = HandleEventBlock(vm, mapper, null))
                return Unit
            }
            5 -> {
                val keyEvent = (p1 as KeyEventWrapper).nativeKeyEvent
                val handler = receiver as KeyInputHandler

                // A printable key press becomes a text commit, combined with a pending dead key if any
                val action = keyEvent.getAction()
                // Only ACTION_DOWN (action 0) with a non-control character produces a commit.
                // getUnicodeChar returns 0 for keys without a character, and 0 counts as an ISO
                // control, so such keys fall through to the key mapping below.
                val unicodeChar = if (action == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    {
                        val combiner = handler.deadKeyCombiner
                        val unicodePlus = keyEvent.getUnicodeChar()
                        // Bit 31 is KeyCharacterMap's combining-accent flag. When it is set, the
                        // accent in the low 31 bits is stored on the combiner and null is
                        // produced, so an accent key press commits no text.
                        val deadChar = unicodePlus and Integer.MIN_VALUE
                        val unicodeWithoutDead = if (deadChar != 0) {
                            combiner.deadChar = unicodePlus and Integer.MAX_VALUE
                            null
                        } else {
                            var result: Int?
                            val pendingDeadKey = combiner.deadChar
                            // A stored accent is cleared by the next printable key either way.
                            // getDeadChar gives 0 when the pair has no composed form, and then the
                            // plain character is committed and the accent is dropped.
                            if (pendingDeadKey != null) {
                                combiner.deadChar = null
                                var composed: Int? = KeyCharacterMap.getDeadChar(pendingDeadKey, unicodePlus)
                                if (composed == 0) {
                                    composed = null
                                }
                                result = composed ?: unicodePlus
                            } else {
                                result = unicodePlus
                            }
                            result
                        }
                        if (unicodeWithoutDead != null) {
                            // appendCodePoint turns a supplementary code point into a surrogate
                            // pair, so the committed string may be two chars long.
                            CommitTextCommand(StringBuilder().appendCodePoint(unicodeWithoutDead).toString(), 1)
                        } else null
                    }.invoke()
                } else null

                val selectionState = handler.selectionState
                val receiveKeyboardInput = handler.editable
                // A printable key is consumed only when the field is editable. On a read-only
                // field the result is false even though a character was produced, and no command
                // is applied.
                val consumedKeyEvent = if (unicodeChar != null) {
                    var result = receiveKeyboardInput
                    if (receiveKeyboardInput) {
                        handler.applyCommands(listOf(unicodeChar))
                        // cachedX is cleared after the commit, so the next movement does not reuse
                        // a value cached before the typed character.
                        selectionState.cachedX = null
                    } else {
                        result = false
                    }
                    result
                } else {
                    // Only key-down events are mapped to editing commands
                    val isKeyDown = CrashLogger.isType(KeyEvents.type(keyEvent), 2)
                    if (isKeyDown) {
                        val movement = handler.keyMapping.map(keyEvent)
                        // A mapping result of 0 means the key has no command, so the event is
                        // reported as not consumed.
                        if (movement == 0) {
                            false
                        } else {
                            // Codes in 18..25 and 44..48 count as text-changing and need an
                            // editable field; codes in 1..17 and 26..43 run on read-only text too.
                            // Example: movement 20 on a non-editable field returns false at once,
                            // while movement 5 still runs.
                            val editsText = when (movement) {
                                in 1..17, in 26..43 -> false
                                in 18..25, in 44..48 -> true
                                else -> throw NullPointerException()
                            }
                            if (!editsText || receiveKeyboardInput) {
                                // The Ref starts true and is passed into KeyCommandAction. Its
                                // value after the command runs is returned as the consumed flag.
                                val locallyChanged = Ref.BooleanRef()
                                locallyChanged.element = true
                                val updater = KeyCommandAction(movement, handler, locallyChanged)
                                val layoutResult = handler.state.layoutResult()
                                val currentValue = handler.value
                                val offsetMapping = handler.offsetMapping
                                // The command edits this PreparedSelection, built from the current
                                // value, offset mapping, layout result and selection state, rather
                                // than handler.value itself.
                                val preparedSelection = PreparedSelection(currentValue, offsetMapping, layoutResult, selectionState)
                                updater.invoke(preparedSelection)
                                // onValueChange fires only when the selection range or the text
                                // actually differs, so a command that changes nothing emits no new
                                // value.
                                if (!TextRange.equal(preparedSelection.selection, currentValue.selection) ||
                                    preparedSelection.text != currentValue.text
                                ) {
                                    val newPosition = preparedSelection.selection
                                    val updatedValue = currentValue.copy(preparedSelection.text, newPosition)
                                    handler.onValueChange.invoke(updatedValue)
                                }
                                // When an undo manager exists, forceSnapshot is set after every
                                // command that ran, whether or not it changed the value.
                                handler.undoManager?.forceSnapshot = true
                                locallyChanged.element
                            } else false
                        }
                    } else false
                }

                return consumedKeyEvent
            }
            6 -> {
                val code = p1 as String
                val rvm = receiver as RewardsViewModel
                // A code with no matching offer (findOffer returns null) is ignored; only a found
                // offer starts OfferBlock.
                val offer = rvm.findOffer(code)
                if (offer != null) {
                    rvm.viewModelScope.launch(block = OfferBlock(rvm, offer, null))
                }
                return Unit
            }
            7 -> {
                // The throwable goes straight to the bound ErrorHandler in the calling thread; no
                // coroutine is launched.
                val throwable = p1 as Throwable
                (receiver as ErrorHandler).handle(throwable)
                return Unit
            }
            8 -> {
                val inputStr = p1 as String
                val vm = receiver as ShoppingViewModel
                vm.viewModelScope.launch(block = ShoppingTextBlock(inputStr, vm, null))
                return Unit
            }
            9 -> {
                // Any Number is accepted and narrowed with toInt, so a Long or Double argument is
                // truncated to an Int.
                val intArg = (p1 as Number).toInt()
                val vm = receiver as ShoppingViewModel
                vm.viewModelScope.launch(block = ShoppingIndexBlock(vm, intArg, null))
                return Unit
            }
            10 -> {
                val intent = p1 as Intent
                val helper = receiver as IntentLauncher
                // Starts the intent synchronously through the bound IntentLauncher and returns
                // Unit.
                helper.launch(intent)
                return Unit
            }
            else -> {
                // Every kind not matched above lands here, so any unexpected kind also casts its
                // argument to EventMapper and its receiver to ShoppingViewModel.
                val collectResult = p1 as EventMapper
                val vm = receiver as ShoppingViewModel
                vm.viewModelScope.launch(block = ShoppingResultBlock(vm, collectResult, null))
                return Unit
            }
        }
    }
}
