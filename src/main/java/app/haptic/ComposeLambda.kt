/*
 * Renders one of twelve numbered screen fragments, or a fallback, from a single three-argument
 * function object. The constructors store up to three captured inputs and a variant number. invoke
 * dispatches on that number and casts the inputs to whatever its branch needs. Every branch takes
 * its composer from the second argument. Branches 3, 4, 11 and the fallback also take padding from
 * the first argument, and every branch except 0 and 1 reads change flags from the third argument
 * to decide whether it may skip. Layout branches repeat one fixed node-setup sequence before
 * emitting children. Branches that need callbacks reuse the value read back from the composer and
 * build a new one only when an input reports a change or the read returns the w0.m_2.a sentinel.
 */
package app.haptic

import android.graphics.Bitmap
import app.actions.NavigatorLambda
import app.appbar.AppBarActionLambda
import app.appbar.AppBarSingletons
import app.ui.CallbackLambda
import app.catalog.CatalogScreens
import app.catalog.CatalogUiState
import app.catalog.EmptyCatalog
import app.catalog.LoadedCatalog
import app.clicks.ItemClickLambda
import app.codes.CodeSections
import app.components.ListComponents
import app.consent.Consent
import app.consent.ConsentUiState
import app.consent.ConsentViewModel
import app.errors.ComposeErrors
import app.functionrefs.MethodReference2
import app.headers.Headers
import app.images.ImageButtons
import app.listing.ErrorContent
import app.listing.ListUiState
import app.listing.ListViewModel
import app.listing.LoadedContent
import app.listing.LoadingContent
import app.listui.ItemsContentLambda
import app.loading.Placeholders
import app.navigation.Navigator
import app.offers.Offer
import app.postal.PostalCodeUiState
import app.postal.PostalCodeViewModel
import app.progressbars.ProgressBars
import app.references.MethodReference1
import app.rewards.RewardFormats
import app.rewards.RewardItem
import app.rewards.RewardProgressHolder
import app.rewards.RewardStatusMappings
import app.screens.ScreenContents
import app.statusscreens.StatusScreens
import app.steps.StepIndicators
import app.theme.AppColors
import app.theme.Dimens
import app.toggle.ToggleState
import app.togglecontent.ToggleLabelLambda
import app.widgets.Widgets
import d0.a0_2
import d0.c0_2
import kotlin.reflect.KFunction
import t0.j0_2
import t0.j2_2
import t0.q2
import t0.r2_2
import w0.R0_2
import w0.V_2

