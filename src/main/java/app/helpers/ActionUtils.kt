/*
 * ActionUtils implements several callback interfaces at once. Some overrides return null or do
 * nothing. Others carry real logic: trimming repeated blocks of stack frames, feeding a byte
 * buffer to a media retriever, and supplying an InputStream loader. Instance methods also add
 * Identity visitor data to a URL through a suspending bridge over a callback, and sync a card
 * background's elevation and padding. The companion holds stateless helpers for building a line
 * path, deleting text around the cursor in an editor, converting images and building analytics
 * parameter maps. The only state is kind, which is fixed at construction and in the shown code
 * changes only what toString reports.
 */
package app.helpers

import C.X_2
import X3.h
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.cardview.widget.CardView
import app.coupon.CouponImage
import app.loyalty5.LoyaltyMission
import com.adobe.marketing.mobile.Identity
import com.google.android.gms.common.api.r_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.math.min
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import o5.p_2
import o5.q_2
import o5.v_2
import r5.y
import r5.z_2
import w.G_2
import x2.w_2

/**
 * Small no-op and helper implementations shared by several callbacks; [kind] selects
 * which one an instance stands for.
 */
class ActionUtils(@JvmField val kind: Int) :
    h,
    Continuation<Any?, Any?>,
    o8.a_2,
    q_2<Any, InputStream>,
    z_2<ByteBuffer>,
    ph.a_2 {

    /**
     * The secondary constructor fixes kind at 21 and calls e on the given lookup with the G_2
     * class, ignoring the returned value.
     */
    constructor(lookup: X_2) : this(21) {
        lookup.e(G_2::class.java)
    }

    override fun a(level: Int) {}

    override fun b(key: X3.b_2): X3.c_2? {
        return null
    }

    // Collapses repeated blocks of frames, keeping at most ten repetitions of each block.
    override fun c(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // lastIndexes keeps the latest position recorded for a frame. Seeing a frame again at
        // distance d makes the d frames that started at its previous position a candidate block.
        // Example: A B A B A B at index 2 finds A at 0, so the block length is 2 and frames 0..1
        // are compared with 2..3.
        val lastIndexes = HashMap<StackTraceElement, Int>()
        // The output can never be longer than the input, so a buffer of the input's size is
        // enough.
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        // repeatCount is 1 for the first occurrence of a block. Each copied repetition raises it,
        // so copying stops after the tenth occurrence.
        var repeatCount = 1
        var size = 0
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndexes[element]
            var next: Int
            var repeated = false
            var blockLength = 0
            if (previousIndex != null) {
                blockLength = index - previousIndex
                // A candidate block that would run past the end of the array cannot be a
                // repetition, so the frame is kept as a single new frame.
                if (index + blockLength <= elements.size) {
                    repeated = true
                    for (offset in 0 until blockLength) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                }
            }
            if (repeated) {
                // Once ten occurrences have been copied, further repetitions are dropped but still
                // skipped over as a whole block.
                if (repeatCount < 10) {
                    System.arraycopy(elements, index, trimmed, size, blockLength)
                    size += blockLength
                    repeatCount++
                }
                // next points at the last frame of the block, so index = next + 1 resumes right
                // after it. In the A B A B A B trace, index jumps from 2 to 4.
                next = blockLength - 1 + index
            } else {
                trimmed[size] = elements[index]
                size++
                repeatCount = 1
                next = index
            }
            lastIndexes[element] = index
            index = next + 1
        }
        // The compact copy is returned only when frames were dropped. Otherwise the caller gets
        // the same input array object back.
        val result = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(trimmed, 0, result, 0, size)
        @Suppress("UNCHECKED_CAST")
        return if (size < elements.size) result as Array<StackTraceElement> else elements
    }

    override fun d(key: X3.b_2, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {}

    fun onResult(result: r_2?): Any? {
        return null
    }

    override fun j(retriever: MediaMetadataRetriever, data: ByteBuffer) {
        retriever.setDataSource(y(data))
    }

    // Appends the visitor data to the URL and marks the request as coming from the Android app.
    suspend fun appendVisitorInfo(url: String): String {
        // The callback-based Identity call is turned into a suspension that resumes once with
        // whatever string the callback delivers, which may be null.
        val result = suspendCoroutine<String?> { continuation ->
            Identity.appendVisitorInfoForURL(url) { continuation.resume(it) }
        }
        // The app_container flag is appended only when Identity returned a non-empty URL that
        // differs from the input. A null, empty or unchanged result returns the input URL with no
        // flag.
        return if (result != null && result.length != 0 && result != url) result + "&app_container=android" else url
    }

    /**
     * Copies the elevation and the card's current compat-padding and corner-overlap flags into the
     * background, then recomputes the card's content padding from them.
     */
    fun setMaxElevation(delegate: Qd.a_2, elevation: Float) {
        val background = delegate.b as T.b_2
        val cardView = delegate.c as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The background is rewritten and invalidated only when one of the three values changed,
        // so repeated calls with the same values cause no redraw.
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        // Without compat padding the padding is zeroed. With it, both insets are derived from the
        // background's stored e and a and rounded up, so 2.3 becomes 3.
        if (!cardView.useCompatPadding) {
            delegate.u(0, 0, 0, 0)
        } else {
            // Reads the background again after the update above, so the padding uses the elevation
            // just stored.
            val currentBackground = delegate.b as T.b_2
            val padding = currentBackground.e
            val radius = currentBackground.a
            val horizontalPadding = Math.ceil(T.c_2.a(padding, radius, cardView.preventCornerOverlap).toDouble()).toInt()
            val verticalPadding = Math.ceil(T.c_2.b(padding, radius, cardView.preventCornerOverlap).toDouble()).toInt()
            delegate.u(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    override fun p(factory: v_2): p_2<Any, InputStream> {
        // Builds an o5.y around the loader the factory supplies for o5.f_2 to InputStream, passing
        // 1 along with it.
        return o5.y(factory.b(o5.f_2::class.java, InputStream::class.java), 1)
    }

    override fun run() {}

    override fun then(task: Task<Any?>): Any? {
        return null
    }

    override fun toString(): String {
        // Only kind 17 has a custom name; every other kind falls back to the default object
        // string.
        return when (kind) {
            17 -> "EmptyAction"
            else -> super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            // The result is a fresh open path holding one straight segment from the start point to
            // the end point.
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        // Deletes around a collapsed selection without splitting surrogate pairs and widens the
        // range so that spans touching it are removed whole.
        @JvmStatic
        fun handleDeleteSurroundingText(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // The result is true only when text was actually deleted; every failed guard returns
            // false.
            var deleted = false
            if (editable != null && connection != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed selection, meaning a plain cursor, is handled. A real selection
                // or a missing one (-1) returns false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    if (inCodePoints) {
                        // -1 marks an invalid start or a broken surrogate pair
                        start = selectionStart
                        // remainingBefore counts code points still to consume while stepping left
                        // from the cursor.
                        var remainingBefore = max(beforeLength, 0)
                        val lengthBefore = editable.length
                        if (start < 0 || lengthBefore < start || remainingBefore < 0) {
                            start = -1
                        } else {
                            // Stepping left, a low surrogate must be preceded by a high surrogate,
                            // and the pair counts as one code point. Example: an emoji before the
                            // cursor with beforeLength 1 moves start across both chars.
                            var waitingForHighSurrogate = false
                            while (remainingBefore != 0) {
                                start--
                                if (start < 0) {
                                    // Running past the text start clamps start to 0, unless a low
                                    // surrogate is still waiting for its high partner.
                                    start = if (waitingForHighSurrogate) -1 else 0
                                    break
                                }
                                val ch = editable[start]
                                if (waitingForHighSurrogate) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        start = -1
                                        break
                                    }
                                    remainingBefore--
                                    waitingForHighSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingBefore--
                                } else if (Character.isHighSurrogate(ch)) {
                                    // A high surrogate met while nothing is pending has no low
                                    // partner to its right, so the range is marked invalid.
                                    start = -1
                                    break
                                } else {
                                    waitingForHighSurrogate = true
                                }
                            }
                        }
                        end = selectionEnd
                        var remainingAfter = max(afterLength, 0)
                        val length = editable.length
                        if (end < 0 || length < end || remainingAfter < 0) {
                            end = -1
                        } else {
                            // Stepping right, a high surrogate must be followed by a low one. end
                            // moves past both, and the pair counts as one code point.
                            var waitingForLowSurrogate = false
                            while (remainingAfter != 0) {
                                if (end >= length) {
                                    // Reaching the text end clamps end to the length, unless a
                                    // high surrogate is still waiting for its low partner.
                                    end = if (waitingForLowSurrogate) -1 else length
                                    break
                                }
                                val ch = editable[end]
                                if (waitingForLowSurrogate) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    end++
                                    waitingForLowSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    end++
                                } else if (Character.isLowSurrogate(ch)) {
                                    end = -1
                                    break
                                } else {
                                    end++
                                    waitingForLowSurrogate = true
                                }
                            }
                        }
                        // A broken pair on either side ends the call with false before anything is
                        // deleted.
                        if (start == -1 || end == -1) {
                            return deleted
                        }
                    } else {
                        // Counting in code units only clamps the range to the text bounds.
                        // Example: a cursor at 3 with beforeLength 5 gives start 0.
                        start = max(selectionStart - beforeLength, 0)
                        end = min(selectionEnd + afterLength, editable.length)
                    }
                    // The range is widened to cover every overlapping w_2 span whole. Example: a
                    // range of 4..5 with a span at 2..7 deletes 2..7. Deletion happens only when
                    // at least one such span exists; otherwise the call returns false.
                    val spans = editable.getSpans(start, end, w_2::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = min(spanStart, start)
                            end = max(spanEnd, end)
                        }
                        // The range is clamped again because span bounds can lie outside the text.
                        val deleteStart = max(start, 0)
                        val deleteEnd = min(end, editable.length)
                        // The deletion is wrapped in a batch edit, so the connection sees it as
                        // one change.
                        connection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        connection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        @JvmStatic
        fun toCouponImage(image: FirestoreImage): CouponImage {
            // Only the url is carried over into the coupon image.
            return CouponImage(image.url)
        }

        @JvmStatic
        fun missionParams(mission: LoyaltyMission): PersistentMap<String, Any?> {
            // The parameter map holds exactly two entries: the mission id and the name from its
            // details.
            return persistentMapOf<String, Any?>(
                "mission_id" to mission.id,
                "mission_name" to mission.details.name
            )
        }
    }
}
