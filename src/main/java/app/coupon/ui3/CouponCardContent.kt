/*
 * Draws the body of one coupon card as two nested column nodes. The outer column's modifier is
 * built with onCouponClick. The inner, weighted column holds the coupon item and a button wired to
 * onIncludedInCodeClick, and a quantity selector follows after the inner column closes. On the
 * way, the body derives the savings text, the image URL and a date line from the coupon, and it
 * remembers callbacks that write into the caller's two MutableState objects. Groups and nodes must
 * stay balanced when steps are moved.
 */
package app.coupon.ui3

import androidx.compose.foundation.layout.HorizontalAlignElement
import collectionutil.CollectionOps
import compat.ComposeInline
import coupon.Coupon
import couponui.SavingsLabel
import indication.Indication
import app.loader.ConfigListener
import interactionstate.IntHashCombiner
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnPolicies
import layout.ColumnScopeImpl
import material.LocalTypography
import material.MaterialTypography
import model.CouponImage
import node.NodeSetters
import quantityui.QuantityChangeHandler
import resources.BundleDecoder
import runtime.Applier
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerEmpty
import runtime.MutableState
import app.ui.screen.StateUpdater
import stringutil.StringOps
import app.theme.AppDimens
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer
import java.time.LocalDateTime

/**
 * quantityState and includedState are remembered by the caller, so callbacks remembered here keep
 * pointing at the same state objects across recompositions.
 */
