package app.ui.compose2

import A.t_2
import C2.J_2
import G2.D_2
import G2.N0_2
import G2.p0_2
import G2.q0_2
import G2.v0_2
import G2.z0_2
import I0.m_2
import I0.p_2
import L2.l_2
import N9.x_2
import P0.N_2
import P0.T_2
import P0.V_2
import P0.o_2
import Y.w_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import buttons.ActionButtonContent
import buttons.ActionButtonRestart
import callbacks.SubmitHandler
import catalog.ProductItemRestart
import common.PlaceholderContent
import common.QueryChangeHandler
import common.QueryClearHandler
import common.RestartLambda
import common.TitleContent
import config.AppConfig
import d0.W_2
import d0.a0_2
import d0.c0_2
import derived.FieldColorsCalculation
import dialogs.DialogRestart
import e0.A_2
import f1.S_2
import f1.f0_2
import handlers.KeyboardActionHandler
import handlers.SnackbarContent
import handlers.SuggestionListContent
import i1.W0_2
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.descriptors.SerialDescriptor
import l0.C0_2
import l0.P_2
import l0.Z_2
import l0.b0_2
import labels.StyledLabelContent
import lists.QuantityListContent
import market.LoadMarketsEffect
import market.MarketSearchSingletons
import market.MarketSearchUiState
import market.MarketSearchViewModel
import market.RequestFocusEffect
import app.ui.state.SearchFieldContent
import market.SearchStatus
import market.SearchStatusEffect
import market.SearchStatusInvalid
import market.SearchStatusLoading
import market.SlotMeasurePolicy
import app.reveal.n_2
import app.reveal.s_2
import offers.Campaign
import pricing.PriceTags
import product.Product
import q1.B_2
import q1.F_2
import q1.G_2
import q1.z_2
import references.BoundFunctionReference
import appbar.AppBarSingletons
import appbar.BackNavigationContent
import appbar.ModifierOnlyRestart
import appbar.StyledHeadlineRestart
import appbar.StyledTextRestart
import appbar.TitleWithSubtitleRestart
import saveable.SaveableInit
import screens.ComposableRestart
import screens.MarketResultHandler
import screens.StatusContentRestart
import search.MarketSearchBody
import sections.SectionRestart
import shopping.MessageEffect
import app.grocery.NamedCategory
import app.grocery.RefreshSuggestionsJob
import shopping.ShoppingListUiState
import app.grocery.ShoppingListViewModel
import shopping.SuggestionsHeaderAll
import shopping.SuggestionsHeaderEmpty
import shopping.SuggestionsHeaderState
import shopping.SuggestionsSingletons
import app.grocery.SuggestionsUiState
import shopping.VisibilityEffect
import t0.I_2
import t0.b1_2
import t0.j0_2
import t0.j2_2
import t0.o2_2
import t0.p2_2
import t0.q2
import t0.r2_2
import app.theme.AppColors
import theme.Dimens
import toolbar.TopAppBarRestart
import v0.u_2
import visibility.FieldButtonContent
import w0.R0_2
import w0.S0_2
import w0.g0_2
import w0.k0_2
import w1.E_2

/**
 * Cached result of dynamiteClassLoader; it stays null until a loader is actually obtained, so a
 * lookup that yields null is repeated on the next call.
 */
var classLoader: ClassLoader? = null
/**
 * Thread found or started by dynamiteClassLoader; once it is non-null the thread-group search is
 * not repeated and only its loader is read.
 */
var dynamiteThread: Thread? = null

fun align(s: s_2, modifier: p_2): p_2 {
    return s.a(modifier, oa.p_2.a, I0.b_2.e0, false)
}

fun alignedBox(s: s_2, measurer: n_2): p_2 {
    val verticalAlignment = I0.b_2.b0
    return androidx.compose.ui.layout.a_2.b(m_2.a, w_2(measurer, s, true, verticalAlignment, 1))
}

/**
 * Wraps the color in V_2 and delegates, so both border helpers end in the same
 * BorderModifierNodeElement.
 */
fun borderWithColor(modifier: p_2, width: Float, color: Long, shape: T_2): p_2 {
    return borderWithBrush(modifier, width, V_2(color), shape)
}

/**
 * Appends the border element to the modifier through h; width, brush and shape reach the element
 * unchanged.
 */
fun borderWithBrush(modifier: p_2, width: Float, brush: o_2, shape: T_2): p_2 {
    return modifier.h(BorderModifierNodeElement(width, brush, shape))
}

/**
 * Returns a new LongArray widened element by element for an IntArray, or the same instance for a
 * LongArray. Null and any other type give null. Example: intArrayOf(1, -2) becomes longArrayOf(1L,
 * -2L), with the sign kept by toLong.
 */
fun toLongArray(serializable: Serializable?): LongArray? {
    val value: Any? = serializable
    if (value is IntArray) {
        val longArray = LongArray(value.size)
        for (index in value.indices) {
            longArray[index] = value[index].toLong()
        }
        return longArray
    }
    if (value is LongArray) {
        return value
    }
    return null
}

/**
 * Builds a continuation that runs block with receiver and finishes into completion. If block is an
 * Oh.a_2, its own create is used. Otherwise the wrapper depends on completion.context: Nh.b_2 when
 * it is the identical Mh.j_2.a object, and Nh.c_2, which also receives the context, for any other
 * context.
 */
fun createCoroutine(completion: Mh.d_2, block: Vh.f_2, receiver: Any?): Mh.d_2 {
    val continuation: Mh.d_2
    if (block is Oh.a_2) {
        continuation = block.create(receiver, completion)
    } else {
        val context = completion.context
        continuation = if (context === Mh.j_2.a) {
            Nh.b_2(completion, block, receiver)
        } else {
            Nh.c_2(completion, context, block, receiver)
        }
    }
    return continuation
}

/**
 * Wraps the throwable in Ih.m_2; throwIfFailure recognizes this type and throws its a field.
 */
fun failure(exception: Throwable): Ih.m_2 {
    return Ih.m_2(exception)
}

/**
 * Builds an identity request event and hands it to the shared hub v4.g_2.l together with a
 * one-shot trigger made from listener and callback.
 */
fun dispatchIdentityRequest(data: HashMap<String, Any?>?, listener: e4.a_2?, callback: e4.a_2?) {
    val event: e4.c_2?
    if (data == null) {
        // Without data, the event is filled field by field. The name, type and source strings
        // match those given to the builder in the other branch, so the two paths differ only in
        // the payload.
        val created = e4.c_2()
        created.a = "IdentityRequestIdentity"
        // Every request gets a fresh random UUID string in field b, so two calls never share an
        // identifier.
        created.b = UUID.randomUUID().toString()
        created.d_3 = "com.adobe.eventType.identity"
        created.c = "com.adobe.eventSource.requestIdentity"
        created.g = null
        created.h = null
        created.i = null
        // The timestamp is written only while f is still 0, so a value already present is kept.
        if (created.f == 0L) {
            created.f = System.currentTimeMillis()
        }
        event = created
    } else {
        val builder = B.d_2(
            "IdentityRequestIdentity", "com.adobe.eventType.identity",
            "com.adobe.eventSource.requestIdentity", null
        )
        // With data, the map is attached through w before f() builds the event. Only this branch
        // can leave event null, because the hand-built one is always non-null.
        builder.w(data)
        event = builder.f()
    }
    val trigger = e4.j_2(listener, callback)
    val registered: AtomicBoolean = e4.k.a
    // A null event never reaches the hub; the trigger is called with e4.b_2.a instead, so the
    // listener and callback still receive an answer.
    if (event == null) {
        x_2.H("MobileCore", "MobileCore", "Failed to dispatchEventWithResponseCallback - event is null")
        trigger.a(e4.b_2.a)
    } else {
        val eventHub = v4.g_2.l
        // The task built from event, hub and trigger is submitted to the object returned by f()
        // before the event itself is passed to b. This keeps that order between queuing the
        // response handling and handing over the event.
        eventHub.f().submit(t_2(event, eventHub, trigger))
        eventHub.b(event)
    }
    // Logged on both paths, including the one where event is null.
    x_2.R(
        "Identity", "Identity",
        "createIdentityRequestWithOneTimeCallbackWithCallbackParam : Identity request event has been added to the event hub : %s",
        event
    )
}

/**
 * Converts an element tree into a built I2.i_2. For each element it records the element kind, the
 * width and height modes and the click flags. It then adds the image scale or alignment for that
 * kind and recurses into the children of E2.k containers, so tree depth becomes call-stack depth.
 */
fun toProto(element: E2.i_2): I2.i_2 {
    val builder = I2.i_2.z()
    val elementType: I2.j_2
    // Each element takes the first matching type. An l_2 whose d passes b(v0_2.i) becomes
    // RADIO_COLUMN and any other l_2 becomes COLUMN. D_2 is the last accepted type; anything else
    // throws IllegalArgumentException with the class name.
    if (element is L2.k) {
        elementType = I2.j_2.BOX
    } else if (element is l_2) {
        elementType = if (element.d.b(v0_2.i)) I2.j_2.RADIO_COLUMN else I2.j_2.COLUMN
    } else if (element is P2.a_2) {
        elementType = I2.j_2.TEXT
    } else if (element is E2.j_2) {
        elementType = I2.j_2.IMAGE
    } else if (element is z0_2) {
        elementType = I2.j_2.REMOTE_VIEWS_ROOT
    } else {
        if (element !is D_2) {
            throw IllegalArgumentException("Unknown element type " + element.javaClass.canonicalName)
        }
        elementType = I2.j_2.SIZE_BOX
    }
    // Every field write here is builder.c() followed by a static I2.i_2 setter applied to
    // builder.b. The same pair repeats for each field below, so new fields should follow it.
    builder.c()
    I2.i_2.n(builder.b as I2.i_2, elementType)
    // Width has only two outcomes. When the modifier lookup for p0_2.o0 yields an L2.p_2, the mode
    // comes from Q2.e_2.a. Otherwise it comes from the Q2.f_2.a default held in heightDimension.
    // The width modifier's own content is never read.
    val widthModifier = element.b().a(null, p0_2.o0) as L2.p_2?
    var heightDimension: Q2.g_2 = Q2.f_2.a
    val widthMode = toSizeMode(if (widthModifier != null) Q2.e_2.a else heightDimension)
    builder.c()
    I2.i_2.o(builder.b as I2.i_2, widthMode)
    // Height starts from the same Q2.f_2.a default and is replaced only when an L2.m_2 is found
    // and its b is non-null.
    val heightModifier = element.b().a(null, p0_2.p0) as L2.m_2?
    if (heightModifier != null) {
        val dimension = heightModifier.b
        if (dimension != null) {
            heightDimension = dimension
        }
    }
    val heightMode = toSizeMode(heightDimension)
    builder.c()
    I2.i_2.p(builder.b as I2.i_2, heightMode)
    // Only the presence of the p0_2.m0 entry counts for the clickable flag. A p0_2.n0 entry
    // likewise just triggers the t() setter, which takes no value.
    val clickable = element.b().a(null, p0_2.m0) != null
    builder.c()
    I2.i_2.u(builder.b as I2.i_2, clickable)
    if (element.b().a(null, p0_2.n0) != null) {
        builder.c()
        I2.i_2.t(builder.b as I2.i_2)
    }
    if (element is E2.j_2) {
        val scale = element.c
        val contentScale: I2.a_2
        // Image scale codes: 1 maps to FIT, 0 to CROP and 2 to FILL_BOUNDS. Any other code throws
        // IllegalStateException with the text from L2.j_2.b.
        if (L2.j_2.a(scale, 1)) {
            contentScale = I2.a_2.FIT
        } else if (L2.j_2.a(scale, 0)) {
            contentScale = I2.a_2.CROP
        } else {
            if (!L2.j_2.a(scale, 2)) {
                throw IllegalStateException("Unknown content scale " + L2.j_2.b(element.c))
            }
            contentScale = I2.a_2.FILL_BOUNDS
        }
        builder.c()
        I2.i_2.s(builder.b as I2.i_2, contentScale)
        val imageFlag = !J6.c_2.P(element)
        builder.c()
        I2.i_2.w(builder.b as I2.i_2, imageFlag)
        builder.c()
        I2.i_2.x(builder.b as I2.i_2)
    } else if (element is l_2) {
        val horizontalAlignment = toHorizontalAlignment(element.f)
        builder.c()
        I2.i_2.q(builder.b as I2.i_2, horizontalAlignment)
    } else if (element is L2.k) {
        val horizontalAlignment = toHorizontalAlignment(element.e.a)
        builder.c()
        I2.i_2.q(builder.b as I2.i_2, horizontalAlignment)
        val verticalValue = element.e.b
        val verticalAlignment: I2.l_2
        if (L2.b_2.b(verticalValue, 0)) {
            verticalAlignment = I2.l_2.TOP
        } else if (L2.b_2.b(verticalValue, 1)) {
            verticalAlignment = I2.l_2.CENTER_VERTICALLY
        } else {
            if (!L2.b_2.b(verticalValue, 2)) {
                throw IllegalStateException("unknown vertical alignment " + L2.b_2.c(verticalValue))
            }
            verticalAlignment = I2.l_2.BOTTOM
        }
        builder.c()
        I2.i_2.r(builder.b as I2.i_2, verticalAlignment)
    }
    // Each child is converted by recursion, in list order, before the list is stored. The children
    // must be an ArrayList at run time for the loop's cast to succeed; the 10 given to T0 is only
    // a sizing argument.
    if (element is E2.k) {
        val children = element.c
        val list = ArrayList<I2.i_2>(Jh.p_2.T0(children, 10))
        for (child in children as ArrayList<E2.i_2>) {
            list.add(toProto(child))
        }
        builder.c()
        I2.i_2.v(builder.b as I2.i_2, list)
    }
    return builder.a() as I2.i_2
}

