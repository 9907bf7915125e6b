/*
 * Groups unrelated helpers: typeface loading and font matching in an abstract base whose
 * subclasses supply family, font-list and system-bar handling, plus a companion object of static
 * utilities and Compose screens. The map readers form one chain: getString and the opt* functions
 * go through getTypedValue, which calls isNumberOutOfRange before narrowing numbers, and the opt*
 * wrappers turn DataReaderException into fallbacks. Several composables build on each other:
 * ShortcutTile fills AccountSection, which AccountHeader picks by login state; EmployeeCardScreen
 * wraps EmployeeCardContent; LoginScreen shows LoadingBox; GoogleMap relies on MapLifecycle;
 * ListPickerSheet uses AppBottomSheet. getSharedInstance lazily fills Registry.component under a
 * lock and reuses it afterwards.
 */
package app.util2

import account.AccountHeaderState
import account.LoggedIn
import account.LoggedOut
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.view.Window
import android.webkit.HttpAuthHandler
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.SystemBarStyle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cardlist.CardListLayout
import com.adobe.marketing.mobile.util.DataReaderException
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PointOfInterest
import compat.Api30Contexts
import density.LinearScaleConverter
import density.ScaledDensity
import dialogs.SuccessDialog
import elevation.ElevationOverlay
import employeecard.EmployeeCardUiState
import employeecard.EmployeeCardViewModel
import fontfamily.FontFamilyEntry
import fonts.FontEntry
import fontscale.ScaleConverter
import fontscale.ScaleConverters
import fontstyle.FontStyleReader
import highlight.HighlightStyle
import highlight.HighlightTarget
import java.io.File
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import listdata.ListSummary
import login.LoginViewModel
import mapcompose.CameraState
import mapcompose.IndoorListener
import mapcompose.MapClickListeners
import mapcompose.MapColorScheme
import mapcompose.MapDefaults
import mapcompose.MapDisplayProperties
import mapcompose.MapPaddings
import mapcompose.MapUiOptions
import mapview.MapHostView
import navigation.NavOptionsSpec
import navigation.NavigationOptions
import nodechain.ChainNode
import nodes.DelegatingChainNode
import nodes.NodeTraversal
import nodes.SemanticsElementNode
import nodes.TreeNode
import progress.ProgressSpinner
import scan.ScanStatus
import scanner.ScannerSheet
import semantics.SemanticsTreeNode
import shape.CornerStyle
import shape.CutCorner
import shape.ElevatedShapeDrawable
import shape.RoundedCorner
import sheets.SheetChecks
import support.ContextModule
import support.SectionTitle
import surface.CardSurface
import theme.Dimens
import theme.Palette
import tls.TlsProtocol
import update.Registry
import update.UpdateComponent
import update.UpdateManager
import vectors.NodeStack
import app.web.AuthWebViewClient
import webview.PageSource
import widgets.ConfirmDialog
import widgets.InputDialog
import widgets.WebViewHost
import widgets.rememberWebViewState
import androidx.compose.material3.Text as Material3Text

/**
 * The open methods load a Typeface through a file that is deleted before they return, or pick the
 * closest FontEntry for a style bit set. Subclasses must supply the three abstract members; the
 * companion object holds the static helpers.
 */
abstract class ComposeHelpers {

