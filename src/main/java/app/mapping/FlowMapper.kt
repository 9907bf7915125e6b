/*
 * A single FlowCollector class whose emit method picks one of many value transformations by an
 * integer tag and passes the result on. The collector field is usually the downstream
 * FlowCollector. In some branches it is instead an animated value, an observable state, a
 * predicate or a ripple node. The source field holds whatever that branch depends on, such as a
 * mapper holder, a view model, a scope or a shared Ref. Each branch casts both fields to its own
 * expected types, so an instance only works if it was built with the tag that matches what it was
 * given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.mapping

import android.content.Context
import androidx.appcompat.widget.h1_2
import androidx.datastore.preferences.core.Preferences
import animation.AnimatedValue
import app.auth.AuthStateRepository
import backgesture.BackGestureEvent
import banners.BannerMapper
import brochures.BrochureRepository
import app.coach.CoachStep
import coach.CoachTarget
import app.coach.ListType
import collectors.ArticleCollectorUi
import collectors.CollectorsState
import collectors.RevenueCollectorUi
import colorutil.ColorParser
import com.google.firebase.firestore.QuerySnapshot
import container.ServiceContainer
import coupon.Coupon
import coupon.CouponState
import couponmapping.CouponMapper
import de.tellanex.core.brochure.android.BrochureItemMapper
import de.tellanex.core.brochure.android.FirestoreBrochureItem
import de.tellanex.core.data.banner.android.FirestoreBanner
import de.tellanex.core.data.coupon.android.model.FirestoreCoupon
import de.tellanex.core.data.offer.android.FirestoreOfferCategory
import de.tellanex.core.data.productrecall.android.FirestoreProductRecall
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListItem
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListItemQuantityTypeTemplate
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListProductSuggestionCategory
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListProductSuggestionFavorite
import flags.FeatureFlag
import formatting.Formatting
import geometry.Point
import geometryutil.Points
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import loading.LoadError
import loading.LoadSuccess
import loyalty.CollectorGoalDisplay
import loyalty.CollectorProgress
import loyalty.CountType
import app.coupon.ui.CouponUiState
import loyalty.GoalItem
import loyalty.GoalState
import loyalty.MissionDetailTexts
import loyalty.MissionScreenState
import loyalty.MissionUiModel
import loyalty.SteppedGoalDisplay
import mappers.MapperHolder
import market.Market
import app.market.MarketWithDistance
import app.loyalty2.LoyaltyViewModel
import app.loyalty2.MarketResult
import app.loyalty2.SelectedMarket
import app.ui.card.MarketsState
import markets.MarketsViewModel
import markets.Market as UiMarket
import mission.AssignmentStatus
import app.loyalty5.CollectorType
import app.loyalty5.GoalStatus
import app.loyalty5.LoyaltyMission
import mission.MissionStatus
import net.openid.appauth.AuthState
import offers.OfferCategoryMapper
import openinghours.OpeningHoursFormatter
import press.PressCanceled
import press.PressReleased
import press.PressStarted
import press.UserInteraction
import quantity.QuantityTypeTemplateMapper
import recall.ProductRecall
import recallmapping.ProductRecallMapper
import recalls.RecallsViewModel
import remote.ConfigStore
import ripple.RippleEffectNode
import ripple.RippleHosts
import screen.ScreenState
import screen.ScreenViewModel
import shoppinglist.ProductSuggestionCategory
import app.shoppinglist.ShoppingListProductSuggestionItem
import shoppinglist.SuggestionCategoryKind
import app.helpers.ShoppingListFavoriteMapper
import app.helpers.ShoppingListItemMapper
import support.PaymentsViewModel
import support.ValueRange
import app.theme.AppColors
import uistate.ObservableFloat
import uistate.ObservableState
import userprefs.SettingValue
import userprefs.SettingsKeys
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale

class FlowMapper : FlowCollector<Any?> {
  /**
   * Chosen at construction and never changed, so one instance always runs the same branch of emit.
   */
  @JvmField val tag: Int
  /**
   * Its type depends on the tag. Tag 16 treats it as an ObservableState, tag 23 as an
   * AnimatedValue, tag 27 as a predicate, and the fallback branch as a RippleEffectNode.
   */
  @JvmField val collector: Any?
  @JvmField val source: Any?

  constructor(p1: Int, collector: Any?, p4: Any?) {
    // Both constructors fill the same three fields but take the arguments in different orders, so
    // callers must match the order of the constructor they use.
    tag = p1; this.collector = collector; source = p4
  }

  constructor(source: Any?, collector: FlowCollector<*>, tag: Int) {
    this.tag = tag; this.source = source; this.collector = collector
  }

  /**
   * Builds a MissionUiModel from the mission and emits it as LoadSuccess. A null mission, or a
   * type or count method that is not displayed, yields LoadError instead. The failed flag is
   * computed from the raw mission status in either case.
   */
  private suspend fun mapMissionState(mission: LoyaltyMission?) {
    val uiModel: MissionUiModel? = mission?.run {
      // Ordinal 0 gives stepped goals and ordinal 1 gives a collector display. Ordinals 2 and 3
      // give no display at all, which makes the whole model null.
      val display = when (type.ordinal) {
        0 -> {
          val activeIndex = goals.indexOfFirst { it.status == GoalStatus.Active }
          // When no goal is Active, the last goal is treated as current. For example, statuses
          // [Done, Done, Done] give activeGoal 2.
          val activeGoal = if (activeIndex == -1) goals.size - 1 else activeIndex
          // The progress bar restarts at the previous goal's threshold, and the first goal starts
          // from 0.
          val previousThreshold = if (activeGoal == 0) 0 else goals[activeGoal - 1].threshold
          // Example: thresholds [10, 30], progress 20 and activeGoal 1 give (20-10)/(30-10) = 0.5.
          // Values outside 0..1 are clamped.
          val monitor = ValueRange.clamp(((progress - previousThreshold).toFloat() /
            (goals[activeGoal].threshold - previousThreshold)), 0f, 1f)
          val expeditedShipping = goals[activeGoal].texts.subline
          val items = goals.mapIndexed { index, goal ->
            val state = when {
              goal.status == GoalStatus.Done -> GoalState.Complete
              goal.status == GoalStatus.Active -> GoalState.Ongoing
              // Only the goal right after the current one is marked LockedNext. When the current
              // goal is the last one, no goal gets that state.
              index == activeGoal + 1 -> GoalState.LockedNext
              else -> GoalState.Locked
            }
            GoalItem(state, goal.texts.title, goal.texts.description, goal.image?.url, goal.colorHex)
          }.toImmutableList()
          SteppedGoalDisplay(monitor, expeditedShipping, activeGoal, texts.title, texts.description,
            texts.hint, texts.footnote, items)
        }
        1 -> {
          val subtitle = texts.subtitle
          // The collector target is the threshold of the last goal.
          val target = goals.last().threshold
          // Missions counted in an unsupported way are not shown
          val countType = when (countMethod.ordinal) {
            0 -> CountType.ArticleCount
            1 -> CountType.Turnover
            2 -> return@run null
            else -> throw NoWhenBranchMatchedException()
          }
          CollectorGoalDisplay(CollectorProgress(progress, target, countType), subtitle)
        }
        // These types stop the run block with null, which turns into LoadError below.
        2, 3 -> return@run null
        else -> throw NoWhenBranchMatchedException()
      }
      val imageUrl = image?.url
      // The mission colour comes from the last goal, not the current one.
      val color = ColorParser.parse(goals.last().colorHex)
      val conditions = texts.conditions
      // Counts whole days from today to the end of validity, so the value is negative once the end
      // has passed.
      val days = LocalDate.now().until(validity.end, ChronoUnit.DAYS).toInt()
      val detailTexts = MissionDetailTexts(texts.detailTitle, texts.detailText, texts.infoTitle, texts.infoText)
      // Any assignment other than Assigned counts as activated.
      val isActivated = assignment != AssignmentStatus.Assigned
      val expired = validity.end.isBefore(LocalDateTime.now())
      // The running flag is true only when the mission has not expired and is not ActivePending.
      // The pending flag is reported on its own.
      MissionUiModel(this, id, imageUrl, color, conditions, texts.legalNotice, days, detailTexts, assignment,
        isActivated, !expired && status != MissionStatus.ActivePending, status == MissionStatus.ActivePending, display)
    }
    val result = if (uiModel == null) LoadError("value is null") else LoadSuccess(uiModel)
    (collector as FlowCollector<Any?>).emit(
      MissionScreenState(result, mission?.status == MissionStatus.ActiveFailed))
  }

  /**
   * The first RevenueCollector mission becomes the revenue card, which is null if there is none.
   * Every ArticleCollector mission becomes an article card. Missions of other types are dropped.
   * One LoadSuccess holding both is emitted.
   */
  private suspend fun mapRevenueCollectors(revenueCollectors: List<LoyaltyMission>) {
    val revenue = revenueCollectors.firstOrNull { it.type == CollectorType.RevenueCollector }?.run {
      val activeIndex = goals.indexOfFirst { it.status == GoalStatus.Active }
      val activeGoal = if (activeIndex == -1) goals.size - 1 else activeIndex
      val previousThreshold = if (activeGoal == 0) 0 else goals[activeGoal - 1].threshold
      val goal = goals[activeGoal]
      val share = ValueRange.clamp(((progress - previousThreshold).toFloat() /
        (goal.threshold - previousThreshold)), 0f, 1f)
      val days = LocalDate.now().until(validity.end, ChronoUnit.DAYS).toInt()
      // Completed means the assignment is Completed, which is separate from the goal statuses.
      RevenueCollectorUi(this, id, assignment == AssignmentStatus.Completed, progress, texts.title, share,
        texts.badge, image?.url, days, goal.image?.url, goal.colorHex, goal.texts.subline)
    }
    val articles = revenueCollectors.filter { it.type == CollectorType.ArticleCollector }.map { mission ->
      val completed = mission.assignment == AssignmentStatus.Completed
      val activated = mission.assignment != AssignmentStatus.Assigned
      val validUntil = mission.validity.end
      val expired = validUntil.isBefore(LocalDateTime.now())
      // This compares the same end of validity against the clock again, together with the
      // ActivePending check.
      val running = !validUntil.isBefore(LocalDateTime.now()) && mission.status != MissionStatus.ActivePending
      val target = mission.goals.last().threshold
      val progress = mission.progress
      // Here the share is measured against the final threshold alone. For example, progress 7
      // toward threshold 5 gives 1.4, which is clamped to 1.
      val share = ValueRange.clamp(progress.toFloat() / mission.goals.last().threshold, 0f, 1f)
      val days = LocalDate.now().until(validUntil, ChronoUnit.DAYS).toInt()
      // The progress shown is capped at the target, so 7 of 5 is shown as 5.
      ArticleCollectorUi(mission, mission.id, completed, if (progress > target) target else progress,
        mission.texts.title, share, mission.texts.badge, mission.image?.url, days, activated, expired, running,
        mission.texts.summary, mission.texts.subtitle, mission.goals.last().threshold,
        mission.goals.last().texts.subline, mission.countMethod, mission.status)
    }
    (collector as FlowCollector<Any?>).emit(LoadSuccess(CollectorsState(revenue, articles.toImmutableList())))
  }

  /**
   * While the view model's updatesPaused flag is set, states are dropped rather than buffered, so
   * only states that arrive after it clears reach the collector.
   */
  private suspend fun emitIfEnabled(state: ScreenState) {
    if (!(source as ScreenViewModel).updatesPaused) (collector as FlowCollector<Any?>).emit(state)
  }

  private suspend fun filterValidBanners(input: Pair<ImmutableList<ProductRecall>, Market?>) {
    val recalls = input.first
    val market = input.second
    val viewModel = source as RecallsViewModel
    // A missing bound counts as open. validFrom must be strictly before now and validUntil
    // strictly after, and the clock is read again for each check.
    val current = recalls.filter { recall ->
      (recall.validFrom?.isBefore(viewModel.clock()) ?: true) &&
        (recall.validUntil?.isAfter(viewModel.clock()) ?: true)
    }
    // Recalls limited to regions only apply to markets in one of them
    (collector as FlowCollector<Any?>).emit(current.filter { recall ->
      if (market != null && recall.regions.isNotEmpty()) recall.regions.any { market.regionCode.contains(it) }
      else true
    }.toImmutableList())
  }

  /**
   * The value is read as epoch seconds and turned into a date in the device's default zone. The
   * same instant can therefore give different dates on devices in different zones.
   */
  private suspend fun mapInstantToDate(instant: Any?) {
    (collector as FlowCollector<Any?>).emit(Instant.ofEpochSecond((instant as Number).toLong())
      .atZone(ZoneId.systemDefault()).toLocalDate())
  }

  /**
   * Values are packed Points. An animated move is launched in the source scope, so this returns
   * without waiting for it, while snapTo is applied in place.
   */
  private suspend fun forwardDpValue(value: Any?) {
    val target = (value as Point).packed
    val animated = collector as AnimatedValue
    // Only vertical jumps are animated; everything else follows directly
    if (Points.isSpecified((animated.currentValue() as Point).packed) && Points.isSpecified(target) &&
      Point.y((animated.currentValue() as Point).packed) != Point.y(target)) {
      (source as CoroutineScope).launch { animated.animateTo(Point(target)) }
    } else {
      animated.snapTo(Point(target))
    }
  }

  private suspend fun collectSafely(value: Any?) {
    try {
      (collector as FlowCollector<Any?>).emit(value)
    } catch (e: Throwable) {
      (source as Ref.ObjectRef<Throwable?>).element = e
      throw e
    }
  }

  /**
   * Values are passed on while the predicate in source holds. The first value that fails it throws
   * AbortFlowException owned by this instance, which ends collection, and that value is not
   * emitted.
   */
  private suspend fun filterWithPredicate(value: Any?) {
    if ((source as suspend (Any?) -> Boolean)(value)) {
      (collector as FlowCollector<Any?>).emit(value)
    } else {
      throw AbortFlowException(this)
    }
  }

  /**
   * No value is passed downstream here. The first value that matches is stored in the shared Ref,
   * and collection is then aborted.
   */
  private suspend fun abortIfTrue(value: Any?) {
    if ((collector as suspend (Any?) -> Boolean)(value)) {
      (source as Ref.ObjectRef<Any?>).element = value
      throw AbortFlowException(this)
    }
  }

  /**
   * START is sent the first time a positive count arrives. Counts of zero or less are ignored, and
   * because the flag is never reset here, later positive counts send nothing.
   */
  suspend fun emitStartOnce(itemCount: Int) {
    if (itemCount > 0) {
      val started = source as Ref.BooleanRef
      if (!started.element) {
        started.element = true
        (collector as FlowCollector<Any?>).emit(SharingCommand.START)
      }
    }
  }

  override suspend fun emit(value: Any?) {
    when (tag) {
      // Documents that deserialize to null, or whose conversion throws, are skipped through
      // runCatching, so a single bad document does not end the list.
      0 -> {
        val snapshot = value as QuerySnapshot
        (collector as FlowCollector<Any?>).emit(snapshot.documents.mapNotNull { doc ->
          val store = source as ConfigStore
          runCatching { doc.toObject(FirestoreOfferCategory::class.java)
            ?.let { (store.converter as OfferCategoryMapper).toCategory(it) } }.getOrNull() })
      }
      1 -> {
        val snapshot = value as QuerySnapshot
        // This branch has no per-document guard, so a conversion error here propagates out of
        // emit.
        val mapper = (source as ServiceContainer).second as ProductRecallMapper
        (collector as FlowCollector<Any?>).emit(snapshot.toObjects(FirestoreProductRecall::class.java).map { recall ->
          val converter = mapper.timestampConverter
          // validFrom and validUntil are converted only when present, while released is always
          // converted.
          ProductRecall(recall.uuid, recall.order, recall.title, recall.deeplink,
            recall.validFrom?.let { converter.toInstant(it) }, recall.validUntil?.let { converter.toInstant(it) },
            converter.toInstant(recall.released), recall.regions.toImmutableList())
        }.toImmutableList())
      }
      2 -> {
        val snapshot = value as Preferences
        (collector as FlowCollector<Any?>).emit(SettingValue(snapshot[SettingsKeys.key]))
      }
      3 -> {
        val doc = value as Preferences
        val target = collector as FlowCollector<Any?>
        val key = (source as AuthStateRepository).authStateKey()
        // When no auth state is stored, null is emitted. A stored string is parsed with AppAuth's
        // jsonDeserialize, and its exceptions are not caught here.
        target.emit((doc[key] as String?)?.let { AuthState.jsonDeserialize(it) })
      }
      // Shopping list items use the same skip-on-failure pattern as tag 0.
      4 -> (collector as FlowCollector<Any?>).emit(((value as QuerySnapshot).documents.mapNotNull { doc ->
        val holder = source as MapperHolder
        runCatching { doc.toObject(FirestoreShoppingListItem::class.java)
          ?.let { (holder.mapper as ShoppingListItemMapper).map(it) } }.getOrNull() }))
      // Quantity templates are mapped one per document, and failures are skipped.
      5 -> (collector as FlowCollector<Any?>).emit(((value as QuerySnapshot).documents.mapNotNull { doc ->
        val container = source as ServiceContainer
        runCatching { doc.toObject(FirestoreShoppingListItemQuantityTypeTemplate::class.java)
          ?.let { (container.second as QuantityTypeTemplateMapper).toQuantityType(it) } }.getOrNull() }))
      6 -> {
        (collector as FlowCollector<Any?>).emit((value as QuerySnapshot).map { doc ->
          val root = doc.toObject(FirestoreShoppingListProductSuggestionCategory::class.java)
          // Each suggestion records its category's uuid and uses its own title twice. A missing
          // quantity type falls back to "AMOUNT".
          val suggestions = root.suggestions.map { sug ->
            ShoppingListProductSuggestionItem(sug.uuid, sug.title, sug.imageurl, sug.order, false, root.uuid,
              sug.title, sug.searchObject, sug.synonyms, sug.clicks, sug.defaultQuantityType ?: "AMOUNT")
          }
          ProductSuggestionCategory(
            root.uuid, root.sectionName, root.imageurl, root.order, suggestions, SuggestionCategoryKind.Default)
        })
      }
      // Each favourite document is mapped with no failure guard.
      7 -> (collector as FlowCollector<Any?>).emit((value as QuerySnapshot).map {
        ((source as MapperHolder).mapper as ShoppingListFavoriteMapper)
          .map(it.toObject(FirestoreShoppingListProductSuggestionFavorite::class.java)) })
      8 -> {
        // The Context and the opening hours formatter come from the view model's resource pair,
        // and the text is built from string resources by id.
        val resources = (source as MarketsViewModel).resources
        (collector as FlowCollector<Any?>).emit(MarketsState((value as List<*>).map { entry ->
          val market = (entry as MarketWithDistance).market
          val context = resources.first as Context
          val title = context.getString(2131755382, market.label)
          val address = market.address
          val addressText = context.getString(2131755371, address.street, address.postalCode, address.city)
          val openingStatus = (resources.second as OpeningHoursFormatter).openingStatus(market.openingHours)
          val distance = entry.distance
          // A distance of 1000 or more is divided by 1000 and formatted with the German locale
          // plus " km". Smaller values are rounded up to whole metres, so 999.2 shows as "1000 m".
          val distanceText = if (distance >= 1000.0) Formatting.formatDecimal(distance / 1000, Locale.GERMAN) + " km"
          else "${ceil(distance).toInt()} m"
          UiMarket(market.id, market.name, market.regionCode, title, addressText, distanceText, openingStatus)
        }.toImmutableList()))
      }
      // Brochure items whose mapping throws are left out.
      9 -> (collector as FlowCollector<Any?>).emit(((value as QuerySnapshot)
        .toObjects(FirestoreBrochureItem::class.java).mapNotNull { i ->
          val repository = source as BrochureRepository
          runCatching { (repository.itemMapper as BrochureItemMapper).map(i) }.getOrNull() }))
      // Banners are converted per document, and failures are dropped.
      10 -> (collector as FlowCollector<Any?>).emit(((value as QuerySnapshot).mapNotNull { doc ->
        val store = source as ConfigStore
        runCatching { (store.converter as BannerMapper).toBanner(doc.toObject(FirestoreBanner::class.java)) }
          .getOrNull() }))
      // Pairs each incoming boolean with the fixed target held in source.
      11 -> (collector as FlowCollector<Any?>).emit(Pair(source as CoachTarget?, value as Boolean))
      12 -> (collector as FlowCollector<Any?>).emit((value as List<*>).filter {
        (it as CoachStep).listType == source as ListType? })
      13 -> {
        val snap = value as Preferences
        val setting = source as PaymentsViewModel
        (collector as FlowCollector<Any?>).emit(snap[setting.field] ?: setting.defaultValue)
      }
      14 -> {
        // The whole flag set is passed on only when it contains this flag's key. Otherwise nothing
        // is emitted for that value.
        if ((value as Set<*>).contains((source as FeatureFlag).key as String)) {
          (collector as FlowCollector<Any?>).emit(value)
        }
      }
      15 -> {
        val lvm = source as LoyaltyViewModel
        val market = value as Market?
        (collector as FlowCollector<Any?>).emit((if (market == null) null else {
          // A null market still emits a MarketResult, whose selectedMarket is null.
          SelectedMarket(market, lvm.openingHoursFormatter.openingStatus(market.openingHours))
        }).let { MarketResult(selectedMarket = it) })
      }
      // Every back gesture event marks the gesture as active and passes its progress on. Nothing
      // is emitted downstream.
      16 -> {
        val event = value as BackGestureEvent
        (collector as ObservableState<Boolean>).value = true
        (source as ObservableFloat).update(event.progress)
      }
      17 -> (collector as FlowCollector<Any?>).emit((value as QuerySnapshot)
        .mapNotNull { doc ->
          val holder = source as h1_2
          // Null documents and coupons whose mapping throws are skipped.
          doc?.let {
            runCatching { (holder.d as CouponMapper).map(it.toObject(FirestoreCoupon::class.java)) }.getOrNull()
          } })
      18 -> (collector as FlowCollector<Any?>).emit(mapCouponStatus(value as app.coupon.model.Coupon?))
      // Tags 19 to 28 hand off to the private helpers above, and each helper does its own casting
      // of collector and source.
      19 -> mapMissionState(value as LoyaltyMission?)
      20 -> mapRevenueCollectors(value as List<LoyaltyMission>)
      21 -> emitIfEnabled(value as ScreenState)
      22 -> filterValidBanners(value as Pair<ImmutableList<ProductRecall>, Market?>)
      23 -> forwardDpValue(value)
      24 -> mapInstantToDate(value)
      25 -> collectSafely(value)
      26 -> filterWithPredicate(value)
      27 -> abortIfTrue(value)
      28 -> emitStartOnce((value as Number).toInt())
      else -> {
        // Any tag not listed above is treated as a stream of press interactions for a ripple node.
        val interaction = value as UserInteraction
        val node = collector as RippleEffectNode
        when (interaction) {
          is PressStarted -> {
            var host = node.rippleHost
            // The ripple host is created on the first press and cached on the node, so later
            // presses reuse it.
            if (host == null) {
              host = RippleHosts.create(node.anchor)
              node.rippleHost = host
            }
            // The ripple is drawn with the node's current colour and pressed alpha. It is stored
            // so that a later release or cancel can remove it, while interactions of any other
            // kind go to the state layer, using the source scope.
            val ripple = host.rippleFor(node)
            ripple.addRipple(interaction, node.bounded, node.rippleSize, node.rippleRadius,
              node.color.value.packed, node.rippleAlpha.value.pressedAlpha, node.invalidateDraw)
            node.currentRipple.value = ripple
          }
          is PressReleased -> node.currentRipple.value?.removeRipple()
          is PressCanceled -> node.currentRipple.value?.removeRipple()
          else -> node.stateLayer.handleInteraction(interaction, source as CoroutineScope)
        }
      }
    }
  }
}
