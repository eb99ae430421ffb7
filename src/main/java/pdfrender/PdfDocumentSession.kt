/*
 * Holds the per-document state that page rendering shares: the renderer and descriptor it is
 * given, the mutex that rendering locks, the bitmap cache, and the aspect ratio array that
 * rendering fills in per page.
 */
package pdfrender

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.sync.Mutex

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
   * Close does not lock the mutex, and it drops cache references without recycling any bitmap.
   */
  fun Close() {
    // Drop the cached bitmaps, then close renderer and descriptor, ignoring failures.
    bitmapCache.clear()
    try { renderer.close() } catch (_: Exception) {}
    try { descriptor.close() } catch (_: Exception) {}
  }
}