    constructor() {
        // The map is created but never kept.
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * Returns the typeface read from the file Q returns after H has been given the stream, or null
     * when any step fails.
     */
    open fun createFontFromInputStream(context: Context, inputStream: InputStream): Typeface? {
        // A null from Q ends the call with null before the try starts, so on this path there is no
        // file to delete.
        val tmpFile: File = android.support.v4.media.session.a_2.Q(context)
            ?: return null
        return try {
            // When H reports false, the early return still passes through finally, so the file is
            // deleted on this path too.
            if (!android.support.v4.media.session.a_2.H(tmpFile, inputStream)) {
                return null
            }
            // A RuntimeException thrown while creating the typeface is swallowed and becomes a
            // null result instead of reaching the caller.
            val typeface: Typeface = Typeface.createFromFile(tmpFile.getPath())
            typeface
        } catch (e: RuntimeException) {
            null
        } finally {
            // Runs on every exit from the try, whether it succeeds, returns early or catches, so
            // the file never outlives the call.
            tmpFile.delete()
        }
    }

    /**
     * Follows the same sequence as createFontFromInputStream, except that G is given the resources
     * and resId instead of a stream; a false result from G gives null, and the file is deleted in
     * finally.
     */
    open fun createTypefaceFromResource(
        context: Context,
        resources: Resources,
        resId: Int,
        path: String?,
        style: Int,
    ): Typeface? {
        val tmpFile: File = android.support.v4.media.session.a_2.Q(context)
            ?: return null
        val typeface: Typeface
        return try {
            if (!android.support.v4.media.session.a_2.G(tmpFile, resources, resId)) {
                return null
            }
            typeface = Typeface.createFromFile(tmpFile.getPath())
            typeface
        } catch (e: RuntimeException) {
            null
        } finally {
            tmpFile.delete()
        }
    }

    /**
     * Scores every font against the requested style and returns the lowest score; an empty array
     * leaves best null and returns null.
     */
    open fun findBestFont(fonts: Array<FontEntry>, style: Int): FontEntry? {
        val styleReader = FontStyleReader(1)
        // Only bit 0 of style picks the target weight, so styles 0 and 2 aim at 400 while 1 and 3
        // aim at 700; bit 1 asks for italic.
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontEntry? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance counts twice as much as an italic mismatch.
            val score = Math.abs(styleReader.weightOf(font) - targetWeight) * 2 +
                (if (styleReader.isItalic(font) == italic) 0 else 1)
            // The strict comparison keeps the earliest font among equal scores. Example: style 3
            // targets 700 italic; a 600 upright font scores 100*2+1=201, a 700 italic font scores
            // 0 and wins.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    /**
     * Does nothing in the base class; an override can change the window.
     */
    open fun adjustWindow(window: Window) {}

    /**
     * Subclasses must implement these three members; the base class gives no default for building
     * a typeface from a family entry or a font list, or for styling the system bars.
     */
    abstract fun createFromFamilyEntry(
        context: Context,
        entry: FontFamilyEntry,
        resources: Resources,
        style: Int,
    ): Typeface?

    abstract fun createFromFonts(context: Context, fonts: Array<FontEntry>, style: Int): Typeface?

    abstract fun setUpSystemBars(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navigationBarDark: Boolean,
    )

    companion object {
        // Throws ArrayIndexOutOfBoundsException with all three values in the message when the
        // range offset to offset+byteCount does not fit inside size.
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // ORing offset and byteCount sets the sign bit if either is negative, so one test
            // rejects both. Comparing size - offset with byteCount avoids the overflow that adding
            // offset + byteCount could cause. Example: size 10, offset 4, byteCount 7 gives 6 < 7
            // and throws; byteCount 6 passes.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        // Builds the UpdateComponent on the first call and asks its managerProvider for an
        // UpdateManager on each call.
        fun getSharedInstance(context: Context): UpdateManager {
            val component: UpdateComponent
            // Locking on the Registry class means concurrent first calls build only one component;
            // later calls find Registry.component set and reuse it.
            synchronized(Registry::class.java) {
                if (Registry.component == null) {
                    // The component keeps whichever context is passed here, so the application
                    // context is used when available; a null from getApplicationContext falls back
                    // to the given context.
                    val applicationContext: Context? = context.getApplicationContext()
                    Registry.component = UpdateComponent(
                        ContextModule(applicationContext ?: context, 0.toShort())
                    )
                }
                component = Registry.component!!
            }
            // The provider call happens outside the lock; the cast throws ClassCastException if
            // the provider returns something other than an UpdateManager.
            return component.managerProvider.provide() as UpdateManager
        }

        // Maps a corner family code to a corner style: 1 gives CutCorner, while 0 and every other
        // value give RoundedCorner(0).
        fun createTypeface(cornerFamily: Int): CornerStyle {
            return when (cornerFamily) {
                0 -> RoundedCorner(0)
                1 -> CutCorner()
                else -> RoundedCorner(0)
            }
        }

        fun intsEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        // Matching is exact and case-sensitive, so lowercase tlsv1.2 throws
        // IllegalArgumentException just like any unknown name.
        fun tlsVersionFromJavaName(javaName: String): TlsProtocol {
            return when (javaName) {
                "SSLv3" -> TlsProtocol.SSL_3_0
                "TLSv1" -> TlsProtocol.TLS_1_0
                "TLSv1.1" -> TlsProtocol.TLS_1_1
                "TLSv1.2" -> TlsProtocol.TLS_1_2
                "TLSv1.3" -> TlsProtocol.TLS_1_3
                else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
            }
        }

        // Builds a key=value query string from the map, with & between pairs.
        fun buildQueryString(params: HashMap<*, *>): String {
            val query: MutableList<String> = ArrayList<String>()
            for (param in params.entries) {
                // Only values go through urlEncodeUtf8; keys are inserted as they are. A
                // non-String key or value, null included, makes the cast throw. Example: key q
                // with value a b yields q=a+b.
                query.add(param.key as String + "=" + urlEncodeUtf8(param.value as String))
            }
            // Pairs follow HashMap iteration order, which need not match insertion order. An empty
            // map yields an empty string.
            return android.text.TextUtils.join("&", query)
        }

        @Throws(IllegalStateException::class)
        fun urlEncodeUtf8(unescaped: String): String {
            try {
                return URLEncoder.encode(unescaped, "utf-8")
            } catch (exception: UnsupportedEncodingException) {
                throw IllegalStateException("Unable to encode using UTF-8")
            }
        }

        // Returns the application context. On API 30 and above, if the given context has an
        // attribution tag, Api30Contexts builds an attribution context from the application
        // context and that tag instead; a null tag leaves the plain application context.
        fun getBaseApplicationContext(context: Context): Context {
            val applicationContext: Context = context.applicationContext
            if (Build.VERSION.SDK_INT >= 30) {
                val attributionTag: String? = Api30Contexts.getAttributionTag(context)
                if (attributionTag != null) {
                    return Api30Contexts.createAttributionContext(applicationContext, attributionTag)
                }
            }
            return applicationContext
        }

        // Starts from getBaseApplicationContext and unwraps ContextWrapper layers until it meets
        // an Application. Reaching a context that is not a ContextWrapper, or a null base, ends
        // the loop and returns null.
        fun findApplication(context: Context): Application? {
            var baseContext: Context? = getBaseApplicationContext(context)
            while (baseContext is ContextWrapper) {
                // Application is itself a ContextWrapper, so this check sits inside the loop and
                // runs before each unwrap.
                if (baseContext is Application) {
                    return baseContext
                }
                val wrapper: ContextWrapper = baseContext
                baseContext = wrapper.getBaseContext()
                // On API 30 and above, each unwrap reapplies the wrapper's own attribution tag to
                // its base, so the tag survives the walk down the chain.
                if (Build.VERSION.SDK_INT >= 30) {
                    val attributionTag: String? = Api30Contexts.getAttributionTag(wrapper)
                    if (attributionTag != null) {
                        baseContext = Api30Contexts.createAttributionContext(baseContext, attributionTag)
                    }
                }
            }
            return null
        }

        // Walks the node chain of layoutNode looking for semantics nodes (kind bit 8) and returns
        // the first SemanticsElementNode that merges its descendants, or null when there is none.
        fun findNearestDelegateNode(layoutNode: TreeNode): SemanticsElementNode? {
            var node: ChainNode? = layoutNode.nodeChain.head as ChainNode
            var component: ChainNode? = null
            // When the head's aggregateKinds lacks bit 8, the search is skipped and null is
            // returned. The !! throws if the head is null.
            if ((node!!.aggregateKinds and 8) != 0) {
                outer@ while (node != null) {
                    // Only nodes whose own kinds carry bit 8 are searched in depth; the rest are
                    // passed over while the walk moves along child links.
                    if ((node.kinds and 8) != 0) {
                        var descendant: ChainNode? = node
                        var stack: NodeStack? = null
                        while (descendant != null) {
                            if (descendant is SemanticsElementNode) {
                                // A SemanticsElementNode that does not merge falls through to the
                                // stack pop below, so the search goes on.
                                if (descendant.mergesDescendants()) {
                                    component = descendant
                                    break@outer
                                }
                            } else if ((descendant.kinds and 8) != 0 && descendant is DelegatingChainNode) {
                                var item: ChainNode? = descendant.delegate
                                var count = 0
                                while (item != null) {
                                    if ((item.kinds and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            descendant = item
                                        } else {
                                            // The stack is created lazily with room for 16 entries
                                            // on the second match. The first match, held in
                                            // descendant, is pushed then, followed by each later
                                            // match, so pops visit the last delegate first.
                                            if (stack == null) {
                                                stack = NodeStack(arrayOfNulls<ChainNode>(16))
                                            }
                                            if (descendant != null) {
                                                stack.add(descendant)
                                                descendant = null
                                            }
                                            stack.add(item)
                                        }
                                    }
                                    item = item.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Reached for non-delegating nodes, non-merging semantics nodes and
                            // delegating nodes with zero or several matches; NodeTraversal.pop on
                            // the stack supplies the next node to inspect.
                            descendant = NodeTraversal.pop(stack)
                        }
                    }
                    // Once a node's aggregateKinds lacks bit 8, the outer walk stops without
                    // visiting the remaining children.
                    if ((node.aggregateKinds and 8) == 0) {
                        break
                    }
                    node = node.child
                }
            }
            return component as SemanticsElementNode?
        }

        // Runs the same bit-8 walk as findNearestDelegateNode but takes the first
        // SemanticsElementNode found, merging or not. It then wraps that node's node in a
        // SemanticsTreeNode together with the layout node and its collapsed configuration.
        fun createSemanticsNode(layoutNode: TreeNode, mergingEnabled: Boolean): SemanticsTreeNode {
            var node: ChainNode? = layoutNode.nodeChain.head as ChainNode
            var component: ChainNode? = null
            if ((node!!.aggregateKinds and 8) != 0) {
                outer@ while (node != null) {
                    if ((node.kinds and 8) != 0) {
                        var descendant: ChainNode? = node
                        var stack: NodeStack? = null
                        while (descendant != null) {
                            if (descendant is SemanticsElementNode) {
                                component = descendant
                                break@outer
                            }
                            if ((descendant.kinds and 8) != 0 && descendant is DelegatingChainNode) {
                                var item: ChainNode? = descendant.delegate
                                var count = 0
                                while (item != null) {
                                    if ((item.kinds and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            descendant = item
                                        } else {
                                            if (stack == null) {
                                                stack = NodeStack(arrayOfNulls<ChainNode>(16))
                                            }
                                            if (descendant != null) {
                                                stack.add(descendant)
                                                descendant = null
                                            }
                                            stack.add(item)
                                        }
                                    }
                                    item = item.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            descendant = NodeTraversal.pop(stack)
                        }
                    }
                    if ((node.aggregateKinds and 8) == 0) {
                        break
                    }
                    node = node.child
                }
            }
            // Both !! assertions throw NullPointerException when the chain holds no
            // SemanticsElementNode or collapsedConfig returns null, so callers need a layout node
            // that has semantics.
            val outerNode: ChainNode = component!!.node
            return SemanticsTreeNode(outerNode, mergingEnabled, layoutNode, layoutNode.collapsedConfig()!!)
        }

        // The key comes first here, unlike getTypedValue and the other readers; errors and missing
        // keys behave exactly as in getTypedValue.
        fun getString(key: String?, data: Map<*, *>?): String? {
            return getTypedValue(String::class.java, data, key) as String?
        }

        // Null data throws, and a missing or null value returns null. Every element must be an
        // instance of clazz, so a single null element fails isInstance and throws, as does a value
        // that is not a List.
        fun getList(clazz: Class<*>, data: Map<*, *>?, key: String?): List<*>? {
            if (data == null) {
                throw DataReaderException("Map or key is null")
            }
            val value: Any? = data.get(key)
            if (value == null) {
                return null
            }
            if (value is List<*>) {
                val list: List<*> = value
                for (`val` in list) {
                    if (!clazz.isInstance(`val`)) {
                        throw DataReaderException("List entry is not of expected type")
                    }
                }
                return list
            }
            throw DataReaderException("Value is not a list")
        }

        // Reads the visitoridslist entry, which must be a list whose elements are all maps with
        // String keys. Any other element type or key type throws DataReaderException, and a
        // missing entry returns null.
        fun getVisitorIdsList(data: Map<*, *>): List<*>? {
            val outerValue: Any? = data.get("visitoridslist")
            if (outerValue == null) {
                return null
            }
            if (outerValue is List<*>) {
                val list: List<*> = outerValue
                for (element in list) {
                    if (element is Map<*, *>) {
                        val map: MutableMap<*, *> = element as MutableMap<*, *>
                        for ((key, value) in map) {
                            if (key !is String) {
                                throw DataReaderException("Map entry is not of expected type")
                            }
                            if (value != null && !Any::class.java!!.isInstance(value)) {
                                throw DataReaderException("Map entry is not of expected type")
                            }
                        }
                    } else {
                        throw DataReaderException("List entry is not of expected type")
                    }
                }
                return list
            }
            throw DataReaderException("Value is not a list")
        }

        // Unlike getList, a null key also throws here. Null values inside the nested map are
        // accepted; every other value must be an instance of clazz and every key a String, or
        // DataReaderException is thrown.
        fun getMap(clazz: Class<*>, data: Map<*, *>?, key: String?): Map<*, *>? {
            if (data == null || key == null) {
                throw DataReaderException("Map or key is null")
            }
            val value: Any? = data.get(key)
            if (value == null) {
                return null
            }
            if (value is Map<*, *>) {
                val nestedMap: Map<*, *> = value
                for ((key2, value2) in nestedMap) {
                    if (key2 !is String) {
                        throw DataReaderException("Map entry is not of expected type")
                    }
                    if (value2 != null && !clazz.isInstance(value2)) {
                        throw DataReaderException("Map entry is not of expected type")
                    }
                }
                return nestedMap
            }
            throw DataReaderException("Value is not a map")
        }

        // Shared reader behind getString and the opt* helpers: null data throws, and a missing key
        // gives null. Numbers are range-checked and then converted. Anything else is cast to
        // clazz, and a failed cast is rewrapped as DataReaderException.
        fun getTypedValue(clazz: Class<*>, data: Map<*, *>?, key: String?): Any? {
            if (data == null) {
                throw DataReaderException("Map or key is null")
            }
            val originalValue: Any? = data.get(key)
            if (originalValue == null) {
                return null
            }
            try {
                // Conversion only happens when clazz is a Number type and the stored value is a
                // Number. Example: asking for Integer when 5.9 is stored passes the range check
                // and returns 5, since toInt truncates.
                if (Number::class.java!!.isAssignableFrom(clazz) && originalValue is Number) {
                    val number: Number = originalValue
                    if (isNumberOutOfRange(clazz, number)) {
                        throw DataReaderException("Value overflows type " + clazz)
                    }
                    // The checks compare against the boxed classes by identity. A Number subclass
                    // with no case here, such as BigDecimal, passes the branch test and returns
                    // null.
                    if (Byte::class.javaObjectType === clazz) {
                        return number.toByte()
                    }
                    if (Short::class.javaObjectType === clazz) {
                        return number.toShort()
                    }
                    if (Int::class.javaObjectType === clazz) {
                        return number.toInt()
                    }
                    if (Long::class.javaObjectType === clazz) {
                        return number.toLong()
                    }
                    if (Double::class.javaObjectType === clazz) {
                        return number.toDouble()
                    }
                    return if (Float::class.javaObjectType === clazz) {
                        number.toFloat()
                    } else null
                }
                // A String target with a String value returns it directly; every other combination
                // goes through Class.cast. So a Number asked for as String, or a String asked for
                // as Integer, throws ClassCastException and becomes DataReaderException.
                if (String::class.java != clazz || originalValue !is String) {
                    return clazz!!.cast(originalValue)
                }
                return originalValue
            } catch (e: ClassCastException) {
                throw DataReaderException(e)
            }
        }

        // Tells getTypedValue whether a number would not fit clazz before it is narrowed. Double
        // targets never overflow, and classes with no case here also return false.
        fun isNumberOutOfRange(clazz: Class<*>?, number: Number): Boolean {
            if (java.lang.Double::class.java === clazz) {
                return false
            }
            if (Float::class.javaObjectType === clazz) {
                // For Float, only Double inputs are checked against the float limits; other Number
                // kinds are treated as fitting.
                if (number is Double) {
                    return number.toDouble() < -3.4028234663852886E38 || number.toDouble() > 3.4028234663852886E38
                }
                return false
            }
            if (Long::class.javaObjectType === clazz) {
                // Integral inputs are treated as fitting a Long, so only floating values are
                // compared with the long limits here.
                if (number is Double || number is Float) {
                    return number.toDouble() < -9.223372036854776E18 || number.toDouble() > 9.223372036854776E18
                }
                return false
            }
            if (java.lang.Integer::class.java === clazz) {
                if (number is Double || number is Float) {
                    // Floating inputs are compared as doubles and integral ones as longs. Example:
                    // an Integer target with a stored Long 3000000000 exceeds 2147483647, so
                    // getTypedValue throws; a stored Long 42 passes.
                    return number.toDouble() < -2.147483648E9 || number.toDouble() > 2.147483647E9
                }
                return number.toLong() < -2147483648L || number.toLong() > 2147483647L
            }
            if (Short::class.javaObjectType === clazz) {
                if (number is Double || number is Float) {
                    // Same pattern with the short limits: a Double of 40000.0 is out of range, an
                    // Integer of -32768 is not.
                    return number.toDouble() < -32768.0 || number.toDouble() > 32767.0
                }
                return number.toLong() < -32768L || number.toLong() > 32767L
            }
            if (java.lang.Byte::class.java === clazz) {
                if (number is Double || number is Float) {
                    // Same pattern with the byte limits, -128 to 127 inclusive; an Integer 128 is
                    // out of range.
                    return number.toDouble() < -128.0 || number.toDouble() > 127.0
                }
                return number.toLong() < -128L || number.toLong() > 127L
            }
            return false
        }

        // Lets a BroadcastReceiver keep working after onReceive returns. goAsync has to be called
        // from within onReceive, and the block then runs in a new scope built on the given
        // coroutine context.
        fun goAsync(
            receiver: BroadcastReceiver,
            context: CoroutineContext,
            block: suspend CoroutineScope.() -> Unit,
        ) {
            // SupervisorJob gives the scope its own root job; no reference to the scope is kept,
            // so nothing in this function cancels the launched coroutine.
            val scope = CoroutineScope(SupervisorJob() + context)
            val pendingResult = receiver.goAsync()
            scope.launch {
                try {
                    block()
                } finally {
                    pendingResult.finish()
                }
            }
        }

        // Null input gives null. Entries are deduplicated in first-seen order and joined with
        // single spaces, and an empty list gives null. Example: read, write, read yields read
        // write.
        fun joinScopes(scopes: List<String?>?): String? {
            if (scopes == null) {
                return null
            }
            val set: MutableSet<String?> = LinkedHashSet()
            for (scope in scopes) {
                // Each entry is passed to Registry.checkArgument together with the result of a
                // non-empty test before it is added to the set.
                Registry.checkArgument("individual scopes cannot be null or empty", !TextUtils.isEmpty(scope))
                set.add(scope)
            }
            if (set.isEmpty()) {
                return null
            }
            return TextUtils.join(" ", set)
        }

        // Lets the caller fill a NavOptionsSpec through the lambda, then copies its fields into
        // the spec's assembler and builds the NavigationOptions from it.
        fun navOptions(optionsBuilder: (NavOptionsSpec) -> Unit): NavigationOptions {
            val spec = NavOptionsSpec()
            optionsBuilder(spec)
            val launchSingleTop = spec.launchSingleTop
            val assembler = spec.assembler
            assembler.singleTop = launchSingleTop
            assembler.restoreState = spec.restoreState
            val popUpToRouteClass = spec.popUpToRouteClass
            // A route class takes priority over a numeric id. With a class set, popUpToId is reset
            // to -1; without one, the spec's id is used and popUpToRoute is cleared. inclusive and
            // saveState are copied in both cases.
            if (popUpToRouteClass != null) {
                val inclusive = spec.inclusive
                val saveState = spec.saveState
                assembler.popUpToRouteClass = popUpToRouteClass
                assembler.popUpToId = -1
                assembler.popUpToInclusive = inclusive
                assembler.popUpToSaveState = saveState
            } else {
                val popUpToId = spec.popUpToId
                val inclusive = spec.inclusive
                val saveState = spec.saveState
                assembler.popUpToId = popUpToId
                assembler.popUpToRoute = null
                assembler.popUpToInclusive = inclusive
                assembler.popUpToSaveState = saveState
            }
            return assembler.build()
        }

        // The opt* readers fall back to the given value when reading fails.
        fun optBoolean(key: String?, data: Map<*, *>?): Boolean {
            // optBoolean has no fallback parameter: a missing key, a wrong type or null data all
            // give false. The boxed Boolean class is passed so Class.cast accepts the stored
            // java.lang.Boolean.
            val value: Any? = try {
                getTypedValue(Boolean::class.javaObjectType, data, key)
            } catch (e: DataReaderException) {
                null
            }
            return (value ?: false) as Boolean
        }

        fun optInt(data: Map<*, *>?, key: String?, fallback: Int): Int {
            // A stored Double such as 7.8 comes back as 7 through getTypedValue's conversion. A
            // stored String such as 12 fails the cast and yields fallback, as does an out-of-range
            // number.
            val value: Any? = try {
                getTypedValue(Int::class.javaObjectType, data, key)
            } catch (e: DataReaderException) {
                null
            }
            return (value ?: fallback) as Int
        }

        fun optString(data: Map<*, *>?, key: String?, fallback: String?): String? {
            // Only a String value is returned. A number stored under the key fails the cast, so
            // fallback is used, as it is when the key is absent.
            val value: Any? = try {
                getTypedValue(String::class.java, data, key)
            } catch (e: DataReaderException) {
                null
            }
            return (value ?: fallback) as String?
        }

        fun optTypedMap(clazz: Class<*>, data: Map<*, *>?, key: String?, fallback: Map<*, *>?): Map<*, *>? {
            // Any DataReaderException from getMap, including one for a null key or a bad entry,
            // gives fallback, and so does a missing or null value.
            val value: Map<*, *>? = try {
                getMap(clazz, data, key)
            } catch (e: DataReaderException) {
                null
            }
            return value ?: fallback
        }

        @Composable
        fun AssuranceHeader() {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(2131755040),
                    modifier = Modifier.wrapContentSize(Alignment.Center).testTag("assuranceHeader"),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 40.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }

        @Composable
        fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
            // rememberUpdatedState lets the callback, which is created once, always call the
            // latest onBack without being registered again.
            val currentOnBack = rememberUpdatedState(onBack)
            val backCallback = remember {
                object : OnBackPressedCallback(enabled) {
                    override fun handleOnBackPressed() {
                        currentOnBack.value()
                    }
                }
            }
            // SideEffect runs after every successful composition, so the enabled flag follows the
            // parameter without recreating the callback.
            SideEffect {
                backCallback.isEnabled = enabled
            }
            // Throws IllegalStateException when no dispatcher owner is provided through the
            // composition local.
            val backDispatcher: OnBackPressedDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
            }.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            // Registering with the lifecycle owner ties the callback to that lifecycle. The effect
            // registers again when the owner or dispatcher changes, and remove() on dispose
            // detaches the callback.
            DisposableEffect(lifecycleOwner, backDispatcher) {
                backDispatcher.addCallback(lifecycleOwner, backCallback)
                onDispose {
                    backCallback.remove()
                }
            }
        }

        // Each field comes from child unless it is unset, then from defaultStyle, then from a
        // fixed value: an unspecified color becomes transparent and a NaN width becomes 0.
        fun mergeWithDefault(defaultStyle: HighlightStyle, child: HighlightStyle): HighlightStyle {
            val unspecified = Color.Unspecified
            var color = child.color
            if (color == unspecified) {
                color = defaultStyle.color
            }
            if (color == unspecified) {
                color = Color.Transparent
            }
            var width = child.width
            if (width.isNaN()) {
                width = defaultStyle.width
            }
            if (width.isNaN()) {
                width = 0f
            }
            var alpha = child.alpha
            // The negated comparisons also catch NaN, because every comparison with NaN is false.
            // Example: child alpha 1.5 with default 0.4 gives 0.4; if the default were -1 the
            // result would be 0.
            if (!(0.0f <= alpha) || !(alpha <= 1.0f)) {
                alpha = defaultStyle.alpha
            }
            val clampedAlpha = if (0.0f <= alpha && alpha <= 1.0f) alpha else 0.0f
            return HighlightStyle(width, clampedAlpha, color)
        }

        @Composable
        fun ShortcutTile(icon: Painter, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
            // Adds a 150 by 180 dp size after the caller's modifier.
            val tileModifier = modifier.size(150.dp, 180.dp)
            // The remembered interaction source keeps press state across recompositions and is
            // shared with LocalIndication to draw the pressed indication.
            val interactionSource = remember { MutableInteractionSource() }
            CardSurface(
                modifier = tileModifier.clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onClick = onClick,
                ),
                elevation = Dimens.cardElevation,
            ) {
                Column {
                    Image(painter = icon, contentDescription = null)
                    Material3Text(text = label)
                }
            }
        }

        @Composable
        fun LoginScreen(
            onBackClick: () -> Unit,
            onLoginSuccess: () -> Unit,
            modifier: Modifier = Modifier,
            viewModel: LoginViewModel,
        ) {
            // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED,
            // which is its default.
            val state by viewModel.mutableUiState.asStateFlow().collectAsStateWithLifecycle()
            // LaunchedEffect(Unit) runs onLoginSuccess once each time this branch enters
            // composition; if isLoggedIn turns false and then true again, it runs again.
            if (state.isLoggedIn) {
                LaunchedEffect(Unit) {
                    onLoginSuccess()
                }
            }
            Scaffold(
                modifier = modifier,
                topBar = {
                    IconButton(onClick = onBackClick) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { padding ->
                Box(modifier = Modifier.padding(padding)) {
                    // The body only shows the loading spinner inside the Scaffold padding.
                    LoadingBox()
                }
            }
        }

        // Only acts when the drawable's overlay exists and is enabled. It sums the elevation of
        // every View ancestor up to the first non-View parent. Example: parent 4 and grandparent 2
        // give 6.
        fun setParentElevation(view: View, drawable: ElevatedShapeDrawable) {
            val overlay: ElevationOverlay? = drawable.state.overlay
            if (overlay != null && overlay.enabled) {
                var parent: ViewParent? = view.parent
                var elevation = 0.0f
                while (parent is View) {
                    elevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                val state = drawable.state
                // updateZ is called only when the sum differs from the stored value, so repeated
                // calls on an unchanged hierarchy do no extra work.
                if (state.parentElevation != elevation) {
                    state.parentElevation = elevation
                    drawable.updateZ()
                }
            }
        }

        @Composable
        fun EmployeeCardContent(
            state: EmployeeCardUiState,
            onInputChange: (String) -> Unit,
            onRetryClick: () -> Unit,
            onManageClick: () -> Unit,
            onSubmitClick: () -> Unit,
            onScanClick: () -> Unit,
            onInfoClick: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            // Whether the card is linked picks one of two string resources, and that single title
            // is reused as the text of all three buttons below.
            val title = if (state.cardState.isLinked) {
                stringResource(2131755429)
            } else {
                stringResource(2131755428)
            }
            Box(modifier = modifier.fillMaxSize()) {
                Column {
                    SectionTitle(
                        stringResource(2131755427),
                        Modifier.padding(start = Dimens.spacingMedium, bottom = Dimens.spacingMedium),
                    )
                    CardListLayout(
                        state.items,
                        {
                            TextButton(onClick = onInfoClick) {
                                Material3Text(text = title)
                            }
                        },
                        onSubmitClick,
                        onInputChange,
                        Modifier.fillMaxSize(),
                        onRefresh = onRetryClick,
                        bottomContent = {
                            Column {
                                Button(onClick = onScanClick) {
                                    Material3Text(text = title)
                                }
                                TextButton(onClick = onManageClick) {
                                    Material3Text(text = title)
                                }
                            }
                        },
                    )
                }
                // The error block appears only when both title and message are non-null. It is
                // drawn over the list inside the same Box, with white content color.
                if (state.errorTitle != null && state.errorMessage != null) {
                    CompositionLocalProvider(LocalContentColor provides Color.White) {
                        Column {
                            Material3Text(text = state.errorTitle.toString())
                            Material3Text(text = state.errorMessage.toString())
                        }
                    }
                }
            }
        }

        @Composable
        fun AuthWebView(
            url: String,
            redirectPrefixes: ImmutableList<String>,
            username: String?,
            password: String?,
            onCodeReceived: (String) -> Unit,
            modifier: Modifier = Modifier,
        ) {
            val webViewState = rememberWebViewState(PageSource(url))
            // The client is rebuilt only when the web view state or either credential changes.
            // HTTP auth requests are answered with the credentials only when both are non-empty;
            // otherwise a null handler is passed.
            val client = remember(webViewState, username, password) {
                AuthWebViewClient(
                    webViewState,
                    if (!username.isNullOrEmpty() && !password.isNullOrEmpty()) {
                        { handler: HttpAuthHandler -> handler.proceed(username, password) }
                    } else {
                        null
                    },
                )
            }
            WebViewHost(webViewState, Modifier.fillMaxSize(), { }, client)
            val currentUrl: String? = webViewState.lastLoadedUrl
            // Prefixes are matched ignoring case. onCodeReceived runs once for each distinct code
            // carried by a matching last URL.
            if (currentUrl != null && redirectPrefixes.any { currentUrl.startsWith(it, ignoreCase = true) }) {
                // Example: a last URL that starts with a listed prefix and has code=abc in its
                // query calls onCodeReceived with abc; a matching URL with no code parameter does
                // nothing.
                val code = Uri.parse(currentUrl).getQueryParameter("code")
                if (code != null) {
                    LaunchedEffect(code) {
                        onCodeReceived(code)
                    }
                }
            }
        }

        // Turns a zero-based index into a one-based value from 1 to 6: index 0 gives 1 and index 5
        // gives 6. Any other index, negative or too large, also gives 1.
        fun valueFromIndex(index: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        // Combines the display density and the configuration's font scale with a scale converter;
        // when ScaleConverters.forScale returns null, a LinearScaleConverter for the same scale is
        // used.
        fun densityOf(context: Context): ScaledDensity {
            val fontScale = context.resources.configuration.fontScale
            val converter: ScaleConverter? = ScaleConverters.forScale(fontScale)
            return ScaledDensity(
                context.resources.displayMetrics.density,
                fontScale,
                converter ?: LinearScaleConverter(fontScale),
            )
        }

        @Composable
        fun GoogleMap(
            modifier: Modifier,
            mergeDescendants: Boolean = false,
            cameraState: CameraState,
            contentDescription: String? = null,
            mapOptionsFactory: () -> GoogleMapOptions = { GoogleMapOptions() },
            properties: MapDisplayProperties = MapDefaults.properties,
            uiOptions: MapUiOptions,
            indoorListener: IndoorListener = IndoorListener.DEFAULT,
            onMapClick: ((LatLng) -> Unit)? = null,
            onMapLongClick: ((LatLng) -> Unit)? = null,
            onMapLoaded: (() -> Unit)? = null,
            onMyLocationButtonClick: (() -> Boolean)? = null,
            onMyLocationClick: ((Location) -> Unit)? = null,
            onPOIClick: ((PointOfInterest) -> Unit)? = null,
            contentPadding: PaddingValues = MapPaddings.NONE,
            colorScheme: MapColorScheme = MapColorScheme.FOLLOW_SYSTEM,
            content: @Composable () -> Unit,
        ) {
            // Previews only show an empty box.
            if (LocalInspectionMode.current) {
                Box(modifier = modifier)
                return
            }
            val context = LocalContext.current
            // The map view and its options are created once per composition, so a later
            // mapOptionsFactory is never called.
            val mapView = remember { MapHostView(context, mapOptionsFactory()) }
            // The AndroidView factory returns the remembered view, and MapLifecycle calls
            // onDestroy on it when it leaves composition.
            AndroidView(factory = { mapView }, modifier = modifier)
            MapLifecycle(mapView)
            // One listener holder is kept, and its fields are overwritten on every recomposition,
            // so the map reaches the latest callbacks.
            val clickListeners = remember { MapClickListeners() }
            clickListeners.indoorListener = indoorListener
            clickListeners.onMapClick = onMapClick
            clickListeners.onMapLongClick = onMapLongClick
            clickListeners.onMapLoaded = onMapLoaded
            clickListeners.onMyLocationButtonClick = onMyLocationButtonClick
            clickListeners.onMyLocationClick = onMyLocationClick
            clickListeners.onPOIClick = onPOIClick
            // Each rememberUpdatedState hands the map a State that follows the newest argument, so
            // the map reads fresh values without the effect below restarting. The location source
            // state always holds null.
            val currentContentDescription = rememberUpdatedState(contentDescription)
            val currentLocationSource = rememberUpdatedState<Any?>(null)
            val currentCameraState = rememberUpdatedState(cameraState)
            val currentContentPadding = rememberUpdatedState(contentPadding)
            val currentUiOptions = rememberUpdatedState(uiOptions)
            val currentProperties = rememberUpdatedState(properties)
            val currentColorScheme = rememberUpdatedState(colorScheme)
            val parentComposition = rememberCompositionContext()
            val currentContent = rememberUpdatedState(content)
            // Keyed on Unit, composeMap starts once. mergeDescendants is passed as a plain value,
            // so later changes to it are not seen. parentComposition links the map content to this
            // composition.
            LaunchedEffect(Unit) {
                mapView.composeMap(
                    parentComposition,
                    clickListeners,
                    mergeDescendants,
                    currentContentDescription,
                    currentCameraState,
                    currentContentPadding,
                    currentLocationSource,
                    currentProperties,
                    currentUiOptions,
                    currentColorScheme,
                    currentContent,
                )
            }
        }

        @Composable
        fun LoadingBox(modifier: Modifier = Modifier) {
            // Fills the available space and centers the spinner.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                ProgressSpinner()
            }
        }

        @Composable
        fun InfoRow(title: String, value: String, icon: Painter, onClick: () -> Unit, modifier: Modifier) {
            // The title has a fixed width of 150 dp so values line up across rows, and the
            // weighted Spacer pushes the icon button to the end.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.spacingLarge, end = Dimens.spacingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Material3Text(
                    text = title,
                    modifier = Modifier.width(150.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Material3Text(
                    text = value,
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = onClick) {
                    Icon(painter = icon, contentDescription = null)
                }
            }
        }

        @Composable
        fun AccountSection(
            name: String,
            subtitle: String,
            hasNewVouchers: Boolean,
            onLogoutClick: () -> Unit,
            onInfoClick: () -> Unit,
            onEcouponsCardClick: () -> Unit,
            onVouchersCardClick: () -> Unit,
            onServicesCardClick: () -> Unit,
            onPaybackCardClick: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            // A card with the name, the subtitle and two text buttons sits above a horizontally
            // scrolling row of four shortcut tiles.
            Column {
                CardSurface(
                    modifier = Modifier.padding(start = Dimens.spacingLarge, end = Dimens.spacingLarge),
                    elevation = Dimens.cardElevation,
                ) {
                    Column {
                        Material3Text(text = name)
                        Material3Text(text = subtitle)
                        TextButton(onClick = onInfoClick) {
                            Material3Text(text = subtitle)
                        }
                        TextButton(onClick = onLogoutClick) {
                            Material3Text(text = name)
                        }
                    }
                }
                // The top padding lies outside the scroll. The start and end padding come after
                // horizontalScroll, so they scroll with the tiles.
                Row(
                    modifier = Modifier
                        .padding(top = Dimens.spacingExtraLarge)
                        .horizontalScroll(rememberScrollState())
                        .padding(start = Dimens.spacingLarge, end = Dimens.spacingLarge),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacingLarge),
                ) {
                    ShortcutTile(
                        painterResource(2131165325),
                        stringResource(2131755149),
                        onEcouponsCardClick,
                        Modifier.padding(start = Dimens.spacingMedium),
                    )
                    // The voucher tile switches between two drawable resources depending on
                    // hasNewVouchers.
                    ShortcutTile(
                        painterResource(if (hasNewVouchers) 2131165328 else 2131165329),
                        stringResource(2131755152),
                        onVouchersCardClick,
                    )
                    ShortcutTile(painterResource(2131165326), stringResource(2131755151), onServicesCardClick)
                    ShortcutTile(
                        painterResource(2131165327),
                        stringResource(2131755150),
                        onPaybackCardClick,
                        Modifier.padding(end = Dimens.spacingMedium),
                    )
                }
            }
        }

        @Composable
        fun OutlinedActionButton(
            onClick: () -> Unit,
            modifier: Modifier,
            textStyle: TextStyle,
            enabled: Boolean = true,
        ) {
            // The border switches from the brand color to the muted color when the button is
            // disabled.
            val border = BorderStroke(1.dp, if (enabled) Palette.brand else Palette.muted)
            // The positional ButtonColors order is container, content, disabled container and
            // disabled content: white containers with brand text when enabled and muted text when
            // disabled.
            val colors = ButtonColors(Color.White, Palette.brand, Color.White, Palette.muted)
            val verticalPadding = Dimens.spacingMedium
            // Content gets 12 dp of horizontal padding and the medium spacing vertically.
            val horizontalPadding = 12.dp
            Button(
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                colors = colors,
                border = border,
                contentPadding = PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
            ) {
                ProvideTextStyle(value = textStyle) {}
            }
        }

        @Composable
        fun MapLifecycle(mapView: MapHostView) {
            val context = LocalContext.current
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // Holds the latest lifecycle event the observer has seen, starting at ON_CREATE.
            val previousState = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
            // Keyed on context, lifecycle and mapView, so a change gets a fresh observer and the
            // old one is removed on dispose.
            DisposableEffect(context, lifecycle, mapView) {
                val observer = LifecycleEventObserver { _, event ->
                    previousState.value = event
                }
                lifecycle.addObserver(observer)
                onDispose {
                    lifecycle.removeObserver(observer)
                }
            }
            // onDestroy is called on the map view when it leaves composition or a different view
            // is passed in.
            DisposableEffect(mapView) {
                onDispose { mapView.onDestroy() }
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun EmployeeCardScreen(
            onAccountManagementClick: () -> Unit,
            onBackClick: () -> Unit,
            modifier: Modifier = Modifier,
            viewModel: EmployeeCardViewModel,
        ) {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val context = LocalContext.current
            var showRemoveDialog by remember { mutableStateOf(false) }
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scope = rememberCoroutineScope()
            // The event handler is rebuilt only when the view model or context changes, so
            // Registry.ObserveEvents receives the same lambda across recompositions.
            val onEvent: (Any?) -> Unit = remember(viewModel, context) {
                { event: Any? -> viewModel.onEvent(context, event) }
            }
            Registry.ObserveEvents(null, onEvent)
            // Restarts whenever the scan status changes; on Success the scanner sheet is hidden.
            LaunchedEffect(uiState.cardState.scanStatus) {
                if (uiState.cardState.scanStatus == ScanStatus.Success) {
                    sheetState.hide()
                }
            }
            // The input, retry and submit callbacks are no-ops here. The scan button opens the
            // sheet in a coroutine because show suspends, and the info button raises the remove
            // dialog.
            Scaffold(
                modifier = modifier,
                topBar = {
                    IconButton(onClick = onBackClick) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            ) { padding ->
                EmployeeCardContent(
                    state = uiState,
                    onInputChange = { },
                    onRetryClick = { },
                    onManageClick = onAccountManagementClick,
                    onSubmitClick = { },
                    onScanClick = { scope.launch { sheetState.show() } },
                    onInfoClick = { showRemoveDialog = true },
                    modifier = Modifier.padding(padding),
                )
            }
            if (showRemoveDialog) {
                val text = stringResource(2131755433)
                val confirmText = stringResource(android.R.string.ok)
                val dismissText = stringResource(android.R.string.cancel)
                // Confirming calls onRemoveConfirmed before closing the dialog; dismissing only
                // closes it.
                val onConfirm: () -> Unit = remember(viewModel) {
                    {
                        viewModel.onRemoveConfirmed()
                        showRemoveDialog = false
                    }
                }
                val onDismiss: () -> Unit = remember { { showRemoveDialog = false } }
                ConfirmDialog(confirmText, onConfirm, onDismiss, text = text, dismissText = dismissText)
            }
            // The scanner sheet is composed only while SheetChecks.isShown reports true for the
            // sheet state; its close action hides the sheet in a coroutine.
            if (SheetChecks.isShown(sheetState)) {
                val onBarcodesReceived = remember(viewModel) { viewModel::onScannerBarcodesReceived }
                val onClose: () -> Unit = remember(scope, sheetState) {
                    { scope.launch { sheetState.hide() } }
                }
                ScannerSheet(sheetState, uiState.cardState.scanStatus, onBarcodesReceived, onClose, null)
            }
            // A Success status shows the success dialog while the effect above hides the sheet;
            // the dialog stays up as long as the status remains Success.
            if (uiState.cardState.scanStatus == ScanStatus.Success) {
                val onDismiss = remember(viewModel) { viewModel::onEmployeeCardSuccessDialogDismiss }
                SuccessDialog(onDismiss)
            }
        }

        @Composable
        fun LoggedOutCard(onLoginClick: () -> Unit, onRegisterClick: () -> Unit, modifier: Modifier) {
            // Login and register buttons sit side by side with medium spacing inside a card.
            CardSurface(modifier = modifier, elevation = Dimens.cardElevation) {
                Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)) {
                    Button(onClick = onLoginClick) {}
                    TextButton(onClick = onRegisterClick) {}
                }
            }
        }

        @Composable
        fun AccountHeader(
            state: AccountHeaderState,
            hasNewVouchers: Boolean,
            onLoginClick: () -> Unit,
            onRegisterClick: () -> Unit,
            onLogoutClick: () -> Unit,
            onInfoClick: () -> Unit,
            onEcouponsCardClick: () -> Unit,
            onVouchersCardClick: () -> Unit,
            onServicesCardClick: () -> Unit,
            onPaybackCardClick: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            Box {
                // LoggedOut is compared as a single object. A LoggedIn state supplies the name and
                // subtitle for the account section, and the other callbacks pass straight through.
                when (state) {
                    LoggedOut -> LoggedOutCard(
                        onLoginClick,
                        onRegisterClick,
                        Modifier.padding(horizontal = Dimens.spacingLarge),
                    )
                    is LoggedIn -> AccountSection(
                        state.name,
                        state.subtitle,
                        hasNewVouchers,
                        onLogoutClick,
                        onInfoClick,
                        onEcouponsCardClick,
                        onVouchersCardClick,
                        onServicesCardClick,
                        onPaybackCardClick,
                    )
                }
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun AppBottomSheet(
            onDismissRequest: () -> Unit,
            modifier: Modifier = Modifier,
            sheetState: SheetState,
            shape: Shape = RoundedCornerShape(topStart = Dimens.spacingLarge, topEnd = Dimens.spacingLarge),
            containerColor: Color = BottomSheetDefaults.ContainerColor,
            contentColor: Color = contentColorFor(containerColor),
            scrimColor: Color = BottomSheetDefaults.ScrimColor,
            dragHandle: (@Composable () -> Unit)? = null,
            content: @Composable ColumnScope.() -> Unit,
        ) {
            // Before API 30 the sheet keeps clear of the bottom system bars itself.
            val windowInsets = if (Build.VERSION.SDK_INT < 30) {
                WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)
            } else {
                WindowInsets(0, 0, 0, 0)
            }
            // The insets chosen above are passed as a lambda that returns the same value every
            // time.
            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                modifier = modifier,
                sheetState = sheetState,
                shape = shape,
                containerColor = containerColor,
                contentColor = contentColor,
                scrimColor = scrimColor,
                dragHandle = dragHandle,
                contentWindowInsets = { windowInsets },
                content = content,
            )
        }

        @Composable
        fun TextInputDialog(onConfirm: (String) -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
            // Five string resources supply the label, the title, the placeholder and the two
            // button texts. The dialog starts with an empty value.
            val label = stringResource(2131755594)
            val title = stringResource(2131755596)
            val placeholder = stringResource(2131755595)
            val confirmText = stringResource(2131755593)
            val dismissText = stringResource(2131755592)
            InputDialog(
                title,
                confirmText,
                dismissText,
                onConfirm,
                onDismiss,
                Modifier,
                { },
                "",
                label,
                placeholder,
            )
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun ListPickerSheet(
            sheetState: SheetState,
            currentList: ListSummary,
            lists: ImmutableList<ListSummary>,
            onListSelected: (ListSummary) -> Unit,
            onCloseClick: () -> Unit,
            modifier: Modifier,
        ) {
            AppBottomSheet(
                onDismissRequest = onCloseClick,
                modifier = modifier,
                sheetState = sheetState,
            ) {
                // Each list becomes a clickable line that reports it through onListSelected, and
                // the one equal to currentList is bold. Dismissing the sheet goes through
                // onCloseClick.
                lists.forEach { list ->
                    Material3Text(
                        text = list.toString(),
                        modifier = Modifier.clickable { onListSelected(list) },
                        fontWeight = if (list == currentList) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
        }

        // Null values are skipped, so no empty parameter is added; anything else is appended as
        // its toString().
        fun appendQueryParameter(builder: Uri.Builder, key: String, value: Any?) {
            if (value == null) {
                return
            }
            val text: String? = value.toString()
            if (text == null) {
                return
            }
            builder.appendQueryParameter(key, text)
        }

        // Compares byteCount bytes starting at each offset. A byteCount of 0 gives true, and
        // offsets out of range throw ArrayIndexOutOfBoundsException from the array access.
        // Example: a = 1,2,3 from offset 1 and b = 9,2,3 from offset 1 with count 2 match.
        fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            for (index in 0 until byteCount) {
                if (a[index + aOffset] != b[index + bOffset]) {
                    return false
                }
            }
            return true
        }

        // Returns null when the target is detached or the offset is unspecified. Example: position
        // (10,20), size 30 by 40 and offset (4,5) give a rect from (6,15) to (36,55).
        fun HighlightTarget.boundsInLocal(offset: Offset): Rect? {
            if (!isAttached()) {
                return null
            }
            if (offset.isUnspecified) {
                return null
            }
            return Rect(Offset.Zero, sizeState.value).translate(positionState.value - offset)
        }

        // Averages the positions of pointers pressed both now and in the previous event, using
        // current or previous positions as useCurrent says. Example: (0,0) and (10,20) give
        // (5,10). With no such pointer it returns Offset.Unspecified.
        fun calculateCentroid(event: PointerEvent, useCurrent: Boolean): Offset {
            val changes = event.changes
            var sum = Offset.Zero
            var count = 0
            for (index in changes.indices) {
                val change = changes[index]
                if (change.pressed && change.previousPressed) {
                    sum += if (useCurrent) change.position else change.previousPosition
                    count++
                }
            }
            return if (count == 0) Offset.Unspecified else sum / count.toFloat()
        }

        // Returns the average distance of those same pointers from their centroid, or 0 when there
        // are none. Example: (0,0) and (10,0) around (5,0) give 5.
        fun calculateCentroidSize(event: PointerEvent, useCurrent: Boolean): Float {
            val centroid = calculateCentroid(event, useCurrent)
            if (centroid == Offset.Unspecified) {
                return 0.0f
            }
            var distanceSum = 0.0f
            val changes = event.changes
            var count = 0
            for (index in changes.indices) {
                val change = changes[index]
                if (change.pressed && change.previousPressed) {
                    val position = if (useCurrent) change.position else change.previousPosition
                    distanceSum = (position - centroid).getDistance() + distanceSum
                    count++
                }
            }
            // The same filter found at least one pointer in calculateCentroid, so count is not
            // zero here.
            return distanceSum / count
        }
    }
}
