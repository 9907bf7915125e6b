/*
 * Adapts one of three targets to the OutputStream API and picks the target's type from kind on
 * every call. Array writes end in the three-argument write, where each kind reaches its own
 * target. For kind 1, each write first checks the sink's c flag and calls c() afterwards. Any kind
 * other than 0 or 1 is treated as a FileOutputStream by the write methods.
 */
package app.io

import app.io.e1
import fj.y
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

// kind: 0 writes to an e1, 1 to a y sink, 2 to a FileOutputStream.
class WrappingOutputStream(private val target: Any, private val kind: Int) : OutputStream() {

  /**
   * A bare FileOutputStream is wrapped as kind 2.
   */
  constructor(target: FileOutputStream) : this(target, 2)

  private fun noOp() {}

  override fun write(b: Int) {
    when (kind) {
      // A single byte becomes a one-element array, so it takes the same path to e1.g as array
      // writes.
      0 -> write(byteArrayOf(b.toByte()), 0, 1)
      1 -> {
        val sink = target as y
        // When the c flag is set, the write fails with an IOException before any byte reaches the
        // sink.
        if (sink.c) error("closed")
        sink.b.p0(b.toByte())
        sink.c()
      }
      else -> (target as FileOutputStream).write(b)
    }
  }

  /**
   * Kinds other than 2 fall to OutputStream.write(ByteArray), which calls the three-argument write
   * with the full range.
   */
  override fun write(b: ByteArray) {
    when (kind) {
      2 -> (target as FileOutputStream).write(b)
      else -> super.write(b)
    }
  }

  override fun write(b: ByteArray, off: Int, len: Int) {
    when (kind) {
      0 -> (target as e1).g(b, off, len)
      1 -> {
        val sink = target as y
        if (sink.c) error("closed")
        sink.b.n0(b, off, len)
        sink.c()
      }
      else -> (target as FileOutputStream).write(b, off, len)
    }
  }

  /**
   * Kind 0 reaches OutputStream.close, which does nothing, so only kind 1 closes its target.
   */
  override fun close() {
    when (kind) {
      1 -> (target as y).close()
      // File targets are not closed here.
      2 -> {}
      else -> super.close()
    }
  }

  override fun flush() {
    when (kind) {
      1 -> {
        val sink = target as y
        // A kind 1 sink whose c flag is set is skipped silently, whereas writes to it throw.
        if (!sink.c) sink.flush()
      }
      2 -> (target as FileOutputStream).flush()
      else -> super.flush()
    }
  }

  override fun toString(): String {
    return when (kind) {
      1 -> "${target as y}.outputStream()"
      else -> super.toString()
    }
  }

  private fun error(message: String): Nothing =
    throw IOException(message)
}
