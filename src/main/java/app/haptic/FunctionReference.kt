/*
 * Runs one zero-argument action, picked by caseIndex, on a stored receiver. invoke casts the
 * receiver to the type that branch expects and then does one thing: raffle spin bookkeeping,
 * shopping-list selection, restarting the app, login tracking, navigation or resetting state. Most
 * branches write a state flow, run a callback or launch a coroutine in the receiver's scope, and
 * then return Unit. Branch 25 returns a content-capture wrapper or null, and branch 27 returns the
 * receiver's v() result. Branch 10 empties three node collections held by the receiver in a fixed
 * order: properties nodes, then event nodes, then target nodes. Each stage fills a set that the
 * next stage reads. Branches 0 and 1 share CouponProgress state: 0 publishes reel indices and 1
 * reads them to settle the outcome.
 */
package app.haptic

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import app.account.SettingsViewModel
import app.actions.ActionGroup
import app.analytics.EventReporter
import app.callbacks.CallbackSet
import app.core2.CallbackPair
import app.detail.DetailViewModel
import app.employee.Tracker
import app.home.HomeViewModel
import app.home.screen.ShoppingListViewModel
import app.keys.Idle
import app.keys.KeyListViewModel
import app.login.LoginEntry
import app.loyalty.LoyaltyTracker
import app.participants.LoginViewModel
import app.raffle2.LoyaltyViewModel
import app.raffle4.RaffleViewModel
import app.refresh.RefreshViewModel
import app.restart.RestartViewModel
import app.screen.ScreenModel
import app.settings.SettingsDependencies
import app.sheet.SheetContent
import app.signin.LoginTracker
import app.tracking.CouponScreens
import app.tracking.MoreOverviewScreens
import app.tracking.actions.TrackingAction
import app.tracking.events.TrackingEvent
import app.trackers.TrackingPair
import app.verification.AuthState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.random.Random
import kotlin.system.exitProcess

/**
 * caseIndex chooses the branch that invoke runs. If the receiver's type doesn't match that
 * branch's cast, the call fails with ClassCastException. The other six arguments go to
 * kotlin.jvm.internal.i_2 in the order arity, flags, owner, receiver, name, signature, and invoke
 * reads the receiver back as this.receiver.
 */
class FunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.internal.i_2(arity, flags, owner, receiver, name, signature), () -> Any? {
    /**
     * Dispatches on caseIndex once per call and keeps no state of its own between calls; every
     * effect lands on the receiver. Branches reach the shared return Unit at the end unless they
     * return early, which only 25 and 27 do.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            // Prepares the next spin result. isLoading is cleared before the new texts are
            // published, and case 1 sets it back to true when the outcome stays Undefined.
            0 -> {
                val receiver = this.receiver as CouponProgress
                receiver.isLoading.value = false
                val spinCount = receiver.spinCount
                // A forced match needs a raffleItem and either a true coin flip or a spinCount of
                // exactly 1. For example, with a raffleItem and spinCount 1, the three indices are
                // always equal. Case 1 then counts down to 0 and still reports Won, because its
                // match check runs before its zero check. Without a raffleItem, randomIndices()
                // alone decides.
                val rewardRandom =
                    if (receiver.raffleItem != null &&
                        (Random.nextBoolean() || spinCount.value == 1)
                    ) {
                        val index = receiver.raffle.prizeTemplates.indexOfFirst {
                            receiver.raffleItem!!.prizeUuid == it.uuid
                        }
                        // Throws IllegalArgumentException when no prize template has the raffle
                        // item's prizeUuid. This stops -1 from being published as every reel
                        // index.
                        require(index >= 0)
                        Triple(index, index, index)
                    } else {
                        receiver.randomIndices()
                    }
                // The first argument is four minus the current counter: spinCount 3 gives 1, and
                // spinCount 1 gives 3. The three reel indices follow in order; case 1 reads them
                // back as firstIndex, secondIndex and thirdIndex.
                receiver.uiState.value =
                    RewardTexts(4 - spinCount.value, receiver.ticker.value, rewardRandom.first, rewardRandom.second, rewardRandom.third)
            }
            // Settles a spin: uses up one spin, turns the published RewardTexts into an outcome,
            // then acts on that outcome.
            1 -> {
                val receiver = this.receiver as CouponProgress
                val spinCount = receiver.spinCount
                // Clamped at 0, so calling this again with no spins left keeps the counter at 0
                // instead of going negative.
                spinCount.value = max(0, spinCount.value - 1)
                // If the spin state is not a RewardTexts, the safe cast gives null. isVisible then
                // keeps its previous value, and the when below acts on that old outcome again.
                val state = (receiver.status.value.spinState as? RewardTexts)
                val isVisible = receiver.isVisible
                if (state != null) {
                    // Three equal indices win, even on the final spin. A mismatch with no spins
                    // left is Lost, and anything else is Undefined. For example: 2,2,2 gives Won;
                    // 1,2,2 with the counter now 0 gives Lost; 1,2,2 with 2 spins left gives
                    // Undefined.
                    isVisible.value =
                        if (state.firstIndex == state.secondIndex && state.secondIndex == state.thirdIndex) RaffleUiState.Won else if (spinCount.value == 0) RaffleUiState.Lost else RaffleUiState.Undefined
                }
                when (isVisible.value) {
                    // Undefined turns loading back on, so the UI waits until case 0 publishes the
                    // next result and clears it.
                    RaffleUiState.Undefined -> receiver.isLoading.value = true
                    RaffleUiState.Won -> {
                        receiver.hasWon.value = true
                        // analytics runs in the receiver's own scope, so this call returns without
                        // waiting for it, and the work ends if that scope is cancelled.
                        receiver.scope.launch {
                            receiver.analytics()
                        }
                    }
                    // Lost writes false explicitly, so an earlier true in hasWon does not carry
                    // over.
                    RaffleUiState.Lost -> receiver.hasWon.value = false
                }
            }
            2 -> {
                val receiver = this.receiver as RefreshViewModel
                // refresh runs in viewModelScope, so it is cancelled when the view model is
                // cleared and this call returns at once.
                receiver.viewModelScope.launch {
                    receiver.refresh()
                }
            }
            3 -> {
                val receiver = this.receiver as SheetContent
                // Opens exactly one of the two sheets, chosen by the current isAvailable flag; the
                // other sheet's flag is not touched.
                if (receiver.uiState.value.isAvailable) receiver.firstSheetVisible.value = true else receiver.secondSheetVisible.value = true
            }
            4 -> {
                val receiver = this.receiver as ShoppingListViewModel
                receiver.dialogVisible.value = true
            }
            5 -> {
                val receiver = this.receiver as ShoppingListViewModel
                val state = receiver.uiState.value
                // Replaces the selection with the ids of all items currently shown. Ids that are
                // no longer in the content drop out, and repeated product ids collapse into one
                // set entry.
                receiver.selectedIds.value = state.content.items.map { it.product.id }.toSet()
            }
            6 -> {
                val receiver = this.receiver as ShoppingListViewModel
                val set = receiver.selectedIds.value
                // Adds the ids of checked items to the current selection without removing
                // anything, so checked items are merged into whatever was already selected.
                receiver.selectedIds.value = set + receiver.uiState.value.content.checkedItems().map {
                    it.product.id
                }
            }
            7 -> {
                val receiver = this.receiver as ShoppingListViewModel
                receiver.reset()
            }
            8 -> {
                val receiver = this.receiver as ShoppingListViewModel
                // showTutorial runs in viewModelScope, so it ends with the view model and this
                // call does not wait for it.
                receiver.viewModelScope.launch {
                    receiver.showTutorial()
                }
            }
            9 -> {
                val receiver = this.receiver as RestartViewModel
                val context = receiver.context
                // getLaunchIntentForPackage can return null. In that case the branch does nothing
                // and the process keeps running.
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                if (intent != null) {
                    // makeRestartActivityTask builds an intent that starts the launch component as
                    // the root of a fresh task. exitProcess(0) then ends the current process. The
                    // activity must be started first, since nothing after exitProcess runs.
                    context.startActivity(Intent.makeRestartActivityTask(intent.component))
                    exitProcess(0)
                }
            }
            10 -> {
                // Works through three dependent stages. Properties nodes fill targetNodes; event
                // nodes read targetNodes and fill invalidatedTargets; the last stage reads both.
                // Putting a later stage earlier would make it read a set that is not yet filled
                // for this pass.
                val manager = this.receiver as N0.e_2

                // Collects the focus targets found on and below every invalidated properties node.
                val propertiesNodes = manager.e
                val propertiesElements = propertiesNodes.b
                val propertiesMetadata = propertiesNodes.a
                // Each metadata word covers eight slots, and the scan stops at index size - 2. If
                // the metadata array has fewer than two words, the stage is skipped. For example,
                // size 3 scans groups 0 and 1.
                val propertiesLastGroup = propertiesMetadata.size - 2
                val targetNodes = manager.c
                if (propertiesLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = propertiesMetadata[group]
                        // Skips metadata groups that hold no occupied slot.
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // This is 8 for every group before the last and 7 for the last group.
                            // Before it, group - last is negative, inv() is non-negative and ushr
                            // 31 gives 0. At the last group, inv() of 0 is -1 and ushr 31 gives 1.
                            // For example, a last group of 2 scans 8, 8 and 7 slots.
                            val slotCount = 8 - ((group - propertiesLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // Reads the low byte of the shifted word. A byte below 128 has its
                                // top bit clear, which marks an occupied slot. The shift at the
                                // end of each pass brings the next slot's byte into place.
                                if ((slots and 0xffL) < 128L) {
                                    // The element index is group times 8 plus slot; for example,
                                    // group 1 slot 3 reads element 11.
                                    val propertiesNode = propertiesElements[(group shl 3) + slot] as N0.m_2 as I0.o_2
                                    val self = propertiesNode.a
                                    // Only nodes with d0 set are walked. Other nodes add nothing
                                    // here, but they still reach propertiesNodes.b() below.
                                    if (self.d0) {
                                        var stack: y0.d_2? = null
                                        // Walks the node's own chain first. A node of type N0.s_2
                                        // is added to targetNodes. An h1.m_2 node with bit 0x400
                                        // in c is searched through its f0 delegate chain instead.
                                        var node: I0.o_2? = self
                                        while (node != null) {
                                            if (node is N0.s_2) {
                                                targetNodes.a(node)
                                            } else if ((node.c and 0x400) != 0 && node is h1.m_2) {
                                                var delegate: I0.o_2? = node.f0
                                                var count = 0
                                                while (delegate != null) {
                                                    if ((delegate.c and 0x400) != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            node = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = y0.d_2(arrayOfNulls<I0.o_2>(16))
                                                            }
                                                            if (node != null) {
                                                                stack.b(node)
                                                                node = null
                                                            }
                                                            stack.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.f
                                                }
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            // Reached after a target, after a node that needs no
                                            // delegate search, or after pushing several delegates.
                                            // The next node comes from h1.f_2.f(stack), and the
                                            // walk ends when that gives null.
                                            node = h1.f_2.f(stack)
                                        }
                                        val attached = propertiesNode.a
                                        if (!attached.d0) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // Then walks the descendants depth first using branches.
                                        // It starts from attached.f, or, when that is null, from
                                        // whatever h1.f_2.b adds for attached.
                                        val branches = y0.d_2(arrayOfNulls<I0.o_2>(16))
                                        val child = attached.f
                                        if (child == null) {
                                            h1.f_2.b(branches, attached)
                                        } else {
                                            branches.b(child)
                                        }
                                        while (branches.m()) {
                                            val top = branches.o(branches.c - 1) as I0.o_2
                                            // A branch whose d field lacks bit 0x400 is not
                                            // scanned itself. h1.f_2.b is called on it so the walk
                                            // can go further down.
                                            if ((top.d and 0x400) == 0) {
                                                h1.f_2.b(branches, top)
                                                continue
                                            }
                                            // Follows the f chain to the first node with bit 0x400
                                            // in c and handles it and its delegates like the node
                                            // walk above. It then breaks, so later nodes on that
                                            // chain are not visited from here.
                                            var branch: I0.o_2? = top
                                            while (branch != null) {
                                                if ((branch.c and 0x400) != 0) {
                                                    var branchStack: y0.d_2? = null
                                                    while (branch != null) {
                                                        if (branch is N0.s_2) {
                                                            targetNodes.a(branch)
                                                        } else if ((branch.c and 0x400) != 0 && branch is h1.m_2) {
                                                            var delegate: I0.o_2? = branch.f0
                                                            var count = 0
                                                            while (delegate != null) {
                                                                if ((delegate.c and 0x400) != 0) {
                                                                    count++
                                                                    if (count == 1) {
                                                                        branch = delegate
                                                                    } else {
                                                                        if (branchStack == null) {
                                                                            branchStack = y0.d_2(arrayOfNulls<I0.o_2>(16))
                                                                        }
                                                                        if (branch != null) {
                                                                            branchStack.b(branch)
                                                                            branch = null
                                                                        }
                                                                        branchStack.b(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.f
                                                            }
                                                            if (count == 1) {
                                                                continue
                                                            }
                                                        }
                                                        branch = h1.f_2.f(branchStack)
                                                    }
                                                    break
                                                }
                                                branch = branch.f
                                            }
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == propertiesLastGroup) {
                            break
                        }
                        group++
                    }
                }
                propertiesNodes.b()

                // Updates the state of every invalidated event node from the targets it owns.
                val eventNodes = manager.d
                val eventElements = eventNodes.b
                val eventMetadata = eventNodes.a
                val eventLastGroup = eventMetadata.size - 2
                // invalidatedTargets collects each target met under an event node for which
                // targetNodes.c is true. The target stage reports those targets even when their
                // state did not change.
                val invalidatedTargets = manager.f
                if (eventLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = eventMetadata[group]
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - eventLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val eventNode = eventElements[(group shl 3) + slot] as N0.c_2
                                    val eventModifierNode = eventNode as I0.o_2
                                    val self = eventModifierNode.a
                                    if (!self.d0) {
                                        // An event node with d0 clear is set to Inactive without
                                        // walking anything below it.
                                        eventNode.n0(N0.r_2.Inactive)
                                    } else {
                                        var focusTarget: N0.s_2? = null
                                        var stack: y0.d_2? = null
                                        // requiresUpdate becomes false as soon as a target found
                                        // here passes targetNodes.c; that target is left to the
                                        // target stage. hasMultipleTargets becomes true when a
                                        // second target is met, whether or not it passes that
                                        // check.
                                        var requiresUpdate = true
                                        var hasMultipleTargets = false
                                        var node: I0.o_2? = self
                                        while (node != null) {
                                            if (node is N0.s_2) {
                                                if (focusTarget != null) {
                                                    hasMultipleTargets = true
                                                }
                                                if (targetNodes.c(node)) {
                                                    invalidatedTargets.a(node)
                                                    requiresUpdate = false
                                                }
                                                focusTarget = node
                                            } else if ((node.c and 0x400) != 0 && node is h1.m_2) {
                                                var delegate: I0.o_2? = node.f0
                                                var count = 0
                                                while (delegate != null) {
                                                    if ((delegate.c and 0x400) != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            node = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = y0.d_2(arrayOfNulls<I0.o_2>(16))
                                                            }
                                                            if (node != null) {
                                                                stack.b(node)
                                                                node = null
                                                            }
                                                            stack.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.f
                                                }
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            node = h1.f_2.f(stack)
                                        }
                                        val attached = eventModifierNode.a
                                        if (!attached.d0) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = y0.d_2(arrayOfNulls<I0.o_2>(16))
                                        val child = attached.f
                                        if (child == null) {
                                            h1.f_2.b(branches, attached)
                                        } else {
                                            branches.b(child)
                                        }
                                        while (branches.m()) {
                                            val top = branches.o(branches.c - 1) as I0.o_2
                                            if ((top.d and 0x400) == 0) {
                                                h1.f_2.b(branches, top)
                                            } else {
                                                var branch: I0.o_2? = top
                                                while (branch != null) {
                                                    if ((branch.c and 0x400) != 0) {
                                                        var branchStack: y0.d_2? = null
                                                        while (branch != null) {
                                                            if (branch is N0.s_2) {
                                                                if (focusTarget != null) {
                                                                    hasMultipleTargets = true
                                                                }
                                                                if (targetNodes.c(branch)) {
                                                                    invalidatedTargets.a(branch)
                                                                    requiresUpdate = false
                                                                }
                                                                focusTarget = branch
                                                            } else if ((branch.c and 0x400) != 0 && branch is h1.m_2) {
                                                                var delegate: I0.o_2? = branch.f0
                                                                var count = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.c and 0x400) != 0) {
                                                                        count++
                                                                        if (count == 1) {
                                                                            branch = delegate
                                                                        } else {
                                                                            if (branchStack == null) {
                                                                                branchStack = y0.d_2(arrayOfNulls<I0.o_2>(16))
                                                                            }
                                                                            if (branch != null) {
                                                                                branchStack.b(branch)
                                                                                branch = null
                                                                            }
                                                                            branchStack.b(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.f
                                                                }
                                                                if (count == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            branch = h1.f_2.f(branchStack)
                                                        }
                                                        break
                                                    }
                                                    branch = branch.f
                                                }
                                            }
                                        }
                                        // The state to set is chosen by how many targets were
                                        // found. Two or more give N0.d_2.o(eventNode), exactly one
                                        // gives that target's O0(), and none gives Inactive. For
                                        // example, a single target that fails targetNodes.c hands
                                        // its own O0() to the event node.
                                        if (requiresUpdate) {
                                            eventNode.n0(
                                                if (hasMultipleTargets) N0.d_2.o(eventNode)
                                                else if (focusTarget != null) focusTarget.O0()
                                                else N0.r_2.Inactive
                                            )
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == eventLastGroup) {
                            break
                        }
                        group++
                    }
                }
                eventNodes.b()

                // Refreshes every attached target and reports the ones whose state changed.
                val targetElements = targetNodes.b
                val targetMetadata = targetNodes.a
                val targetLastGroup = targetMetadata.size - 2
                if (targetLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = targetMetadata[group]
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - targetLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val target = targetElements[(group shl 3) + slot] as N0.s_2
                                    // Targets with d0 clear are not refreshed or reported.
                                    if (target.d0) {
                                        // Compares O0() before and after R0(). N0.d_2.A is called
                                        // when the two differ, or when the event stage put the
                                        // target in invalidatedTargets.
                                        val previousState = target.O0()
                                        target.R0()
                                        if (previousState != target.O0() || invalidatedTargets.c(target)) {
                                            N0.d_2.A(target)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == targetLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // All collections are reset with b() before manager.b runs. For each collection
                // whose g() returns false after that call, q7.b_2.W receives a message naming it,
                // so anything added during manager.b is reported.
                targetNodes.b()
                invalidatedTargets.b()
                manager.b.invoke()
                if (!propertiesNodes.g()) {
                    q7.b_2.W("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.g()) {
                    q7.b_2.W("Unprocessed FocusEvent nodes")
                }
                if (!targetNodes.g()) {
                    q7.b_2.W("Unprocessed FocusTarget nodes")
                }
            }
            11 -> {
                val receiver = this.receiver as androidx.compose.ui.focus.b_2
                // receiver.c runs only when receiver.f.O0() equals Inactive; any other state
                // leaves it alone.
                if (receiver.f.O0() == N0.r_2.Inactive) {
                    receiver.c.invoke()
                }
            }
            12 -> {
                val property = this.receiver as ScreenViewModel
                // The cast chain fixes the shape the header model must have. Its callbacks must be
                // a CallbackSet whose first is a CallbackPair, whose first is again a
                // CallbackPair, and the second callback of that pair runs. Any other shape throws
                // ClassCastException.
                val callbacks = (property.headerModel.current as ScreenModel).callbacks as CallbackSet
                (((callbacks.first as CallbackPair).first as CallbackPair).second as () -> Any?).invoke()
            }
            13 -> {
                val property = this.receiver as ScreenViewModel
                // The footer's CallbackSet must hold another CallbackSet as its second, and the
                // third callback of that inner set runs.
                val callbacks = (property.footerModel.current as ScreenModel).callbacks as CallbackSet
                ((callbacks.second as CallbackSet).third as () -> Any?).invoke()
            }
            14 -> {
                val property = this.receiver as DetailViewModel
                // The header's first pair must hold an ActionGroup as its second, and the first
                // callback of that group runs.
                val callbacks = (property.headerModel.current as ScreenModel).callbacks as CallbackSet
                (((callbacks.first as CallbackPair).second as ActionGroup).first as () -> Any?).invoke()
            }
            15 -> {
                val receiver = this.receiver as KeyListViewModel
                // Puts the key list straight back into its Idle state without touching anything
                // else.
                receiver.state.value = Idle
            }
            16 -> {
                val receiver = this.receiver as KeyListViewModel
                receiver.viewModelScope.launch {
                    // loadKeyList runs in viewModelScope, so it is cancelled when the view model
                    // is cleared.
                    receiver.loadKeyList()
                }
            }
            17 -> {
                val receiver = this.receiver as SettingsViewModel
                // The settings tracker's delegate must be a LoginTracker. The login action is
                // tracked against the overview screen first, and then the loyalty login event is
                // reported.
                val loginTracker = ((receiver.host.dependencies as SettingsDependencies).tracker as Tracker).delegate as LoginTracker
                Tracker.trackAction(loginTracker.tracker as Tracker, MoreOverviewScreens.overview, TrackingAction.StartPennyLogin)
                EventReporter.report(loginTracker.reporter as EventReporter, TrackingEvent.EventLoyaltyLogin)
            }
            18 -> {
                val receiver = this.receiver as SettingsViewModel
                // Closes the settings screen through its navigator.
                receiver.navigator.close()
            }
            19 -> {
                // Sets the auth status back to Undefined. The cast needs status to be a
                // MutableStateFlow at runtime; otherwise it throws ClassCastException.
                val receiver = this.receiver as SettingsViewModel
                (receiver.loginState.status as MutableStateFlow<AuthState>).value = AuthState.Undefined
            }
            20 -> {
                // The same reset as case 19, applied to the raffle screen's login state.
                val receiver = this.receiver as RaffleViewModel
                (receiver.loginState.status as MutableStateFlow<AuthState>).value = AuthState.Undefined
            }
            21 -> {
                // Cases 21 and 22 both only call goBack, so either index gives the same result.
                val receiver = this.receiver as LoginViewModel
                receiver.goBack()
            }
            22 -> {
                val receiver = this.receiver as LoginViewModel
                receiver.goBack()
            }
            23 -> {
                val receiver = this.receiver as LoyaltyViewModel
                // The same login tracking as case 17, but reached through the first action's
                // TrackingPair, whose primary must be a LoyaltyTracker, and recorded for the
                // coupon detail screen.
                val loyaltyTracker = ((receiver.content.actions as ActionGroup).first as TrackingPair).primary as LoyaltyTracker
                Tracker.trackAction(loyaltyTracker.tracker, CouponScreens.detail, TrackingAction.StartPennyLogin)
                EventReporter.report(loyaltyTracker.reporter, TrackingEvent.EventLoyaltyLogin)
            }
            24 -> {
                val receiver = this.receiver as LoyaltyViewModel
                // Closes the loyalty screen through its navigator.
                receiver.navigator.close()
            }
            25 -> {
                val receiver = this.receiver as View
                i1.M_2.d
                var contentCaptureSession: l1.d_2? = null
                // Below API 29, or when l1.f_2.a gives no session, the result is null. On API 30
                // and above, l1.g_2.a(receiver, 1) runs first, before the session lookup.
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 30) {
                    l1.g_2.a(receiver, 1)
                }
                if (sdkInt >= 29) {
                    val session: ContentCaptureSession? = l1.f_2.a(receiver)
                    if (session != null) {
                        contentCaptureSession = l1.d_2(session, receiver)
                    }
                }
                return contentCaptureSession
            }
            26 -> {
                val receiver = this.receiver as i1.t_2
                // View.hasFocus is also true when a view inside this one holds focus, so the call
                // runs when the view or anything within it is focused; otherwise nothing is done.
                if (receiver.isFocused || receiver.hasFocus()) {
                    receiver.clearFocus()
                }
            }
            27 -> {
                val receiver = this.receiver as i1.t_2
                // Returns receiver.v() directly instead of Unit; only this branch and case 25
                // return a value of their own.
                return receiver.v()
            }
            28 -> {
                val receiver = this.receiver as HomeViewModel
                // Closes the settings part of the home screen.
                receiver.settings.close()
            }
            else -> {
                // Any caseIndex not matched above, including negative values and values above 28,
                // ends up here and needs a HomeViewModel receiver.
                val receiver = this.receiver as HomeViewModel
                // The loyalty model's second action must be a LoginEntry. Here secondary is cast
                // to Tracker and primary to EventReporter, and the login is recorded for the
                // coupon list screen.
                val trackers = ((receiver.loyalty.actions as ActionGroup).second as LoginEntry).trackers as TrackingPair
                Tracker.trackAction(trackers.secondary as Tracker, CouponScreens.list, TrackingAction.StartPennyLogin)
                EventReporter.report(trackers.primary as EventReporter, TrackingEvent.EventLoyaltyLogin)
            }
        }
        // Every branch except 25 and 27 returns Unit, including the restart branch when no launch
        // intent was found.
        return Unit
    }
}
