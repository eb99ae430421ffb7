/*
 * Adapts Drawable.Callback to two owners. With kind 0, invalidation and scheduling go to a
 * GalleryAction's own self methods. Any other kind drives a DrawablePainter: it bumps its w state
 * and recomputes x on invalidation, and it posts or removes runnables on one shared Handler.
 */
package app.drawable

import R1.b_2
import android.graphics.drawable.Drawable
import android.os.Handler
import com.google.accompanist.drawablepainter.DrawablePainter

/** Forwards drawable callbacks to a [GalleryAction] or a [DrawablePainter], chosen by [kind]. */
class CallbackAdapter(
    val owner: Any?,
    val kind: Int,
) : Drawable.Callback {
    override fun invalidateDrawable(drawable: Drawable) {
        when (kind) {
            0 -> (owner as GalleryAction).invalidateSelf()
            else -> {
                val painter = owner as DrawablePainter
                // Each invalidation adds one to w, so 3 becomes 4, and recomputes x from e.
                painter.w.value = (painter.w.value as Number).toInt() + 1
                painter.x.value = b_2.a(painter.e)
            }
        }
    }

    override fun scheduleDrawable(drawable: Drawable, what: Runnable, time: Long) {
        when (kind) {
            0 -> (owner as GalleryAction).scheduleSelf(what, time)
            else -> {
                // The Handler is taken from the lazy in b_2.a_3 and is created on first use.
                // Unscheduling reads the same instance, so removeCallbacks reaches runnables
                // posted here. Drawable times are uptime-based, matching postAtTime.
                val handler = (b_2.a_3 as Lazy<*>).value as Handler
                handler.postAtTime(what, time)
            }
        }
    }

    override fun unscheduleDrawable(drawable: Drawable, what: Runnable) {
        when (kind) {
            0 -> (owner as GalleryAction).unscheduleSelf(what)
            else -> {
                val handler = (b_2.a_3 as Lazy<*>).value as Handler
                handler.removeCallbacks(what)
            }
        }
    }
}
