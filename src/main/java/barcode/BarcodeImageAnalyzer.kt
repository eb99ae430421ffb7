/*
 * One class gives several unrelated behaviours, chosen by which constructor filled the shared
 * fields primary, secondary, tertiary and number. Each method casts those fields to the types its
 * own constructor stored, so it only works on an instance built that way. The barcode path crops
 * some camera frames and hands them to the detector. The cache path keeps weak references in
 * per-key lists ordered by size. The queue path is a bounded deque guarded by a lock. The stream
 * path shares the value in tertiary among streams and flushes the frame writer.
 */
package barcode

import C.E_2
import androidx.camera.core.ImageProxy
import C.n0_2
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.SparseIntArray
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.sentry.android.core.C_2
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import okio.Buffer
import scan.BarcodeScanCallback

open class BarcodeImageAnalyzer : M0.e_2, E_2 {
  @JvmField var primary: Any?
  @JvmField val secondary: Any?
  @JvmField val tertiary: Any?
  @JvmField var number: Int = 0

  companion object {
    @JvmField var handler: Handler? = null
    @JvmField var handlerThread: HandlerThread? = null

    // Rounds to the nearest multiple of 1,000,000 and counts it in that bucket
    @JvmStatic
    fun recordDuration(array: SparseIntArray?, duration: Long) {
      if (array != null) {
        // The bucket is computed before the sign check. Example: 1,499,999 gives bucket 1, while
        // 1,500,000 gives bucket 2; negative durations are never counted.
        val bucket = ((500000L + duration) / 1000000L).toInt()
        if (duration >= 0L) {
          array.put(bucket, array.get(bucket) + 1)
        }
      }
    }
  }

  // Only every tenth frame is scanned; the others are closed right away
  override fun a(image: n0_2) {
    // Counter trace from 0: the first frame is scanned and number becomes 1. The next nine frames
    // raise it to 10, and the frame after that is scanned again.
    if (!(tertiary as AtomicBoolean).get() && number++ % 10 == 0) {
      number = 1
      // The frame is closed in finally even if conversion throws, so it is released before
      // detection starts.
      val inputImage: c3.a_2 = try {
        val bitmap = H.g_2.k(image)
        // Keep the middle half of the frame
        val cropped = Bitmap.createBitmap(
          bitmap, 0, (bitmap.height * 0.25).toInt(), bitmap.width,
          (bitmap.height * 0.5).toInt(),
        )
        val rotation = image.z.d()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val created = c3.a_2(cropped, rotation)
        val height = cropped.height
        val width = cropped.width
        val allocationByteCount = cropped.allocationByteCount
        zzmu.zza(zzms.zzb("vision-common"), -1, 1, elapsedRealtime, height, width, allocationByteCount, rotation)
        created
      } finally {
        image.close()
      }
      val detector = secondary as b3.d_2
      // Under the detector's lock, a closed detector or an image under 32 pixels on either side
      // gives an already failed task instead of running detection.
      val task: Task<Any?> = synchronized(detector) {
        Preconditions.checkNotNull(inputImage, "InputImage can not be null")
        if (detector.e.get()) {
          Tasks.forException<Any?>(R2.a_2("This detector is already closed!", 14))
        } else if (inputImage.b >= 32 && inputImage.c >= 32) {
          detector.w.a(detector.y, d3.f_2(detector, inputImage), detector.x.getToken())
        } else {
          Tasks.forException<Any?>(R2.a_2("InputImage width and height should be at least 32!", 3))
        }
      }
      val width = inputImage.b
      val height = inputImage.c
      // The input's width and height are passed on with the result task, and the success listener
      // is tied back to this analyzer.
      val resultTask = task.onSuccessTask(m5.q_2(detector, width, height))
      val onSuccess = o1.g_2(this, 21)
      resultTask.addOnSuccessListener(d0.b_2(onSuccess, 25))
      return
    }
    image.close()
  }

  // Every tenth call drops entries whose referents were collected
  fun cleanUpIfNecessary() {
    // From 0, ten calls bring the counter to 10, so the sweep runs on the eleventh call and then
    // on every eleventh call after that.
    if (number++ >= 10) {
      number = 0
      val iterator = (tertiary as LinkedHashMap<Any?, ArrayList<Q3.e_2>>).values.iterator()
      while (iterator.hasNext()) {
        val list = iterator.next()
        // A list of zero or one entries is dropped whole when it has no live referent.
        if (list.size <= 1) {
          val entry = list.firstOrNull()
          val value = entry?.b?.get()
          if (value == null) {
            iterator.remove()
          }
          continue
        }
        val size = list.size
        var removed = 0
        for (index in 0 until size) {
          // Subtracting removed keeps the index valid as the list shrinks. For [dead, live, dead],
          // index 0 removes the first entry, index 1 reads position 0 (live), and index 2 removes
          // position 1, which leaves [live].
          val current = index - removed
          if (list[current].b.get() == null) {
            list.removeAt(current)
            removed++
          }
        }
        if (list.isEmpty()) {
          iterator.remove()
        }
      }
    }
  }