/**
 * Chooses the narrowest array that can hold a slot value for a table of this size: a ByteArray up
 * to 256, a ShortArray up to 65536, otherwise an IntArray. The size must be a power of two from 2
 * to 2^30, tested with highestOneBit(size) == size. For example, 48 fails because its highest one
 * bit is 32, while 64 passes and gets a ByteArray.
 */
fun createHashArray(size: Int): Any {
    if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
        throw IllegalArgumentException(P_2.d(size, "must be power of 2 between 2^1 and 2^30: "))
    }
    if (size <= 256) {
        return ByteArray(size)
    }
    if (size <= 65536) {
        return ShortArray(size)
    }
    return IntArray(size)
}

/**
 * Sums the pairwise products over the length of a; b must be at least as long or indexing throws.
 * Example: [1, 2] and [3, 4] give 3 + 8 = 11, and empty arrays give 0.
 */
fun dotProduct(a: FloatArray, b: FloatArray): Float {
    val length = a.size
    var sum = 0.0f
    for (index in 0 until length) {
        sum += a[index] * b[index]
    }
    return sum
}

/**
 * Appends an L2.p_2 and then an L2.m_2 built from Q2.e_2.a to the modifier, in that order. These
 * are the same two types that toProto casts its width and height lookups to.
 */
fun withDefaultPadding(modifier: E2.n_2): E2.n_2 {
    return modifier.d(L2.p_2()).d(L2.m_2(Q2.e_2.a))
}

/**
 * Follows baseContext through nested ContextWrappers until one is an Activity. Activity is itself
 * a ContextWrapper, so the isActivity test inside the loop is reached. A plain Context, or a chain
 * that ends without an Activity, throws IllegalStateException.
 */
fun findActivity(context: Context): Activity {
    var current: Context = context
    while (current is ContextWrapper) {
        if (current is Activity) {
            return current
        }
        current = current.baseContext
    }
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}

fun coroutineSuspendedMarker() {
    val marker = Nh.a_2.COROUTINE_SUSPENDED
}

/**
 * Returns the line under the packed offset, or -1. The O0.c_2.f component picks the line and must
 * lie between layout.d(line) - slop and layout.b(line) + slop. The O0.c_2.e component must lie
 * between -slop and layout.d + slop. Without a view configuration the slop is 0. Example: slop 8
 * with d(line) 100 accepts an f value of 95, while 90 gives -1.
 */
fun getOffsetForPosition(layout: q1.l_2, offset: Long, viewConfiguration: W0_2?): Int {
    val slop: Float = if (viewConfiguration != null) {
        viewConfiguration.g()
    } else {
        0.0f
    }
    val line = layout.c(O0.c_2.f(offset))
    if (!(O0.c_2.f(offset) < layout.d(line) - slop) && !(O0.c_2.f(offset) > layout.b(line) + slop) &&
        !(O0.c_2.e(offset) < -slop) && !(O0.c_2.e(offset) > layout.d + slop)
    ) {
        return line
    }
    return -1
}

/**
 * Returns F_2.b when the layout result, its nested layout or the coordinates are missing.
 * Otherwise the position is moved by coordinates.R(0L) through position.l and the range is taken
 * from layout.f with the granularity and the B_2.b strategy.
 */
fun getTextRange(textInfo: b0_2, position: O0.d_2, granularity: Int): Long {
    val layoutResult: C0_2? = textInfo.d()
    val layout: q1.l_2? = layoutResult?.a?.b
    val coordinates = textInfo.c()
    val strategy: b8.h = B_2.b
    return if (layout != null && coordinates != null) {
        layout.f(position.l(coordinates.R(0L)), granularity, strategy)
    } else {
        F_2.b
    }
}

/**
 * Returns completion unchanged unless it is an Oh.c_2 whose intercepted() gives a non-null value,
 * which then replaces it.
 */
fun interceptedOrSelf(completion: Mh.d_2): Mh.d_2 {
    var result = completion
    val continuationImpl = completion as? Oh.c_2
    if (continuationImpl != null) {
        val intercepted = continuationImpl.intercepted()
        if (intercepted != null) {
            result = intercepted
        }
    }
    return result
}

/**
 * The result depends only on string literals, so it is false for every config.
 */
fun isInternalBuild(config: AppConfig): Boolean {
    return "release" == "debug" || "release" == "emulator" || "release" == "beta"
}

/**
 * The seven codes are the Character.getType punctuation categories: dash (20), start (21), end
 * (22), connector (23), other (24), initial quote (29) and final quote (30). Symbols such as '+'
 * or '$' therefore return false.
 */
fun isPunctuationChar(codePoint: Int): Boolean {
    val type = Character.getType(codePoint)
    return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
}

/**
 * Adds code point 160, the no-break space, which Character.isWhitespace does not count as
 * whitespace.
 */
fun isWhitespaceChar(codePoint: Int): Boolean {
    return Character.isWhitespace(codePoint) || codePoint == 160
}

/**
 * Excludes the line and paragraph separator types (13 and 14) and the line feed 10. A space, a tab
 * or a no-break space returns true, while '\n' or U+2028 returns false.
 */
fun isBreakingWhitespace(codePoint: Int): Boolean {
    if (isWhitespaceChar(codePoint)) {
        val type = Character.getType(codePoint)
        if (type != 14 && type != 13 && codePoint != 10) {
            return true
        }
    }
    return false
}

/**
 * Keeps the bits of existing outside mask and takes the bits inside mask from newValue. Example:
 * existing 0b1100, newValue 0b0011 and mask 0b0110 give 0b1000 or 0b0010, which is 0b1010.
 */
fun mergeBits(existing: Int, newValue: Int, mask: Int): Int {
    return (existing and mask.inv()) or (newValue and mask)
}

/**
 * With no pairs, the empty list becomes an empty array, Jh.D_2.r1 builds the map from it, and the
 * map is wrapped in F2.f_2.
 */
fun ofPairs(vararg pairs: F2.d_2): F2.f_2 {
    val list = ArrayList<Ih.k>(pairs.size)
    if (pairs.size > 0) {
        // Converting an entry to a pair is not supported; any entry fails here.
        val first = pairs[0]
        throw NullPointerException()
    }
    val pairArray = list.toArray(arrayOfNulls<Ih.k>(0))
    val map = Jh.D_2.r1(*Arrays.copyOf(pairArray, pairArray.size))
    return F2.f_2(map)
}

/**
 * Fits ys against xs by least squares with a polynomial of degree up to 2 and writes the
 * coefficients into result, constant first. It uses a QR factorization: the columns of the power
 * basis are orthonormalized into vectors, upper receives the R factor, and back substitution
 * solves R·c = Qᵀ·y. xs and ys need at least count values and result needs degree + 1 slots.
 */
fun fitPolynomial(xs: FloatArray, ys: FloatArray, count: Int, result: FloatArray) {
    // A call with no points ends in an exception before any array is allocated.
    if (count == 0) {
        q7.b_2.V("At least one point must be provided")
        throw NullPointerException()
    }
    // The degree is capped by the number of points: 1 point gives a constant, 2 points a line, and
    // 3 or more a quadratic.
    var degree = 2
    if (2 >= count) {
        degree = count - 1
    }
    val coefficientCount = degree + 1
    // basis[k][i] holds xs[i] raised to k, built by repeated multiplication; x = 3 gives the
    // column entries 1, 3 and 9.
    val basis = Array(coefficientCount) { FloatArray(count) }
    for (row in 0 until count) {
        basis[0][row] = 1.0f
        for (col in 1 until coefficientCount) {
            basis[col][row] = basis[col - 1][row] * xs[row]
        }
    }
    val vectors = Array(coefficientCount) { FloatArray(count) }
    val upper = Array(coefficientCount) { FloatArray(coefficientCount) }
    for (col in 0 until coefficientCount) {
        val vector = vectors[col]
        System.arraycopy(basis[col], 0, vector, 0, count)
        // Each projection is taken against the already reduced vector, so each earlier direction
        // is removed from the running result one at a time.
        for (prior in 0 until col) {
            val priorVector = vectors[prior]
            val projection = dotProduct(vector, priorVector)
            for (index in 0 until count) {
                vector[index] -= priorVector[index] * projection
            }
        }
        var norm = Math.sqrt(dotProduct(vector, vector).toDouble()).toFloat()
        // The norm is floored at 1e-6, so nearly dependent columns, such as all points sharing one
        // x, are scaled by a large factor instead of divided by zero.
        if (norm < 1e-06f) {
            norm = 1e-06f
        }
        val scale = 1.0f / norm
        for (index in 0 until count) {
            vector[index] *= scale
        }
        val upperRow = upper[col]
        for (row in 0 until coefficientCount) {
            // Row col of R: entries left of the diagonal are 0, and the others are the dot product
            // of vector col with basis column row.
            upperRow[row] = if (row < col) 0.0f else dotProduct(vector, basis[row])
        }
    }
    for (col in degree downTo 0) {
        var sum = dotProduct(vectors[col], ys)
        val upperRow = upper[col]
        for (row in degree downTo col + 1) {
            sum -= upperRow[row] * result[row]
        }
        result[col] = sum / upperRow[col]
    }
}

/**
 * Finds the entry for key (and value, when values is non-null) in a chained hash table and unlinks
 * it from its bucket chain, returning its index or -1. table holds, per bucket, the 1-based index
 * of the first entry, with 0 meaning empty. Each entries word keeps the next link, also 1-based
 * with 0 ending the chain, in the bits of mask, and a hash prefix in the remaining bits. The keys,
 * values and the entry word itself are left untouched.
 */
fun findEntryIndex(
    key: Any?,
    value: Any?,
    mask: Int,
    table: Any?,
    entries: IntArray,
    keys: Array<Any?>,
    values: Array<Any?>?
): Int {
    val hash = D.e_2.b0(key)
    // The bucket is the hash bits inside mask; for example, hash 0x1234 with mask 0xFF gives
    // bucket 0x34.
    val bucket = hash and mask
    var next = getArrayValue(bucket, table)
    if (next == 0) {
        return -1
    }
    val hashMask = mask.inv()
    // The stored prefix is compared before E.h.A is called, so most entries from other hashes that
    // share the bucket are passed over without comparing keys.
    val hashPrefix = hash and hashMask
    var previous = -1
    while (true) {
        val index = next - 1
        val entry = entries[index]
        if ((entry and hashMask) == hashPrefix && E.h.A(key, keys[index]) &&
            (values == null || E.h.A(value, values[index]))
        ) {
            // Unlinking: a match at the head rewrites the bucket slot through setArrayValue.
            // Otherwise the previous entry's link bits are replaced with mergeBits, which leaves
            // its hash prefix intact.
            val following = entry and mask
            if (previous == -1) {
                setArrayValue(bucket, following, table)
            } else {
                entries[previous] = mergeBits(entries[previous], following, mask)
            }
            return index
        }
        val following = entry and mask
        if (following == 0) {
            return -1
        }
        previous = index
        next = following
    }
}

/**
 * The value of composer.m(AndroidCompositionLocals_androidKt.b) is cast to Context and its
 * resources returned; the cast fails if that value is not a Context.
 */
fun getResources2(composer: w0.p_2): Resources {
    composer.m(AndroidCompositionLocals_androidKt.a)
    return (composer.m(AndroidCompositionLocals_androidKt.b) as Context).resources
}

/**
 * Draws a button whose border and content depend on loading; enabled reaches only the content
 * lambda. onClick, modifier and loading are passed to w2.g_2.a.
 */
fun ActionButton(
    onClick: Vh.a_2,
    modifier: p_2,
    enabled: Boolean,
    loading: Boolean,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(-794267783)
    // Slot 0 (bits 1 to 3) describes onClick. When the caller left it open, (changed and 6) == 0,
    // it becomes 4 if composer.j(onClick) is true and 2 otherwise. The slots at 0x30, 0x180 and
    // 0xc00 are filled the same way for modifier, enabled and loading, with 32/16, 256/128 and
    // 2048/1024.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.j(onClick)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(enabled)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(loading)) 2048 else 1024)
    }
    // Mask 0x493 checks bit 0 and the low bit of each of the four slots. The result equals 1170 (2
    // + 16 + 128 + 1024) only when all four arguments took their "else" value. Only then, and only
    // if C() is also true, does R() replace the body.
    if ((dirty and 0x493) == 1170 && composer.C()) {
        composer.R()
    } else {
        val filledModifier = modifier.h(androidx.compose.foundation.layout.d_2.a)
        val containerColor = P0.t_2.f
        val contentColor = AppColors.accent
        // The border uses the accent content color while loading and the divider color otherwise;
        // the container color is the fixed P0.t_2.f.
        val border = D.e_2.a(1.0f, if (loading) contentColor else AppColors.divider)
        // (dirty and 0xe) forwards onClick's slot unchanged. (dirty shr 3) and 0x380 moves
        // loading's slot (bits 10 to 12) into the callee's third slot, matching loading as its
        // third argument.
        w2.g_2.a(
            onClick, filledModifier, loading, k0.f_2.a, border, containerColor, contentColor, 0, null,
            E0.j_2.c(-1404310093, ActionButtonContent(enabled, loading), composer), composer,
            (dirty and 0xe) or 0x30c30000 or ((dirty shr 3) and 0x380), 256
        )
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        // The restart object gets the original changed, not dirty, together with the same four
        // arguments.
        endRestartGroup.d = ActionButtonRestart(onClick, modifier, enabled, loading, changed)
    }
}

