/*
 * Turns one two-argument function into two callbacks, picked by kind, which the public
 * constructors set to 0 or 1. Kind 1 opens an attachment in the gallery by finding its page,
 * switching the view mode and scrolling the pager there. Kind 0 animates scale and offset from
 * their current values to new ones. Both hand their work to a coroutine in the given scope, so
 * invoke returns before that work ends.
 */
package view.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import dataModel.Attachment
import dataModel.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import view.component.messageViews.ScrollToPageCoroutine
import view.component.messageViews.ViewMode
import view.component.messageViews.findItemIndex

class AttachmentGalleryAction
private constructor(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val dataSource: Any?,
    private val viewModeState: MutableState<*>,
    private val target: Any?,
    private val pagerState: Any?,
) : (Any?, Any?) -> Any {
    // Kind 0: dataSource is the scale state and viewModeState holds the offset, while target and
    // pagerState are only passed on to the animation.
    constructor(
        scope: CoroutineScope,
        dataSource: MutableFloatState,
        viewModeState: MutableState<*>,
        target: MutableState<*>,
        pagerState: State<*>,
    ) : this(0, scope, dataSource, viewModeState, target, pagerState)

    constructor(
        dataSource: List<Attachment>,
        target: Message,
        scope: CoroutineScope,
        viewModeState: MutableState<*>,
        pagerState: PagerState,
    ) : this(1, scope, dataSource, viewModeState, target, pagerState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        obj: Any?,
        obj2: Any?,
    ): Any {
        if (kind != 0) {
            val attachment = obj as Attachment
            val path = obj2 as String
            val attachments = dataSource as List<Attachment>
            val message = target as Message
            // The index is clamped to the pager's pages, and lastIndex is raised to 0 so an empty
            // list gives the range 0..0; for example -1 becomes 0, and 5 in a three-item list
            // becomes 2.
            val targetIndex =
                findItemIndex(message.id, attachment.id, attachments)
                    .coerceIn(0, attachments.lastIndex.coerceAtLeast(0))
            (viewModeState as MutableState<ViewMode>).value = ViewMode.Gallery
            scope.launch(block = ScrollToPageCoroutine(pagerState as PagerState, targetIndex))
            return Unit
        }
        val f = obj as Float
        val offset = obj2 as Offset
        val scaleState = dataSource as MutableFloatState
        val offsetState = viewModeState as MutableState<Offset>
        // Returns the launched Job, unlike kind 1, which returns Unit.
        return scope.launch(
            block =
                TransformAnimationCoroutine(
                    scaleState.floatValue,
                    f,
                    offsetState.value,
                    offset,
                    scaleState,
                    offsetState,
                    target as MutableState<*>,
                    pagerState as State<*>,
                ),
        )
    }
}
