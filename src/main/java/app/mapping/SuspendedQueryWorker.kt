/*
 * Runs the body of one of many flow operators as a single suspend function of two arguments,
 * chosen by kind. Most kinds cast p1 to a FlowCollector and p2 to the latest upstream value. They
 * then either emit one derived value or emitAll a new flow, often built from Firestore snapshots.
 * A null user id, market, id or query usually yields a constant fallback flow instead. Each kind
 * casts owner, and sometimes argument, to its own type, so a constructor must pair a kind with a
 * matching owner or invoke fails with a ClassCastException. Kind 25 returns a merged list instead
 * of emitting, and kind 12 returns Unit after calling argument.
 */
package app.mapping

import app.accounts.WalletContainer
import app.basket.BasketRepository
import app.brochure.BrochureCollector
import app.brochure.BrochureHolder
import app.bundle.RepositoryBundle
import app.catalog.model.Product
import app.couponbook.CouponBookRepo
import app.couponbookdata.CouponBookCatch
import app.couponbookdata.CouponBookFlow
import app.couponbookdata.CouponBookQueries
import app.couponlist.CouponCatch
import app.couponlist.CouponFlow
import app.couponlist.CouponQueries
import app.coupons.CouponRepo
import app.data.StoreLink
import app.data.SuggestionRepository
import app.dates.DateRangeMapper
import app.di.ServicePair
import app.favorites.FavoritesOwner
import app.flow3.FlowWrapper
import app.holders.RepositoryHolder
import app.ids.CouponId
import app.lists.MappedListFlow
import app.markets.MarketFlow
import app.auth.ui.MarketsViewModel
import app.marketselection.MarketSelectionOwner
import app.offers.OfferWeeksLoader
import app.brochure.BrochurePage
import app.payback.PaybackStore
import app.prizes.PrizeFlow
import app.products.ProductSource
import app.profile.ProfileOwner
import app.raffle.PrizeRepository
import app.search.ListFilter
import app.search.SearchFilter
import app.search.SearchFlow
import app.shoppinglist.ShoppingList
import app.services.ServiceContainer
import app.shopping.ui.CheckFailed
import app.shopping.ui.EmptyState
import app.shopping.ui.NotProduct
import app.shopping.ui.ProductStateMapper
import app.shopping.ui.ShoppingViewModel
import app.suggestions.FilteredFlow
import app.shoppinglist.ShoppingListRepo
import app.steps.CouponStep
import app.steps.Template
import app.stores.Market
import app.shoppinglist.ShoppingListProductSuggestionFavorite
import app.shoppinglist.ShoppingListProductSuggestionItem
import app.suggestions.SuggestionCategory
import app.suggestions.SuggestionCategoryType
import app.suggestions.SuggestionQuery
import app.text.StringProvider
import time.TimeConverter
import app.users.UserProfileSource
import app.wallet.WalletFlow
import app.offers.OfferWeek
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.snapshots
import de.tellanex.core.brochure.android.FirestoreBrochureRegionPage
import de.tellanex.core.data.market.android.FirestoreMarket
import de.tellanex.core.data.market.android.FirestoreMarketMapper
import de.tellanex.core.data.offer.android.FirestoreOfferWeek
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * Suspend bodies of several flow operators; [kind] selects the body and [owner] is its captured receiver.
 */
