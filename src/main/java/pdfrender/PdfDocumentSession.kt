/*
 * Holds the per-document state that page rendering shares: the renderer and descriptor it is
 * given, the mutex that rendering locks, the bitmap cache, and the aspect ratio array that
 * rendering fills in per page.
 */
package pdfrender

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * An open PDF document. The session owns the file descriptor, the renderer, a per-session
 * render mutex, and a small bitmap cache.
 */
class PdfDocumentSession(
  private val descriptor: ParcelFileDescriptor,
  internal val renderer: PdfRenderer,
  internal val pageAspectRatios: FloatArray,
) {
  /**
   * Read once at construction, so it stays available after Close.
   */
  val pageCount: Int = renderer.pageCount

  /** Serialises every render call against the PdfRenderer. */
  internal val mutex = Mutex()

  /** Bitmaps of recently rendered pages; rendering keeps at most five. */
  internal val bitmapCache = LinkedHashMap<Int, Bitmap>()

  /**
   * Close waits for the mutex in the background before closing, and it drops cache references
   * without recycling any bitmap.
   */
  fun Close() {
    // Drop the cached bitmaps, then close renderer and descriptor, ignoring failures.
    CoroutineScope(Dispatchers.IO).launch {
      mutex.withLock {
        bitmapCache.clear()
        try { renderer.close() } catch (_: Exception) {}
        try { descriptor.close() } catch (_: Exception) {}
      }
    }
  }

  companion object {
    /** Opens the PDF at [path] read-only; throws when the file is missing or not a readable PDF. */
    fun open(path: String): PdfDocumentSession {
      val descriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
      val renderer = try {
        PdfRenderer(descriptor)
      } catch (e: Exception) {
        descriptor.close()
        throw e
      }
      return PdfDocumentSession(descriptor, renderer, FloatArray(renderer.pageCount))
    }
  }
}
