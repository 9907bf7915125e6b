/*
 * Draws one of several screen bodies from a single function object whose five untyped slots and
 * caseId are fixed at construction. Values 0 to 6 select a content screen driven by a state
 * holder, a permission sheet, a column of buttons, a store detail view, an avatar layout, a list
 * row and a banner, and every other caseId selects a three-step onboarding flow. invoke casts its
 * three arguments and the slots to the types the chosen branch needs, so a slot of the wrong type
 * fails with a cast exception only when that branch reads it. Most branches gate their body on the
 * int taken from count, and several open layout nodes through composer.c0 and balance them with
 * composer.t(true). Most click handlers are kept through composer.M and composer.i0, and are
 * rebuilt only when a checked input reports a change or the value read back is the empty marker
 * w0.m_2.a.
 */
package app.auth.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.VerticalAlignElement
import authbuttons.AuthButtons
import avatar.AvatarState
import avatar.AvatarViews
import callbacks.ActionCallback
import choice.ChoiceScreen
import completion.CompletionScreen
import config.AuthOptions
import controls.CloseButton
import errors.WhenErrors
import events.EventCallback
import handlers.ClickHandler
import handlers.ContentHandler
import handlers.StateHandler
import handlers.ValueHandler
import info.StoreInfo
import intro.IntroScreen
import listing.ListContext
import lists.ListItem
import lists.ListItemCallback
import lists.ListViews
import model.Address
import model.Coordinates
import model.Store
import onboarding.OnboardingStep
import onboarding.OnboardingViewModel
import onboarding.SheetVisibilityEffect
import permissions.PermissionViews
import progress.ProgressViews
import rows.RowViews
import sheet.SheetCallback
import store.StoreCallback
import store.StoreDetailState
import store.StoreError
import store.StoreLoaded
import store.StoreLoading
import storeui.StoreViews
import theme.Colors
import theme.Dimens
import updates.ItemUpdateCallback
import validation.FieldStatus
import P0.N_2
import d0.a0_2
import d0.b0_2
import f1.S_2
import q1.G_2
import t0.j2_2
import t0.k1_2
import t0.l1_2
import t0.q2
import t0.r2_2
import w0.P_2
import w0.R0_2
import w0.S0_2
import w0.g0_2

/**
 * Composable lambda bodies for several screens, selected by caseId.
 */
class AuthScreenLambda : (Any?, Any?, Any?) -> Any? {

    /**
     * Selects the branch of invoke. Values 0 to 6 each pick their own screen body, and every other
     * value, including negative ones, falls through to the onboarding branch at the end.
     */
    @JvmField
    val caseId: Int
    /**
     * The five slots below have no fixed meaning of their own. Each branch of invoke casts them to
     * its own types, so the types must match what the branch for caseId expects, or the cast
     * throws when that branch first reads the slot.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    val fifth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseId: Int) {
        // Stores the slots exactly as given. Nothing checks caseId against the slot types, so a
        // mismatch shows up only as a cast exception inside invoke.
        this.caseId = caseId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Builds a case 3 instance. onStoreAction goes into fourth and onSecondaryAction into fifth,
     * the reverse of their parameter order. This matches case 3, which casts fourth to Function2
     * and fifth to Function1.
     */
    constructor(
        state: StoreDetailState?,
        onRetry: (() -> Unit)?,
        onPrimaryAction: Function1<*, *>?,
        onSecondaryAction: Function1<*, *>?,
        onStoreAction: Function2<*, *, *>?,
    ) : this(state, onRetry, onPrimaryAction, onStoreAction, onSecondaryAction, 3)

    /**
     * Builds a case 4 instance. editState is stored in second and photoState in third, swapped
     * from the parameter order. Case 4 reads third as the holder of the photo bitmap and second as
     * the state that the edit handler wraps.
     */
    constructor(
        profile: AvatarState?,
        photoState: w0.V_2?,
        editState: w0.V_2?,
        onFourth: Function1<*, *>?,
        onFifth: Function1<*, *>?,
    ) : this(profile, editState, photoState, onFourth, onFifth, 4)

