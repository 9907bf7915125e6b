/*
 * Renders the Jetpack Compose content for many screens from one class that implements a
 * three-argument function. Each instance holds an integer selector and two captured values. invoke
 * switches on caseIndex and runs one composable body, either inline or through a private render
 * method. Every body casts captured1, captured2 and its three arguments to the types that body
 * expects, so whoever builds an instance must pair each index with values of those types, or the
 * matching cast throws ClassCastException. The arguments arrive in a fixed order: a layout scope
 * or padding value, the composer, then an integer of change flags.
 */
package app.ui

import android.graphics.Bitmap
import app.R
import app.account.AccountUiState
import app.account.AccountViewModel
import app.accountui.AccountScreens
import app.haptic.DialogStateSetter
import app.auth3.Error
import app.auth3.ErrorState
import app.auth3.InitState
import app.auth3.Type
import app.carousel.CarouselCard
import coupon.Coupon
import app.clicks.CategoryClickAction
import app.code.CodeCardPlaceholder
import app.components.ErrorView
import app.components.LoadingIndicator
import app.coupon.ui2.CouponScreens
import app.coupon.ui.CouponSummary
import app.coupon.ui.MissionItem
import app.coupon.ui.RevenueCollector
import emoji.ui.EmojiChipHost
import app.handlers.ViewModelCallback
import app.home.CouponState
import app.home.screen.DeleteButtonContent
import app.home.screen.ShoppingListViewModel
import app.home.screen.ShoppingUiState
import app.ui6.HomeScreenKt
import app.hours.HoursEntry
import app.imageloading.ImageLoadRequest
import app.images.ImageScreens
import app.label.GlanceLabel
import app.lambdas.DeleteCallback
import app.media.ImageResource
import app.offer.OfferType
import app.offers2.Category
import app.offers2.CategoryItem
import app.offers2.CategorySectionContent
import app.pager.PageChangeCallback
import app.prize.ButtonStyle
import app.prize.PromoTemplate
import app.prize.Raffle
import app.raffle6.RaffleState
import app.raffle.ui.RaffleComposables
import app.raffle.vm.RaffleViewModel
import raffles.RaffleSection
import app.raffles.state.LoadingState
import app.shopping.ui.OfferScreens
import app.shopping.ui.StateProduct
import app.sync.SyncHolder
import app.theme.AppColors
import app.theme.AppDimens
import app.util.WhenErrors
import app.web.UrlRequest
import app.web.WebContentUrl
import app.webpage.AppWebViewClient
import app.webpage.WebPageUiState
import app.webpage.WebPageViewModel
import app.webview.MailtoTelWebViewClient
import java.time.format.TextStyle
import java.util.Locale
import P0.N_2
import P0.t_2
import d0.q_2
import d0.w_2
import q1.G_2
import t0.j0_2
import t0.j2_2
import t0.q2
import t0.r2_2
import w0.R0_2
import w0.p_2

