/*
 * Wraps one iterator in one of two ways, picked by the constructor. Mode 0 counts elements and
 * returns each one as an IndexedValue. Mode 1 discards a leading count of elements lazily, on the
 * first hasNext or next call.
 */
package app.util.collections

import app.util.sequences.DropSequence

/**
 * Mode 0 pairs every element with its index, mode 1 skips the first elements of a [DropSequence].
 */
class IndexingIterator : Iterator<Any?> {
  private val mode: Int
  private val iterator: Iterator<*>
  /**
   * In mode 0 this is the next index to hand out; in mode 1 it is the number of elements still to
   * skip.
   */
  private var index = 0

  constructor(iterator: Iterator<*>) {
    mode = 0
    this.iterator = iterator
  }

  constructor(sequence: DropSequence<*>) {
    mode = 1
    iterator = sequence.sequence.iterator()
    index = sequence.count
  }

  override fun hasNext(): Boolean {
    when (mode) {
      0 -> return iterator.hasNext()
      else -> {
        while (true) {
          // Example: a count of 2 over a, b, c skips a and b here and then returns true. With only
          // one element, the skip stops early and returns false.
          if (index <= 0 || !iterator.hasNext()) {
            return iterator.hasNext()
          }
          iterator.next()
          index--
        }
      }
    }
  }

  override operator fun next(): Any? {
    when (mode) {
      0 -> {
        val current = index
        index = current + 1
        // index has already advanced, so a wrap past Int.MAX_VALUE leaves current negative and
        // throwIndexOverflow is called.
        if (current < 0) {
          throwIndexOverflow()
        }
        return IndexedValue(current, iterator.next())
      }
      else -> {
        while (true) {
          if (index <= 0 || !iterator.hasNext()) {
            // Once skipping is done, this returns the next element; if nothing is left, whatever
            // the underlying next throws propagates.
            return iterator.next()
          }
          iterator.next()
          index--
        }
      }
    }
  }
}