/**
 * Subtracts size from both components read by O0.a_2.b and O0.a_2.c, clamps each at 0, and packs
 * them with E.h.c; for example, components 10 and 3 shrunk by 4 give 6 and 0.
 */
fun shrinkSize(size: Float, sizeValue: Long): Long {
    return E.h.c(Math.max(0.0f, O0.a_2.b(sizeValue) - size), Math.max(0.0f, O0.a_2.c(sizeValue) - size))
}

/**
 * Search status panel: a heading, the StatusScreenContent field, a search button, and then either
 * an invalid-input message, a loading indicator or nothing, depending on status.
 */
fun StatusContent(
    status: SearchStatus,
    onQueryChange: Vh.d_2,
    onSearchClick: Vh.a_2,
    modifier: p_2?,
    composer: w0.p_2,
    changed1: Int,
    changed2: Int
) {
    composer.a0(1744846129)
    // For status, bit 8 of changed1 chooses the check: h when it is clear, j when it is set.
    // Either way the slot ends as 4 or 2.
    var dirty: Int = if ((changed1 and 6) == 0) {
        (if (if ((changed1 and 8) == 0) composer.h(status) else composer.j(status)) 4 else 2) or changed1
    } else {
        changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty = dirty or (if (composer.j(onQueryChange)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty = dirty or (if (composer.j(onSearchClick)) 256 else 128)
    }
    // Bit 8 of changed2 covers modifier. When it is set, modifier is not checked, its slot is
    // filled with 0xc00, and the body uses m_2.a in its place.
    val modifierDefault = changed2 and 8
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composer.C()) {
        composer.R()
    } else {
        val companion: p_2 = m_2.a
        if (modifierDefault != 0) {
            currentModifier = companion
        }
        val background = androidx.compose.foundation.a_2.b(
            currentModifier!!.h(androidx.compose.foundation.layout.d_2.c), P0.t_2.f, N_2.a
        )
        val horizontalAlignment = I0.b_2.e0
        val columnPolicy = d0.w_2.a(d0.l_2.c, horizontalAlignment, composer, 48)
        val keyHash = composer.P
        val localMap: g0_2 = composer.o()
        val materialized = I0.a_2.d(background, composer)
        val nodeFactory = h1.i_2.b
        // Node emission sequence, repeated in every layout below. If composer.a is not a w0.f_2
        // the call ends in an exception. Otherwise c0() runs, then n(nodeFactory) when O is true
        // or l0() otherwise, and then the measure policy, local map, key hash and modifier are
        // applied through the h1.i_2 setters in that order. The node is closed later by t(true).
        if (composer.a !is w0.f_2) {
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
        // The key-hash setter runs only when O is true or M() differs from keyHash.
        if (composer.O || composer.M() != keyHash) {
            K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
        }
        w0.e_2.a0(h1.i_2.c, materialized, composer)
        val largeSpacing = Dimens.spacingLarge
        val mediumSpacing = Dimens.spacingMedium
        val headingModifier = androidx.compose.foundation.layout.a_2.q(
            companion, mediumSpacing, largeSpacing, mediumSpacing, 0.0f, 8
        )
        val heading = D.e_2.d0(2131755396, composer)
        val headingStyle = (composer.m(r2_2.a) as q2).c
        j2_2.b(
            heading, headingModifier, AppColors.accent, 0L, null, null, null, 0L, null, B1.i_2(3), 0L, 0, false,
            0, 0, null, headingStyle, composer, 0, 0, 65016
        )
        // dirty and 0x7e passes the status and onQueryChange slots unchanged as the first two
        // slots of StatusScreenContent.
        StatusScreenContent(status, onQueryChange, null, composer, dirty and 0x7e)
        // (dirty shr 6) and 0xe moves onSearchClick's slot (bits 7 to 9) into the first slot,
        // matching its position as the first argument.
        j0_2.j(
            onSearchClick,
            androidx.compose.foundation.layout.a_2.q(companion, 0.0f, Dimens.spacingExtraLarge, 0.0f, 0.0f, 13),
            false, null, null, null, null, null, null, MarketSearchSingletons.searchButtonLabel, composer,
            ((dirty shr 6) and 0xe) or 0x30000000, 508
        )
        // Each branch opens its own group with a distinct key and closes it with t(false),
        // including the empty else, so the group structure stays balanced whichever status
        // arrives.
        if (status == SearchStatusInvalid) {
            composer.Y(-1201471098)
            val messageModifier = androidx.compose.foundation.layout.a_2.q(
                companion, mediumSpacing, Dimens.spacingSmall, mediumSpacing, 0.0f, 8
            )
            j2_2.b(
                D.e_2.d0(2131755398, composer), messageModifier, AppColors.primary, 0L, null, null, null, 0L, null,
                B1.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130552
            )
            composer.t(false)
        } else if (status == SearchStatusLoading) {
            composer.Y(238350687)
            E_2.b(
                androidx.compose.foundation.layout.a_2.q(companion, 0.0f, largeSpacing, 0.0f, 0.0f, 13),
                null, 0.0f, composer, 0, 6
            )
            composer.t(false)
        } else {
            composer.Y(-1200949151)
            composer.t(false)
        }
        composer.t(true)
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        // Receives currentModifier, which is m_2.a when the body ran with the default bit set,
        // together with the original changed1 and changed2.
        endRestartGroup.d = StatusContentRestart(
            status, onQueryChange, onSearchClick, currentModifier, changed1, changed2, 3
        )
    }
}

/**
 * Reads a slot as unsigned: byte and short values are masked with 0xff and 0xffff, so 200 stored
 * in a ByteArray reads back as 200, not -56. Any array that is neither of these must be an
 * IntArray, or the cast throws.
 */
fun getArrayValue(index: Int, array: Any?): Int {
    if (array is ByteArray) {
        return array[index].toInt() and 0xff
    }
    if (array is ShortArray) {
        return array[index].toInt() and 0xffff
    }
    return (array as IntArray)[index]
}

/**
 * Suggestion panel with a header row (optional back action, title, spacer), a scrolling suggestion
 * list and a search field bound to a saveable query. The list content and the three field handlers
 * are remembered against their inputs.
 */
fun ListItemContent(
    item: SuggestionsHeaderState,
    onClick: Vh.d_2,
    action: Vh.a_2,
    onLongClick: Vh.d_2,
    onDelete: Vh.a_2,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(-1878446760)
    var dirty: Int = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.h(item) else composer.j(item)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(action)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.j(onLongClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.j(onDelete)) 16384 else 8192)
    }
    // Five slots: 9362 is 2 + 16 + 128 + 1024 + 8192, the unchanged pattern for all five
    // arguments.
    if ((dirty and 0x2493) == 9362 && composer.C()) {
        composer.R()
    } else {
        val horizontalAlignment = I0.b_2.e0
        val companion = m_2.a
        val columnPolicy = d0.w_2.a(d0.l_2.c, horizontalAlignment, composer, 48)
        val keyHash = composer.P
        val localMap: g0_2 = composer.o()
        val materialized = I0.a_2.d(companion, composer)
        val nodeFactory = h1.i_2.b
        val validApplier = composer.a is w0.f_2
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
        // The scope comes from the slot value when one is present. On the empty marker it comes
        // from d.j_2.h applied to w0.e_2.F(composer). Field a of the resulting w0.w_2 is what the
        // list content receives.
        val rememberedScope = composer.M()
        val empty = w0.m_2.a
        val coroutineScope = (
            (if (rememberedScope === empty) d.j_2.h(w0.e_2.F(composer), composer) else rememberedScope) as w0.w_2
        ).a
        val listState = A_2.a(composer)
        // The query comes from A.e_2.Q with SaveableInit(16) and is cast to w0.V_2; its value is
        // cast to String for the field below.
        val query = A.e_2.Q(arrayOfNulls<Any>(0), null, null, SaveableInit(16), composer, 3072, 6) as w0.V_2
        val header = item.header
        val title: String
        // The title is chosen by header type. SuggestionsHeaderAll and SuggestionsHeaderEmpty use
        // string resources, NamedCategory uses its own name, and any other type ends in the
        // exception from yc.b_2.b.
        if (header == SuggestionsHeaderAll) {
            composer.Y(825638273)
            title = D.e_2.d0(2131755637, composer)
            composer.t(false)
        } else if (header is NamedCategory) {
            composer.Y(825641446)
            composer.t(false)
            title = header.name
        } else {
            if (header !is SuggestionsHeaderEmpty) {
                throw yc.b_2.b(825636371, composer, false)
            }
            composer.Y(825642623)
            title = D.e_2.d0(2131755638, composer)
            composer.t(false)
        }
        composer.Y(825649811)
        val listStateChanged = composer.h(listState)
        var scrollEffect = composer.M()
        // The scroll job is rebuilt only when listState changes or on the empty marker, and it is
        // passed to w0.e_2.g together with item.header.
        if (listStateChanged || scrollEffect === empty) {
            scrollEffect = RefreshSuggestionsJob(listState, null)
            composer.i0(scrollEffect)
        }
        val scrollBlock = scrollEffect as Vh.f_2
        composer.t(false)
        val currentHeader = item.header
        w0.e_2.g(scrollBlock, currentHeader, composer)
        val fillMaxSize = androidx.compose.foundation.layout.d_2.a
        val rowModifier = androidx.compose.foundation.layout.a_2.o(fillMaxSize, Dimens.spacingMedium, 0.0f, 2)
        val rowPolicy = a0_2.a(d0.l_2.g, I0.b_2.b0, composer, 54)
        val rowKeyHash = composer.P
        val rowLocalMap: g0_2 = composer.o()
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
        // Only a NamedCategory header shows the back action. Other headers get a 32-wide spacer
        // instead, and the trailing 32-wide spacer after the title matches either, so the space on
        // both sides of the title is equal.
        if (currentHeader is NamedCategory) {
            composer.Y(-124620576)
            // (dirty shr 6) and 0xe hands action's slot (bits 7 to 9) to the callee's first slot,
            // where action is passed.
            j0_2.e(
                action, androidx.compose.foundation.layout.d_2.j(companion, 32.0f), false, null, null,
                SuggestionsSingletons.backIcon, composer, ((dirty shr 6) and 0xe) or 0x30030, 28
            )
            composer.t(false)
        } else {
            composer.Y(688728456)
            d0.e_2.b(androidx.compose.foundation.layout.d_2.j(companion, 32.0f), composer)
            composer.t(false)
        }
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        // Weight 1.0 with fill set lets the title take the row width left over after the two
        // 32-wide items.
        val weightElement = LayoutWeightElement(A.e_2.w(1.0f, Float.MAX_VALUE), true)
        val smallSpacing = Dimens.spacingSmall
        j2_2.b(
            title, androidx.compose.foundation.layout.a_2.o(weightElement, smallSpacing, 0.0f, 2), 0L, 0L, null,
            null, null, 0L, null, B1.i_2(3), 0L, 0, false, 0, 0, null,
            G_2.a(
                (composer.m(r2_2.a) as q2).a, 0L, D.e_2.N(20), null, null, 0L, null, null, 0, 0L, null, null,
                16777213
            ),
            composer, 0, 0, 65020
        )
        d0.e_2.b(androidx.compose.foundation.layout.d_2.j(companion, 32.0f), composer)
        composer.t(true)
        val contentPadding = W_2(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
        val spacing = d0.l_2.g(smallSpacing)
        composer.Y(825697081)
        // (dirty and 0x70) == 32 means onClick's slot was marked changed. Together with item, the
        // scope and the query, it decides whether the list content is rebuilt.
        val listInputsChanged = composer.j(item) or composer.j(coroutineScope) or composer.h(query) or
            ((dirty and 0x70) == 32)
        var listContent = composer.M()
        if (listInputsChanged || listContent === empty) {
            val content = SuggestionListContent(item, coroutineScope as ti.e_2, query, onClick, 5)
            composer.i0(content)
            listContent = content
        }
        val listBlock = listContent as Vh.d_2
        composer.t(false)
        ca.c_2.o(fillMaxSize, listState, contentPadding, false, spacing, null, null, false, listBlock, composer, 6, 232)
        val textValue = query.value as String
        composer.Y(825729987)
        val queryChanged = composer.h(query)
        // 0x1c00 is onLongClick's slot and 2048 is its changed value; both the change handler and
        // the clear handler depend on it. The submit handler instead uses onDelete's slot 0xe000
        // with 16384.
        val queryChangeDirty = dirty and 0x1c00
        val changeInputs = queryChanged or (queryChangeDirty == 2048)
        var changeHandler = composer.M()
        if (changeInputs || changeHandler === empty) {
            changeHandler = QueryChangeHandler(onLongClick, query, 3)
            composer.i0(changeHandler)
        }
        val onValueChange = changeHandler as Vh.d_2
        composer.t(false)
        composer.Y(825733946)
        val submitDirty = (dirty and 0xe000) == 16384
        val submitInputs = composer.h(query) or submitDirty
        var submitHandler = composer.M()
        if (submitInputs || submitHandler === empty) {
            submitHandler = SubmitHandler(onDelete, query, 3)
            composer.i0(submitHandler)
        }
        val onSubmit = submitHandler as Vh.a_2
        composer.t(false)
        composer.Y(825737699)
        val clearInputs = composer.h(query) or (queryChangeDirty == 2048)
        var clearHandler = composer.M()
        if (clearInputs || clearHandler === empty) {
            clearHandler = QueryClearHandler(onLongClick, query, 1)
            composer.i0(clearHandler)
        }
        val onClear = clearHandler as Vh.a_2
        composer.t(false)
        // The query text and the three handlers go to TitledField with modifier null and changed
        // 0, so TitledField checks every argument itself.
        TitledField(textValue, onValueChange, onSubmit, onClear, null, composer, 0)
        composer.t(true)
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = RestartLambda(item, onClick, action, onLongClick, onDelete, changed, 8)
    }
}

/**
 * Writes by truncating to the array's width, so the caller must keep value below 256 for byte
 * tables and below 65536 for short tables; for example, 300 written into a ByteArray stores 44.
 */
fun setArrayValue(index: Int, value: Int, array: Any?) {
    if (array is ByteArray) {
        array[index] = value.toByte()
    } else if (array is ShortArray) {
        array[index] = value.toShort()
    } else {
        (array as IntArray)[index] = value
    }
}

/**
 * Shows a dialog with a message and confirm and dismiss texts from string resources; onDismiss is
 * passed for both actions.
 */
fun DismissableDialog(onDismiss: Vh.a_2, composer: w0.p_2, changed: Int) {
    composer.a0(1264343025)
    val dirty: Int = if ((changed and 6) == 0) {
        (if (composer.j(onDismiss)) 4 else 2) or changed
    } else {
        changed
    }
    // With a single argument, the skip test needs only bit 0 clear and onDismiss's slot reading 2.
    if ((dirty and 3) == 2 && composer.C()) {
        composer.R()
    } else {
        val confirmText = D.e_2.d0(2131755059, composer)
        val dismissText = D.e_2.d0(2131755058, composer)
        // (dirty shl 3) and 0x70 and (dirty shl 6) and 0x380 copy onDismiss's slot into the second
        // and third slots of x_2.s, matching onDismiss being passed twice.
        x_2.s(
            D.e_2.d0(2131755057, composer), onDismiss, onDismiss, null, null, confirmText, dismissText, null,
            composer, ((dirty shl 3) and 0x70) or ((dirty shl 6) and 0x380), 152
        )
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = DialogRestart(changed, 0, onDismiss)
    }
}

/**
 * Throws the a field only for an Ih.m_2 such as failure creates; null and any other value return
 * normally.
 */
fun throwIfFailure(value: Any?) {
    if (value is Ih.m_2) {
        throw value.a
    }
}

/**
 * Search field row: a bordered inner row with an icon, a single-line text field showing label with
 * value as its change callback, and a button driven by onClear. A second button driven by onEdit
 * follows outside the border.
 */
fun TitledField(
    label: String,
    value: Vh.d_2,
    onEdit: Vh.a_2,
    onClear: Vh.a_2,
    modifier: p_2?,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(-781948702)
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.h(label)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(onEdit)) 256 else 128)
    }
    // modifier's slot is forced to 0x6000 and never checked, and the body always uses m_2.a, so
    // the modifier argument only reaches the restart on the skip path. The skip mask 0x2493 equals
    // 9362 only when all five slots read unchanged; the forced slot already has its low bit set.
    val dirty2 = (if ((changed and 0xc00) == 0) dirty or (if (composer.j(onClear)) 2048 else 1024) else dirty) or 0x6000
    val currentModifier: p_2?
    if ((dirty2 and 0x2493) == 9362 && composer.C()) {
        composer.R()
        currentModifier = modifier
    } else {
        val companion = m_2.a
        val mediumSpacing = Dimens.spacingMedium
        val smallSpacing = Dimens.spacingSmall
        val outerModifier = androidx.compose.foundation.layout.a_2.n(companion, smallSpacing, mediumSpacing)
        val verticalAlignment = I0.b_2.b0
        val arrangement = d0.l_2.a
        val outerPolicy = a0_2.a(arrangement, verticalAlignment, composer, 48)
        val keyHash = composer.P
        val localMap: g0_2 = composer.o()
        val materialized = I0.a_2.d(outerModifier, composer)
        val nodeFactory = h1.i_2.b
        val validApplier = composer.a is w0.f_2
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
        w0.e_2.a0(setMeasurePolicy, outerPolicy, composer)
        val setLocalMap = h1.i_2.e
        w0.e_2.a0(setLocalMap, localMap, composer)
        val setKeyHash = h1.i_2.i
        if (composer.O || composer.M() != keyHash) {
            K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = h1.i_2.c
        w0.e_2.a0(setModifier, materialized, composer)
        val rowScope = c0_2.a
        // The inner row takes the width left in the outer row (weight 1.0, fill) and draws a
        // 1.0-wide AppColors.outline border with the shape k0.f_2.a(smallSpacing).
        val fieldModifier = borderWithColor(rowScope.a(companion, 1.0f, true), 1.0f, AppColors.outline, k0.f_2.a(smallSpacing))
        val innerPolicy = a0_2.a(arrangement, verticalAlignment, composer, 48)
        val innerKeyHash = composer.P
        val innerLocalMap: g0_2 = composer.o()
        val innerMaterialized = I0.a_2.d(fieldModifier, composer)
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
        w0.e_2.a0(setMeasurePolicy, innerPolicy, composer)
        w0.e_2.a0(setLocalMap, innerLocalMap, composer)
        if (composer.O || composer.M() != innerKeyHash) {
            K1.c_2.r(innerKeyHash, composer, innerKeyHash, setKeyHash)
        }
        w0.e_2.a0(setModifier, innerMaterialized, composer)
        val iconModifier = androidx.compose.foundation.layout.a_2.m(companion, smallSpacing)
        F7.l_2.f(A6.a_2.Q(2131165549, composer, 0), null, iconModifier, null, null, 0.0f, null, composer, 48, 120)
        val textModifier = androidx.compose.foundation.layout.a_2.o(rowScope.a(companion, 1.0f, true), 0.0f, smallSpacing, 1)
        val textStyle = (composer.m(r2_2.a) as q2).j
        val keyboardOptions = l0.a0_2(null, 0, 2, 119)
        composer.Y(-1280245484)
        // The keyboard handler depends only on onEdit's slot: 0x380 is masked, and 256 means
        // changed.
        val editChanged = (dirty2 and 0x380) == 256
        var keyboardAction = composer.M()
        if (editChanged || keyboardAction === w0.m_2.a) {
            keyboardAction = KeyboardActionHandler(onEdit, 1)
            composer.i0(keyboardAction)
        }
        val onDone = keyboardAction as Vh.d_2
        composer.t(false)
        // (dirty2 and 0xe) and (dirty2 and 0x70) forward the label and value slots unchanged to
        // the first two parameters, where both are passed.
        l0.i_2.a(
            label, value, textModifier, false, false, textStyle, keyboardOptions, Z_2(null, onDone, 61), true, 0, 0,
            null, null, null, null, E0.j_2.c(1474157437, PlaceholderContent(label, 2), composer), composer,
            (dirty2 and 0xe) or 0x6180000 or (dirty2 and 0x70), 196608
        )
        // This button belongs to the inner bordered row, which the t(true) right after it closes.
        // The onEdit button that follows sits in the outer row, and both are shown under the same
        // condition on label.
        androidx.compose.animation.a_2.e(
            !ei.j_2.u0(label), null, null, null, null,
            E0.j_2.c(120867394, FieldButtonContent(onClear, 1), composer), composer, 1572870, 30
        )
        composer.t(true)
        androidx.compose.animation.a_2.e(
            !ei.j_2.u0(label), null, null, null, null,
            E0.j_2.c(450511398, FieldButtonContent(onEdit, 2), composer), composer, 1572870, 30
        )
        composer.t(true)
        currentModifier = companion
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = RestartLambda(label, value, onEdit, onClear, currentModifier, changed, 7)
    }
}

