/*
 * Wraps one delegate object whose role each constructor picks through type and pending. The roles
 * are a MobileEvent builder locked by build4, a TextBuffer writer with JSON string quoting, a
 * forwarding StreamListener and result setter that set pending when done, a main-thread Handler
 * dispatcher, a DirectionAlgorithm matcher and a comma-separated index visitor. Methods cast
 * delegate to the type their role needs, so calling one meant for another role fails at the cast.
 */
package app.util3

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.E_2
import app.collections2.TextBuffer
import app.devicequirks.CaptureQuirk
import app.devicequirks.ExecutorQuirk
import app.devicequirks.QuirkRegistry
import app.eventdata.EventDataCopier
import app.events.MobileEvent
import app.executors.SerialExecutor
import app.json.EscapeTables
import app.logging.CoreLog
import app.options.WriterOptions
import app.quirks.QuirkSet
import app.resource.PooledResource
import app.resource.RecycleCallback
import app.result.SettableResult
import app.stream.MessageProducer
import app.stream.StreamListener
import app.stream.StreamUtils
import app.tasks.TaskSource
import app.text.DirectionAlgorithm
import app.visitor.Descriptor
import app.visitor.IndexVisitor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.Closeable
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executor
import java.util.logging.Level

// Multi-purpose helper: [type] selects the role and [delegate] holds the wrapped object.
class EventBuilder : E_2, StreamListener, IndexVisitor {

	constructor(concreteObject: Any?, type: Int) {
		this.type = type
		delegate = concreteObject
	}

	constructor() {
		type = 10
		delegate = Handler(Looper.getMainLooper(), RecycleCallback())
	}

	constructor(executor: Executor) {
		type = 0
		val quirks = QuirkRegistry.quirks
		// The executor is wrapped in SerialExecutor only when the registry reports ExecutorQuirk.
		delegate = if (quirks.find(ExecutorQuirk::class.java) != null) {
			SerialExecutor(executor)
		} else {
			executor
		}
		// pending records whether the registry has CaptureQuirk, which it reads as a QuirkSet.
		pending = (quirks as QuirkSet).has(CaptureQuirk::class.java)
	}

	/**
	 * Type 7 role: starts a MobileEvent with a random UUID as uniqueId and no request or parent
	 * link.
	 */
	constructor(title: String?, eventType: String?, eventName: String?, readStatusStates: Array<String>?) {
		type = 7
		delegate = MobileEvent()
		(delegate as MobileEvent).title = title
		(delegate as MobileEvent).uniqueId = UUID.randomUUID().toString()
		(delegate as MobileEvent).eventType = eventType
		(delegate as MobileEvent).eventName = eventName
		(delegate as MobileEvent).requestEventId = null
		(delegate as MobileEvent).parentEventId = null
		(delegate as MobileEvent).readStatusStates = readStatusStates
		pending = false
	}

	constructor(d: WriterOptions?) {
		type = 11
		pending = false
		delegate = TextBuffer(15, 0.toByte())
	}

	/**
	 * Type 5 role: pending is the answer tryMatch gives when there is no algorithm or the check
	 * gives neither 0 nor 1.
	 */
	constructor(algorithm: DirectionAlgorithm?, pending: Boolean) : this(algorithm, 5) {
		this.pending = pending
	}

	constructor(source: TaskSource?, result: SettableResult?) {
		type = 3
		pending = false
		delegate = result
	}

	constructor(text: String?, pending: Boolean) {
		type = 9
		this.pending = pending
		delegate = text
	}

	constructor(behavior: BottomSheetBehavior<*>?, pending: Boolean) {
		type = 4
		delegate = behavior
		this.pending = pending
	}

	fun onStart() {}

	fun onStop() {}


	fun release() {
		pending = false
	}

	fun resetFlag() {
		pending = false
	}

	fun markPending() {
		pending = true
	}