  fun sendData(endOfStream: Boolean, stream: p5.v_2, buffer: Buffer, flush: Boolean) {
    C.d_2.o(buffer, "source")
    val window = Math.min(stream.c, (stream.g.tertiary as p5.v_2).c)
    val pending = stream.a
    val hasPending = pending.size > 0L
    val size = buffer.size.toInt()
    // With nothing already queued and enough window, the whole buffer is written at once.
    // Otherwise up to the window is written, the buffer's contents are added to pending, and the
    // end-of-stream flag is kept sticky by OR.
    if (!hasPending && window >= size) {
      stream.b(size, endOfStream, buffer)
    } else {
      if (!hasPending && window > 0) {
        stream.b(window, false, buffer)
      }
      pending.write(buffer, buffer.size.toInt().toLong())
      stream.f = endOfStream or stream.f
    }
    if (flush) {
      try {
        (secondary as p5.d_2).flush()
        return
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
    }
  }

  fun removeOldest(): Any? {
    synchronized(secondary!!) {
      // enqueue adds at the front, so the last element is the oldest one.
      return (primary as ArrayDeque<Any?>).removeLast()
    }
  }

  @Throws(Exception::class)
  fun enqueue(item: Any?) {
    // The same thread may take the lock again inside removeOldest. With capacity 3 and three
    // queued items, adding a fourth evicts the oldest.
    val evicted: Any? = synchronized(secondary!!) {
      val removed = if ((primary as ArrayDeque<Any?>).size >= number) {
        removeOldest()
      } else {
        null
      }
      (primary as ArrayDeque<Any?>).addFirst(item)
      removed
    }
    // The evicted item is closed outside the lock, and only when a listener was given.
    if ((tertiary as C_2?) != null && evicted != null) {
      (evicted as ImageProxy).close()
    }
  }

  fun lookup(key: String?): Any? {
    synchronized(secondary!!) {
      // The first live referent in the key's list is returned. An absent key returns null without
      // a sweep.
      val list = (tertiary as LinkedHashMap<Any?, ArrayList<Q3.e_2>>)[key]
      var found: Any? = null
      if (list != null) {
        val size = list.size
        for (index in 0 until size) {
          val value = list[index].b.get()
          if (value != null) {
            found = value
            break
          }
        }
        cleanUpIfNecessary()
        return found
      }
    }
    return null
  }

  override fun get(): Any? {
    val bitrateRange = (secondary as T.a_2).a
    C.d_2.y("AudioEncCfgDefaultRslvr")
    val audioSettings = tertiary as W.j_2
    val bitrate = d3.d_2.P(156000, audioSettings.c, 2, audioSettings.b, 48000, bitrateRange)
    val builder = v.d0_2(2)
    // The -1 is at once replaced by number. The bitrate comes from d3.d_2.P, computed from the
    // settings and the spec's range.
    builder.c = -1
    builder.b = primary as String
    builder.c = number
    builder.d = E.M0_2.UPTIME
    builder.g = audioSettings.c
    builder.f = audioSettings.b
    builder.e = bitrate
    return builder.c()
  }

  fun isQueueEmpty(): Boolean {
    synchronized(secondary!!) {
      return (primary as ArrayDeque<Any?>).isEmpty()
    }
  }

  // Entries stay sorted by size, largest first
  fun put(size: Int, key: Any, value: Any?) {
    // Insertion walks past larger sizes and stops at the first entry with a size no larger.
    // Example: with sizes [8,4,2], a new size 4 goes to index 1, giving [8,4new,4,2]. If the entry
    // there has the same hash and the same referent, it is replaced instead.
    synchronized(secondary!!) {
      val map = tertiary as LinkedHashMap<Any?, ArrayList<Q3.e_2>>
      var list = map[key]
      if (list == null) {
        list = ArrayList()
        map[key] = list
      }
      val hash = (primary as (Any?) -> Int)(value)
      val entry = Q3.e_2(hash, WeakReference(value), size)
      val count = list.size
      var index = 0
      while (true) {
        if (index >= count) {
          list.add(entry)
          break
        }
        val existing = list[index]
        if (size < existing.c) {
          index++
          continue
        }
        if (existing.a == hash && existing.b.get() === value) {
          list[index] = entry
        } else {
          list.add(index, entry)
        }
        break
      }
      cleanUpIfNecessary()
      return
    }
  }

  fun windowUpdate(stream: p5.v_2?, delta: Int) {
    // With no stream, the delta applies to the shared p5.v_2 in tertiary, and every stream is
    // offered data again.
    if (stream == null) {
      (tertiary as p5.v_2).a(delta)
      writeStreams()
      return
    }
    stream.a(delta)
    val writeStatus = C7.b_2(8)
    // A single stream can write no more than the smaller of its own c and the shared one. The
    // writer is flushed only if something was written.
    stream.c(Math.min(stream.c, (stream.g.tertiary as p5.v_2).c), writeStatus)
    if (writeStatus.w > 0) {
      try {
        (secondary as p5.d_2).flush()
        return
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
    }
  }

  // Shares the connection window among the streams that still have data queued
  fun writeStreams() {
    val connection = primary as p5.m_2
    val streams = connection.j()
    // The shuffle is done in place, so which streams get the rounded-up share differs from call to
    // call.
    Collections.shuffle(streams.asList())
    var remaining = (tertiary as p5.v_2).c
    var length = streams.size
    while (length > 0 && remaining > 0) {
      // Example: remaining 10 with 3 streams gives 4 each. Streams wanting 2, 10 and 10 get 2, 4
      // and 4, and remaining reaches 0.
      val perStream = Math.ceil((remaining.toFloat() / length).toDouble()).toInt()
      var next = 0
      var index = 0
      while (index < length && remaining > 0) {
        val stream = streams[index]
        val streamWindow = stream.c
        val pending = stream.a
        val allocation = Math.min(
          remaining,
          Math.min(Math.max(0, Math.min(streamWindow, pending.size.toInt())) - stream.d, perStream),
        )
        if (allocation > 0) {
          stream.d += allocation
          remaining -= allocation
        }
        // Streams that can still take more are moved to the front, and the next round splits what
        // is left among only those.
        if (Math.max(0, Math.min(stream.c, pending.size.toInt())) - stream.d > 0) {
          streams[next] = stream
          next++
        }
        index++
      }
      length = next
    }
    val writeStatus = C7.b_2(8)
    // Amounts are first tallied in d and written in this second pass, then d is reset for the next
    // call.
    for (stream in connection.j()) {
      stream.c(stream.d, writeStatus)
      stream.d = 0
    }
    if (writeStatus.w > 0) {
      try {
        (secondary as p5.d_2).flush()
        return
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
    }
  }

  constructor(entry: androidx.navigation.NavBackStackEntry, destinationId: Int) {
    primary = entry.id
    number = destinationId
    secondary = entry.arguments
    // A fresh empty bundle is created and the entry saves its state into it.
    tertiary = androidx.core.os.bundleOf(*emptyArray<kotlin.Pair<String, Any?>>())
    entry.saveState(tertiary as Bundle)
  }

  constructor(hashOf: (Any?) -> Int) {
    primary = hashOf
    tertiary = LinkedHashMap<Any?, ArrayList<Q3.e_2>>()
    secondary = Any()
  }

  /**
   * These keys must match the ones the saved-state bundle was written with.
   */
  constructor(state: Bundle) {
    primary = state.getString("nav-entry-state:id")
    number = state.getInt("nav-entry-state:destination-id")
    secondary = state.getBundle("nav-entry-state:args")
    tertiary = state.getBundle("nav-entry-state:saved-state")
  }

  constructor(connection: p5.m_2, frameWriter: p5.d_2) {
    primary = connection
    secondary = frameWriter
    // number and the shared p5.v_2 both start from 65535.
    number = 65535
    tertiary = p5.v_2(this, 0, 65535, null)
  }

  constructor(capacity: Int, listener: C_2?) {
    secondary = Any()
    number = capacity
    // number is the capacity enqueue checks; the deque grows no larger.
    primary = ArrayDeque<Any?>(capacity)
    tertiary = listener
  }

  constructor(mimeType: String, profile: Int, audioSpec: T.a_2, audioSettings: W.j_2) {
    primary = mimeType
    number = profile
    secondary = audioSpec
    tertiary = audioSettings
  }

  constructor(callback: BarcodeScanCallback) {
    primary = callback
    val options = X2.b_2(256)
    Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.")
    val factory = V2.h_2.c().a(b3.c_2::class.java) as b3.c_2
    secondary = b3.d_2(
      options,
      factory.a.get(options) as b3.h_2,
      factory.b.a.get() as Executor,
      zzxa.zzb(if (b3.a_2.c()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"),
    )
    // Frames are analyzed only while this flag stays false.
    tertiary = AtomicBoolean(false)
  }

  constructor(flags: Int) {
    // The nine slots are SparseIntArray buckets, each filled as recordDuration fills them.
    primary = arrayOfNulls<SparseIntArray>(9)
    secondary = ArrayList<Any?>()
    tertiary = androidx.core.app.i_2(this)
    number = flags
  }

  constructor(primaryText: String, secondaryText: String, tertiaryText: String, value: Int) {
    primary = primaryText
    secondary = secondaryText
    tertiary = tertiaryText
    number = value
  }
}
