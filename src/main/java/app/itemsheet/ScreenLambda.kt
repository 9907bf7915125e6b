/*
 * Dispatches by callToConsumer to one of fourteen bodies, treating firstCaptured and
 * secondCaptured as whatever that body casts them to. Values 0 to 11 and any value not listed run
 * as composable bodies. These call only composer.R() when the low two bits of second are 2 and
 * composer.C() holds. Value 12 is not composable; it forwards a Boolean and a continuation to a
 * captured Function3. Callbacks handed to children are kept through composer.M() and composer.i0
 * and rebuilt when the w0.m_2.a marker appears or a tracked input changes. Cases 3 and 9 both turn
 * the same drawable into an icon but differ on a missing bitmap.
 */
package app.itemsheet

import actions.ActionLambda
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import callbacks.StateCallbackLambda
import com.google.android.gms.maps.model.LatLng
import d0.m0_2
import de.tellanex.app.main.view.MainActivity
import de.tellanex.core.data.shoppinglist.model.ShoppingListUser
import de.tellanex.feature.shoppinglist.view.screens.suggestions.ShoppingListSuggestionsScreenViewModel
import de.tellanex.feature.shoppinglist.view.screens.suggestions.ShoppingListSuggestionsScreenViewModel.UiState.Suggestions
import i8.l0_2
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1
import kotlin.reflect.KFunction2
import shoppinglistusers.ShoppingListUsersViewModel
import shoppinglistusers.UsersContent
import shoppinglistusers.UsersUiState
import t0.j0_2
import visibility.VisibilityContentLambda
import w0.R0_2

