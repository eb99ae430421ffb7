/*
 * A two-argument callback with two modes, each set up by its own public constructor. Kind 0
 * handles a tapped attachment: it finds the attachment's page, switches state to Gallery and
 * launches a pager scroll in scope. Kind 1 handles a zoom or pan step: it launches ScrimFadeIn
 * with the current scale and offset, the zoom and pan deltas, and the states it may update.
 */
package view.component.messageViews

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.imageloader.CommonUtils
import dataModel.Attachment
import dataModel.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import view.component.ScrimFadeIn

public class GalleryOpenAction private constructor(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
  private val scope: CoroutineScope,
  private val state: MutableState<*>,
  private val third: Any?,
) : Function2<Any?, Any?, Any> {

  public constructor(
    attachments: List<*>,
    message: Message,
    scope: CoroutineScope,
    state: MutableState<*>,
    pagerState: PagerState,
  ) : this(0, attachments, message, scope, state, pagerState)

  /**
   * The fields line up as scale to first, second to second, offset to state and third to third,
   * which is the layout kind 1 reads back.
   */
  public constructor(
    scope: CoroutineScope,
    scale: MutableFloatState,
    offset: MutableState<*>,
    second: MutableState<*>,
    third: State<*>,
  ) : this(1, scale, second, scope, offset, third)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any {
    when (kind) {
      0 -> {
        val attachment = p1 as Attachment
        p2 as String
        val messageId = (second as Message).id
        val attachmentId = attachment.id
        val list = first as List<Any?>
        val i2 = AttachmentExtractor.indexOfMessage(
          messageId,
          attachmentId,
          list
        )
        // Open in gallery mode starting at the tapped image
        val clampedPage = i2.coerceIn(
          0,
          CommonUtils.lastIndexOf(list).let { if (it < 0) 0 else it }
        )
        (state as MutableState<GalleryMode>).value = GalleryMode.Gallery
        val pagerState = third as PagerState
        scope.launch {
          scrollGalleryToPage(pagerState, clampedPage)
        }
        return Unit
      }
      else -> {
        val zoom = p1 as Float
        val pan = p2 as Offset
        val scale = first as MutableFloatState
        // Scale and offset are read before launch, so ScrimFadeIn gets the values from this event
        // even if the states change before it runs.
        val currentScale = scale.floatValue
        val offsetState = state as MutableState<Offset>
        val currentOffset = offsetState.value as Offset
        val sizeState = second as MutableState<Size>
        val countState = third as State<Int>
        // The launched Job is returned as the function result.
        return scope.launch {
          ScrimFadeIn(
            currentScale,
            zoom,
            currentOffset,
            pan,
            scale,
            offsetState,
            sizeState,
            countState
          )
        }
      }
    }
  }
}