	fun ArrayListSet(): Boolean {
		return pending
	}


	/**
	 * Once build4 has set pending, every setter that calls this throws.
	 */
	fun ensureNotBuilt() {
		if (pending) {
			throw UnsupportedOperationException("Event - attempted to call methods on Event.Builder after build() was called")
		}
	}


	fun build4(): MobileEvent? {
		ensureNotBuilt()
		// The builder is locked even when the method then returns null because the type or name is
		// missing.
		markPending()
		val event = delegate as MobileEvent
		if (event.eventType == null || event.eventName == null) {
			return null
		}
		// A nonzero timestamp is kept, and 0 is replaced with the current time.
		if (event.timestamp == 0L) {
			event.timestamp = System.currentTimeMillis()
		}
		return event
	}

	fun setParentEvent(parentEvent: MobileEvent?) {
		ensureNotBuilt()
		if (parentEvent == null) {
			throw NullPointerException("parentEvent cannot be null")
		}
		(delegate as MobileEvent).parentEventId = parentEvent.uniqueId
	}

	fun setRequestEvent(requestEvent: MobileEvent?) {
		ensureNotBuilt()

		if (requestEvent == null) {
			throw NullPointerException("requestEvent is null")
		}

		ensureNotBuilt()
		(delegate as MobileEvent).requestEventId = requestEvent.uniqueId

		// The request event also becomes the parent, overwriting any earlier setParentEvent.
		setParentEvent(requestEvent)
	}

	fun tryMatch(begin: Int, input: CharSequence?): Boolean {
		// begin may equal input.length, but a larger value throws: begin 5 with length 3 gives -2.
		if ((input == null) || (begin < 0) || (input.length - begin < 0)) {
			throw IllegalArgumentException()
		}
		val algorithm = delegate as DirectionAlgorithm?
		if (algorithm == null) {
			return ArrayListSet()
		}
		return when (algorithm.checkDirection(begin, input)) {
			0 -> true
			1 -> false
			else -> ArrayListSet()
		}
	}

	fun writeByte(v: Byte) {
		val w = delegate as TextBuffer
		// Numbers are written as decimal text, so byte -5 writes "-5".
		w.write(v.toLong().toString())
	}



	fun writeChar(v: Char) {
		val w = delegate as TextBuffer
		w.ensureCapacity(w.size, 1)
		(w.chars as CharArray)[w.size++] = v
	}

	fun writeInt(i: Int) {
		val w = delegate as TextBuffer
		w.write(i.toLong().toString())
	}

	fun writeLong(i: Long) {
		val w = delegate as TextBuffer
		w.write(i.toString())
	}

	fun writeString(v: String) {
		val w = delegate as TextBuffer
		w.write(v)
	}

	fun writeShort(v: Short) {
		val w = delegate as TextBuffer
		w.write(v.toLong().toString())
	}

