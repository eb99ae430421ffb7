/*
 * Renders one page of a session's PDF into a bitmap while holding the session mutex. It stores the
 * bitmap and the page's width-to-height ratio in the session's shared cache and ratio array. Any
 * exception is logged and turned into null rather than thrown.
 */
package pdfrender

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.sync.withLock
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry

/**
 * Renders page [pageIndex] at [widthPx] pixels wide, reusing the cached bitmap while it has not
 * been recycled. Returns null if opening or rendering the page fails.
 */
internal suspend fun PdfDocumentSession.RenderPage(pageIndex: Int, widthPx: Int): RenderedPage? {
  return mutex.withLock {
    // This return exits the whole function from inside the inline withLock, so a cache hit skips
    // rendering and still releases the lock.
    bitmapCache[pageIndex]?.takeIf { !it.isRecycled }?.let { cached ->
      return RenderedPage(cached, pageAspectRatios[pageIndex])
    }
    try {
      renderer.openPage(pageIndex).use { page ->
        val safeWidth = widthPx.coerceAtLeast(1)
        // Height keeps the page's proportions: a 612 by 792 page at widthPx 1000 gives 792 / 612 *
        // 1000 = 1294.1, so 1294.
        val height = (page.height.toFloat() / page.width * safeWidth).toInt()
          .coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(safeWidth, height, Bitmap.Config.ARGB_8888)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        val aspect = if (page.height == 0) 1f else page.width.toFloat() / page.height.toFloat()
        pageAspectRatios[pageIndex] = aspect
        bitmapCache[pageIndex] = bitmap
        // Evict the oldest inserted pages until at most five remain.
        while (bitmapCache.size > 5) {
          // LinkedHashMap iterates in insertion order, so the first key is the earliest cached
          // page; writing an index that is already present keeps its old position.
          val oldest = bitmapCache.entries.firstOrNull()?.key ?: break
          if (oldest == pageIndex && bitmapCache.size == 1) break
          bitmapCache.remove(oldest)
        }
        return RenderedPage(bitmap, aspect)
      }
    } catch (exc: Exception) {
      val message = "PdfRendererSession: render page $pageIndex failed: ${exc.message}"
      val logger = LogRegistry.logger
      // The message is passed to the logger only when the configured minimum level admits errors.
      if (logger.config.minLevel <= LogLevel.Error) {
        logger.log(LogLevel.Error, message)
      }
      null
    }
  }
}