/**
 * Maps the six listed codes to g4.j_2 constants; any other code, including 0, gives null.
 */
fun toErrorCode(code: Int): g4.j_2? {
    return when (code) {
        1006 -> g4.j_2.GENERIC_ERROR
        4400 -> g4.j_2.CLIENT_ERROR
        4900 -> g4.j_2.ORG_ID_MISMATCH
        4901 -> g4.j_2.CONNECTION_LIMIT
        4902 -> g4.j_2.EVENT_LIMIT
        4903 -> g4.j_2.SESSION_DELETED
        else -> null
    }
}

/**
 * Puts high in the upper 32 bits. low is masked to 32 bits, so a negative value does not
 * sign-extend over high. Example: high 1 and low -1 give 0x1_FFFF_FFFF.
 */
fun packInts(high: Int, low: Int): Long {
    return (low.toLong() and 0xFFFFFFFFL) or (high.toLong() shl 32)
}

/**
 * The descriptor name first goes through ei.q_2.c0 with "?" and "". Exact kotlin names map to 1 to
 * 10. A name accepted by ei.q_2.f0 for the ArrayList name gives 11, but that test is reached only
 * after every exact name fails. Everything else gives 12.
 */
fun getSerialKind(descriptor: SerialDescriptor): Int {
    val name = ei.q_2.c0(descriptor.a(), "?", "")
    return if (name == "kotlin.Int") 1
    else if (name == "kotlin.Boolean") 2
    else if (name == "kotlin.Float") 3
    else if (name == "kotlin.Long") 4
    else if (name == "kotlin.String") 5
    else if (name == "kotlin.IntArray") 6
    else if (name == "kotlin.BooleanArray") 7
    else if (name == "kotlin.FloatArray") 8
    else if (name == "kotlin.LongArray") 9
    else if (name == "kotlin.Array") 10
    else if (ei.q_2.f0(name, "kotlin.collections.ArrayList", false)) 11
    else 12
}

/**
 * Puts value in the upper 32 bits with zeros below; for example, 3 gives 0x3_0000_0000, and -1
 * gives 0xFFFF_FFFF_0000_0000.
 */
fun intToLongHigh(value: Int): Long {
    val unspecified = Z0.a_2.n
    return (value.toLong() shl 32) or (0L and 0xFFFFFFFFL)
}

/**
 * From API 31 the mapping is delegated to N0_2.a.a. Below that, Q2.c_2 maps to EXACT, Q2.f_2 to
 * WRAP, Q2.e_2 to FILL and Q2.d_2 to EXPAND, and any other type throws IllegalStateException.
 */
fun toSizeMode(source: Q2.g_2): I2.b_2 {
    if (Build.VERSION.SDK_INT >= 31) {
        return N0_2.a.a(source)
    }
    val map: Map<*, *> = q0_2.a
    val sizeMode: I2.b_2
    if (source is Q2.c_2) {
        sizeMode = I2.b_2.EXACT
    } else if (source is Q2.f_2) {
        sizeMode = I2.b_2.WRAP
    } else if (source is Q2.e_2) {
        sizeMode = I2.b_2.FILL
    } else {
        if (source !is Q2.d_2) {
            throw IllegalStateException("After resolution, no other type should be present")
        }
        sizeMode = I2.b_2.EXPAND
    }
    return sizeMode
}