	// Writes the string in double quotes, escaping each character marked in the escape table
	fun writeJsonString(string: String) {
		val target = delegate as TextBuffer

		val max = string.length
		// The fast path reserves room for both quotes and an unescaped copy: "ab" written at size
		// 0 becomes four chars and leaves size 4.
		target.ensureCapacity(target.size, 2 + max)

		val rawStringArray = target.chars as CharArray
		val start = target.size
		val first = start + 1
		rawStringArray[start] = '"'
		string.toCharArray(rawStringArray, first, 0, max)
		val end = first + max
		var i = first
		while (i < end) {
			val ch = rawStringArray[i]
			// Characters outside the table, or with marker 0, stay as they were copied.
			if (ch.code >= EscapeTables.markers.size || EscapeTables.markers[ch.code].toInt() == 0) {
				i++
				continue
			}
			// From the first marked character on, output is rebuilt from the source string,
			// because escapes overwrite the copied chars ahead of them. Marker 1 inserts the
			// replacement string, any other nonzero marker inserts a backslash and the marker as a
			// char, and every other char is copied.
			for (index in i - first until string.length) {
				target.ensureCapacity(i, 2)
				val c = string[index]
				if (c.code < EscapeTables.markers.size) {
					val symbol = EscapeTables.markers[c.code].toInt()
					if (symbol != 0) {
						if (symbol == 1) {
							val symbolString = EscapeTables.replacements[c.code]!!
							target.ensureCapacity(i, symbolString.length)
							symbolString.toCharArray(target.chars as CharArray, i, 0, symbolString.length)
							i += symbolString.length
							target.size = i
							continue
						}
						val escaped = target.chars as CharArray
						escaped[i] = '\\'
						escaped[i + 1] = symbol.toChar()
						i += 2
						target.size = i
						continue
					}
				}
				(target.chars as CharArray)[i++] = c
			}
			// The closing quote goes after the last written char, and size is set past it.
			target.ensureCapacity(i, 1)
			(target.chars as CharArray)[i] = '"'
			target.size = i + 1
			return
		}
		rawStringArray[end] = '"'
		target.size = end + 1
	}


	fun dispatchEvent(event: PooledResource, events: Boolean) {
		// With pending set or events true, the event is posted as message 1. Otherwise it is
		// recycled here, with pending held true during recycle so that a re-entrant call on this
		// thread posts instead.
		synchronized(this) {
			if (ArrayListSet() || events) {
				val handler = delegate as Handler
				val message = handler.obtainMessage(1, event)
				message.sendToTarget()
			} else {
				markPending()
				event.recycle()
				resetFlag()
			}
		}
	}

	fun setData(data: Map<*, *>?) {
		ensureNotBuilt()
		// On failure only a warning is logged and data is not assigned, so the event keeps its
		// previous data.
		try {
			(delegate as MobileEvent).data = EventDataCopier.copy(0, data)
		} catch (e: Exception) {
			CoreLog.warning("MobileCore", "EventBuilder", "Event data couldn't be serialized, empty data was set instead %s", e)
		}
	}

	override fun onSuccess(value: Boolean) {
		// Setting pending first makes a later onComplete close the producer instead of forwarding
		// it.
		markPending()
		(delegate as StreamListener).onSuccess(value)
	}

	override fun onProgress(progress: Int) {
		(delegate as StreamListener).onProgress(progress)
	}




	override fun onError(exception: Throwable?) {
		markPending()
		(delegate as StreamListener).onError(exception)
	}


	override fun onComplete(producer: MessageProducer?) {
		// After success or error, completion is not forwarded: a Closeable producer is closed, and
		// an IOException from closing is only logged.
		if (ArrayListSet()) {
			if (producer is Closeable) {
				try {
					producer.close()
				} catch (exception: IOException) {
					StreamUtils.logger.log(Level.WARNING, "exception caught in closeQuietly", exception)
				}
			}
			return
		}
		(delegate as StreamListener).onComplete(producer)
	}

	// Appends the index, separating it from the previous one with a comma
	override fun visitIndex(descriptor: Descriptor?, index: Int) {
		// pending marks the first index, which gets no separator, so indices 2 then 5 give "2, 5".
		val first = pending
		val builder = delegate as StringBuilder
		if (first) {
			pending = false
		} else {
			builder.append(", ")
		}
		builder.append(index)
	}

	override fun u(value: Any?) {
		markPending()
		(delegate as SettableResult).set(value)
	}

	override fun toString(): String {
		return when (type) {
			3 -> (delegate as SettableResult).toString()
			else -> super.toString()
		}
	}


	/**
	 * Property initializers run before each constructor body, so constructors that don't assign
	 * pending leave it false.
	 */
	var type: Int = 0
	val delegate: Any?
	var pending: Boolean = false

	constructor(type: Int, concreteObject: Any?, pending: Boolean) {
		this.type = type
		delegate = concreteObject
		this.pending = pending
	}
}