/** Several composable lambdas in one class; [callToConsumer] selects the body. */
class ScreenLambda(
    @JvmField val callToConsumer: Int,
    @JvmField val firstCaptured: Any?,
    @JvmField val secondCaptured: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Each composable case requires first to be a w0.p_2 composer and second a Number; case 12
     * instead requires a Boolean and an Ih.k.
     */
    override fun invoke(first: Any?, second: Any?) {
        // Read once and compared by identity in the cached-value checks; a composer.M() result
        // identical to it forces the value to be built and passed to composer.i0.
        val emptyValue = w0.m_2.a
        when (callToConsumer) {

            0 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    // Worked example: if j() returns 0 and the state lists 3 images, the format
                    // arguments are 1 and 3. Both are read on each run, so a changed image list
                    // changes the count.
                    val title = D.e_2.d0(2131755202, composer)
                    val formatArgs = arrayOf<Any?>(
                        (firstCaptured as h0.D_2).j() + 1,
                        ((secondCaptured as R0_2<*>).value as ItemSheetUiState).images.size,
                    )
                    C6.f_2.o(title, null, D.e_2.e0(2131755201, formatArgs, composer), null, null, composer, 0, 26)
                }
            }

            1 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                    // The builder is created fresh on every run from the LocalContext value. Its
                    // fields K, M, N, O and c are set, then b() and then a() are called to obtain
                    // the request.
                    val requestBuilder = Z3.h(composer.m(LocalContext) as Context)
                    requestBuilder.K = a4.e_2(a4.g_2.c)
                    requestBuilder.M = null
                    requestBuilder.N = null
                    requestBuilder.O = null
                    // The URL comes from firstCaptured cast to ItemImage and is wrapped by xc.g_2
                    // together with xc.b_2() and 2.
                    requestBuilder.c = xc.g_2((firstCaptured as ItemImage).url, xc.b_2(), 2)
                    requestBuilder.b()
                    val request = requestBuilder.a()
                    composer.Y(207433184)
                    // onState is built only when composer.M() returns the marker, with no change
                    // check. A later, different secondCaptured state therefore keeps the
                    // StateCallbackLambda that was built first.
                    var onState = composer.M()
                    if (onState === emptyValue) {
                        onState = StateCallbackLambda(secondCaptured as w0.V_2<*>, 7)
                        composer.i0(onState)
                    }
                    composer.t(false)
                    P3.p_2.b(
                        request, null, fillMaxSize, onState as (Any?) -> Unit, null, I0.b_2.b, null,
                        composer, 817889712, 0, 64888,
                    )
                }
            }

            2 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    // The activity's dynamicLinksHandler and appState are read on each run and
                    // passed along with secondCaptured cast to oa.d_2.
                    val activity = firstCaptured as MainActivity
                    La.n_2.b(
                        activity.dynamicLinksHandler, activity.appState, secondCaptured as oa.d_2, null,
                        composer, 0,
                    )
                }
            }

            3 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    // Resources come from LocalContext while the theme comes from firstCaptured,
                    // so the two may belong to different Context objects.
                    val resources = (composer.m(LocalContext) as Context).resources
                    val theme = (firstCaptured as Context).theme
                    val drawableHolder: t3.b_2 = t3.k()
                    drawableHolder.a = T1.i_2.a(resources, 2131165452, theme)
                    val bitmap = J6.c_2.W(drawableHolder)
                    // location.a and location.b become the LatLng latitude and longitude, in that
                    // order.
                    val location = (secondCaptured as Nf.n_2).d
                    // markerState is obtained before the bitmap check, so l0_2.s0 runs even on a
                    // run that then throws.
                    val markerState = l0_2.s0(LatLng(location.a, location.b), composer, 1)
                    // Unlike case 9, a null bitmap is not tolerated here and throws
                    // IllegalArgumentException. The drawable is also decoded again on every run
                    // instead of being kept through composer.i0.
                    if (bitmap == null) {
                        throw IllegalArgumentException("Could not create marker icon")
                    }
                    val icon = D.e_2.H(bitmap)
                    l0_2.o(
                        markerState, null, 0.0f, 0L, false, false, icon, 0L, 0.0f, null, null, null, false, 0.0f,
                        null, null, null, null, composer, 0, 0,
                    )
                }
            }

            4 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    composer.Y(-1628422049)
                    val model = firstCaptured as Ng.o_2
                    // Only model is tracked, so a change in secondCaptured alone reuses the
                    // ActionLambda(10, ...) built earlier.
                    val changed = composer.j(model)
                    var onClick = composer.M()
                    if (changed || onClick === emptyValue) {
                        onClick = ActionLambda(10, model, secondCaptured as w0.V_2<*>)
                        composer.i0(onClick)
                    }
                    composer.t(false)
                    J6.c_2.k(0, null, onClick as () -> Unit, composer)
                }
            }

            5 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    composer.Y(1386775703)
                    val model = firstCaptured as Og.u_2
                    val modelChanged = composer.j(model)
                    val state = secondCaptured as w0.V_2<*>
                    // Kotlin's or on Booleans evaluates both sides, so composer.h(state) runs even
                    // when composer.j(model) already returned true.
                    val changed = modelChanged or composer.h(state)
                    var onClick = composer.M()
                    if (changed || onClick === emptyValue) {
                        onClick = ActionLambda(11, model, state)
                        composer.i0(onClick)
                    }
                    composer.t(false)
                    J6.c_2.k(0, null, onClick as () -> Unit, composer)
                }
            }

            6 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.n(I0.m_2.a, Wc.b_2.c, Wc.b_2.e)
                    val label = D.e_2.d0(2131755621, composer)
                    val icon = A6.a_2.Q(2131165555, composer, 0)
                    composer.Y(1366166828)
                    val state = firstCaptured as w0.V_2<*>
                    val stateChanged = composer.h(state)
                    val usersViewModel = secondCaptured as ShoppingListUsersViewModel
                    // Both the state and usersViewModel are tracked, so a change in either one
                    // rebuilds ActionLambda(12, ...).
                    val changed = stateChanged or composer.j(usersViewModel)
                    var onClick = composer.M()
                    if (changed || onClick === emptyValue) {
                        onClick = ActionLambda(12, usersViewModel, state)
                        composer.i0(onClick)
                    }
                    composer.t(false)
                    F7.l_2.d(label, onClick as () -> Unit, modifier, icon, 0L, null, 0L, composer, 0, 112)
                }
            }

            7 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    // Any UsersUiState other than UsersContent emits nothing in this body, even
                    // though the skip check has already passed.
                    val state = (secondCaptured as R0_2<*>).value as UsersUiState
                    if (state is UsersContent) {
                        val users = state.users
                        val usersViewModel = firstCaptured as ShoppingListUsersViewModel
                        // Each of the three method references sits in its own Y group and is
                        // rebuilt only when composer.j(usersViewModel) reports a change or the
                        // marker is returned. All three groups close before Q9.l_2.f is called.
                        composer.Y(1366180049)
                        val renameChanged = composer.j(usersViewModel)
                        var renameUser = composer.M()
                        if (renameChanged || renameUser === emptyValue) {
                            renameUser = usersViewModel::renameUser
                            composer.i0(renameUser)
                        }
                        composer.t(false)
                        composer.Y(1366182072)
                        val removeClickChanged = composer.j(usersViewModel)
                        var onRemoveUserClick = composer.M()
                        if (removeClickChanged || onRemoveUserClick === emptyValue) {
                            onRemoveUserClick = usersViewModel::onRemoveUserClick
                            composer.i0(onRemoveUserClick)
                        }
                        composer.t(false)
                        composer.Y(1366184145)
                        val removeChanged = composer.j(usersViewModel)
                        var removeUser = composer.M()
                        if (removeChanged || removeUser === emptyValue) {
                            removeUser = usersViewModel::removeUser
                            composer.i0(removeUser)
                        }
                        composer.t(false)
                        Q9.l_2.f(
                            users,
                            renameUser as KFunction2<ShoppingListUser, String, Unit>,
                            onRemoveUserClick as KFunction0<Unit>,
                            removeUser as KFunction1<ShoppingListUser, Unit>,
                            null, composer, 0,
                        )
                    }
                }
            }

            8 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val boxModifier = I0.a_2.b(d0.e_2.h(I0.m_2.a), m0_2(3, 0))
                    val measurePolicy = d0.q_2.e(I0.b_2.a, false)
                    // The box node is opened the same way as in ComposeLambda case 1: w0.e_2.N()
                    // if composer.a is not a w0.f_2, then n(constructor) or l0() by composer.O,
                    // then the four setters. The t(true) at the end of the branch closes it.
                    val compositeKeyHash = composer.P
                    val localMap = composer.o()
                    val materialized = I0.a_2.d(boxModifier, composer)
                    val constructor = h1.i_2.b
                    // Emit the box layout node
                    if (composer.a !is w0.f_2<*>) {
                        w0.e_2.N()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(constructor)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, measurePolicy, composer)
                    w0.e_2.a0(h1.i_2.e, localMap, composer)
                    val setCompositeKeyHash = h1.i_2.i
                    if (composer.O || composer.M() != compositeKeyHash) {
                        K1.c_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, composer)
                    val suggestions =
                        ((secondCaptured as R0_2<*>).value as ShoppingListSuggestionsScreenViewModel.UiState).suggestions
                    // Loading is matched by equality and Data by type. Any other suggestions value
                    // throws the result of yc.b_2.b after the box node has already been opened.
                    if (suggestions == Suggestions.Loading) {
                        composer.Y(1550587973)
                        C6.f_2.h(null, composer, 0)
                        composer.t(false)
                    } else {
                        if (suggestions !is Suggestions.Data) {
                            throw yc.b_2.b(1550585999, composer, false)
                        }
                        // Two groups open here. 1550592664 closes right after the first reference,
                        // while 1550589701 stays open until the t(false) after C6.f_2.c.
                        composer.Y(1550589701)
                        composer.Y(1550592664)
                        val viewModel = firstCaptured as ShoppingListSuggestionsScreenViewModel
                        val suggestionClickChanged = composer.j(viewModel)
                        var onSuggestionClick = composer.M()
                        if (suggestionClickChanged || onSuggestionClick === emptyValue) {
                            onSuggestionClick = viewModel::onSuggestionClick
                            composer.i0(onSuggestionClick)
                        }
                        composer.t(false)
                        composer.Y(1550595098)
                        val categoryBackChanged = composer.j(viewModel)
                        var onCategoryBackClick = composer.M()
                        if (categoryBackChanged || onCategoryBackClick === emptyValue) {
                            onCategoryBackClick = viewModel::onCategoryBackClick
                            composer.i0(onCategoryBackClick)
                        }
                        composer.t(false)
                        composer.Y(1550597594)
                        val queryChangeChanged = composer.j(viewModel)
                        var onSearchQueryChange = composer.M()
                        if (queryChangeChanged || onSearchQueryChange === emptyValue) {
                            onSearchQueryChange = viewModel::onSearchQueryChange
                            composer.i0(onSearchQueryChange)
                        }
                        composer.t(false)
                        composer.Y(1550600156)
                        val queryAddChanged = composer.j(viewModel)
                        var onSearchQueryAddClick = composer.M()
                        if (queryAddChanged || onSearchQueryAddClick === emptyValue) {
                            // Passing the reference to i0 before assigning it gives the same
                            // result as the other three blocks; either order leaves
                            // onSearchQueryAddClick equal to what i0 received.
                            val reference = viewModel::onSearchQueryAddClick
                            composer.i0(reference)
                            onSearchQueryAddClick = reference
                        }
                        composer.t(false)
                        C6.f_2.c(
                            suggestions,
                            onSuggestionClick as KFunction1<Suggestions.Data.Item, Unit>,
                            onCategoryBackClick as KFunction0<Unit>,
                            onSearchQueryChange as KFunction1<String, Unit>,
                            onSearchQueryAddClick as KFunction0<Unit>,
                            composer, 0,
                        )
                        composer.t(false)
                    }
                    // Closes the box node, and runs after both the Loading and the Data branch.
                    composer.t(true)
                }
            }

            9 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    composer.Y(578104602)
                    var icon = composer.M()
                    // The icon is computed only when composer.M() returns the marker, with no
                    // change check on secondCaptured, so a later different Context does not
                    // rebuild it.
                    if (icon === emptyValue) {
                        val context = secondCaptured as Context
                        val resources = context.resources
                        val theme = context.theme
                        val drawableHolder: t3.b_2 = t3.k()
                        drawableHolder.a = T1.i_2.a(resources, 2131165452, theme)
                        val bitmap = J6.c_2.W(drawableHolder)
                        // A missing bitmap is remembered as a null icon
                        val descriptor = if (bitmap != null) D.e_2.H(bitmap) else null
                        composer.i0(descriptor)
                        icon = descriptor
                    }
                    composer.t(false)
                    // The cast to K6.b_2? lets a null icon pass through to l0_2.o without
                    // throwing; firstCaptured must be an R9.b0_2.
                    l0_2.o(
                        firstCaptured as R9.b0_2, null, 0.0f, 0L, false, false, icon as K6.b_2?, 0L, 0.0f, null,
                        null, null, false, 0.0f, null, null, null, null, composer, 0, 0,
                    )
                }
            }

            10 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    // visible.value is read on each run and passed first; the same visible state
                    // is also handed to VisibilityContentLambda(5, ...) together with
                    // secondCaptured.
                    val visible = firstCaptured as w0.V_2<Boolean>
                    androidx.compose.animation.a_2.d(
                        visible.value, null, W.I_2.b(null, 0.0f, 3), W.I_2.c(null, 3), null,
                        E0.j_2.c(1194379806, VisibilityContentLambda(5, visible, secondCaptured as w0.V_2<*>), composer),
                        composer, 200064, 18,
                    )
                }
            }

            11 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.q(I0.m_2.a, Wc.b_2.d, 0.0f, 0.0f, 0.0f, 14)
                    // checked is read from firstCaptured's b field on each run; secondCaptured
                    // must be a (Boolean) -> Unit.
                    val checked = (firstCaptured as Ve.b_2).b
                    // Only the second color argument is set, to Wc.c_2.l; the other color
                    // arguments pass 0L.
                    val colors = j0_2.l(
                        0L, Wc.c_2.l, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 65533,
                    )
                    androidx.compose.material3.a_2.a(
                        checked, secondCaptured as (Boolean) -> Unit, modifier, null, false, colors, null,
                        composer, 0, 88,
                    )
                }
            }

            12 -> {
                // This body is not composable. first is the Boolean and second the Ih.k, and the
                // captured Function3 receives the coupon item first, then the Boolean, then the
                // continuation.
                val checked = first as Boolean
                val continuation = second as Ih.k
                val item = (secondCaptured as app.coupon.S_2).a
                (firstCaptured as Function3<Any?, Any?, Any?, Any?>).invoke(item, checked, continuation)
            }

            else -> {
                // Any selector not listed above, including negative values, lands here. After the
                // skip check it calls the captured Function3 with secondCaptured cast to pg.j_2,
                // the composer and 0.
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    (firstCaptured as Function3<Any?, Any?, Any?, Any?>).invoke(secondCaptured as pg.j_2, composer, 0)
                }
            }
        }
    }
}