fun LoadingIndicator(modifier: p_2?, composer: w0.p_2, changed: Int) {
    composer.a0(-2077571472)
    var currentModifier = modifier
    // (changed or 6) always sets bit 1, so the skip test reduces to bit 0 of changed being clear.
    if (((changed or 6) and 3) == 2 && composer.C()) {
        composer.R()
    } else {
        currentModifier = m_2.a
        val fillMaxSize = androidx.compose.foundation.layout.d_2.a
        val boxPolicy: S_2 = d0.q_2.e(I0.b_2.e, false)
        val keyHash = composer.P
        val localMap: g0_2 = composer.o()
        val materialized = I0.a_2.d(fillMaxSize, composer)
        val nodeFactory = h1.i_2.b
        if (composer.a !is w0.f_2) {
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
        // The body always uses m_2.a, so the indicator is sized by Dimens.indicatorSize inside a
        // full-size box whatever modifier was passed; the modifier reaches only the restart on the
        // skip path.
        E_2.b(androidx.compose.foundation.layout.a_2.m(currentModifier, Dimens.indicatorSize), null, 64.0f, composer, 384, 2)
        composer.t(true)
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = ModifierOnlyRestart(changed, 14, currentModifier)
    }
}

/**
 * Maps 0 to START, 1 to CENTER_HORIZONTALLY and 2 to END, compared through L2.a_2.b; any other
 * value throws IllegalStateException with the text from L2.a_2.c.
 */
fun toHorizontalAlignment(value: Int): I2.c_2 {
    val alignment: I2.c_2
    if (L2.a_2.b(value, 0)) {
        alignment = I2.c_2.START
    } else if (L2.a_2.b(value, 1)) {
        alignment = I2.c_2.CENTER_HORIZONTALLY
    } else {
        if (!L2.a_2.b(value, 2)) {
            throw IllegalStateException("unknown horizontal alignment " + L2.a_2.c(value))
        }
        alignment = I2.c_2.END
    }
    return alignment
}

/**
 * Screen that asks for coarse and fine location, loads markets, reacts to status changes and hosts
 * MarketSearchBody under an app bar with a back action. The permission states, their launchers and
 * their lifecycle observer are remembered in composition. All of them feed the single K5.b_2
 * object that is handed to the body.
 */
fun LocationPermissionScreen(
    onBackClick: Vh.a_2,
    onNavigateToMarketResult: Vh.f_2,
    modifier: p_2?,
    brSlug: String,
    state: MarketSearchViewModel,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(633537425)
    val dirty: Int = if ((changed and 6) == 0) {
        (if (composer.j(onBackClick)) 4 else 2) or changed
    } else {
        changed
    }
    // modifier's slot is forced to 0x180 and never checked; 0x2493 == 9362 then needs the other
    // four slots to read unchanged.
    var dirty2 = (if ((changed and 0x30) == 0) dirty or (if (composer.j(onNavigateToMarketResult)) 32 else 16) else dirty) or 0x180
    if ((changed and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composer.h(brSlug)) 2048 else 1024)
    }
    val dirty3 = if ((changed and 0x6000) == 0) dirty2 or (if (composer.j(state)) 16384 else 8192) else dirty2
    val currentModifier: p_2?
    if ((dirty3 and 0x2493) == 9362 && composer.C()) {
        composer.R()
        currentModifier = modifier
    } else {
        // Between T() and u(), the given modifier is kept only when bit 0 of changed is set and
        // B() is false; otherwise m_2.a replaces it.
        composer.T()
        if ((changed and 1) != 0 && !composer.B()) {
            composer.R()
            currentModifier = modifier
        } else {
            currentModifier = m_2.a
        }
        composer.u()
        val uiState: w0.V_2 = i8.l0_2.D(state.uiState, composer)
        val permissions = Jh.o_2.N0(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
        composer.Y(1346355533)
        val stateChanged = composer.j(state)
        val navigateDirty = dirty3 and 0x70
        val slugDirty = dirty3 and 0x1c00
        // The result handler is rebuilt when state changes, when the navigate callback's slot
        // (0x70) reads 32, or when brSlug's slot (0x1c00) reads 2048.
        val resultInputs = stateChanged or (navigateDirty == 32) or (slugDirty == 2048)
        var resultHandler = composer.M()
        val empty = w0.m_2.a
        if (resultInputs || resultHandler === empty) {
            resultHandler = MarketResultHandler(state, onNavigateToMarketResult, brSlug)
            composer.i0(resultHandler)
        }
        val onPermissionsResult = resultHandler as Vh.d_2
        composer.t(false)
        composer.Z(-57132327)
        composer.Z(-2044770427)
        composer.Z(992349447)
        val context = composer.m(AndroidCompositionLocals_androidKt.b) as Context
        // findActivity throws IllegalStateException when the Context from the composition leads to
        // no Activity, so this screen must run inside one.
        val activity = findActivity(context)
        composer.Z(-1458104306)
        val permissionsChanged = composer.h(permissions)
        var rememberedStates = composer.M()
        // Creates one K5.e_2 per permission string, in list order, all sharing the same context
        // and activity.
        if (permissionsChanged || rememberedStates === empty) {
            val createdStates = ArrayList<K5.e_2>(Jh.p_2.T0(permissions, 10))
            for (permission in permissions as Iterable<String>) {
                createdStates.add(K5.e_2(permission, context, activity))
            }
            composer.i0(createdStates)
            rememberedStates = createdStates
        }
        val permissionStates = rememberedStates as List<K5.e_2>
        composer.t(false)
        // Each permission gets a group opened with V and keyed by its a field, its own remembered
        // callback F0.i_2(permissionState, 8) and its own launcher. w0.e_2.c then receives the
        // launcher with K5.d_2 built from that single state.
        for (permissionState in permissionStates) {
            composer.V(-1458104076, permissionState.a)
            val contract = J_2(2)
            composer.Z(-1458103836)
            val permissionStateChanged = composer.h(permissionState)
            var rememberedCallback = composer.M()
            if (permissionStateChanged || rememberedCallback === empty) {
                rememberedCallback = F0.i_2(permissionState, 8)
                composer.i0(rememberedCallback)
            }
            val onResult = rememberedCallback as Vh.d_2
            composer.t(false)
            val launcher = Zi.l_2.P(contract, onResult, composer, 8)
            w0.e_2.c(launcher, K5.d_2(permissionState, launcher, 0), composer)
            composer.t(false)
        }
        composer.t(false)
        // Passing null for the event is harmless because ObservePermissions always uses ON_RESUME.
        ObservePermissions(permissionStates, null, composer, 8)
        composer.Z(-1585748799)
        val permissionsChanged2 = composer.h(permissions)
        var rememberedMultiple = composer.M()
        if (permissionsChanged2 || rememberedMultiple === empty) {
            // K5.b_2 wraps the whole state list. Its launcher callback F1.c_2(4, ...) also takes
            // onPermissionsResult, so the callback is rebuilt when either changes.
            rememberedMultiple = K5.b_2(permissionStates)
            composer.i0(rememberedMultiple)
        }
        val multiplePermissions = rememberedMultiple as K5.b_2
        composer.t(false)
        val multipleContract = J_2(1)
        composer.Z(-1585748493)
        val launcherInputs = composer.h(multiplePermissions) or composer.j(onPermissionsResult)
        var rememberedMultipleCallback = composer.M()
        if (launcherInputs || rememberedMultipleCallback === empty) {
            rememberedMultipleCallback = F1.c_2(4, multiplePermissions, onPermissionsResult)
            composer.i0(rememberedMultipleCallback)
        }
        val onMultipleResult = rememberedMultipleCallback as Vh.d_2
        composer.t(false)
        val multipleLauncher = Zi.l_2.P(multipleContract, onMultipleResult, composer, 8)
        // w0.e_2.d receives the multiple-permission object, its launcher and F1.c_2(3, ...) built
        // from both.
        w0.e_2.d(multiplePermissions, multipleLauncher, F1.c_2(3, multiplePermissions, multipleLauncher), composer)
        composer.t(false)
        // These two calls, with the t(false) right after the loop, close the three groups opened
        // by Z before the context was read, innermost first. Each Z here must stay paired with one
        // t(false).
        composer.t(false)
        val unit = Ih.B_2.a
        composer.Y(1346362732)
        val stateChanged2 = composer.j(state)
        var loadEffect = composer.M()
        if (stateChanged2 || loadEffect === empty) {
            // The load effect is rebuilt only when state changes and is passed to w0.e_2.g with
            // the constant Ih.B_2.a.
            loadEffect = LoadMarketsEffect(state, null)
            composer.i0(loadEffect)
        }
        val loadBlock = loadEffect as Vh.f_2
        composer.t(false)
        w0.e_2.g(loadBlock, unit, composer)
        val status = (uiState.value as MarketSearchUiState).status
        composer.Y(1346365369)
        // The status effect is passed with status, read from uiState.value. It is rebuilt when
        // uiState or state changes or when the navigate or brSlug slot reads changed.
        val statusInputs = composer.h(uiState) or composer.j(state) or (navigateDirty == 32) or (slugDirty == 2048)
        var statusEffect = composer.M()
        if (statusInputs || statusEffect === empty) {
            val effect = SearchStatusEffect(uiState, state, onNavigateToMarketResult, brSlug, null)
            composer.i0(effect)
            statusEffect = effect
        }
        val statusBlock = statusEffect as Vh.f_2
        composer.t(false)
        w0.e_2.g(statusBlock, status, composer)
        // (dirty3 shr 6) and 0xe moves modifier's forced 0x180 slot into the callee's first slot,
        // where it arrives as 6, matching currentModifier as the first argument.
        b1_2.a(
            currentModifier, E0.j_2.c(-679667379, BackNavigationContent(onBackClick, 4), composer), null, null,
            null, 0, 0L, 0L, d0.e_2.c(),
            E0.j_2.c(-1853411998, MarketSearchBody(state, multiplePermissions, uiState, 4), composer), composer,
            ((dirty3 shr 6) and 0xe) or 0x30000030, 252
        )
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = RestartLambda(onBackClick, onNavigateToMarketResult, currentModifier, brSlug, state, changed)
    }
}

/**
 * Passes the upper 32 bits and then the lower 32 bits of value, each as an Int, to J6.c_2.q.
 */
fun toOffsetLong(value: Long): Long {
    return J6.c_2.q((value shr 32).toInt(), (value and 0xffffffffL).toInt())
}

/**
 * Draws a price tag for a product whose labels have a headline or a subline. The price text and
 * the colors depend on whether the campaign is a loyalty or payback offer.
 */
fun ProductItem(product: Product, modifier: p_2?, composer: w0.p_2, changed: Int) {
    composer.a0(496184497)
    // modifier's slot is forced to 0x30. The skip test (dirty and 0x13) == 18 therefore needs bit
    // 0 clear and product's slot reading 2.
    val dirty = (if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.h(product) else composer.j(product)) 4 else 2) or changed
    } else {
        changed
    }) or 0x30
    val currentModifier: p_2?
    if ((dirty and 0x13) == 18 && composer.C()) {
        composer.R()
        currentModifier = modifier
    } else {
        val companion = m_2.a
        val labels = product.labels
        val headline = labels.headline
        val subline = labels.subline
        // Nothing is drawn when both headline and subline are null, even if a price exists.
        if (headline != null || subline != null) {
            val campaign = product.campaign
            val isLoyalty = campaign == Campaign.LoyaltyOffer
            val isPayback = campaign == Campaign.PaybackOffer
            val headlineText = if (headline != null) q1.e_2(6, headline, null) else null
            val sublineText = if (subline != null) q1.e_2(6, subline, null) else null
            composer.Y(-66767725)
            val price = labels.price
            val priceText: q1.e_2?
            if (price == null) {
                priceText = null
            } else {
                composer.Y(-66767057)
                // Loyalty prices are built in a builder: a fixed resource string, then the price
                // under the style registered with e. d(styleIndex) sits in finally, so it runs
                // with the index e returned even when b throws.
                if (isLoyalty) {
                    val builder = q1.b_2()
                    builder.b(D.e_2.d0(2131755510, composer))
                    val styleIndex = builder.e(
                        z_2(
                            0L, 0L, v1.x_2.Y, null, null, null, null, 0L, null, null, null, 0L, null,
                            null, null, 65531
                        )
                    )
                    try {
                        builder.b(price)
                    } finally {
                        builder.d(styleIndex)
                    }
                    priceText = builder.f()
                } else {
                    priceText = q1.e_2(6, price, null)
                }
                composer.t(false)
            }
            composer.t(false)
            // payback uses the brand color for the title and other campaigns the primary color.
            // Loyalty gets a primary badge with highlight content. The accent is the loyalty,
            // brand or highlight color for loyalty, payback and any other campaign. The text is
            // primary only when the campaign is neither.
            val titleColor = if (isPayback) AppColors.brand else AppColors.primary
            val badgeBackground: P0.t_2? = if (isLoyalty) P0.t_2(AppColors.primary) else null
            val textColor = if (!isLoyalty && !isPayback) AppColors.primary else P0.t_2.f
            val secondaryColor = P0.t_2.b(0.8f, P0.t_2.f)
            val badgeContentColor: P0.t_2? = if (isLoyalty) P0.t_2(AppColors.highlight) else null
            val accentColor = if (isLoyalty) AppColors.loyalty else if (isPayback) AppColors.brand else AppColors.highlight
            val typography: S0_2 = r2_2.a
            val priceStyle = G_2.a(
                (composer.m(typography) as q2).e, 0L, 0L, null, null, 0L, B1.j_2.d, null, 0, 0L, null, null,
                16773119
            )
            val titleStyle = G_2.a(
                (composer.m(typography) as q2).a, 0L, D.e_2.N(30), null, null, 0L, null, null, 0, 0L, null, null,
                16777213
            )
            val contentPadding: W_2 = androidx.compose.foundation.layout.a_2.a(2, Dimens.spacingMedium)
            // (dirty shl 15) and 0x380000 moves modifier's slot (bits 4 to 6, forced 0x30) into
            // the callee's seventh slot as 0x180000, matching companion as the seventh argument.
            PriceTags.priceTag(
                headlineText, sublineText, P0.t_2(textColor), P0.t_2(titleColor), P0.t_2(accentColor),
                P0.t_2(secondaryColor), companion, contentPadding, titleStyle, priceStyle, 0, priceText,
                badgeBackground, badgeContentColor, null, 0.0f, composer, ((dirty shl 15) and 0x380000) or 0x30000, 6,
                49152
            )
        }
        currentModifier = companion
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        // The restart object gets the original changed and currentModifier, which is m_2.a once
        // the body has run.
        endRestartGroup.d = ProductItemRestart(product, currentModifier, changed, 2)
    }
}