class CouponCardContent(
    @JvmField val onCouponClick: () -> Unit,
    @JvmField val quantity: Int,
    @JvmField val onQuantityIncreaseClick: (Int) -> Unit,
    @JvmField val onQuantityDecreaseClick: () -> Unit,
    @JvmField val coupon: Coupon,
    @JvmField val onIncludedInCodeClick: () -> Unit,
    @JvmField val quantityState: MutableState<*>,
    @JvmField val includedState: MutableState<*>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(cardContent: Composer, changed: Int) {
        if ((changed and 3) == 2 && cardContent.isSkipping()) {
            cardContent.skipToGroupEnd()
        } else {
            val modifier = ModifierCompanion.base
            val itemPaddingValues = androidx.compose.foundation.layout.d_2.c
            cardContent.startReplaceGroup(541900375)
            val rememberedSource = cardContent.rememberedValue()
            val empty = ComposerEmpty.empty
            val interactionSource = (if (rememberedSource === empty) IntHashCombiner.createRemembered(cardContent) else rememberedSource) as ConfigListener
            cardContent.end(false)
            // onCouponClick is used nowhere else in this body, so this outer modifier is its only
            // route into the card.
            val clickableModifier = androidx.compose.foundation.a_2.d(itemPaddingValues, interactionSource,
                    cardContent.consume(androidx.compose.foundation.e_2.a) as Indication, false, null, onCouponClick, 28)
            val verticalArrangement = Arrangements.top
            val orientation = Alignments.start
            val outerPolicy = ColumnPolicies.columnMeasurePolicy(verticalArrangement, orientation, cardContent, 6)
            val outerKeyHash = cardContent.compoundKeyHash
            val outerLocals = cardContent.currentCompositionLocalMap()
            val outerModifier = ModifierMaterializer.materialize(clickableModifier, cardContent)
            val nodeFactory = NodeSetters.nodeFactory
            // The applier check is done once and reused for both node emissions; invalidApplier is
            // called before any node would be created or reused.
            val hasApplier = cardContent.applier is Applier
            if (!hasApplier) {
                ComposeUtils.invalidApplier()
            }
            // A new node is created only while inserting; on recomposition the node already at
            // this position is reused and only updated.
            cardContent.startReusableNode()
            if (cardContent.inserting) {
                cardContent.createNode(nodeFactory)
            } else {
                cardContent.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            ComposeUtils.updateNode(setMeasurePolicy, outerPolicy, cardContent)
            val setLocals = NodeSetters.setLocalMap
            ComposeUtils.updateNode(setLocals, outerLocals, cardContent)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            // The key hash is written only on first insertion or when it differs from the value
            // held in the slot table.
            if (cardContent.inserting || cardContent.rememberedValue() != outerKeyHash) {
                ComposeInline.applyKeyHash(outerKeyHash, cardContent, outerKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            ComposeUtils.updateNode(setModifier, outerModifier, cardContent)

            val fillElement = androidx.compose.foundation.layout.d_2.a
            val spacing = AppDimens.spacing
            // The inner modifier is built from fillElement and three spacing arguments, then
            // weighted 1.0 inside the outer column.
            val contentModifier = ColumnScopeImpl.weight(androidx.compose.foundation.layout.a_2.q(fillElement, spacing, spacing, spacing, 0.0f, 8), 1.0f)
            val innerPolicy = ColumnPolicies.columnMeasurePolicy(verticalArrangement, orientation, cardContent, 54)
            val innerKeyHash = cardContent.compoundKeyHash
            val innerLocals = cardContent.currentCompositionLocalMap()
            val innerModifier = ModifierMaterializer.materialize(contentModifier, cardContent)
            if (!hasApplier) {
                ComposeUtils.invalidApplier()
            }
            cardContent.startReusableNode()
            if (cardContent.inserting) {
                cardContent.createNode(nodeFactory)
            } else {
                cardContent.useNode()
            }
            ComposeUtils.updateNode(setMeasurePolicy, innerPolicy, cardContent)
            ComposeUtils.updateNode(setLocals, innerLocals, cardContent)
            if (cardContent.inserting || cardContent.rememberedValue() != innerKeyHash) {
                ComposeInline.applyKeyHash(innerKeyHash, cardContent, innerKeyHash, setKeyHash)
            }
            ComposeUtils.updateNode(setModifier, innerModifier, cardContent)

            val labeling = coupon.labeling
            var discount = coupon.discount
            // Only discounts that contain a percent sign get a leading minus, so 20% becomes -20%;
            // other discount strings pass through unchanged.
            if (StringOps.containsText(discount, "%", false)) {
                discount = "-$discount"
            }
            // A labeling, when present, replaces the discount text even if it has none
            val savings: String? = if (labeling != null) labeling.discount?.value else discount
            val image = CollectionOps.elementOrNull(coupon.images) as CouponImage?
            val imageUrl = if (image != null) image.url else null
            cardContent.startReplaceGroup(-829852325)
            // The till text with the end date is used only while now lies after start and before
            // end. A coupon whose start is still ahead, or whose end has passed, shows the used-at
            // text with its start date. For example, start yesterday and end tomorrow gives the
            // till text.
            val dateRange = coupon.dateRange
            val endsAt: String
            if (dateRange.start.isBefore(LocalDateTime.now())) {
                val tmpNow = LocalDateTime.now()
                val tmpEndsAt = dateRange.end
                if (tmpEndsAt.isAfter(tmpNow)) {
                    // Each outcome gets its own replace group. The two used-at branches share a
                    // key because both make the same formatDate call.
                    cardContent.startReplaceGroup(183543801)
                    endsAt = formatDate(tmpEndsAt, R.string.ecoupons_coupon_available_static_till, cardContent)
                    cardContent.end(false)
                } else {
                    cardContent.startReplaceGroup(183632120)
                    endsAt = formatDate(dateRange.start, R.string.ecoupons_coupon_used_at, cardContent)
                    cardContent.end(false)
                }
            } else {
                cardContent.startReplaceGroup(183632120)
                endsAt = formatDate(dateRange.start, R.string.ecoupons_coupon_used_at, cardContent)
                cardContent.end(false)
            }
            cardContent.end(false)
            val cardWidth = 180f
            val textStyle = (cardContent.consume(LocalTypography.local) as MaterialTypography).bodyStyle
            val savingsLabel = ComposableLambdas.composableLambda(292171277, SavingsLabel(15, savings, coupon), cardContent)
            cardContent.startReplaceGroup(-234145250)
            // These two callbacks are created once for this slot and never rebuilt, so they rely
            // on the state objects being the caller's remembered instances.
            var quantityCallback = cardContent.rememberedValue()
            if (quantityCallback === empty) {
                quantityCallback = StateUpdater(quantityState, 19)
                cardContent.updateRememberedValue(quantityCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val onQuantityStateChange = quantityCallback as (Any?) -> Unit
            // The result is treated like a remembered value: a new StateUpdater is stored only
            // when it is the empty sentinel.
            var includedCallback = ComposeInline.switchReplaceGroup(-234143134, cardContent, false)
            if (includedCallback === empty) {
                includedCallback = StateUpdater(includedState, 20)
                cardContent.updateRememberedValue(includedCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val onIncludedStateChange = includedCallback as (Any?) -> Unit
            cardContent.end(false)
            // couponItem receives the card width, the body text style, the savings lambda, the
            // date line and both state callbacks; the title, subtitle and lowest recent price come
            // straight from the coupon.
            BundleDecoder.couponItem(coupon.uuid, coupon.title, "", coupon.subtitle, imageUrl, endsAt, cardWidth, textStyle, savingsLabel, null,
                    null, 0L, 0L, coupon.lowestRecentPrice, 0, null, null, onQuantityStateChange, onIncludedStateChange, null,
                    null, null, null, null, cardContent, 102236544, 113246208, 0, 16375296)
            widgets.ComposeHelpers.showRetryButton(0, androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, spacing, 0.0f, 0.0f, 13), onIncludedInCodeClick, cardContent)
            // Closing the inner column here makes the quantity selector below a sibling of it
            // inside the outer column.
            cardContent.end(true)

            val alg = Alignments.end
            val tmpPad = androidx.compose.foundation.layout.a_2.q(HorizontalAlignElement(alg), 0.0f, spacing, spacing, spacing, 1)
            cardContent.startReplaceGroup(491902441)
            // Unlike the state callbacks, the increase handler is rebuilt whenever
            // onQuantityIncreaseClick changes, and it also receives both state objects.
            val increaseChanged = cardContent.changed(onQuantityIncreaseClick)
            var increaseCallback = cardContent.rememberedValue()
            if (increaseChanged || increaseCallback === empty) {
                increaseCallback = QuantityChangeHandler(onQuantityIncreaseClick, quantityState, includedState, 2)
                cardContent.updateRememberedValue(increaseCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val onIncrease = increaseCallback as () -> Unit
            cardContent.end(false)
            // The decrease click goes to the selector directly, with no remembered wrapper and no
            // access to the states.
            stepper.ComposeHelpers.quantitySelector(quantity, onIncrease, onQuantityDecreaseClick, tmpPad, 0.0f, 0.0f, 0.0f, cardContent, 0, 112)
            // This end closes the outer column node opened at the start of the body.
            cardContent.end(true)
        }
    }
}