/**
 * Composable lambda bodies used by several screens; [caseIndex] selects the body.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    @JvmField val caseIndex: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Fixes caseIndex at 22, which falls through to the else branch of invoke. The parameters are
     * stored in swapped order: the state goes into captured1 and the click callback into
     * captured2, which is the order that branch reads them.
     */
    constructor(onClick: () -> Unit, state: w0.V_2) : this(22, state, onClick)

    /**
     * Body for index 16. It draws a horizontally padded container, places a 100f-sized image built
     * from the captured painter inside it, and puts the captured text below the image. scope is
     * never read.
     */
    private fun renderPennyCard(scope: Any?, composer: Any?, changed: Any?) {
        val currentComposer = composer as p_2
        val i = (changed as Number).toInt()
        // The body is skipped only when the flag bits masked by 0x11 equal 16 and C() returns
        // true. For example, changed = 0x10 gives 0x10 & 0x11 = 16, so R() is called when C()
        // agrees. changed = 0x11 gives 0x11, so the content is emitted.
        if ((i and 0x11) == 16 && currentComposer.C()) {
            currentComposer.R()
        } else {
            val modifier = I0.m_2.a
            val verticalPadding = 12f
            // The horizontal inset of 6f and the vertical inset of 12f apply to the whole
            // container. verticalPadding is used again below as the top inset of the text.
            val paddedModifier = androidx.compose.foundation.layout.a_2.n(modifier, 6f, verticalPadding)
            val measurePolicy = w_2.a(d0.l_2.e, I0.b_2.e0, currentComposer, 54)
            // Inlined layout node setup.
            val keyHash = currentComposer.P
            val localMap = currentComposer.o()
            val materialized = I0.a_2.d(paddedModifier, currentComposer)
            val factory = h1.i_2.b
            if (currentComposer.a !is w0.f_2) {
                w0.e_2.N()
            }
            currentComposer.c0()
            if (currentComposer.O) {
                currentComposer.n(factory)
            } else {
                currentComposer.l0()
            }
            w0.e_2.a0(h1.i_2.f, measurePolicy, currentComposer)
            w0.e_2.a0(h1.i_2.e, localMap, currentComposer)
            val setKeyHash = h1.i_2.i
            // The key hash is written only when the node is being created (O is true) or when the
            // stored value from M() differs from P. This keeps the write from repeating when
            // nothing has changed.
            if (currentComposer.O || currentComposer.M() != keyHash) {
                K1.c_2.r(keyHash, currentComposer, keyHash, setKeyHash)
            }
            w0.e_2.a0(h1.i_2.c, materialized, currentComposer)
            val sizeModifier = androidx.compose.foundation.layout.d_2.j(modifier, 100f)
            val contentScale = f1.o_2.b
            val painter = captured1 as U0.c_2
            val text = captured2 as String
            // The captured string is passed here together with the painter and is also shown as
            // the visible text below. Changing captured2 therefore affects both calls.
            F7.l_2.f(painter, text, sizeModifier, null, contentScale, 0.0f, null, currentComposer, 24960, 104)
            // Only the top inset is set, so the spacing between the image and the text is
            // verticalPadding.
            val textModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, verticalPadding, 0.0f, 0.0f, 13)
            val style = (currentComposer.m(r2_2.a) as q2).e
            j2_2.b(
                text, textModifier, 0L, 0L, null, null, null, 0L, null, B1.i_2(3), 0L, 0, false, 0, 0, null,
                style, currentComposer, 48, 0, 65020,
            )
            // Closes the container opened by c0() above. In this file each c0() is followed on the
            // same path by exactly one t(true), so any child added must go before this line.
            currentComposer.t(true)
        }
    }

    /**
     * Body for index 18. It shows an image strip for the captured product when the product has
     * more than one image, then a spacer, then the abbreviated title if there is one. The whole
     * body is wrapped in a group opened by Y(-1359274508) and closed at the t(false) after the
     * image block.
     */
    private fun renderProductDetailHead(scope: Any?, composer: Any?, changed: Any?) {
        val currentComposer = composer as p_2
        val i = (changed as Number).toInt()
        if ((i and 0x11) == 16 && currentComposer.C()) {
            currentComposer.R()
        } else {
            currentComposer.Y(-1359274508)
            val product = captured1 as StateProduct
            val modifier = I0.m_2.a
            // With zero or one image nothing is drawn here. The strip and both remembered values
            // below exist only for two or more images, so the groups inside this branch are keyed
            // separately.
            if (product.images.size > 1) {
                val pagerModifier =
                    androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, AppDimens.spacing, 0.0f, 0.0f, 13)
                val pagerState = captured2 as w0.a0_2
                val currentPage = pagerState.i()
                currentComposer.Y(-1359267315)
                val images = product.images
                // The list of URLs is recomputed only when h(images) returns true or the stored
                // value is still the empty marker w0.m_2.a. Otherwise the cached result from M()
                // is reused on every pass.
                val imagesChanged = currentComposer.h(images)
                var imageUrls = currentComposer.M()
                if (imagesChanged || imageUrls == w0.m_2.a) {
                    imageUrls = Zi.d_2.R(images.map { it.url })
                    currentComposer.i0(imageUrls)
                }
                currentComposer.t(false)
                currentComposer.Y(-1359261963)
                // The page-change callback is rebuilt only when h(pagerState) returns true or
                // nothing is stored yet. The strip therefore keeps the same callback instance
                // across passes for the same pager state.
                val pagerStateChanged = currentComposer.h(pagerState)
                var onPageSelected = currentComposer.M()
                if (pagerStateChanged || onPageSelected == w0.m_2.a) {
                    onPageSelected = PageChangeCallback(pagerState, 1)
                    currentComposer.i0(onPageSelected)
                }
                currentComposer.t(false)
                OfferScreens.imageStrip(
                    currentPage,
                    imageUrls as ii.a_2,
                    onPageSelected as (Any?, Any?) -> Unit,
                    pagerModifier,
                    currentComposer,
                    0,
                )
            }
            // Closes the outer group opened at the start of this method. It runs whether or not
            // the image branch was taken.
            currentComposer.t(false)
            // Places a spacer whose height is AppDimens.spacing. It is drawn even when there is no
            // image strip and no title.
            d0.e_2.b(androidx.compose.foundation.layout.d_2.c(modifier, AppDimens.spacing), currentComposer)

            val abbreviatedTitle = product.abbreviatedTitle
            // Both null and empty titles are skipped, so an empty string draws no text and reads
            // no color.
            if (abbreviatedTitle != null && abbreviatedTitle.isNotEmpty()) {
                val paybackOffer = OfferType.PaybackOffer
                // Payback offers use palette color 20 and every other offer type uses palette
                // color 18.
                val promoColor =
                    if (product.type == paybackOffer) AppColors.paletteColor20
                    else AppColors.paletteColor18
                val style = (currentComposer.m(r2_2.a) as q2).e
                j2_2.b(
                    product.abbreviatedTitle, null, promoColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, style, currentComposer, 0, 0, 65530,
                )
            }
        }
    }

    /**
     * Body for index 19. It lays out an account screen inside a box padded by the scope's padding
     * values. It shows one of three states from the captured state holder: loading, error, or
     * content. The content path wires a remembered callback to the captured view model.
     */
    private fun renderPaddedContent(scope: Any?, composer: Any?, changed: Any?) {
        val contentPadding = scope as d0.V_2
        val currentComposer = composer as p_2
        var i = (changed as Number).toInt()
        // When the low bits masked by 6 are zero, h(contentPadding) sets bit 4 if it returns true
        // and bit 2 otherwise. For example, changed 0x10 with h returning false becomes 0x12. The
        // check below then sees 0x12 & 0x13 = 18, so the skip path is taken when C() is true.
        if ((i and 6) == 0) {
            i = i or (if (currentComposer.h(contentPadding)) 4 else 2)
        }
        if ((i and 0x13) == 18 && currentComposer.C()) {
            currentComposer.R()
        } else {
            // The padding from the scope is applied before d0.e_2.h wraps the modifier. The box's
            // measure policy uses alignment I0.b_2.a with the boolean argument false.
            val boxModifier = d0.e_2.h(androidx.compose.foundation.layout.a_2.l(I0.m_2.a, contentPadding))
            val measurePolicy = q_2.e(I0.b_2.a, false)
            // Inlined layout node setup.
            val keyHash = currentComposer.P
            val localMap = currentComposer.o()
            val materialized = I0.a_2.d(boxModifier, currentComposer)
            val factory = h1.i_2.b
            if (currentComposer.a !is w0.f_2) {
                w0.e_2.N()
            }
            currentComposer.c0()
            if (currentComposer.O) {
                currentComposer.n(factory)
            } else {
                currentComposer.l0()
            }
            w0.e_2.a0(h1.i_2.f, measurePolicy, currentComposer)
            w0.e_2.a0(h1.i_2.e, localMap, currentComposer)
            val setKeyHash = h1.i_2.i
            if (currentComposer.O || currentComposer.M() != keyHash) {
                K1.c_2.r(keyHash, currentComposer, keyHash, setKeyHash)
            }
            w0.e_2.a0(h1.i_2.c, materialized, currentComposer)

            val state = captured2 as R0_2
            // isLoading is checked before isError. If both flags are set, only the loading view is
            // shown.
            if ((state.value as AccountUiState).isLoading) {
                currentComposer.Y(2002282998)
                AccountScreens.loading(null, currentComposer, 0)
                currentComposer.t(false)
            } else if ((state.value as AccountUiState).isError) {
                currentComposer.Y(2002284738)
                ErrorView.show(
                    D.e_2.d0(R.string.error_text, currentComposer),
                    A6.a_2.Q(R.drawable.ic_error, currentComposer, 0),
                    null,
                    null,
                    null,
                    currentComposer,
                    0,
                    28,
                )
                currentComposer.t(false)
            } else {
                currentComposer.Y(2002294560)
                // Each field is read through a fresh state.value cast. All four come from the same
                // content object, which is read during this pass.
                val title = (state.value as AccountUiState).content.title
                val items = (state.value as AccountUiState).content.items
                val subtitle = (state.value as AccountUiState).content.subtitle
                val footer = (state.value as AccountUiState).content.footer
                currentComposer.Y(2002303624)
                val viewModel = captured1 as AccountViewModel
                // Uses j() rather than h() for the view model. The callback is rebuilt only when
                // that call returns true or nothing is stored yet, and it is always a
                // ViewModelCallback created with selector 29.
                val viewModelChanged = currentComposer.j(viewModel)
                var onAction = currentComposer.M()
                if (viewModelChanged || onAction == w0.m_2.a) {
                    onAction = ViewModelCallback(viewModel, 29)
                    currentComposer.i0(onAction)
                }
                currentComposer.t(false)
                AccountScreens.content(
                    title,
                    items,
                    subtitle,
                    footer,
                    onAction as (Any?) -> Unit,
                    null,
                    currentComposer,
                    0,
                )
                currentComposer.t(false)
            }
            // Closes the padded box. It is reached on all three branches because each branch
            // closes its own group first.
            currentComposer.t(true)
        }
    }

    /**
     * Body for index 20. It has no skip check and always renders. It obtains a RaffleViewModel
     * from the nearest view-model store owner and shows the raffle dialog for the scope's raffle
     * and the captured state's details.
     */
    private fun renderRaffleBanner(scope: Any?, composer: Any?, changed: Any?) {
        val raffle = scope as Raffle
        val currentComposer = composer as p_2
        val dirty = (changed as Number).toInt()
        // details is dereferenced with !!, so a RaffleState whose details are null throws a
        // NullPointerException before any group is opened.
        val details = (captured1 as RaffleState).details!!
        currentComposer.Z(1890788296)
        // Throws IllegalStateException with the given message when W2.b_2.a returns null for this
        // composer.
        val viewModelStoreOwner =
            checkNotNull(W2.b_2.a(currentComposer)) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        val defaultViewModelFactory = Zi.d_2.s(viewModelStoreOwner, currentComposer)
        currentComposer.Z(1729797275)
        // Extras come from d() when the owner is an androidx.lifecycle.j_2. Otherwise the fixed
        // default V2.a_2.c is used.
        val defaultExtras =
            if (viewModelStoreOwner is androidx.lifecycle.j_2) {
                viewModelStoreOwner.d()
            } else {
                V2.a_2.c
            }
        val viewModel =
            Z0.c_2.e1(
                RaffleViewModel::class.java,
                viewModelStoreOwner,
                defaultViewModelFactory,
                defaultExtras,
                currentComposer,
            )
        // These two t(false) calls close the groups opened by the two Z calls above, in reverse
        // order. They must stay before the dialog call.
        currentComposer.t(false)
        currentComposer.t(false)
        // The flag value keeps only bits 1 to 3 of the incoming flags and sets 0x8000. For
        // example, dirty = 0x16 gives 0x6 | 0x8000 = 0x8006.
        RaffleComposables.raffleDialog(
            raffle,
            details,
            captured2 as () -> Unit,
            null,
            viewModel as RaffleViewModel,
            currentComposer,
            (dirty and 0xe) or 0x8000,
        )
    }

    /**
     * Body for index 21. It draws an optional icon followed by the captured holder's label. The
     * text color comes from the button style and the text style comes from captured2.
     */
    private fun renderButton(scope: Any?, composer: Any?, changed: Any?) {
        val currentComposer = composer as p_2
        val i = (changed as Number).toInt()
        if ((i and 0x11) == 16 && currentComposer.C()) {
            currentComposer.R()
        } else {
            val state = captured1 as SyncHolder
            // The icon is cast as nullable, so a missing icon or a missing URL both leave the
            // image out. The group opened at the next call is still closed in either case.
            val icon = state.icon as ImageResource?
            val url = icon?.url
            currentComposer.Y(-898524796)
            if (url != null) {
                // The image is 32f in size and has an end inset of AppDimens.innerSpacing, which
                // separates it from the label.
                ImageScreens.image(
                    url,
                    androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.layout.a_2.q(
                            I0.m_2.a, 0.0f, 0.0f, AppDimens.innerSpacing, 0.0f, 11,
                        ),
                        32f,
                    ),
                    null,
                    null,
                    null,
                    currentComposer,
                    48,
                    56,
                )
            }
            currentComposer.t(false)
            // A6.a_2.V parses the style's text color. When it returns null the label falls back to
            // t_2.k, and when it returns a value its field a is the color used.
            val textColor = A6.a_2.V((state.style as ButtonStyle).textColor)
            val color = if (textColor != null) textColor.a else t_2.k
            val textAlign = B1.i_2(3)
            j2_2.b(
                state.label as String, null, color, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0,
                null, captured2 as G_2, currentComposer, 0, 0, 65018,
            )
        }
    }

    /**
     * p1 is the receiver or scope, p2 the composer and p3 the change flags as a Number. Indices 0
     * to 21 have their own branches. Any other value, including the 22 set by the secondary
     * constructor and any negative value, runs the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // These three shared values are read once per call and used by several branches: the shape
        // passed to background calls, the base modifier, and the empty marker that remembered
        // slots are compared with.
        val rectangleShape = N_2.a
        val modifier = I0.m_2.a
        val empty = w0.m_2.a
        when (caseIndex) {
            // Raffle promo banner in a column scope. An image is raised by 16f and placed next to
            // a button whose color comes from the promo. The whole row is shifted left by half of
            // the image size plus the spacing.
            0 -> {
                val columnScope = p1 as d0.z_2
                val currentComposer = p2 as p_2
                var i = (p3 as Number).toInt()
                // Uses the same flag merging as renderPaddedContent, here keyed on the column
                // scope.
                if ((i and 6) == 0) {
                    i = i or (if (currentComposer.h(columnScope)) 4 else 2)
                }
                if ((i and 0x13) == 18 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val spacing = AppDimens.spacing
                    val alignedModifier = columnScope.a(
                        androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, spacing, 7),
                        I0.b_2.e0,
                    )
                    val imageSize = RaffleBannerDefaults.imageSize
                    // The horizontal offset is negative half of imageSize + spacing. For example,
                    // an image size of 48 and a spacing of 16 give -32. This pulls the row left to
                    // balance the image on its start side.
                    val rowModifier =
                        androidx.compose.foundation.layout.a_2.k(alignedModifier, -((imageSize + spacing) / 2), 0.0f, 2)
                    val measurePolicy = d0.a0_2.a(d0.l_2.a, I0.b_2.b0, currentComposer, 48)
                    // Inlined layout node setup.
                    val keyHash = currentComposer.P
                    val localMap = currentComposer.o()
                    val materialized = I0.a_2.d(rowModifier, currentComposer)
                    val factory = h1.i_2.b
                    if (currentComposer.a !is w0.f_2) {
                        w0.e_2.N()
                    }
                    currentComposer.c0()
                    if (currentComposer.O) {
                        currentComposer.n(factory)
                    } else {
                        currentComposer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, measurePolicy, currentComposer)
                    w0.e_2.a0(h1.i_2.e, localMap, currentComposer)
                    val setKeyHash = h1.i_2.i
                    if (currentComposer.O || currentComposer.M() != keyHash) {
                        K1.c_2.r(keyHash, currentComposer, keyHash, setKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, currentComposer)
                    // Size comes first and then the y offset of -16f, so the image is lifted above
                    // the row's centre line without changing the space it takes up.
                    val imageModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.d_2.j(
                            androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, spacing, 0.0f, 11),
                            imageSize,
                        ),
                        0.0f,
                        -16f,
                        1,
                    )
                    // The drawable is looked up by its numeric resource id. The null content
                    // description means the image has no accessible label.
                    F7.l_2.f(
                        A6.a_2.Q(2131165288, currentComposer, 0), null, imageModifier, null, null, 0.0f, null,
                        currentComposer, 48, 120,
                    )
                    val shape = k0.f_2.a
                    val promo = captured1 as PromoTemplate
                    // When the promo button has no parseable background color, the container color
                    // falls back to field a of the value read through t0.B_2.a. That read sits
                    // inside the group keyed -672018790, which is closed right after.
                    val backgroundColor = A6.a_2.V((promo.button.style as ButtonStyle).backgroundColor)
                    currentComposer.Y(-672018790)
                    val containerColor =
                        if (backgroundColor == null) (currentComposer.m(t0.B_2.a) as t0.z_2).a
                        else backgroundColor.a
                    currentComposer.t(false)
                    val colors = t0.t_2.a(containerColor, 0L, currentComposer, 14)
                    // The button's content is RaffleBannerContent built from the same promo with
                    // selector 0, wrapped with the key 881583766.
                    val content = E0.j_2.c(881583766, RaffleBannerContent(promo, 0), currentComposer)
                    // captured2 is the click action. The button gets shape k0.f_2.a and the colors
                    // built above.
                    j0_2.b(
                        captured2 as () -> Unit, null, false, shape, colors, null, null, null, null, content,
                        currentComposer, 805306368, 486,
                    )
                    currentComposer.t(true)
                }
            }

            // Raffle call-to-action button. This branch has no skip check, so it renders on every
            // call. The label is the raffle's info button text and captured2 handles clicks.
            1 -> {
                val currentComposer = p2 as p_2
                val buttonModifier = androidx.compose.foundation.layout.a_2.q(
                    d0.e_2.h(modifier), 0.0f, 0.0f, 0.0f, AppDimens.sectionSpacing, 7,
                )
                EmojiChipHost.emojiButton(
                    (captured1 as Raffle).info.buttonText,
                    captured2 as () -> Unit,
                    buttonModifier,
                    false,
                    null,
                    currentComposer,
                    0,
                    24,
                )
            }

            // Delete-confirm button for the shopping list. This branch has no skip check. The
            // remembered click handler is a bound reference to the view model's
            // onDeleteConfirmClick.
            2 -> {
                val currentComposer = p2 as p_2
                val buttonModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.d_2.a,
                    AppDimens.screenPadding,
                    AppDimens.spacing,
                )
                currentComposer.Y(595871402)
                val viewModel = captured1 as ShoppingListViewModel
                val viewModelChanged = currentComposer.j(viewModel)
                var onDeleteConfirm = currentComposer.M()
                // The bound reference is created again only when j(viewModel) returns true or the
                // slot still holds the empty marker.
                if (viewModelChanged || onDeleteConfirm == empty) {
                    onDeleteConfirm = viewModel::onDeleteConfirmClick
                    currentComposer.i0(onDeleteConfirm)
                }
                currentComposer.t(false)
                val shape = k0.f_2.a
                val state = captured2 as R0_2
                // The button is enabled only when the list has at least one entry. An empty list
                // of size 0 disables it.
                val enabled = (state.value as ShoppingUiState).list.size() > 0
                j0_2.b(
                    onDeleteConfirm as () -> Unit,
                    buttonModifier,
                    enabled,
                    shape,
                    null,
                    null,
                    null,
                    null,
                    null,
                    E0.j_2.c(-28430180, DeleteButtonContent(state as w0.V_2, 0), currentComposer),
                    currentComposer,
                    805306368,
                    496,
                )
            }

            // Small rounded image tile. The modifier passed in through captured1 is sized to 36f
            // with an end inset, clipped with corner radius AppDimens.innerSpacing, and given the
            // t_2.f background. The image loaded from the captured URL sits inside.
            3 -> {
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val endSpacing = AppDimens.sectionSpacing
                    val sizedModifier = androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.layout.a_2.q(captured1 as I0.p_2, 0.0f, 0.0f, endSpacing, 0.0f, 11),
                        36f,
                    )
                    val cornerRadius = AppDimens.innerSpacing
                    // Clipping is applied before the background, so the background follows the
                    // rounded corners and not a rectangle.
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        N9.x_2.z(sizedModifier, k0.f_2.a(cornerRadius)),
                        t_2.f,
                        rectangleShape,
                    )
                    val measurePolicy = q_2.e(I0.b_2.e, false)
                    // Inlined layout node setup.
                    val keyHash = currentComposer.P
                    val localMap = currentComposer.o()
                    val materialized = I0.a_2.d(boxModifier, currentComposer)
                    val factory = h1.i_2.b
                    if (currentComposer.a !is w0.f_2) {
                        w0.e_2.N()
                    }
                    currentComposer.c0()
                    if (currentComposer.O) {
                        currentComposer.n(factory)
                    } else {
                        currentComposer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, measurePolicy, currentComposer)
                    w0.e_2.a0(h1.i_2.e, localMap, currentComposer)
                    val setKeyHash = h1.i_2.i
                    if (currentComposer.O || currentComposer.M() != keyHash) {
                        K1.c_2.r(keyHash, currentComposer, keyHash, setKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, currentComposer)
                    // The image gets an inset of 2f. cornerRadius is reused here as the inset of
                    // the content.
                    val imagePadding = androidx.compose.foundation.layout.a_2.m(modifier, 2f)
                    val contentPadding = androidx.compose.foundation.layout.a_2.m(modifier, cornerRadius)
                    currentComposer.Y(-1615279153)
                    val url = captured2 as String
                    val urlChanged = currentComposer.h(url)
                    var rememberedValue = currentComposer.M()
                    // One ImageLoadRequest is kept per URL. A new request is created only when
                    // h(url) returns true or nothing is stored yet.
                    if (urlChanged || rememberedValue == empty) {
                        rememberedValue = ImageLoadRequest(url)
                        currentComposer.i0(rememberedValue)
                    }
                    currentComposer.t(false)
                    N9.x_2.m(
                        rememberedValue as ImageLoadRequest,
                        null,
                        imagePadding,
                        contentPadding,
                        null,
                        0.0f,
                        0L,
                        null,
                        null,
                        null,
                        currentComposer,
                        432,
                        1008,
                    )
                    // Closes the tile box opened by c0() above.
                    currentComposer.t(true)
                }
            }

            // Web page screen inside padded box content. It shows the web view when the state has
            // a URL, and it adds a translucent loading overlay on top while the state reports
            // loading.
            4 -> {
                val paddingValues = p1 as d0.V_2
                val currentComposer = p2 as p_2
                var i = (p3 as Number).toInt()
                if ((i and 6) == 0) {
                    i = i or (if (currentComposer.h(paddingValues)) 4 else 2)
                }
                if ((i and 0x13) == 18 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val boxModifier = androidx.compose.foundation.layout.a_2.l(modifier, paddingValues)
                        .h(androidx.compose.foundation.layout.d_2.c)
                    val measurePolicy = q_2.e(I0.b_2.a, false)
                    // Inlined layout node setup.
                    val keyHash = currentComposer.P
                    val localMap = currentComposer.o()
                    val materialized = I0.a_2.d(boxModifier, currentComposer)
                    val factory = h1.i_2.b
                    // The applier check is computed once and reused when the overlay node is
                    // opened. The factory and the setter references below are shared by both nodes
                    // in the same way.
                    val validApplier = currentComposer.a is w0.f_2
                    if (!validApplier) {
                        w0.e_2.N()
                    }
                    currentComposer.c0()
                    if (currentComposer.O) {
                        currentComposer.n(factory)
                    } else {
                        currentComposer.l0()
                    }
                    val setMeasurePolicy = h1.i_2.f
                    w0.e_2.a0(setMeasurePolicy, measurePolicy, currentComposer)
                    val setLocalMap = h1.i_2.e
                    w0.e_2.a0(setLocalMap, localMap, currentComposer)
                    val setKeyHash = h1.i_2.i
                    if (currentComposer.O || currentComposer.M() != keyHash) {
                        K1.c_2.r(keyHash, currentComposer, keyHash, setKeyHash)
                    }
                    val setModifier = h1.i_2.c
                    w0.e_2.a0(setModifier, materialized, currentComposer)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val state = captured1 as R0_2
                    val url = (state.value as WebPageUiState).url
                    currentComposer.Y(-1079195767)
                    // With a null URL no web view, client or event callback is created. The group
                    // keyed -1079195767 is still opened and closed.
                    if (url != null) {
                        val webViewState = N9.x_2.P(WebContentUrl(url), currentComposer)
                        currentComposer.Y(1724778386)
                        val webViewStateChanged = currentComposer.h(webViewState)
                        var client = currentComposer.M()
                        // The client is rebuilt only when the web view state changes.
                        // handleLinksExternally is read only at that moment, so a change to that
                        // flag alone does not reach an existing client.
                        if (webViewStateChanged || client == empty) {
                            val handleLinksExternally = (state.value as WebPageUiState).handleLinksExternally
                            client = AppWebViewClient(webViewState, handleLinksExternally)
                            currentComposer.i0(client)
                        }
                        currentComposer.t(false)
                        // Field b of boxScope wraps the modifier for use inside this box. The
                        // overlay below is built from the same call.
                        val webViewModifier = boxScope.b(modifier)
                        currentComposer.Y(1724792701)
                        val viewModel = captured2 as WebPageViewModel
                        val viewModelChanged = currentComposer.j(viewModel)
                        var onEvent = currentComposer.M()
                        if (viewModelChanged || onEvent == empty) {
                            // The event callback is a ViewModelCallback with selector 19,
                            // remembered per view model instance through j().
                            onEvent = ViewModelCallback(viewModel, 19)
                            currentComposer.i0(onEvent)
                        }
                        currentComposer.t(false)
                        N9.x_2.u(
                            webViewState,
                            webViewModifier,
                            onEvent as (Any?) -> Unit,
                            client as AppWebViewClient,
                            currentComposer,
                            0,
                            0,
                        )
                    }
                    currentComposer.t(false)
                    currentComposer.Y(-1079140075)
                    if ((state.value as WebPageUiState).isLoading) {
                        // The overlay uses t_2.d at 0.8f alpha over the same area as the web view.
                        // Because it is emitted after the web view, it is drawn on top.
                        val overlayModifier = androidx.compose.foundation.a_2.b(
                            boxScope.b(modifier),
                            t_2.b(0.8f, t_2.d),
                            rectangleShape,
                        )
                        // The overlay centers the loading indicator using alignment I0.b_2.e. The
                        // outer box uses I0.b_2.a.
                        val overlayMeasurePolicy = q_2.e(I0.b_2.e, false)
                        val overlayKeyHash = currentComposer.P
                        val overlayLocalMap = currentComposer.o()
                        val overlayMaterialized = I0.a_2.d(overlayModifier, currentComposer)
                        if (!validApplier) {
                            w0.e_2.N()
                        }
                        currentComposer.c0()
                        if (currentComposer.O) {
                            currentComposer.n(factory)
                        } else {
                            currentComposer.l0()
                        }
                        w0.e_2.a0(setMeasurePolicy, overlayMeasurePolicy, currentComposer)
                        w0.e_2.a0(setLocalMap, overlayLocalMap, currentComposer)
                        if (currentComposer.O || currentComposer.M() != overlayKeyHash) {
                            K1.c_2.r(overlayKeyHash, currentComposer, overlayKeyHash, setKeyHash)
                        }
                        w0.e_2.a0(setModifier, overlayMaterialized, currentComposer)
                        LoadingIndicator.show(null, null, 0.0f, currentComposer, 0, 7)
                        // Closes the overlay node. The t(false) below closes the loading group,
                        // and the final t(true) closes the outer box.
                        currentComposer.t(true)
                    }
                    currentComposer.t(false)
                    currentComposer.t(true)
                }
            }

            // Full-screen bitmap viewer. The bitmap is read from the state in captured2, while
            // dismissal writes through the state in captured1. The two states can therefore be
            // different objects.
            5 -> {
                val currentComposer = p2 as p_2
                val bitmap = (captured2 as w0.V_2).value as Bitmap?
                currentComposer.Y(1825918383)
                val bitmapState = captured1 as w0.V_2
                val stateChanged = currentComposer.h(bitmapState)
                var onDismiss = currentComposer.M()
                if (stateChanged || onDismiss == empty) {
                    // DialogStateSetter with selector 18 is bound to captured1's state. It is
                    // remembered until h(bitmapState) returns true.
                    onDismiss = DialogStateSetter(bitmapState, 18)
                    currentComposer.i0(onDismiss)
                }
                currentComposer.t(false)
                ImageScreens.imageBitmap(bitmap, onDismiss as () -> Unit, null, currentComposer, 0)
            }

            // Web view for a fixed request. Padding from the scope is applied to a full-size
            // modifier, with no event callback, and the captured client is used.
            6 -> {
                val contentPadding = p1 as d0.V_2
                val currentComposer = p2 as p_2
                var i = (p3 as Number).toInt()
                if ((i and 6) == 0) {
                    i = i or (if (currentComposer.h(contentPadding)) 4 else 2)
                }
                if ((i and 0x13) == 18 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val webViewModifier = d0.e_2.h(
                        androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c, contentPadding),
                    )
                    N9.x_2.u(
                        captured1 as UrlRequest,
                        webViewModifier,
                        null,
                        captured2 as MailtoTelWebViewClient,
                        currentComposer,
                        0,
                        4,
                    )
                }
            }

            // Code card area. A padded box fills the available space and hands captured1 to
            // androidx.compose.ui.layout.a_2.e as a callback. It shows the captured bitmap if
            // there is one and a placeholder if there is not.
            7 -> {
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, AppDimens.spacing)
                    val fillModifier = androidx.compose.foundation.layout.d_2.c
                    // The padding is applied before the fill size. The same fillModifier value
                    // sizes the bitmap image below.
                    val boxModifier = androidx.compose.ui.layout.a_2.e(
                        paddedModifier.h(fillModifier),
                        captured1 as (Any?) -> Unit,
                    )
                    val measurePolicy = q_2.e(I0.b_2.a, false)
                    // Inlined layout node setup.
                    val keyHash = currentComposer.P
                    val localMap = currentComposer.o()
                    val materialized = I0.a_2.d(boxModifier, currentComposer)
                    val factory = h1.i_2.b
                    if (currentComposer.a !is w0.f_2) {
                        w0.e_2.N()
                    }
                    currentComposer.c0()
                    if (currentComposer.O) {
                        currentComposer.n(factory)
                    } else {
                        currentComposer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, measurePolicy, currentComposer)
                    w0.e_2.a0(h1.i_2.e, localMap, currentComposer)
                    val setKeyHash = h1.i_2.i
                    if (currentComposer.O || currentComposer.M() != keyHash) {
                        K1.c_2.r(keyHash, currentComposer, keyHash, setKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, currentComposer)
                    currentComposer.Y(-1447727425)
                    val bitmap = captured2 as Bitmap?
                    if (bitmap != null) {
                        // The bitmap and the placeholder are in two separate groups keyed
                        // -1447727425 and -1447727784. Exactly one of the two emits content,
                        // depending on whether the bitmap is null.
                        F7.l_2.g(P0.g_2(bitmap), null, fillModifier, null, currentComposer, 432, 248)
                    }
                    currentComposer.t(false)
                    currentComposer.Y(-1447727784)
                    if (bitmap == null) {
                        CodeCardPlaceholder.show(null, currentComposer, 0)
                    }
                    currentComposer.t(false)
                    currentComposer.t(true)
                }
            }

            // Mission card column. It shows the captured item's title and subtitle, then the
            // coupon summary from captured2, and ends with a j0_2.d call that uses 3f and palette
            // color 5.
            8 -> {
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val spacing = AppDimens.spacing
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacing)
                    val measurePolicy = w_2.a(d0.l_2.c, I0.b_2.d0, currentComposer, 0)
                    // Inlined layout node setup.
                    val keyHash = currentComposer.P
                    val localMap = currentComposer.o()
                    val materialized = I0.a_2.d(columnModifier, currentComposer)
                    val factory = h1.i_2.b
                    if (currentComposer.a !is w0.f_2) {
                        w0.e_2.N()
                    }
                    currentComposer.c0()
                    if (currentComposer.O) {
                        currentComposer.n(factory)
                    } else {
                        currentComposer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, measurePolicy, currentComposer)
                    w0.e_2.a0(h1.i_2.e, localMap, currentComposer)
                    val setKeyHash = h1.i_2.i
                    if (currentComposer.O || currentComposer.M() != keyHash) {
                        K1.c_2.r(keyHash, currentComposer, keyHash, setKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, currentComposer)
                    val fillWidth = androidx.compose.foundation.layout.d_2.a
                    // The title row has spacing at the start and end and innerSpacing at the top.
                    // The subtitle below has only horizontal spacing.
                    val rowModifier = androidx.compose.foundation.layout.a_2.q(
                        fillWidth, spacing, AppDimens.innerSpacing, spacing, 0.0f, 8,
                    )
                    val missionItem = captured1 as MissionItem
                    val title = missionItem.title
                    val typography = r2_2.a
                    // The title uses style field a of the value read through r2_2.a, and the
                    // subtitle uses field e. Both use the alignment value B1.i_2(3).
                    val titleStyle = (currentComposer.m(typography) as q2).a
                    j2_2.b(
                        title, rowModifier, AppColors.paletteColor2, 0L, null, null, null, 0L, null, B1.i_2(3), 0L,
                        0, false, 0, 0, null, titleStyle, currentComposer, 0, 0, 65016,
                    )
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.o(fillWidth, spacing, 0.0f, 2)
                    val subtitleStyle = (currentComposer.m(typography) as q2).e
                    val subtitleColor = AppColors.paletteColor16
                    val textAlign = B1.i_2(3)
                    j2_2.b(
                        missionItem.subtitle, subtitleModifier, subtitleColor, 0L, null, null, null, 0L, null,
                        textAlign, 0L, 0, false, 0, 0, null, subtitleStyle, currentComposer, 0, 0, 65016,
                    )
                    // The summary and the j0_2.d call each get their own top inset of spacing.
                    // They do not share a modifier instance.
                    val summaryModifier =
                        androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    CouponSummary.show(captured2 as RevenueCollector, summaryModifier, currentComposer, 0)
                    j0_2.d(
                        androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, spacing, 0.0f, 0.0f, 13),
                        3f,
                        AppColors.paletteColor5,
                        currentComposer,
                        48,
                        0,
                    )
                    currentComposer.t(true)
                }
            }

            // Passes the captured list and the modifier from captured2 to Z0.c_2.J with a leading
            // 0. The list is cast twice and its contents are passed through unchanged.
            9 -> {
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val items = (captured1 as hi.b_2) as ii.a_2
                    Z0.c_2.J(0, captured2 as I0.p_2, items, currentComposer)
                }
            }

            // Opening-hours row. It builds German day names from the captured entry, formats them
            // into a label and an abbreviation, and calls openingHoursItem with a click handler
            // remembered for this entry.
            10 -> {
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    currentComposer.Y(515490334)
                    val scheduleDay = captured1 as HoursEntry
                    val fullNameChanged = currentComposer.h(scheduleDay)
                    var fullName = currentComposer.M()
                    if (fullNameChanged || fullName == empty) {
                        // Three remembered slots are each keyed on the entry: the full start-day
                        // name, the short start-day name, and the full end-day name. All three use
                        // getDisplayName with Locale.GERMAN, so the text stays German whatever the
                        // device locale is.
                        fullName = scheduleDay.fromDay.getDisplayName(TextStyle.FULL, Locale.GERMAN)
                        currentComposer.i0(fullName)
                    }
                    val dayOfWeekName = fullName as String
                    currentComposer.t(false)
                    currentComposer.Y(515499519)
                    val shortNameChanged = currentComposer.h(scheduleDay)
                    var shortName = currentComposer.M()
                    if (shortNameChanged || shortName == empty) {
                        shortName = scheduleDay.fromDay.getDisplayName(TextStyle.SHORT, Locale.GERMAN)
                        currentComposer.i0(shortName)
                    }
                    val dayOfWeekName2 = shortName as String
                    currentComposer.t(false)
                    currentComposer.Y(515508508)
                    val toNameChanged = currentComposer.h(scheduleDay)
                    var toName = currentComposer.M()
                    if (toNameChanged || toName == empty) {
                        toName = scheduleDay.toDay.getDisplayName(TextStyle.FULL, Locale.GERMAN)
                        currentComposer.i0(toName)
                    }
                    val toDayName = toName as String
                    currentComposer.t(false)
                    // A single-day entry uses R.string.Every_full_day with only the start name.
                    // Otherwise R.string.day_from_to receives both the start and end names in that
                    // order. The unused name is still computed and remembered.
                    val rememberedValue3 =
                        if (scheduleDay.isSingleDay) {
                            currentComposer.Y(-1198811988)
                            val format = D.e_2.e0(R.string.Every_full_day, arrayOf<Any?>(dayOfWeekName), currentComposer)
                            currentComposer.t(false)
                            format
                        } else {
                            currentComposer.Y(-1198578434)
                            val format2 = D.e_2.e0(
                                R.string.day_from_to,
                                arrayOf<Any?>(dayOfWeekName, toDayName),
                                currentComposer,
                            )
                            currentComposer.t(false)
                            format2
                        }
                    // The abbreviation always uses the short start-day name, even when the entry
                    // spans several days.
                    val format3 = D.e_2.e0(R.string.day_abbreviation, arrayOf<Any?>(dayOfWeekName2), currentComposer)
                    currentComposer.Y(515545224)
                    val onDayClick = captured2 as (Any?, Any?) -> Unit
                    // The handler is rebuilt when h() returns true for any of the three inputs:
                    // the callback, the formatted label, or the entry. DeleteCallback uses
                    // selector 13.
                    val changed = currentComposer.h(onDayClick) or currentComposer.h(rememberedValue3) or
                        currentComposer.h(scheduleDay)
                    var rememberedValue4 = currentComposer.M()
                    if (changed || rememberedValue4 == empty) {
                        rememberedValue4 = DeleteCallback(onDayClick, rememberedValue3, scheduleDay, 13)
                        currentComposer.i0(rememberedValue4)
                    }
                    currentComposer.t(false)
                    HomeScreenKt.openingHoursItem(
                        rememberedValue3,
                        format3,
                        rememberedValue4 as () -> Unit,
                        null,
                        currentComposer,
                        0,
                    )
                }
            }

            // Coupon tab selector. It passes the selected tab, the counts of available and active
            // coupons, and the captured tab-change callback, with insets of spacing at the sides
            // and sectionSpacing at the top.
            11 -> {
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val spacing = AppDimens.spacing
                    val modifier2 = androidx.compose.foundation.layout.a_2.q(
                        modifier, spacing, AppDimens.sectionSpacing, spacing, 0.0f, 8,
                    )
                    val couponState = captured1 as CouponState
                    CouponScreens.tabSelector(
                        couponState.selectedTab,
                        couponState.availableCoupons.size,
                        couponState.activeCoupons.size,
                        captured2 as (Any?) -> Unit,
                        modifier2,
                        currentComposer,
                        0,
                    )
                }
            }

            // Shows the info block for the selected coupon tab and forwards the modifier from
            // captured2.
            12 -> {
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val ordinal = (captured1 as CouponState).selectedTab.ordinal
                    val modifier3 = captured2 as I0.p_2
                    // Ordinal 0 shows the available-tab info and ordinal 1 shows the active-tab
                    // info. Any other ordinal throws the error from WhenErrors.unmatchedBranch, so
                    // adding a tab requires a new branch here.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw WhenErrors.unmatchedBranch(1410379812, currentComposer, false)
                        }
                        currentComposer.Y(1410387420)
                        CouponScreens.activeTabInfo(0, 0, modifier3, currentComposer)
                        currentComposer.t(false)
                    } else {
                        currentComposer.Y(1410382330)
                        CouponScreens.availableTabInfo(0, 0, modifier3, currentComposer)
                        currentComposer.t(false)
                    }
                }
            }

            // Category carousel card. It has three content slots built from the same category with
            // selectors 0, 1 and 2, plus a click handler that passes the category to the captured
            // callback.
            13 -> {
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val modifier4 = androidx.compose.foundation.layout.a_2.q(
                        I0.m_2.a, 0.0f, 0.0f, 0.0f, AppDimens.spacing, 7,
                    )
                    // captured2 is cast to CategoryItem and then to Category, so an item that is
                    // not a Category throws ClassCastException here.
                    val item = captured2 as CategoryItem
                    val category = item as Category
                    val firstSlot = E0.j_2.c(1906781731, CategorySectionContent(category, 0), currentComposer)
                    val secondSlot = E0.j_2.c(-129813950, CategorySectionContent(category, 1), currentComposer)
                    val thirdSlot = E0.j_2.c(-215007927, CategorySectionContent(category, 2), currentComposer)
                    currentComposer.Y(1917073378)
                    val onCategoryClick = captured1 as (Any?) -> Unit
                    // The handler is keyed with h() on the callback and j() on the item.
                    // CategoryClickAction is created with selector 24 and the category.
                    val changed = currentComposer.h(onCategoryClick) or currentComposer.j(item)
                    var onClick = currentComposer.M()
                    if (changed || onClick == empty) {
                        onClick = CategoryClickAction(24, onCategoryClick, category)
                        currentComposer.i0(onClick)
                    }
                    currentComposer.t(false)
                    CarouselCard.show(
                        firstSlot,
                        secondSlot,
                        thirdSlot,
                        onClick as () -> Unit,
                        modifier4,
                        currentComposer,
                        438,
                    )
                }
            }

            // Passes two flags and the captured callback to N9.x_2.n: whether the state is an
            // Error, and whether it counts as initialized.
            14 -> {
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val state = captured1 as ErrorState
                    val isError = state is Error
                    val initState = state as? InitState
                    // When the state is not an InitState, initState is null and null !=
                    // NotInitialized is true. Only an InitState whose type is NotInitialized
                    // yields false.
                    val isInitialized = initState?.type != Type.NotInitialized
                    N9.x_2.n(isError, captured2 as () -> Unit, null, isInitialized, currentComposer, 0, 4)
                }
            }

            // Discount label for a coupon. captured1 is an optional layout string and captured2 is
            // the coupon whose labeling supplies the discount title and colors.
            15 -> {
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val layout = captured1 as String?
                    val layout2 = captured2 as Coupon
                    // Nothing is drawn only when both the layout string and the discount title are
                    // null. If either one is present the label is shown, and the other may be
                    // null.
                    if (layout == null && layout2.labeling?.discount?.title == null) {
                        return
                    }
                    val modifier5 = androidx.compose.foundation.layout.a_2.q(I0.m_2.a, 0.0f, 0.0f, 0.0f, 12f, 7)
                    val discount = layout2.labeling?.discount
                    val title = discount?.title
                    // Each color is parsed with A6.a_2.V only when its source string exists. A
                    // missing discount, style or font color leaves that argument null.
                    val titleFontColor = discount?.titleStyle?.fontColor?.let { A6.a_2.V(it) }
                    val valueFontColor = discount?.valueStyle?.fontColor?.let { A6.a_2.V(it) }
                    val titleBackgroundColor = discount?.titleStyle?.backgroundColor?.let { A6.a_2.V(it) }
                    val valueBackgroundColor = discount?.valueStyle?.backgroundColor?.let { A6.a_2.V(it) }
                    // The value colors are passed before the title colors in both the font pair
                    // and the background pair. Keep this order if GlanceLabel.show's parameters
                    // change.
                    GlanceLabel.show(
                        layout,
                        title,
                        valueFontColor,
                        titleFontColor,
                        valueBackgroundColor,
                        titleBackgroundColor,
                        modifier5,
                        null,
                        null,
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        null,
                        0.0f,
                        currentComposer,
                        1572864,
                        0,
                        65408,
                    )
                }
            }

            // Index 16 uses the separate penny-card renderer. The block below handles index 17.
            16 -> renderPennyCard(p1, p2, p3)
            // Product box with a bottom inset of 12f. Inside it, captured1 is called as a
            // three-argument composable with the product, the composer and flags 0.
            17 -> {
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val modifier6 = androidx.compose.foundation.layout.a_2.q(I0.m_2.a, 0.0f, 0.0f, 0.0f, 12f, 7)
                    val measurePolicy = q_2.e(I0.b_2.a, false)
                    // Inlined layout node setup.
                    val keyHash = currentComposer.P
                    val localMap = currentComposer.o()
                    val materialized = I0.a_2.d(modifier6, currentComposer)
                    val factory = h1.i_2.b
                    if (currentComposer.a !is w0.f_2) {
                        w0.e_2.N()
                    }
                    currentComposer.c0()
                    if (currentComposer.O) {
                        currentComposer.n(factory)
                    } else {
                        currentComposer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, measurePolicy, currentComposer)
                    w0.e_2.a0(h1.i_2.e, localMap, currentComposer)
                    val setKeyHash = h1.i_2.i
                    if (currentComposer.O || currentComposer.M() != keyHash) {
                        K1.c_2.r(keyHash, currentComposer, keyHash, setKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, currentComposer)
                    (captured1 as (Any?, Any?, Any?) -> Any?).invoke(captured2 as StateProduct, currentComposer, 0)
                    // Closes the box after the captured composable has run inside it. That call
                    // must stay between the modifier setter and this line to become a child of the
                    // box.
                    currentComposer.t(true)
                }
            }

            // Indices 18 to 21 use the private render methods above, which receive the same three
            // arguments unchanged.
            18 -> renderProductDetailHead(p1, p2, p3)
            19 -> renderPaddedContent(p1, p2, p3)
            20 -> renderRaffleBanner(p1, p2, p3)
            21 -> renderButton(p1, p2, p3)
            else -> {
                // Fallback body, used by the secondary constructor's index 22. It shows a raffle
                // section according to the loading state held in captured1, with captured2 as the
                // action callback.
                val currentComposer = p2 as p_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && currentComposer.C()) {
                    currentComposer.R()
                } else {
                    val value = (captured1 as R0_2).value as LoadingState?
                    if (value == LoadingState.Idle) {
                        // Idle emits an empty group keyed 1114014939, so the slot stays occupied
                        // without drawing anything.
                        currentComposer.Y(1114014939)
                        currentComposer.t(false)
                    } else if (value is LoadingState.Content) {
                        currentComposer.Y(1421410540)
                        // Title, items and style come from the Content value. The trailing 48 is
                        // the defaults mask for this call.
                        RaffleSection.show(
                            value.title,
                            value.items,
                            value.style,
                            captured2 as () -> Unit,
                            null,
                            null,
                            currentComposer,
                            0,
                            48,
                        )
                        currentComposer.t(false)
                    } else {
                        // Anything other than Idle, Content or Empty throws, and this includes a
                        // null state value.
                        if (value != LoadingState.Empty) {
                            throw WhenErrors.unmatchedBranch(1421407393, currentComposer, false)
                        }
                        currentComposer.Y(1421417644)
                        RaffleSection.empty(null, currentComposer, 0)
                        currentComposer.t(false)
                    }
                }
            }
        }
    }
}