/**
 * Composable content bodies that share one class; [variant] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set once at construction and never changed. Values 0 to 11 pick the matching branch of
     * invoke. Every other value runs the fallback branch, including the 12 set by the first
     * constructor and any negative number.
     */
    @JvmField
    val variant: Int
    /**
     * The three captured inputs are stored untyped, and each branch casts them with as. An object
     * built with inputs that do not match its variant fails at the cast when invoke runs, not when
     * it is constructed.
     */
    @JvmField
    val thirdArg: Any?
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?

    constructor(thirdArg: Function0<*>, firstArg: Function2<*, *, *>, secondArg: V_2) {
        // This constructor always produces the fallback variant. thirdArg becomes the no-argument
        // callback, firstArg the two-argument callback that the fallback wraps, and secondArg the
        // state holder it reads.
        variant = 12
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Parameters arrive in the order first, third, second, so callers put the no-argument callback
     * in the second position. Only this order and the Function0 type of thirdArg set it apart from
     * the next constructor.
     */
    constructor(firstArg: Any?, thirdArg: Function0<*>, secondArg: Any?, variant: Int) {
        this.variant = variant
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.secondArg = secondArg
    }

    /**
     * General form used by the remaining variants. The inputs are stored exactly as passed, with
     * no checks against the variant.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, variant: Int) {
        this.variant = variant
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Returns Unit on every path. p2 is always the composer. p1 is a padding value only in
     * branches 3, 4, 11 and the fallback, and is ignored elsewhere. p3 is an Int flag word in
     * every branch except 0 and 1; those two never read it and so never take the skip path.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                // Branch 0: a horizontally centred column holding the offer image as a button,
                // with a caption below it chosen by the count in the CounterState held in
                // secondArg.
                val composer = p2 as w0.p_2
                val centerHorizontally = I0.b_2.e0
                val modifier = I0.m_2.a
                val columnPolicy = d0.w_2.a(d0.l_2.c, centerHorizontally, composer, 48)
                val keyHash = composer.P
                val localMap = composer.o()
                val materialized = I0.a_2.d(modifier, composer)
                val nodeFactory = h1.i_2.b
                // This is the node setup repeated in every layout branch. The composer's a must be
                // a w0.f_2; otherwise w0.e_2.N() runs and an exception is thrown before any node
                // is emitted. Then c0 runs, then either n(nodeFactory) or l0 depending on O. The
                // policy, local map, key hash and materialized modifier are then handed over in
                // this fixed order, which any new layout branch should copy.
                if (composer.a !is w0.f_2<*>) {
                    w0.e_2.N()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.n(nodeFactory)
                } else {
                    composer.l0()
                }
                w0.e_2.a0(h1.i_2.f, columnPolicy, composer)
                w0.e_2.a0(h1.i_2.e, localMap, composer)
                val setKeyHash = h1.i_2.i
                // The key hash is written only when O is set or M() returns a value other than the
                // current hash, so an unchanged node skips that write.
                if (composer.O || composer.M() != keyHash) {
                    K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
                }
                w0.e_2.a0(h1.i_2.c, materialized, composer)
                val spacingLarge = Dimens.spacingLarge
                // Only the second of the four padding slots is non-zero, set to spacingLarge,
                // which puts space between the column top and the image.
                val imageModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, spacingLarge, 0.0f, 0.0f, 13)
                val offer = firstArg as Offer
                val image = offer.media.image
                val state = secondArg as CounterState
                val highlighted = state.highlighted
                // The click callback is thirdArg as captured. highlighted is read from the
                // CounterState each time this branch runs.
                ImageButtons.ImageButton(image, thirdArg as Function0<Unit>, imageModifier, highlighted, null, composer, 0, 16)
                val textModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, Dimens.spacingMedium, 0.0f, spacingLarge, 5)
                val count = state.count
                val text: String
                // Counts above 1 use a formatted string resource with the count as its only
                // argument; 1, 0 and negative counts all fall through to a fixed string. Example:
                // count 3 takes the first path with arrayOf(3), while count 1 takes the second.
                // Each path opens its own Y key and closes it with t(false).
                if (count > 1) {
                    composer.Y(243307243)
                    text = D.e_2.e0(2131755560, arrayOf<Any?>(count), composer)
                    composer.t(false)
                } else {
                    composer.Y(243314164)
                    text = D.e_2.d0(2131755564, composer)
                    composer.t(false)
                }
                val textStyle = (composer.m(r2_2.a) as q2).j
                // When the offer's textColor yields null from A6.a_2.V, the caption falls back to
                // P0.t_2.k.
                val textColor = A6.a_2.V(offer.style.textColor)
                j2_2.b(text, textModifier, textColor?.a ?: P0.t_2.k, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, textStyle, composer, 0, 0, 65528)
                // Matches the c0 that opened the column. Throughout this class every node opened
                // with c0 is matched by a t(true), and every Y(key) by a t(false) on the same
                // path.
                composer.t(true)
                return Unit
            }
            1 -> {
                val composer = p2 as w0.p_2
                // Branch 1: draws the bitmap held by the V_2 in firstArg, filling the available
                // space. When the value is null, nothing is emitted at all. secondArg is passed on
                // as a nullable String and thirdArg as a nullable f1.p_2.
                val bitmap = (firstArg as V_2).getValue() as Bitmap?
                if (bitmap != null) {
                    val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                    F7.l_2.g(P0.g_2(bitmap), secondArg as String?, fillMaxSize, thirdArg as f1.p_2?, composer, 384, 232)
                }
                return Unit
            }
            2 -> {
                // Branch 2: an app-bar icon button whose click runs an AppBarActionLambda built
                // from the three captured inputs.
                val composer = p2 as w0.p_2
                val changed = (p3 as Number).toInt()
                // This skip rule is shared by the branches without padding. The branch calls R and
                // emits nothing only when the flag bits 0x11 equal 16 and composer.C() returns
                // true. Example: changed = 16 gives 16 and 0x11 = 16, so C() decides. changed = 17
                // gives 17, so the content is always emitted.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    composer.Y(-1769851258)
                    val onAction = firstArg as Function3<Any?, Any?, Any?, Any?>
                    val actionChanged = composer.h(onAction)
                    val state = secondArg as R0_2
                    val stateChanged = actionChanged or composer.h(state)
                    val sheetState = thirdArg as h0.D_2
                    val anyChanged = stateChanged or composer.h(sheetState)
                    var remembered = composer.M()
                    // The click lambda is rebuilt only when one of the three inputs reports a
                    // change through h, or when M() returns the w0.m_2.a sentinel. Otherwise the
                    // stored instance is reused and passed to the button again.
                    if (anyChanged || remembered == w0.m_2.a) {
                        // The argument order differs from the field order: the action callback
                        // comes first, then the h0.D_2 from thirdArg, then the state from
                        // secondArg recast to V_2.
                        remembered = AppBarActionLambda(onAction, sheetState, state as V_2, 1)
                        composer.i0(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.t(false)
                    // The icon comes from AppBarSingletons.actionIcon, not from any captured
                    // input.
                    j0_2.e(onClick, null, false, null, null, AppBarSingletons.actionIcon, composer, 196608, 30)
                }
                return Unit
            }
            3 -> {
                // Branch 3: a box filling the screen inside the given padding. It shows loading,
                // error or list content, chosen from the ListUiState held in thirdArg.
                val padding = p1 as d0.V_2
                val composer = p2 as w0.p_2
                val changed = (p3 as Number).toInt()
                // This padding-aware skip rule is used by branches 3, 4, 11 and the fallback. If
                // the caller left bits 6 clear, bit 4 is added when h reports the padding changed,
                // and bit 2 otherwise. The branch skips only when dirty and 0x13 equals 18 and C()
                // agrees. Example: changed 16 with unchanged padding gives dirty 18, so the branch
                // may skip. With changed padding, dirty is 20, and 20 and 0x13 is 16, so the
                // branch renders.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = I0.m_2.a
                    // The size modifier comes first, then the padding is applied to it, and the
                    // result is wrapped by d0.e_2.h.
                    val boxModifier = d0.e_2.h(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c,
                            padding))
                    val boxPolicy = d0.q_2.e(I0.b_2.e, false)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val materialized = I0.a_2.d(boxModifier, composer)
                    val nodeFactory = h1.i_2.b
                    // Same node setup as branch 0, here with a box policy from d0.q_2.e.
                    if (composer.a !is w0.f_2<*>) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, boxPolicy, composer)
                    w0.e_2.a0(h1.i_2.e, localMap, composer)
                    val setKeyHash = h1.i_2.i
                    if (composer.O || composer.M() != keyHash) {
                        K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, composer)
                    // The state is read once per pass. Content is compared by equality against the
                    // LoadingContent and ErrorContent objects before the type check for
                    // LoadedContent.
                    val content = ((thirdArg as R0_2).getValue() as ListUiState).content
                    if (content == LoadingContent.a) {
                        composer.Y(-96849136)
                        StatusScreens.LoadingScreen(null, composer, 0)
                        composer.t(false)
                    } else if (content == ErrorContent.a) {
                        composer.Y(-96847602)
                        StatusScreens.ErrorScreen(null, composer, 0)
                        composer.t(false)
                    } else {
                        if (content !is LoadedContent) {
                            // Content that is none of the three known kinds ends in the exception
                            // produced by ComposeErrors.noWhenBranch, so a new content kind needs
                            // its own branch here.
                            throw ComposeErrors.noWhenBranch(-96849863, composer, false)
                        }
                        composer.Y(1292798896)
                        // A loaded but empty item list shows a single text padded by spacingLarge
                        // instead of an empty list.
                        if (content.items.isEmpty()) {
                            composer.Y(1292810242)
                            val emptyModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.a,
                                    Dimens.spacingLarge)
                            j2_2.b(D.e_2.d0(2131755393, composer), emptyModifier, 0L, 0L, null, null, null, 0L, null, B1.i_2(3),
                                    0L, 0, false, 0, 0, null, null, composer, 0, 0, 130556)
                            composer.t(false)
                        } else {
                            composer.Y(1293221178)
                            val listModifier = androidx.compose.foundation.a_2.b(modifier, P0.t_2.f, P0.N_2.a)
                            composer.Y(-96826047)
                            // The list content lambda is rebuilt when content or viewModel differ
                            // under j, or when selection reports a change under h. Note the mix:
                            // two inputs are checked with j and one with h.
                            val contentChanged = composer.j(content)
                            val viewModel = firstArg as ListViewModel
                            val viewModelChanged = contentChanged or composer.j(viewModel)
                            val selection = secondArg as V_2
                            val anyChanged = viewModelChanged or composer.h(selection)
                            var remembered = composer.M()
                            if (anyChanged || remembered == w0.m_2.a) {
                                remembered = ItemsContentLambda(content, viewModel, selection, 10)
                                composer.i0(remembered)
                            }
                            val listContent = remembered as Function1<Any?, Unit>
                            composer.t(false)
                            // Only listModifier and listContent are supplied; every other slot is
                            // passed as null or false.
                            ListComponents.ItemList(listModifier, null, null, false, null, null, null, false, listContent, composer, 6, 254)
                            composer.t(false)
                        }
                        composer.t(false)
                    }
                    composer.t(true)
                }
                return Unit
            }
            4 -> {
                // Branch 4: the postal-code screen. It is fed by the form from the
                // PostalCodeUiState in thirdArg, with an entry callback bound to the view model
                // and a back callback bound to the navigator.
                val padding = p1 as d0.V_2
                val composer = p2 as w0.p_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = d0.e_2.h(androidx.compose.foundation.layout.a_2.l(I0.m_2.a, padding))
                    val form = ((thirdArg as R0_2).getValue() as PostalCodeUiState).form
                    composer.Y(480526054)
                    val viewModel = firstArg as PostalCodeViewModel
                    val viewModelChanged = composer.j(viewModel)
                    var remembered = composer.M()
                    // The sentinel is read once and used for both cached callbacks below.
                    val empty = w0.m_2.a
                    if (viewModelChanged || remembered == empty) {
                        // This is a bound reference to PostalCodeViewModel.onPostalCodeEntered
                        // taking one String. It is rebuilt only when the view model changes under
                        // j or nothing is stored yet. It is stored as a KFunction and then used as
                        // a Function1<String, Unit>.
                        remembered = MethodReference1(1, viewModel, PostalCodeViewModel::class.java, "onPostalCodeEntered",
                                "onPostalCodeEntered(Ljava/lang/String;)V", 0, 9)
                        composer.i0(remembered)
                    }
                    val reference = remembered as KFunction<*>
                    composer.t(false)
                    val onPostalCodeEntered = reference as Function1<String, Unit>
                    composer.Y(480528385)
                    val navigator = secondArg as Navigator
                    val navigatorChanged = composer.h(navigator)
                    var rememberedBack = composer.M()
                    if (navigatorChanged || rememberedBack == empty) {
                        // The back callback is a NavigatorLambda over the navigator with the fixed
                        // value 6. A navigator that reports a change under h replaces it.
                        rememberedBack = NavigatorLambda(navigator, 6)
                        composer.i0(rememberedBack)
                    }
                    val onBack = rememberedBack as Function0<Unit>
                    composer.t(false)
                    ScreenContents.PostalCodeContent(form, onPostalCodeEntered, onBack, modifier, composer, 0, 0)
                }
                return Unit
            }
            5 -> {
                val composer = p2 as w0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    // Branch 5: a state toggle for the ToggleState in firstArg. Its label slot is
                    // a ToggleLabelLambda over the thirdArg callback and the optional I0.p_2 in
                    // secondArg, wrapped under the fixed key 665220935. The fixed string
                    // activationState is passed as the toggle's fifth argument.
                    val label = E0.j_2.c(665220935, ToggleLabelLambda(2, thirdArg as Function0<Unit>, secondArg as I0.p_2?), composer)
                    Widgets.StateToggle(firstArg as ToggleState, null, null, null, "activationState", null, label, composer, 1597440, 46)
                }
                return Unit
            }
            6 -> {
                val composer = p2 as w0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    // Branch 6: a padded, full-size clickable box showing the code bitmap from
                    // secondArg, or a placeholder when that bitmap is null. The modifier chain
                    // applies padding, then full size, then the firstArg callback through a_2.e,
                    // then the click handler from thirdArg.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(I0.m_2.a, Dimens.spacingMedium)
                    val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                    val positionedModifier = androidx.compose.ui.layout.a_2.e(paddedModifier.h(fillMaxSize), firstArg as Function1<Any?, Unit>)
                    composer.Y(131418598)
                    val remembered = composer.M()
                    // When M() returns the sentinel, a new interaction source comes from
                    // X.j_2.d(composer). Otherwise the stored value is cast to c0.m_2 and reused.
                    val interactionSource = (if (remembered == w0.m_2.a) X.j_2.d(composer) else remembered) as c0.m_2
                    composer.t(false)
                    val clickableModifier = androidx.compose.foundation.a_2.d(positionedModifier, interactionSource, null, false, null,
                            thirdArg as Function0<Unit>, 28)
                    val boxPolicy = d0.q_2.e(I0.b_2.a, false)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val materialized = I0.a_2.d(clickableModifier, composer)
                    val nodeFactory = h1.i_2.b
                    if (composer.a !is w0.f_2<*>) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, boxPolicy, composer)
                    w0.e_2.a0(h1.i_2.e, localMap, composer)
                    val setKeyHash = h1.i_2.i
                    if (composer.O || composer.M() != keyHash) {
                        K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, composer)
                    // Both the image group and the placeholder group are opened and closed on
                    // every pass, whichever way codeBitmap falls. The sequence of Y keys therefore
                    // does not depend on whether a bitmap is present, and exactly one of the two
                    // groups emits content.
                    composer.Y(608435968)
                    val codeBitmap = secondArg as Bitmap?
                    if (codeBitmap != null) {
                        F7.l_2.g(P0.g_2(codeBitmap), null, fillMaxSize, null, composer, 432, 248)
                    }
                    composer.t(false)
                    composer.Y(608435609)
                    if (codeBitmap == null) {
                        Placeholders.CodePlaceholder(null, composer, 0)
                    }
                    composer.t(false)
                    composer.t(true)
                }
                return Unit
            }
            7 -> {
                // Branch 7: a reward card column with a header, title and subtitle, plus a footer
                // chosen by the item's status: an action button, a progress display, or nothing.
                val composer = p2 as w0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = I0.m_2.a
                    val spacingMedium = Dimens.spacingMedium
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacingMedium)
                    val columnPolicy = d0.w_2.a(d0.l_2.c, I0.b_2.d0, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val materialized = I0.a_2.d(columnModifier, composer)
                    val nodeFactory = h1.i_2.b
                    if (composer.a !is w0.f_2<*>) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, columnPolicy, composer)
                    w0.e_2.a0(h1.i_2.e, localMap, composer)
                    val setKeyHash = h1.i_2.i
                    if (composer.O || composer.M() != keyHash) {
                        K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, composer)
                    val spacingSmall = Dimens.spacingSmall
                    val headerModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, spacingSmall, 7)
                    val item = firstArg as RewardItem
                    Headers.RewardHeader(item.header, headerModifier, composer, 0, 0)
                    val titleModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, spacingSmall, 7)
                    val typography = r2_2.a
                    val titleStyle = (composer.m(typography) as q2).a
                    // The title colour is looked up through statusOrdinals, indexed by the status
                    // ordinal. A mapped value of 1 gives the accent colour; any other mapped value
                    // gives the secondary text colour. Because the array is indexed directly, it
                    // must have an entry for every status ordinal.
                    val statusMap = RewardStatusMappings.statusOrdinals
                    val status = item.status
                    val titleColor: Long
                    when (statusMap[status.ordinal]) {
                        1 -> titleColor = AppColors.accent
                        else -> titleColor = AppColors.secondaryText
                    }
                    j2_2.b(item.title, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0,
                            0, 65528)
                    val subtitleStyle = (composer.m(typography) as q2).j
                    val secondaryText = AppColors.secondaryText
                    // The subtitle always uses the secondary text colour and is given no modifier.
                    j2_2.b(item.subtitle, null, secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer,
                            0, 0, 65530)
                    // The footer spans the full width with spacingMedium in the second padding
                    // slot, the same slot used for the caption spacing in branch 0.
                    val footerModifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.a,
                            0.0f, spacingMedium, 0.0f, 0.0f, 13)
                    val statusOrdinal = status.ordinal
                    // The footer is chosen by status ordinal. 0 shows the action button, 1 shows
                    // progress, and 2 shows nothing but still opens and closes a group. Any other
                    // ordinal throws through ComposeErrors.noWhenBranch. The raw ordinal is
                    // compared here, unlike the title colour, which goes through statusOrdinals.
                    if (statusOrdinal != 0) {
                        if (statusOrdinal != 1) {
                            if (statusOrdinal != 2) {
                                throw ComposeErrors.noWhenBranch(1747347793, composer, false)
                            }
                            composer.Y(-1665367573)
                            composer.t(false)
                        } else {
                            composer.Y(-1666751537)
                            val holder = secondArg as RewardProgressHolder
                            // Progress kind ordinal 0 gives a step indicator and 1 a labelled bar;
                            // any other ordinal throws.
                            val kindOrdinal = holder.progress.kind.ordinal
                            val progress = holder.progress
                            if (kindOrdinal != 0) {
                                if (kindOrdinal != 1) {
                                    throw ComposeErrors.noWhenBranch(1747349139, composer, false)
                                }
                                composer.Y(-1666446497)
                                val current = progress.current
                                val target = progress.target
                                // The fraction is a plain ratio, while the labels divide amounts
                                // by 100. Example: current 250 and target 1000 give 0.25, with
                                // labels formatted from 2.5 and 10.0. current 1200 gives 1.2,
                                // which is clamped to 1.0. A positive current over a target of 0
                                // gives infinity, which is also clamped to 1.0.
                                val fraction = (current / target).coerceIn(0.0f, 1.0f)
                                // A completed progress bar shows no current amount.
                                val currentLabel = if (fraction == 1.0f) "" else RewardFormats.amount.format(progress.current / 100.0f)
                                val targetLabel = RewardFormats.amount.format(target / 100.0f)
                                ProgressBars.LabeledProgressBar(fraction, currentLabel, targetLabel, footerModifier, 0.0f, 0L, 0L, 0L, 0L, 0.0f, null, null,
                                        composer, 0, 0)
                                composer.t(false)
                            } else {
                                composer.Y(-1666708261)
                                // The step indicator receives target before current, the reverse
                                // of the order used for the bar above.
                                StepIndicators.StepProgress(progress.target, progress.current, footerModifier, 0L, 0L, 0.0f, 0.0f, 0.0f, 0.0f, composer, 0)
                                composer.t(false)
                            }
                            composer.t(false)
                        }
                    } else {
                        composer.Y(-1665722461)
                        composer.Y(1747386276)
                        val onItemClick = thirdArg as Function1<Any?, Unit>
                        // The click lambda pairs the thirdArg callback with this item. It is
                        // rebuilt when the callback changes under h or the item under j.
                        val anyChanged = composer.h(onItemClick) or composer.j(item)
                        var remembered = composer.M()
                        if (anyChanged || remembered == w0.m_2.a) {
                            remembered = ItemClickLambda(21, onItemClick, item)
                            composer.i0(remembered)
                        }
                        val onClick = remembered as Function0<Unit>
                        composer.t(false)
                        val actionInProgress = item.actionInProgress
                        // actionInProgress is handed to the button unchanged; this branch does not
                        // block the click itself.
                        ScreenContents.ActionButton(onClick, footerModifier, item.actionLabel, actionInProgress, composer, 0)
                        composer.t(false)
                    }
                    composer.t(true)
                }
                return Unit
            }
            8 -> {
                // Branch 8: the option-sheet body. The hi.b_2 from firstArg, the callback from
                // secondArg and the dismiss callback from thirdArg are passed straight through,
                // with no node or cached value of its own.
                val composer = p2 as w0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    val onDismiss = thirdArg as Function0<Unit>
                    Widgets.OptionSheetContent(firstArg as hi.b_2<*>, secondArg as Function1<Any?, Unit>, onDismiss, null, composer, 0)
                }
                return Unit
            }
            // Branch 9: a full-width row with vertically centred children. It holds leading
            // content from firstArg, then a weighted column holding secondArg followed by
            // thirdArg, then a trailing drawable icon.
            9 -> {
                val composer = p2 as w0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = I0.m_2.a
                    val fillMaxWidth = androidx.compose.foundation.layout.d_2.a
                    val centerVertically = I0.b_2.b0
                    val rowPolicy = a0_2.a(d0.l_2.g, centerVertically, composer, 54)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val materialized = I0.a_2.d(fillMaxWidth, composer)
                    val nodeFactory = h1.i_2.b
                    // validApplier is computed once and checked again before the nested column,
                    // since both the row and the column go through the same setup.
                    val validApplier = composer.a is w0.f_2<*>
                    if (!validApplier) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = h1.i_2.f
                    w0.e_2.a0(setMeasurePolicy, rowPolicy, composer)
                    val setLocalMap = h1.i_2.e
                    w0.e_2.a0(setLocalMap, localMap, composer)
                    val setKeyHash = h1.i_2.i
                    if (composer.O || composer.M() != keyHash) {
                        K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = h1.i_2.c
                    w0.e_2.a0(setModifier, materialized, composer)
                    val rowScope = c0_2.a
                    (firstArg as Function3<Any?, Any?, Any?, Any?>).invoke(rowScope, composer, 6)
                    // Weight 1 with fill true lets the column take the width left over after the
                    // leading content and the icon.
                    val weighted = rowScope.a(modifier, 1.0f, true)
                    val spacingXSmall = Dimens.spacingXSmall
                    val columnModifier = androidx.compose.foundation.layout.a_2.o(weighted, spacingXSmall, 0.0f, 2)
                    val columnPolicy = d0.w_2.a(d0.l_2.c, I0.b_2.d0, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.o()
                    val columnMaterialized = I0.a_2.d(columnModifier, composer)
                    if (!validApplier) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(setMeasurePolicy, columnPolicy, composer)
                    w0.e_2.a0(setLocalMap, columnLocalMap, composer)
                    if (composer.O || composer.M() != columnKeyHash) {
                        K1.c_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    w0.e_2.a0(setModifier, columnMaterialized, composer)
                    val columnScope = d0.z_2.a
                    (secondArg as Function3<Any?, Any?, Any?, Any?>).invoke(columnScope, composer, 6)
                    (thirdArg as Function3<Any?, Any?, Any?, Any?>).invoke(columnScope, composer, 6)
                    // The first t(true) ends the column, so the icon below is emitted into the
                    // row. The second t(true) then ends the row.
                    composer.t(true)
                    // The icon gets spacingXSmall in its first padding slot and a fixed 12 in its
                    // third.
                    val iconModifier = androidx.compose.foundation.layout.a_2.q(modifier, spacingXSmall, 0.0f, 12.0f, 0.0f, 10)
                    F7.l_2.f(A6.a_2.Q(2131165513, composer, 0), null, iconModifier, null, null, 0.0f, null, composer, 48, 120)
                    composer.t(true)
                }
                return Unit
            }
            10 -> {
                // Branch 10: a padded, centred column. It holds one section from firstArg, then a
                // full-width row of two equal sections from secondArg and thirdArg, then a footer.
                val composer = p2 as w0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = I0.m_2.a
                    val spacingMedium = Dimens.spacingMedium
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacingMedium)
                    val centerHorizontally = I0.b_2.e0
                    val columnPolicy = d0.w_2.a(d0.l_2.c, centerHorizontally, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val materialized = I0.a_2.d(columnModifier, composer)
                    val nodeFactory = h1.i_2.b
                    val validApplier = composer.a is w0.f_2<*>
                    if (!validApplier) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = h1.i_2.f
                    w0.e_2.a0(setMeasurePolicy, columnPolicy, composer)
                    val setLocalMap = h1.i_2.e
                    w0.e_2.a0(setLocalMap, localMap, composer)
                    val setKeyHash = h1.i_2.i
                    if (composer.O || composer.M() != keyHash) {
                        K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = h1.i_2.c
                    w0.e_2.a0(setModifier, materialized, composer)
                    // Each section takes a text resolved from a string resource, plus the E0.i_2
                    // captured for it.
                    CodeSections.Section(D.e_2.d0(2131755148, composer), null, 3, firstArg as E0.i_2, composer, 0, 2)
                    val rowModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, spacingMedium, 0.0f, 0.0f, 13)
                            .h(androidx.compose.foundation.layout.d_2.a)
                    val rowPolicy = a0_2.a(d0.l_2.a, I0.b_2.Z, composer, 0)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.o()
                    val rowMaterialized = I0.a_2.d(rowModifier, composer)
                    if (!validApplier) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(setMeasurePolicy, rowPolicy, composer)
                    w0.e_2.a0(setLocalMap, rowLocalMap, composer)
                    if (composer.O || composer.M() != rowKeyHash) {
                        K1.c_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    w0.e_2.a0(setModifier, rowMaterialized, composer)
                    val rowScope = c0_2.a
                    val spacingXSmall = Dimens.spacingXSmall
                    // Both row sections use weight 1 with fill true, so they split the row evenly.
                    // Their padding is mirrored: spacingMedium sits in the third slot for the
                    // first section and in the first slot for the second, with spacingXSmall in
                    // the fourth slot for both.
                    val startModifier = rowScope.a(androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, spacingMedium, spacingXSmall, 3), 1.0f,
                            true)
                    CodeSections.Section(D.e_2.d0(2131755143, composer), startModifier, 0, secondArg as E0.i_2, composer, 0, 4)
                    val endModifier = rowScope.a(androidx.compose.foundation.layout.a_2.q(modifier, spacingMedium, 0.0f, 0.0f, spacingXSmall, 6), 1.0f,
                            true)
                    CodeSections.Section(D.e_2.d0(2131755144, composer), endModifier, 0, thirdArg as E0.i_2, composer, 0, 4)
                    // This ends the row. The footer is then placed in the column, and the final
                    // t(true) ends the column.
                    composer.t(true)
                    CodeSections.SectionFooter(androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, Dimens.spacingLarge, 0.0f, 0.0f, 13), composer, 0)
                    composer.t(true)
                }
                return Unit
            }
            11 -> {
                // Branch 11: the consent screen inside the padding. It shows a loading list while
                // ConsentUiState.loading is set, and the consent list otherwise.
                val padding = p1 as d0.V_2
                val composer = p2 as w0.p_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    val boxModifier = androidx.compose.foundation.layout.a_2.l(I0.m_2.a, padding)
                    val boxPolicy = d0.q_2.e(I0.b_2.a, false)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val materialized = I0.a_2.d(boxModifier, composer)
                    val nodeFactory = h1.i_2.b
                    if (composer.a !is w0.f_2<*>) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, boxPolicy, composer)
                    w0.e_2.a0(h1.i_2.e, localMap, composer)
                    val setKeyHash = h1.i_2.i
                    if (composer.O || composer.M() != keyHash) {
                        K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, composer)
                    val state = thirdArg as R0_2
                    if ((state.getValue() as ConsentUiState).loading) {
                        composer.Y(701287840)
                        ListComponents.ListLoading(null, composer, 0)
                        composer.t(false)
                    } else {
                        composer.Y(701289221)
                        val consents = (state.getValue() as ConsentUiState).consents
                        // anyGranted is true when at least one consent is granted, and false for
                        // an empty list. It is computed from a separate getValue read.
                        val anyGranted = (state.getValue() as ConsentUiState).consents.any { (it as Consent).granted }
                        composer.Y(701296177)
                        val viewModel = secondArg as ConsentViewModel
                        val viewModelChanged = composer.j(viewModel)
                        var remembered = composer.M()
                        if (viewModelChanged || remembered == w0.m_2.a) {
                            // This is a bound reference to ConsentViewModel.onConsentToggle taking
                            // a String and a Boolean. It is rebuilt only when the view model
                            // changes under j. firstArg supplies the other, one-argument callback.
                            remembered = MethodReference2(2, viewModel, ConsentViewModel::class.java, "onConsentToggle",
                                    "onConsentToggle(Ljava/lang/String;Z)V", 0, 4)
                            composer.i0(remembered)
                        }
                        val reference = remembered as KFunction<*>
                        composer.t(false)
                        val onConsentToggle = reference as Function2<String, Boolean, Unit>
                        ListComponents.ConsentList(consents, anyGranted, firstArg as Function1<Any?, Unit>, onConsentToggle, null, composer, 0)
                        composer.t(false)
                    }
                    composer.t(true)
                }
                return Unit
            }
            else -> {
                // Fallback for every variant outside 0 to 11: the catalog screen inside the
                // padding. It shows a loading view, an empty view or the loaded list, with item
                // selection routed through a CallbackLambda around firstArg.
                val padding = p1 as d0.V_2
                val composer = p2 as w0.p_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    // Like branches 1, 2, 4, 5 and 8, this branch opens no node of its own, so it
                    // has no c0 and no t(true).
                    val modifier = androidx.compose.foundation.layout.a_2.l(I0.m_2.a, padding)
                    val state = secondArg as R0_2
                    if ((state.getValue() as CatalogUiState).loading) {
                        composer.Y(-1248008921)
                        CatalogScreens.LoadingView(modifier, composer, 0)
                        composer.t(false)
                    } else {
                        composer.Y(-1247896980)
                        val content = (state.getValue() as CatalogUiState).content
                        // EmptyCatalog is matched by equality and LoadedCatalog by type; anything
                        // else throws through noWhenBranch.
                        if (content == EmptyCatalog.a) {
                            composer.Y(-732989267)
                            CatalogScreens.EmptyView(modifier, composer, 0)
                            composer.t(false)
                        } else {
                            if (content !is LoadedCatalog) {
                                throw ComposeErrors.noWhenBranch(-732990978, composer, false)
                            }
                            composer.Y(-1247715134)
                            composer.Y(-732980484)
                            val onSelect = firstArg as Function2<Any?, Any?, Unit>
                            val selectChanged = composer.h(onSelect)
                            var remembered = composer.M()
                            // The wrapper is rebuilt only when firstArg changes under h or nothing
                            // is stored yet.
                            if (selectChanged || remembered == w0.m_2.a) {
                                remembered = CallbackLambda(onSelect, 2)
                                composer.i0(remembered)
                            }
                            val onItemSelected = remembered as Function2<Any?, Any?, Unit>
                            composer.t(false)
                            // thirdArg is passed to the list as its no-argument callback,
                            // alongside the wrapped selection callback.
                            CatalogScreens.CatalogList(content, thirdArg as Function0<Unit>, modifier, onItemSelected, composer, 0)
                            composer.t(false)
                        }
                        composer.t(false)
                    }
                }
                return Unit
            }
        }
    }
}