/**
 * Calls function directly with receiver and a wrapper around completion, and returns whatever it
 * returns. The wrapper is Nh.d_2 for the identical Mh.j_2.a context and Nh.e_2, given the context,
 * otherwise.
 */
fun callUndispatched(completion: Mh.d_2, function: Vh.f_2, receiver: Any?): Any? {
    val context = completion.context
    val wrapper: Oh.a_2 = if (context === Mh.j_2.a) Nh.d_2(completion) else Nh.e_2(completion, context)
    return function.invoke(receiver, wrapper)
}

/**
 * App bar with a brand-colored container and P0.t_2.f as the title color, drawn through
 * StyledText.
 */
fun TopAppBar(changed: Int, modifier: p_2?, onBackClick: Vh.a_2, title: String, composer: w0.p_2) {
    composer.a0(29970376)
    val dirty: Int = if ((changed and 6) == 0) {
        (if (composer.h(title)) 4 else 2) or changed
    } else {
        changed
    }
    // title goes into slot 0 and onBackClick into 0x70, and modifier is forced to 0x180. 0x93 ==
    // 146 (2 + 16 + 128) needs all three to read unchanged.
    val dirty2 = (if ((changed and 0x30) == 0) dirty or (if (composer.j(onBackClick)) 32 else 16) else dirty) or 0x180
    val currentModifier: p_2?
    if ((dirty2 and 0x93) == 146 && composer.C()) {
        composer.R()
        currentModifier = modifier
    } else {
        val companion = m_2.a
        val containerColor = AppColors.brand
        val contentColor = P0.t_2.f
        // (dirty2 shr 3) and 0x70 maps modifier's slot to StyledText's second slot, and (dirty2
        // shl 12) and 0x70000 maps onBackClick's slot to its sixth. 0xc06 fixes the title and
        // title-color slots. Passing 16 as changed2 makes StyledText use
        // AppBarSingletons.emptyActions instead of the null actions.
        StyledText(
            E0.j_2.c(1382715421, TitleContent(title, 10), composer), companion, containerColor,
            P0.t_2(contentColor), null, onBackClick, composer,
            ((dirty2 shr 3) and 0x70) or 0xc06 or ((dirty2 shl 12) and 0x70000), 16
        )
        currentModifier = companion
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = TopAppBarRestart(title, onBackClick, currentModifier, changed, 6)
    }
}

@Synchronized
fun dynamiteClassLoader(): ClassLoader? {
    // Work happens only while the cache is null, so a null result is looked up again on the next
    // call.
    if (classLoader == null) {
        var thread = dynamiteThread
        var loader: ClassLoader? = null
        if (thread == null) {
            val threadGroup = Looper.getMainLooper().thread.threadGroup
            if (threadGroup == null) {
                thread = null
            } else {
                // Searching and creating also happen under the monitor of Void::class.java, one
                // class object shared across the process, so code locking on it cannot interleave
                // with this search.
                synchronized(Void::class.java) {
                    var failure: SecurityException? = null
                    try {
                        val groupCount = threadGroup.activeGroupCount()
                        val groups = arrayOfNulls<ThreadGroup>(groupCount)
                        threadGroup.enumerate(groups)
                        var group: ThreadGroup? = null
                        for (index in 0 until groupCount) {
                            val candidate = groups[index]!!
                            if ("dynamiteLoader" == candidate.name) {
                                group = candidate
                                break
                            }
                        }
                        // A missing group is created as a child of the main thread's group, and
                        // its active threads are then searched by name.
                        val loaderGroup = group ?: ThreadGroup(threadGroup, "dynamiteLoader")
                        val threadCount = loaderGroup.activeCount()
                        val threads = arrayOfNulls<Thread>(threadCount)
                        loaderGroup.enumerate(threads)
                        thread = null
                        for (index in 0 until threadCount) {
                            val candidate = threads[index]!!
                            if ("GmsDynamite" == candidate.name) {
                                thread = candidate
                                break
                            }
                        }
                        // When no thread has the name, Ah.k creates one in that group; it is given
                        // a null context class loader and started.
                        if (thread == null) {
                            try {
                                val created = Ah.k(loaderGroup, "GmsDynamite")
                                thread = created
                                created.contextClassLoader = null
                                created.start()
                            } catch (e: SecurityException) {
                                failure = e
                            }
                        }
                    } catch (e: SecurityException) {
                        failure = e
                        thread = null
                    }
                    if (failure != null) {
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + failure.message)
                    }
                }
            }
            // The thread found or created, or null, is stored before its loader is read, so a
            // later call skips the search.
            dynamiteThread = thread
        }
        val lockThread = thread
        if (lockThread != null) {
            // The loader is read under the thread's own monitor; a SecurityException is logged and
            // leaves loader null, which keeps the cache empty.
            synchronized(lockThread) {
                try {
                    loader = dynamiteThread!!.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                }
            }
        }
        classLoader = loader
    }
    return classLoader
}

/**
 * Top app bar with a title slot, a back navigation icon and actions. Colors come from a cached
 * default set that is overridden with the container color and a title color resolved from it.
 */
fun StyledText(
    title: E0.i_2,
    modifier: p_2?,
    containerColor: Long,
    titleColor: P0.t_2?,
    actions: Vh.g_2?,
    onBackClick: Vh.a_2,
    composer: w0.p_2,
    changed1: Int,
    changed2: Int
) {
    composer.a0(844489886)
    var dirty: Int = if ((changed1 and 6) == 0) {
        (if (composer.j(title)) 4 else 2) or changed1
    } else {
        changed1
    }
    // changed2 holds one default flag per parameter: 2 for modifier, 4 for containerColor, 8 for
    // titleColor and 0x10 for actions. A flagged argument is not checked, and its default is
    // applied in the body.
    val modifierDefault = changed2 and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty = dirty or (if ((changed2 and 4) == 0 && composer.g(containerColor)) 256 else 128)
    }
    val titleColorDefault = changed2 and 8
    var currentTitleColor = titleColor
    if (titleColorDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(titleColor)) 2048 else 1024)
    }
    val actionsDefault = changed2 and 0x10
    var currentActions = actions
    if (actionsDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty = dirty or (if (composer.j(actions)) 16384 else 8192)
    }
    if ((0x30000 and changed1) == 0) {
        dirty = dirty or (if (composer.j(onBackClick)) 131072 else 65536)
    }
    var currentContainerColor = containerColor
    // Six slots; 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the unchanged pattern for all six.
    if ((0x12493 and dirty) == 74898 && composer.C()) {
        composer.R()
    } else {
        composer.T()
        // On this path only the container slot is cleared when defaulted. Otherwise the defaults
        // are applied: m_2.a for the modifier, field a of the t0.z_2 local for the container
        // color, null for the title color and AppBarSingletons.emptyActions for the actions.
        if ((changed1 and 1) != 0 && !composer.B()) {
            composer.R()
            if ((changed2 and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else {
            if (modifierDefault != 0) {
                currentModifier = m_2.a
            }
            if ((changed2 and 4) != 0) {
                currentContainerColor = (composer.m(t0.B_2.a) as t0.z_2).a
                dirty = dirty and 0x380.inv()
            }
            if (titleColorDefault != 0) {
                currentTitleColor = null
            }
            if (actionsDefault != 0) {
                currentActions = AppBarSingletons.emptyActions
            }
        }
        composer.u()
        composer.Y(-2012753698)
        // A null title color is resolved from the current container color through t0.B_2.b.
        val resolvedTitleColor = if (currentTitleColor == null) {
            t0.B_2.b(currentContainerColor, composer)
        } else {
            currentTitleColor.a
        }
        composer.t(false)
        val expandedHeight = p2_2.a
        val transparent = P0.t_2.k
        val colorScheme = composer.m(t0.B_2.a) as t0.z_2
        // The default colors are built once and stored in the scheme's N field, so later calls
        // reuse them. Each call still overrides them with the container color, transparent and the
        // resolved title color three times.
        var defaultColors: o2_2? = colorScheme.N
        if (defaultColors == null) {
            val containerElevation = v0.v_2.a
            val schemeContainer = t0.B_2.c(colorScheme, 35)
            val navigationColor = t0.B_2.c(colorScheme, v0.v_2.e)
            val headlineColor = t0.B_2.c(colorScheme, v0.v_2.d)
            val scrolledColor = t0.B_2.c(colorScheme, v0.v_2.b)
            val actionColor = t0.B_2.c(colorScheme, v0.v_2.f)
            defaultColors = o2_2(schemeContainer, navigationColor, headlineColor, scrolledColor, actionColor)
            colorScheme.N = defaultColors
        }
        val colors = defaultColors.a(
            currentContainerColor, transparent, resolvedTitleColor, resolvedTitleColor, resolvedTitleColor
        )
        // Title and modifier slots pass through unchanged and 0x180 fixes the third. (dirty shr 3)
        // and 0x1c00 moves actions' slot (0xe000) into the fourth, where currentActions is passed.
        t0.q_2.c(
            title, currentModifier, E0.j_2.c(-321091484, BackNavigationContent(onBackClick, 1), composer),
            currentActions, 0.0f, null, colors, composer,
            (dirty and 0xe) or 0x180 or (dirty and 0x70) or ((dirty shr 3) and 0x1c00)
        )
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        // The restart object gets the current values, including the resolved container color and
        // defaulted actions, with the original changed1 and changed2.
        endRestartGroup.d = StyledTextRestart(
            title, currentModifier, currentContainerColor, currentTitleColor, currentActions, onBackClick, changed1,
            changed2
        )
    }
}

/**
 * Headline app bar with the fixed AppBarSingletons.headlineTitle and a back icon driven by
 * onClick. Its colors are cached separately from StyledText's.
 */
fun StyledHeadline(
    modifier: p_2?,
    containerColor: Long,
    titleColor: P0.t_2?,
    actions: Vh.g_2?,
    onClick: Vh.a_2?,
    composer: w0.p_2,
    changed1: Int,
    changed2: Int
) {
    composer.a0(-878302403)
    // modifier, containerColor and titleColor are never checked. Their slots are filled with fixed
    // values: 6, then 0x16 when slot 1 is open (0x16 sets slot 0 to 6 and slot 1 to 16), then
    // 0x180. When actions are defaulted, 0xd80 sets the titleColor and actions slots together.
    var dirty = changed1 or 6
    if ((changed1 and 0x30) == 0) {
        dirty = changed1 or 0x16
    }
    var dirty2 = dirty or 0x180
    val actionsDefault = changed2 and 8
    var currentActions = actions
    if (actionsDefault != 0) {
        dirty2 = dirty or 0xd80
    } else if ((changed1 and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composer.j(actions)) 2048 else 1024)
    }
    val clickDefault = changed2 and 0x10
    var currentOnClick = onClick
    if (clickDefault != 0) {
        dirty2 = dirty2 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composer.j(onClick)) 16384 else 8192)
    }
    var currentContainerColor = containerColor
    val currentTitleColor: P0.t_2?
    val currentModifier: p_2?
    if ((dirty2 and 0x2493) == 9362 && composer.C()) {
        composer.R()
        currentTitleColor = titleColor
        currentModifier = modifier
    } else {
        composer.T()
        val dirty3: Int
        if ((changed1 and 1) != 0 && !composer.B()) {
            composer.R()
            dirty3 = dirty2 and 0x70.inv()
            currentModifier = modifier
            currentTitleColor = titleColor
        } else {
            // Outside the restart path, modifier, containerColor and titleColor are replaced by
            // m_2.a, the scheme's a field and null, whatever was passed. Only actions and onClick
            // follow their default flags, 8 and 0x10.
            val companion = m_2.a
            currentContainerColor = (composer.m(t0.B_2.a) as t0.z_2).a
            dirty3 = dirty2 and 0x70.inv()
            currentActions = if (actionsDefault != 0) AppBarSingletons.emptyHeadlineActions else currentActions
            if (clickDefault != 0) {
                currentOnClick = null
            }
            currentModifier = companion
            currentTitleColor = null
        }
        composer.u()
        composer.Y(-2012793314)
        val resolvedTitleColor = if (currentTitleColor == null) {
            t0.B_2.b(currentContainerColor, composer)
        } else {
            currentTitleColor.a
        }
        composer.t(false)
        val expandedHeight = p2_2.a
        val transparent = P0.t_2.k
        val colorScheme = composer.m(t0.B_2.a) as t0.z_2
        // The default colors are cached in the scheme's O field, separately from StyledText's N,
        // and are built from the u_2 roles.
        var defaultColors: o2_2? = colorScheme.O
        if (defaultColors == null) {
            val containerRole = u_2.a
            val schemeContainer = t0.B_2.c(colorScheme, 35)
            val navigationColor = t0.B_2.c(colorScheme, u_2.c)
            val headlineColor = t0.B_2.c(colorScheme, u_2.b)
            val scrolledColor = t0.B_2.c(colorScheme, u_2.a)
            val actionColor = t0.B_2.c(colorScheme, u_2.d)
            defaultColors = o2_2(schemeContainer, navigationColor, headlineColor, scrolledColor, actionColor)
            colorScheme.O = defaultColors
        }
        val colors = defaultColors.a(
            currentContainerColor, transparent, resolvedTitleColor, resolvedTitleColor, resolvedTitleColor
        )
        // (dirty3 shl 3) and 0x70 moves modifier's slot into the callee's second slot. 0x186 fixes
        // the title slot and the third slot. dirty3 and 0x1c00 keeps actions in the fourth.
        t0.q_2.a(
            AppBarSingletons.headlineTitle, currentModifier,
            E0.j_2.c(-1772264778, BackNavigationContent(currentOnClick, 0), composer), currentActions, 0.0f, null,
            colors, composer, ((dirty3 shl 3) and 0x70) or 0x186 or (dirty3 and 0x1c00)
        )
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = StyledHeadlineRestart(
            currentModifier, currentContainerColor, currentTitleColor, currentActions, currentOnClick, changed1,
            changed2
        )
    }
}