    /**
     * Takes the slots in the order first, second, fourth, fifth, third and restores field order
     * when delegating. The caller's caseId then decides which branch reads them. Here fifth is
     * typed Ih.e_2 and third is typed w0.V_2.
     */
    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        fifth: Ih.e_2?,
        third: w0.V_2?,
        caseId: Int,
    ) : this(first, second, third, fourth, fifth, caseId)

    /**
     * Always returns Unit; its only effects are the calls made on cursor and on the view
     * functions. Every branch casts cursor to w0.p_2 and count to Number. Most branches use the
     * int value of count as the change mask that decides whether the body runs.
     */
    override fun invoke(receiver: Any?, cursor: Any?, count: Any?): Any? {
        when (caseId) {
            // Content screen: a box built around the padding receiver shows a loading indicator,
            // an error view or the loaded view. The choice comes from the content of the state
            // held in fifth.
            0 -> {
                val padding = receiver as d0.V_2
                val composer = cursor as w0.p_2
                val changed = (count as Number).toInt()
                // Worked case: changed 16 has no bits of 6 set, so dirty becomes 20 if
                // composer.h(padding) returns true, or 18 if it returns false. When changed
                // already has a bit of 6 set, it is kept as is.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(padding)) 4 else 2) else changed
                // The body is skipped through composer.R() only when dirty masked with 0x13 is
                // exactly 18 and composer.C() returns true. For dirty 20 the masked value is 16,
                // so the body always runs.
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = I0.m_2.a
                    // The padding receiver is folded into the box modifier, which is why the mask
                    // above tests padding.
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c, padding),
                        P0.t_2.f,
                        N_2.a
                    )
                    val boxPolicy: S_2 = d0.q_2.e(I0.b_2.e, false)
                    // keyHash is read before any node work starts. The later check compares
                    // composer.M() against this value, and K1.c_2.r runs only when composer.O is
                    // true or the two values differ.
                    val keyHash = composer.P
                    val locals: g0_2 = composer.o()
                    val materialized = I0.a_2.d(boxModifier, composer)
                    val factory = h1.i_2.b
                    // The layout node needs the UI applier; create it or reuse the current one.
                    if (composer.a !is w0.f_2) {
                        // If composer.a is not a w0.f_2, w0.e_2.N() is called and a
                        // NullPointerException is thrown before anything of the node is written.
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    // Each composer.c0() in this file is matched by exactly one composer.t(true);
                    // here it is the one at the end of the branch. Adding a node means adding both
                    // calls.
                    composer.c0()
                    // composer.O decides between composer.n with the factory and composer.l0().
                    // The same flag also forces the K1.c_2.r step below.
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.l0()
                    }
                    // Policy, locals, hash step and materialized modifier are applied in this
                    // order. Every other node block in the file repeats the same sequence with its
                    // own values.
                    w0.e_2.a0(h1.i_2.f, boxPolicy, composer)
                    w0.e_2.a0(h1.i_2.e, locals, composer)
                    val setHash = h1.i_2.i
                    if (composer.O || composer.M() != keyHash) {
                        K1.c_2.r(keyHash, composer, keyHash, setHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, composer)
                    // fifth is read here as R0_2. When the event handler is rebuilt it is also
                    // cast to w0.V_2, so the value must be of both types.
                    val uiState = fifth as R0_2
                    val content = (uiState.getValue() as UiState).content
                    // Loading and error are matched by equality against single values, while the
                    // loaded case is a type test that also exposes isEnabled. Any other content
                    // throws the value that WhenErrors.noBranchMatched returns.
                    if (content == ContentLoading) {
                        // Each composer.Y(key) in this branch is paired with a composer.t(false)
                        // before the next group starts. Every arm of each if keeps one pair, so
                        // the sequence stays balanced whichever arm runs.
                        composer.Y(181894681)
                        ProgressViews.LoadingIndicator(null, null, 0.0f, composer, 0, 7)
                        composer.t(false)
                    } else if (content == ContentError) {
                        composer.Y(181896494)
                        ContentViews.ErrorView(null, composer, 0)
                        composer.t(false)
                    } else {
                        if (content !is ContentLoaded) {
                            throw WhenErrors.noBranchMatched(181892928, composer, false)
                        }
                        composer.Y(1343898513)
                        val fillModifier = d0.e_2.h(modifier)
                        val enabled = content.isEnabled
                        composer.Y(181906741)
                        val viewModel = first as ContentViewModel
                        val viewModelChanged = composer.j(viewModel)
                        val context = second as Context
                        val primaryChanged = viewModelChanged or composer.j(context)
                        var primaryAction = composer.M()
                        val empty: P_2 = w0.m_2.a
                        // The primary action is rebuilt only when viewModel or context reports a
                        // change, or when the value read back is the empty marker. Otherwise the
                        // stored ActionCallback is reused.
                        if (primaryChanged || primaryAction === empty) {
                            primaryAction = ActionCallback(8, viewModel, context)
                            composer.i0(primaryAction)
                        }
                        val onPrimary = primaryAction as () -> Unit
                        composer.t(false)
                        composer.Y(181909916)
                        val viewModelChangedAgain = composer.j(viewModel)
                        val localState = third as w0.V_2
                        // The secondary action depends on viewModel and the state in third, not on
                        // context. A new context alone therefore keeps the old secondary callback.
                        val secondaryChanged = viewModelChangedAgain or composer.h(localState)
                        var secondaryAction = composer.M()
                        if (secondaryChanged || secondaryAction === empty) {
                            secondaryAction = ActionCallback(9, viewModel, localState)
                            composer.i0(secondaryAction)
                        }
                        val onSecondary = secondaryAction as () -> Unit
                        composer.t(false)
                        composer.Y(181916154)
                        val onEvent = fourth as Function2<*, *, *>
                        // The event handler is rebuilt when onEvent, the current content or the
                        // state holder reports a change. This means a new ContentLoaded value
                        // always gets a handler built with it.
                        val eventChanged = composer.h(onEvent) or composer.j(content) or composer.h(uiState)
                        var eventAction = composer.M()
                        if (eventChanged || eventAction === empty) {
                            val mutableUiState = uiState as w0.V_2
                            eventAction = EventCallback(onEvent, content, mutableUiState, 2)
                            composer.i0(eventAction)
                        }
                        val onEventAction = eventAction as () -> Unit
                        composer.t(false)
                        ContentViews.LoadedView(content, enabled, onPrimary, onSecondary, onEventAction, fillModifier, composer, 0, 0)
                        composer.t(false)
                    }
                    // Matches the composer.c0() that started the box node of this branch.
                    composer.t(true)
                }
            }
            // Permission sheet: a box holds a close icon and a column with a title, a subtitle, a
            // permission switch, an error line or spacer, and an icon-and-text row. receiver is
            // only cast to d0.z_2 and is never used, but a wrong type still throws before anything
            // is drawn.
            1 -> {
                receiver as d0.z_2
                val composer = cursor as w0.p_2
                val changed = (count as Number).toInt()
                // Unlike cases 0 and 3, no receiver test is merged into the mask. The body is
                // skipped only when changed masked with 0x11 is 16 and composer.C() returns true,
                // so changed 17 or 0 always draws.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = I0.m_2.a
                    val boxModifier = d0.e_2.h(modifier)
                    val boxPolicy: S_2 = d0.q_2.e(I0.b_2.c, false)
                    val keyHash = composer.P
                    val locals: g0_2 = composer.o()
                    val materialized = I0.a_2.d(boxModifier, composer)
                    val factory = h1.i_2.b
                    // Read once and reused by all four node checks in this branch, so each check
                    // tests the applier value seen at this point.
                    val validApplier = composer.a is w0.f_2
                    if (!validApplier) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.l0()
                    }
                    // setPolicy, setLocals, setHash and setModifier are reused unchanged for the
                    // column, row and text column nodes below.
                    val setPolicy = h1.i_2.f
                    w0.e_2.a0(setPolicy, boxPolicy, composer)
                    val setLocals = h1.i_2.e
                    w0.e_2.a0(setLocals, locals, composer)
                    val setHash = h1.i_2.i
                    if (composer.O || composer.M() != keyHash) {
                        K1.c_2.r(keyHash, composer, keyHash, setHash)
                    }
                    val setModifier = h1.i_2.c
                    w0.e_2.a0(setModifier, materialized, composer)
                    val edge = Dimens.spaceS
                    val closeModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, edge, edge, 0.0f, 9)
                    val tint = Colors.icon
                    // Blend mode 5 is SrcIn; older platforms need the PorterDuff form.
                    val filter: ColorFilter
                    if (Build.VERSION.SDK_INT >= 29) {
                        filter = P0.m_2.a.a(tint, 5)
                    } else {
                        val argb = N_2.L(tint)
                        val mode: PorterDuff.Mode = N_2.O(5)
                        filter = PorterDuffColorFilter(argb, mode)
                    }
                    // P0.l_2 receives the raw tint and mode together with the filter built by
                    // either platform path, so the close icon gets the same kind of value on every
                    // SDK level.
                    val tintFilter = P0.l_2(tint, 5, filter)
                    // first is the close callback and is cast without a null check, so a null
                    // first throws here.
                    CloseButton.CloseIcon(first as () -> Unit, closeModifier, tintFilter, composer, 0, 0)
                    // horizontal also sets one offset of the title modifier below, so changing it
                    // moves both the column padding and the title.
                    val horizontal = Dimens.spaceL
                    val columnModifier = androidx.compose.foundation.layout.a_2.o(modifier, horizontal, 0.0f, 2)
                    val arrangement = d0.l_2.c
                    val alignment = I0.b_2.d0
                    val columnPolicy: d0.y = d0.w_2.a(arrangement, alignment, composer, 0)
                    val columnHash = composer.P
                    val columnLocals: g0_2 = composer.o()
                    val columnMaterialized = I0.a_2.d(columnModifier, composer)
                    if (!validApplier) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(setPolicy, columnPolicy, composer)
                    w0.e_2.a0(setLocals, columnLocals, composer)
                    if (composer.O || composer.M() != columnHash) {
                        K1.c_2.r(columnHash, composer, columnHash, setHash)
                    }
                    w0.e_2.a0(setModifier, columnMaterialized, composer)
                    val titleModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.d_2.a, 0.0f, horizontal, 0.0f, 10.0f, 5
                    )
                    // Every text in this branch comes from a resource id through D.e_2.d0. The
                    // title uses field b of the q2 read through typographyLocal, and the other
                    // texts use field j.
                    val title = D.e_2.d0(2131755064, composer)
                    val typographyLocal: S0_2 = r2_2.a
                    val titleStyle: G_2 = (composer.m(typographyLocal) as q2).b
                    j2_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, B1.i_2(3), 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 0, 0, 65020)
                    // gap is shared by the subtitle modifier and the icon modifier in the row, so
                    // changing it shifts both.
                    val gap = 16.0f
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, gap, 7)
                    j2_2.b(D.e_2.d0(2131755063, composer), subtitleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.m(typographyLocal) as q2).j, composer, 48, 0, 65532)
                    // expanded is true only when the sheet value equals l1_2.Expanded; any other
                    // value gives false.
                    val expanded = (second as k1_2).b() == l1_2.Expanded
                    val permission = third as K5.e_2
                    // granted compares permission.b() with K5.h.a by equality, so every other
                    // status counts as not granted.
                    val granted = permission.b() == K5.h.a
                    composer.Y(-1893248598)
                    val permissionChanged = composer.h(permission)
                    var requestAction = composer.M()
                    // Only a change reported for the permission object, or the empty marker, leads
                    // to a new ValueHandler. The switch's other callback, fourth, is passed
                    // straight through without being stored.
                    if (permissionChanged || requestAction === w0.m_2.a) {
                        requestAction = ValueHandler(permission, 8)
                        composer.i0(requestAction)
                    }
                    val onRequest = requestAction as () -> Unit
                    composer.t(false)
                    PermissionViews.PermissionSwitch(expanded, granted, fourth as Function1<*, *>, onRequest, null, composer, 0)
                    // Only FieldStatus.Invalid shows the error text in Colors.error. Every other
                    // status takes the arm with a spacer built from Dimens.spaceXL.
                    if ((fifth as FieldStatus) == FieldStatus.Invalid) {
                        composer.Y(1438975728)
                        val errorModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, edge, 0.0f, Dimens.spaceM, 5)
                        val errorText = D.e_2.d0(2131755062, composer)
                        val errorColor = Colors.error
                        val errorStyle: G_2 = (composer.m(typographyLocal) as q2).j
                        j2_2.b(errorText, errorModifier, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            errorStyle, composer, 0, 0, 65528)
                        composer.t(false)
                    } else {
                        composer.Y(1439502387)
                        d0.e_2.b(androidx.compose.foundation.layout.d_2.c(modifier, Dimens.spaceXL), composer)
                        composer.t(false)
                    }
                    // Third node of this branch: a row of the icon and a text column, built with
                    // d0.l_2.a and I0.b_2.Z.
                    val rowPolicy: b0_2 = a0_2.a(d0.l_2.a, I0.b_2.Z, composer, 0)
                    val rowHash = composer.P
                    val rowLocals: g0_2 = composer.o()
                    val rowMaterialized = I0.a_2.d(modifier, composer)
                    if (!validApplier) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(setPolicy, rowPolicy, composer)
                    w0.e_2.a0(setLocals, rowLocals, composer)
                    if (composer.O || composer.M() != rowHash) {
                        K1.c_2.r(rowHash, composer, rowHash, setHash)
                    }
                    w0.e_2.a0(setModifier, rowMaterialized, composer)
                    val centerVertically = I0.b_2.b0
                    val iconModifier = androidx.compose.foundation.layout.a_2.q(
                        VerticalAlignElement(centerVertically), 0.0f, 0.0f, gap, 0.0f, 11
                    )
                    F7.l_2.f(A6.a_2.Q(2131165278, composer, 0), null, iconModifier, null, null, 0.0f, null, composer, 48, 120)
                    val textColumnPolicy: d0.y = d0.w_2.a(arrangement, alignment, composer, 0)
                    val textColumnHash = composer.P
                    val textColumnLocals: g0_2 = composer.o()
                    val textColumnMaterialized = I0.a_2.d(modifier, composer)
                    if (!validApplier) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(setPolicy, textColumnPolicy, composer)
                    w0.e_2.a0(setLocals, textColumnLocals, composer)
                    if (composer.O || composer.M() != textColumnHash) {
                        K1.c_2.r(textColumnHash, composer, textColumnHash, setHash)
                    }
                    w0.e_2.a0(setModifier, textColumnMaterialized, composer)
                    val hintModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, 4.0f, 7)
                    val hintTitle = D.e_2.d0(2131755061, composer)
                    val hintStyle: G_2 = (composer.m(typographyLocal) as q2).j
                    j2_2.b(hintTitle, hintModifier, 0L, 0L, null, v1.x_2.Y, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle,
                        composer, 196656, 0, 65500)
                    j2_2.b(D.e_2.d0(2131755060, composer), null, Colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, (composer.m(typographyLocal) as q2).j, composer, 0, 0, 65530)
                    // The four composer.t(true) calls match, in reverse order of opening, the text
                    // column, the row, the column and the box. The spacer at the next line falls
                    // inside the column, after the row.
                    composer.t(true)
                    composer.t(true)
                    d0.e_2.b(androidx.compose.foundation.layout.d_2.c(modifier, Dimens.spaceXXL), composer)
                    composer.t(true)
                    composer.t(true)
                }
            }
            // Button column: a primary button and one provider button are always drawn. A second
            // provider button is added only when the options in third enable it.
            2 -> {
                receiver as d0.u_2
                val composer = cursor as w0.p_2
                val changed = (count as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = I0.m_2.a
                    val columnPolicy: d0.y = d0.w_2.a(d0.l_2.c, I0.b_2.d0, composer, 0)
                    val keyHash = composer.P
                    val locals: g0_2 = composer.o()
                    val materialized = I0.a_2.d(modifier, composer)
                    val factory = h1.i_2.b
                    if (composer.a !is w0.f_2) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, columnPolicy, composer)
                    w0.e_2.a0(h1.i_2.e, locals, composer)
                    val setHash = h1.i_2.i
                    if (composer.O || composer.M() != keyHash) {
                        K1.c_2.r(keyHash, composer, keyHash, setHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, composer)
                    AuthButtons.PrimaryButton(A6.a_2.Q(2131165486, composer, 0), D.e_2.d0(2131755430, composer), first as () -> Unit,
                        null, false, 0L, 0L, composer, 0, 120)
                    AuthButtons.ProviderButton(A6.a_2.Q(2131165482, composer, 0), D.e_2.d0(2131755432, composer), null,
                        second as () -> Unit, composer, 0)
                    composer.Y(-1805023521)
                    // fourth and fifth are cast only inside this if. When the setting is off they
                    // are never read and may hold any value, while the Y/t pair around the check
                    // runs either way.
                    if ((third as AuthOptions).settings.isEnabled) {
                        AuthButtons.ProviderButton(A6.a_2.Q(2131165471, composer, 0), fourth as String, null, fifth as () -> Unit,
                            composer, 0)
                    }
                    composer.t(false)
                    composer.t(true)
                }
            }
            // Store detail: the box width comes from the C1.e_2 receiver. The state in first picks
            // a loading indicator, an error view with retry, or the full store content.
            3 -> {
                val width = (receiver as C1.e_2).a
                val composer = cursor as w0.p_2
                val changed = (count as Number).toInt()
                // Same mask scheme as case 0, using composer.e on the width. For changed 0 and
                // composer.e returning false, dirty is 2, and 2 masked with 0x13 is 2, not 18, so
                // the body runs; for changed 16 the result is 18 and the body may be skipped.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.e(width)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    val boxModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.a, width, 0.0f, 2
                    )
                    val boxPolicy: S_2 = d0.q_2.e(I0.b_2.e, false)
                    val keyHash = composer.P
                    val locals: g0_2 = composer.o()
                    val materialized = I0.a_2.d(boxModifier, composer)
                    val factory = h1.i_2.b
                    if (composer.a !is w0.f_2) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, boxPolicy, composer)
                    w0.e_2.a0(h1.i_2.e, locals, composer)
                    val setHash = h1.i_2.i
                    if (composer.O || composer.M() != keyHash) {
                        K1.c_2.r(keyHash, composer, keyHash, setHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, composer)
                    val state = first as StoreDetailState
                    if (state == StoreLoading) {
                        composer.Y(413469577)
                        ProgressViews.LoadingIndicator(null, null, 0.0f, composer, 0, 7)
                        composer.t(false)
                    } else {
                        val failed = state == StoreError
                        // onRetry is cast before the error check because both the error view and
                        // the loaded content use it. second must therefore be a function even when
                        // the store has loaded.
                        val onRetry = second as () -> Unit
                        if (failed) {
                            composer.Y(413471809)
                            StoreViews.ErrorView(0, null, onRetry, composer)
                            composer.t(false)
                        } else {
                            if (state !is StoreLoaded) {
                                throw WhenErrors.noBranchMatched(413469023, composer, false)
                            }
                            composer.Y(413477592)
                            // The arrays hold the format arguments in order: the store name alone,
                            // then street, postal code and city. Reordering the entries reorders
                            // them in the resulting text.
                            val addressArgs = arrayOfNulls<Any>(3)
                            val nameArgs = arrayOfNulls<Any>(1)
                            val store: Store = state.store
                            val location: Coordinates = store.location
                            // latitude is read here and longitude later from the same location;
                            // both are the first two arguments to StoreContent.
                            val latitude = location.latitude
                            composer.Y(1010636520)
                            nameArgs[0] = store.name
                            val title = D.e_2.e0(2131755382, nameArgs, composer)
                            composer.t(false)
                            composer.Y(-453375212)
                            val address: Address = state.store.address
                            addressArgs[0] = address.street
                            addressArgs[1] = address.postalCode
                            addressArgs[2] = address.city
                            val addressText = D.e_2.e0(2131755371, addressArgs, composer)
                            composer.t(false)
                            composer.Y(413488960)
                            val onPrimaryAction = third as Function1<*, *>
                            // Each store callback is rebuilt when its own function or the state
                            // reports a change, so a new StoreLoaded value gets callbacks built
                            // with it.
                            val primaryChanged = composer.h(onPrimaryAction) or composer.j(state)
                            var primaryAction = composer.M()
                            val empty: P_2 = w0.m_2.a
                            if (primaryChanged || primaryAction === empty) {
                                // The two StoreCallback builds differ only in the function they
                                // get and in the last argument, 0 here and 1 for the secondary
                                // one.
                                primaryAction = StoreCallback(onPrimaryAction, state, 0)
                                composer.i0(primaryAction)
                            }
                            val onPrimary = primaryAction as () -> Unit
                            composer.t(false)
                            composer.Y(413493954)
                            val onSecondaryAction = fifth as Function1<*, *>
                            val secondaryChanged = composer.h(onSecondaryAction) or composer.j(state)
                            var secondaryAction = composer.M()
                            if (secondaryChanged || secondaryAction === empty) {
                                secondaryAction = StoreCallback(onSecondaryAction, state, 1)
                                composer.i0(secondaryAction)
                            }
                            val onSecondary = secondaryAction as () -> Unit
                            composer.t(false)
                            composer.Y(413497192)
                            val onStoreAction = fourth as Function2<*, *, *>
                            val storeChanged = composer.h(onStoreAction) or composer.j(state)
                            var storeAction = composer.M()
                            if (storeChanged || storeAction === empty) {
                                storeAction = ActionCallback(18, onStoreAction, state)
                                composer.i0(storeAction)
                            }
                            val onStore = storeAction as () -> Unit
                            composer.t(false)
                            val info: StoreInfo = state.info
                            // onRetry goes to StoreContent as cast, without being stored, next to
                            // the three stored callbacks.
                            StoreViews.StoreContent(latitude, location.longitude, title, addressText, info, onPrimary, onRetry,
                                onSecondary, onStore, null, composer, 0)
                            composer.t(false)
                        }
                    }
                    // Matches the composer.c0() of the width box.
                    composer.t(true)
                }
            }
            // Avatar layout: this branch opens no node of its own. It reads the photo from the
            // state in third and the name from the profile, then hands AvatarLayout a content
            // lambda built from the profile and the two functions.
            4 -> {
                receiver as d0.u_2
                val composer = cursor as w0.p_2
                val changed = (count as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    // A null value is allowed, and the bitmap is passed on to AvatarLayout as it
                    // is.
                    val photo = (third as w0.V_2).getValue() as Bitmap?
                    val profile = first as AvatarState
                    val name = profile.name
                    composer.Y(-1405773693)
                    var editAction = composer.M()
                    // Only the empty marker triggers a build; there is no change check. The
                    // StateHandler made from the first editState read is therefore reused on every
                    // later pass, even if second holds a different state.
                    if (editAction === w0.m_2.a) {
                        val editState = second as w0.V_2
                        editAction = StateHandler(editState, 12)
                        composer.i0(editAction)
                    }
                    val onEdit = editAction as Function1<*, *>
                    composer.t(false)
                    val onFourth = fourth as Function1<*, *>
                    val onFifth = fifth as Function1<*, *>
                    // E0.j_2.c is called on every pass with a fixed key and a new ContentHandler
                    // over profile, onFourth and onFifth.
                    AvatarViews.AvatarLayout(true, photo, name, onEdit, null,
                        E0.j_2.c(292143857, ContentHandler(profile, onFourth, onFifth, 5), composer), composer, 199686)
                }
            }
            // List row: the colors and three callbacks are derived from the ListItem in first,
            // then passed to RowViews.ItemRow with the item's fields.
            5 -> {
                receiver as f0.l_2
                val composer = cursor as w0.p_2
                val changed = (count as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    val item = first as ListItem
                    val title = item.title
                    val selected = item.isSelected
                    // Worked case: a selected item gets primary text, a P0.t_2.f background, a
                    // primary icon and a primary border. An unselected item gets Colors.background
                    // text on a Colors.textPrimary background, with a textPrimary icon and a
                    // Colors.border border.
                    val textColor = if (selected) Colors.primary else Colors.background
                    val backgroundColor = if (selected) P0.t_2.f else Colors.textPrimary
                    val iconColor = if (selected) Colors.primary else Colors.textPrimary
                    val borderColor = if (selected) Colors.primary else Colors.border
                    composer.Y(1917200174)
                    val onItemClick = second as Function1<*, *>
                    // The click and remove handlers are rebuilt when their own function or the
                    // item reports a change.
                    val clickChanged = composer.h(onItemClick) or composer.h(item)
                    var clickAction = composer.M()
                    val empty: P_2 = w0.m_2.a
                    if (clickChanged || clickAction === empty) {
                        clickAction = ListItemCallback(onItemClick, item, 0)
                        composer.i0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composer.t(false)
                    composer.Y(1917178091)
                    val onItemChange = third as Function1<*, *>
                    val changeChanged = composer.h(onItemChange) or composer.h(item)
                    var changeAction = composer.M()
                    // The change handler's check covers onItemChange and item but not the
                    // ListContext in fifth, so a new context alone keeps the old handler. fifth is
                    // cast only when a build happens.
                    if (changeChanged || changeAction === empty) {
                        val listContext = fifth as ListContext
                        changeAction = ItemUpdateCallback(onItemChange, item, listContext, 20)
                        composer.i0(changeAction)
                    }
                    val onChange = changeAction as Function1<*, *>
                    composer.t(false)
                    composer.Y(1917192849)
                    val onItemRemove = fourth as Function1<*, *>
                    val removeChanged = composer.h(onItemRemove) or composer.h(item)
                    var removeAction = composer.M()
                    if (removeChanged || removeAction === empty) {
                        removeAction = ListItemCallback(onItemRemove, item, 1)
                        composer.i0(removeAction)
                    }
                    val onRemove = removeAction as () -> Unit
                    composer.t(false)
                    // The four colors go in text, background, icon and border order, the same
                    // order in which they were derived above.
                    RowViews.ItemRow(title, item.subtitle, item.quantity, item.quantityUnit, onClick, onChange, onRemove, null,
                        textColor, backgroundColor, iconColor, borderColor, item.image, item.note, item.badge, composer, 0, 0, 128)
                }
            }
            // Banner: the int from count is computed but never used, so unlike the other branches
            // this one never takes the composer.R() path and always draws. A count that is not a
            // Number still throws.
            6 -> {
                receiver as W.t_2
                val composer = cursor as w0.p_2
                (count as Number).toInt()
                val bannerModifier = androidx.compose.foundation.layout.a_2.n(I0.m_2.a, Dimens.spaceM, Dimens.spaceS)
                composer.Y(292451043)
                val onDismissItem = fifth as Function1<*, *>
                val dismissChanged = composer.h(onDismissItem)
                val visibleState = third as w0.V_2
                // A new dismiss handler is built when the function in fifth or the visibility
                // state in third reports a change.
                val anyChanged = dismissChanged or composer.h(visibleState)
                var dismissAction = composer.M()
                if (anyChanged || dismissAction === w0.m_2.a) {
                    dismissAction = ClickHandler(onDismissItem, visibleState, 2)
                    composer.i0(dismissAction)
                }
                val onDismiss = dismissAction as () -> Unit
                composer.t(false)
                val message = fourth as String
                // first and second are the first two texts and fourth is the third text. The slot
                // after the dismiss callback receives null.
                ListViews.Banner(first as String, second as String, message, onDismiss, null, bannerModifier, composer, 0)
            }
            else -> {
                // Onboarding: the step in third picks intro at ordinal 0, choice at 1 or
                // completion at 2. Any other ordinal throws the value that
                // WhenErrors.noBranchMatched returns.
                receiver as d0.z_2
                val composer = cursor as w0.p_2
                val changed = (count as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    // The ordinal is used instead of the value, so reordering the entries of
                    // OnboardingStep changes which screen each step shows.
                    val step = ((third as w0.V_2).getValue() as OnboardingStep).ordinal
                    val empty: P_2 = w0.m_2.a
                    // fourth is read as ni.F_2 for the change checks and cast to ti.e_2 whenever a
                    // handler is built, so it must be of both types.
                    val scope = fourth as ni.F_2
                    val sheetState = first as k1_2
                    // Worked case: ordinal 1 enters this arm, finds step != 1 false and lands in
                    // the choice arm; ordinal 2 passes both tests and reaches the completion arm.
                    if (step != 0) {
                        val modifier = I0.m_2.a
                        if (step != 1) {
                            if (step != 2) {
                                throw WhenErrors.noBranchMatched(-709599796, composer, false)
                            }
                            composer.Y(-521686113)
                            val fillModifier = d0.e_2.h(modifier)
                            composer.Y(-709560432)
                            // The completion handler is rebuilt when the scope or the sheet state
                            // reports a change.
                            val doneChanged = composer.j(scope) or composer.h(sheetState)
                            var doneAction = composer.M()
                            if (doneChanged || doneAction === empty) {
                                val contextScope = scope as ti.e_2
                                doneAction = SheetCallback(contextScope, sheetState, 7)
                                composer.i0(doneAction)
                            }
                            val onDone = doneAction as () -> Unit
                            composer.t(false)
                            CompletionScreen.Completion(0, fillModifier, onDone, composer)
                            composer.t(false)
                        } else {
                            composer.Y(-522146928)
                            val fillModifier = d0.e_2.h(modifier)
                            composer.Y(-709575618)
                            val scopeChanged = composer.j(scope) or composer.h(sheetState)
                            val onAcceptItem = fifth as () -> Unit
                            // The accept handler also depends on the function in fifth, while the
                            // decline handler below depends only on the scope and the sheet state.
                            // Each check lists the values its handler is built from.
                            val acceptChanged = scopeChanged or composer.h(onAcceptItem)
                            var acceptAction = composer.M()
                            if (acceptChanged || acceptAction === empty) {
                                val contextScope = scope as ti.e_2
                                acceptAction = EventCallback(contextScope, onAcceptItem, sheetState, 18)
                                composer.i0(acceptAction)
                            }
                            val onAccept = acceptAction as () -> Unit
                            composer.t(false)
                            composer.Y(-709569872)
                            val declineChanged = composer.j(scope) or composer.h(sheetState)
                            var declineAction = composer.M()
                            if (declineChanged || declineAction === empty) {
                                val contextScope = scope as ti.e_2
                                declineAction = SheetCallback(contextScope, sheetState, 6)
                                composer.i0(declineAction)
                            }
                            val onDecline = declineAction as () -> Unit
                            composer.t(false)
                            ChoiceScreen.Choice(onAccept, onDecline, fillModifier, composer, 0)
                            composer.t(false)
                        }
                    } else {
                        composer.Y(-522712864)
                        // visible is read from the sheet state on every pass and passed with the
                        // effect to w0.e_2.g.
                        val visible = sheetState.d()
                        composer.Y(-709596818)
                        val sheetChanged = composer.h(sheetState)
                        val viewModel = second as OnboardingViewModel
                        val effectChanged = sheetChanged or composer.j(viewModel)
                        var effect = composer.M()
                        // The visibility effect is rebuilt when the sheet state or the view model
                        // reports a change, and its last argument is always null.
                        if (effectChanged || effect === empty) {
                            effect = SheetVisibilityEffect(sheetState, viewModel, null)
                            composer.i0(effect)
                        }
                        val onVisibility = effect as Function2<*, *, *>
                        composer.t(false)
                        w0.e_2.g(onVisibility, visible, composer)
                        composer.Y(-709588704)
                        // The start handler checks the view model, the scope and the sheet state,
                        // the same three values the EventCallback is built from.
                        val startChanged = composer.j(viewModel) or composer.j(scope) or composer.h(sheetState)
                        var startAction = composer.M()
                        if (startChanged || startAction === empty) {
                            val contextScope = scope as ti.e_2
                            startAction = EventCallback(viewModel, contextScope, sheetState, 17)
                            composer.i0(startAction)
                        }
                        val onStart = startAction as () -> Unit
                        composer.t(false)
                        IntroScreen.Intro(0, null, onStart, composer)
                        composer.t(false)
                    }
                }
            }
        }
        // Reached by every branch that does not throw; no branch produces a value of its own.
        return Unit
    }
}