@Suppress("UNCHECKED_CAST")
class SuspendedQueryWorker private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val minFavoriteCount: Int,
    private val argument: Any?
) : suspend (Any?, Any?) -> Any? {

    /**
     * Leaves minFavoriteCount at 0 and argument null, which suits every kind that reads neither
     * field.
     */
    constructor(kind: Int, owner: Any?) : this(kind, owner, 0, null)

    /**
     * Fixes kind 25, the only kind that reads minFavoriteCount; source becomes the owner that
     * mergeFavorites casts back to ProductSource.
     */
    constructor(minFavoriteCount: Int, source: ProductSource) : this(25, source, minFavoriteCount, null)

    /**
     * Same as the (kind, owner) form with the parameters swapped, taking a Function as owner; the
     * combine kinds cast that owner to a suspend lambda of a fixed arity.
     */
    constructor(owner: Function<*>, kind: Int) : this(kind, owner, 0, null)

    /**
     * Fixes kind 12; node becomes owner and forEachDelta becomes the argument that kind 12
     * invokes.
     */
    constructor(forEachDelta: a0.k0_2, node: a0.n_2) : this(12, node, 0, forEachDelta)

    /**
     * The result is the value of the chosen branch: Unit after emit or emitAll for most kinds, and
     * the merged list for kind 25. Any kind outside 0 to 28 falls through to the last branch.
     */
    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> { // categories of the currently visible offer weeks
                val c = p1 as FlowCollector<Any?>
                val loader = owner as OfferWeeksLoader
                // Documents whose toObject returns null are dropped. Each kept week stays paired
                // with its document reference so that its subcollection can be queried later.
                val offerWeeks = (p2 as QuerySnapshot).documents.mapNotNull { doc ->
                    val week = doc.toObject(FirestoreOfferWeek::class.java) ?: return@mapNotNull null
                    val mapper = loader.mapper as ServicePair
                    // The loader's mapper must be a ServicePair: first converts the stored update
                    // time, and second converts both date ranges.
                    val updated = (mapper.first as TimeConverter).toInstant(week.updated)
                    val dateRangeMapper = mapper.second as DateRangeMapper
                    val offerWeek = OfferWeek(
                        uuid = week.uuid,
                        updated = updated,
                        visible = dateRangeMapper.toDateRange(week.visible),
                        valid = dateRangeMapper.toDateRange(week.valid),
                        week = week.week
                    )
                    Pair(offerWeek, doc.reference)
                }
                // Both bounds are exclusive and now() is read separately for each bound; for
                // example, a week visible 08:00–20:00 is kept at 12:00 but dropped at exactly
                // 08:00.
                val activeWeeks = offerWeeks.filter { (offer) ->
                    offer.visible.start.isBefore(LocalDateTime.now()) && offer.visible.end.isAfter(LocalDateTime.now())
                }
                // Each active week gets a live query of its "offers-weeks-categories"
                // subcollection, sorted by the "order" field and mapped with the loader.
                val categoryFlows = activeWeeks.map { (_, ref) ->
                    MappedSnapshotFlow(0, ref.collection("offers-weeks-categories").orderBy("order").snapshots(), loader)
                }
                // combine emits only after every category flow has produced a value, then re-emits
                // on each change; the list keeps the order of activeWeeks.
                c.emitAll(combine(categoryFlows) { it.toList() })
            }
            1 -> { // brochure
                val c = p1 as FlowCollector<Any?>
                // A null id throws here, so the error surfaces to whoever collects this flow.
                val brochureId = p2 as String? ?: throw IllegalStateException("No brochure found")
                val viewModel = owner as BrochureHolder
                val brochureFlow = viewModel.repository.load(brochureId, viewModel.config.locale)
                // Suspends until brochureFlow completes; every value passes through
                // BrochureCollector, which receives the downstream collector and the id.
                brochureFlow.collect(BrochureCollector(c, brochureId, 0))
            }
            2 -> { // shopping lists of the user
                val c = p1 as FlowCollector<Any?>
                val userId = p2 as String?
                val shoppingListsFlow: Flow<Any?> =
                    if (userId != null) {
                        val viewModel = owner as ShoppingListRepo
                        // Matches lists whose userIds array contains the user, newest createdAt
                        // first; snapshots() emits again on every change.
                        val query = viewModel.db.collection("shoppinglists").whereArrayContains("userIds", userId)
                            .orderBy("createdAt", Query.Direction.DESCENDING).snapshots()
                        FilteredFlow(query, viewModel, 1)
                    } else {
                        // Without a user id, the flow emits one empty list and completes.
                        flowOf(emptyList<Any?>())
                    }
                c.emitAll(shoppingListsFlow)
            }
            3 -> { // market details
                val c = p1 as FlowCollector<Any?>
                val market = p2 as Market?
                val marketFlow: Flow<Any?> =
                    if (market != null) {
                        // MarketFlow serves as the flow builder's block; a null market instead
                        // emits one null.
                        flow(MarketFlow(owner as MarketsViewModel, market, null))
                    } else {
                        flowOf(null)
                    }
                c.emitAll(marketFlow)
            }
            4 -> { // brochure pages
                val c = p1 as FlowCollector<Any?>
                // p2 holds one item list per page index; owner is the QuerySnapshot of page
                // documents captured when the worker was built.
                val pages = p2 as Array<List<Any?>>
                // An index is skipped when there is no document at that position or the document
                // does not map. The index passed to BrochurePage is still the array index, so 3
                // item lists with only 2 documents yield pages 0 and 1.
                val list = pages.mapIndexedNotNull { index, items ->
                    val page = (owner as QuerySnapshot).documents.getOrNull(index)
                        ?.toObject(FirestoreBrochureRegionPage::class.java)
                        ?: return@mapIndexedNotNull null
                    BrochurePage(page.image.url, index, items)
                }
                c.emit(list)
            }
            // owner is the caller's transform, with arity 6, 7, 8 or 10 for kinds 5–8. args must
            // hold at least that many values, normally one per combined flow, in flow order.
            5, 6, 7, 8 -> { // combine transforms over 6, 7, 8 and 10 flows
                val c = p1 as FlowCollector<Any?>
                val args = p2 as Array<Any?>
                val value = when (kind) {
                    5 -> (owner as suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(
                        args[0], args[1], args[2], args[3], args[4], args[5]
                    )
                    6 -> (owner as suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(
                        args[0], args[1], args[2], args[3], args[4], args[5], args[6]
                    )
                    7 -> (owner as suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(
                        args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7]
                    )
                    else -> (owner as suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(
                        args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9]
                    )
                }
                c.emit(value)
            }
            9 -> { // user document
                val c = p1 as FlowCollector<Any?>
                val userId = p2 as String?
                val userFlow: Flow<Any?> = if (userId != null) {
                    // The profile owner's helper must be a RepositoryHolder whose source is a
                    // FirebaseFirestore.
                    val helper = (owner as ProfileOwner).helper as RepositoryHolder
                    val userDoc = (helper.source as FirebaseFirestore).collection("users").document(userId)
                        .snapshots().flowOn(ni.Q_2.b)
                    MappedFlow(userDoc, 19)
                } else {
                    // Without a user id, the flow emits one empty map.
                    flowOf(emptyMap<Any?, Any?>())
                }
                c.emitAll(userFlow)
            }
            10 -> { // shopping list items by filter
                val c = p1 as FlowCollector<Any?>
                val whereClause = p2 as ListFilter
                val list = owner as ShoppingList
                // All and Search clear loadingState before building their flow; ByCategory leaves
                // it as it is.
                val factory: Flow<Any?> = when {
                    // All is matched by equality, and the other two by type, so the order of these
                    // cases does not change which one matches.
                    whereClause == ListFilter.All -> {
                        list.loadingState = emptyMap<Any?, Any?>()
                        MappedFlow(ProductSource.list(list.shoppingLists), 18)
                    }
                    whereClause is ListFilter.ByCategory -> {
                        val uuid = whereClause.uuid
                        // Combines the observed sync commands with the quantity lookup for the
                        // category uuid, then maps the result as a list.
                        MappedListFlow(
                            SearchFlow(list.syncCommands.observe(), list.quantityCommands.lookup(uuid), SearchFilter(0, null, list), 2),
                            6
                        )
                    }
                    whereClause is ListFilter.Search -> {
                        val criteria = whereClause.query
                        list.loadingState = emptyMap<Any?, Any?>()
                        val commands = list.syncCommands.observe()
                        val lookup = list.listLookup
                        val lookupFlow = SearchFlow(ProductSource.list(lookup.b as ProductSource), lookup, criteria, 3)
                        // Three layers: the lookup's products are searched by criteria, that
                        // result is searched against the list, and the sync commands are combined
                        // on top.
                        SearchFlow(commands, SearchFlow(lookupFlow, list, criteria, 0), SearchFilter(1, null, criteria), 2)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                c.emitAll(factory)
            }
            11 -> { // coupon steps
                val c = p1 as FlowCollector<Any?>
                // Each template is paired with a flag that becomes isLast; the steps keep the
                // array order.
                val pairs = p2 as Array<Pair<Template, Boolean>>
                val list = pairs.map { (template, isLast) ->
                    CouponStep(template.id, template.screen, isLast)
                }
                c.emit(list)
            }
            12 -> { // drag deltas applied to the node
                // p2 is unused here. argument receives the value a0.k builds from the node, the
                // scope and 1, and its result is discarded.
                val scope = p1 as a0.u_2
                (argument as suspend (Any?) -> Any?)(a0.k(owner as a0.n_2, scope, 1))
                Unit
            }
            13 -> { // PAYBACK auth of the user
                val c = p1 as FlowCollector<Any?>
                val userId = p2 as String?
                val userFlow: Flow<Any?> =
                    if (userId != null) {
                        // The owner's repo must be a StoreLink whose store is a PaybackStore.
                        val store = ((owner as ServiceContainer).repo as StoreLink).store as PaybackStore
                        // Reads the single document users/{userId}/user-auths/PAYBACK.
                        val path = (store.db as FirebaseFirestore).collection("users").document(userId)
                            .collection("user-auths").document("PAYBACK")
                        // flowOn is applied before FlowWrapper, so the wrapper's work runs in the
                        // collector's context. Kind 14 places flowOn after its wrapper instead.
                        qi.Y_2.k(FlowWrapper(path.snapshots().flowOn(ni.Q_2.b), store, 0))
                    } else {
                        flowOf(null)
                    }
                c.emitAll(userFlow)
            }
            14 -> { // PAYBACK wallet of the user
                val c = p1 as FlowCollector<Any?>
                val userId = p2 as String?
                val walletFlow: Flow<Any?> =
                    if (userId != null) {
                        val store = ((owner as WalletContainer).repo as StoreLink).store as PaybackStore
                        val path = (store.db as FirebaseFirestore).collection("users").document(userId)
                            .collection("user-wallets").document("PAYBACK")
                        WalletFlow(qi.Y_2.k(FlowWrapper(path.snapshots(), store, 1).flowOn(ni.Q_2.b)), 26)
                    } else {
                        flowOf(null)
                    }
                c.emitAll(walletFlow)
            }
            15 -> { // coupons by id
                val c = p1 as FlowCollector<Any?>
                // A null CouponId or a null id inside it both take the empty-list branch.
                val id = (p2 as CouponId?)?.id
                val couponsFlow: Flow<Any?> =
                    if (id != null) {
                        val queries = (owner as CouponRepo).repo.store as CouponQueries
                        val updates = queries.couponDocument(id).snapshots()
                        // flowOn covers the snapshot listener and the CouponFlow mapping;
                        // CouponCatch is passed with the result to qi.w_2.
                        qi.w_2(CouponCatch(2, null), CouponFlow(updates, queries, 1).flowOn(ni.Q_2.b))
                    } else {
                        flowOf(emptyList<Any?>())
                    }
                c.emitAll(couponsFlow)
            }
            16 -> { // coupon book by id
                val c = p1 as FlowCollector<Any?>
                val id = (p2 as CouponId?)?.id
                val singleFlow: Flow<Any?> =
                    if (id != null) {
                        val queries = ((owner as CouponBookRepo).repo as StoreLink).store as CouponBookQueries
                        val updates = queries.couponDocument(id).snapshots()
                        qi.w_2(CouponBookCatch(2, null), CouponBookFlow(updates, queries, 1).flowOn(ni.Q_2.b))
                    } else {
                        // A missing id emits ii.g_2.b, where kind 15 emits an empty list.
                        flowOf(ii.g_2.b)
                    }
                c.emitAll(singleFlow)
            }
            17 -> { // raffle prizes of the user
                val c = p1 as FlowCollector<Any?>
                val userId = p2 as String?
                val prizesFlow: Flow<Any?> =
                    if (userId != null) {
                        val store = ((owner as RepositoryBundle).primary as PrizeRepository).store
                        // The collection path is users/{userId}/user-raffles-prizes; the store's c
                        // field must be a FirebaseFirestore.
                        val query = (store.c as FirebaseFirestore).collection("users/$userId/user-raffles-prizes")
                        PrizeFlow(query.snapshots(), store, 1)
                    } else {
                        flowOf(emptyList<Any?>())
                    }
                c.emitAll(prizesFlow)
            }
            18 -> { // product check state
                val c = p1 as FlowCollector<Any?>
                val viewModel = owner as ShoppingViewModel
                // Four outcomes: a null holder gives EmptyState, and a failed Result or null value
                // gives NotProduct. A product that passes loader.check gives basket-driven state,
                // and any other product gives CheckFailed.
                val holder = p2 as Result<*>?
                val stateFlow: Flow<Any?> =
                    if (holder == null) {
                        flowOf(EmptyState)
                    } else {
                        val product = holder.getOrNull() as Product?
                        if (product == null) {
                            flowOf(NotProduct)
                        } else if (viewModel.loader.check(product)) {
                            // Only this outcome keeps emitting as the basket items change; the
                            // other outcomes emit one value and complete.
                            qi.Y_2.s(ProductStateMapper(2, null), (viewModel.basket.source as BasketRepository).items)
                        } else {
                            flowOf(CheckFailed)
                        }
                    }
                c.emitAll(stateFlow)
            }
            19 -> { // mapped value
                val c = p1 as FlowCollector<Any?>
                // owner is a one-argument suspend selector; one value is emitted for each upstream
                // value.
                val selector = owner as suspend (Any?) -> Any?
                c.emit(selector(p2))
            }
            // Same scheme as kinds 5–8, except that kind 23 takes only 2 values.
            20, 21, 22, 23 -> { // combine transforms over 3, 4, 5 and 2 flows
                val c = p1 as FlowCollector<Any?>
                val data = p2 as Array<Any?>
                val value = when (kind) {
                    20 -> (owner as suspend (Any?, Any?, Any?) -> Any?)(data[0], data[1], data[2])
                    21 -> (owner as suspend (Any?, Any?, Any?, Any?) -> Any?)(data[0], data[1], data[2], data[3])
                    22 -> (owner as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)(
                        data[0], data[1], data[2], data[3], data[4]
                    )
                    else -> (owner as suspend (Any?, Any?) -> Any?)(data[0], data[1])
                }
                c.emit(value)
            }
            24 -> { // suggestions
                val c = p1 as FlowCollector<Any?>
                // A null query gives one empty list instead of asking the repository.
                val query = p2 as SuggestionQuery?
                val itemsFlow: Flow<Any?> =
                    if (query != null) {
                        ((owner as RepositoryBundle).secondary as SuggestionRepository).observeSuggestions(query)
                    } else {
                        flowOf(emptyList<Any?>())
                    }
                c.emitAll(itemsFlow)
            }
            25 -> {
                // p1 and p2 are the latest categories and favorites; the merged list is returned,
                // not emitted.
                mergeFavorites(
                    p1 as List<SuggestionCategory>,
                    p2 as List<ShoppingListProductSuggestionFavorite>
                )
            }
            26 -> { // suggestion favorites of the user
                val c = p1 as FlowCollector<Any?>
                val userId = p2 as String?
                val favoritesFlow: Flow<Any?> =
                    if (userId != null) {
                        val holder = (owner as FavoritesOwner).repo as RepositoryHolder
                        val source = holder.source as ServicePair
                        // Reads users/{userId}/user-suggestion-favorites, with the most-clicked
                        // favorites first.
                        val root = (source.first as FirebaseFirestore).collection("users").document(userId)
                            .collection("user-suggestion-favorites")
                            .orderBy("clicks", Query.Direction.DESCENDING)
                        // flowOn follows MappedSnapshotFlow, so the mapping of each snapshot also
                        // runs in ni.Q_2.b.
                        MappedSnapshotFlow(7, root.snapshots(), source).flowOn(ni.Q_2.b)
                    } else {
                        flowOf(emptyList<Any?>())
                    }
                c.emitAll(favoritesFlow)
            }
            27 -> { // details of the selected market
                val c = p1 as FlowCollector<Any?>
                val market = p2 as Market?
                c.emitAll((owner as MarketSelectionOwner).repository.observeMarket(market?.id))
            }
            28 -> { // user profile
                val c = p1 as FlowCollector<Any?>
                val userId = p2 as String?
                val profileFlow: Flow<Any?> =
                    if (userId != null) {
                        // The bundle's secondary must be a UserProfileSource whose firestore field
                        // is a FirebaseFirestore.
                        val source = (owner as RepositoryBundle).secondary as UserProfileSource
                        val userDoc = (source.firestore as FirebaseFirestore).collection("users").document(userId).snapshots()
                        qi.N_2(5, userDoc, source).flowOn(ni.Q_2.b)
                    } else {
                        flowOf(null)
                    }
                c.emitAll(profileFlow)
            }
            else -> { // 29: markets from the snapshots
                val c = p1 as FlowCollector<Any?>
                // Markets are flattened in array order, then in document order within each
                // snapshot.
                val snapshots = p2 as Array<QuerySnapshot>
                val markets = snapshots.flatMap { snapshot ->
                    snapshot.documents.mapNotNull { doc ->
                        val bundle = owner as RepositoryBundle
                        // A document that throws while deserializing or mapping, or that maps to
                        // null, is dropped rather than failing the flow. For example, snapshots of
                        // 3 and 2 documents with one bad document give 4 markets.
                        runCatching {
                            doc.toObject(FirestoreMarket::class.java)?.let {
                                (bundle.secondary as FirestoreMarketMapper).toMarket(it)
                            }
                        }.getOrNull() as Market?
                    }
                }
                // One flat list is emitted per upstream array.
                c.emit(markets)
            }
        }
    }

    /**
     * Turns the favorites into one "FAVORITES" category, if there are at least [minFavoriteCount] of them,
     * and returns it together with [categories] in sorted order.
     */
    private fun mergeFavorites(
        categories: List<SuggestionCategory>,
        favorites: List<ShoppingListProductSuggestionFavorite>
    ): List<SuggestionCategory> {
        // Requires the ProductSource given to the kind-25 constructor; it supplies the strings
        // used for the category labels.
        val source = owner as ProductSource
        // Each favorite's category is found through a category item with the same id.
        val items = favorites.map { favorite ->
            val allItems = categories.flatMap { it.items }
            val item = allItems.firstOrNull { it.id == favorite.id }
            // If no category item has the favorite's id, or no category has that item's
            // categoryId, the category id stays null.
            val category = if (item != null) categories.firstOrNull { it.id == item.categoryId } else null
            ShoppingListProductSuggestionItem(
                favorite.id,
                favorite.name,
                favorite.description,
                favorite.amount,
                favorite.isSelected,
                category?.id,
                favorite.name,
                emptyMap(),
                emptyList(),
                null,
                favorite.note
            )
        }
        var favoriteCategories: List<SuggestionCategory> = emptyList()
        // isNotEmpty keeps a threshold of 0 from producing an empty category. For example, with
        // minFavoriteCount 3, two favorites add no category and three add one.
        if (items.isNotEmpty() && items.size >= minFavoriteCount) {
            // The title and subtitle are string resources read through the source's Android
            // context.
            val context = (source.strings as StringProvider).context
            val title = context.getString(2131755244)
            val subtitle = context.getString(2131755243)
            favoriteCategories = listOf(
                SuggestionCategory("FAVORITES", title, subtitle, -1, items, SuggestionCategoryType.Favorites)
            )
        }
        // Favorites come first before sorting, and sortedWith is stable, so they stay ahead only
        // of categories that OrderComparator(20) ranks equal to them.
        return (favoriteCategories + categories).sortedWith(OrderComparator(20))
    }
}
