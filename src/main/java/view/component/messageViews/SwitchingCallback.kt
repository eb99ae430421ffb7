/*
 * Implements one three-argument function that acts in a different way for each kind. The captured
 * first and second values are cast to whatever that kind expects. Kind 0 calls one of two
 * callbacks, kind 1 updates zoom and pan state, and kind 2 forwards to BufferedChannel.c. Any
 * other kind adds a named argument to the route builder as either a path segment or query entries.
 */
package view.component.messageViews

import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.channels.BufferedChannel
import kotlin.coroutines.CoroutineContext

class SwitchingCallback(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
) : Function3<Any?, Any?, Any?, Any> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    when (kind) {
      0 -> {
        val path = p1 as String
        val isChecked = p2 as Boolean
        val attachmentId = p3 as String
        // When true, first gets (path, attachmentId, false); when false, second gets (path,
        // attachmentId, true, false).
        if (isChecked) {
          (first as Function3<String, String, Boolean, Any?>)(path, attachmentId, false)
        } else {
          (second as Function4<String, String, Boolean, Boolean, Any?>)(path, attachmentId, true, false)
        }
        return Unit
      }
      1 -> {
        val zoom = p1 as Float
        val pan = p2 as Offset
        p3 as Float
        val scaleState = first as MutableFloatState
        // The scale stays between 1 and 4, so 3.5 × 1.5 = 5.25 becomes 4 and 1 × 0.5 becomes 1.
        val scale = (scaleState.floatValue * zoom).coerceIn(1f, 4f)
        scaleState.floatValue = scale
        val offsetState = second as MutableState<Offset>
        // Pan only builds up while zoomed; once back at scale 1 the offset resets to zero.
        offsetState.value = if (scale > 1f) offsetState.value + pan else Offset.Zero
        return Unit
      }
      2 -> {
        return BufferedChannel.c(
          first as Function1<Any?, Unit>,
          second,
          p1 as Throwable,
          p2,
          p3 as CoroutineContext
        )
      }
      else -> {
        val index = p1 as Int
        val argName = p2 as String
        val navType = p3 as NavType<Any?>
        val castMap = first as Map<String, List<String>>
        // An argName that is missing from the map throws NullPointerException here.
        val get = castMap[argName]!!
        (second as RouteBuilder<*>).appendArg(index, argName, navType, get)
        return Unit
      }
    }
  }
}
