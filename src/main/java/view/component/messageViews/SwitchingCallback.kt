/*
 * Implements one three-argument function that acts in a different way for each kind. The captured
 * first and second values are cast to whatever that kind expects. Kind 0 calls one of two
 * callbacks, kind 1 updates zoom and pan state, and kind 2 forwards to BufferedChannel.c. Any
 * other kind adds a named argument to map as either a path segment or query entries.
 */
package view.component.messageViews

import A1.I_2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.serialization.KSerializer
import p1.f_2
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
        val navType = p3 as l1.J_2
        val castMap = first as Map<String, List<String>>
        // An argName that is missing from the map throws NullPointerException here.
        val get = castMap[argName]!!
        val map = second as I_2
        // A value is a path segment only when navType is not l1.e_2 and the serializer element at
        // index is required; otherwise it is a query value.
        val paramType =
          if (navType !is l1.e_2 && !(map.e as KSerializer<*>).descriptor.isElementOptional(index)) {
            f_2.PATH
          } else {
            f_2.QUERY
          }
        when (paramType) {
          f_2.PATH -> {
            // A path segment takes exactly one value, so a list of two throws.
            if (get.size != 1) {
              throw IllegalArgumentException("Expected one value for argument $argName, found ${get.size}values instead.")
            }
            val b = get.first()
            map.x = (map.x as String) + "/" + b
          }
          f_2.QUERY ->
            get.forEach { value ->
              map.d(argName, value)
            }
        }
        return Unit
      }
    }
  }
}
