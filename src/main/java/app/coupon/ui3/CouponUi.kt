/*
 * Renders one coupon as a rounded, elevated surface whose content is CouponCardContent. It first
 * computes change flags, may skip, and remembers two null-initialised states for the card.
 * formatDate turns a LocalDateTime into string-resource text through a lazily built formatter.
 */
package app.coupon.ui3

import compat.ComposeInline
import coupon.Coupon
import coupon.CouponType
import formatting.LazyInitializer
import immutable.ImmutableLists
import lambdas.ComposableLambdas
import material.SurfaceComposable
import model.CouponImage
import resources.BundleDecoder
import restart.RenderCouponRestart
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerSentinel
import runtime.MutableState
import shapes.RoundedShapes
import stringutil.TextReplace
import app.theme.AppDimens
import ui.Modifier
import util.CrashLogger
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Built on first access; formatDate casts its value to DateTimeFormatter.
 */
@JvmField
val dateFormatter: Lazy<*> = CrashLogger.lazy(LazyInitializer(14))

// Sample coupon values
private val previewCouponType = CouponType.Discount
private val previewCouponImages = ImmutableLists.listOf(CouponImage("https://img.shop.example/dam/jcr:0af03a91-4baf-4cab-8450-e365c35708ef/KW04_Haselnuesse.png"))

fun renderCoupon(
    coupon: Coupon,
    i: Int,
    onCouponClick: () -> Unit,
    onIncludedInCodeClick: () -> Unit,
    onQuantityIncreaseClick: (Int) -> Unit,
    onQuantityDecreaseClick: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(683597332)
    // Each parameter has a three-bit slot in changed. An empty slot is filled by asking the
    // composer, and the higher value means changed, for example 4 or 2 for coupon and 32 or 16 for
    // i.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changedInstance(coupon)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(i)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onCouponClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onIncludedInCodeClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onQuantityIncreaseClick)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(onQuantityDecreaseClick)) 131072 else 65536)
    }
    val flags = if ((0x180000 and changed) == 0) dirty or (if (composer.changed(modifier)) 1048576 else 524288) else dirty
    // With changed 0 and nothing reported as changed, the flags sum to
    // 2+16+128+1024+8192+65536+524288 = 599186. The mask 0x92493 keeps exactly those bits plus bit
    // 0, so only that all-unchanged case with bit 0 clear may skip.
    if ((flags and 0x92493) == 599186 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(755567260)
        var rememberedQuantity = composer.rememberedValue()
        val empty = ComposerEmpty.empty
        val policy = ComposerSentinel.defaultPolicy
        if (rememberedQuantity === empty) {
            // Both states start as null under the default policy and are stored only once, so the
            // card's callbacks keep writing into the same instances.
            rememberedQuantity = ComposeUtils.mutableStateOf(null, policy)
            composer.updateRememberedValue(rememberedQuantity)
        }
        val quantityState = rememberedQuantity as MutableState<*>
        var rememberedIncluded = ComposeInline.switchReplaceGroup(755569414, composer, false)
        if (rememberedIncluded === empty) {
            rememberedIncluded = ComposeUtils.mutableStateOf(null, policy)
            composer.updateRememberedValue(rememberedIncluded)
        }
        val includeInCodeState = rememberedIncluded as MutableState<*>
        composer.end(false)
        // The modifier's slot, 0x180000, is shifted right by 18 into bits 1 to 3 for the surface,
        // so an unchanged modifier's 524288 becomes 2.
        SurfaceComposable.surface(modifier, RoundedShapes.rounded(AppDimens.spacing), 0L, 0L, 0.0f, AppDimens.cardElevation, null,
                ComposableLambdas.composableLambda(168165231, CouponCardContent(onCouponClick, i, onQuantityIncreaseClick, onQuantityDecreaseClick, coupon, onIncludedInCodeClick, quantityState, includeInCodeState), composer),
                composer, ((flags shr 18) and 0xe) or 0xc00000, 92)
    }
    val restartScope = composer.endRestartGroup()
    // The restart block reruns this function with the original changed value, not the computed
    // flags.
    if (restartScope != null) {
        restartScope.updateBlock = RenderCouponRestart(coupon, i, onCouponClick, onIncludedInCodeClick, onQuantityIncreaseClick, onQuantityDecreaseClick, modifier, changed)
    }
}

fun formatDate(time: LocalDateTime, i: Int, composer: Composer): String {
    composer.startReplaceGroup(-16096601)
    val args = arrayOfNulls<Any>(1)
    val formatted = (dateFormatter.value as DateTimeFormatter).format(time)
    // Every dot in the formatted date becomes a comma before it is inserted as the only argument
    // of string resource i.
    args[0] = TextReplace.replace(formatted, ".", ",")
    val text = BundleDecoder.formattedString(i, args, composer)
    composer.end(false)
    return text
}
