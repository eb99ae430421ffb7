/*
 * Serializes protocol buffer fields back to front, so each value ends up ahead of everything
 * written before it. New bytes go into data, a segment array borrowed from spareBuffer through
 * cursor. That array is filled downward from its end, and pos marks the first written byte.
 * compact moves the written tail of data in front of buffer, then swaps the two buffers.
 * ensureCapacity calls compact before borrowing a new segment whenever fewer than the requested
 * bytes remain below pos.
 */
package app.call.signal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoWriter as ForwardProtoWriter
import okio.Buffer
import okio.ByteString

/**
 * Identity sentinel meaning no segment is borrowed; compact compares against it and returns early.
 */
private val EMPTY_BYTES = ByteArray(0)
/**
 * Writes protocol buffer data back to front: each value is written into [data] directly before
 * the bytes that were written earlier.
 */
class ProtoWriter {
  private var buffer = Buffer()
  private var spareBuffer = Buffer()
  private val cursor = Buffer.UnsafeCursor()
  private var data = EMPTY_BYTES
  private var pos = 0
  private val forwardBuffer by lazy(LazyThreadSafetyMode.NONE) { Buffer() }
  private val forwardWriter by lazy(LazyThreadSafetyMode.NONE) { ForwardProtoWriter(forwardBuffer) }

  fun writeTag(
    fieldNumber: Int,
    fieldEncoding: FieldEncoding,
  ) {
    // The field number is shifted past three low bits that hold the encoding value: field 3 with
    // value 2 gives (3 shl 3) or 2 = 26, a single varint byte.
    writeVarint32(fieldNumber shl 3 or fieldEncoding.wireValue)
  }

  /**
   * Moves the written part of [data] in front of the contents of [buffer].
   */
  fun compact() {
    if (data === EMPTY_BYTES) return
    // Closing the cursor ends the unsafe access before spareBuffer is read from again.
    cursor.close()
    // The first pos bytes of the segment were never written, so they are dropped before the older
    // output is appended after the written part.
    spareBuffer.skip(pos.toLong())
    spareBuffer.writeAll(buffer)

    // Swap buffer and spareBuffer.
    buffer = spareBuffer.also {
      spareBuffer = buffer
    }

    // Resetting pos to 0 makes the next write with a positive byte count go through ensureCapacity
    // to borrow a new segment.
    data = EMPTY_BYTES
    pos = 0
  }

  /**
   * Returns the number of bytes currently written to this writer.
   */
  fun size(): Int = buffer.size.toInt() + (data.size - pos)

  fun writeBytes(value: ByteString) {
    var remainingByteCount = value.size
    while (remainingByteCount != 0) {
      ensureCapacity(1)
      // At most the free space below pos is copied each pass: a 10-byte value with pos 4 puts its
      // last 4 bytes first, then loops to a new segment for the other 6.
      val toCopy = minOf(pos, remainingByteCount)
      pos -= toCopy
      remainingByteCount -= toCopy
      // The tail of the value is copied first because data is filled from the end.
      value.copyInto(remainingByteCount, data, pos, toCopy)
    }
  }

  fun writeFixed32(value: Int) {
    ensureCapacity(4)
    pos -= 4
    // Little-endian, so 0x01020304 is stored as 04 03 02 01.
    data[pos] = (value and 0xff).toByte()
    data[pos + 1] = (value ushr 8 and 0xff).toByte()
    data[pos + 2] = (value ushr 16 and 0xff).toByte()
    data[pos + 3] = (value ushr 24 and 0xff).toByte()
  }

  /**
   * Encodes [value] as a varint: seven bits per byte, the high bit marking that more bytes follow.
   */
  fun writeVarint32(value: Int) {
    // Number of bytes the varint needs.
    val byteCount = when {
      // 300 fails the 7-bit test but passes the 14-bit one, so it takes 2 bytes, written as 0xAC
      // then 0x02; negative values set bit 31 and always take 5 bytes.
      value and (-1 shl 7) == 0 -> 1
      value and (-1 shl 14) == 0 -> 2
      value and (-1 shl 21) == 0 -> 3
      value and (-1 shl 28) == 0 -> 4
      else -> 5
    }
    ensureCapacity(byteCount)
    pos -= byteCount
    var p = pos
    var v = value
    while (true) {
      if (v and 0x7f.inv() == 0) {
        data[p] = v.toByte()
        break
      } else {
        // Within one varint the bytes run forward from pos, low seven bits first, even though
        // whole values are placed back to front.
        data[p++] = (v and 0x7f or 0x80).toByte()
        v = v ushr 7
      }
    }
  }

  fun writeFixed64(value: Long) {
    ensureCapacity(8)
    pos -= 8
    data[pos] = (value and 0xffL).toByte()
    data[pos + 1] = (value ushr 8 and 0xffL).toByte()
    data[pos + 2] = (value ushr 16 and 0xffL).toByte()
    data[pos + 3] = (value ushr 24 and 0xffL).toByte()
    data[pos + 4] = (value ushr 32 and 0xffL).toByte()
    data[pos + 5] = (value ushr 40 and 0xffL).toByte()
    data[pos + 6] = (value ushr 48 and 0xffL).toByte()
    data[pos + 7] = (value ushr 56 and 0xffL).toByte()
  }

  /**
   * Encodes [value] as a varint: seven bits per byte, the high bit marking that more bytes follow.
   */
  fun writeVarint64(value: Long) {
    var v = value
    // The loop below writes forward from the new pos, so byteCount must match the number of bytes
    // it emits.
    val byteCount = value.varintSize()
    ensureCapacity(byteCount)
    pos -= byteCount
    var p = pos
    while (true) {
      if (v and 0x7fL.inv() == 0L) {
        data[p] = v.toInt().toByte()
        break
      } else {
        data[p++] = (v and 0x7fL or 0x80L).toInt().toByte()
        v = v ushr 7
      }
    }
  }

  /**
   * Ensures at least `byteCount` free bytes before [pos] in [data], compacting and expanding the
   * spare buffer when there are not enough.
   */
  fun ensureCapacity(byteCount: Int) {
    if (pos >= byteCount) return

    compact()

    // compact left spareBuffer empty, so the expanded segment is the cursor's whole range, which
    // the check confirms before data and pos are taken from it.
    spareBuffer.readAndWriteUnsafe(cursor)
    cursor.expandBuffer(byteCount)
    check(cursor.offset == 0L && cursor.end == cursor.data!!.size)
    data = cursor.data!!
    pos = cursor.end
  }
}

/** The encoding's number in a field tag (Wire keeps its own copy internal). */
private val FieldEncoding.wireValue: Int
  get() = when (this) {
    FieldEncoding.VARINT -> 0
    FieldEncoding.FIXED64 -> 1
    FieldEncoding.LENGTH_DELIMITED -> 2
    FieldEncoding.FIXED32 -> 5
  }

/** Bytes that [writeVarint64] uses for this value: one per seven significant bits, at least one. */
private fun Long.varintSize(): Int = if (this == 0L) 1 else (70 - java.lang.Long.numberOfLeadingZeros(this)) / 7