fun ProgressBar(modifier: p_2?, composer: w0.p_2, changed: Int) {
    composer.a0(-301297704)
    // or 6 fills the modifier slot, so the skip test (dirty and 3) == 2 only needs bit 0 of
    // changed clear; the body then always uses m_2.a.
    val dirty = changed or 6
    var currentModifier = modifier
    if ((dirty and 3) == 2 && composer.C()) {
        composer.R()
    } else {
        currentModifier = m_2.a
        // (dirty shl 6) and 0x380 moves slot 0 into the callee's third slot, where currentModifier
        // is passed.
        F7.l_2.f(
            A6.a_2.Q(2131165522, composer, 0), null, currentModifier, null, null, 0.0f, null, composer,
            ((dirty shl 6) and 0x380) or 0x30, 120
        )
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = ModifierOnlyRestart(changed, 0, currentModifier)
    }
}

/**
 * Column with a title and, when present, a subtitle. Both styles default to typography fields, and
 * modifier always becomes m_2.a outside the restart path.
 */
fun TitleWithSubtitle(
    title: String,
    modifier: p_2?,
    subtitle: String?,
    titleStyle: G_2?,
    subtitleStyle: G_2?,
    composer: w0.p_2,
    changed1: Int,
    changed2: Int
) {
    composer.a0(2112384351)
    val dirty: Int = if ((changed1 and 6) == 0) {
        (if (composer.h(title)) 4 else 2) or changed1
    } else {
        changed1
    }
    // modifier's slot is forced to 0x30. A defaulted subtitle (changed2 bit 4) gets 0x1b0, which
    // sets the same modifier bits plus 0x180.
    var dirty2 = dirty or 0x30
    val subtitleDefault = changed2 and 4
    var currentSubtitle = subtitle
    if (subtitleDefault != 0) {
        dirty2 = dirty or 0x1b0
    } else if ((changed1 and 0x180) == 0) {
        dirty2 = dirty2 or (if (composer.h(subtitle)) 256 else 128)
    }
    var currentTitleStyle = titleStyle
    if ((changed1 and 0xc00) == 0) {
        dirty2 = dirty2 or (if ((changed2 and 8) == 0 && composer.h(titleStyle)) 2048 else 1024)
    }
    var currentSubtitleStyle = subtitleStyle
    if ((changed1 and 0x6000) == 0) {
        dirty2 = dirty2 or (if ((changed2 and 0x10) == 0 && composer.h(subtitleStyle)) 16384 else 8192)
    }
    val currentModifier: p_2?
    if ((dirty2 and 0x2493) == 9362 && composer.C()) {
        composer.R()
        currentModifier = modifier
    } else {
        composer.T()
        if ((changed1 and 1) != 0 && !composer.B()) {
            composer.R()
            if ((changed2 and 8) != 0) {
                dirty2 = dirty2 and 0x1c00.inv()
            }
            currentModifier = modifier
            dirty2 = if ((changed2 and 0x10) != 0) dirty2 and 0xe000.inv() else dirty2
        } else {
            // Defaults: subtitle becomes null, the title style comes from field c and the subtitle
            // style from field e of the q2 typography local, and each applied style default clears
            // its dirty slot.
            val companion = m_2.a
            if (subtitleDefault != 0) {
                currentSubtitle = null
            }
            if ((changed2 and 8) != 0) {
                currentTitleStyle = (composer.m(r2_2.a) as q2).c
                dirty2 = dirty2 and 0x1c00.inv()
            }
            if ((changed2 and 0x10) != 0) {
                currentSubtitleStyle = (composer.m(r2_2.a) as q2).e
                dirty2 = dirty2 and 0xe000.inv()
            }
            currentModifier = companion
        }
        composer.u()
        val columnPolicy = d0.w_2.a(d0.l_2.e, I0.b_2.d0, composer, 6)
        val keyHash = composer.P
        val localMap: g0_2 = composer.o()
        val materialized = I0.a_2.d(currentModifier, composer)
        val nodeFactory = h1.i_2.b
        if (composer.a !is w0.f_2) {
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
        // (dirty2 shl 9) and 0x380000 moves titleStyle's slot (bits 10 to 12) to bits 19 to 21 of
        // the second changed word, which covers the style parameter.
        j2_2.b(
            title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, currentTitleStyle,
            composer, dirty2 and 0xe, (dirty2 shl 9) and 0x380000, 65534
        )
        // The subtitle group is opened whether or not subtitle is null, keeping Y and t(false)
        // paired. (dirty2 shr 6) and 0xe and (dirty2 shl 6) and 0x380000 route the subtitle and
        // subtitleStyle slots the same way.
        composer.Y(1362967974)
        if (currentSubtitle != null) {
            j2_2.b(
                currentSubtitle, null, P0.t_2.b(0.8f, (composer.m(I_2.a) as P0.t_2).a), 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, currentSubtitleStyle, composer, (dirty2 shr 6) and 0xe,
                (dirty2 shl 6) and 0x380000, 65530
            )
        }
        composer.t(false)
        composer.t(true)
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = TitleWithSubtitleRestart(
            title, currentModifier, currentSubtitle, currentTitleStyle, currentSubtitleStyle, changed1, changed2, 0
        )
    }
}

fun ObservePermission(
    permissionState: K5.e_2,
    lifecycleEvent: androidx.lifecycle.n_2?,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(-1770945943)
    // lifecycleEvent's slot is forced to 0x30. Mask 0x5b covers bits 0, 1, 3, 4 and 6, and the
    // result equals 18 only when permissionState's slot is exactly 2 and bit 0 is clear.
    val dirty = (if ((changed and 0xe) == 0) (if (composer.h(permissionState)) 4 else 2) or changed else changed) or 0x30
    var currentEvent = lifecycleEvent
    if ((dirty and 0x5b) == 18 && composer.C()) {
        composer.R()
    } else {
        // The event is always ON_RESUME, whatever lifecycleEvent holds, and the restart object
        // receives that value.
        currentEvent = androidx.lifecycle.n_2.ON_RESUME
        composer.Z(-899069773)
        val stateChanged = (dirty and 0xe) == 4
        var rememberedObserver = composer.M()
        if (stateChanged || rememberedObserver === w0.m_2.a) {
            rememberedObserver = K5.j_2(0, currentEvent, permissionState)
            composer.i0(rememberedObserver)
        }
        val observer = rememberedObserver as androidx.lifecycle.r_2
        composer.t(false)
        val lifecycle = (
            composer.m(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as androidx.lifecycle.t_2
        ).l()
        // w0.e_2.d receives the lifecycle from the owner local, the observer and K5.l_2 built from
        // both with 0. The observer is rebuilt only when permissionState's slot reads 4.
        w0.e_2.d(lifecycle, observer, K5.l_2(lifecycle, observer, 0), composer)
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = E0.a_2(permissionState, currentEvent, changed, 2)
    }
}

/**
 * Has no skip test, so the body runs on every call. It remembers one K5.j_2 for the whole list,
 * created with 1 instead of 0, and hands it to w0.e_2.d with K5.l_2(lifecycle, observer, 1).
 */
fun ObservePermissions(
    permissionStates: List<*>,
    lifecycleEvent: androidx.lifecycle.n_2?,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(1533427666)
    val event = androidx.lifecycle.n_2.ON_RESUME
    composer.Z(-1664752182)
    val statesChanged = composer.h(permissionStates)
    var rememberedObserver = composer.M()
    if (statesChanged || rememberedObserver === w0.m_2.a) {
        rememberedObserver = K5.j_2(1, event, permissionStates)
        composer.i0(rememberedObserver)
    }
    val observer = rememberedObserver as androidx.lifecycle.r_2
    composer.t(false)
    val lifecycle = (
        composer.m(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as androidx.lifecycle.t_2
    ).l()
    w0.e_2.d(lifecycle, observer, K5.l_2(lifecycle, observer, 1), composer)
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = E0.a_2(permissionStates, event, changed, 3)
    }
}

fun StatusScreenContent(
    state: SearchStatus,
    onRetry: Vh.d_2,
    modifier: p_2?,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(-985657038)
    val dirty: Int = if ((changed and 6) == 0) {
        changed or (if (if ((changed and 8) == 0) composer.h(state) else composer.j(state)) 4 else 2)
    } else {
        changed
    }
    // Only the status and onRetry slots are checked, and modifier is forced to 0x180. 0x93 == 146
    // needs all three unchanged.
    val currentModifier: p_2?
    if ((((if ((changed and 0x30) == 0) dirty or (if (composer.j(onRetry)) 32 else 16) else dirty) or 0x180) and 0x93) == 146 &&
        composer.C()
    ) {
        composer.R()
        currentModifier = modifier
    } else {
        val companion = m_2.a
        composer.Y(921174174)
        var rememberedFocus = composer.M()
        val empty = w0.m_2.a
        // The values from here down to the size state are created only on the empty marker, with
        // no other inputs, so they persist across recompositions.
        if (rememberedFocus === empty) {
            rememberedFocus = N0.o_2()
            composer.i0(rememberedFocus)
        }
        val focusRequester = rememberedFocus as N0.o_2
        var rememberedValid = K1.c_2.h(921176076, composer, false)
        val policy = w0.P_2.f
        if (rememberedValid === empty) {
            // validState starts as null. Only an explicit false shows the message below, so null
            // and true look the same here.
            rememberedValid = w0.e_2.S(null, policy)
            composer.i0(rememberedValid)
        }
        val validState = rememberedValid as w0.V_2
        var rememberedText = K1.c_2.h(921178160, composer, false)
        if (rememberedText === empty) {
            rememberedText = w0.e_2.S(w1.D_2("", 0L, 6), policy)
            composer.i0(rememberedText)
        }
        val textFieldValue = rememberedText as w0.V_2
        var rememberedColors = K1.c_2.h(921180749, composer, false)
        if (rememberedColors === empty) {
            // The remembered R0_2 from w0.e_2.J is built from FieldColorsCalculation over status,
            // validState and the text. Its value is an Ih.k unpacked as text color a and border
            // color b.
            rememberedColors = w0.e_2.J(FieldColorsCalculation(state, validState, textFieldValue, 3))
            composer.i0(rememberedColors)
        }
        val colors = rememberedColors as R0_2
        composer.t(false)
        val colorPair = colors.value as Ih.k
        val textColor = (colorPair.a as P0.t_2).a
        val borderColor = (colorPair.b as P0.t_2).a
        composer.Y(921199186)
        var rememberedSize = composer.M()
        if (rememberedSize === empty) {
            val zeroSize = C1.m_2.c
            rememberedSize = w0.e_2.S(C1.m_2(zeroSize), policy)
            composer.i0(rememberedSize)
        }
        val fieldSize = rememberedSize as w0.V_2
        composer.t(false)
        val textStyle = G_2.a(
            (composer.m(r2_2.a) as q2).a, textColor, D.e_2.N(30), null, null, 0L, null, null, 5, 0L, null, null,
            16744444
        )
        val density = composer.m(i1.l0_2.f) as C1.b_2
        val columnPolicy = d0.w_2.a(d0.l_2.c, I0.b_2.d0, composer, 0)
        val keyHash = composer.P
        val localMap: g0_2 = composer.o()
        val materialized = I0.a_2.d(companion, composer)
        val nodeFactory = h1.i_2.b
        if (composer.a !is w0.f_2) {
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
        ContentHost(
            E0.j_2.c(1878831175, StyledLabelContent(textStyle, 1), composer), null,
            E0.j_2.c(
                1641670819,
                SearchFieldContent(borderColor, density, focusRequester, textStyle, state, onRetry, fieldSize, textFieldValue, validState),
                composer
            ),
            composer, 390
        )
        composer.Y(217303669)
        // The cast to Boolean? lets a null value fall through to the else branch, so no message
        // appears before validation.
        if ((validState.value as Boolean?) == false) {
            val smallSpacing = Dimens.spacingSmall
            val mediumSpacing = Dimens.spacingMedium
            val messageModifier = androidx.compose.foundation.layout.a_2.q(
                companion, mediumSpacing, smallSpacing, mediumSpacing, 0.0f, 8
            )
            val message = D.e_2.d0(2131755398, composer)
            val messageColor = AppColors.primary
            val textAlign = B1.i_2(3)
            currentModifier = companion
            j2_2.b(
                message, messageModifier, messageColor, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 130552
            )
        } else {
            currentModifier = companion
        }
        composer.t(false)
        composer.t(true)
        val unit = Ih.B_2.a
        composer.Y(921320238)
        // The focus request effect is created once and passed with Ih.B_2.a, so it is never
        // rebuilt.
        var rememberedFocusEffect = composer.M()
        if (rememberedFocusEffect === empty) {
            rememberedFocusEffect = RequestFocusEffect(focusRequester, null)
            composer.i0(rememberedFocusEffect)
        }
        val focusBlock = rememberedFocusEffect as Vh.f_2
        composer.t(false)
        w0.e_2.g(focusBlock, unit, composer)
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = ComposableRestart(changed, 6, state, onRetry, currentModifier)
    }
}

fun ContentHost(
    content: E0.i_2,
    modifier: p_2?,
    provider: E0.i_2,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(-1685733869)
    // modifier's slot is forced to 0x30, and the body always uses m_2.a as the layout modifier.
    var dirty = (if ((changed and 6) == 0) (if (composer.j(content)) 4 else 2) or changed else changed) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(provider)) 256 else 128)
    }
    var currentModifier = modifier
    if ((dirty and 0x93) == 146 && composer.C()) {
        composer.R()
    } else {
        currentModifier = m_2.a
        composer.Y(160078258)
        // The measure policy is rebuilt when content's slot reads 4 or provider's slot reads 256.
        val inputsChanged = ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256)
        var rememberedPolicy = composer.M()
        if (inputsChanged || rememberedPolicy === w0.m_2.a) {
            rememberedPolicy = SlotMeasurePolicy(0, content, provider)
            composer.i0(rememberedPolicy)
        }
        val measurePolicy = rememberedPolicy as Vh.f_2
        composer.t(false)
        // (dirty shr 3) and 0xe moves the forced modifier slot into the first slot, where
        // currentModifier is passed.
        f0_2.c(currentModifier, measurePolicy, composer, (dirty shr 3) and 0xe, 0)
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = ComposableRestart(content, currentModifier, provider, changed, 7)
    }
}

