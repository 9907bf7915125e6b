/*
 * Collects unrelated helpers in one singleton: argument and state checks, conversions between
 * integer codes and WorkManager values, host and IPv6 address parsing with canonical formatting,
 * XML-to-JSON conversion, hash mixing, packing of float bits into longs, and Compose UI pieces for
 * product cards, dialogs, week sections, a draggable floating button and confetti. Two pieces of
 * shared state live on the object: a main-thread Handler created lazily on first request, and a
 * map bitmap descriptor factory that callers must assign before toBitmapDescriptor is used.
 * normalizeHost is the entry point for host strings and hands anything containing a colon to
 * parseIpv6Address. The composables build on each other: ProductCard hosts ProductHeaderImage,
 * WeekSection and WeekSectionPlaceholder share SectionColumn, and CountIconLabel stacks a
 * CountBadge over an IconLabel.
 */
package app.support

import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.RemoteException
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.work.WorkInfo
import app.screens.DocumentValue
import app.common.Widgets
import app.compose.util.Listing
import app.components.ClickableSurface
import app.confetti.ConfettiRunner
import app.confetti.Particle
import app.confetti.PartyList
import app.confetti.PartySystem
import app.confetti.drawParticles
import app.floating.DragListener
import app.floating.FloatingButtonContent
import app.floating.FloatingButtonSettings
import app.floating.detectFloatingButtonDrag
import app.highlight.HighlightScope
import app.highlight.HighlightShape
import app.image.ImageUrlData
import app.layout.RoundedHighlightShape
import app.logging.TagHolder
import app.modifier.HighlightElements
import app.navigation.BundleDecoderInput
import app.net.Hex
import app.os.BundleParcelables
import app.placeholder.PlaceholderStyles
import app.placeholder.TitlePlaceholder
import app.product.Product
import app.product.ProductVisuals
import app.result.Parcelled
import app.runtime.FloatingButtonGraphic
import app.status.ItemStatus
import app.status.StatusButtonContent
import app.systembars.SystemBarStyles
import app.text.StringUtil
import app.theme.AppColors
import app.theme.Spacing
import app.util.UiUtils
import app.week.WeekPlaceholder
import app.week.WeekSelector
import app.work.UriEntry
import app.work.UriList
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.RuntimeRemoteException
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.net.InetAddress
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Stack
import kotlinx.serialization.KSerializer
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object BundleDecoder {
   /**
    * Volatile so that a thread reading it outside the lock in getMainHandler sees a fully
    * published Handler; it stays null until getMainHandler runs, unless a caller assigns it
    * directly.
    */
   @Volatile
   var mainHandler: Handler? = null

   /**
    * Starts null and must be assigned before toBitmapDescriptor is called, otherwise that call
    * fails its not-null check.
    */
   var bitmapDescriptorFactory: zzi? = null

   /**
    * Both ends are inclusive: 2 and 36 pass, while 1 or 37 throw.
    */
   fun checkRadix(radix: Int) {
      if (radix !in 2..36) {
         throw IllegalArgumentException("radix $radix was not in valid range 2..36")
      }
   }

   fun checkState(message: String, condition: Boolean) {
      if (!condition) {
         throw IllegalStateException(message)
      }
   }

   /**
    * Every edge counts as inside, so a point lying exactly on the right or bottom edge returns
    * true.
    */
   fun isPointInRect(rect: androidx.compose.ui.geometry.Rect, x: Float, y: Float): Boolean {
      return x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y
   }

   /**
    * Builds one JSONObject per element, keyed by tag name under its parent and holding the
    * element's attributes as string values. Open elements sit on a stack whose bottom is the
    * document root. For <a x="1"><b/><b/></a> the result is {"a":{"x":"1","b":[{},{}]}}, because a
    * second child with the same name turns the entry into a JSONArray.
    */
   fun parseXmlToJson(parser: XmlResourceParser): JSONObject {
      val stack = Stack<JSONObject>()

      // The codes are XmlPullParser event types: 0 start of document, 1 end of document, 2 start
      // tag, 3 end tag, 4 text. The loop ends at end of document, and each branch advances the
      // parser itself.
      while (parser.eventType != 1) {
         when (parser.eventType) {
            // The empty object pushed here is the root that the last line returns, so the document
            // must start with this event.
            0 -> {
               stack.add(JSONObject())
               parser.next()
            }

            // Attributes are written before any children arrive; a later child whose tag equals an
            // attribute name reaches the JSONObject cast in the end-tag branch.
            2 -> {
               val jsonObject = JSONObject()

               for (i in 0 until parser.attributeCount) {
                  jsonObject.put(parser.getAttributeName(i), parser.getAttributeValue(i))
               }

               stack.push(jsonObject)
               parser.next()
            }

            // The finished element is popped and attached to the element below it; the first
            // occurrence of a name is stored as an object, the second converts it to an array
            // holding both, and later ones are appended to that array.
            3 -> {
               val jsonObject = stack.pop()
               val jsonObject2 = stack.peek()
               if (jsonObject2.has(parser.name)) {
                  if (jsonObject2.get(parser.name) is JSONArray) {
                     val castedValue = jsonObject2.get(parser.name) as JSONArray
                     castedValue.put(jsonObject)
                  } else {
                     val castedValue: JSONObject = jsonObject2.get(parser.name) as JSONObject
                     val jsonArray = JSONArray()
                     jsonArray.put(castedValue).put(jsonObject)
                     jsonObject2.put(parser.name, jsonArray)
                  }
               } else {
                  jsonObject2.put(parser.name, jsonObject)
               }

               parser.next()
            }

            // Text is trimmed and stored as "content" on the innermost open element; blank text is
            // dropped, and a second non-blank text run in the same element overwrites the first.
            4 -> {
               val jsonObject = stack.peek()
               val text = parser.text.trim()
               if (!StringUtil.isBlank(text)) {
                  jsonObject.put("content", text)
               }

               parser.next()
            }
         }
      }

      // By now every element has been popped, leaving only the root object pushed at start of
      // document.
      return stack.pop()
   }

   /**
    * The bundle and map are wrapped in a BundleDecoderInput that the serializer reads its fields
    * from; the result is returned untyped, so the caller must cast it.
    */
   fun deserializeFromBundle(serializer: KSerializer<*>, bundle: Bundle, map: LinkedHashMap<*, *>): Any? {
      return serializer.deserialize(BundleDecoderInput(bundle, map))
   }

   /**
    * Parses host[start, end) as IPv6 text into 16 bytes and returns null for any malformed input.
    * Each hex group of one to four digits fills two bytes at pointer; a "::" marks where omitted
    * zero groups belong, and after the loop the bytes written after it are moved to the end. For
    * "1::2": group 1 fills bytes 0-1, "::" reserves 2-3 and sets pos1 to 4, group 2 fills 4-5,
    * then that last group is moved to bytes 14-15 and 4-13 are zeroed.
    */
   fun parseIpv6Address(start: Int, end: Int, host: String): InetAddress? {
      var i = start
      val addressBytes = ByteArray(16)
      var pointer = 0
      // Byte index where a "::" compression starts, -1 if none seen.
      var pos1 = -1
      // Start of the most recently read group.
      var pos2 = -1

      while (i < end) {
         // Sixteen bytes are already filled, so any further character means more than eight
         // groups.
         if (pointer == addressBytes.size) {
            return null
         }

         // "::" reserves one zero group and records where the omitted groups belong. A second "::"
         // fails. Because one group is reserved, "::" cannot stand for zero groups:
         // "1:2:3:4:5:6:7::8" fails before the group after "::" is read.
         if (i + 2 <= end && host.startsWith("::", i)) {
            if (pos1 != -1) {
               return null
            }

            i += 2
            pointer += 2
            pos1 = pointer
            // A trailing "::", as in "1::", ends the input here; the final shift then places the
            // zero bytes.
            if (i == end) {
               break
            }
            if (pointer == addressBytes.size) {
               return null
            }
         } else if (pointer != 0) {
            // Before the first group only "::" may appear, so a lone leading colon falls through
            // to group reading, finds no hex digit and fails.
            if (host.startsWith(":", i)) {
               i++
            } else if (host.startsWith(".", i)) {
               // Embedded IPv4 suffix: re-read the last group as dotted decimal.
               var ipv4Piece = pointer - 2
               var pos3 = pos2

               while (pos3 < end) {
                  if (ipv4Piece == addressBytes.size) {
                     return null
                  }

                  // Every piece after the first must be preceded by a dot.
                  if (ipv4Piece != pointer - 2) {
                     if (host[pos3] != '.') {
                        return null
                     }

                     pos3++
                  }

                  var byteValue = 0
                  var value = pos3

                  while (value < end) {
                     val c = host[value]
                     if (c < '0' || c > '9') {
                        break
                     }

                     // A piece may not start with 0 and continue, so "01" is refused while a lone
                     // "0" is accepted.
                     if (byteValue == 0 && pos3 != value) {
                        return null
                     }

                     byteValue = byteValue * 10 + (c - '0')
                     if (byteValue > 255) {
                        return null
                     }

                     ++value
                  }

                  // An empty piece, as in "1..2", has no digits and fails.
                  if (value - pos3 == 0) {
                     return null
                  }

                  addressBytes[ipv4Piece] = byteValue.toByte()
                  ++ipv4Piece
                  pos3 = value
               }

               if (ipv4Piece != pointer + 2) {
                  return null
               }

               // The IPv4 part fills the last two groups' worth of bytes and must end the address,
               // so parsing stops here.
               pointer += 2
               break
            } else {
               return null
            }
         }

         // pos2 remembers where this group began so an IPv4 suffix can re-read the same characters
         // as decimal.
         var value = 0
         pos2 = i

         while (i < end) {
            // A return of -1 from Hex.digitToInt ends the group, leaving i on the separator for
            // the next pass.
            val hexVal = Hex.digitToInt(host[i])
            if (hexVal == -1) {
               break
            }

            value = (value shl 4) + hexVal
            ++i
         }

         val length = i - pos2
         // One to four hex digits are allowed: "12345" and an empty group both fail. The value is
         // stored big-endian, so "abc" becomes 0a bc.
         if (length != 0 && length <= 4) {
            addressBytes[pointer++] = (value ushr 8 and 255).toByte()
            addressBytes[pointer++] = (value and 255).toByte()
         } else {
            return null
         }
      }

      // Fewer than 16 bytes is valid only when a "::" was seen. endIndex counts the bytes written
      // after it; they are copied to the array's end and the vacated span is zeroed. For "::1",
      // pointer is 4 and pos1 is 2, so bytes 2-3 move to 14-15 and bytes 2-13 are cleared.
      return if (pointer != addressBytes.size) {
         if (pos1 == -1) {
            null
         } else {
            val endIndex = pointer - pos1
            System.arraycopy(addressBytes, pos1, addressBytes, addressBytes.size - endIndex, endIndex)
            Arrays.fill(addressBytes, pos1, addressBytes.size - pointer + pos1, 0.toByte())

            InetAddress.getByAddress(addressBytes)
         }
      } else {
         InetAddress.getByAddress(addressBytes)
      }
   }

   /**
    * With ignoreCase, characters match when their uppercase forms match or, failing that, when the
    * lowercase forms of those uppercase forms match; the second test catches characters that only
    * agree once folded to lowercase.
    */
   fun charEqualsIgnoreCase(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
      if (c1 == c2) {
         return true
      } else if (!ignoreCase) {
         return false
      } else {
         val upper1 = Character.toUpperCase(c1)
         val upper2 = Character.toUpperCase(c2)
         return !((upper1 != upper2) && (upper1.lowercaseChar() != upper2.lowercaseChar()))
      }
   }

   /**
    * bitmapDescriptorFactory must be assigned first, otherwise Preconditions.checkNotNull throws
    * with the message shown. A RemoteException from the factory call is rethrown wrapped in the
    * unchecked RuntimeRemoteException, so callers need not catch a checked exception.
    */
   fun toBitmapDescriptor(bitmap: Bitmap): BitmapDescriptor {
      return try {
         val iBitmapDescriptorFactory = bitmapDescriptorFactory
         val factory = Preconditions.checkNotNull<zzi>(iBitmapDescriptorFactory, "IBitmapDescriptorFactory is not initialized")
         BitmapDescriptor(factory.zzg(bitmap))
      } catch (e: RemoteException) {
         throw RuntimeRemoteException(e)
      }
   }

   /**
    * Double-checked locking: the fast path reads the volatile field without a lock, and only when
    * it is null does a thread lock on the class, test again and create the Handler, so concurrent
    * first callers share one instance.
    */
   fun getMainHandler(): Handler? {
      val handler = mainHandler
      if (handler != null) {
         return handler
      } else {
         synchronized(BundleDecoder::class.java) {
            if (mainHandler == null) {
               mainHandler = Listing.createHandler(Looper.getMainLooper())
            }

            return mainHandler
         }
      }
   }

   /**
    * Reads the "__local_write_time__" entry of the document's map through getFieldOrThrow and
    * returns it as a protobuf Timestamp.
    */
   fun getLocalWriteTime(doc: DocumentValue): com.google.protobuf.Timestamp {
      return doc.map.getFieldOrThrow("__local_write_time__").getTimestampValue()
   }

   /**
    * From API 34 the typed lookup receives Parcelled's class; older releases fetch the value
    * untyped and keep it only if it is a Parcelled. Either way a missing key gives null, and on
    * the older path so does a value of another type.
    */
   fun getParcelableCompat(key: String, bundle: Bundle): Any? {
      return if (Build.VERSION.SDK_INT >= 34) BundleParcelables.getParcelable(bundle, key, Parcelled::class.java)
      else {
         val parcelable = bundle.getParcelable<Parcelable>(key)
         if (Parcelled::class.java.isInstance(parcelable)) parcelable else null
      }
   }

   /**
    * Follows the "__previous_value__" chain while each step is itself a server-timestamp marker,
    * returning the first value that is not one, or null when a link is missing. Recursion depth
    * equals the number of nested markers.
    */
   fun resolvePreviousValue(doc: DocumentValue): DocumentValue? {
      val previousValue: DocumentValue? = doc.map.getField("__previous_value__")

      return if (previousValue != null && IsServerTimestamp(previousValue)) resolvePreviousValue(previousValue) else previousValue
   }

   /**
    * The Double is narrowed to Float first, so precision beyond a Float is lost before packing;
    * packInt does the same with an Int, and both supply the same upper bits.
    */
   fun packDouble(d: Double): Long {
      return packFloatBits(d.toFloat(), 4294967296L)
   }

   fun packInt(i: Int): Long {
      return packFloatBits(i.toFloat(), 4294967296L)
   }

   /**
    * Reading LocalConfiguration ties this composable to configuration changes, so a locale change
    * recomposes it and fetches the string again; getString below omits this read.
    */
   @Composable
   fun stringResource(id: Int): String {
      LocalConfiguration.current
      return LocalContext.current.resources.getString(id)
   }

   /**
    * Maps 0 to 1 and 1 to 2; any other code throws rather than falling back to a default.
    */
   fun convertBackoffPolicy(i: Int): Int {
      return when (i) {
         0 -> 1
         1 -> 2
         else -> throw IllegalArgumentException("Could not convert $i to BackoffPolicy")
      }
   }

   /**
    * Codes 0 through 4 shift up by one; code 5 converts to 6 only on API 30 and later and throws
    * on older releases.
    */
   fun convertNetworkType(i: Int): Int {
      return when (i) {
         0 -> 1
         1 -> 2
         2 -> 3
         3 -> 4
         4 -> 5
         5 -> {
            if (Build.VERSION.SDK_INT < 30) {
               throw IllegalArgumentException("Could not convert $i to NetworkType")
            }

            6
         }

         else -> throw IllegalArgumentException("Could not convert $i to NetworkType")
      }
   }

   /**
    * Same shift-by-one mapping as convertBackoffPolicy, limited to codes 0 and 1.
    */
   fun convertOutOfQuotaPolicy(i: Int): Int {
      return when (i) {
         0 -> 1
         1 -> 2
         else -> throw IllegalArgumentException("Could not convert $i to OutOfQuotaPolicy")
      }
   }

   /**
    * Inverse of workStateToInt; codes outside 0..5 throw.
    */
   fun convertWorkState(i: Int): WorkInfo.State {
      return when (i) {
         0 -> WorkInfo.State.ENQUEUED
         1 -> WorkInfo.State.RUNNING
         2 -> WorkInfo.State.SUCCEEDED
         3 -> WorkInfo.State.FAILED
         4 -> WorkInfo.State.BLOCKED
         5 -> WorkInfo.State.CANCELLED
         else -> throw IllegalArgumentException("Could not convert $i to State")
      }
   }

   /**
    * Returns the enum ordinal, so it round-trips with convertWorkState only while WorkInfo.State
    * declares its values in the order listed there.
    */
   fun workStateToInt(state: WorkInfo.State): Int {
      return when (state.ordinal) {
         0 -> 0
         1 -> 1
         2 -> 2
         3 -> 3
         4 -> 4
         5 -> 5
         else -> throw IllegalArgumentException("Could not convert $state to int")
      }
   }

   /**
    * A null message is passed through toString, so the exception text becomes "null" rather than
    * empty.
    */
   fun checkArgumentWithMessage(message: String?, condition: Boolean) {
      if (!condition) {
         throw IllegalArgumentException(message.toString())
      }
   }

   /**
    * A null value hashes as 0 before mixing, and mixHash(0) is 0, so null gives the same result as
    * any value whose hashCode is 0.
    */
   fun hashOrZero(value: Any?): Int {
      return mixHash(value?.hashCode() ?: 0)
   }

   /**
    * True only when the document's "__type__" field holds the string "server_timestamp"; a null
    * document or a missing field gives false.
    */
   fun IsServerTimestamp(doc: DocumentValue?): Boolean {
      val type = doc?.map?.getField("__type__")

      return type?.let { "server_timestamp" == it.getStringValue() } ?: false
   }

   // A packed text unit without a type bit is unspecified.
   fun isUnspecifiedPacked(l: Long): Boolean {
      return (l and 1095216660480L) == 0L
   }

   /**
    * Either test suffices, so a non-breaking space, which is a space character but not Java
    * whitespace, counts as well.
    */
   fun isWhitespaceOrSpace(c: Char): Boolean {
      return Character.isWhitespace(c) || Character.isSpaceChar(c)
   }

   fun visitParentsForHint(connection: InputConnection?, info: EditorInfo, view: View) {
      if (connection != null && info.hintText == null) {
         var parent: ViewParent? = view.parent
         while (parent is View) {
            parent = parent.parent
         }
      }
   }

   /**
    * Only the low 32 bits of the float's bit pattern are kept, so a negative pattern such as that
    * of -1f cannot sign-extend into the upper half supplied by l.
    */
   fun packFloatBits(f: Float, l: Long): Long {
      return l or (java.lang.Float.floatToIntBits(f).toLong() and 4294967295L)
   }

   /**
    * The count is passed twice by callers such as CountIconLabel: once to choose the plural form
    * and once as a format argument.
    */
   @Composable
   fun getQuantityStringRes(id: Int, quantity: Int, vararg args: Any): String {
      return LocalContext.current.resources.getQuantityString(id, quantity, *args)
   }

   @Composable
   fun getString(id: Int): String {
      return LocalContext.current.resources.getString(id)
   }

   @Composable
   fun getFormattedString(id: Int, vararg args: Any): String {
      return LocalContext.current.resources.getString(id, *args)
   }

   /**
    * The single key is wrapped in a list and the highlight element is appended after the given
    * modifier chain. By default the highlight uses a rounded shape of radius 4 and 8dp padding on
    * each side.
    */
   fun highlightTarget(
      scope: HighlightScope,
      modifier: Modifier,
      key: Any?,
      shape: HighlightShape = RoundedHighlightShape(4f),
      padding: PaddingValues = PaddingValues(8.dp),
   ): Modifier {
      return modifier.then(HighlightElements.create(listOf(key), scope.state, shape, padding, null))
   }

   fun createBorder(width: Dp, color: Color): BorderStroke {
      return BorderStroke(width, SolidColor(color))
   }

   /**
    * Returns the host in canonical form, or null if it cannot be parsed. Text containing a colon
    * is handled as an IPv6 literal, with or without surrounding brackets; anything else goes
    * through IDN to lowercase ASCII.
    */
   fun normalizeHost(s: String): String? {
      if (s.contains(":")) {
         val inetAddress = if (s.startsWith("[") && s.endsWith("]")) parseIpv6Address(1, s.length - 1, s)
         else parseIpv6Address(0, s.length, s)

         if (inetAddress == null) {
            return null
         } else {
            val address = inetAddress.address
            // InetAddress.getByAddress turns IPv4-mapped 16-byte input into a 4-byte address,
            // which is printed in dotted form instead.
            if (address.size != 16) {
               if (address.size == 4) {
                  return inetAddress.hostAddress
               } else {
                  throw AssertionError("Invalid IPv6 address: '$s'")
               }
            } else {
               // Finds the longest run of zero groups to compress into "::". A run must cover at
               // least two groups (4 bytes), and a later run must be strictly longer to win, so
               // the first of equal runs is chosen.
               var longestRunOffset = -1
               var longestRunLength = 0

               var i: Int
               var currentRunOffset: Int
               var currentRunLength: Int
               i = 0
               while (i < address.size) {
                  currentRunOffset = i

                  while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                     i += 2
                  }

                  currentRunLength = i - currentRunOffset
                  // For 2001:db8:0:0:1:0:0:0 the runs are 4 bytes at offset 4 and 6 bytes at
                  // offset 10, so offset 10 wins and the output is "2001:db8:0:0:1::".
                  if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                     longestRunOffset = currentRunOffset
                     longestRunLength = currentRunLength
                  }

                  i += 2
               }

               val result = Buffer()

               i = 0
               while (i < address.size) {
                  // The compressed run writes one colon here; the separator written before the
                  // following group supplies the second, and when the run reaches the end the next
                  // line adds it instead.
                  if (i == longestRunOffset) {
                     result.writeByte(':'.code)
                     i += longestRunLength
                     if (i == 16) {
                        result.writeByte(':'.code)
                     }
                  } else {
                     if (i > 0) {
                        result.writeByte(':'.code)
                     }

                     val group = ((address[i].toInt() and 255) shl 8) or (address[i + 1].toInt() and 255)
                     // Groups are written in hex without leading zeros, so bytes 0d b8 print as
                     // "db8".
                     result.writeHexadecimalUnsignedLong(java.lang.Long.valueOf(group.toLong()))
                     i += 2
                  }
               }

               return result.readUtf8()
            }
         }
      } else {
         // IDN.toASCII converts internationalized names and throws IllegalArgumentException for
         // labels it cannot convert, which becomes null here.
         try {
            val asciiHostname: String = java.net.IDN.toASCII(s)
            val lowercaseHostname = asciiHostname.lowercase(java.util.Locale.US)
            if (lowercaseHostname.isEmpty()) {
               return null
            } else {
               for (i in lowercaseHostname.indices) {
                  val c = lowercaseHostname[i]
                  // Rejects control characters, anything outside ASCII, the space and the listed
                  // delimiters, so a name such as "a b.example" gives null.
                  if (c.code <= 31 || c.code >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
                     return null
                  }
               }

               return lowercaseHostname
            }
         } catch (e: IllegalArgumentException) {
            return null
         }
      }
   }

   /**
    * Multiplies, rotates left by 15 bits and multiplies again, so a small change in the input
    * spreads across all bits; 0 always maps to 0.
    */
   fun mixHash(i: Int): Int {
      var hash: Int = i * -862048943
      hash = Integer.rotateLeft(hash, 15)

      return hash * 461845907
   }

   fun createPair(a: Any?, b: Any?): Pair<Any?, Any?> {
      return Pair(a, b)
   }

   /**
    * The tag is the runtime class's simple name, so subclasses get their own tag instead of the
    * declared type's name.
    */
   fun createTagHolder(o: Any): TagHolder {
      return TagHolder(o::class.java.simpleName, 0)
   }

   /**
    * Expects an ObjectInputStream header, then an int count, then per entry a UTF string for the
    * URI and a boolean flag. Null input yields an empty list, and a count of zero or below reads
    * nothing.
    */
   fun deserializeUriList(bytes: ByteArray?): UriList {
      val result = UriList()

      if (bytes == null) return result

      val stream = ByteArrayInputStream(bytes)
      var obj: ObjectInputStream? = null

      try {
         // The ObjectInputStream constructor reads the stream header at once, so bytes without it
         // fail here and the list stays empty.
         obj = ObjectInputStream(stream)
         var count = obj.readInt()
         while (count > 0) {
            val uri = Uri.parse(obj.readUTF())
            val hasPermission = obj.readBoolean()
            result.items.add(UriEntry(hasPermission, uri))
            count--
         }
      } catch (e: IOException) {
         e.printStackTrace()
      } finally {
         if (obj != null) {
            try {
               obj.close()
            } catch (e: IOException) {
               e.printStackTrace()
            }
         }

         try {
            stream.close()
         } catch (e: IOException) {
            e.printStackTrace()
         }
      }

      return result
   }

   /**
    * Blends color at the given alpha over foreground, then composites background over that blend
    * and compares the relative luminances, each offset by 0.05, as larger divided by smaller. The
    * ratio is at least 1; an opaque white background against a blend that comes out black gives
    * 1.05 / 0.05 = 21.
    */
   fun contrastRatio(color: Color, alpha: Float, background: Color, foreground: Color): Float {
      val blended = color.copy(alpha = alpha).compositeOver(foreground)

      val childLuminance = background.compositeOver(blended).luminance() + 0.05f
      val backgroundLuminance = blended.luminance() + 0.05f

      return max(childLuminance, backgroundLuminance) / min(childLuminance, backgroundLuminance)
   }

   fun checkArgument(condition: Boolean) {
      if (!condition) throw IllegalArgumentException()
   }

   /**
    * Both bounds are inclusive and the message names which side failed; with range 0..10, a value
    * of 11 reports "too high".
    */
   fun checkRange(value: Int, min: Int, max: Int, name: String) {
      if (value < min) {
         throw IllegalArgumentException("$name is out of range of [$min, $max] (too low)")
      } else if (value > max) {
         throw IllegalArgumentException("$name is out of range of [$min, $max] (too high)")
      }
   }

   fun checkNonNegative(value: Int) {
      if (value < 0) throw IllegalArgumentException()
   }

   /**
    * Throws when isUnspecifiedPacked reports the packed value has no type bits set.
    */
   fun checkSpecified(l: Long) {
      if (isUnspecifiedPacked(l)) {
         throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
      }
   }

   /**
    * A null message becomes the text "null" in the exception.
    */
   fun requireNonNull(obj: Any?, message: String?) {
      if (obj == null) {
         throw NullPointerException(message.toString())
      }
   }

   /**
    * Places a WeekSelector under the shared section title; the two click callbacks and the
    * selected week are passed straight through.
    */
   @Composable
   fun WeekSection(
      onCurrentWeekClick: () -> Unit,
      onNextWeekClick: () -> Unit,
      selectedWeek: Int,
      modifier: Modifier = Modifier,
      titleModifier: Modifier = Modifier,
      color: Color = Color.Unspecified,
   ) {
      SectionColumn(modifier, titleModifier) {
         WeekSelector(color, onCurrentWeekClick, onNextWeekClick, selectedWeek)
      }
   }

   @Composable
   fun SectionColumn(modifier: Modifier, titleModifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
      Column(modifier) {
         Text(
            getString(2131755207),
            titleModifier.padding(bottom = Spacing.small),
            color = AppColors.sectionTitle,
            style = MaterialTheme.typography.displayMedium,
         )
         content()
      }
   }

   /**
    * Same title and layout as WeekSection, with WeekPlaceholder standing in for the selector.
    */
   @Composable
   fun WeekSectionPlaceholder(
      modifier: Modifier = Modifier,
      titleModifier: Modifier = Modifier,
      color: Color = Color.Unspecified,
   ) {
      SectionColumn(modifier, titleModifier) {
         WeekPlaceholder(color)
      }
   }

   /**
    * The 120dp rounded backdrop and the row share a bottom-centred Box, and the row is declared
    * second so it draws over the backdrop. Both slots go into one row, start content first, with
    * free space spread evenly between them.
    */
   @Composable
   fun BottomPanel(
      startContent: @Composable RowScope.() -> Unit,
      endContent: @Composable RowScope.() -> Unit,
      modifier: Modifier = Modifier,
      color: Color,
   ) {
      Box(modifier, contentAlignment = Alignment.BottomCenter) {
         // Rounded backdrop behind the row.
         Box(
            Modifier.clip(RoundedCornerShape(Spacing.medium))
               .background(color, RectangleShape)
               .fillMaxWidth()
               .height(120.dp)
         )
         Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            startContent()
            endContent()
         }
      }
   }

   @Composable
   fun IconLabel(text: String, painter: Painter, modifier: Modifier = Modifier, color: Color = AppColors.textPrimary) {
      Column(modifier.padding(Spacing.medium), horizontalAlignment = Alignment.CenterHorizontally) {
         Image(painter, contentDescription = null)
         Text(text, color = color, style = MaterialTheme.typography.headlineMedium)
      }
   }

   /**
    * The badge is declared after the label in a centred Box, so it draws over the label's centre.
    * A count below 1 shows a fixed string; otherwise the plural resource receives the count as
    * both quantity and argument, e.g. getQuantityStringRes(id, 3, 3).
    */
   @Composable
   fun CountIconLabel(text: String, painter: Painter, count: Int, modifier: Modifier = Modifier) {
      Box(modifier, contentAlignment = Alignment.Center) {
         IconLabel(text, painter, color = AppColors.iconTint)
         val badgeText = if (count < 1) {
            getString(2131755204)
         } else {
            getQuantityStringRes(2131623940, count, count)
         }
         CountBadge(badgeText)
      }
   }

   /**
    * The icon fills the row's height, so the text's height sets the icon size; both share the same
    * colour.
    */
   @Composable
   fun IconText(text: String, painter: Painter, color: Color, modifier: Modifier = Modifier) {
      Row(modifier) {
         Icon(painter, contentDescription = null, modifier = Modifier.fillMaxHeight(), tint = color)
         Text(
            text,
            Modifier.padding(start = Spacing.medium),
            color = color,
            style = MaterialTheme.typography.displaySmall,
         )
      }
   }

   /**
    * The boolean passed to ClickableSurface is true only for Available or Activated. The 1dp
    * border uses contentColor, falling back to white when that colour is unspecified.
    */
   @Composable
   fun StatusButton(
      status: ItemStatus,
      contentColor: Color,
      containerColor: Color,
      onClick: () -> Unit,
      modifier: Modifier,
      title: String? = null,
      subtitle: String? = null,
   ) {
      ClickableSurface(
         onClick,
         modifier.fillMaxWidth().height(40.dp),
         status == ItemStatus.Available || status == ItemStatus.Activated,
         CircleShape,
         createBorder(1.dp, if (contentColor != Color.Unspecified) contentColor else Color.White),
         containerColor,
         contentColor,
         0.dp,
         null,
      ) {
         StatusButtonContent(status, title, contentColor, subtitle)
      }
   }

   /**
    * The button is placed inside a Box sized to the whole screen, so its offset is measured from
    * the screen's top-left corner. The offset state is handed to detectFloatingButtonDrag along
    * with the screen and button sizes.
    */
   @Composable
   fun DraggableFloatingButton(
      settings: FloatingButtonSettings,
      graphic: FloatingButtonGraphic,
      initialOffset: Offset,
      onClick: () -> Unit,
      dragListener: DragListener?,
   ) {
      val screenHeight = mutableStateOf(LocalConfiguration.current.screenHeightDp.dp)
      val screenWidth = mutableStateOf(LocalConfiguration.current.screenWidthDp.dp)
      // These values are remembered without keys, so they are fixed when the button first enters
      // composition; later changes to settings or density are not picked up.
      val height = remember { settings.height.dp }
      val width = remember { settings.width.dp }
      val padding = remember { 4.dp }
      val screenWidthPx = with(LocalDensity.current) { remember { screenWidth.value.toPx() } }
      val widthPx = with(LocalDensity.current) { remember { width.toPx() } }
      val paddingPx = with(LocalDensity.current) { remember { padding.toPx() } }
      // Without a given position the button starts at the top end of the screen.
      val startOffset = remember {
         // With a 400dp screen, a 56dp button, 4dp padding and density 1, the default start is x =
         // 400 - 56 - 4 = 340px, y = 0.
         if (initialOffset == Offset.Unspecified) Offset(screenWidthPx - widthPx - paddingPx, 0f) else initialOffset
      }
      val offset = remember { mutableStateOf(startOffset) }

      Box(Modifier.height(screenHeight.value).width(screenWidth.value).testTag("floatingButtonArea")) {
         FloatingActionButton(
            onClick = { onClick() },
            modifier = Modifier.height(height).width(width).padding(padding).wrapContentSize()
               .offset { IntOffset(offset.value.x.roundToInt(), offset.value.y.roundToInt()) }
               .pointerInput(Unit) {
                  detectFloatingButtonDrag(dragListener, offset, screenWidth, width, screenHeight, height)
               }
               .testTag("floatingButton"),
            shape = RoundedCornerShape(settings.cornerRadius.dp),
            backgroundColor = Color.White,
            elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
         ) {
            FloatingButtonContent(graphic)
         }
      }
   }

   /**
    * Chooses among three image sources: a preview placeholder in inspection mode, a title
    * placeholder when the URL is null or blank, and otherwise a cached network image that may join
    * a shared-element transition and respond to clicks. The overlays are declared after the image,
    * so they draw on top of it at the top-start and bottom-end corners.
    */
   @OptIn(ExperimentalSharedTransitionApi::class)
   @Composable
   fun ProductHeaderImage(
      uuid: String,
      title: String,
      imageUrl: String?,
      imageSize: Dp,
      overlay: @Composable BoxScope.() -> Unit,
      modifier: Modifier,
      onImageClick: ((String) -> Unit)?,
      onImageState: (AsyncImagePainter.State) -> Unit,
      onImagePositioned: ((LayoutCoordinates) -> Unit)?,
      topOverlay: @Composable () -> Unit,
      sharedTransitionScope: SharedTransitionScope?,
      animatedVisibilityScope: AnimatedVisibilityScope?,
   ) {
      // The same key serves as the image request's memory cache key, is passed to CachedImage, and
      // is the argument onImageClick receives, so a click handler can find the exact cached
      // bitmap.
      val cacheKey = "PRODUCT_DETAIL_HEAD_" + uuid + "_" + imageUrl
      val context = LocalContext.current
      Box(modifier.size(imageSize)) {
         // onImagePositioned is attached to whichever of the three image variants is shown, so it
         // fires for placeholders too.
         val imageModifier = Modifier.matchParentSize()
            .then(onImagePositioned?.let { Modifier.onGloballyPositioned(it) } ?: Modifier)
         if (LocalInspectionMode.current) {
            ProductVisuals.PreviewPlaceholder(imageModifier)
         } else if (imageUrl == null || imageUrl.isBlank()) {
            TitlePlaceholder(title, PlaceholderStyles.default, imageModifier)
         } else {
            val sharedModifier = Listing.sharedImage(imageModifier, sharedTransitionScope, animatedVisibilityScope)
            val clickModifier = if (onImageClick == null) {
               Modifier
            } else {
               Modifier.clickable(
                  interactionSource = remember { MutableInteractionSource() },
                  indication = LocalIndication.current,
                  onClick = { onImageClick(cacheKey) },
               )
            }
            // The request is rebuilt only when imageUrl changes.
            val request = remember(imageUrl) {
               ImageRequest.Builder(context)
                  .data(ImageUrlData(imageUrl))
                  .memoryCacheKey(cacheKey)
                  .build()
            }
            Widgets.CachedImage(
               request,
               null,
               sharedModifier.then(clickModifier),
               cacheKey = cacheKey,
               onState = onImageState,
            )
         }
         Box(Modifier.align(Alignment.TopStart)) {
            topOverlay()
         }
         Box(Modifier.align(Alignment.BottomEnd)) {
            overlay()
         }
      }
   }

   /**
    * Particle state, frame time and the drawing area live in remembered state shared with
    * ConfettiRunner. The effect keyed on Unit starts once per composition, building the party
    * systems from the draw area current at that moment and then running them. onDraw reads the
    * particle list, so each new list triggers a redraw.
    */
   @Composable
   fun ConfettiView(modifier: Modifier, parties: PartyList) {
      lateinit var partySystems: List<PartySystem>
      val particles = remember { mutableStateOf(emptyList<Particle>()) }
      val frameTime = remember { mutableStateOf(0L) }
      val drawArea = remember { mutableStateOf(Rect()) }

      LaunchedEffect(Unit) {
         partySystems = ConfettiRunner.createSystems(parties, drawArea.value)
         ConfettiRunner.run(partySystems, frameTime, particles, drawArea)
      }

      Canvas(
         modifier = modifier.onGloballyPositioned { drawArea.value = Rect(0, 0, it.size.width, it.size.height) },
         onDraw = { drawParticles(particles.value) },
      )
   }

   /**
    * Re-applies system bar styles whenever the current back-stack entry changes. The entry starts
    * as null until the flow emits, and the insets controller is null when no activity window is
    * found from the view's context.
    */
   @Composable
   fun SystemBarsEffect(navController: NavController) {
      val view = LocalView.current
      val window = remember { UiUtils.findActivity(view.context)?.window }
      val insetsController = if (window == null) null else remember { WindowInsetsControllerCompat(window, view) }
      val backStackEntry = navController.currentBackStackEntryFlow.collectAsState(null)

      LaunchedEffect(backStackEntry.value) {
         SystemBarStyles.apply(insetsController, backStackEntry)
      }
   }

   @Composable
   fun ProductDescription(product: Product, modifier: Modifier = Modifier) {
      // Nothing is composed when the product has no description.
      product.description?.let { UiUtils.DescriptionText(it, modifier) }
   }

   /**
    * Title, message and confirm label come from app resources; the dismiss button uses the
    * platform's cancel string.
    */
   @Composable
   fun ConfirmActionDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
      val title = getString(2131755053)
      val text = getString(2131755052)
      val confirmText = getString(2131755051)
      val dismissText = getString(android.R.string.cancel)
      Widgets.ConfirmDialog(
         confirmText,
         onConfirm,
         onDismiss,
         modifier,
         title = title,
         text = text,
         dismissText = dismissText,
      )
   }

   @OptIn(ExperimentalSharedTransitionApi::class)
   @Composable
   fun ProductCard(
      uuid: String,
      title: String,
      abbreviatedTitle: String,
      subtitle: String?,
      imageUrl: String?,
      tag: String?,
      imageSize: Dp,
      titleStyle: TextStyle,
      imageOverlay: @Composable BoxScope.() -> Unit,
      modifier: Modifier = Modifier,
      titleModifier: Modifier = Modifier,
      tagColor: Color = Color.Unspecified,
      tagBackground: Color = Color.Transparent,
      footnote: String? = null,
      subtitleMaxLines: Int = 3,
      onTitleClick: (() -> Unit)? = null,
      onImageClick: ((String) -> Unit)? = null,
      onImageState: (AsyncImagePainter.State) -> Unit = {},
      onImagePositioned: ((LayoutCoordinates) -> Unit)? = null,
      headerEnd: @Composable RowScope.() -> Unit = {},
      belowImage: @Composable ColumnScope.() -> Unit = {},
      imageTopOverlay: @Composable () -> Unit = {},
      sharedTransitionScope: SharedTransitionScope? = null,
      animatedVisibilityScope: AnimatedVisibilityScope? = null,
   ) {
      // A header row carrying the tag and headerEnd, then the image, the belowImage slot, the
      // title, and the subtitle and footnote when present. The abbreviated title, not the full
      // title, is what ProductHeaderImage shows when no image URL is given.
      Column(modifier.fillMaxWidth()) {
         Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
         ) {
            if (tag != null && !tag.isBlank()) {
               ProductVisuals.ProductTag(tag, color = tagColor, backgroundColor = tagBackground)
            } else {
               // With SpaceBetween, a lone headerEnd would sit at the start; this 1dp spacer keeps
               // it pushed to the end when there is no tag.
               Spacer(Modifier.width(1.dp))
            }
            headerEnd()
         }
         ProductHeaderImage(
            uuid,
            abbreviatedTitle,
            imageUrl,
            imageSize,
            imageOverlay,
            Modifier.align(Alignment.CenterHorizontally).padding(top = Spacing.small),
            onImageClick,
            onImageState,
            onImagePositioned,
            imageTopOverlay,
            sharedTransitionScope,
            animatedVisibilityScope,
         )
         belowImage()
         // The title is limited to two lines with an ellipsis and becomes clickable only when
         // onTitleClick is given.
         Text(
            title,
            if (onTitleClick != null) titleModifier.clickable(onClick = onTitleClick) else titleModifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = titleStyle,
         )
         // Subtitle and footnote are each composed only when non-blank, so an empty string adds no
         // spacing.
         if (subtitle != null && !subtitle.isBlank()) {
            Text(
               subtitle,
               Modifier.padding(top = Spacing.small),
               color = AppColors.textSecondary,
               overflow = TextOverflow.Ellipsis,
               maxLines = subtitleMaxLines,
               style = MaterialTheme.typography.bodyMedium,
            )
         }
         if (footnote != null && !footnote.isBlank()) {
            Text(
               footnote,
               Modifier.padding(top = Spacing.small),
               color = AppColors.textSecondary,
               fontSize = 9.sp,
               fontWeight = FontWeight(400),
               style = MaterialTheme.typography.headlineSmall,
            )
         }
      }
   }

   /**
    * The list name is formatted into the message string; the confirm and dismiss labels both come
    * from app resources.
    */
   @Composable
   fun ListConfirmDialog(listName: String, onConfirm: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
      val title = getString(2131755609)
      val text = getFormattedString(2131755590, listName)
      Widgets.ConfirmDialog(
         getString(2131755589),
         onConfirm,
         onDismiss,
         modifier,
         title = title,
         text = text,
         dismissText = getString(2131755536),
      )
   }

   @Composable
   fun CountBadge(text: String, modifier: Modifier = Modifier) {
      // The two padding calls together give 2dp on every side, outside the surface, so the shadow
      // has room to show.
      Surface(
         modifier.padding(horizontal = 2.dp).padding(vertical = 2.dp),
         shape = RoundedCornerShape(Spacing.medium),
         color = Color.White,
         shadowElevation = 2.dp,
      ) {
         Text(text)
      }
   }
}