fun ThemedContent(color: Long, style: G_2, content: Vh.f_2, composer: w0.p_2, changed: Int) {
    composer.a0(-716124955)
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.g(color)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(style)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(content)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.C()) {
        composer.R()
    } else {
        // Provides two locals to content: I_2.a with color wrapped in P0.t_2, and j2_2.a with the
        // current style merged with style through d.
        val providedValues = arrayOfNulls<k0_2>(2)
        val localTextStyle = j2_2.a
        val mergedStyle = (composer.m(localTextStyle) as G_2).d(style)
        providedValues[0] = I_2.a.a(P0.t_2(color))
        providedValues[1] = localTextStyle.a(mergedStyle)
        // ((dirty shr 3) and 0x70) moves content's slot into the second slot, where content is
        // passed, and or 8 sets bit 3.
        w0.e_2.b(providedValues, content, composer, ((dirty shr 3) and 0x70) or 8)
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = u0.D_2(color, style, content, changed, 0)
    }
}

fun ShoppingListSection(
    holder: hi.b_2,
    onAction: Vh.d_2,
    modifier: p_2,
    listState: e0.x_2?,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(1382594653)
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.j(holder)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(onAction)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        // listState is never checked; its slot is set to 0x400 and cleared from dirty2 below.
        dirty = dirty or 0x400
    }
    val currentListState: e0.x_2?
    if ((dirty and 0x493) == 1170 && composer.C()) {
        composer.R()
        currentListState = listState
    } else {
        composer.T()
        val dirty2: Int
        if ((changed and 1) != 0 && !composer.B()) {
            composer.R()
            dirty2 = dirty and 0x1c00.inv()
            currentListState = listState
        } else {
            // Outside the restart path, the list state always comes from A_2.a, whatever listState
            // was passed.
            currentListState = A_2.a(composer)
            dirty2 = dirty and 0x1c00.inv()
        }
        composer.u()
        composer.Y(87009420)
        // (dirty2 and 0x70) == 32 is onAction's changed mark; with holder it decides whether the
        // list content is rebuilt.
        val inputsChanged = composer.j(holder) or ((dirty2 and 0x70) == 32)
        var rememberedContent = composer.M()
        if (inputsChanged || rememberedContent === w0.m_2.a) {
            rememberedContent = QuantityListContent(holder, onAction, 1)
            composer.i0(rememberedContent)
        }
        val listContent = rememberedContent as Vh.d_2
        composer.t(false)
        // (dirty2 shr 6) and 0x7e moves the modifier and list-state slots into the callee's first
        // two slots, where they are passed.
        ca.c_2.o(modifier, currentListState, null, false, null, null, null, false, listContent, composer, (dirty2 shr 6) and 0x7e, 252)
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = SectionRestart(holder, onAction, modifier, currentListState, changed, 10, false)
    }
}

/**
 * Shopping-list column: a padded box that holds the quantity-template section when templates
 * exist, a snackbar host, and a one-off message effect while showMessage is true. The visibility
 * effect ties state.visible to the view model.
 */
fun ShoppingListContent(
    state: SuggestionsUiState,
    modifier: p_2?,
    viewModel: ShoppingListViewModel,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(-297398924)
    var dirty = (if ((changed and 6) == 0) (if (composer.h(state)) 4 else 2) or changed else changed) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(viewModel)) 256 else 128)
    }
    val currentModifier: p_2?
    if ((dirty and 0x93) == 146 && composer.C()) {
        composer.R()
        currentModifier = modifier
    } else {
        composer.T()
        val companion = m_2.a
        if ((changed and 1) != 0 && !composer.B()) {
            composer.R()
            currentModifier = modifier
        } else {
            currentModifier = companion
        }
        composer.u()
        val uiState: R0_2 = i8.l0_2.D(viewModel.uiState, composer)
        // visible is read once and passed to w0.e_2.g with the effect. The effect is rebuilt only
        // when state's slot reads 4 or viewModel changes.
        val visible = state.visible.value as Boolean
        composer.Y(692643905)
        val effectInputs = ((dirty and 0xe) == 4) or composer.j(viewModel)
        var rememberedEffect = composer.M()
        val empty = w0.m_2.a
        if (effectInputs || rememberedEffect === empty) {
            rememberedEffect = VisibilityEffect(state, viewModel, null)
            composer.i0(rememberedEffect)
        }
        val visibilityBlock = rememberedEffect as Vh.f_2
        composer.t(false)
        w0.e_2.g(visibilityBlock, visible, composer)
        val columnPolicy = d0.w_2.a(d0.l_2.c, I0.b_2.d0, composer, 0)
        val keyHash = composer.P
        val localMap: g0_2 = composer.o()
        val materialized = I0.a_2.d(currentModifier, composer)
        val nodeFactory = h1.i_2.b
        val validApplier = composer.a is w0.f_2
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
        val heightModifier = androidx.compose.foundation.layout.d_2.e(companion, 48.0f, 0.0f, 2)
        val smallSpacing = Dimens.spacingSmall
        val paddedModifier = androidx.compose.foundation.layout.a_2.q(heightModifier, smallSpacing, 0.0f, 0.0f, smallSpacing, 6)
        val boxPolicy: S_2 = d0.q_2.e(I0.b_2.X, false)
        val boxKeyHash = composer.P
        val boxLocalMap: g0_2 = composer.o()
        val boxMaterialized = I0.a_2.d(paddedModifier, composer)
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
        w0.e_2.a0(setMeasurePolicy, boxPolicy, composer)
        w0.e_2.a0(setLocalMap, boxLocalMap, composer)
        if (composer.O || composer.M() != boxKeyHash) {
            K1.c_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        w0.e_2.a0(setModifier, boxMaterialized, composer)
        composer.Y(-607865707)
        // The section appears only when quantityTemplates is non-empty, and uiState.value is read
        // again for the list itself.
        if (!(uiState.value as ShoppingListUiState).quantityTemplates.isEmpty()) {
            val fillMaxSize = androidx.compose.foundation.layout.d_2.a
            val templates = (uiState.value as ShoppingListUiState).quantityTemplates
            composer.Y(-607858889)
            val viewModelChanged = composer.j(viewModel)
            var rememberedReference = composer.M()
            if (viewModelChanged || rememberedReference === empty) {
                // The click target is a function reference to the view model's onQuantityClick. It
                // is remembered until viewModel changes, so the same object is passed across
                // recompositions.
                val reference = BoundFunctionReference(
                    1, viewModel, ShoppingListViewModel::class.java, "onQuantityClick",
                    "onQuantityClick(Lde/tellanex/core/data/shoppinglist/model/ShoppingListItemQuantityTemplateEntity;)V",
                    0, 11
                )
                composer.i0(reference)
                rememberedReference = reference
            }
            val onQuantityClick = rememberedReference as ci.e_2
            composer.t(false)
            // 384 (0x180) fills ShoppingListSection's modifier slot, and listState is passed as
            // null.
            ShoppingListSection(templates, onQuantityClick as Vh.d_2, fillMaxSize, null, composer, 384)
        }
        composer.t(false)
        // This t(true) closes the box; the one after the snackbar host closes the column.
        composer.t(true)
        A.e_2.b(null, E0.j_2.c(-1237116105, SnackbarContent(8, viewModel, uiState), composer), composer, 48, 1)
        composer.t(true)
        // The message effect runs only while showMessage is true; it receives context and
        // viewModel and is rebuilt when either changes.
        if ((uiState.value as ShoppingListUiState).showMessage) {
            val context = composer.m(AndroidCompositionLocals_androidKt.b) as Context
            val unit = Ih.B_2.a
            composer.Y(692696064)
            val messageInputs = composer.j(context) or composer.j(viewModel)
            var rememberedMessage = composer.M()
            if (messageInputs || rememberedMessage === empty) {
                rememberedMessage = MessageEffect(context, viewModel, null)
                composer.i0(rememberedMessage)
            }
            val messageBlock = rememberedMessage as Vh.f_2
            composer.t(false)
            w0.e_2.g(messageBlock, unit, composer)
        }
    }
    val endRestartGroup = composer.v()
    if (endRestartGroup != null) {
        endRestartGroup.d = ComposableRestart(state, currentModifier, viewModel, changed, 10)
    }
}

/**
 * Returns F_2.b as soon as F_2.b(...) is true for the start range, without looking up the end.
 * Otherwise the end is looked up the same way.
 */
fun getBoundedRange(textInfo: b0_2, start: O0.d_2, end: O0.d_2, granularity: Int): Long {
    val startRange = getTextRange(textInfo, start, granularity)
    val range: Long
    if (F_2.b(startRange)) {
        range = F_2.b
    } else {
        val endRange = getTextRange(textInfo, end, granularity)
        if (F_2.b(endRange)) {
            range = F_2.b
        } else {
            // The result takes the upper 32 bits of the start range and the lower 32 bits of the
            // end range, joined through J6.c_2.r.
            val startOffset = (startRange shr 32).toInt()
            val minStart = Math.min(startOffset, startOffset)
            val endOffset = (endRange and 0xffffffffL).toInt()
            range = J6.c_2.r(minStart, Math.max(endOffset, endOffset))
        }
    }
    return range
}

fun getNavigationIcon(composer: w0.p_2): U0.c_2 {
    composer.Y(2139883716)
    val attributes = (composer.m(AndroidCompositionLocals_androidKt.b) as Context)
        .obtainStyledAttributes(intArrayOf(android.R.attr.homeAsUpIndicator))
    // The attribute is resolved to a resource id, with 0 when the theme lacks it, before
    // recycle(), because a recycled TypedArray must not be read again.
    val resourceId = attributes.getResourceId(0, 0)
    attributes.recycle()
    val painter = A6.a_2.Q(resourceId, composer, 0)
    composer.t(false)
    return painter
}

/**
 * Finds textRef.f(position). Away from the positions i(line) and e(line, false), it compares
 * a(position) with a(position - 1). At either of those positions it compares j(position) with
 * a(position) instead, so position - 1 is not read there.
 */
fun isLineBoundary(textRef: q1.D_2, position: Int): Boolean {
    val line = textRef.f(position)
    return if (position != textRef.i(line) && position != textRef.e(line, false)) {
        textRef.a(position) != textRef.a(position - 1)
    } else {
        textRef.j(position) != textRef.a(position)
    }
}

/**
 * Feeds samples from state into buffer: the history entries in order, then the current sample (b,
 * l). buffer.a is kept as the time of the last call.
 */
fun applyParagraphSpans(buffer: c1.c_2, state: b1.q_2) {
    // When b1.o_2.b(state) is true, the buffer is cleared with e() before anything is added.
    if (b1.o_2.b(state)) {
        buffer.e()
    }
    val released = b1.o_2.d(state)
    val uptime = state.b
    // Samples are added only while b1.o_2.d(state) is false, and a null history k counts as the
    // empty list Jh.w_2.a.
    if (!released) {
        val history: List<*> = state.k ?: Jh.w_2.a
        val size = history.size
        for (index in 0 until size) {
            val historical = history[index] as b1.d_2
            buffer.b(historical.a, historical.c)
        }
        buffer.b(uptime, state.l)
    }
    // Restart tracking when the pointer is released after a pause of more than 40 ms.
    if (b1.o_2.d(state) && uptime - buffer.a > 40L) {
        buffer.e()
    }
    // buffer.a is updated on every call, so the 40 check measures from the previous call. Example:
    // a previous call at 1000 and this one at 1050 with d true gives 50 > 40 and clears the
    // buffer.
    buffer.a = uptime
}
